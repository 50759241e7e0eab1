// Stand-in for the repository client library's relation type interface (com.seldevia.fc.client.IDfRelationType).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** A relation type. */
public interface IDfRelationType extends IDfPersistentObject {
	/** @return the relation name. */
	String getRelationName() throws DfException;
}
