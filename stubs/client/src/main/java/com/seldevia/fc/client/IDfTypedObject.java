// Stand-in for the repository client library's attribute container interface (com.seldevia.fc.client.IDfTypedObject).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfAttr;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;
import com.seldevia.fc.common.IDfValue;

/** An object made of named attributes, single or repeating. */
public interface IDfTypedObject {
	/** Appends a boolean to a repeating attribute. */
	void appendBoolean(String attr, boolean value) throws DfException;

	/** Appends a string to a repeating attribute. */
	void appendString(String attr, String value) throws DfException;

	/** Appends a time to a repeating attribute. */
	void appendTime(String attr, IDfTime value) throws DfException;

	/** Appends a value to a repeating attribute. */
	void appendValue(String attr, IDfValue value) throws DfException;

	/** @return the index of a string among the values of an attribute, -1 if absent. */
	int findString(String attr, String value) throws DfException;

	/** @return the index of a value among the values of an attribute, -1 if absent. */
	int findValue(String attr, IDfValue value) throws DfException;

	/** @return the description of the attribute at an index. */
	IDfAttr getAttr(int index) throws DfException;

	/** @return the number of attributes. */
	int getAttrCount() throws DfException;

	/** @return the data type code of an attribute. */
	int getAttrDataType(String attr) throws DfException;

	/** @return the (first) value as boolean. */
	boolean getBoolean(String attr) throws DfException;

	/** @return the (first) value as double. */
	double getDouble(String attr) throws DfException;

	/** @return the (first) value as id. */
	IDfId getId(String attr) throws DfException;

	/** @return the (first) value as int. */
	int getInt(String attr) throws DfException;

	/** @return the (first) value as long. */
	long getLong(String attr) throws DfException;

	/** @return the object id. */
	IDfId getObjectId() throws DfException;

	/** @return a value of a repeating attribute as boolean. */
	boolean getRepeatingBoolean(String attr, int index) throws DfException;

	/** @return a value of a repeating attribute as double. */
	double getRepeatingDouble(String attr, int index) throws DfException;

	/** @return a value of a repeating attribute as id. */
	IDfId getRepeatingId(String attr, int index) throws DfException;

	/** @return a value of a repeating attribute as int. */
	int getRepeatingInt(String attr, int index) throws DfException;

	/** @return a value of a repeating attribute as string. */
	String getRepeatingString(String attr, int index) throws DfException;

	/** @return a value of a repeating attribute as time. */
	IDfTime getRepeatingTime(String attr, int index) throws DfException;

	/** @return a value of a repeating attribute. */
	IDfValue getRepeatingValue(String attr, int index) throws DfException;

	/** @return the session of the object. */
	IDfSession getSession() throws DfException;

	/** @return the (first) value as string. */
	String getString(String attr) throws DfException;

	/** @return the (first) value as time. */
	IDfTime getTime(String attr) throws DfException;

	/** @return the (first) value. */
	IDfValue getValue(String attr) throws DfException;

	/** @return the (first) value of the attribute at an index. */
	IDfValue getValueAt(int index) throws DfException;

	/** @return the number of values of an attribute. */
	int getValueCount(String attr) throws DfException;

	/** @return true when the object has the attribute. */
	boolean hasAttr(String attr) throws DfException;

	/** Inserts a boolean into a repeating attribute. */
	void insertBoolean(String attr, int index, boolean value) throws DfException;

	/** Inserts a time into a repeating attribute. */
	void insertTime(String attr, int index, IDfTime value) throws DfException;

	/** Inserts a value into a repeating attribute. */
	void insertValue(String attr, int index, IDfValue value) throws DfException;

	/** @return true when the attribute is repeating. */
	boolean isAttrRepeating(String attr) throws DfException;

	/** Removes all values of a repeating attribute. */
	void removeAll(String attr) throws DfException;

	/** Sets a boolean. */
	void setBoolean(String attr, boolean value) throws DfException;

	/** Sets an id. */
	void setId(String attr, IDfId value) throws DfException;

	/** Sets an int. */
	void setInt(String attr, int value) throws DfException;

	/** Sets a value of a repeating attribute at an index (appends at the end). */
	void setRepeatingString(String attr, int index, String value) throws DfException;

	/** Sets a string. */
	void setString(String attr, String value) throws DfException;

	/** Sets a time. */
	void setTime(String attr, IDfTime value) throws DfException;

	/** Sets a value. */
	void setValue(String attr, IDfValue value) throws DfException;
}
