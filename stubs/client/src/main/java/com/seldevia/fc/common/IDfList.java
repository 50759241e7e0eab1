// Stand-in for the repository client library's list interface (com.seldevia.fc.common.IDfList).
package com.seldevia.fc.common;

/** A list of values or objects. */
public interface IDfList {
	/** Appends an element. */
	void append(Object value) throws DfException;

	/** Appends an id. */
	void appendId(IDfId id) throws DfException;

	/** Appends a string. */
	void appendString(String value) throws DfException;

	/** @return the element at an index. */
	Object get(int index) throws DfException;

	/** @return the number of elements. */
	int getCount() throws DfException;

	/** @return the element at an index as value. */
	IDfValue getValue(int index) throws DfException;

	/** Replaces the element at an index. */
	void set(int index, Object value) throws DfException;
}
