/*
 * Deletes the file tied to a cache element when the cache evicts, expires or removes that element,
 * by passing the element to CacheUtil.deleteFile; puts, updates, full clears and disposal are only
 * logged. It complements FileCache, which handles the files of replaced values and of removeAll
 * itself, and it holds no state, so clone simply returns a new instance.
 */
package com.emc.common.java.cache;

import com.emc.common.dctm.logs.C6Logger;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.event.CacheEventListener;

import org.slf4j.Logger;

public class FileCacheListener implements CacheEventListener {
    private static Logger LOG = C6Logger.getAPILogger(FileCacheListener.class.getName());


    @Override
    public void notifyElementEvicted(Ehcache cache, Element element) {
        LOG.debug("Eviction of the element '{}' in {}", element.getValue(), cache.getName());
        CacheUtil.deleteFile(element);
    }

    @Override
    public void notifyElementExpired(Ehcache cache, Element element) {
        LOG.debug("Expiration of the element '{}' in {}", element.getValue(), cache.getName());
        CacheUtil.deleteFile(element);
    }

    @Override
    public void notifyElementPut(Ehcache cache, Element element) throws CacheException {
        LOG.debug("Put of the element '{}' in {}", element.getValue(), cache.getName());
    }

    @Override
    public void notifyElementRemoved(Ehcache cache, Element element) throws CacheException {
        LOG.debug("Removal of the element '{}' in {}", element.getValue(), cache.getName());
        CacheUtil.deleteFile(element);
    }

    @Override
    public void notifyElementUpdated(Ehcache cache, Element element) throws CacheException {
        LOG.debug("Update of the element '{}' in {}", element.getValue(), cache.getName());
    }

    /**
     * No deletion here: FileCache.removeAll deletes each element's file before it clears the
     * wrapped cache.
     */
    @Override
    public void notifyRemoveAll(Ehcache cache) {
        LOG.debug("Full removal of elements in {}", cache.getName());
    }

    @Override
    public void dispose() {
        LOG.debug("Disposal of the cache");
    }

    /**
     * The copy from super.clone is discarded; with no instance state a fresh listener behaves the
     * same.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        LOG.debug("Cloning of the listener");
        super.clone();
        return new FileCacheListener();
    }
}
