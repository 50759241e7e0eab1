// Part of the stand-in for the repository server: who runs a statement, and when.
package com.seldevia.fc.stub;

import java.util.Date;

/** The session a statement runs in. */
public interface SessionContext {
	/** @return the user name of the session. */
	String getUserName();

	/** @return true when the user is a super user. */
	boolean isSuperUser();

	/** @return the current time. */
	Date now();
}
