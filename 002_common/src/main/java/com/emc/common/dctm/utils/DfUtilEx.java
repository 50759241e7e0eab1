package com.emc.common.dctm.utils;

import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfACL;
import com.seldevia.fc.client.IDfAliasSet;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfTypedObject;
import com.seldevia.fc.common.DfDocbaseConstants;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfTime;
import com.seldevia.fc.common.IDfAttr;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;
import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.dctm.queries.DqlRepeatingValuesList;
import com.emc.common.java.utils.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;

/**
 * Util Method for the DfCommon project
 */
public final class DfUtilEx {

	/**
	 * Logger
	 */
	private static final Logger LOG = C6Logger.getAPILogger(DfUtilEx.class.getName());

	public static final String SEPARATOR_ROW = "\u00A6";

	public static final String SEPARATOR_VALUE = "\u00AC";

	/**
	 * These 0 and 1 indexes are also used elsewhere as plain zero (list start, substring start,
	 * first query column). Changing one changes those uses as well.
	 */
	public static final int POS_ATTR_NAME = 0;
	public static final int POS_ALIAS_SET_NAME = 0;
	public static final int POS_ALIAS_NAME = 1;

	public static final String DOLLAR_VALUE = "$value(";
	public static final String DOLLAR_REPEATING_VALUE = "$repeatingvalue(";
	public static final String DOLLAR_ALIAS = "$alias(";
	public static final String DOLLAR_DQL_VALUE = "$dqlvalue(";

	/**
	 * These lengths are added to a match position to reach the first character inside the
	 * parentheses.
	 */
	public static final int DOLLAR_DQL_VALUE_LENGTH = DOLLAR_DQL_VALUE.length();
	public static final int DOLLAR_VALUE_LENGTH = DOLLAR_VALUE.length();
	public static final int DOLLAR_REPEATING_VALUE_LENGTH = DOLLAR_REPEATING_VALUE.length();
	public static final int DOLLAR_ALIAS_LENGTH = DOLLAR_ALIAS.length();

	public static final char API_SEPARATOR = ',';

	private static Map<String, Integer> MAP_PERMITS = new HashMap<String, Integer>();

	public static final String FILENAME_REPLACEMENT = "[filename]";

	static
	{
		// Keys are stored in lower case so the lookup below can trim and lower-case its input.
		// Write is 6 and Version is 5.
		MAP_PERMITS.put("None".toLowerCase(), new Integer(1));
		MAP_PERMITS.put("Browse".toLowerCase(), new Integer(2));
		MAP_PERMITS.put("Read".toLowerCase(), new Integer(3));
		MAP_PERMITS.put("Relate".toLowerCase(), new Integer(4));
		MAP_PERMITS.put("Write".toLowerCase(), new Integer(IDfACL.DF_PERMIT_WRITE));
		MAP_PERMITS.put("Version".toLowerCase(), new Integer(5));
		MAP_PERMITS.put("Delete".toLowerCase(), new Integer(IDfACL.DF_PERMIT_DELETE));
	}

	/**
	 * private Map containing the date format paterns corresponding to
	 * the formats allowed
	 */
	private static Map<String, String> s_mapFormatDate;

	static
	{
		// The keys are lower-case DQL-style patterns, where "mi" means minutes. The values are the
		// matching SimpleDateFormat patterns. Lookups are case-sensitive.
		s_mapFormatDate = new HashMap<String, String>();
		s_mapFormatDate.put("mm/dd/yy", "MM/dd/yy");
		s_mapFormatDate.put("mm/dd/yyyy", "MM/dd/yyyy");
		s_mapFormatDate.put("dd-mon-yy", "dd-MMM-yy");
		s_mapFormatDate.put("dd-mon-yyyy", "dd-MMM-yyyy");
		s_mapFormatDate.put("month dd yy", "MMMM dd yy");
		s_mapFormatDate.put("month dd, yy", "MMMM dd, yy");
		s_mapFormatDate.put("month dd yyyy", "MMMM dd yyyy");
		s_mapFormatDate.put("month dd, yyyy", "MMMM dd, yyyy");
		s_mapFormatDate.put("mon dd yy", "MMM dd yy");
		s_mapFormatDate.put("mon dd yyyy", "MMM dd yyyy");
		s_mapFormatDate.put("mm/yy", "MM/yy");
		s_mapFormatDate.put("mm/yyyy", "MM/yyyy");
		s_mapFormatDate.put("dd/mm/yy", "dd/MM/yy");
		s_mapFormatDate.put("dd/mm/yyyy", "dd/MM/yyyy");
		s_mapFormatDate.put("mm/yy hh:mi:ss", "MM/yy HH:mm:ss");
		s_mapFormatDate.put("mm/yyyy hh:mi:ss", "MM/yyyy HH:mm:ss");
		s_mapFormatDate.put("dd/mm/yy hh:mi:ss", "dd/MM/yy HH:mm:ss");
		s_mapFormatDate.put("dd/mm/yyyy hh:mi:ss", "dd/MM/yyyy HH:mm:ss");
		s_mapFormatDate.put("yy/mm", "yy/MM");
		s_mapFormatDate.put("yyyy/mm", "yyyy/MM");
		s_mapFormatDate.put("yy/mm/dd", "yy/MM/dd");
		s_mapFormatDate.put("yyyy/mm/dd", "yyyy/MM/dd");
		s_mapFormatDate.put("yy/mm hh:mi:ss", "yy/MM HH:mm:ss");
		s_mapFormatDate.put("yyyy/mm hh:mi:ss", "yyyy/MM HH:mm:ss");
		s_mapFormatDate.put("yy/mm/dd hh:mi:ss", "yy/MM/dd HH:mm:ss");
		s_mapFormatDate.put("yyyy/mm/dd hh:mi:ss", "yyyy/MM/dd HH:mm:ss");
		s_mapFormatDate.put("yy", "yy");
		s_mapFormatDate.put("yyyy", "yyyy");
		s_mapFormatDate.put("mon-yy", "MMM-yy");
		s_mapFormatDate.put("mon-yyyy", "MMM-yyyy");
		s_mapFormatDate.put("yy hh:mi:ss", "yy HH:mm:ss");
		s_mapFormatDate.put("yyyy hh:mi:ss", "yyyy HH:mm:ss");
		s_mapFormatDate.put("mon-yy hh:mi:ss", "MMM-yy HH:mm:ss");
		s_mapFormatDate.put("mon-yyyy hh:mi:ss", "MMM-yyyy HH:mm:ss");
		s_mapFormatDate.put("month yy", "MMMM yy");
		s_mapFormatDate.put("month yyyy", "MMMM yyyy");
		s_mapFormatDate.put("month, yy", "MMMM, yy");
		s_mapFormatDate.put("month, yyyy", "MMMM, yyyy");
		s_mapFormatDate.put("month yy hh:mi:ss", "MMMM yy HH:mm:ss");
		s_mapFormatDate.put("month yyyy hh:mi:ss", "MMMM yyyy HH:mm:ss");
		s_mapFormatDate.put("month, yy hh:mi:ss", "MMMM, yy HH:mm:ss");
		s_mapFormatDate.put("month, yyyy hh:mi:ss", "MMMM, yyyy HH:mm:ss");
		s_mapFormatDate.put("mm/dd/yy hh:mi:ss", "MM/dd/yy HH:mm:ss");
		s_mapFormatDate.put("mm/dd/yyyy hh:mi:ss", "MM/dd/yyyy HH:mm:ss");
		s_mapFormatDate.put("yyyy-mm-dd", "yyyy-MM-dd");
	}

