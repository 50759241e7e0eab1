/*
 * Lets Ehcache configuration create a FileCacheListener; the properties are ignored and each call
 * returns a new listener.
 */
package com.emc.common.java.cache;

import java.util.Properties;

import net.sf.ehcache.event.CacheEventListener;
import net.sf.ehcache.event.CacheEventListenerFactory;

public class FileCacheListenerFactory extends CacheEventListenerFactory {
    @Override
    public CacheEventListener createCacheEventListener(Properties properties) {
        return new FileCacheListener();
    }
}
