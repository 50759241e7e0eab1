// Stand-in for the repository client library's audit data class (com.seldevia.fc.client.DfAuditData).
package com.seldevia.fc.client;

import com.seldevia.fc.common.IDfList;

/** Old and new values of an audited attribute. */
public class DfAuditData implements IDfAuditData {
	private final String m_attributeName;
	private final IDfList m_oldValues;
	private final IDfList m_newValues;

	/** Creates the data of an attribute: its new values, old values and modified indexes (not kept). */
	public DfAuditData(String attributeName, IDfList newValues, IDfList oldValues, IDfList modifiedIndexes) {
		m_attributeName = attributeName;
		m_oldValues = oldValues;
		m_newValues = newValues;
	}

	public String getAttributeName() {
		return m_attributeName;
	}

	public IDfList getNewValues() {
		return m_newValues;
	}

	public IDfList getOldValues() {
		return m_oldValues;
	}
}