	/**
	 * Get the version of DFC from the DfVersion resource bundle.
	 *
	 * @return the version of DFC
	 */
	public static String getDFCVersion()
	{
		// A missing bundle or Version key throws MissingResourceException.
		ResourceBundle resource = ResourceBundle.getBundle("DfVersion");
		return resource.getString("Version").trim();
	}

	public static DateFormat getFrenchDateFormat( String timeZoneId )
	{
		return getDateFormat("dd/MM/yyyy", timeZoneId);
	}

	public static DateFormat getFrenchDateFormat( TimeZone timeZone )
	{
		return getDateFormat("dd/MM/yyyy", timeZone);
	}

	public static DateFormat getFrenchDateTimeFormat( String timeZoneId )
	{
		return getDateFormat("dd/MM/yyyy HH:mm:ss", timeZoneId);
	}

	public static DateFormat getFrenchDateTimeFormat( TimeZone timeZone )
	{
		return getDateFormat("dd/MM/yyyy HH:mm:ss", timeZone);
	}

	public static DateFormat getEnglishDateFormat( String timeZoneId )
	{
		return getDateFormat("MM/dd/yyyy", timeZoneId);
	}

	public static DateFormat getEnglishDateFormat( TimeZone timeZone )
	{
		return getDateFormat("MM/dd/yyyy", timeZone);
	}

	public static DateFormat getEnglishDateTimeFormat( String timeZoneId )
	{
		return getDateFormat("MM/dd/yyyy HH:mm:ss", timeZoneId);
	}

	public static DateFormat getEnglishDateTimeFormat( TimeZone timeZone )
	{
		return getDateFormat("MM/dd/yyyy HH:mm:ss", timeZone);
	}

	public static DateFormat getISO8601DateFormat( String timeZoneId )
	{
		return getDateFormat("yyyy-MM-dd", timeZoneId);
	}

	public static DateFormat getISO8601DateFormat( TimeZone timeZone )
	{
		return getDateFormat("yyyy-MM-dd", timeZone);
	}

	public static DateFormat getISO8601DateTimeFormat( String timeZoneId )
	{
		return getDateFormat("yyyy-MM-dd HH:mm:ss", timeZoneId);
	}

	public static DateFormat getISO8601DateTimeFormat( TimeZone timeZone )
	{
		return getDateFormat("yyyy-MM-dd HH:mm:ss", timeZone);
	}

	public static final int ISO_DATE = 4;
	public static final String DATE_ISO_8601 = "yyyy-MM-dd";
	public static final int ISO_DATETIME = 4;
	public static final String DATETIME_ISO_8601 = "yyyy-MM-dd HH:mm:ss";

	public static final int ddMMMyyyy_DATE = 5;
	public static final String DATE_ddMMMyyyy = "dd-MMM-yyyy";
	public static final int ddMMMyyyy_DATETIME = 5;
	public static final String DATETIME_ddMMMyyyy = "dd-MMM-yyyy HH:mm:ss";

	public static DateFormat getddMMMyyyyDateFormat( String timeZoneId )
	{
		return getDateFormat("dd-MMM-yyyy", timeZoneId);
	}

	public static DateFormat getddMMMyyyyDateFormat( TimeZone timeZone )
	{
		return getDateFormat("dd-MMM-yyyy", timeZone);
	}

	public static DateFormat getddMMMyyyyDateTimeFormat( String timeZoneId )
	{
		return getDateFormat("dd-MMM-yyyy HH:mm:ss", timeZoneId);
	}

	public static DateFormat getddMMMMyyyyDateTimeFormat( TimeZone timeZone )
	{
		return getDateFormat("dd-MMM-yyyy HH:mm:ss", timeZone);
	}

