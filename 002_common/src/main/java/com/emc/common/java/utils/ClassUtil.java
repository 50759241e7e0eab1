package com.emc.common.java.utils;

import com.emc.common.dctm.logs.C6Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.slf4j.Logger;

/**
 * This class provides static methods to retreive informations on current class.
 * <br>
 *
 */
public final class ClassUtil {
	/** Logger */
	private static final Logger LOG = C6Logger.getAPILogger(ClassUtil.class.getName());

	/** Property to manage filtered paths for classloader searching */
	private static final String PROP_CLASSLOADER_FILTER = "classLoaderFilter";

	/** Property to manage excluded paths for classloader searching */
	private static final String PROP_CLASSLOADER_EXCLUDE = "classLoaderExclude";

	/** Cache of class names found by base name and interface. */
	private static Map<String, Set<String>> s_classesByNameAndInterfaceCache = Collections.synchronizedMap(new HashMap<String, Set<String>>());

	/** List of excluded paths from classloader search */
	private static List<URL> s_excludeClassLoaderSearch = null;

	/** List of filtered paths for classloader search */
	private static List<URL> s_filterClassLoaderSearch = null;

	/** Constructor to avoid calling this class */
	private ClassUtil() {
	}

	/**
	 * This method returns current class position into call stack.
	 *
	 * @param stack
	 *            current stack trace.
	 * @return current class position.
	 */
	private static int getPosCurrent(StackTraceElement stack[]) {
		// Initialize result
		int result = 1;

		// Check if the stack starts inside a Throwable class
		if (stack[0].getClassName().indexOf("Throwable") != -1) {
			// Frame 0 is the public ClassUtil method that created the Exception, so frame 1 is its
			// caller. Some JVMs report the Throwable constructor as frame 0, which pushes every
			// frame down by one.
			result = 2;
		}
		// These indices only hold because each public method builds its own Exception. Capturing
		// the stack in a further helper, or calling through a wrapper, would report a different
		// frame.
		return result;
	}

	/**
	 * This method return caller class position into call stack.
	 *
	 * @param stack
	 *            current stack trace.
	 *
	 * @return caller class position.
	 */
	private static int getPosCalling(StackTraceElement stack[]) {
		// Initialize result
		int result = 2;
		// Check if the stack starts inside a Throwable class
		if (stack[0].getClassName().indexOf("Throwable") != -1) {
			// This is one frame further out than getPosCurrent. With A.run calling B.work calling
			// getCallingClassName, frame 0 is ClassUtil, 1 is B and 2 is A, so A is returned.
			// Called from a thread's outermost frame, such as main, there may be no frame at this
			// index and the array access throws.
			result = 3;
		}
		return result;
	}

	/**
	 * This method returns the full name of the current class.
	 *
	 * @return name of the current class
	 */
	public static String getClassName() {
		// Retreive stack trace
		StackTraceElement[] stack = (new Exception()).getStackTrace();

		// Return result
		return stack[getPosCurrent(stack)].getClassName();
	}

	/**
	 * This method returns the full name of the calling class.
	 *
	 * @return name of the calling class
	 */
	public static String getCallingClassName() {
		// Retreive stack trace
		StackTraceElement[] stack = (new Exception()).getStackTrace();

		// Return result
		return stack[getPosCalling(stack)].getClassName();
	}

	/**
	 * This method returns the base name of the calling class (without package).
	 *
	 * @return name of the calling class (without package).
	 */
	public static String getCallingBaseClassName() {
		// Initialize result
		String result;

		// Retreive stack trace
		StackTraceElement[] stack = (new Exception()).getStackTrace();

		// Get class name
		result = stack[getPosCalling(stack)].getClassName();

		// Remove package
		result = result.substring(result.lastIndexOf('.') + 1);

		// Return result
		return result;
	}

