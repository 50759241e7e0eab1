package com.emc.common.java.cache;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Element;

/**
 * Cache holding files.
 *
 */
public interface FileCache
{
	/**
	 * Puts an element into the cache.
	 */
	public void put(Element element, boolean ignoreLockAcquisition) throws IllegalArgumentException, IllegalStateException, CacheException;

	/**
	 * Puts an element into the cache without notifying listeners.
	 */
	public void putQuiet(Element element) throws IllegalArgumentException, IllegalStateException, CacheException;
	
	/**
	 * Remove all Elements from the Cache
	 * @param memoryOnly whether to remove Elements from the MemoryStore only
	 * 
	 * @throws IllegalStateException if the cache has been disposed
	 */
	void removeAll(boolean memoryOnly) throws IllegalStateException;
}