	private static DateFormat getDateFormat( String pattern, String timeZoneId )
	{
		TimeZone timeZone = null;
		// A null or empty id leaves the formatter on the JVM default zone. An unknown id gives
		// GMT, as TimeZone.getTimeZone does.
		if (!StringUtil.isNullOrEmpty(timeZoneId))
		{
			timeZone = TimeZone.getTimeZone(timeZoneId);
		}

		return getDateFormat(pattern, timeZone);
	}

	private static DateFormat getDateFormat( String pattern, TimeZone timeZone )
	{
		// A new instance is built on every call because SimpleDateFormat is not thread-safe.
		// Callers may change it, as getLocalizedDateFormat does, without affecting others.
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		if (timeZone != null)
		{
			dateFormat.setTimeZone(timeZone);
		}

		return dateFormat;
	}

	/**
	 * Build the list of query elements for the $value(..) instruction
	 *
	 * @param text
	 * @return the elements found between the parentheses
	 */
	public static List<String> getDollarValueAttributes( String text )
	{
		List<String> result = new ArrayList<String>();
		// Elements are returned raw, with any .suffix or [n] still attached. The first ')' ends
		// each element, so "$value(a(b))" yields "a(b".
		int posStart = text.indexOf(DOLLAR_VALUE);
		int posEnd;
		while (posStart != -1)
		{
			posEnd = text.indexOf(')', posStart);
			if (posEnd != -1)
			{
				String attrName = text.substring(posStart + DOLLAR_VALUE_LENGTH, posEnd);
				result.add(attrName);
				posEnd++;
			}
			else
			{
				// With no closing parenthesis, the search moves one character on so the loop ends
				// instead of finding the same token again.
				posEnd = ++posStart;
			}
			posStart = text.indexOf(DOLLAR_VALUE, posEnd);
		}
		return result;
	}

	/**
	 * Build the list of query elements for the $repeatingvalue(..)
	 * instruction
	 *
	 * @param text
	 * @return the elements found between the parentheses
	 */
	public static List<String> getDollarRepeatingValueAttributes( String text )
	{
		List<String> result = new ArrayList<String>();
		int posStart = text.indexOf(DOLLAR_REPEATING_VALUE);
		int posEnd;
		while (posStart != -1)
		{
			posEnd = text.indexOf(')', posStart);
			if (posEnd != -1)
			{
				String attrName = text.substring(posStart + DOLLAR_REPEATING_VALUE_LENGTH, posEnd);
				result.add(attrName);
				posEnd++;
			}
			else
			{
				posEnd = ++posStart;
			}
			posStart = text.indexOf(DOLLAR_REPEATING_VALUE, posEnd);
		}
		return result;
	}

	/**
	 * Build the list of query elements for the $dqlvalue(..)
	 * instruction
	 *
	 * @param text
	 * @return the elements found between the parentheses
	 */
	public static List<String> getDollarDqlValueAttributes( String text )
	{
		List<String> result = new ArrayList<String>();
		int posStart = text.indexOf(DOLLAR_DQL_VALUE);
		int posEnd;
		while (posStart != -1)
		{
			posEnd = text.indexOf(')', posStart);
			if (posEnd != -1)
			{
				String attrName = text.substring(posStart + DOLLAR_DQL_VALUE_LENGTH, posEnd);
				result.add(attrName);
				posEnd++;
			}
			else
			{
				posEnd = ++posStart;
			}
			posStart = text.indexOf(DOLLAR_DQL_VALUE, posEnd);
		}
		return result;
	}

	/**
	 * Add empty value in the map for the attributes refered by the
	 * parameter text with $value() or $repeatingvalue()
	 *
	 * @param text
	 * @param attributesMap
	 */

	public static void addEmptyValueForDollarValueAndDollarRepeatingValue( String text, Map attributesMap )
	{
		List<String> attributesList = getDollarValueAttributes(text);
		attributesList.addAll(getDollarRepeatingValueAttributes(text));
		Iterator<String> i = attributesList.iterator();
		while (i.hasNext())
		{
			String attr = i.next();
			// This changes the caller's map. Existing keys keep their values, and each new key is
			// the raw element text.
			if (!attributesMap.containsKey(attr))
			{
				attributesMap.put(attr, "");
			}
		}
	}

	/**
	 * Replace the values from $value(...) instruction with the values
	 * from attributes, and return the new string.
	 *
	 * @param text
	 *        - instrucion which may contain the $value(...) expressions
	 * @param attributes
	 *        - map or DfPersistenObject
	 * @param escape
	 *        - if set to true, escape the value returned
	 * @return - the result after replacement (can be the source string if
	 *         no values are specified
	 * @throws DfException
	 */
	public static String replaceDollarValue( String text, Object attributes, boolean escape ) throws DfException
	{
		return replaceDollarValue(text, attributes, escape, false);
	}