	/**
	 * This method returns the full name of the current class
	 * with current method.
	 *
	 * @return full name of the current class with current method.
	 */
	public static String getFullName() {
		// Retreive stack trace
		StackTraceElement[] stack = (new Exception()).getStackTrace();

		// Return result
		return stack[getPosCurrent(stack)].getClassName() + '.' + stack[getPosCurrent(stack)].getMethodName();
	}

	/**
	 * This method returns the full name of the calling class
	 * with current method.
	 *
	 * @return full name of the calling class with current method.
	 */
	public static String getCallingFullName() {
		// Retreive stack trace
		StackTraceElement[] stack = (new Exception()).getStackTrace();

		// Return result
		return stack[getPosCalling(stack)].getClassName() + '.' + stack[getPosCalling(stack)].getMethodName();
	}

	/**
	 * This method returns the base name of the current class (without package).
	 *
	 * @return base name of the current class (without package).
	 */
	public static String getBaseClassName() {
		// Initialize result
		String result;

		// Retreive stack trace
		StackTraceElement[] stack = (new Exception()).getStackTrace();

		// Get class name
		result = stack[getPosCurrent(stack)].getClassName();

		// Remove package
		result = result.substring(result.lastIndexOf('.') + 1);

		// Return result
		return result;
	}

	/**
	 * This method returns the base name for the specified class.
	 *
	 * @param classType
	 *            class to extract base name.
	 * @return base name of the specified class (without package).
	 */
	public static String getBaseClassName(Class classType) {
		// Nested classes keep their binary suffix, so com.x.Outer$Inner gives Outer$Inner. A name
		// without a dot is returned whole, since lastIndexOf gives -1 and the substring starts at
		// 0. A null classType throws NullPointerException.
		return getBaseClassName(classType.getName());
	}

	/**
	 * This method returns the base name for the class type of the specified
	 * object.
	 *
	 * @param object
	 *            object to extract base class name.
	 * @return base name of the class type of the specified object (without
	 *         package).
	 */
	public static String getBaseClassName(Object object) {
		// This uses the runtime class, so a subclass instance passed as its parent type still
		// gives the subclass name.
		return getBaseClassName(object.getClass().getName());
	}

	/**
	 * This method returns the base name of the specified class name (without
	 * package).
	 *
	 * @param className
	 *            name of the class to extract base name.
	 * @return base name of the specified class name (without package)
	 */
	public static String getBaseClassName(String className) {
		// Remove package
		return className.substring(className.lastIndexOf('.') + 1);
	}

	/**
	 * This method returns the current method name of the current class.
	 *
	 * @return name of the current method of the current class.
	 */
	public static String getMethodName() {
		// Retreive stack trace
		StackTraceElement[] stack = (new Exception()).getStackTrace();

		// Return result
		return stack[getPosCurrent(stack)].getMethodName();
	}

	/**
	 * This method returns the current method name of the caller class.
	 *
	 * @return name of the current method of the caller class.
	 */
	public static String getCallingMethodName() {
		// Retreive stack trace
		StackTraceElement[] stack = (new Exception()).getStackTrace();

		// Return result
		return stack[getPosCalling(stack)].getMethodName();
	}

	/**
	 * This method returns an short name of the current class with its current
	 * method. This is the base name of the current class (without package) with
	 * method name separated by a dot.
	 *
	 * @return class name and method.
	 */
	public static String getShortName() {
		// The result is the caller's base class name and method name from a single stack capture;
		// com.x.Foo.run calling this yields "Foo.run".
		StringBuffer result = new StringBuffer(128);
		StackTraceElement[] stack = (new Exception()).getStackTrace();
		StackTraceElement stackElement = stack[getPosCurrent(stack)];
		String className;
		String methodName;

		// Initialize result
		className = stackElement.getClassName();

		// Remove package
		result.append(getBaseClassName(className));

		// Separator
		result.append('.');

		// Method name
		methodName = stackElement.getMethodName();
		result.append(methodName);

		// Return result
		return result.toString();
	}

