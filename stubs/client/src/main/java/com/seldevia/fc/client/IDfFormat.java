// Stand-in for the repository client library's format interface (com.seldevia.fc.client.IDfFormat).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** A content format. */
public interface IDfFormat extends IDfPersistentObject {
	/** @return the file extension. */
	String getDOSExtension() throws DfException;
}