	/**
	 * Replace the values from $value(...) instruction with the values
	 * from attributes, and return the new string.
	 *
	 * @param text
	 *        - instrucion which may contain the $value(...) expressions
	 * @param attributes
	 *        - map or DfPersistenObject
	 * @param escape
	 *        - if set to true, escape the value returned
	 * @param escapeHtml
	 *        - if set to true, escape html caracters to avoid XSS
	 *        injection
	 * @return - the result after replacement (can be the source string if
	 *         no values are specified
	 * @throws DfException
	 */
	public static String replaceDollarValue( String text,
		Object attributes,
		boolean escape,
		boolean escapeHtml ) throws DfException
	{
		StringBuffer result = new StringBuffer(256);
		if (text == null)
		{
			return "";
		}
		int pos = 0; // from 0 to pos in text: no values found
		int posStart = text.indexOf(DOLLAR_VALUE);
		int posEnd;
		while (posStart != -1)
		{
			result.append(text.substring(pos, posStart));
			posEnd = text.indexOf(')', posStart);
			if (posEnd != -1)
			{
				String element = text.substring(posStart + DOLLAR_VALUE_LENGTH, posEnd);
				// Only the part before the first '.' is used as the attribute name. Example:
				// "$value(title.x)" looks up "title".
				List splitElement = StringUtil.split(element, '.');
				String attrName = (String) splitElement.get(POS_ATTR_NAME);
				// The [n] suffix is honoured only for IDfTypedObject attributes. The map branches
				// look up the bare name and ignore the index. A non-numeric index leaves
				// iRepeatingIndex at -1, so all values are returned.
				boolean isRepeatingIndexValid = false;
				int iRepeatingIndex = -1;
				if (attrName != null && attrName.indexOf("[") != -1)
				{
					List splittedAttrRepeating = StringUtil.split(attrName, '[');
					attrName = (String) splittedAttrRepeating.get(POS_ATTR_NAME);
					try
					{
						String sIndex = (String) splittedAttrRepeating.get(1);
						int posLast = sIndex.indexOf("]");
						if (posLast != -1)
						{
							sIndex = sIndex.substring(POS_ATTR_NAME, posLast);
							iRepeatingIndex = Integer.parseInt(sIndex);
							isRepeatingIndexValid = true;
						}
					}
					catch (NumberFormatException nfe)
					{
						isRepeatingIndexValid = false;
					}
				}
				String value = null;
				if (attributes instanceof Map)
				{
					Map mapAttributes = (Map) attributes;
					if (mapAttributes.containsKey(attrName))
					{
						Object objectValue = mapAttributes.get(attrName);
						if (objectValue instanceof String)
						{
							value = (String) objectValue;
							if (escape)
							{
								value = StringUtil.escapeQuote(value);
							}
							if (escapeHtml)
							{
								value = StringEscapeUtils.escapeHtml(value);
							}
						}
						else if (objectValue instanceof List)
						{
							// List values are joined with commas. With escape on, each item is
							// escaped and wrapped in single quotes. Example: ["a","b"] gives
							// 'a','b'. An empty list gives "".
							List list = (List) objectValue;
							StringBuffer values = new StringBuffer(128);
							for (int i = 0; i < list.size(); i++)
							{
								if (i != POS_ATTR_NAME)
								{
									values.append(API_SEPARATOR);
								}
								if (escape)
								{
									values.append('\'');
								}
								String tmpValue = list.get(i).toString();
								if (escape)
								{
									tmpValue = StringUtil.escapeQuote(tmpValue);
								}
								if (escapeHtml)
								{
									tmpValue = StringEscapeUtils.escapeHtml(tmpValue);
								}
								values.append(tmpValue);
								if (escape)
								{
									values.append('\'');
								}
							}
							value = values.toString();
						}
						else
						{
							// Other non-null objects use toString(). HTML escaping is not applied
							// on this path.
							Object attrValue = mapAttributes.get(attrName);
							if (attrValue != null)
							{
								value = attrValue.toString();
								if (escape)
								{
									value = StringUtil.escapeQuote(value);
								}
							}
						}
					}
					else
					{
						// When the key is missing, every IDfPersistentObject value in the map is
						// asked for the attribute. A later one overwrites an earlier result.
						Iterator iterator = mapAttributes.entrySet().iterator();
						while (iterator.hasNext())
						{
							Map.Entry e = (Map.Entry) iterator.next();
							Object attrValue = e.getValue();
							if (attrValue instanceof IDfPersistentObject)
							{
								IDfPersistentObject persistentObject = (IDfPersistentObject) attrValue;
								if (DfTypeUtil.isAttrRepeating(persistentObject, attrName))
								{
									List repeatList = new ArrayList();
									for (int r = 0; r < persistentObject.getValueCount(attrName); r++)
									{
										repeatList.add(persistentObject.getRepeatingString(attrName, r));
									}
									value = new DqlRepeatingValuesList(repeatList, true).toString();
									// Repeating values are built by DqlRepeatingValuesList and
									// skip the quote escaping below.
									continue;
								}
								value = persistentObject.getString(attrName);
								if (value != null && escape)
								{
									value = StringUtil.escapeQuote(value);
								}
							}
						}
					}
				}
				else if (attributes instanceof IDfTypedObject)
				{
					IDfTypedObject typedObject = (IDfTypedObject) attributes;
					// r_object_id is accepted even when hasAttr does not report it, and it is
					// always read as a single value.
					if (attrName.equals(DfDocbaseConstants.R_OBJECT_ID) || typedObject.hasAttr(attrName))
					{
						if (!attrName.equals(DfDocbaseConstants.R_OBJECT_ID) && DfTypeUtil.isAttrRepeating(typedObject, attrName))
						{
							StringBuffer values = new StringBuffer(128);
							int count = typedObject.getValueCount(attrName);
							// An index at or past the value count leaves values empty. The token
							// is then replaced by an empty string, not kept, because value becomes
							// "" rather than null.
							if (isRepeatingIndexValid && iRepeatingIndex != -1)
							{
								if (iRepeatingIndex < count)
								{
									String tmpValue = typedObject.getRepeatingString(attrName, iRepeatingIndex);
									if (escape)
									{
										values.append('\'');
									}
									if (escape)
									{
										tmpValue = StringUtil.escapeQuote(tmpValue);
									}
									if (escapeHtml)
									{
										tmpValue = StringEscapeUtils.escapeHtml(tmpValue);
									}
									values.append(tmpValue);
									if (escape)
									{
										values.append('\'');
									}
								}
							}
							else if (!isRepeatingIndexValid && iRepeatingIndex == -1)
							{
								for (int i = POS_ATTR_NAME; i < count; i++)
								{
									if (i != 0)
									{
										values.append(API_SEPARATOR);
									}
									if (escape)
									{
										values.append('\'');
									}

									String tmpValue = typedObject.getRepeatingString(attrName, i);
									if (escape)
									{
										tmpValue = StringUtil.escapeQuote(tmpValue);
									}
									if (escapeHtml)
									{
										tmpValue = StringEscapeUtils.escapeHtml(tmpValue);
									}
									values.append(tmpValue);
									if (escape)
									{
										values.append('\'');
									}
								}
								// A repeating attribute with no values yields a pair of single
								// quotes, so a DQL IN (...) built from it stays well formed.
								if (count == 0)
								{
									values.append("''");
								}
							}
							value = values.toString();
						}
						else
						{
							value = typedObject.getString(attrName);
							if (escape)
							{
								value = StringUtil.escapeQuote(value);
							}
							if (escapeHtml)
							{
								value = StringEscapeUtils.escapeHtml(value);
							}
						}
					}
				}
				else if (attributes != null)
				{
					value = attributes.toString();
					if (escape)
					{
						value = StringUtil.escapeQuote(value);
					}
					if (escapeHtml)
					{
						value = StringEscapeUtils.escapeHtml(value);
					}
				}
				// An unresolved token is written back exactly as found, so a later pass or the
				// caller can still see it.
				if (value == null)
				{
					result.append(DOLLAR_VALUE);
					result.append(element);
					result.append(')');
				}
				else
				{
					result.append(value);
				}
				pos = ++posEnd;
			}
			else
			{
				// no closing parenthesis: the rest of the text is kept as is
				pos = posStart;
				// pos stays at the unclosed token so it is copied as text later. Searching resumes
				// one character on, so the loop always advances. No later token can be closed
				// either.
				posEnd = posStart + 1;
			}
			posStart = text.indexOf(DOLLAR_VALUE, posEnd);
		}
		if (pos < text.length())
		{
			result.append(text.substring(pos));
		}
		return result.toString();
	}

