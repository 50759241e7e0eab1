// Stand-in for the repository client library's query class (com.seldevia.fc.client.DfQuery): runs DQL
// through the stand-in's DQL engine (com.seldevia.fc.stub.Dql) on the session's repository.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** A DQL query. */
public class DfQuery implements IDfQuery {
	private String m_dql;

	/** Creates a query without text. */
	public DfQuery() {
	}

	public IDfCollection execute(IDfSession session, int type) throws DfException {
		if (m_dql == null || m_dql.trim().isEmpty()) {
			throw new DfException("[DM_QUERY_E_SYNTAX]no DQL text to execute", null);
		}
		if (!(session instanceof StubSession)) {
			throw new DfException("[DM_API_E_NO_SESSION]no session for the query", null);
		}
		return ((StubSession) session).query(m_dql);
	}

	public void setDQL(String dql) {
		m_dql = dql;
	}
}
