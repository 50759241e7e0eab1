/*
 * Hands out parsed XML documents for repository objects, caching each parse in the "xml-cache"
 * Ehcache region under the object's id. A cached entry is reused only while its stored contents id
 * equals the object's current one; otherwise the content is parsed again and the entry replaced.
 * Both paths return a clone, so edits by callers never reach the cached document.
 */
package com.emc.common.java.xml;

import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.cache.C6CacheManager;

import java.io.IOException;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

import org.slf4j.Logger;
import org.xml.sax.SAXException;

public final class XmlCache {

	// logging
	private static final Logger LOG = C6Logger.getAPILogger(XmlCache.class.getName());

	private static final String XML_CACHE = "xml-cache";
	private static Ehcache s_cache = initCache();

	/**
	 * A DfException from the lookup is only logged, and s_cache is returned as it stands, possibly
	 * null.
	 */
	private static Ehcache initCache() {
		try {
            if (s_cache == null) {
                s_cache = C6CacheManager.getInstance().getCache(XML_CACHE);
            }
            isCacheEnabled();
        }
        catch (DfException e) {
            LOG.error(e.getMessage());
        }
		return s_cache;
	}

	private static boolean isCacheEnabled()
	throws DfException {
	    // Checked before each cache access, so an uninitialized cache is bypassed and every call
	    // parses afresh.
	    return C6CacheManager.isCacheInitialized(s_cache);
	}

	public static XmlDocument getXmlDocument(IDfSysObject sysObject)
	throws DfException, IOException, SAXException {
		// get cache value
		XmlDocument result = null;
		// Objects with no content yield null without touching the cache.
		if (sysObject.getContentSize() > 0) {
			String key = sysObject.getObjectId().toString();
			// An entry can expire or be evicted after isKeyInCache, so get is checked for null.
			Element element = (isCacheEnabled() && s_cache.isKeyInCache(key)) ? s_cache.get(key) : null;
			if (element != null) {
				XmlCacheValue value = (XmlCacheValue) element.getObjectValue();
				if (value.getContentsId().equals(sysObject.getContentsId())) {
					result = value.getXmlDocument();
				}
			}

			// generate value if required
			if (result == null) {
				XmlCacheValue value = new XmlCacheValue(sysObject);
				if (isCacheEnabled()) {
				    s_cache.put(new Element(key, value));
				}
				result = value.getXmlDocument();
			}
		}
		return result;
	}


}
