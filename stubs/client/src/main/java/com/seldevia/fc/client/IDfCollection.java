// Stand-in for the repository client library's query result interface (com.seldevia.fc.client.IDfCollection).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** The rows of a query; the current row is read as a typed object. */
public interface IDfCollection extends IDfTypedObject {
	/** Closes the collection. */
	void close() throws DfException;

	/** Moves to the next row; @return false after the last. */
	boolean next() throws DfException;
}