	/**
	 * This method returns an short name of the caller class with its current
	 * method. This is the base name of the caller class (without package) with
	 * method name separated by a dot.
	 *
	 * @return class name and method.
	 */
	public static String getCallingShortName() {
		// A.run calling B.work calling this yields "A.run". The same frame limits as
		// getCallingClassName apply.
		StringBuffer result = new StringBuffer(128);
		StackTraceElement[] stack = (new Exception()).getStackTrace();
		StackTraceElement stackElement = stack[getPosCalling(stack)];
		String className;
		String methodName;

		// Initialize result
		className = stackElement.getClassName();

		// Remove package
		result.append(getBaseClassName(className));

		// Separator
		result.append('.');

		// Method name
		methodName = stackElement.getMethodName();
		result.append(methodName);

		// Return result
		return result.toString();
	}

	/**
	 * This method returns package name of the current class.
	 *
	 * @return package name of the current class
	 */
	public static String getPackageName() {
		// Retreive stack trace
		StackTraceElement[] stack = (new Exception()).getStackTrace();
		String className = stack[getPosCurrent(stack)].getClassName();
		// Returns null when the caller sits in the default package.
		return getPackageName(className);
	}

	/**
	 * This method returns package name of the calling class.
	 *
	 * @return package name of the calling class
	 */
	public static String getCallingPackageName() {
		// Retreive stack trace
		StackTraceElement[] stack = (new Exception()).getStackTrace();
		String className = stack[getPosCalling(stack)].getClassName();
		return getPackageName(className);
	}

	/**
	 * This method returns the package name of the specified class type.
	 *
	 * @param classType
	 *            class to extract package name.
	 * @return package name of the specified class type.
	 */
	public static String getPackageName(Class classType) {
		return getPackageName(classType.getName());
	}

	/**
	 * This method returns the package name of the class type of the specified
	 * object.
	 *
	 * @param object
	 *            object to extract package name.
	 * @return package name of the class type of the specified object 
	 */
	public static String getPackageName(Object object) {
		return getPackageName(object.getClass().getName());
	}

	/**
	 * This method returns the package name of the specified class name.
	 *
	 * @param className
	 *            name of the class to extract package name.
	 * @return package name of the specified class name
	 */
	public static String getPackageName(String className) {
		// Initialize result
		String result = null;
		// Find last dot
		int pos = className.lastIndexOf('.');
		// A name without a dot, that is the default package, gives null rather than an empty
		// string. com.emc.Foo gives com.emc.
		if (pos != -1) {
			result = className.substring(0, pos);
		}

		// Return result
		return result;
	}

	/**
	 * Scans all classes accessible from the context class loader which belong
	 * to the given package and subpackages.
	 *
	 * @param packageName the base package
	 * @param recursive indicates if classes from subpackages should be also
	 *            extracted.
	 *
	 * @return the classes
	 *
	 */
	public static List<Class> getClassesForPackage(String packageName, boolean recursive) {
		// A fresh name set is created per public call. It is shared down the recursion and across
		// all matching roots, so a class seen in two places is loaded and returned once.
		Set<String> cache = new HashSet<String>();
		return getClassesForPackage(packageName, recursive, Thread.currentThread().getContextClassLoader(), cache);
	}

	/**
	 * Scans all classes accessible from the context class loader which belong
	 * to the given package and subpackages.
	 *
	 * @param packageName the base package
	 * @param recursive indicates if classes from subpackages should be also
	 *            extracted.
	 * @param classLoader
	 *            class loader used to load classes
	 * @return the classes
	 *
	 */
	public static List<Class> getClassesForPackage(String packageName, boolean recursive, ClassLoader classLoader) {
		Set<String> cache = new HashSet<String>();
		return getClassesForPackage(packageName, recursive, classLoader, cache);
	}

