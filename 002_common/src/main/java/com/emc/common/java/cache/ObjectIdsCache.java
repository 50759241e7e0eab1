/*
 * Filters what gets cached. On construction it reads the comma-separated "type" property of every
 * PropertiesExtension registered on the wrapped cache into one set of object type names. Its put
 * then passes an element to the wrapped cache only when that element's Key has an object type in
 * the set, and drops the rest without error. Keys identify an object by repository name, type and
 * an optional name, and they compare by that joined text.
 */
package com.emc.common.java.cache;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.StringUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.extension.CacheExtension;

import org.slf4j.Logger;

/**
 * Cache decorator that only stores elements whose key object type is listed in the "type" property of a registered
 * {@link PropertiesExtension}.
 * 
 * @see PropertiesExtension
 * @see PropertiesExtensionFactory
 * @see CacheExtension
 */
public class ObjectIdsCache extends EmptyCache implements Ehcache {
    static final Logger LOG        = C6Logger.getAPILogger(ObjectIdsCache.class.getName());
    /**
     * Holds the union of types from all matching extensions. It stays empty when no
     * PropertiesExtension is registered, and then put stores nothing.
     */
    private final Set<String>                           m_objectTypeSet = new HashSet<String>();

    public ObjectIdsCache(Ehcache cache) throws CacheException {
        super(cache);
        LOG.debug("Decoration of {} with ObjectIdsCache", cache.getName());
        List<CacheExtension> extensionsList = cache.getRegisteredCacheExtensions();
        for (CacheExtension extension : extensionsList) {
            if (extension instanceof PropertiesExtension) {
                PropertiesExtension propertiesExtension = (PropertiesExtension) extension;
                Properties properties = propertiesExtension.getProperties();
                // A value such as "typeA,typeB" becomes two separate entries in the set.
                String value = (String) properties.get("type");
                m_objectTypeSet.addAll(StringUtil.split(value, ','));
                LOG.debug("Object ids cache manages type : {}", m_objectTypeSet);
            }
        }
    }

    protected ObjectIdsCache() {
        super(null);
    }

    public static Key getKey(
            IDfSession session,
            String objectType,
            String objectName) throws DfException {
        // Key is an inner class, so creating one needs an enclosing instance, and this throwaway
        // cache without a wrapped cache provides it.
        ObjectIdsCache cache = new ObjectIdsCache();
        return cache.new Key(session, objectType, objectName);
    }

    /**{@inheritDoc} */
    @Override
    public void put(Element element) throws IllegalArgumentException, IllegalStateException, CacheException {

        // Keys must be Key instances, because any other key type fails this cast.
        Key key = (Key)element.getKey();
        if (m_objectTypeSet.contains(key.getObjectType())) super.put(element);
    }

    public class Key implements Serializable, ObjectIdsCacheKey {
        private final String m_docbase;
        private final String m_objectType;
        private final String m_objectName;

        public Key (
                IDfSession session,
                String objectType,
                String objectName) throws DfException {
            // Only the repository name is kept from the session, so keys built from different
            // sessions on the same repository are equal.
            this.m_docbase = session.getDocbaseName();
            this.m_objectType = objectType;
            this.m_objectName = objectName;
        }

        public String getObjectType() {
            return m_objectType;
        }

        @Override
        public int hashCode() {
            // Hash and equality both go through toString, so two keys match exactly when their
            // repository, type and name text match.
            return this.toString().hashCode();
        }

        @Override
        public boolean equals(Object key) {
            return this.toString().equals(key.toString());
        }

        @Override
        public String toString() {

            // For repository "r", type "t" and name "n" this yields "r:t:n", and with a null name
            // it yields "r:t".
            StringBuffer result = new StringBuffer();
            result.append(m_docbase);
            result.append(':');
            result.append(m_objectType);
            if (m_objectName != null) {
                result.append(':');
                result.append(m_objectName);
            }

            return result.toString();
        }
    }
}
