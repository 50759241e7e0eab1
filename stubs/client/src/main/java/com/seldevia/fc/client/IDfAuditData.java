// Stand-in for the repository client library's audit data interface (com.seldevia.fc.client.IDfAuditData).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfList;

/** Old and new values of an audited attribute. */
public interface IDfAuditData {
	/** @return the attribute name. */
	String getAttributeName() throws DfException;

	/** @return the new values. */
	IDfList getNewValues() throws DfException;

	/** @return the old values. */
	IDfList getOldValues() throws DfException;
}
