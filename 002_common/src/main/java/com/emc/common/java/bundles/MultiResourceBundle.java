package com.emc.common.java.bundles;

import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.ResourceUtil;
import com.emc.common.java.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;

/**
 * <pre>
 * This class is similar to ResourceBundle but with the following differences:
 * - Can read properties from multi properties files with the same base name
 * - Can gather all properties files of a package into one bundle
 * - Can add all key values of a map to a bundle
 * - Falls back to the English bundle for missing keys
 * </pre>
 *
 */
public final class MultiResourceBundle
{
	private static final Logger		        LOG						= C6Logger.getAPILogger(MultiResourceBundle.class.getName());
	private static Map<String, MultiResourceBundle>	s_cache					= Collections.synchronizedMap(new HashMap<String, MultiResourceBundle>());
	/**
	 * Group 1 is lazy and \w includes '_', so up to two trailing "_xx" parts are stripped when
	 * present and kept otherwise: "msg_fr_ca.properties" gives "msg", while "msg_en_u.properties"
	 * gives "msg_en_u".
	 */
	private static final Pattern			REGEX_PROPERTIES		= Pattern.compile("([\\w\\.]+?)(_[a-z]{2,2}){0,2}\\.properties", Pattern.CASE_INSENSITIVE);

	private final String		m_baseName;
	private final Properties	m_properties;
	private final Locale		m_locale;

	/**
	 * Constructor with empty properties and no base name
	 * 
	 * @param baseName
	 * @param locale
	 */
	MultiResourceBundle (final String baseName, final Locale locale)
	{
		// The base name is ignored and left null. This form is only filled through addBundle calls
		// from getAllBundle.
		m_baseName = null;
		m_properties = new Properties();
		m_locale = locale;
	}

	/**
	 * Constructor
	 * 
	 * @param baseName
	 * @param properties
	 * @param locale
	 */
	MultiResourceBundle (final String baseName, final Properties properties, final Locale locale)
	{
		m_baseName = baseName;
		
		// The given Properties is kept as is, not copied. Because getBundle caches this bundle,
		// addBundle or addAll on it also changes what later getBundle calls return.
		m_properties = properties;
		m_locale = locale;
	}

	/**
	 * Gets a resource bundle without locale using the default class loaders
	 * 
	 * @param baseName
	 * @return MultiResourceBundle
	 */
	public static MultiResourceBundle getBundle (final String baseName)
	{
		return getBundle(baseName, null, null);
	}

	/**
	 * Gets a resource bundle using the specified Locale and the default class loaders
	 * 
	 * @param baseName
	 * @param locale
	 * @return MultiResourceBundle
	 */
	public static MultiResourceBundle getBundle (final String baseName, final Locale locale)
	{
		return getBundle(baseName, locale, null);
	}

	/**
	 * Gets a resource bundle using the specified Locale and class loader
	 * 
	 * @param baseName
	 * @param locale
	 * @param classLoader
	 * @return MultiResourceBundle
	 */
	public static MultiResourceBundle getBundle (final String baseName, final Locale locale, final ClassLoader classLoader)
	{
		MultiResourceBundle result = null;

		// Without a loader, it tries the context loader, then this class's loader, then the system
		// loader. Only the last MissingResourceException reaches the caller.
		if (classLoader == null)
		{
			try
			{
				result = getBundleEx(baseName, locale, Thread.currentThread().getContextClassLoader());
			}
			catch (MissingResourceException e)
			{
				try
				{
					result = getBundleEx(baseName, locale, MultiResourceBundle.class.getClassLoader());
				}
				catch (MissingResourceException e2)
				{
					result = getBundleEx(baseName, locale, ClassLoader.getSystemClassLoader());
				}
			}
		}
		else
		{
			result = getBundleEx(baseName, locale, classLoader);
		}

		return result;
	}

