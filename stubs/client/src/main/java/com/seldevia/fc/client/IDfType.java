// Stand-in for the repository client library's type interface (com.seldevia.fc.client.IDfType).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfAttr;

/** A type. Data type codes: 0 boolean, 1 integer, 2 string, 3 id, 4 time, 5 double. */
public interface IDfType extends IDfPersistentObject {
	/** Boolean. */
	int DF_BOOLEAN = 0;
	/** Integer. */
	int DF_INTEGER = 1;
	/** Id. */
	int DF_ID = 3;
	/** Time. */
	int DF_TIME = 4;
	/** Double. */
	int DF_DOUBLE = 5;

	/** @return the index of an attribute, -1 if none. */
	int findTypeAttrIndex(String attr) throws DfException;

	/** @return the type name. */
	String getName() throws DfException;

	/** @return the super type name, "" for a root. */
	String getSuperName() throws DfException;

	/** @return the attribute at an index. */
	IDfAttr getTypeAttr(int index) throws DfException;

	/** @return the number of attributes. */
	int getTypeAttrCount() throws DfException;

	/** @return the length of an attribute. */
	int getTypeAttrLength(String attr) throws DfException;

	/** @return the validator of the type (none in the stand-in). */
	Object getTypeValidator(String policyId, String state) throws DfException;

	/** @return true when the attribute is repeating. */
	boolean isTypeAttrRepeating(String attr) throws DfException;
}
