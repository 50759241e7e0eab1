// Stand-in for the repository client library's attribute description (com.seldevia.fc.common.IDfAttr).
package com.seldevia.fc.common;

/** Description of an attribute. Data type codes: 0 boolean, 1 integer, 2 string, 3 id, 4 time, 5 double. */
public interface IDfAttr {
	/** String data type. */
	int DM_STRING = 2;
	/** Time data type. */
	int DM_TIME = 4;
	/** Unknown data type. */
	int DM_UNDEFINED = -1;

	/** @return the data type code. */
	int getDataType() throws DfException;

	/** @return the length (strings). */
	int getLength() throws DfException;

	/** @return the name. */
	String getName() throws DfException;

	/** @return true when repeating. */
	boolean isRepeating() throws DfException;
}