	/**
	 * Replace the values from $alias(...) instruction with the values
	 * from session, and return the new string.
	 *
	 * @param text
	 *        - instrucion which may contain the $alias(...) expressions
	 * @param session
	 *        - the session to get the alias set for aliasing
	 * @param escape
	 *        - if set to true, escape the value returned
	 * @return - the result after replacement (can be the source string if
	 *         no values are specified
	 * @throws DfException
	 */
	public static String replaceDollarAlias( String text, IDfSession session, boolean escape ) throws DfException
	{
		StringBuffer result = new StringBuffer(256);
		if (text == null)
		{
			return "";
		}
		int pos = 0; // from 0 to pos in text: no values found
		int posStart = text.indexOf(DOLLAR_ALIAS);
		int posEnd;
		Map mapAliasSet = new HashMap();
		while (posStart != -1)
		{
			result.append(text.substring(pos, posStart));
			posEnd = text.indexOf(')', posStart);
			if (posEnd != -1)
			{
				String element = text.substring(posStart + DOLLAR_ALIAS_LENGTH, posEnd);
				List splitElement = StringUtil.split(element, '.');
				// The element must have the form set.alias. The first part names the alias set and
				// the second the alias.
				String aliasSetName = (String) splitElement.get(POS_ALIAS_SET_NAME);
				String aliasName = (String) splitElement.get(POS_ALIAS_NAME);
				String value = null;
				// The alias set object is fetched for every token. The map below only saves
				// re-reading its alias names and values per set name. A missing set or alias
				// leaves the token unchanged.
				IDfAliasSet dfAliasSet = (IDfAliasSet) session.getObjectByQualification("dm_alias_set where object_name = '" + StringUtil.escapeQuote(aliasSetName) + "'");
				if (dfAliasSet != null)
				{
					if (mapAliasSet.containsKey(aliasSetName))
					{
						Map aliasMap = (Map) mapAliasSet.get(aliasSetName);
						value = (String) aliasMap.get(aliasName);
						if (value != null && escape)
						{
							value = StringUtil.escapeQuote(value);
						}
					}
					else
					{
						Map mapAlias = new HashMap();
						int aliasCount = dfAliasSet.getAliasCount();
						for (int i = 0; i < aliasCount; i++)
						{
							mapAlias.put(dfAliasSet.getAliasName(i), dfAliasSet.getAliasValue(i));
						}
						mapAliasSet.put(aliasSetName, mapAlias);
						value = (String) mapAlias.get(aliasName);
						if (value != null && escape)
						{
							value = StringUtil.escapeQuote(value);
						}
					}
				}
				if (value == null)
				{
					result.append(DOLLAR_ALIAS);
					result.append(element);
					result.append(')');
				}
				else
				{
					result.append(value);
				}
				pos = ++posEnd;
			}
			else
			{
				// no closing parenthesis: the rest of the text is kept as is
				pos = posStart;
				// Same handling as in replaceDollarValue: the unclosed token and the rest of the
				// text are kept as they are.
				posEnd = posStart + 1;
			}
			posStart = text.indexOf(DOLLAR_ALIAS, posEnd);
		}
		if (pos < text.length())
		{
			result.append(text.substring(pos));
		}
		return result.toString();
	}

