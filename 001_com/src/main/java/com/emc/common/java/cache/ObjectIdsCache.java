package com.emc.common.java.cache;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Element;

/**
 * Cache for the repository ids resulting from a specific DQL query.
 * 
 *
 */
public interface ObjectIdsCache
{
	/**
	 * Puts an element into the cache.
	 */
	public void put(Element element) throws IllegalArgumentException, IllegalStateException, CacheException;
}
