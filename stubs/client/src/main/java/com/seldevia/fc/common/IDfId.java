// Stand-in for the repository client library's object id interface (com.seldevia.fc.common.IDfId).
package com.seldevia.fc.common;

/** Object id: 16 hex digits, the first two are the type tag. */
public interface IDfId {
	/** @return the id as 16 hex digits. */
	String getId() throws DfException;

	/** @return the type tag (first two hex digits). */
	int getTypePart();

	/** @return true for the null id. */
	boolean isNull();

	/** @return true when this is a well-formed, non null object id. */
	boolean isObjectId();
}
