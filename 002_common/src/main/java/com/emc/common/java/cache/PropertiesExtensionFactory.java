/*
 * Ehcache calls this for each configured extension, and it wraps the configured properties where
 * ObjectIdsCache can find its "type" list.
 */
package com.emc.common.java.cache;

import java.util.Properties;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.extension.CacheExtension;
import net.sf.ehcache.extension.CacheExtensionFactory;

public class PropertiesExtensionFactory extends CacheExtensionFactory {

    /**{@inheritDoc} */
    @Override
    public CacheExtension createCacheExtension(
            Ehcache cache, Properties properties) {

        return new PropertiesExtension(properties);
    }
}
