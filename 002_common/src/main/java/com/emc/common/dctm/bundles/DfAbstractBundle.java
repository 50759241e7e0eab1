package com.emc.common.dctm.bundles;

import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.utils.DfUtilEx;
import com.emc.common.java.bundles.MultiResourceBundle;
import com.emc.common.java.utils.ClassUtil;

import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base Class for Document Bundles.
 * Document Bundles are based upon docbase objects instead
 * of Properties Files.
 * This implementation uses properties to store the localized strings.
 * <p>
 * 
 */
public class DfAbstractBundle implements IDfBundle
{
	/**
	 * Internal cache for Document Bundles. 
	 * Caching is used because the contents are loaded from the docbase
	 * by a DQL query instead of resource bundle files.
	 */
	protected static Map<String, IDfBundle>                     s_cache = Collections.synchronizedMap(new HashMap<String, IDfBundle>());
	/**
	 * Joins the cache key parts and prefixed property names. A cache key has the form docbase,
	 * '.', calling base class name, then optionally '.' and the locale. Without a session the key
	 * starts with '.'.
	 */
	protected static final char SEPARATOR = '.';
	static protected Logger LOG = LoggerFactory.getLogger(DfAbstractBundle.class);

	protected static final int BUFFER_SIZE = 10240;
	/**
	 * Internal storage for the labels loaded from the docbase.
	 */
	private final Properties   m_properties = new Properties();
	/**
	 * Custom resource bundle for the locale, may be null.
	 */
	protected MultiResourceBundle m_customBundle;

	/**
	 * Protected Constructor to prevent creation of instances.
	 */
	protected DfAbstractBundle()
	{
		// nothing to do here
	}

	/**
	 * Generic get instance method for Document Bundles. This method uses 
	 * the specified DQL to load the contents of the Document Bundle and uses a
	 * session to execute the DQL.
	 * @param session The session to execute the DQL - may be null.
	 * @param dql The DQL to load the contents of the Document Bundle.
	 * @param locale The locale to be used for the Document Bundle - may be null
	 * @return The loaded Document Bundle
	 * @throws DfException
	 */
	static IDfBundle getBundle(IDfSession session, String dql, Locale locale) throws DfException
	{
		IDfBundle result = null;
		StringBuffer key = new StringBuffer();
		if (session != null)
		{
			key.append(session.getDocbaseName());
		}
		key.append(SEPARATOR);
		// The key depends on the caller found on the call stack, so each subclass calling through
		// here gets its own cache entry.
		key.append(ClassUtil.getCallingBaseClassName()); // Get the calling class from call stack
		if (locale != null)
		{
			key.append(SEPARATOR);
			key.append(locale);
		}

		// On a cache hit the DQL argument is ignored, and the bundle from the first load is
		// returned.
		if (s_cache.containsKey(key.toString()))
		{
			result = s_cache.get(key.toString());
		}
		else
		{
			// Create new Document Bundle instance
			result = new DfAbstractBundle();
			((DfAbstractBundle) result).setCustomBundle(ClassUtil.getCallingBaseClassName(), locale);

			// Without a session no DQL runs, and the bundle serves only custom bundle strings.
			if (session != null)
			{
				DfAbstractBundle abstractBundle = (DfAbstractBundle) result;
				if (locale != null)
				{
					// Replace the dollar values with the English language before executing the DQL
					String tmpDql = DfUtilEx.replaceDollarValue(dql, Locale.ENGLISH.getLanguage(), true);
					// English is loaded first and the locale language is loaded second into the
					// same Properties. Locale labels overwrite English ones, and English stays as
					// the fallback for keys the locale lacks.
					abstractBundle.loadProperties(session, tmpDql);

					// Skips the second query when the locale is already English.
					if (!locale.getLanguage().equals(Locale.ENGLISH.getLanguage()))
					{
						// Replace the dollar values with the locale language before executing the DQL
						tmpDql = DfUtilEx.replaceDollarValue(dql, locale.getLanguage(), true);
						abstractBundle.loadProperties(session, tmpDql);
					}
				}
				else
				{
					// With a null locale the DQL is executed as given, with no dollar value
					// replacement.
					abstractBundle.loadProperties(session, dql);
				}
			}
			// Store the instance in the cache for later use
			s_cache.put(key.toString(), result);
		}
		return result;
	}

	/**
	 * Load custom bundle for string.
	 * @param baseName A custom name to distinguish between different sources.
	 * @param locale The locale for the custom bundle to be used. If <code>null</code>, the system DEFAULT locale is used.
	 */
	protected void setCustomBundle(String baseName, Locale locale)
	{
		try
		{
			if(locale == null)
			{
				m_customBundle = MultiResourceBundle.getBundle("strings.bundles." + baseName);
			}
			else
			{
				m_customBundle = MultiResourceBundle.getBundle("strings.bundles." + baseName, locale);
			}
		}
		catch (MissingResourceException e)
		{
			// We can ignore this, because no custom bundle is available
		}
	}

