// Stand-in for the repository client library's login information class (com.seldevia.fc.common.DfLoginInfo).
package com.seldevia.fc.common;

/** Credentials for a session (read by the stand-in's session manager). */
public class DfLoginInfo implements IDfLoginInfo {
	private String m_user;
	private String m_password;
	private String m_domain;
	private String m_securityMode;
	private String m_userArg1;
	private String m_userArg2;

	/** Creates empty credentials. */
	public DfLoginInfo() {
	}

	public void setDomain(String domain) {
		m_domain = domain;
	}

	public void setPassword(String password) {
		m_password = password;
	}

	public void setSecurityMode(String mode) {
		m_securityMode = mode;
	}

	public void setUser(String user) {
		m_user = user;
	}

	public void setUserArg1(String arg) {
		m_userArg1 = arg;
	}

	public void setUserArg2(String arg) {
		m_userArg2 = arg;
	}
}
