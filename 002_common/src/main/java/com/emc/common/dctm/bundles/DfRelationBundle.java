package com.emc.common.dctm.bundles;

import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfRelationType;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfDocbaseConstants;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.emc.common.dctm.queries.C6DqlManager;
import com.emc.common.dctm.queries.DqlManager;
import com.emc.common.dctm.utils.C6DfSessionUtil;
import com.emc.common.java.utils.ClassUtil;

import java.util.Locale;

/**
 * The document bundle for relations.
 * <p>
 * 
 */
public final class DfRelationBundle extends DfAbstractBundle
{
	/**
	 * Private constructor to avoid instances of this class.
	 */
	private DfRelationBundle()
	{
	}
	
	/**
	 * Get the label for a relation type.
	 * @param relationType The relation type for which to get the label.
	 * @param attrName The attr name parent_child_label or child_parent_label.
	 * @return Returns the label for the relation type, accessed by attrName.
	 * @throws DfException
	 */
	private static String getRelationTypeLabel(IDfRelationType relationType, String attrName)
		throws DfException
	{
		// Picks a value of the form "lang=label". For values ["Parent", "en=Parent", "fr=Parent
		// FR"], a French locale gives "Parent FR". A locale with no match gives "Parent". No
		// values gives null.
		String result = null;
		Locale locale = C6DfSessionUtil.getLocale(relationType.getSession());
        String language = locale.getLanguage();

		// first derive the possible language prefixes:
		String defaultStartLanguage = Locale.ENGLISH.getLanguage() +"=";
		String startLanguage = language + "=";

		int count = relationType.getValueCount(attrName);
		for(int i=0; i<count; i++)
		{
			String tmpResult = relationType.getRepeatingString(attrName, i);

			if (i == 0)
			{
				result = tmpResult; // if not yet set anything else, use first entry
			}
			// An English entry replaces the first value, but a later exact match on the locale
			// language still wins and ends the loop.
			if (tmpResult.toLowerCase().startsWith(defaultStartLanguage))
			{
				result = tmpResult.substring(defaultStartLanguage.length());
			}
			if (tmpResult.toLowerCase().startsWith(startLanguage))
			{
				result = tmpResult.substring(startLanguage.length());
				break;
			}
		}
		return result;
	}


	/**
	 * Load document bundle for relations.
	 * @param session The session for DQL execution.
	 * @return The document bundle for relations for given session
	 * @throws DfException
	 */
	public static IDfBundle getBundle(IDfSession session)
		throws DfException
	{
		DfAbstractBundle result = null;
		Locale locale = C6DfSessionUtil.getLocale(session);
		// The key is docbase.locale without a class name, unlike the base getBundle. The session
		// must not be null here.
		StringBuffer key = new StringBuffer(session.getDocbaseName());
		key.append(SEPARATOR);
		key.append(locale);

		if (s_cache.containsKey(key.toString()))
		{
			result = (DfAbstractBundle)s_cache.get(key.toString());
		}
		else
		{
			// Create new Document Bundle instance
			result = new DfRelationBundle();
			// The custom bundle name comes from this class directly, not from the call stack.
			result.setCustomBundle(ClassUtil.getBaseClassName(DfRelationBundle.class), locale);

			C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
			String dql = dqlManager.getRelationBundle();
			IDfQuery query = new DfQuery();
			IDfCollection col = null;

			try
			{
				query.setDQL(dql);
				col = query.execute(session, IDfQuery.DF_READ_QUERY);

				while (col.next())
				{
					// The DQL must return r_object_id of relation type objects, and each one is
					// fetched separately.
					IDfId relationTypeId = col.getId(DfDocbaseConstants.R_OBJECT_ID);
					IDfRelationType relationType = (IDfRelationType)session.getObject(relationTypeId);
					String relationName = relationType.getRelationName();

					String parentChildLabel = getRelationTypeLabel(relationType, "parent_child_label");
					if (parentChildLabel != null)
					{
						// Keys take the form relationName.parent_child_label, and getLabel(prefix,
						// key) builds them the same way.
						String keyParentChildLabel = new StringBuilder().append(relationName).append(SEPARATOR).append("parent_child_label").toString();
						result.addLabel(keyParentChildLabel, parentChildLabel);
					}

					String childParentLabel = getRelationTypeLabel(relationType, "child_parent_label");
					if (childParentLabel != null)
					{
						String keyChildParentLabel = new StringBuilder().append(relationName).append(SEPARATOR).append("child_parent_label").toString();
						result.addLabel(keyChildParentLabel, childParentLabel);
					}
				}
				// Put the instance in the cache for later use
				s_cache.put(key.toString(), result);

			}
			finally
			{
				if (col != null)
				{
					col.close();
				}
			}
		}
		return result;
	}
}
