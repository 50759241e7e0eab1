package com.emc.common.dctm.objects;

import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.client.IDfType;
import com.seldevia.fc.common.DfDocbaseConstants;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.StringUtil;

import java.util.List;

import org.slf4j.Logger;

/**
 * Creates dm_audittrail entries.
 */
public final class DfAuditTrailEx {

	/** Logger for logging debug information about this class. */
	private static final Logger LOG = C6Logger.getAPILogger(DfAuditTrailEx.class.getName());

	/**
	 * Creates a new audit trail entry without user name, event source, workflow id and version label.
	 * 
	 * @return the new dm_audittrail object
	 */
	public static IDfPersistentObject create(IDfPersistentObject persistentObject, String eventName,
			String string1Value, String string2Value, String string3Value, String string4Value, String string5Value,
			List<String> attributes) throws DfException {
		// Every overload delegates to the full create, passing null for the arguments it omits.
		return create(persistentObject, null, eventName, null, string1Value, string2Value, string3Value, string4Value,
				string5Value, attributes, null, null, null);
	}

	/**
	 * Creates a new audit trail entry without event source, workflow id and version label.
	 * 
	 * @return the new dm_audittrail object
	 */
	public static IDfPersistentObject create(IDfPersistentObject persistentObject, String eventName, String userName,
			String string1Value, String string2Value, String string3Value, String string4Value, String string5Value,
			List<String> attributes) throws DfException {
		return create(persistentObject, null, eventName, userName, string1Value, string2Value, string3Value,
				string4Value, string5Value, attributes, null, null, null);
	}

	/**
	 * Creates a new audit trail entry in the given session without event source, workflow id and version label.
	 * 
	 * @return the new dm_audittrail object
	 */
	public static IDfPersistentObject create(IDfPersistentObject persistentObject, IDfSession privateSession,
			String eventName, String userName, String string1Value, String string2Value, String string3Value,
			String string4Value, String string5Value, List<String> attributes) throws DfException {
		return create(persistentObject, privateSession, eventName, userName, string1Value, string2Value, string3Value,
				string4Value, string5Value, attributes, null, null, null);
	}

	/**
	 * Creates a new audit trail entry without workflow id and version label.
	 * 
	 * @return the new dm_audittrail object
	 */
	public static IDfPersistentObject create(IDfPersistentObject persistentObject, String eventName, String userName,
			String string1Value, String string2Value, String string3Value, String string4Value, String string5Value,
			List<String> attributes, String eventSource) throws DfException {
		return create(persistentObject, null, eventName, userName, string1Value, string2Value, string3Value,
				string4Value, string5Value, attributes, eventSource, null, null);
	}

	/**
	 * Creates a new audit trail entry without user name, workflow id and version label.
	 * 
	 * @return the new dm_audittrail object
	 */
	public static IDfPersistentObject create(IDfPersistentObject persistentObject, String eventName,
			String string1Value, String string2Value, String string3Value, String string4Value, String string5Value,
			List<String> attributes, String eventSource) throws DfException {
		return create(persistentObject, null, eventName, null, string1Value, string2Value, string3Value, string4Value,
				string5Value, attributes, eventSource, null, null);
	}

	/**
	 * Creates a new audit trail entry without user name and version label.
	 * 
	 * @return the new dm_audittrail object
	 */
	public static IDfPersistentObject create(IDfPersistentObject persistentObject, String eventName,
			String string1Value, String string2Value, String string3Value, String string4Value, String string5Value,
			List<String> attributes, String eventSource, IDfId workflowId) throws DfException {
		return create(persistentObject, null, eventName, null, string1Value, string2Value, string3Value, string4Value,
				string5Value, attributes, eventSource, workflowId, null);
	}

