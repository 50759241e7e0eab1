// Stand-in for the repository client library's login information interface (com.seldevia.fc.common.IDfLoginInfo).
package com.seldevia.fc.common;

/** Credentials for a session. */
public interface IDfLoginInfo {
	/** Sets the domain. */
	void setDomain(String domain) throws DfException;

	/** Sets the password (or a login ticket). */
	void setPassword(String password) throws DfException;

	/** Sets the security mode. */
	void setSecurityMode(String mode) throws DfException;

	/** Sets the user name. */
	void setUser(String user) throws DfException;

	/** Sets user argument 1. */
	void setUserArg1(String arg) throws DfException;

	/** Sets user argument 2. */
	void setUserArg2(String arg) throws DfException;
}
