// Stand-in for the repository client library's client interface (com.seldevia.fc.client.IDfClient).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** The local client: session managers, docbase map, services and modules. */
public interface IDfClient {
	/** @return a session for a session handle. */
	IDfSession adoptDMCLSession(String handle) throws DfException;

	/** @return the map of the known repositories. */
	IDfDocbaseMap getDocbaseMap() throws DfException;

	/** @return a module of a repository by name. */
	Object newModule(String docbase, String moduleName, IDfSessionManager sessionManager) throws DfException;

	/** @return a service by interface name. */
	Object newService(String serviceName, IDfSessionManager sessionManager) throws DfServiceException;

	/** @return a new session manager. */
	IDfSessionManager newSessionManager() throws DfException;
}