	/**
	 * <pre>
	 * Gets a resource bundle using the specified class loader and:
	 * 1. The specified Locale, if exists, otherwise
	 * 2. the language of the specified Locale, if it has a country, otherwise
	 * 3. the English Locale, if exists, otherwise
	 * 4. throw MissingResourceException.
	 * Results, including missing bundles, are cached.
	 * </pre>
	 * 
	 * @param baseName
	 * @param locale
	 * @param classLoader
	 * @return MultiResourceBundle
	 * @throws MissingResourceException
	 */
	private static MultiResourceBundle getBundleEx (final String baseName, final Locale locale, final ClassLoader classLoader)
	{
		MultiResourceBundle result = null;

		try
		{
			String tmpName = baseName;
			if (locale != null)
			{
				// Example: base "com.x.msg" with Locale.CANADA_FRENCH gives
				// "com/x/msg_fr_CA.properties" after the replace below.
				tmpName = baseName + '_' + locale.getLanguage();
				if (StringUtil.isNullOrEmpty(locale.getCountry()) == false)
				{
					tmpName += '_' + locale.getCountry();
				}
			}
			tmpName = tmpName.replace('.', '/') + ".properties";

		    // The same resource name under different loaders is cached separately. A null value
		    // records a bundle that was not found.
		    String key = classLoader.toString() + "_" + tmpName; // the class loader is part of the key
		    
			// containsKey is used rather than a null check on get, because a stored null means a
			// cached miss, which must throw again.
			if (s_cache.containsKey(key))
			{
				result = s_cache.get(key);

				if (result == null)
				{
					throw new MissingResourceException("Can't find bundle for base name " + baseName + ", locale " + locale, baseName + '_' + locale, "");
				}

				return result;
			}

			// Every copy of the file on the classpath is merged into one Properties. For duplicate
			// keys, the URL enumerated last wins.
			final Enumeration<URL> enumeration = classLoader.getResources(tmpName);

			if (enumeration.hasMoreElements())
			{
				// load the found properties
				final Properties properties = new Properties();

				while (enumeration.hasMoreElements())
				{
					final URL url = enumeration.nextElement();

					LOG.debug("{}", url.toString().replaceAll("%20", " "));

					final InputStream inputStream = new BufferedInputStream(url.openStream());
					try
					{
						properties.load(inputStream);
					}
					finally
					{
						inputStream.close();
					}
				}

				result = new MultiResourceBundle(baseName, properties, locale);

				s_cache.put(key, result);

				return result;
			}
			else
			{
				// Only a plain "en" locale or a null locale stops here. "en_US" still falls back
				// through "en".
				if (locale == null || locale.toString().equals(Locale.ENGLISH.getLanguage()))
				{
					s_cache.put(key, null);
					throw new MissingResourceException("Can't find bundle for base name " + baseName + ", locale " + locale, baseName + '_' + locale, "");
				}
				else
				{
					try
					{
						// A locale with a country falls back to its language first, and that call
						// may in turn fall back to English. The fallback bundle is cached under
						// this locale's key, so it reports the fallback's locale.
						if (locale != null && StringUtil.isNullOrEmpty(locale.getCountry()) == false)
						{
							result = getBundle(baseName, new Locale(locale.getLanguage()), classLoader);

							s_cache.put(key, result);

							return result;
						}
						// A language-only, non-English locale falls back straight to English.
						result = getBundle(baseName, Locale.ENGLISH, classLoader);

						s_cache.put(key, result);

						return result;
					}
					catch (MissingResourceException e)
					{
						s_cache.put(key, null);
						throw new MissingResourceException("Can't find bundle for base name " + baseName + ", locale " + locale, baseName + '_' + locale, "");
					}
				}
			}
		}
		catch (IOException e)
		{
			// On I/O failure this returns null instead of throwing, and nothing is cached.
			LOG.error("{}", e);
		}

		return result;
	}

	/**
	 * Adds a resource bundle with the specified base name and class loader
	 * 
	 * @param baseName
	 * @param classLoader
	 * @throws MissingResourceException
	 */
	public void addBundle (final String baseName, final ClassLoader classLoader)
	{
		// Uses this bundle's locale and fallback rules. Keys in the added bundle overwrite
		// existing ones.
		final MultiResourceBundle bundle = getBundle(baseName, m_locale, classLoader);

		m_properties.putAll(bundle.m_properties);
	}

	/**
	 * Add the specified bundle to the current one
	 * 
	 * @param bundle
	 */
	public void addBundle (final MultiResourceBundle bundle)
	{
		m_properties.putAll(bundle.m_properties);
	}

	/**
	 * Adds all of the mappings from the specified map to this one
	 * 
	 * @param map
	 */
	public void addAll (final Map<String, String> map)
	{
		m_properties.putAll(map);
	}

	/**
	 * Gets a resource bundle containing all properties files of the specified folder name
	 * 
	 * @param packageName
	 * @param locale
	 * @param recursive
	 * @return MultiResourceBundle
	 */
	public static MultiResourceBundle getAllBundle (final String packageName, final Locale locale, final boolean recursive)
	{
		return getAllBundle(packageName, locale, recursive, null);
	}

