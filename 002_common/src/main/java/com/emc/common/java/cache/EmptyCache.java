/*
 * Wraps another Ehcache and forwards nearly every call to it unchanged, giving subclasses such as
 * FileCache a base where they override only the operations they need to change. The wrapped cache
 * is fixed at construction and shared by all methods through m_cache. Two convenience overloads,
 * put(Element) and removeAll(), and dispose are routed through this instead of the wrapped cache,
 * so a subclass override of put(Element, boolean) or removeAll(boolean) also covers those entry
 * points. Everything else, including putQuiet and every remove and removeQuiet method, goes
 * straight to the wrapped cache.
 */
package com.emc.common.java.cache;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.Statistics;
import net.sf.ehcache.Status;
import net.sf.ehcache.bootstrap.BootstrapCacheLoader;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.event.RegisteredEventListeners;
import net.sf.ehcache.exceptionhandler.CacheExceptionHandler;
import net.sf.ehcache.extension.CacheExtension;
import net.sf.ehcache.loader.CacheLoader;
import net.sf.ehcache.statistics.CacheUsageListener;
import net.sf.ehcache.statistics.LiveCacheStatistics;
import net.sf.ehcache.statistics.sampled.SampledCacheStatistics;

public class EmptyCache implements Ehcache {

    /**
     * Final and protected so a subclass can reach the wrapped cache directly: FileCache calls
     * m_cache.put and m_cache.removeAll after its own file handling, whereas calling this.put
     * there would re-enter its own override and recurse. A null is not checked, so with a null
     * cache every forwarding method throws NullPointerException.
     */
    protected final Ehcache m_cache;

    /**
     * Takes the cache to decorate; the wrapper holds no other state, so any behaviour beyond
     * forwarding comes only from subclass overrides.
     */
    public EmptyCache(Ehcache cache) {
        m_cache = cache;
    }

    /**
     * Calls made on the returned cache skip any subclass overrides, unlike calls made through
     * this.
     */
    protected Ehcache getCache() {
        return m_cache;
    }

    /**
     * Subclasses that need to act on every put override this two-argument form, since put(Element)
     * below funnels into it.
     */
    @Override
    public void put(Element element, boolean doNotNotifyCacheReplicators) throws IllegalArgumentException, IllegalStateException, CacheException {
        m_cache.put(element, doNotNotifyCacheReplicators);
    }

    /**
     * Not routed through put, so a subclass must override putQuiet separately to see quiet writes,
     * as FileCache does.
     */
    @Override
    public void putQuiet(Element element) throws IllegalArgumentException, IllegalStateException, CacheException {
        m_cache.putQuiet(element);
    }

    /**
     * Target of removeAll(), so a subclass override here also intercepts the no-argument form and
     * dispose.
     */
    @Override
    public void removeAll(boolean doNotNotifyCacheReplicators) throws IllegalStateException, CacheException {
        m_cache.removeAll(doNotNotifyCacheReplicators);
    }

    /**
     * Goes through this.put with false, so replicators are notified. Example: put(e) on a
     * FileCache runs FileCache.put(e, false), which deletes the old file if the value changed, and
     * only then reaches m_cache.put(e, false).
     */
    @Override
    public void put(Element element) throws IllegalArgumentException, IllegalStateException, CacheException {
        this.put(element, false);
    }

    /**
     * Routed through this.removeAll(false) for the same reason: on a FileCache the files of all
     * current keys are deleted before the wrapped cache is cleared.
     */
    @Override
    public void removeAll() throws IllegalStateException, CacheException {
        this.removeAll(false);
    }

    @Override
    public void bootstrap() {
        m_cache.bootstrap();
    }

    @Override
    public long calculateInMemorySize() throws IllegalStateException, CacheException {
        return m_cache.calculateInMemorySize();
    }

    @Override
    public void clearStatistics() {
        m_cache.clearStatistics();
    }

    /**
     * Empties the cache before disposing the wrapped one. The call goes through this.removeAll,
     * so a subclass override of removeAll also runs during dispose.
     */
    @Override
    public void dispose() throws IllegalStateException {
        this.removeAll();
        m_cache.dispose();
    }

    @Override
    public void evictExpiredElements() {
        m_cache.evictExpiredElements();
    }

    @Override
    public void flush() throws IllegalStateException, CacheException {
        m_cache.flush();
    }

    @Override
    public Element get(Serializable key) throws IllegalStateException, CacheException {
        return m_cache.get(key);
    }

