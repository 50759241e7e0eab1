// Stand-in for the repository client library's query interface (com.seldevia.fc.client.IDfQuery).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** A DQL query. */
public interface IDfQuery {
	/** Read query. */
	int DF_READ_QUERY = 0;
	/** Exec query. */
	int DF_EXEC_QUERY = 1;
	/** Exec-read query. */
	int DF_EXECREAD_QUERY = 2;

	/** @return the rows of the query. */
	IDfCollection execute(IDfSession session, int type) throws DfException;

	/** Sets the DQL text. */
	void setDQL(String dql) throws DfException;
}