	/**
	 * Gets a resource bundle containing all properties files of the specified folder name
	 * 
	 * @param packageName
	 * @param locale
	 * @param recursive
	 * @param classLoader
	 * @return MultiResourceBundle
	 */
	public static MultiResourceBundle getAllBundle (final String packageName, final Locale locale, final boolean recursive, final ClassLoader classLoader)
	{
		MultiResourceBundle result = null;
		// Shared across the recursion and the loader retries, so each base name is merged at most
		// once.
		final Set<String> cache = new HashSet<String>();

		if (classLoader == null)
		{
			try
			{
				// firstRecursive is true only at the top level, because a jar is scanned whole by
				// prefix there. Nested calls skip jar URLs.
				result = getAllBundle(packageName, locale, recursive, Thread.currentThread().getContextClassLoader(), cache, true);
			}
			catch (MissingResourceException e)
			{
				try
				{
					result = getAllBundle(packageName, locale, recursive, MultiResourceBundle.class.getClassLoader(), cache, true);
				}
				catch (MissingResourceException e2)
				{
					result = getAllBundle(packageName, locale, recursive, ClassLoader.getSystemClassLoader(), cache, true);
				}
			}
		}
		else
		{
			result = getAllBundle(packageName, locale, recursive, classLoader, cache, true);
		}

		return result;
	}

	/**
	 * <pre>
	 * Gets a resource bundle containing all properties files of the specified folder name, using the specified class loader and:
	 * 1. The specified Locale, if the folder exists, otherwise
	 * 2. the English locale, if the folder exists, otherwise
	 * 3. throw MissingResourceException.
	 * </pre>
	 * 
	 * @param packageName
	 * @param locale
	 * @param recursive
	 * @param classLoader
	 * @param cache
	 * @param firstRecursive
	 * @return MultiResourceBundle
	 * @throws MissingResourceException
	 */
	private static MultiResourceBundle getAllBundle (final String packageName, final Locale locale, final boolean recursive, final ClassLoader classLoader, final Set<String> cache, boolean firstRecursive)
	{
		final MultiResourceBundle result = new MultiResourceBundle(packageName, locale);

		LOG.debug("getAllBundle for {} {}", packageName, locale);

		try
		{
			// Example: "com.x.msg" becomes "com/x/msg/". The trailing slash limits matches to
			// entries inside that folder.
			final String path = packageName.replace('.', '/') + '/';

			final Enumeration<URL> resources = classLoader.getResources(path);

			if (resources.hasMoreElements())
			{
				while (resources.hasMoreElements())
				{
					URL url = ResourceUtil.normalizeURL(resources.nextElement());
					if (url == null) continue;
					
					// In a jar file and any properties files in all directories...
					if (url.getFile().indexOf(".jar!/") != -1) 
					{
						if (firstRecursive) {
							final JarFile jarFile = ((JarURLConnection) url.openConnection()).getJarFile();
	
							final Enumeration<JarEntry> files = jarFile.entries();
							while (files.hasMoreElements())
							{
								final JarEntry entry = files.nextElement();
								String name = entry.getName().replace('\\', '/');
								if (name.startsWith(path) && name.endsWith(".properties"))
								{
									// Slashes become dots, so the base name returned is a dotted
									// name usable by getBundle. Example:
									// "com/x/msg/a_fr.properties" gives "com.x.msg.a".
									name = name.replace('/', '.');
									final String baseName = getBaseName(name);
	
									// A dot left in subName means the file lies in a subfolder.
									// Such files are taken only when recursive is true.
									final String subName = baseName.substring(path.length() + 1);
	
									if ((recursive == true || subName.indexOf('.') == -1) && cache.contains(baseName) == false)
									{
										// A file whose bundle cannot be loaded is skipped and not
										// recorded in the cache set.
										try
										{
											result.addBundle(baseName, classLoader);
											cache.add(baseName);
										}
										catch (Exception e) {}
									}
								}
							}
						}
					}
					else // In a directory and any properties files in just that directory...
					{
						// A plain folder is listed one level deep. Subfolders are handled by the
						// recursive call below.
						final File directory = ResourceUtil.getFile(url);

						if (directory.exists())
						{
							final File[] files = directory.listFiles();
							final String[] strFiles = directory.list();
							// files[j] and strFiles[j] are taken to name the same entry.
							for (int j = 0; j < files.length; ++j)
							{
								final File file = files[j];
								final String name = strFiles[j];

								if (name.endsWith(".properties"))
								{
									final String baseName = packageName + '.' + getBaseName(name);

									if (cache.contains(baseName) == false)
									{
										// Unlike the jar branch, a failure here propagates to the
										// caller.
										result.addBundle(baseName, classLoader);
										cache.add(baseName);
									}
								}
								else if (recursive == true && file.isDirectory()  && !file.getName().equals(".svn"))
								{
									try
									{
										// Errors in a subfolder are ignored, so the rest of the
										// folder is still merged.
										final MultiResourceBundle bundle = getAllBundle(packageName + '.' + file.getName(), locale, recursive, classLoader, cache, false);
										result.addBundle(bundle);
									}
									catch (Exception e) {}
								}
							}
						}
					}
				}

				return result;
			}
			else
			{
				// Folders fall back only to English, never to the language of a country locale.
				if (locale == null || locale.toString().equals(Locale.ENGLISH.getLanguage()))
				{
					throw new MissingResourceException("Can't find bundle for base name " + packageName + ", locale " + locale, packageName + '_' + locale, "");
				}
				else
				{
					try
					{
						return getAllBundle(packageName, Locale.ENGLISH, recursive, classLoader, cache, firstRecursive);
					}
					catch (MissingResourceException e)
					{
						throw new MissingResourceException("Can't find bundle for base name " + packageName + ", locale " + locale, packageName + '_' + locale, "");
					}
				}
			}
		}
		catch (IOException e)
		{
			// On error, whatever was merged so far is returned.
			LOG.error("{}", e);
		}
		catch (URISyntaxException e)
		{
			LOG.error("{}", e);
		}

		return result;
	}

