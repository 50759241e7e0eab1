package com.emc.common.java.utils;

import com.emc.common.dctm.logs.C6Logger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;

import org.slf4j.Logger;

/**
 * <p>
 * Utility class to retrieve resource from class path.
 * </p>
 * 
 */
public final class ResourceUtil {
    /**
     * The logger is created once for the class.
     */
    private static final Logger LOG = C6Logger.getAPILogger(ResourceUtil.class.getName());

    /**
     * Created lazily. The instance exists only to provide this class's class loader in
     * getResourceEx.
     */
    private static ResourceUtil s_instance;

    /**
     * Constructor: do nothing
     */
    private ResourceUtil() {
    }

    /**
     * @return an instance of the ResourceUtil
     */
    private static ResourceUtil getInstance() {
        if (s_instance == null) {
            s_instance = new ResourceUtil();
        }
        return s_instance;
    }

    /**
     * Returns the first resource url found with the given base name from the current class path
     * 
     * @param resourceName resource base name
     * @return the first resource url found
     * @throws MissingResourceException if no resource found with the given base name
     */
    public static URL getResource(final String resourceName) throws MissingResourceException {
        // The list is never empty here, because getResourceEx throws instead.
        return getInstance().getResourceEx(resourceName).get(0);
    }

    /**
     * Returns resource urls with the given base name from the current class path, excluding duplicated URL.
     * 
     * @param resourceName resource base name
     * @return list of resource urls, duplicate entry excluded
     * @throws MissingResourceException if no resource found with the given base name
     */
    public static List<URL> getResources(final String resourceName) throws MissingResourceException {
        return getInstance().getResourceEx(resourceName);
    }

    /**
     * Returns the resource with the given base name from the current class path.
     * 
     * @param resourceName resource base name
     * @return list of resource urls, duplicate entry excluded
     * @throws MissingResourceException if no resource found with the given base name
     */
    private List<URL> getResourceEx(final String resourceName) throws MissingResourceException {
        List<URL> result = null;
        try {
            //Search into the thread classpath
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> enumeration = contextClassLoader != null ? contextClassLoader.getResources(resourceName) : Collections.<URL>emptyEnumeration();

            if (enumeration.hasMoreElements()) {
                result = getList(enumeration);
                LOG.debug("Thread classpath, URLs for {} are {}", resourceName, result);
            } else {
                //Search into the class classpath
                enumeration = this.getClass().getClassLoader().getResources(resourceName);
                if (enumeration.hasMoreElements()) {
                    result = getList(enumeration);
                    LOG.debug("Class classpath, URLs for {} are {}", resourceName, result);
                } else {
                    //Search into the system classpath
                    enumeration = ClassLoader.getSystemClassLoader().getResources(resourceName);
                    if (enumeration.hasMoreElements()) {
                        result = getList(enumeration);
                        LOG.debug("System classpath, URLs for {} are {}", resourceName, result);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged here and then reported as a MissingResourceException below.
            LOG.error("{}", e);
        }
        if ((result == null) || result.isEmpty()) {
            throw new MissingResourceException("Can't find resource for base name " + resourceName, resourceName, "");
        }
        return result;
    }

    /**
     * Convert the given enumeration to a list, excluding duplicated elements
     * 
     * @param enumeration the enumeration
     * @return the list of elements, with duplicate entries excluded
     */
    private List<URL> getList(final Enumeration<URL> enumeration) {
        List<URL> result = new ArrayList<URL>();
        URL url;
        while (enumeration.hasMoreElements()) {
            url = enumeration.nextElement();
            // Duplicates are detected with URL.equals, and the first occurrence keeps its
            // position.
            if (!result.contains(url)) {
                result.add(url);
            }
        }
        return result;
    }

    /**
     * Return the normalized URL if the given URL cannot be used to access to the resource
     * 
     * @param url given URL
     * @return normalized URL
     * @throws MalformedURLException if the url cannot be normalized
     */
    public static URL normalizeURL(final URL url) throws MalformedURLException {
        URL result = url;
        try {
            // vfsmemory and bundleresource URLs cannot be mapped, so null is returned for them.
            if(result.getProtocol().startsWith("vfsmemory")) {
                result = null;
            }else if(result.getProtocol().startsWith("bundleresource")) {
                result = null;
            }else {
                //Convert vfs URLs to file or jar URLs
                if(result.getProtocol().startsWith("vfs")){
                    // Drops the "vfs" prefix. A plain "vfs:/l/a.jar/x" becomes
                    // "jar:file:/l/a.jar!/x".
                    String strTmpUrl = result.toExternalForm().substring(3);
                    if(result.getProtocol().equals("vfs")) {
                        strTmpUrl = "file"+strTmpUrl;
                        //if file is a jar
                        if(strTmpUrl.indexOf(".jar/")!=-1)
                            strTmpUrl = "jar:"+strTmpUrl;
                    }
                    // ".jar!/" is the separator the jar protocol uses between an archive and its
                    // entry.
                    strTmpUrl = StringUtil.replaceAll(strTmpUrl, ".jar/", ".jar!/");
                    result = new URL(strTmpUrl);
                }
                //Jar entries referenced through a non jar protocol
                if(result.getFile().indexOf(".jar!/")!=-1) {
                    //zip is not a conform jar protocol
                    if(result.getProtocol().equals("zip")) {
                        result = new URL(StringUtil.replaceAll(result.toExternalForm(), "zip:", "jar:file:"));
                    } else if(result.getProtocol().equals("wsjar")) {
                        //wsjar is not a conform jar protocol
                        result = new URL(StringUtil.replaceAll(result.toExternalForm(), "wsjar:", "jar:"));
                    }
                }
                // Only for tracing; "%20" is shown as a space.
                if(LOG.isTraceEnabled()) {
                    if(result.toString().equals(url.toString()))
                        LOG.trace("URL : {}",StringUtil.replaceAll(result.toString(), "%20", " "));
                    else
                        LOG.trace("normalizeURL : {} from {}",StringUtil.replaceAll(result.toString(), "%20", " "), StringUtil.replaceAll(url.toString(), "%20", " "));
                }
            }
        } catch (final MalformedURLException e) {
            // The exception is not rethrown. The URL built before the failure, or the original
            // URL, is returned.
            LOG.error("Error to normalize : {}",url);
        }
        return result;
    }

    /**
     * Return the file from the URL using the URI.
     * 
     * @param url given URL
     * @return File
     * @throws URISyntaxException if the URL cannot be converted to a URI
     */
    public static File getFile(URL url) throws URISyntaxException {
        // Spaces are encoded first because the URI constructor rejects them. File(URI) accepts
        // only an absolute file: URI.
        return new File(new URI(StringUtil.replaceAll(url.toString(), " ", "%20")));
    }

}
