package com.emc.common.java.cache;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.exceptions.C6CacheManagerException;
import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.ClassUtil;
import com.emc.common.java.xml.XmlCache;
import com.emc.common.java.xml.XmlDocument;
import com.emc.common.java.xml.XmlNode;
import com.emc.common.java.xml.XmlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Status;

import org.slf4j.Logger;

/**
 * This class is the general cache manager Possible to use directly a cache within your own code, only decorated cache will be wrapped and the expected
 * methods fulfilled correctly.
 * 
 */
public class C6CacheManager implements D2CacheManager
{
	private static final Logger	LOG					= C6Logger.getAPILogger(C6CacheManager.class);
	private static C6CacheManager	s_singleton			= null;
	private static final String	D2_CACHE_CONFIG	= "d2-cache.xml";

	public static final String	FILE_CACHE			= "file-cache";
	public static final String	OBJECT_IDS_CACHE	= "object_ids-cache";

	private CacheManager		m_cacheManager;

	// loads the default configuration, overridden by a custom one at the classpath root
	private C6CacheManager ()
	{
		XmlDocument xmlConfig = null;
		try
		{
			// The default configuration lives next to this class in its package folder.
			final String resource = "/" + ClassUtil.getPackageName(getClass()).replace('.', '/') + "/" + D2_CACHE_CONFIG;
			final URL url = getClass().getResource(resource);
			LOG.debug("Default Url for {} is {}", D2_CACHE_CONFIG, url);

			xmlConfig = XmlUtil.loadFromURL(url);
		}
		catch (Exception ce)
		{
			LOG.warn("Your cache configuration does not exist, it is advised to make your own configuration '" + D2_CACHE_CONFIG + "', located in the classpath : {}", ce);
		}
		try
		{
			// An optional /d2-cache.xml at the classpath root overrides the default. Each of its
			// top-level nodes replaces the default's node of the same name, with cache nodes
			// matched by their name attribute. Nodes with no counterpart in the default are not
			// added.
			final URL url = getClass().getResource("/" + D2_CACHE_CONFIG);
			if (url != null)
			{
				LOG.debug("Custom Url for {} is {}", D2_CACHE_CONFIG, url);

				final XmlDocument xmlCustomConfig = XmlUtil.loadFromURL(url);

				// xmlConfig is null if the default failed to load. The resulting exception is
				// logged by the catch below.
				final XmlNode xmlRoot = xmlConfig.getRootXmlNode();
				final XmlNode xmlCustomRoot = xmlCustomConfig.getRootXmlNode();
				XmlNode xmlCustom;
				XmlNode xmlOrign;
				for (int i = 0; i < xmlCustomRoot.getChildNodeCount(); i++)
				{
					xmlCustom = xmlCustomRoot.getChildNode(i);
					if (xmlCustom.getName().equalsIgnoreCase("cache"))
					{
						final String name = xmlCustom.getStringAttribute("name");

						LOG.debug("Replace cache '{}' with custom", name);

						xmlOrign = xmlRoot.getFirstXmlNodeByAttribute("name", name);
						if (xmlOrign != null)
						{
							xmlOrign.replaceXmlNode(xmlCustom);
						}
					}
					else
					{
						final String name = xmlCustom.getName();

						LOG.debug("Replace node {} with custom", name);

						xmlOrign = xmlRoot.getFirstXmlNode(name);
						if (xmlOrign != null)
						{
							xmlOrign.replaceXmlNode(xmlCustom);
						}
					}
				}
			}
		}
		catch (Exception ce)
		{
			LOG.error("The default cache configuration '" + D2_CACHE_CONFIG + "' is nowhere to be found or might be impossible to load : {}", ce);
			LOG.warn("It is highly unadvised to use directly this configuration file, as it can be overwritten by the installation process.");
		}

		InputStream configInputStream = null;
		try
		{
			// With no configuration, or on CacheException, m_cacheManager stays null, so getCache
			// then returns null for every name.
			if (xmlConfig != null)
			{
				configInputStream = xmlConfig.getInputStream();
				m_cacheManager = new CacheManager(configInputStream);
			}
		}
		catch (CacheException e)
		{
			LOG.error("{}", e);
		}
		finally
		{
			if (configInputStream != null)
			{
				try
				{
					configInputStream.close();
				}
				catch (IOException e)
				{
					LOG.error("{}", e);
				}
			}
		}
	}

