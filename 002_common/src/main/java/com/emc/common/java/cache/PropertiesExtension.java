/*
 * Carries the Properties configured for a cache extension so that decorators such as
 * ObjectIdsCache can read them through getProperties. It does no lifecycle work and always reports
 * itself alive.
 */
package com.emc.common.java.cache;

import java.util.Properties;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Status;
import net.sf.ehcache.extension.CacheExtension;

public class PropertiesExtension implements CacheExtension {

    private final Properties m_properties;

    /**
     * Cons.
     * 
     * @param properties
     * properties
     */
    public PropertiesExtension(Properties properties) {
        m_properties = properties;
    }

    /**{@inheritDoc} */
    @Override
    public void init() {

        /* Do nothing */
    }

    /**{@inheritDoc} */
    @Override
    public void dispose() throws CacheException {

        /* Do nothing */
    }

    /**{@inheritDoc} */
    @Override
    public CacheExtension clone(
            Ehcache cache) throws CloneNotSupportedException {

        // The clone shares the same Properties object rather than copying it, so both caches see
        // the same settings.
        return new PropertiesExtension(m_properties);
    }

    /**{@inheritDoc} */
    @Override
    public Status getStatus() {

        return Status.STATUS_ALIVE;
    }

    /**
     * Get properties.
     * 
     * @return the properties
     */
    public Properties getProperties() {

        return m_properties;
    }
}
