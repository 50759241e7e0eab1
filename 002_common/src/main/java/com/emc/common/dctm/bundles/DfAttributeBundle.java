package com.emc.common.dctm.bundles;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.queries.C6DqlManager;
import com.emc.common.dctm.queries.DqlManager;
import com.emc.common.dctm.utils.C6DfSessionUtil;

import java.util.Locale;

/**
 * The document bundle for attributes.
 * <p>
 *
 */
public final class DfAttributeBundle extends DfAbstractBundle
{
	/**
	 * Private constructor to avoid instances of this class.
	 */
	private DfAttributeBundle()
	{
	}

	/**
	 * Load document bundle for attributes.
	 * @param session The session for DQL execution.
	 * @return The document bundle for attributes for given session
	 * @throws DfException
	 */
	public static IDfBundle getBundle(IDfSession session)
		throws DfException
	{
		// The session locale selects both the cache entry and the label language.
		Locale locale = C6DfSessionUtil.getLocale(session);

		C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
		String dql = dqlManager.getAttributeBundle();
		// The base getBundle takes the caller from the call stack, so it must be called directly
		// from this class.
		return getBundle(session, dql, locale);
	}
	
    /**
     * Load document bundle for attributes for the given locale without a session.
     * @return The document bundle for attributes for given locale
     * @throws DfException
     */
    public static IDfBundle getBundle(Locale locale) throws DfException
    {
        // Without a session no DQL runs. The bundle holds only custom bundle strings and is cached
        // under a key starting with '.'.
        return getBundle(null, null, locale);
    }

	/**
	 * Clear cache entry.
	 * @param session
	 * @throws DfException
	 */
	public static void clearCache(IDfSession session) throws DfException
	{
		Locale locale = C6DfSessionUtil.getLocale(session);
		// Uses the same session locale as getBundle, so the same cache key is removed.
		clearCache(session, locale);
	}
}