	// singleton
	public static synchronized C6CacheManager getInstance ()
	{
		if (s_singleton == null)
		{
			s_singleton = new C6CacheManager();
		}
		return s_singleton;
	}

	// Getters

	/**
	 * This method permits to retrieve the asked cache configuration
	 * 
	 * @param configurationName
	 *            : the name of the cache which has to be retrieved
	 * @return a non-decorated cache, which has to be initialized properly (cast into the right type for example)
	 */
	public Ehcache getCache (final String configurationName)
	{
		Ehcache cache = null;
		if (m_cacheManager != null)
		{
			cache = m_cacheManager.getEhcache(configurationName);
		}
		return cache;
	}

	/**
	 * This method permits to retrieve the ObjectId cache
	 * 
	 * @return the initialized ObjectId cache or null if the initialization no worked
	 */
	public Ehcache getObjectIdsCache ()
	{
		final Ehcache cache = getCache(OBJECT_IDS_CACHE);
		// The cache is registered again under the decorator, and is then looked up anew so the
		// returned instance is the decorated one. A cache decorated by an earlier call is kept.
		if (cache != null && !(cache instanceof ObjectIdsCache))
			m_cacheManager.replaceCacheWithDecoratedCache(cache, new ObjectIdsCache(cache));
		return getCache(OBJECT_IDS_CACHE);
	}

	/**
	 * This method permits to retrieve by default the FileCache
	 * 
	 * @return the initialized file cache or null if the initialization no worked
	 */
	public Ehcache getFileCache ()
	{
		return getFileCache(FILE_CACHE);
	}

	/**
	 * This method permits to retrieve the asked FileCache
	 * 
	 * @param configurationName
	 *            : the name of the cache which has to be retrieved
	 * @return the initialized file cache or null if the initialization no worked
	 */
	public Ehcache getFileCache (final String configurationName)
	{
		final Ehcache cache = getCache(configurationName);
		if (cache != null && !(cache instanceof FileCache))
			m_cacheManager.replaceCacheWithDecoratedCache(cache, new FileCache(cache));
		return getCache(configurationName);
	}

	// utility methods

	/**
	 * @see #isCacheInitialized(Ehcache, Locale)
	 */
	public static boolean isCacheInitialized (final Ehcache cache) throws DfException
	{
		// The locale is used only for the exception message.
		return isCacheInitialized(cache, Locale.ENGLISH);
	}

	/**
	 * This method tests whether the cache is null, and if not disabled or defective
	 * 
	 * @param cache
	 *            : the cache which has to be tested
	 * @return true if the cache is ready to be used, else false if the cache has been disabled by the configuration
	 * @throws DfException
	 *             if the cache is null or defective
	 */
	public static boolean isCacheInitialized (final Ehcache cache, final Locale locale) throws DfException
	{
		// A null cache or one that is not alive throws, a disabled cache returns false with a
		// warning, and otherwise the result is true. Disabled is checked before status.
		boolean isInitalized = true;

		if (cache == null)
		{
			throw new C6CacheManagerException(locale);
		}
		else if (cache.isDisabled())
		{
			LOG.warn("Cache {} could not be used, it has been disabled", cache.getName());
			isInitalized = false;
		}
		else if (cache.getStatus().equals(Status.STATUS_ALIVE) == false)
		{
			LOG.error("Cache {} could not be used, its status is {}", cache.getName(), cache.getStatus().toString());
			throw new C6CacheManagerException(locale);
		}

		return isInitalized;
	}

	public CacheManager getCacheManager ()
	{
		return m_cacheManager;
	}

	/**
	 * Builds the caches from the given configuration when no configuration could be loaded before.
	 */
	public void initConfigurationOnce (final XmlDocument d2Cfg)
	{
		if (m_cacheManager == null)
		{
			m_cacheManager = new CacheManager(d2Cfg.getInputStream());
		}
	}

	public ObjectIdsCacheKey getObjectIdsCacheKey (final IDfSession session, final String type, final String objectName) throws DfException
	{
		return ObjectIdsCache.getKey(session, type, objectName);
	}

	public XmlCache getXmlCache ()
	{
		// XmlCache keeps its entries in the xml-cache: every instance reads the same cache
		return new XmlCache();
	}
}