	/**
	 * Scans all classes accessible from the context class loader which belong
	 * to the given package and subpackages.
	 *
	 * @param packageName the base package
	 * @param recursive indicates if classes from subpackages should be also
	 *            extracted.
	 * @param classLoader
	 *            class loader used to load classes
	 * @param cache Set of class names already extracted.
	 * @return the classes
	 *
	 */
	private static List<Class> getClassesForPackage(String packageName, boolean recursive, ClassLoader classLoader, Set<String> cache) {
		// Initialize result
		ArrayList<Class> result = new ArrayList<Class>();

		// Any exception ends the whole scan, and classes found up to that point are still
		// returned. Errors, such as a failing static initializer, are not caught here.
		try {
			// Replace dot by slash
			String path = packageName.replace('.', '/');

			// Add slash ?
			if (!path.endsWith("/")) {
				// The trailing slash keeps com/emc from also matching entries of com/emcx when jar
				// entries are tested with startsWith.
				path = path + '/';
			}

			// Search in all the resources
			Enumeration<URL> resources = classLoader.getResources(path);

			while (resources.hasMoreElements()) {
				URL element = resources.nextElement();
				URL url = ResourceUtil.normalizeURL(element);

				// A null from normalizeURL skips the resource.
				if (url != null) {
					// Resources inside a jar have URLs containing ".jar!/"; every other URL is
					// treated as a directory.
					if (url.getFile().indexOf(".jar!/") != -1) {
						// It is a jar file
						// Get jar connection
						JarURLConnection jarUrlConnection = (JarURLConnection) url.openConnection();
						JarFile jarFile = jarUrlConnection.getJarFile();
						Enumeration<JarEntry> files = jarFile.entries();

						while (files.hasMoreElements()) {
							JarEntry entry = files.nextElement();
							String name = entry.getName().replace('\\', '/');

							// Is it a class and possibly into this package ?
							if (name.startsWith(path) && name.endsWith(".class")) {
								// Replace slash by dot
								name = name.replace('/', '.');

								// Get full name of the class
								String className = name.substring(0, name.length() - 6);

								// Extract the class name
								String subName = className.substring(path.length() + 1);

								// Filter classes extraction
								if (((!recursive) && (subName.indexOf('.') != -1)) || (cache.contains(className))) {
									// Non-recursive scans skip jar entries whose remaining name
									// still holds a dot, that is entries of sub-packages. Names
									// already in the cache are skipped as well.
									continue;
								}
								// Initialization is requested, so static initializers of every
								// class found run during the scan.
								result.add(Class.forName(className, true, classLoader));
								cache.add(className);
							} // if
						} // while
					} else {
						// It is a class path
						File directory = ResourceUtil.getFile(url);
						if (directory.exists()) {
							// List files
							File[] files = directory.listFiles();
							// List names of the files
							String[] strFiles = directory.list();
							// Only direct .class files become classes here, named packageName plus
							// the file name without ".class", so nested classes appear as
							// Outer$Inner. Sub-folders are descended only when recursive is set.
							for (int j = 0; j < files.length; j++) {
								File file = files[j];
								String strFile = strFiles[j];
								// Is it a class ?
								if (strFile.endsWith(".class")) {
									// Get full name of the class
									String className = packageName + '.' + strFile.substring(0, strFile.length() - 6);
									if (!cache.contains(className)) {
										result.add(Class.forName(className, true, classLoader));
										cache.add(className);
									}
								} else if (recursive && file.isDirectory()) {
									// Extract child classes if requested
									result.addAll(getClassesForPackage(packageName + '.' + file.getName(), recursive, classLoader, cache));
								}
							} // for
						} // if
					} // if
				} // if
			} // while
		} catch (Exception e) {
			// Nothing propagates to the caller; failures only reach the log.
			LOG.error("{}", e);
		}
		return result;
	}

