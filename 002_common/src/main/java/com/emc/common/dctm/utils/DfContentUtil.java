package com.emc.common.dctm.utils;

import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.emc.common.java.utils.StringUtil;

/**
 * <p>
 * DfContentUtil.java
 * </p>
 * This contains utility methods for some common Documentum content functions
 * such as finding whether a renditon exists, and finds the ID.
 */
public class DfContentUtil {

	/**
	 * All methods are static; the constructor is protected, so the class can still be subclassed.
	 */
	protected DfContentUtil() {
	}

	/*
	 * Rendition methods.
	 */

	/**
	 * Checks whether there is a rendition with the specified format.
	 * This calls {@link #getRenditionId(IDfSession, IDfId, String)} with no page modifier.
	 * @param sysObject The sysObject to check.
	 * @param formatName The full format of the rendition, usually the file extension.
	 * @return true if there is such a rendition; otherwise false
	 * @throws DfException
	 */
	public static boolean hasRendition(IDfSysObject sysObject, final String formatName) throws DfException {
		// No match is signalled by DF_NULLID, not by null, so isNull() is the test.
		return !(getRenditionId(sysObject.getSession(), sysObject.getObjectId(), formatName).isNull());
	}

	/**
	 * Checks whether there is a rendition with the specified format and page modifier associated with it.
	 * This calls {@link #getRenditionId(IDfSession, IDfId, String, int, String)} and checks for null.
	 * @param sysObject The sysObject.
	 * @param formatName The full format of the rendition, usually the file extension.
	 * @param pageNumber The page number of a page-based object.
	 * @param pageModifier The page modifier to query for; an empty string matches a nullstring page modifier,
	 * null does not restrict the page modifier.
	 * @return true or false
	 * @throws DfException
	 */
	public static boolean hasRendition(IDfSysObject sysObject, final String formatName, int pageNumber, String pageModifier) throws DfException {
		return !(getRenditionId(sysObject.getSession(), sysObject.getObjectId(), formatName, pageNumber, pageModifier).isNull());
	}

	/**
	 * Gets the rendition with no page modifier specified.
	 * This calls {@link #getRenditionId(IDfSession, IDfId, String)}.
	 * @param sysObject The sysObject to check.
	 * @param formatName The full format of the rendition, usually the file extension.
	 * @return   The ID or {@code DfId.DF_NULLID}
	 * @throws DfException
	 */
	public static IDfId getRenditionId(IDfSysObject sysObject, final String formatName) throws DfException {
		return getRenditionId(sysObject.getSession(), sysObject.getObjectId(), formatName);
	}

	/**
	 * Gets the rendition with no page modifier specified.
	 * This calls {@link #getRenditionId(IDfSession, IDfId, String, int, String)}, using {@code null}.
	 * @param session The session to use.
	 * @param objectId The sysObject ID.
	 * @param formatName The full format of the rendition, usually the file extension.
	 * @return   The ID or {@code DfId.DF_NULLID}
	 * @throws DfException
	 */
	public static IDfId getRenditionId(IDfSession session, final IDfId objectId, final String formatName) throws DfException {
		// A null modifier leaves the page modifier unrestricted; pageNumber never enters the
		// qualification.
		return getRenditionId(session, objectId, formatName, 0, null);
	}

	/**
	 * Gets the rendition by format and page modifier.
	 * @param sysObject The sysObject.
	 * @param formatName The full format of the rendition, usually the file extension.
	 * @param pageNumber The page number of a page-based object.
	 * @param pageModifier The page modifier to query for; an empty string matches a nullstring page modifier,
	 * null does not restrict the page modifier.
	 * @return   The ID or {@code DfId.DF_NULLID}
	 * @throws DfException
	 */
	public static IDfId getRenditionId(IDfSysObject sysObject, final String formatName, int pageNumber,
			final String pageModifier) throws DfException {
		return getRenditionId(sysObject.getSession(), sysObject.getObjectId(), formatName, pageNumber, pageModifier);
	}

	/**
	 * Gets the rendition by format and page modifier.
	 * @param session The session to use.
	 * @param objectId The sysObject ID.
	 * @param formatName The full format of the rendition, usually the file extension.
	 * @param pageNumber The page number of a page-based object.
	 * @param pageModifier The page modifier to query for; an empty string matches a nullstring page modifier,
	 * null does not restrict the page modifier.
	 * @return   The ID or {@code DfId.DF_NULLID}
	 * @throws DfException
	 */
	public static IDfId getRenditionId(IDfSession session, final IDfId objectId, final String formatName, int pageNumber,
			String pageModifier) throws DfException {
		// This builds a qualification, not a full query. Example: format "pdf" with no modifier
		// gives "dmr_content where any parent_id = '<id>' and full_format = 'pdf' and rendition <>
		// 0".
		StringBuffer qualification = new StringBuffer(128);
		qualification.append("dmr_content where any parent_id = '");
		qualification.append(objectId);
		qualification.append("' and full_format = '");
		// Format and modifier go through escapeQuote because they sit inside single quotes; the
		// object ID is appended unchanged.
		qualification.append(StringUtil.escapeQuote(formatName));
		// rendition <> 0 limits matches to renditions and leaves out primary content.
		qualification.append("' and rendition <> 0");
		if (pageModifier != null) {
			// An empty modifier is matched with "is nullstring", not with an empty quoted literal.
			if (pageModifier.length() == 0) {
				/* Note: a nullstring and null are different. */
				qualification.append(" and any page_modifier is nullstring");
			} else {
				qualification.append(" and any page_modifier = '");
				qualification.append(StringUtil.escapeQuote(pageModifier));
				qualification.append("'");
			}
		}
		return session.getIdByQualification(qualification.toString());
	}