	/**
	 * Loads all properties from the result set returned
	 * by the specified query.
	 * @param session The session to execute the specified DQL.
	 * @param dql The DQL to load the properties.
	 * @throws DfException When there was an error.
	 */
	private void loadProperties(IDfSession session, String dql) throws DfException
	{
		IDfQuery query = new DfQuery();
		IDfCollection col = null;
		
		boolean isPrivateSession = false;
		IDfSession newSession = session;

		try
		{
			
			// On Oracle the query runs on a new session from the caller's session manager, which
			// is released in finally. Other DBMS use the caller's session.
			if( session.getDBMSName().equalsIgnoreCase("oracle"))
			{

				LOG.debug("Session isTransactionActive: " + session.isTransactionActive() + "");
				LOG.debug("SessionManager isTransactionActive: " + session.getSessionManager().isTransactionActive() + "");
				newSession = session.getSessionManager().newSession(session.getDocbaseName());
				isPrivateSession = true;
				LOG.debug("Load Properties is using private session for Oracle DB {}", newSession);
			}
			// Execute the specified DQL to load the properties
			query.setDQL(dql);
			col = query.execute(newSession, IDfQuery.DF_READ_QUERY);
			while (col.next())
			{
				// Fill result properties
				String  name      = col.getString("name");
				String  label     = col.getString("label");
				// The DQL must return "name" and "label" columns. Rows with an empty label, or a
				// label equal to the name, add nothing.
				if (label != null && label.length() != 0 && !name.equals(label))
				{
					// Check if we need to prepend the property with a prefix
					if (col.hasAttr("prefix"))
					{
						String prefix = col.getString("prefix");
						StringBuffer tmpName = new StringBuffer(prefix);
						tmpName.append(SEPARATOR);
						tmpName.append(name);
						name = tmpName.toString();
					}
					// A later row or a later query with the same key overwrites the earlier value.
					m_properties.put(name, label);
				}
			}
		}
		finally
		{
			if (col != null)
			{
				col.close();
			}

			// Only the session created above is released. The caller's session stays open.
			if (isPrivateSession)
			{
				LOG.debug("Load Properties is releasing private session for Oracle DB {}", newSession);
				newSession.getSessionManager().release(newSession);
			}
		}
	}

	/**
	 * Special function to add values to the property bundle.
	 * Used by relation bundles, because labels do not have an name.
	 * @param key Key for added value.
	 * @param value Value for key.
	 */
	protected void addLabel(String key, String value)
	{
		m_properties.put(key, value);
	}

	@Override
	public String getLabel(String prefix, String key, String defaultValue)
	{
		// Builds the key as prefix.key, matching the names produced by loadProperties and
		// addLabel.
		StringBuffer propertyName = new StringBuffer(prefix);
		propertyName.append(SEPARATOR);
		propertyName.append(key);
		return getLabel(propertyName.toString(), defaultValue);
	}

	@Override
	public String getLabel(String propertyName, String defaultValue)
	{
		String result;
		// Lookup order is custom bundle, then loaded properties, then defaultValue.
		if (m_customBundle == null)
		{
			// If no bundle available, fallback to store properties for backward compatibility
			result = m_properties.getProperty(propertyName, defaultValue);
		}
		else
		{
			try
			{
				// If bundle available, first look into this one
				result = m_customBundle.getString(propertyName);
			}
			catch (MissingResourceException e)
			{
				// And as fallback use internal properties
				result = m_properties.getProperty(propertyName, defaultValue);
			}
		}
		return result;
	}

	/**
	 * Clear cache entry for the calling class using the 
	 * specified session and locale.
	 * @param session The session of the cached bundle.
	 * @param locale The locale of the cached bundle - may be null.
	 * @throws DfException
	 */
	static void clearCache(IDfSession session, Locale locale)
		throws DfException
	{
		StringBuffer key = new StringBuffer();
		if (session != null)
		{
			key.append(session.getDocbaseName());
		}
		key.append(SEPARATOR);
		key.append(ClassUtil.getCallingBaseClassName()); // Get the calling class from call stack
		if (locale != null)
		{
			key.append(SEPARATOR);
			key.append(locale);
		}

		// Only entries for a non-null session are removed.
		if (session != null && s_cache != null
			&& !s_cache.isEmpty() && s_cache.containsKey(key.toString())
		)
		{
			s_cache.remove(key.toString());
		}
	}

	/**
	 * Clear the complete cache.
	 */
	static void clearCache()
	{
		if (s_cache != null && !s_cache.isEmpty())
		{
			s_cache.clear();
		}
	}
	
	/**
	 * Get all properties of bundle with a case insensitive key comparison.
	 * @return Returns a sorted Map with case insensitive keys.
	 */
	@Override
	public Map<String, String> getProperties()
	{
		// Keys that differ only in case collapse into one entry.
		Map<String, String> result = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		Iterator iterator = m_properties.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry e = (Map.Entry)iterator.next();
			result.put(e.getKey().toString(), e.getValue().toString());
		}
		
		return result;
	}
	
	/**
	 * Print the sorted Properties Bundle content to standard output.
	 * @param outputStream not used
	 */
	@Override
	public void store(FileOutputStream outputStream)
	{
		// The outputStream argument is not used. Output always goes to standard output.
		Map<String, String> sortedProperties = getProperties();
		Iterator iterator = sortedProperties.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry e = (Map.Entry)iterator.next();
			System.out.println (e.getKey().toString() + "=" + e.getValue().toString());
		}

	}

}
