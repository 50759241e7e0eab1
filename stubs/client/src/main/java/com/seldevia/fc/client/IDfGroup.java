// Stand-in for the repository client library's group interface (com.seldevia.fc.client.IDfGroup).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** A group. */
public interface IDfGroup extends IDfPersistentObject {
	/** @return the group name. */
	String getGroupName() throws DfException;
}
