// Stand-in for the repository client library's repository map interface (com.seldevia.fc.client.IDfDocbaseMap).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** The known repositories. */
public interface IDfDocbaseMap {
	/** @return the number of repositories. */
	int getDocbaseCount() throws DfException;

	/** @return the description of a repository. */
	String getDocbaseDescription(int index) throws DfException;

	/** @return the name of a repository. */
	String getDocbaseName(int index) throws DfException;

	/** @return the server map of a repository (r_host_name, r_server_name, ...). */
	IDfTypedObject getServerMap(int index) throws DfException;

	/** @return the server map of a repository by name. */
	IDfTypedObject getServerMapByName(String docbase) throws DfException;

	/** @return the server version of a repository. */
	String getServerVersion(int index) throws DfException;
}
