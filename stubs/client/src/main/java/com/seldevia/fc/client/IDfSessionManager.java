// Stand-in for the repository client library's session manager interface (com.seldevia.fc.client.IDfSessionManager).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfLoginInfo;

/** Holds identities and sessions per repository. */
public interface IDfSessionManager {
	/** @return the configuration. */
	IDfSessionManagerConfig getConfig() throws DfException;

	/** @return a session of the repository (shared). */
	IDfSession getSession(String docbase) throws DfException;

	/** @return true inside a transaction. */
	boolean isTransactionActive() throws DfException;

	/** @return a new session of the repository. */
	IDfSession newSession(String docbase) throws DfException;

	/** Releases a session. */
	void release(IDfSession session) throws DfException;

	/** Sets the credentials of a repository ("*" for any). */
	void setIdentity(String docbase, IDfLoginInfo loginInfo) throws DfException;

	/** Sets the locale of new sessions. */
	void setLocale(String locale) throws DfException;
}