    /**
     * FileCache.put calls this with the key of an incoming element to fetch the previous one; a
     * null result, as for a missing or expired entry, means no file is deleted at that point.
     */
    @Override
    public Element get(Object key) throws IllegalStateException, CacheException {
        return m_cache.get(key);
    }

    @Override
    public Map getAllWithLoader(Collection keys, Object loaderArgument) throws CacheException {
        return m_cache.getAllWithLoader(keys, loaderArgument);
    }

    @Override
    public float getAverageGetTime() {
        return m_cache.getAverageGetTime();
    }

    @Override
    public BootstrapCacheLoader getBootstrapCacheLoader() {
        return m_cache.getBootstrapCacheLoader();
    }

    @Override
    public CacheConfiguration getCacheConfiguration() {
        return m_cache.getCacheConfiguration();
    }

    @Override
    public RegisteredEventListeners getCacheEventNotificationService() {
        return m_cache.getCacheEventNotificationService();
    }

    @Override
    public CacheExceptionHandler getCacheExceptionHandler() {
        return m_cache.getCacheExceptionHandler();
    }

    @Override
    public CacheManager getCacheManager() {
        return m_cache.getCacheManager();
    }

    @Override
    public int getDiskStoreSize() throws IllegalStateException {
        return m_cache.getDiskStoreSize();
    }

    @Override
    public String getGuid() {
        return m_cache.getGuid();
    }

    @Override
    public Object getInternalContext() {
        return m_cache.getInternalContext();
    }

    /**
     * FileCache.removeAll iterates this list and looks up each key to find the file to delete
     * before clearing the wrapped cache.
     */
    @Override
    public List getKeys() throws IllegalStateException, CacheException {
        return m_cache.getKeys();
    }

    @Override
    public List getKeysNoDuplicateCheck() throws IllegalStateException {
        return m_cache.getKeysNoDuplicateCheck();
    }

    @Override
    public List getKeysWithExpiryCheck() throws IllegalStateException, CacheException {
        return m_cache.getKeysWithExpiryCheck();
    }

    @Override
    public LiveCacheStatistics getLiveCacheStatistics() throws IllegalStateException {
        return m_cache.getLiveCacheStatistics();
    }

    @Override
    public long getMemoryStoreSize() throws IllegalStateException {
        return m_cache.getMemoryStoreSize();
    }

    @Override
    public String getName() {
        return m_cache.getName();
    }

    @Override
    public Element getQuiet(Serializable key) throws IllegalStateException, CacheException {
        return m_cache.getQuiet(key);
    }

    @Override
    public Element getQuiet(Object key) throws IllegalStateException, CacheException {
        return m_cache.getQuiet(key);
    }

    @Override
    public List<CacheExtension> getRegisteredCacheExtensions() {
        return m_cache.getRegisteredCacheExtensions();
    }

    @Override
    public List<CacheLoader> getRegisteredCacheLoaders() {
        return m_cache.getRegisteredCacheLoaders();
    }

    @Override
    public SampledCacheStatistics getSampledCacheStatistics() {
        return m_cache.getSampledCacheStatistics();
    }

    @Override
    public int getSize() throws IllegalStateException, CacheException {
        return m_cache.getSize();
    }

    @Override
    public int getSizeBasedOnAccuracy(int statisticsAccuracy) throws IllegalArgumentException, IllegalStateException, CacheException {
        return m_cache.getSizeBasedOnAccuracy(statisticsAccuracy);
    }

    @Override
    public Statistics getStatistics() throws IllegalStateException {
        return m_cache.getStatistics();
    }

    @Override
    public int getStatisticsAccuracy() {
        return m_cache.getStatisticsAccuracy();
    }

    /**
     * FileCache.checkStatus compares this with Status.STATUS_ALIVE before removeAll and throws
     * IllegalStateException for any other status.
     */
    @Override
    public Status getStatus() {
        return m_cache.getStatus();
    }

    @Override
    public Element getWithLoader(Object key, CacheLoader loader, Object loaderArgument) throws CacheException {
        return m_cache.getWithLoader(key, loader, loaderArgument);
    }

    /**
     * Object.clone makes a shallow copy, so a clone shares the same wrapped cache through m_cache
     * instead of getting its own.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void initialise() {
        m_cache.initialise();
    }

    @Override
    public boolean isDisabled() {
        return m_cache.isDisabled();
    }

    @Override
    public boolean isElementInMemory(Serializable key) {
        return m_cache.isElementInMemory(key);
    }

    /**
     * FileCache checks this together with isElementOnDisk to tell whether a put replaces an
     * existing key.
     */
    @Override
    public boolean isElementInMemory(Object key) {
        return m_cache.isElementInMemory(key);
    }

