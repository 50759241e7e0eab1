package com.emc.common.dctm.objects;

import com.seldevia.fc.client.DfAuditData;
import com.seldevia.fc.client.IDfAuditData;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfAttr;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.fc.common.IDfValue;
import com.emc.common.java.utils.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides access to audit dump.
 */
public final class DfAuditDump {

	/**
	 * Holds one snapshot per object id, and a second add for the same object replaces the first.
	 * The map is static, so entries stay until remove is called.
	 */
	private static Map<IDfId, IDfList> s_dump = new HashMap<IDfId, IDfList>();

	/**
	 * Date format used for formatting time values into strings.
	 */
	public static final DateFormat AUDIT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Private constructor for class with static methods only.
	 */
	private DfAuditDump() {
	}

	/**
	 * Add a persistent object to the dump.
	 */
	public static void add(IDfPersistentObject persistentObject) throws DfException {
		// Captures the current values as the old values, so this must run before the object is
		// changed.
		s_dump.put(persistentObject.getObjectId(), getDump(persistentObject));
	}

	/**
	 * @return true if the persistent object is in the dump
	 */
	public static boolean contains(IDfPersistentObject persistentObject) throws DfException {
		return s_dump.containsKey(persistentObject.getObjectId());
	}

	/**
	 * @return a list of audit data for persistent object, with its current values as new values
	 */
	public static IDfList get(IDfPersistentObject persistentObject) throws DfException {
		// Returns null when the object was never added. The stored list is rewritten in place, so
		// each call refreshes its new values from the object's current state.
		IDfList result = null;

		IDfId objectId = persistentObject.getObjectId();

		if (s_dump.containsKey(objectId)) {
			result = s_dump.get(objectId);

			for (int i = 0; i < result.getCount(); i++) {
				IDfAuditData auditData = (IDfAuditData) result.get(i);
				String attrName = auditData.getAttributeName();
				IDfList oldValues = auditData.getOldValues();
				IDfList newValues = getValues(persistentObject, attrName);
				IDfList modifiedIndexes = new DfList();

				// Modified indexes are always left empty.
				result.set(i, new DfAuditData(attrName, newValues, oldValues, modifiedIndexes));
			}
		}

		return result;
	}

	/**
	 * Remove a persistent object from the dump.
	 */
	public static void remove(IDfPersistentObject persistentObject) throws DfException {
		if (persistentObject == null) {
			return;
		}

		IDfId objectId = persistentObject.getObjectId();

		if (s_dump.containsKey(objectId)) {
			s_dump.remove(objectId);
		}
	}

	/**
	 * Get dump for persistent object.
	 */
	private static IDfList getDump(IDfPersistentObject persistentObject) throws DfException {
		IDfList result = new DfList();

		for (int i = 0; i < persistentObject.getAttrCount(); i++) {
			IDfAttr attr = persistentObject.getAttr(i);
			String attrName = attr.getName();

			if (persistentObject.hasAttr(attrName)) {
				IDfList oldValues = getValues(persistentObject, attrName);
				IDfList newValues = new DfList();
				IDfList modifiedIndexes = new DfList();

				result.append(new DfAuditData(attrName, newValues, oldValues, modifiedIndexes));
			}
		}

		return result;
	}

	/**
	 * @return a list of values
	 */
	private static IDfList getValues(IDfPersistentObject persistentObject, String attrName) throws DfException {
		IDfList result = new DfList();

		if (persistentObject.isAttrRepeating(attrName)) {
			for (int i = 0; i < persistentObject.getValueCount(attrName); i++) {
				result.append(persistentObject.getRepeatingValue(attrName, i));
			}
		} else {
			// A single-valued attribute gives a one-element list.
			result.append(persistentObject.getValue(attrName));
		}

		return result;
	}

	/**
	 * @return a string list of values
	 */
	private static String getValuesAsString(IDfList values, boolean isRepeating) throws DfException {
		// The type of the first value decides the formatting for the whole list, and an empty list
		// gives an empty string with no quotes. String lists are wrapped in double quotes and each
		// repeating item in single quotes, so repeating strings a and b give "'a','b'".
		StringBuffer result = new StringBuffer();

		// get data type

		int dataType = -1;

		if (values.getCount() > 0) {
			IDfValue firstValue = (IDfValue) values.get(0);
			dataType = firstValue.getDataType();
		}

		// quote strings

		if (dataType == IDfValue.DF_STRING) {
			result.append('"');
		}

		for (int i = 0; i < values.getCount(); i++) {
			// add a list separation marker

			if (i != 0) {
				result.append(',');
			}

			if (isRepeating) {
				result.append('\'');
			}

			IDfValue value = (IDfValue) values.get(i);

			if (dataType == IDfValue.DF_TIME) {
				// A null date is written as nothing.
				if (!value.asTime().isNullDate()) {
					result.append(AUDIT_DATE_FORMAT.format(value.asTime().getDate()));
				}
			} else if (dataType == IDfValue.DF_BOOLEAN) {
				// Booleans are written as 1 or 0.
				result.append(value.asBoolean() ? 1 : 0);
			} else {
				result.append(value);
			}

			if (isRepeating) {
				result.append('\'');
			}
		}

		if (dataType == IDfValue.DF_STRING) {
			result.append('"');
		}

		return result.toString();
	}

	/**
	 * @return a list of old string values
	 */
	public static List<String> getOldValuesAsString(IDfPersistentObject persistentObject, List<String> attributes)
			throws DfException {
		return getValuesAsString(persistentObject, attributes, true, getOldMaxLength(persistentObject.getSession()));
	}

	/**
	 * @return a list of new string values
	 */
	public static List<String> getNewValuesAsString(IDfPersistentObject persistentObject, List<String> attributes)
			throws DfException {
		return getValuesAsString(persistentObject, attributes, false, getNewMaxLength(persistentObject.getSession()));
	}