	/**
	 * Creates a new audit trail entry on the given version label, without event source and workflow id.
	 * 
	 * @return the new dm_audittrail object
	 */
	public static IDfPersistentObject createOnVersion(IDfPersistentObject persistentObject, String eventName,
			String userName, String string1Value, String string2Value, String string3Value, String string4Value,
			String string5Value, List<String> attributes, String version) throws DfException {
		// The version argument goes to version_label; null or empty leaves it unset.
		return create(persistentObject, null, eventName, userName, string1Value, string2Value, string3Value,
				string4Value, string5Value, attributes, null, null, version);
	}

	/**
	 * Creates a new audit trail entry without version label.
	 * 
	 * @return the new dm_audittrail object
	 */
	public static IDfPersistentObject create(IDfPersistentObject persistentObject, String eventName, String userName,
			String string1Value, String string2Value, String string3Value, String string4Value, String string5Value,
			List<String> attributes, String eventSource, IDfId workflowId) throws DfException {
		return create(persistentObject, null, eventName, userName, string1Value, string2Value, string3Value,
				string4Value, string5Value, attributes, eventSource, workflowId, null);
	}

	/**
	 * Creates a new audit trail entry object.
	 * 
	 * @return the new dm_audittrail object
	 */
	public static IDfPersistentObject create(IDfPersistentObject persistentObject, IDfSession privateSession,
			String eventName, String userName, String string1Value, String string2Value, String string3Value,
			String string4Value, String string5Value, List<String> attributes, String eventSource, IDfId workflowId,
			String version) throws DfException {
		// Attribute lengths are read through the audited object's session, even when
		// privateSession is given.
		IDfType typeAudit = persistentObject.getSession().getType("dm_audittrail");

		LOG.debug("DfAuditTrailEx - create() persistentObject- {}", persistentObject.getObjectId().getId());

		IDfPersistentObject result = null;

		if (privateSession != null) {
			// When given, this session owns the audit trail and any dmi_audittrail_attrs object
			// created for it.
			result = privateSession.newObject("dm_audittrail");
		} else {
			result = persistentObject.getSession().newObject("dm_audittrail");
			LOG.debug("DfAuditTrailEx create() DM_AUDITTRAIL result- {} ", result.getObjectId().getId());
		}
		result.setString("event_name", eventName);

		// For sysobjects only audited_obj_id is set here; other objects also get chronicle id,
		// name and type.
		setAuditedObject(result, persistentObject);

		// setting version label

		if (version != null && version.length() != 0) {
			result.setString("version_label", version);
		}

		// copy string values

		result.setString("string_1",
				StringUtil.truncateUTF8String(string1Value, typeAudit.getTypeAttrLength("string_1")));
		result.setString("string_2",
				StringUtil.truncateUTF8String(string2Value, typeAudit.getTypeAttrLength("string_2")));
		result.setString("string_3",
				StringUtil.truncateUTF8String(string3Value, typeAudit.getTypeAttrLength("string_3")));
		result.setString("string_4",
				StringUtil.truncateUTF8String(string4Value, typeAudit.getTypeAttrLength("string_4")));
		result.setString("string_5",
				StringUtil.truncateUTF8String(string5Value, typeAudit.getTypeAttrLength("string_5")));

		// The event source is truncated to its declared length like the string values; null leaves
		// it unset.
		if (eventSource != null) {
			result.setString("event_source",
					StringUtil.truncateUTF8String(eventSource, typeAudit.getTypeAttrLength("event_source")));
		}

		if (workflowId != null) {
			result.setId("workflow_id", workflowId);
		}

		// set old and new string lists

		setAttributeList(result, persistentObject, attributes);

		// store who initiated the action/action caused by
		if (userName != null) {
			// Also looks up user_id by name. A null userName leaves both user_name and user_id
			// unset.
			setUserName(result, userName);
		}

		// Any dmi_audittrail_attrs object was already saved inside setAttributeList, before this
		// save.
		result.save();

		return result;
	}

