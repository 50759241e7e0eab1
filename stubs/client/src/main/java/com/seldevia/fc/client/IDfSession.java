// Stand-in for the repository client library's session interface (com.seldevia.fc.client.IDfSession).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

/** A session with a repository. */
public interface IDfSession {
	/** Runs an API command; @return true on success. */
	boolean apiExec(String command, String args) throws DfException;

	/** Runs an API command; @return its result. */
	String apiGet(String command, String args) throws DfException;

	/** @return the client. */
	IDfClient getClient();

	/** @return the database name. */
	String getDBMSName() throws DfException;

	/** @return the docbase config object. */
	IDfTypedObject getDocbaseConfig() throws DfException;

	/** @return the repository name. */
	String getDocbaseName() throws DfException;

	/** @return the folder of a path, or null. */
	IDfFolder getFolderByPath(String path) throws DfException;

	/** @return the folder of a path or id, or null. */
	IDfFolder getFolderBySpecification(String specification) throws DfException;

	/** @return the id of the object of a qualification, the null id when none. */
	IDfId getIdByQualification(String qualification) throws DfException;

	/** @return a login ticket of a user. */
	String getLoginTicketEx(String user, String scope, int timeout, boolean singleUse, String serverName) throws DfException;

	/** @return the user of the session. */
	String getLoginUserName() throws DfException;

	/** @return an object by id. */
	IDfPersistentObject getObject(IDfId id) throws DfException;

	/** @return the object of a qualification, or null. */
	IDfPersistentObject getObjectByQualification(String qualification) throws DfException;

	/** @return an object by id. */
	IDfPersistentObject getObjectWithCaching(IDfId id, String typeName, String className, String currencyCheckValue, boolean usePersistentCache, boolean useSharedCache) throws DfException;

	/** @return the server config object. */
	IDfTypedObject getServerConfig() throws DfException;

	/** @return the server version. */
	String getServerVersion() throws DfException;

	/** @return the session config (session_locale, ...). */
	IDfTypedObject getSessionConfig() throws DfException;

	/** @return the session manager. */
	IDfSessionManager getSessionManager();

	/** @return a type, or null. */
	IDfType getType(String typeName) throws DfException;

	/** @return the description of a type (the type object). */
	IDfTypedObject getTypeDescription(String typeName, String attr, IDfId policyId, String state) throws DfException;

	/** @return a user, or null; null name gives the session user. */
	IDfUser getUser(String userName) throws DfException;

	/** @return true inside a transaction. */
	boolean isTransactionActive() throws DfException;

	/** @return a new unsaved object of a type. */
	IDfPersistentObject newObject(String typeName) throws DfException;
}