    @Override
    public boolean isElementOnDisk(Serializable key) {
        return m_cache.isElementOnDisk(key);
    }

    @Override
    public boolean isElementOnDisk(Object key) {
        return m_cache.isElementOnDisk(key);
    }

    @Override
    public boolean isExpired(Element element) throws IllegalStateException, NullPointerException {
        return m_cache.isExpired(element);
    }

    @Override
    public boolean isKeyInCache(Object key) {
        return m_cache.isKeyInCache(key);
    }

    @Override
    public boolean isSampledStatisticsEnabled() {
        return m_cache.isSampledStatisticsEnabled();
    }

    @Override
    public boolean isStatisticsEnabled() {
        return m_cache.isStatisticsEnabled();
    }

    @Override
    public boolean isValueInCache(Object value) {
        return m_cache.isValueInCache(value);
    }

    @Override
    public void load(Object key) throws CacheException {
        m_cache.load(key);
    }

    @Override
    public void loadAll(Collection keys, Object argument) throws CacheException {
        m_cache.loadAll(keys, argument);
    }

    @Override
    public void registerCacheExtension(CacheExtension cacheExtension) {
        m_cache.registerCacheExtension(cacheExtension);
    }

    @Override
    public void registerCacheLoader(CacheLoader cacheLoader) {
        m_cache.registerCacheLoader(cacheLoader);
    }

    @Override
    public void registerCacheUsageListener(CacheUsageListener cacheUsageListener) throws IllegalStateException {
        m_cache.registerCacheUsageListener(cacheUsageListener);
    }

    @Override
    public boolean remove(Serializable key) throws IllegalStateException {
        return m_cache.remove(key);
    }

    /**
     * Removals go straight to the wrapped cache and FileCache does not override them, so a removed
     * element's file is deleted only by FileCacheListener.notifyElementRemoved where that listener
     * is registered.
     */
    @Override
    public boolean remove(Object key) throws IllegalStateException {
        return m_cache.remove(key);
    }

    @Override
    public boolean remove(Serializable key, boolean doNotNotifyCacheReplicators) throws IllegalStateException {
        return m_cache.remove(key, doNotNotifyCacheReplicators);
    }

    @Override
    public boolean remove(Object key, boolean doNotNotifyCacheReplicators) throws IllegalStateException {
        return m_cache.remove(key, doNotNotifyCacheReplicators);
    }

    public void removeCacheUsageListener(CacheUsageListener cacheUsageListener) throws IllegalStateException {
        m_cache.removeCacheUsageListener(cacheUsageListener);
    }

    @Override
    public boolean removeQuiet(Serializable key) throws IllegalStateException {
        return m_cache.removeQuiet(key);
    }

    @Override
    public boolean removeQuiet(Object key) throws IllegalStateException {
        return m_cache.removeQuiet(key);
    }

    @Override
    public void setBootstrapCacheLoader(BootstrapCacheLoader bootstrapCacheLoader) throws CacheException {
        m_cache.setBootstrapCacheLoader(bootstrapCacheLoader);
    }

    @Override
    public void setCacheExceptionHandler(CacheExceptionHandler cacheExceptionHandler) {
        m_cache.setCacheExceptionHandler(cacheExceptionHandler);
    }

    @Override
    public void setCacheManager(CacheManager cacheManager) {
        m_cache.setCacheManager(cacheManager);
    }

    @Override
    public void setDisabled(boolean disabled) {
        m_cache.setDisabled(disabled);
    }

    @Override
    public void setDiskStorePath(String diskStorePath) throws CacheException {
        m_cache.setDiskStorePath(diskStorePath);
    }

    @Override
    public void setName(String name) {
        m_cache.setName(name);
    }

    @Override
    public void setSampledStatisticsEnabled(boolean enableStatistics) {
        m_cache.setSampledStatisticsEnabled(enableStatistics);
    }

    @Override
    public void setStatisticsAccuracy(int statisticsAccuracy) {
        m_cache.setStatisticsAccuracy(statisticsAccuracy);
    }

    @Override
    public void setStatisticsEnabled(boolean enableStatistics) {
        m_cache.setStatisticsEnabled(enableStatistics);
    }

    @Override
    public void unregisterCacheExtension(CacheExtension cacheExtension) {
        m_cache.unregisterCacheExtension(cacheExtension);
    }

    @Override
    public void unregisterCacheLoader(CacheLoader cacheLoader) {
        m_cache.unregisterCacheLoader(cacheLoader);
    }

}
