// Stand-in for the repository client library's relation interface (com.seldevia.fc.client.IDfRelation).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;

/** A relation between two objects. */
public interface IDfRelation extends IDfPersistentObject {
	/** Sets the child. */
	void setChildId(IDfId id) throws DfException;

	/** Sets the effective date. */
	void setEffectiveDate(IDfTime date) throws DfException;

	/** Sets the parent. */
	void setParentId(IDfId id) throws DfException;

	/** Sets the permanent link flag. */
	void setPermanentLink(boolean permanent) throws DfException;

	/** Sets the relation name. */
	void setRelationName(String name) throws DfException;
}