	/**
	 * Return classpath from a specified classloader for debug purpose.
	 *
	 * @param classLoader
	 *            The specified classlaoder.
	 * @param parent
	 *            True to get classpath from parent classloader
	 */
	public static String getDebugClasspath(ClassLoader classLoader, boolean parent) {
		// Produces one CRLF-terminated line per URL and a "----" line before each parent loader's
		// block. Loaders that are not URLClassLoader add no lines, but their parents are still
		// followed.
		StringBuffer result = new StringBuffer();

		if (classLoader != null) {
			if (classLoader instanceof URLClassLoader) {
				URLClassLoader urlClassLoader = (URLClassLoader) classLoader;
				URL[] urls = urlClassLoader.getURLs();

				if (urls != null) {
					for (URL url : urls) {
						String version = null;
						try {
							String jarFileName = url.getFile();
							// Remove %20 from file name
							jarFileName = StringUtil.replaceAll(jarFileName, "%20", " ");

							// Directory entries and files without a manifest fail here or on the
							// next line. The exception is swallowed and the line is written
							// without a version.
							try (JarFile jarFile = new JarFile(jarFileName)) {
								version = jarFile.getManifest().getMainAttributes().getValue("Implementation-Version");
							}
						} catch (Exception e) {
							// Nothing to do
						}

						String jarDescription = url.toString();
						// Remove %20 from file name
						jarDescription = StringUtil.replaceAll(jarDescription, "%20", " ");

						if (version != null) {
							jarDescription += " (version : " + version + ")";
						}
						result.append(jarDescription + "\r\n");
					}
				}
			}

			// Does dump parent classloader ?
			if (parent) {
				result.append("----\r\n");
				// Recursion stops at the bootstrap loader, because the call with a null parent
				// appends nothing. The output therefore ends with a "----" line.
				result.append(getDebugClasspath(classLoader.getParent(), parent));
			}
		}
		return result.toString();
	}

