package com.emc.common.dctm.bundles;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.queries.C6DqlManager;
import com.emc.common.dctm.queries.DqlManager;

/**
 * The document bundle for formats.
 * <p>
 *
 */
public final class DfFormatBundle extends DfAbstractBundle
{
	/**
	 * Private constructor to avoid instances of this class.
	 */
	private DfFormatBundle()
	{
	}

	/**
	 * Load document bundle for formats.
	 * @param session The session for DQL execution.
	 * @return The document bundle for formats for given session
	 * @throws DfException
	 */
	public static IDfBundle getBundle(IDfSession session)
		throws DfException
	{
		C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
		String dql = dqlManager.getFormatBundle();
		// A null locale gives one cache entry per docbase and caller, and the DQL runs without
		// dollar value replacement.
		return getBundle(session, dql, null);
	}

	/**
	 * Clear cache entry.
	 * @param session
	 * @throws DfException
	 */
	public static void clearCache(IDfSession session) throws DfException
	{
		// getBundle caches under a key without locale, so the same key is removed.
		clearCache(session, null);
	}
	
	/**
	 * Clears the cache entry and reloads the format bundle.
	 * @param session
	 * @throws DfException
	 */
	public static void refreshCache(IDfSession session) throws DfException
	{
		// Clearing first makes getBundle run the DQL again instead of returning the cached bundle.
		clearCache(session);
		getBundle(session);
	}

}
