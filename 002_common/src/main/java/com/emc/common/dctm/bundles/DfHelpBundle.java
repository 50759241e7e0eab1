package com.emc.common.dctm.bundles;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.queries.C6DqlManager;
import com.emc.common.dctm.queries.DqlManager;
import com.emc.common.dctm.utils.C6DfSessionUtil;

import java.util.Locale;

/**
 * The document bundle for help.
 * <p>
 *
 */
public final class DfHelpBundle extends DfAbstractBundle
{
	/**
	 * Private constructor to avoid instances of this class.
	 */
	private DfHelpBundle()
	{
	}

	/**
	 * Load document bundle for help.
	 * @param session The session for DQL execution.
	 * @return The document bundle for help for given session
	 * @throws DfException
	 */
	public static IDfBundle getBundle(IDfSession session)
		throws DfException
	{
		// The session locale selects the cache entry and the label language.
		Locale locale = C6DfSessionUtil.getLocale(session);

		C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
		String dql = dqlManager.getHelpBundle();
		// Must be called directly from this class, because the base method takes the caller from
		// the call stack.
		return getBundle(session, dql, locale);
	}

	/**
	 * Clear cache entry.
	 * @param session
	 * @throws DfException
	 */
	public static void clearCache(IDfSession session) throws DfException
	{
		Locale locale = C6DfSessionUtil.getLocale(session);
		// Uses the same session locale as getBundle, so the matching cache key is removed.
		clearCache(session, locale);
	}
}
