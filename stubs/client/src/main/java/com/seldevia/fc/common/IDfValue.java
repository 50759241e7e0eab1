// Stand-in for the repository client library's value interface (com.seldevia.fc.common.IDfValue).
package com.seldevia.fc.common;

/** A typed attribute value. */
public interface IDfValue {
	/** Boolean data type. */
	int DF_BOOLEAN = 0;
	/** String data type. */
	int DF_STRING = 2;
	/** Time data type. */
	int DF_TIME = 4;

	/** @return the value as boolean. */
	boolean asBoolean() throws DfException;

	/** @return the value as string. */
	String asString() throws DfException;

	/** @return the value as time. */
	IDfTime asTime() throws DfException;

	/** @return the data type code (0 boolean, 1 integer, 2 string, 3 id, 4 time, 5 double). */
	int getDataType() throws DfException;
}
