// Stand-in for the repository client library's alias set interface (com.seldevia.fc.client.IDfAliasSet).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** An alias set. */
public interface IDfAliasSet extends IDfPersistentObject {
	/** @return the number of aliases. */
	int getAliasCount() throws DfException;

	/** @return an alias name. */
	String getAliasName(int index) throws DfException;

	/** @return an alias value. */
	String getAliasValue(int index) throws DfException;
}