	/**
	 * Replace the values from $dqlvalue(...) instruction with the values
	 * from attributes and related tables using same session
	 * parameters, and return the new string.
	 *
	 * @param text
	 *        - instruction which may contain the $dqlvalue(...)
	 *        expressions and local tables references like $value(..)
	 * @param attributes
	 *        - map or DfPersistenObject
	 * @param session
	 *        - to get session paramaters
	 * @param sValuesSep
	 *        - separator to use between values
	 * @param sValuesEncapsulate
	 *        - encapsulate instert for values
	 * @return - the result after replacement (can be the source string if
	 *         no values are specified
	 * @throws DfException
	 */
	public static String replaceDollarDqlValue( String text, Object attributes, IDfSession session, String sValuesSep, String sValuesEncapsulate )
		throws DfException
	{
		// The text must be non-null. Dates use the English pattern only when the session locale's
		// language is English, and the French pattern otherwise, including when the locale is
		// null.
		Locale locale = C6DfSessionUtil.getLocale(session);
		String timeZoneId = C6DfSessionUtil.getTimeZoneId(session);
		DateFormat datePattern = DfUtilEx.getFrenchDateTimeFormat(timeZoneId);
		if ((locale != null) && (locale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage())))
		{
			datePattern = DfUtilEx.getEnglishDateTimeFormat(timeZoneId);
		}

		// An empty or null separator falls back to a comma. A null wrapper means values are not
		// wrapped.
		if (sValuesSep == null || sValuesSep.length() == 0)
		{
			sValuesSep = ",";
		}
		if (sValuesEncapsulate == null)
		{
			sValuesEncapsulate = "";
		}

