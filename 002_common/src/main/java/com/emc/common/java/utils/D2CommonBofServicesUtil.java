package com.emc.common.java.utils;

import com.emc.common.java.cache.C6CacheManager;
import com.emc.common.java.cache.D2CacheManager;
import com.seldevia.fc.common.DfException;

import java.util.Locale;

import net.sf.ehcache.Ehcache;

/**
 * Entry to the shared services of the library: the cache manager.
 */
public class D2CommonBofServicesUtil
{
    /**
     * @return the cache manager
     */
    public static D2CacheManager getD2CacheManager()
    {
        return C6CacheManager.getInstance();
    }

    /**
     * @see C6CacheManager#isCacheInitialized(Ehcache)
     */
    public static boolean isCacheInitialized(final Ehcache cache) throws DfException
    {
        return C6CacheManager.isCacheInitialized(cache);
    }

    /**
     * @see C6CacheManager#isCacheInitialized(Ehcache, Locale)
     */
    public static boolean isCacheInitialized(final Ehcache cache, final Locale locale) throws DfException
    {
        return C6CacheManager.isCacheInitialized(cache, locale);
    }
}