	/**
	 * This method determines if the specified URL is in excluded path for class
	 * loading.
	 *
	 * @param url
	 *            URL to check
	 * @return true if the URL is in excluded path; false otherwise.
	 */
	public static synchronized boolean isExcludedFromSearch(URL url) {
		// Initialize result
		boolean result = false;

		// Initialize url list
		if (s_excludeClassLoaderSearch == null) {
			// Both lists are created before the properties file is read, so a missing or
			// unreadable file leaves them empty and loading is never retried. The method is
			// synchronized, so other threads wait until the lists are filled.
			s_excludeClassLoaderSearch = new ArrayList();
			s_filterClassLoaderSearch = new ArrayList();

			InputStream stream = null;

			try {
				// The file is looked up through the context class loader of the first calling
				// thread only.
				stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("D2FS.properties");
				if (stream != null) {
					Properties prop = new Properties();
					prop.load(stream);

					// ClassLoaderExclude
					LOG.debug("Init {}", PROP_CLASSLOADER_EXCLUDE);
					if (prop.containsKey(PROP_CLASSLOADER_EXCLUDE)) {
						String excludeProp = prop.getProperty(PROP_CLASSLOADER_EXCLUDE);
						// Values are comma-separated file paths. Each becomes an absolute file:
						// URL, so relative entries resolve against the working directory at first
						// call. An entry that fails conversion is logged and skipped without
						// affecting the others.
						List<String> excludeList = StringUtil.split(excludeProp, ",");

						for (String sFileUrl : excludeList) {
							try {
								URL excludeUrl = (new File(sFileUrl)).toURI().toURL();
								excludeUrl = ResourceUtil.normalizeURL(excludeUrl);
								if (excludeUrl != null) {
									s_excludeClassLoaderSearch.add(excludeUrl);
									LOG.debug("Added into exclude classloader search : {}", excludeUrl.getPath());
								}
							} catch (Exception e) {
								LOG.warn("Cannot convert to URL: {}", sFileUrl);
							}
						} // for
					} else {
						LOG.debug("Cannot find {} into D2FS.properties", PROP_CLASSLOADER_EXCLUDE);
					}

					// ClassLoaderFilter
					LOG.debug("Init {}", PROP_CLASSLOADER_FILTER);
					if (prop.containsKey(PROP_CLASSLOADER_FILTER)) {
						String filterProp = prop.getProperty(PROP_CLASSLOADER_FILTER);
						// Same format as classLoaderExclude.
						List<String> filterList = StringUtil.split(filterProp, ",");

						for (String sFileUrl : filterList) {
							try {
								URL filterUrl = (new File(sFileUrl)).toURI().toURL();
								filterUrl = ResourceUtil.normalizeURL(filterUrl);
								if (filterUrl != null) {
									s_filterClassLoaderSearch.add(filterUrl);
									LOG.debug("Added into filter classloader search : {}", filterUrl.getPath());
								}
							} catch (Exception e) {
								LOG.warn("Cannot convert to URL: {}", sFileUrl);
							}
						} // for
					} else {
						LOG.debug("Cannot find {} into D2FS.properties", PROP_CLASSLOADER_FILTER);
					}
				} else {
					LOG.debug("Cannot find D2FS.properties");
				}
			} catch (Exception e) {
				LOG.debug("{}", e);
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Check filtered list
		if (s_filterClassLoaderSearch != null && s_filterClassLoaderSearch.size() > 0) {
			// A non-empty filter list takes priority. Any URL that contains none of its paths is
			// excluded before the exclude list is consulted.
			boolean intoFilter = false;

			for (URL compareURL : s_filterClassLoaderSearch) {
				// Matching is substring containment on the file part, so an entry matches any
				// longer path that contains it, not only a prefix.
				if (url.getFile().indexOf(compareURL.getFile()) >= 0) {
					intoFilter = true;
					break;
				}
			}

			if (intoFilter == false) {
				// Sete to Excluded
				LOG.trace("Not in filtered paths - Excluded from classloader search : {}", url.getPath());
				return true;
			}
		}

		// Check excluded list
		if (s_excludeClassLoaderSearch != null && s_excludeClassLoaderSearch.size() > 0) {
			// Check for each path in excluded list
			for (URL compareURL : s_excludeClassLoaderSearch) {
				// Exclusion only applies to URLs that passed the filter. An empty or absent list
				// excludes nothing.
				if (url.getFile().indexOf(compareURL.getFile()) >= 0) {
					// Sete to Excluded
					LOG.trace("Into excluded paths - Excluded from classloader search : {}", url.getPath());
					return true;
				}
			}
		}

		// Sete to Included
		LOG.trace("Included into classloader search (match filter and/or not excluded) : {}", url.getPath());

		// Return final result
		return result;
	}

	/**
	 * This method search all the classes with the specified base name and
	 * implementing the specified interface.
	 *
	 * @param baseName
	 *            base name of the class.
	 * @param interfaceClass
	 *            interface of the class to extract.
	 * @return Set of full class names matching the requirements.
	 */
	public static Set<String> searchClassesByNameAndInterface(final String baseName, final Class<?> interfaceClass) {
		// Initialize result
		Set<String> result = new HashSet<String>();
		// Compute the key
		String key = baseName + '[' + interfaceClass.getName() + ']';

		// Does we already in cache ?
		if (s_classesByNameAndInterfaceCache.containsKey(key)) {
			// Yes
			// Get result from cache
			result = s_classesByNameAndInterfaceCache.get(key);
		} else {
			// No
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			// For example, base name Foo and interface com.x.IFoo give the key "Foo[com.x.IFoo]".
			// The result is cached even when empty and is never invalidated, so classes added
			// later are not found. The map is synchronized; two threads missing the same key may
			// both search, and the last one stored wins.
			result = searchResources(classLoader, new ClassFilter(classLoader, baseName, interfaceClass));
			LOG.info("searchClassesByNameAndInterface {}", result.size());
			// The cached set itself is returned to every later caller, so changes a caller makes
			// to it show up in later lookups.
			s_classesByNameAndInterfaceCache.put(key, result);
		}

		// Return final result
		return result;
	}

	/**
	 * Search all resources (extracted by the classFilter) into specified folder.
	 * 
	 * @param directory
	 *            base directory to search.
	 * @param packageName
	 *            base package to search.
	 * @param classLoader
	 *            classloader to load resources.
	 * @param classFilter
	 *            class filter to accept or refuse a package or class.
	 */
	private static Set<String> searchResourcesByFolder(File directory, String packageName, ClassLoader classLoader, ResourceFilter classFilter) throws IOException {
		Set<String> result = new HashSet<String>();

		// Get all files in this directory
		File[] files = directory.listFiles();

		// Process each file
		for (int j = 0; j < files.length; j++) {
			File file = files[j];
			String resourceName;

			// Build full class name
			if (packageName.length() == 0) {
				resourceName = file.getName();
			} else {
				// Resource names use '/' and are relative to the search root, for example
				// com/emc/Foo.class. Top-level files carry no leading slash.
				resourceName = packageName + '/' + file.getName();
			}

			// Is is a folder ?
			if (file.isDirectory()) {
				// a folder, so try to load classes into it
				try {
					// A sub-folder that cannot be read is logged and skipped; its siblings are
					// still processed.
					result.addAll(searchResourcesByFolder(file, resourceName, classLoader, classFilter));
				} catch (Exception e) {
					// Cannot load classes so let it go
					LOG.debug("{}", e);
				}
			} else {
				// Not a directory
				// So test if the resource is accepted by the filter
				if (classFilter.accept(resourceName)) {
					result.add(classFilter.getName(resourceName));
				}
			}
		} // for j

		return result;
	}

	/**
	 * This method search all resources from a JVM.
	 * 
	 * @param classLoader
	 *            classloader to load resources.
	 * @param classFilter
	 *            class filter to accept or refuse a package or class.
	 */
	public static Set<String> searchResources(ClassLoader classLoader, ResourceFilter classFilter) {
		// Initialize result
		Set<String> result = new HashSet<String>();

		try {
			// Get all URLs
			Enumeration<URL> urls = classLoader.getResources("");
			// The "" lookup yields the directory roots of the class path. Jar URLs are left to the
			// manifest pass below.
			while (urls.hasMoreElements()) {
				URL url = ResourceUtil.normalizeURL(urls.nextElement());
				if ((url != null) && (url.getFile().indexOf(".jar!/") == -1) && (!isExcludedFromSearch(url))) {
					try {
						// Get file associated to the URL
						File directory = ResourceUtil.getFile(url);
						if (directory.exists()) {
							// Get all files in this directory
							File[] files = directory.listFiles();
							// Get all simple names
							String[] strFiles = directory.list();

							// Process each file
							for (int j = 0; j < files.length; j++) {
								File file = files[j];
								// Get simple name
								String resourceName = strFiles[j];
								// Is is a folder ?
								if (file.isDirectory()) {
									// a folder, so try to load classes into it
									result.addAll(searchResourcesByFolder(directory, "", classLoader, classFilter));
								} else {
									// Not a directory
									// So test if the resource is accepted by
									// the filter
									if (classFilter.accept(resourceName)) {
										result.add(classFilter.getName(resourceName));
									}
								}
							} // for j
						} // if exists
					} catch (Exception e) {
						// do nothing
						LOG.debug("{}", e);
					}
				} // if url != null
			} // while

			// Get all jar MANIFEST.MF
			urls = classLoader.getResources("META-INF/MANIFEST.MF");
			// Jars are reached through their META-INF/MANIFEST.MF resources, so a jar without a
			// manifest is never scanned. Every entry name, directories included, is offered to the
			// filter.
			while (urls.hasMoreElements()) {
				URL url = ResourceUtil.normalizeURL(urls.nextElement());

				// Is it a jar file ?
				if ((url != null) && (url.getFile().indexOf(".jar!/") != -1) && (!isExcludedFromSearch(url))) {
					// A jar that cannot be opened is logged at error level and skipped, and the
					// other jars continue.
					try {
						// Get jar connection
						JarURLConnection jarUrlConnection = (JarURLConnection) url.openConnection();
						JarFile jarFile = jarUrlConnection.getJarFile();
						Enumeration<JarEntry> files = jarFile.entries();

						while (files.hasMoreElements()) {
							JarEntry entry = files.nextElement();
							String resourceName = entry.getName();

							// Test if the resource is accepted by the filter
							if (classFilter.accept(resourceName)) {
								result.add(classFilter.getName(resourceName));
							}
						}
					} catch (Exception e) {
						// Add error to logs
						LOG.error("{}", e.getMessage());
					}
				}
			} // while
		} catch (Exception e) {
			// loader can't load resources from path
			LOG.debug("{}", e);
		}

		return result;
	}

	/**
	 * This method returns true if the current method is called from the
	 * specified class name.
	 * 
	 * @param className
	 *            class name to check.
	 * 
	 * @return true if the current method is called from the specified class
	 *         name; false otherwise.
	 */
	public static boolean isCallingFromClassName(String className) {
		// Initialize result
		boolean result = false;
		// Get stack trace
		StackTraceElement[] stack = (new Exception()).getStackTrace();
		// Loop into call stack
		for (int i = 0; i < stack.length; i++) {
			// Get current stack element
			StackTraceElement traceElement = stack[i];
			// Does calling class with the same name ?
			if (traceElement.getClassName().equals(className)) {
				// Yes so return true
				result = true;
				// Full class names are compared across the whole stack, including frame 0, which
				// is ClassUtil itself. Passing ClassUtil's own name therefore always returns true.
				break;
			}
		} // for i

		return result;
	}

	/**
	 * This method return the class instance from the given class name. If <code>className</code> 
	 * starts with <code>eu.c6.</code> and cannot be loaded, the method attempts to load the class
	 * with <code>com.emc.</code> instead. If the class load by first variant is successful
	 * the class instance returned is the one loaded by this variant. So you need to ensure that 
	 * the class exists with the name given as parameter otherwise an exception
	 * may be returned.
	 * 
	 * @param className
	 *            the name of the class requested.
	 * @return the Class object.
	 * 
	 * @throws ClassNotFoundException
	 *             if class cannot be load by given name.
	 */
	public static Class<?> getMigrateClass(String className) throws ClassNotFoundException {
		Class<?> result;
		
		try {
			// Class.forName(String) loads through ClassUtil's own defining loader, not the context
			// class loader, and initializes the class.
			result = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Check if corresponding class from com.emc exists
			if (className.startsWith("eu.c6.")) {
				// Rename class to new package
				String migrateClassName = StringUtil.replaceAll(className, "eu.c6.", "com.emc.");
				// Only names starting with eu.c6. get a second attempt. If that also fails, its
				// ClassNotFoundException names the rewritten class, not the original.
				result = Class.forName(migrateClassName);
			} else {
				throw e;
			}
		}

		return result;
	}
	
	/**
	 * This method return the class instance from the given class name
	 * and class loader. If <code>className</code> starts with <code>eu.c6.</code>
	 * and cannot be loaded, the method attempts to load the class with
	 * <code>com.emc.</code> instead. If
	 * the class load by first variant is successful the class instance
	 * returned is the one loaded by this variant. You need to ensure
	 * that the class exists with the name given as parameter otherwise
	 * an exception may be returned.
	 * 
	 * @param className
	 *            the name of the class requested.
	 * @param classLoader
	 *            the class loader used to load the class.
	 * @return the Class object.
	 * 
	 * @throws ClassNotFoundException
	 *             if class cannot be load by given name.
	 */
	public static Class<?> getMigrateClass(String className, ClassLoader classLoader) throws ClassNotFoundException {
		Class<?> result;
		
		try {
			// Initialization is requested, so the class's static initializer runs on first load.
			result = Class.forName(className, true, classLoader);
		} catch (ClassNotFoundException e) {
			// Check if corresponding class from com.emc exists
			if (className.startsWith("eu.c6.")) {
				// Rename class to new package
				String migrateClassName = StringUtil.replaceAll(className, "eu.c6.", "com.emc.");
				result = Class.forName(migrateClassName, true, classLoader);
			} else {
				throw e;
			}
		}

		return result;
	}
}