	/*
	 * Content methods.
	 */

	/**
	 * Checks whether there is a content with the specified format.
	 * This calls {@link #getContentId(IDfSession, IDfId, String, int, String)} with no page modifier.
	 * @param sysObject The sysObject to check.
	 * @param formatName The full format of the content, usually the file extension.
	 * @return true if there is such a content; otherwise false
	 * @throws DfException
	 */
	public static boolean hasContent(IDfSysObject sysObject, final String formatName) throws DfException {
		// The primary content type is checked first, so no query runs when it matches. Otherwise
		// any content of that format counts, because getContentId applies no rendition filter.
		return (sysObject.getContentType().equals(formatName)) ||
				(!getContentId(sysObject.getSession(), sysObject.getObjectId(), formatName, 0, null).isNull());
	}

	/**
	 * Checks whether there is a content with the specified format and page modifier associated with it.
	 * This calls {@link #getContentId(IDfSession, IDfId, String, int, String)} and checks for null.
	 * @param sysObject The sysObject.
	 * @param formatName The full format of the content, usually the file extension.
	 * @param pageNumber The page number of a page-based object.
	 * @param pageModifier The page modifier to query for; null or empty does not restrict the page modifier.
	 * @return true or false
	 * @throws DfException
	 */
	public static boolean hasContent(IDfSysObject sysObject, final String formatName, int pageNumber, String pageModifier)
		throws DfException {
		return !(getContentId(sysObject.getSession(), sysObject.getObjectId(), formatName, pageNumber, pageModifier).isNull());
	}

	/**
	 * Gets the content with no page modifier specified.
	 * This calls {@link #getContentId(IDfSession, IDfId, String, int, String)}, using {@code null}.
	 * @param session The session to use.
	 * @param objectId The sysObject ID.
	 * @param formatName The full format of the content, usually the file extension.
	 * @return   The ID or {@code DfId.DF_NULLID}
	 * @throws DfException
	 */
	public static IDfId getContentId(IDfSession session, final IDfId objectId, final String formatName) throws DfException {
		return getContentId(session, objectId, formatName, 0, null);
	}

	/**
	 * Gets the content with no page modifier specified.
	 * This calls {@link #getContentId(IDfSession, IDfId, String)}.
	 * @param sysObject The sysObject.
	 * @param formatName The full format of the content, usually the file extension.
	 * @return   The ID or {@code DfId.DF_NULLID}
	 * @throws DfException
	 */
	public static IDfId getContentId(IDfSysObject sysObject, final String formatName) throws DfException {
		return getContentId(sysObject.getSession(), sysObject.getObjectId(), formatName);
	}

	/**
	 * Gets the content by format and page modifier.
	 * @param sysObject The sysObject.
	 * @param formatName The full format of the content, usually the file extension.
	 * @param pageNumber The page number of a page-based object.
	 * @param pageModifier The page modifier to query for; null or empty does not restrict the page modifier.
	 * @return  The ID or {@code DfId.DF_NULLID}
	 * @throws DfException
	 */
	public static IDfId getContentId(IDfSysObject sysObject, final String formatName, int pageNumber, final String pageModifier)
		throws DfException {
		return getContentId(sysObject.getSession(), sysObject.getObjectId(), formatName, pageNumber, pageModifier);
	}

	/**
	 * Gets the ID of the content by format and page modifier.
	 * @param session The session to use.
	 * @param objectId The sysObject ID.
	 * @param formatName The full format of the content, usually the file extension.
	 * @param pageNumber The page number of a page-based object.
	 * @param pageModifier The page modifier to query for; null or empty does not restrict the page modifier.
	 * @return  The ID or {@code DfId.DF_NULLID}
	 * @throws DfException
	 */
	public static IDfId getContentId(IDfSession session, final IDfId objectId, final String formatName,
			int pageNumber, String pageModifier) throws DfException {
		// Stays DF_NULLID when no row is found, so callers never get null back.
		IDfId result = DfId.DF_NULLID;
		StringBuffer dql = new StringBuffer(128);
		dql.append("select r_object_id, page_modifier from dmr_content where any parent_id = '");
		dql.append(objectId);
		dql.append("' and full_format = '");
		// String.valueOf turns a null format into the text "null" instead of throwing.
		dql.append(StringUtil.escapeQuote(String.valueOf(formatName)));
		dql.append("'");
		// Unlike getRenditionId, an empty modifier leaves the result unrestricted here; pageNumber
		// is never used.
		if ((pageModifier != null) && (pageModifier.length() != 0)) {
			dql.append(" and any page_modifier = '");
			dql.append(StringUtil.escapeQuote(pageModifier));
			dql.append("'");
		}
		// Only the first row is read, so the content with the lowest page_modifier is returned.
		dql.append(" order by page_modifier");
		IDfQuery query = new DfQuery();
		IDfCollection col = null;
		try {
			query.setDQL(dql.toString());
			col = query.execute(session, IDfQuery.DF_READ_QUERY);
			if (col.next()) {
				result = col.getId("r_object_id");
			}
		} finally {
			// The collection is closed even when execute or next throws.
			if (col != null) {
				col.close();
			}
		}
		return result;
	}
}
