package com.emc.common.dctm.utils;

import com.seldevia.fc.client.IDfACL;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfTime;
import com.emc.common.dctm.logs.C6Logger;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Use this helper class to perform admin operations that need to temporarily
 * modify system attributes that are normally not accessible (e.g. r_modifier,
 * acl_domain, etc.).  Otherwise do not use this class unless
 * absolutely necessary.
 */
public final class DfAdminSysObject implements IDfAdminSysObject {

	private static final Logger LOG = C6Logger.getAPILogger(DfAdminSysObject.class.getName());

	/** The sysObject we wrap. */
	private final IDfSysObject m_sysObject;

	/**
	 * Modifier and modify date are captured before anything is changed, so updateOracle can write
	 * them back and the admin edits do not show as a new modification.
	 */
	private final String m_modifier;
	private final IDfTime m_modifyDate;

	private String m_lockOwner;
	private String m_lockMachine;
	private IDfTime m_lockDate;

	private String m_oldAclDomain;
	private String m_oldAclName;
	private String m_newAclDomain;
	private String m_newAclName;

	private final boolean m_isImmutable;
	private final boolean m_isFrozen;

	/** Other attributes that needs updating. */
	private Map<String, Object> m_attributes = null;

	/**
	 * Constructor
	 * @param sysObject The object to wrap.
	 * @throws DfException
	 */
	@SuppressWarnings("deprecation")
	public DfAdminSysObject(IDfSysObject sysObject) throws DfException {
		m_sysObject = sysObject;

		m_modifier = m_sysObject.getModifier();
		m_modifyDate = m_sysObject.getModifyDate();

		m_isImmutable = m_sysObject.isImmutable();
		m_isFrozen = m_sysObject.isFrozen();

		// When the object is checked out and isCheckedOutBy(null) is false, the lock's owner,
		// machine and date are kept before the checkout is cancelled, so updateOracle(true) can
		// reinstate that lock.
		if (m_sysObject.isCheckedOut() && (! m_sysObject.isCheckedOutBy(null))) {
			m_lockOwner = m_sysObject.getLockOwner();
			m_lockMachine = m_sysObject.getLockMachine();
			m_lockDate = m_sysObject.getLockDate();
			m_sysObject.cancelCheckout();
		}

		// Below WRITE, the login user is granted DELETE so later saves succeed. The grant changes
		// the ACL, so the ACL name and domain are kept both before and after it.
		if (m_sysObject.getPermit() < IDfACL.DF_PERMIT_WRITE) {
			m_oldAclDomain = m_sysObject.getACLDomain();
			m_oldAclName = m_sysObject.getACLName();
			m_sysObject.grant(m_sysObject.getSession().getLoginUserName(), IDfACL.DF_PERMIT_DELETE, null);
			m_sysObject.saveLock();
			m_newAclDomain = m_sysObject.getACLDomain();
			m_newAclName = m_sysObject.getACLName();
		}

		// The immutable and frozen flags are cleared so the object can be saved; updateOracle
		// writes them back as 1.
		if (m_isImmutable) {
			m_sysObject.setBoolean("r_immutable_flag", false);
		}
		if (m_isFrozen) {
			m_sysObject.setBoolean("r_frozen_flag", false);
		}
		// Saves only if something is still pending, such as a cleared flag; the grant branch has
		// already saved its own change.
		if (m_sysObject.isDirty()) {
			m_sysObject.saveLock();
		}
	}

	/**
	 * Whether you can modify the sysObject in Oracle.
	 * @param sysObject The object to check.
	 * @return   true if you can modify; otherwise false
	 * @throws DfException
	 */
	@SuppressWarnings("deprecation")
	public static boolean canModify(IDfSysObject sysObject) throws DfException {
		if (sysObject.isImmutable()) {
			return false;
		}
		if (sysObject.isFrozen()) {
			return false;
		}
		if (sysObject.isCheckedOut() && (! sysObject.isCheckedOutBy(null))) {
			return false;
		}
		if (sysObject.getPermit() < IDfACL.DF_PERMIT_WRITE) {
			return false;
		}
		return true;
	}

	/**
	 * Whether you can checkin the sysObject.
	 * @param sysObject The object to check.
	 * @return   true if you can checkin; otherwise false
	 * @throws DfException
	 */
	@SuppressWarnings("deprecation")
	public static boolean canCheckin(IDfSysObject sysObject) throws DfException {
		if (sysObject.isFrozen()) {
			return false;
		}
		if (sysObject.isCheckedOut() && (! sysObject.isCheckedOutBy(null))) {
			return false;
		}
		/* Permission to write is required for checkin. */
		if (sysObject.getPermit() < IDfACL.DF_PERMIT_WRITE) {
			return false;
		}
		return true;
	}

	/*
	 * Common DfSysObject methods.
	 */

