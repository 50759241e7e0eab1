package com.emc.common.java.cache;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.emc.common.java.xml.XmlCache;
import com.emc.common.java.xml.XmlDocument;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;

/**
 * Exposes the D2 caches.
 *
 */
public interface D2CacheManager
{

    /**
     * Initializes the configuration from the given XML document.
     *
     * @param d2Cfg
     */
    public void initConfigurationOnce(XmlDocument d2Cfg);
	
    /**
     * Returns the cache specified by name.
     * @param name
     * @return the Cache.
     */
    public Ehcache getCache(String name);

    
    /** 
     * Name of the cache manager module.
     */
    public final static String MODULE_NAME = "d2_cache_manager";
	
	/**
	 * Returns the object ids cache.
	 *
	 * @return
	 */
	public Ehcache getObjectIdsCache();
	
	/**
	 * Returns the object ids cache key
	 * 
	 * @param session
	 * @param type
	 * @param objectName
	 * @return
	 * @throws DfException
	 */
	public ObjectIdsCacheKey getObjectIdsCacheKey(IDfSession session, String type, String objectName) throws DfException;
	
	/**
	 * Returns the default cache to be used for storing files.
	 *
	 * @return the cache
	 */
	public Ehcache getFileCache();
	
	/**
	 * Returns the file cache for the given directory.
	 *
	 * @param directory
	 * @return the cache
	 */
	public Ehcache getFileCache(String directory);
	
	/**
	 * The inner Ehcache cache manager
	 *
	 * @return
	 */
	public CacheManager getCacheManager();
	
	/**
	 * The XML cache instance
	 *
	 * @return
	 */
	public XmlCache getXmlCache();
}
