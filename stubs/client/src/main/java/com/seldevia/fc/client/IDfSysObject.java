// Stand-in for the repository client library's system object interface (com.seldevia.fc.client.IDfSysObject).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.fc.common.IDfTime;

/** An object with name, folders, permissions, versions and content. */
public interface IDfSysObject extends IDfPersistentObject {
	/** Cancels the checkout. */
	void cancelCheckout() throws DfException;

	/** @return the ACL domain. */
	String getACLDomain() throws DfException;

	/** @return the ACL name. */
	String getACLName() throws DfException;

	/** @return the content size. */
	long getContentSize() throws DfException;

	/** @return the content format name. */
	String getContentType() throws DfException;

	/** @return the id of the primary content object. */
	IDfId getContentsId() throws DfException;

	/** Copies the content into a file; @return its path. */
	String getFile(String fileName) throws DfException;

	/** @return a folder id. */
	IDfId getFolderId(int index) throws DfException;

	/** @return the number of folders. */
	int getFolderIdCount() throws DfException;

	/** @return the content format. */
	IDfFormat getFormat() throws DfException;

	/** @return the lock date. */
	IDfTime getLockDate() throws DfException;

	/** @return the lock machine. */
	String getLockMachine() throws DfException;

	/** @return the lock owner. */
	String getLockOwner() throws DfException;

	/** @return the last modifier. */
	String getModifier() throws DfException;

	/** @return the modify date. */
	IDfTime getModifyDate() throws DfException;

	/** @return the object name. */
	String getObjectName() throws DfException;

	/** @return the permits (IDfPermit) of the ACL. */
	IDfList getPermissions() throws DfException;

	/** @return the basic permit of the session user. */
	int getPermit() throws DfException;

	/** @return the type name. */
	String getTypeName() throws DfException;

	/** @return the version labels. */
	IDfVersionLabels getVersionLabels() throws DfException;

	/** Grants a basic permit to an accessor. */
	void grant(String accessor, int permit, String extendedPermit) throws DfException;

	/** Grants a permit. */
	void grantPermit(IDfPermit permit) throws DfException;

	/** @return true when checked out. */
	boolean isCheckedOut() throws DfException;

	/** @return true when checked out by that user (null: the session user). */
	boolean isCheckedOutBy(String user) throws DfException;

	/** @return true when frozen. */
	boolean isFrozen() throws DfException;

	/** @return true when immutable. */
	boolean isImmutable() throws DfException;

	/** Links into a folder (path or id). */
	void link(String folder) throws DfException;

	/** Queues the object to a users inbox; @return the queue item id. */
	IDfId queue(String user, String event, int priority, boolean sendMail, IDfTime dueDate, String message) throws DfException;

	/** Revokes a permit. */
	void revokePermit(IDfPermit permit) throws DfException;

	/** Stores the object keeping the lock. */
	void saveLock() throws DfException;

	/** Sets the ACL. */
	void setACL(IDfACL acl) throws DfException;

	/** Sets the object name. */
	void setObjectName(String name) throws DfException;

	/** Sets the owner name. */
	void setOwnerName(String name) throws DfException;

	/** Unlinks from a folder (path or id). */
	void unlink(String folder) throws DfException;

	/** Uses the ACL of the folder ("folder"), the type, the user, or none. */
	void useACL(String source) throws DfException;
}