	/**
	 * @see com.seldevia.fc.client.DfSysObject
	 * @see com.emc.common.dctm.utils.IDfAdminSysObject#save()
	 */
	public void save() throws DfException {
		// A failed save, including a DfException, is logged and the object is refetched, which
		// drops pending changes. The captured system attributes are still written back.
		try {
			m_sysObject.save();
		} catch (Exception e) {
			LOG.error("{}", e);
			m_sysObject.fetch(null);
			/*
			 * Catch all other exceptions such as HttpException in order to do an update to Oracle database.
			 */
		}
		updateOracle(false);
	}

	/**
	 * Same as save(), except that a DfException is rethrown when isThrowEx is true. In that case
	 * updateOracle is skipped.
	 */
	public void save(boolean isThrowEx) throws DfException {
		try {
			m_sysObject.save();
		} catch (DfException e) {
			m_sysObject.fetch(null);
			if (isThrowEx) {
				throw e;
			}
		} catch (Exception e) {
			LOG.error("{}", e);
			m_sysObject.fetch(null);
			/*
			 * Catch all other exceptions such as HttpException in order to do an update to Oracle database.
			 */
		}
		updateOracle(false);
	}

	/**
	 * @see com.seldevia.fc.client.DfSysObject
	 * @see com.emc.common.dctm.utils.IDfAdminSysObject#saveLock()
	 */
	public void saveLock() throws DfException {
		try {
			m_sysObject.saveLock();
		} catch (Exception e) {
			LOG.error("{}", e);
			m_sysObject.fetch(null);
			/*
			 * Catch all other exceptions such as HttpException in order to do an update to Oracle database.
			 */
		}
		// true also restores the captured lock fields.
		updateOracle(true);
	}

	public void saveLock(boolean isThrowEx) throws DfException {
		try {
			m_sysObject.saveLock();
		} catch (DfException e) {
			m_sysObject.fetch(null);
			if (isThrowEx) {
				throw e;
			}
		} catch (Exception e) {
			LOG.error("{}", e);
			m_sysObject.fetch(null);
			/*
			 * Catch all other exceptions such as HttpException in order to do an update to Oracle database.
			 */
		}
		updateOracle(true);
	}

	/**
	 * Updates system attributes in DB via Oracle.
	 * @param lock true to also restore the lock attributes (after {@code saveLock()}), false after {@code save()}.
	 * @throws DfException
	 */
	public void updateOracle(boolean lock) throws DfException {
		// A new map is built on every call. Entries from setOtherOracleAttributes are added last,
		// so they override restored values that use the same key.
		Map<String, Object> attributes = new HashMap<String, Object>();

		attributes.put("r_modifier", m_modifier);
		attributes.put("r_modify_date", m_modifyDate);

		if (lock) {
			// Lock fields are written only with lock=true, and only when a lock held by another
			// user was captured in the constructor.
			if ((m_lockOwner != null) && (m_lockOwner.length() != 0)) {
				attributes.put("r_lock_owner", m_lockOwner);
				attributes.put("r_lock_machine", m_lockMachine);
				attributes.put("r_lock_date", m_lockDate);
			}
		}

		if ((m_oldAclDomain != null) && (m_oldAclName != null)) {
			// The old ACL is restored only while the object still carries the ACL produced by the
			// grant; an ACL set since then is kept.
			if (m_newAclDomain.equals(m_sysObject.getACLDomain()) && m_newAclName.equals(m_sysObject.getACLName())) {
				attributes.put("acl_domain", m_oldAclDomain);
				attributes.put("acl_name", m_oldAclName);
			}
		}

		if (m_isImmutable) {
			// Flags are written as Integer 1, not as Boolean.
			attributes.put("r_immutable_flag", new Integer(1));
		}
		if (m_isFrozen) {
			attributes.put("r_frozen_flag", new Integer(1));
		}

		if (m_attributes != null) {
			attributes.putAll(m_attributes);
		}

		DfObjectUtil.updateOracle(m_sysObject, attributes);
	}

	/**
	 * {@inheritDoc}
	 * @see com.emc.common.dctm.utils.IDfAdminSysObject
	 */
	public void setOtherOracleAttributes(Map<String, Object> attributes) {
		// The map is held by reference and merged on every later updateOracle call; null stops the
		// merge.
		m_attributes = attributes;
	}

	/**
	 * Destroys the object and its content.  Grants world with DELETE, if necessary, if current
	 * permission is lesser.  This applies if you are not the owner and you want to destroy the object, through an admin,
	 * but the permission is lesser than DELETE.
	 * @throws DfException
	 */
	@SuppressWarnings("deprecation")
	public void destroy() throws DfException {
		/*
		 * TODO: ACL granting to world is too brutal. What if multiple concurrent sessions use this same method.
		 */
		if (m_sysObject.getPermit() < IDfACL.DF_PERMIT_DELETE) {
			// saveLock persists the grant before destroy runs.
			m_sysObject.grant("dm_world", IDfACL.DF_PERMIT_DELETE, null);
			m_sysObject.saveLock();
		}
		m_sysObject.destroy();
	}

	/**
	 * Reverts this sysObject and restores the saved system attributes.
	 * @throws DfException
	 */
	public void revert() throws DfException {
		// revert drops unsaved changes; the captured attributes, including any captured lock, are
		// then written again.
		m_sysObject.revert();
		updateOracle(true);
	}
}