	/**
	 * Set audited object id and chronicle id for persistent object.
	 */
	private static void setAuditedObject(IDfPersistentObject auditTrail, IDfPersistentObject persistentObject)
			throws DfException {
		IDfId objectId = persistentObject.getObjectId();
		auditTrail.setId("audited_obj_id", objectId);

		// non-sysobjects also get chronicle id, object name and type

		if (!(persistentObject instanceof IDfSysObject)) {
			// Non-sysobjects use their own id as chronicle id.
			auditTrail.setId("chronicle_id", objectId);

			if (persistentObject.hasAttr(DfDocbaseConstants.OBJECT_NAME)) {
				String objectName = persistentObject.getString(DfDocbaseConstants.OBJECT_NAME);
				auditTrail.setString(DfDocbaseConstants.OBJECT_NAME, objectName);
			}

			String typeName = persistentObject.getType().getName();
			auditTrail.setString("object_type", typeName);
		}
	}

	/**
	 * Set both audit trail string lists and sometimes an attribute list object id to new audit trail object, and clear
	 * audit dump data for persistent object.
	 */
	private static void setAttributeList(IDfPersistentObject auditTrail, IDfPersistentObject persistentObject,
			List<String> attributes) throws DfException {
		// With no attributes nothing is written and the dump entry is kept for a later call.
		if (attributes != null && attributes.size() != 0) {
			IDfSession session = auditTrail.getSession();
			IDfPersistentObject auditTrailAttrs = null;

			// set old string buffer

			List<String> oldList = DfAuditDump.getOldValuesAsString(persistentObject, attributes);

			// The first row goes into the audit trail itself. Further rows are appended as
			// repeating values on one dmi_audittrail_attrs object, created on first need and
			// linked through attribute_list_id. That same object holds the overflow rows for both
			// old and new lists.
			for (int i = 0; i < oldList.size(); i++) {
				if (i == 0) {
					auditTrail.setString("attribute_list_old", oldList.get(i));
				} else {
					if (auditTrailAttrs == null) {
						auditTrailAttrs = session.newObject("dmi_audittrail_attrs");
						auditTrail.setId("attribute_list_id", auditTrailAttrs.getObjectId());
					}

					auditTrailAttrs.appendString("attribute_list_old", oldList.get(i));
				}
			}

			// set new string buffer

			List<String> newList = DfAuditDump.getNewValuesAsString(persistentObject, attributes);

			for (int i = 0; i < newList.size(); i++) {
				if (i == 0) {
					auditTrail.setString("attribute_list", newList.get(i));
				} else {
					if (auditTrailAttrs == null) {
						auditTrailAttrs = session.newObject("dmi_audittrail_attrs");
						auditTrail.setId("attribute_list_id", auditTrailAttrs.getObjectId());
					}

					auditTrailAttrs.appendString("attribute_list", newList.get(i));
				}
			}

			if (auditTrailAttrs != null) {
				// Saved before the caller saves the audit trail that refers to it.
				auditTrailAttrs.save();
			}

			// Must run after both lists are read, since each read goes through DfAuditDump.get.
			// After this, another create for the same object writes no attribute lists until add
			// is called again.
			DfAuditDump.remove(persistentObject);
		}
	}

	/**
	 * Set user name and user id of the audit trail.
	 */
	private static void setUserName(IDfPersistentObject auditTrail, String userName) throws DfException {
		// store who initiated the action
		auditTrail.setString("user_name", userName);

		// get the user object from repository for the given user name (user_name), and update it to user_id attribute.
		StringBuffer qualification = new StringBuffer();
		qualification.append("dm_user where user_name = '");
		// The name passes through StringUtil.escapeQuote before it goes inside the quoted DQL
		// qualification.
		qualification.append(StringUtil.escapeQuote(userName));
		qualification.append("'");

		IDfId userId = auditTrail.getSession().getIdByQualification(qualification.toString());
		// user_name is already set from the argument; user_id takes whatever id the lookup
		// returns.
		auditTrail.setId("user_id", userId);
	}
}
