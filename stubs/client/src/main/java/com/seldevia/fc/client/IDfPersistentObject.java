// Stand-in for the repository client library's persistent object interface (com.seldevia.fc.client.IDfPersistentObject).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** An object stored in the repository. */
public interface IDfPersistentObject extends IDfTypedObject {
	/** Removes the object from the repository. */
	void destroy() throws DfException;

	/** Re-reads the object from the repository; @return true when it changed. */
	boolean fetch(String typeName) throws DfException;

	/** @return the type of the object. */
	IDfType getType() throws DfException;

	/** @return true when changed since read or saved. */
	boolean isDirty() throws DfException;

	/** Drops the unsaved changes. */
	void revert() throws DfException;

	/** Stores the object. */
	void save() throws DfException;
}
