// Stand-in for the repository client library's ACL interface (com.seldevia.fc.client.IDfACL).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** An access control list. Basic permits: 1 none, 2 browse, 3 read, 4 relate, 5 version, 6 write, 7 delete. */
public interface IDfACL extends IDfPersistentObject {
	/** Delete permit. */
	int DF_PERMIT_DELETE = 7;
	/** Write permit. */
	int DF_PERMIT_WRITE = 6;

	/** @return the domain (owner). */
	String getDomain() throws DfException;

	/** @return the name. */
	String getObjectName() throws DfException;

	/** Grants a permit. */
	void grantPermit(IDfPermit permit) throws DfException;
}
