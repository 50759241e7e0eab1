package com.emc.common.dctm.bundles;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.queries.C6DqlManager;
import com.emc.common.dctm.queries.DqlManager;

/**
 * The document bundle for policies.
 * <p>
 *
 */
public final class DfPolicyBundle extends DfAbstractBundle
{
	/**
	 * Private constructor to avoid instances of this class.
	 */
	private DfPolicyBundle()
	{
	}

	/**
	 * Load document bundle for policies.
	 * @param session The session for DQL execution.
	 * @return The document bundle for policies for given session
	 * @throws DfException
	 */
	public static IDfBundle getBundle(IDfSession session)
		throws DfException
	{
		// Policies are loaded with a null locale, so there is one cache entry per docbase and
		// caller.
		C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
		String dql = dqlManager.getPolicyBundle();
		// The DQL runs as given, without dollar value replacement.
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
}