		StringBuffer result = new StringBuffer(256);
		int pos = 0; // from 0 to pos in text: no values found
		int posStart = text.indexOf(DOLLAR_DQL_VALUE);
		int posEnd;
		while (posStart != -1)
		{
			result.append(text.substring(pos, posStart));
			// The closing quote is searched from one character past the opening parenthesis, so
			// the opening quote expected there is skipped. The +1 makes posEnd point just past the
			// closing quote. Example: for `$dqlvalue("select x from t")` at position 0, the prefix
			// is 10 characters, the search starts at 11, and a closing quote at 27 gives posEnd
			// 28.
			posEnd = text.indexOf('\"', posStart + DOLLAR_DQL_VALUE_LENGTH + 1) + 1;
			// When no closing quote exists, indexOf returns -1 and posEnd becomes 0, so the
			// posStart < posEnd test, not the -1 test, is what rejects the token.
			if ((posEnd != -1) && (posStart < posEnd))
			{
				// The element keeps the opening quote and drops the closing one. With the example
				// above, element is text[10..27) and dql is the same without its first character.
				String element = text.substring(posStart + DOLLAR_DQL_VALUE_LENGTH, posEnd - 1);
				String dql = element.substring(1, element.length());

				// Any $value(...) tokens inside the query are resolved first, always with quote
				// escaping on, so the values land in DQL string literals.
				dql = replaceDollarValue(dql, attributes, true);

				IDfCollection col = null;
				String value = "";

				try
				{
					// executing query
					IDfQuery query = new DfQuery();
					query.setDQL(dql);
					col = query.execute(session, DfQuery.DF_READ_QUERY);

					// return only first attribute in the DQL , if more than one is specified
					// return string concatenated from all attributes values for all repeating and non-repeating values
					while (col.next())
					{
						// Only the first column of each row is read, since this constant is 0.
						// Every row and every repeating value is joined with sValuesSep, each one
						// wrapped in sValuesEncapsulate.
						IDfAttr attribute = col.getAttr(POS_ALIAS_SET_NAME);
						// process repeating attributes
						String attrName = attribute.getName();
						if (attribute.isRepeating())
						{
							for (int i = 0; i < col.getValueCount(attrName); i++)
							{
								String sAttrValue = "";
								// Null dates become an empty string but are still wrapped and
								// separated, so the count of values stays the same.
								if (attribute.getDataType() == IDfAttr.DM_TIME)
								{
									IDfTime timeValue = col.getRepeatingTime(attrName, i);
									if (!timeValue.isNullDate())
									{
										sAttrValue = datePattern.format(timeValue.getDate());
									}
								}
								else
								{
									sAttrValue = col.getRepeatingString(attrName, i);
								}

								if (value.length() > 0)
								{
									value += sValuesSep;
								}
								value += sValuesEncapsulate + sAttrValue + sValuesEncapsulate;
							}
							// process non-repeating attributes
						}
						else
						{
							String sAttrValue = "";
							if (attribute.getDataType() == IDfAttr.DM_TIME)
							{
								IDfTime timeValue = col.getTime(attrName);
								if (!timeValue.isNullDate())
								{
									sAttrValue = datePattern.format(timeValue.getDate());
								}
							}
							else
							{
								sAttrValue = col.getString(attrName);
							}

							if (value.length() > 0)
							{
								value += sValuesSep;
							}
							value += sValuesEncapsulate + sAttrValue + sValuesEncapsulate;
						}
					}
				}
				catch (DfException de)
				{
					// A failing query is logged at debug level and passed on to the caller.
					LOG.debug(de.getMessage());
					throw de;
				}
				finally
				{
					if (col != null)
					{
						col.close();
					}
				}

				result.append(value);

				// The ++ skips the character right after the closing quote, which is taken to be
				// the closing parenthesis. Whatever sits there is dropped from the output.
				pos = ++posEnd;
			}
			else
			{
				// no closing quote: the rest of the text is kept as is
				pos = posStart;
				posEnd = posStart + 1;
			}
			posStart = text.indexOf(DOLLAR_DQL_VALUE, posEnd);
		}
		if (pos < text.length())
		{
			result.append(text.substring(pos));
		}
		return result.toString();
	}

	public static String buildArgs( Object arg1, Object arg2 )
	{
		// The arguments must be non-null. Values are joined with commas as they are, so a comma
		// inside a value is not escaped.
		StringBuffer result = new StringBuffer(arg1.toString());
		result.append(API_SEPARATOR);
		result.append(arg2.toString());
		return result.toString();
	}

	public static String buildArgs( Object arg1, Object arg2, Object arg3 )
	{
		StringBuffer result = new StringBuffer(buildArgs(arg1, arg2));
		result.append(API_SEPARATOR);
		result.append(arg3.toString());
		return result.toString();
	}

	public static String buildArgs( Object arg1, Object arg2, Object arg3, Object arg4 )
	{
		StringBuffer result = new StringBuffer(buildArgs(arg1, arg2, arg3));
		result.append(API_SEPARATOR);
		result.append(arg4.toString());
		return result.toString();
	}

	public static String buildArgs( Object arg1, Object arg2, Object arg3, Object arg4, Object arg5 )
	{
		StringBuffer result = new StringBuffer(buildArgs(arg1, arg2, arg3, arg4));
		result.append(API_SEPARATOR);
		result.append(arg5.toString());
		return result.toString();
	}

	public static String buildArgs( Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6 )
	{
		StringBuffer result = new StringBuffer(buildArgs(arg1, arg2, arg3, arg4, arg5));
		result.append(API_SEPARATOR);
		result.append(arg6.toString());
		return result.toString();
	}

	public static String buildArgs( Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7 )
	{
		StringBuffer result = new StringBuffer(buildArgs(arg1, arg2, arg3, arg4, arg5, arg6));
		result.append(API_SEPARATOR);
		result.append(arg7.toString());
		return result.toString();
	}

	public static String buildArgs( Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8 )
	{
		StringBuffer result = new StringBuffer(buildArgs(arg1, arg2, arg3, arg4, arg5, arg6, arg7));
		result.append(API_SEPARATOR);
		result.append(arg8.toString());
		return result.toString();
	}

	/**
	 * Get the date string from the IDfTime object and the format wanted
	 *
	 * @param date
	 *        - the date to get the string
	 * @param format
	 *        - the format to return
	 * @param locale
	 *        - the locale to use to get the date/time
	 * @return the date corresponding to the input param or empty string
	 */
	public static String getDateString( IDfTime date, String format, Locale locale )
	{
		String result = "";
		// A null date returns an empty string. A null IDfTime itself is not accepted.
		if (date.isNullDate())
		{
			return result;
		}
		String tmpFormat = null;
		if (s_mapFormatDate.containsKey(format))
		{
			tmpFormat = s_mapFormatDate.get(format);
		}
		else
		{
			tmpFormat = format;
		}
		// A format not in the map is passed straight to SimpleDateFormat, which throws
		// IllegalArgumentException on an invalid pattern.
		SimpleDateFormat dateFormatter = new SimpleDateFormat(tmpFormat, locale);
		result = dateFormatter.format(date.getDate());
		return result;
	}

	/**
	 * Check if the format is a valid date format defined in the date
	 * format
	 *
	 * @param format
	 *        - date format
	 * @return true if the format is allowed, false otherwise
	 */
	public static boolean isValidDateFormat( String format )
	{
		return s_mapFormatDate.containsKey(format);
	}

	public static int getPermitFromString( String permitName )
	{
		// Matching ignores case and outer spaces: " WRITE " gives 6. An unknown name makes get
		// return null, and unboxing it throws NullPointerException.
		return MAP_PERMITS.get(permitName.trim().toLowerCase()).intValue();
	}

	/**
	 * Does the DfId represent any sub-type of sysobject
	 *
	 * @param objectId
	 *        the @IDfId to check
	 * @return true it is a sysobject Id, else false
	 */
	public static boolean isSysObjectId( IDfId objectId )
	{
		boolean result = false;
		if (!objectId.isNull() && objectId.isObjectId())
		{
			int typePart = objectId.getTypePart();
			// Only ids that are object ids and not null are checked. The type part must be one of
			// this fixed set of values.
			result = (typePart == 8) || (typePart == 9) || (typePart == 12) || (typePart == 11)
				|| (typePart == 65);
		}
		return result;
	}

	public static IDfTime getDfTime( String strTime, Locale locale, String timeZoneId )
	{
		// A space in the string selects the date-time pattern, otherwise the date-only pattern.
		// The locale must be non-null, and only an English language chooses month-first.
		DateFormat dateFormat;
		// Check if we have '07/07/2016 10:00:00'
		if (strTime.indexOf(' ') != -1)
		{
			if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage()))
			{
				dateFormat = DfUtilEx.getEnglishDateTimeFormat(timeZoneId);
			}
			else
			{
				dateFormat = DfUtilEx.getFrenchDateTimeFormat(timeZoneId);
			}
		}
		else
		{
			// we only have '07/07/2016'
			if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage()))
			{
				dateFormat = DfUtilEx.getEnglishDateFormat(timeZoneId);
			}
			else
			{
				dateFormat = DfUtilEx.getFrenchDateFormat(timeZoneId);
			}
		}
		return new DfTime(strTime, dateFormat);
	}

	public static IDfTime getDfTime( String strTime, SimpleDateFormat dateInputFormat )
	{
		// Only the pattern and time zone of the given format are used. Its pattern must be exactly
		// the French or ISO date pattern to be recognised, and anything else is read as English.
		TimeZone timeZone = dateInputFormat.getTimeZone();
		String datePatternFrench = ((SimpleDateFormat) DfUtilEx.getFrenchDateFormat(timeZone)).toPattern();
		String datePatternISO8601 = ((SimpleDateFormat) DfUtilEx.getISO8601DateFormat(timeZone)).toPattern();
		String pattern = dateInputFormat.toPattern();

		DateFormat dateFormat;
		// Check if we have '07/07/2016 10:00:00'
		if (strTime.indexOf(' ') != -1)
		{
			// then check search date format
			if (datePatternFrench.equals(pattern))
			{
				// this is french
				dateFormat = DfUtilEx.getFrenchDateTimeFormat(timeZone);
			}
			else if (datePatternISO8601.equals(pattern))
			{
				dateFormat = DfUtilEx.getISO8601DateTimeFormat(timeZone);
			}
			else
			{
				// else always English format
				dateFormat = DfUtilEx.getEnglishDateTimeFormat(timeZone);
			}

		}
		else
		{
			// we only have '07/07/2016'
			// then check search date format
			if (datePatternFrench.equals(pattern))
			{
				// this is french
				dateFormat = DfUtilEx.getFrenchDateFormat(timeZone);
			}
			else if (datePatternISO8601.equals(pattern))
			{
				dateFormat = DfUtilEx.getISO8601DateFormat(timeZone);
			}
			else
			{
				// else always English format
				dateFormat = DfUtilEx.getEnglishDateFormat(timeZone);
			}
		}
		return new DfTime(strTime, dateFormat);
	}

	public static String getDateStringByLocale( String strTime, DateFormat inputFormat, Locale locale )
	{
		String result = strTime;

		TimeZone timeZone = inputFormat.getTimeZone();

		DateFormat dateFormat;
		// Check if we have '07/07/2016 10:00:00'
		if (strTime.indexOf(' ') != -1)
		{
			if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage()))
			{
				dateFormat = DfUtilEx.getEnglishDateTimeFormat(timeZone);
			}
			else
			{
				dateFormat = DfUtilEx.getFrenchDateTimeFormat(timeZone);
			}
		}
		else
		{
			// we only have '07/07/2016'
			if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage()))
			{
				dateFormat = DfUtilEx.getEnglishDateFormat(timeZone);
			}
			else
			{
				dateFormat = DfUtilEx.getFrenchDateFormat(timeZone);
			}
		}

		// If the input format already equals the target, the string is returned untouched without
		// being parsed.
		if (!inputFormat.equals(dateFormat))
		{
			Date inputDate;
			try
			{
				inputDate = inputFormat.parse(strTime);
			}
			catch (ParseException e)
			{
				LOG.error("Error while parsing input date", e.getMessage()); // nosonar
				// A string the input format cannot parse is returned unchanged.
				return result;
			}

			result = dateFormat.format(inputDate);
		}
		return result;
	}

	public static String getLocalizedDfTime( IDfTime time, boolean displayTime, Locale locale, String timeZoneId )
	{
		String result;
		if (time.isNullDate())
		{
			result = "";
		}
		else if (displayTime)
		{
			result = getLocalizedDateTime(time.getDate(), locale, timeZoneId);
		}
		else
		{
			result = getLocalizedDate(time.getDate(), locale, timeZoneId);
		}

		return result;
	}

	public static String getLocalizedDate( Date date, Locale locale, String timeZoneId )
	{
		return getLocalizedDate(date, locale, timeZoneId, false);
	}

	public static String getLocalizedDate( Date date, Locale locale, String timeZoneId, boolean displayTimeZone )
	{
		DateFormat dateFormat = getLocalizedDateFormat(false, locale, timeZoneId, displayTimeZone);

		return dateFormat.format(date);
	}

	public static String getLocalizedDateTime( Date date, Locale locale, String timeZoneId )
	{
		return getLocalizedDateTime(date, locale, timeZoneId, false);
	}

	public static String getLocalizedDateTime( Date date, Locale locale, String timeZoneId, boolean displayTimeZone )
	{
		DateFormat dateTimeFormat = getLocalizedDateFormat(true, locale, timeZoneId, displayTimeZone);

		return dateTimeFormat.format(date);
	}

	private static DateFormat getLocalizedDateFormat( boolean displayTime, Locale locale, String timeZoneId, boolean displayTimeZone )
	{
		SimpleDateFormat dateTimeFormat;
		if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage()))
		{
			dateTimeFormat = (SimpleDateFormat) (displayTime ? DfUtilEx.getEnglishDateTimeFormat(timeZoneId) : DfUtilEx.getEnglishDateFormat(timeZoneId));
		}
		else
		{
			dateTimeFormat = (SimpleDateFormat) (displayTime ? DfUtilEx.getFrenchDateTimeFormat(timeZoneId) : DfUtilEx.getFrenchDateFormat(timeZoneId));
		}
		if (displayTimeZone)
		{
			// The appended Z adds the numeric offset. Example: "07/07/2016 10:00:00 +0200".
			String patternWithTZ = dateTimeFormat.toPattern() + " Z";
			dateTimeFormat.applyPattern(patternWithTZ);
		}

		return dateTimeFormat;
	}

	/**
	 * Add an integer suffix to any root folder name that is not unique.
	 * 
	 * @param sFolderRoot
	 *            - root folder
	 * @param sFolderName
	 *            - the basic folder name
	 * @return the folder name, with a suffix if needed
	 */
	public static String getUniqueRootFolderName( IDfSession session, String sFolderRoot, String sFolderName ) throws DfException
	{
		String sSuffix = "";
		int iSuffix = 1;

		// Suffixes " (1)", " (2)" and so on are tried until both the root path and the user's
		// default folder path are free. Example: if sFolderRoot exists, "Name (1)" is returned.
		while ((session.getFolderByPath(sFolderRoot + sSuffix) != null) || (session.getFolderByPath(session.getUser(null).getDefaultFolder() + "/" + sFolderName + sSuffix) != null))
		{
			sSuffix = " (" + iSuffix++ + ")";
		}

		return sFolderName + sSuffix;
	}

	/**
	 * Replace the characters '/' and '\' with "-" so that the name can be
	 * used as an Excel sheet name.
	 * 
	 * @param name
	 *            - Any string
	 * @return more suitable name for Excel sheetname
	 */
	public static String getExcelSheetName( String name )
	{
		// Only '/' and '\' are replaced, and a null name is not accepted.
		return name.replace('/', '-').replace('\\', '-');
	}
}