	/**
	 * <pre>
	 * Gets the base name from a properties file name. For example:
	 * "test_en_gb.properties" will return "test"
	 * "test_en.properties" will return "test"
	 * "test_en_u.properties" will return "test_en_u"
	 * </pre>
	 * 
	 * @param name
	 * @return String
	 */
	private static String getBaseName (final String name)
	{
		String result = name;

		final Matcher matcherProperties = REGEX_PROPERTIES.matcher(name);

		if (matcherProperties.matches())
		{
			result = matcherProperties.group(1);
		}

		return result;
	}

	/**
	 * Returns a value that maps from the specified key
	 * 
	 * @param key
	 * @return String
	 * @throws MissingResourceException
	 */
	public String getString (final String key) throws MissingResourceException
	{
		String result = m_properties.getProperty(key);

		if (result == null)
		{
			// A missing key is looked up in the English bundle of the same base name. A null or
			// plain "en" locale throws instead.
			if (m_locale == null || m_locale.toString().equals(Locale.ENGLISH.getLanguage()))
			{
				throw new MissingResourceException("Can't find resource bundle for " + m_baseName + ", key " + key, getClass().getName(), key);
			}
			else
			{
				final MultiResourceBundle bundle = MultiResourceBundle.getBundle(m_baseName, Locale.ENGLISH); 
				result = bundle.getString(key);
			}
		}

		return result;
	}

	/**
	 * Gets a string for the given key from this resource bundle, or the default value if the key is absent
	 * 
	 * @param key
	 * @param defaultValue
	 * @return String
	 */
	public String getString (final String key, final String defaultValue)
	{
		// No English fallback here: a missing key gives defaultValue.
		return m_properties.getProperty(key, defaultValue);
	}

	/**
	 * Gets the locale for this bundle
	 * 
	 * @return Locale
	 */
	public Locale getLocale ()
	{
		return m_locale;
	}

	/**
	 * Gets an enumeration of the keys contained in this resource bundle
	 * 
	 * @return Enumeration
	 */
	@Deprecated
	public Enumeration getKeys ()
	{
		return keys();
	}

	/**
	 * Gets an enumeration of the keys contained in this resource bundle
	 * 
	 * @return Enumeration<Object>
	 */
	public Enumeration<Object> keys ()
	{
		return m_properties.keys();
	}

	/**
	 * Gets a set of keys/values contained in this resource bundle
	 * 
	 * @return Set<Map.Entry<Object, Object>>
	 */
	public Set<Map.Entry<Object, Object>> entrySet ()
	{
		return m_properties.entrySet();
	}

	/**
	 * Gets the properties of this resource bundle
	 * 
	 * @return Properties
	 */
	public Properties getProperties ()
	{
		return m_properties;
	}
}
