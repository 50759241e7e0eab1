package com.emc.common.java.cache;

import com.emc.common.dctm.logs.C6Logger;

import java.util.Iterator;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.Status;

import org.slf4j.Logger;

/**
 * Wrapper for caches whose elements each have a file, deleted through CacheUtil.deleteFile. Here a
 * file goes when its element's value is replaced or the whole cache is cleared; eviction, expiry
 * and single removal are left to FileCacheListener.
 */
public class FileCache extends EmptyCache implements Ehcache {
    private final static Logger LOG = C6Logger.getAPILogger(FileCache.class.getName());

    public FileCache(Ehcache cache) throws CacheException {
        super(cache);
        LOG.debug("Decoration of {} with {}", cache.getName(), this.getClass().getName());
    }

    /**
     * Only removeAll calls this; the put methods run whatever the status.
     */
    private void checkStatus() throws IllegalStateException {
        if (!this.getStatus().equals(Status.STATUS_ALIVE))
            throw new IllegalStateException("The " + this.getCacheConfiguration().getName() + " Cache is not alive.");
    }

    @Override
    public void put(Element element, boolean doNotNotifyCacheReplicators) throws IllegalArgumentException, IllegalStateException, CacheException {
        // eviction and expiration are handled in FileCacheListener;
        // here the file of an element replaced by a different value is deleted
        if (element != null && element.getObjectKey() != null) {
            Object key = element.getObjectKey();
            boolean elementExists = this.isElementInMemory(key) || this.isElementOnDisk(key);
            if (elementExists) {
                LOG.debug("Element '{}' in {} is being updated", element.getValue(), this.getName());
                Element elementToUpdate = this.get(key);
                // An equal value keeps its file, since the new element still refers to it. Only a
                // changed value deletes the old file before overwrite. An expired element (get gives
                // null) already had its file deleted by FileCacheListener.
                if (elementToUpdate != null && !elementToUpdate.getValue().equals(element.getValue()))
                    CacheUtil.deleteFile(elementToUpdate); // Deletion of the redundant file
            }
            // Reached only for a non-null element with a non-null key; otherwise nothing is stored
            // and no exception is thrown.
            m_cache.put(element, doNotNotifyCacheReplicators);
        }
    }

    @Override
    public void putQuiet(Element element) throws IllegalArgumentException, IllegalStateException, CacheException {
        if (element != null && element.getObjectKey() != null) {
            Object key = element.getObjectKey();
            boolean elementExists = this.isElementInMemory(key) || this.isElementOnDisk(key);
            if (elementExists) {
                LOG.debug("Element '{}' in {} is being updated quietly", element.getValue(), this.getName());
                Element elementToUpdate = this.get(key);
                if (elementToUpdate != null && !elementToUpdate.getValue().equals(element.getValue()))
                    CacheUtil.deleteFile(elementToUpdate); // Deletion of the redundant file
            }
            m_cache.putQuiet(element);
        }
    }

    @Override
    public void removeAll(boolean doNotNotifyCacheReplicators) throws IllegalStateException, CacheException {
        this.checkStatus();
        LOG.debug("All elements in {} are being removed", this.getName());
        // Files are deleted here, before the wrapped removeAll, because
        // FileCacheListener.notifyRemoveAll only logs.
        Iterator iterator = this.getKeys().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Element element = this.get(key);
            CacheUtil.deleteFile(element);
        }
        m_cache.removeAll(doNotNotifyCacheReplicators);
    }
}
