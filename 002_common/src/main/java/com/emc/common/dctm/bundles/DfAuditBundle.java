package com.emc.common.dctm.bundles;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.queries.C6DqlManager;
import com.emc.common.dctm.queries.DqlManager;
import com.emc.common.dctm.utils.C6DfSessionUtil;

import java.util.Locale;

/**
 * The document bundle for audit.
 * <p>
 *
 */
public final class DfAuditBundle extends DfAbstractBundle
{
	/**
	 * Private constructor to avoid instances of this class.
	 */
	private DfAuditBundle()
	{
	}

	/**
	 * Load document bundle for audit.
	 * @param session The session for DQL execution.
	 * @return The document bundle for audit for given session
	 * @throws DfException
	 */
	public static IDfBundle getBundle(IDfSession session)
		throws DfException
	{
		// The session locale selects the cache entry and the label language.
		Locale locale = C6DfSessionUtil.getLocale(session);

		C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
		String dql = dqlManager.getAuditBundle();
		// There is no per-session clearCache here. An entry is dropped only when the complete
		// cache is cleared.
		return getBundle(session, dql, locale);
	}
	
}
