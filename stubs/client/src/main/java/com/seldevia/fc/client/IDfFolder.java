// Stand-in for the repository client library's folder interface (com.seldevia.fc.client.IDfFolder).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** A folder. */
public interface IDfFolder extends IDfSysObject {
	/** @return a path of the folder. */
	String getFolderPath(int index) throws DfException;
}