	/**
	 * Get list of attribute values for audit trail attribute list attribute.
	 * 
	 * @return the attribute list rows, empty if the persistent object is not in the dump
	 */
	private static List<String> getValuesAsString(IDfPersistentObject persistentObject, List<String> attributes,
			boolean oldValues, int maxLength) throws DfException {
		// Joins name=value entries for the changed attributes with commas and packs them into rows
		// whose limit is maxLength as StringUtil.getUTF8Length counts it. A single entry may be
		// split across rows.
		List<String> result = new ArrayList<String>();

		StringBuffer buffer = new StringBuffer();

		IDfList auditDataList = DfAuditDump.get(persistentObject);

		// if the dump wasn't calculated, return empty list

		if (auditDataList == null) {
			// Returning no rows means the caller sets no attribute list at all.
			return result;
		}

		// loop thru audited data list

		auditLoop: for (int i = 0; i < auditDataList.getCount(); i++) {
			// get attribute name for list item

			IDfAuditData auditData = (IDfAuditData) auditDataList.get(i);
			String attrName = auditData.getAttributeName();

			// if the audit data is not to be audited, ignore it

			if (attributes.indexOf(attrName) == -1) {
				continue;
			}

			// if any value has changed

			boolean isRepeating = persistentObject.isAttrRepeating(attrName);
			// The opposite side is used only for the change test, which is symmetric, so the old
			// and new lists include the same attributes.
			IDfList oppositeValues = oldValues ? auditData.getNewValues() : auditData.getOldValues();
			IDfList values = oldValues ? auditData.getOldValues() : auditData.getNewValues();

			if (!equals(oppositeValues, values)) {
				StringBuffer attrBuffer = new StringBuffer();

				// if this is not the first item, add a separation marker

				if (buffer.length() != 0) {
					attrBuffer.append(',');
				}

				// add attribute name and values

				attrBuffer.append(attrName);
				attrBuffer.append('=');
				attrBuffer.append(getValuesAsString(values, isRepeating));

				// if audit string buffer would be too large, start new attribute list

				if (StringUtil.getUTF8Length(buffer) + StringUtil.getUTF8Length(attrBuffer) > maxLength) {

					// if the new attribute string itself is too large, break it in to many

					if (StringUtil.getUTF8Length(attrBuffer) > maxLength) {
						// copy max data from attribute to current attribute list

						int remainingSize = maxLength - StringUtil.getUTF8Length(buffer);

						// now split value accross multiple rows ...

						int startIndex = 0;
						// Example with maxLength 10, buffer "a=1,b=2" and entry ",c=12345678"
						// (11): the first row is "a=1,b=2,c=", the loop ends because the 8 bytes left
						// are fewer than 10, and "12345678" carries over to the next row.
						int endIndex = StringUtil.truncateUTF8String(attrBuffer.toString(), remainingSize).length();

						int attributeLength = attrBuffer.length();

						do {
							if (startIndex >= attributeLength) {
								// Reached when the pieces end exactly at the entry's end. The
								// buffer is already empty, so the next entry starts a fresh row
								// without a leading comma.
								continue auditLoop;
							}

							buffer.append(attrBuffer.substring(startIndex, endIndex));

							result.add(buffer.toString());

							// reset buffer so we can add values again

							buffer.setLength(0);

							// increase indices

							startIndex = endIndex;
							endIndex = endIndex + StringUtil.truncateUTF8String(attrBuffer.substring(startIndex), maxLength).length();
						} while (StringUtil.getUTF8Length(attrBuffer.substring(startIndex)) >= maxLength);

						// copy what's left to avoid causing range exception
						buffer.append(attrBuffer.substring(startIndex));
					} else {

						// The entry fits alone but not after the buffer, so it is cut at the
						// limit. For example, buffer "a=1,b=2" with ",c=123" and maxLength 10
						// gives the row "a=1,b=2,c=" and carries "123" over.
						int remainingSize = maxLength - StringUtil.getUTF8Length(buffer);

						// now split value accross multiple rows ...

						// fill current row with all that we can ...

						String head = StringUtil.truncateUTF8String(attrBuffer.toString(), remainingSize);
						buffer.append(head);

						result.add(buffer.toString());

						buffer.setLength(0);

						// add what's left to current row

						buffer.append(attrBuffer.substring(head.length()));
					}
				} else {
					buffer.append(attrBuffer);
				}
			}

		}

		// The last row is always added, even when empty, so a snapshot with no changes yields one
		// empty row.
		result.add(buffer.toString());

		return result;
	}

	/**
	 * @return whether two lists are equal
	 */
	private static boolean equals(IDfList list1, IDfList list2) throws DfException {
		// Lists of different length are unequal; otherwise values are compared pairwise by
		// position.
		boolean result = false;

		if (list1.getCount() == list2.getCount()) {
			result = true;

			for (int i = 0; i < list1.getCount(); i++) {
				IDfValue value1 = list1.getValue(i);
				IDfValue value2 = list2.getValue(i);

				if (!value1.equals(value2)) {
					result = false;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * @return new max string length
	 */
	private static int getNewMaxLength(IDfSession session) throws DfException {
		return getMaxLength(session, "attribute_list");
	}

	/**
	 * @return old max string length
	 */
	private static int getOldMaxLength(IDfSession session) throws DfException {
		return getMaxLength(session, "attribute_list_old");
	}

	/**
	 * @return max string length
	 */
	private static int getMaxLength(IDfSession session, String attrName) throws DfException {
		// The limit comes from the dm_audittrail type definition, so row size follows the
		// attribute length the repository declares.
		return session.getType("dm_audittrail").getTypeAttrLength(attrName);
	}

}
