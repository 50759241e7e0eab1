// Stand-in for the repository client library's user interface (com.seldevia.fc.client.IDfUser).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** A user. */
public interface IDfUser extends IDfPersistentObject {
	/** @return the default folder. */
	String getDefaultFolder() throws DfException;

	/** @return the user name. */
	String getUserName() throws DfException;

	/** @return the OS name. */
	String getUserOSName() throws DfException;

	/** @return true for a super user. */
	boolean isSuperUser() throws DfException;
}
