package com.emc.common.java.crypto;

import com.emc.clb.LockBox;
import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.ResourceUtil;

import java.io.File;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;

/**
 *
 * This class is to retrieve property values from the
 * D2.lockbox file
 *
 */
public class D2LockboxProperties {

    private static final Logger LOG = C6Logger
            .getAPILogger (D2LockboxProperties.class.getName ());

    public static final String D2_LOCKBOX_FILE = "D2.lockbox";
    public static final String D2_METHOD_PASSPHRASE = "D2Method.passphrase";
    public static final String SYNCP_CONNECTOR_PASSWORD = "SyncplicityConnector.passphrase";
    private static D2LockboxProperties s_instance;
    private static File s_lockboxFile = null;

    private static ConcurrentMap<String, String> lockBoxPropertiesCache = new ConcurrentHashMap<String, String> (10);
    //Note that ConcurrentMap doesn't allow null values to be placed in the map.
    //If you attempt to place a null value in the map, you will crash with a NullPointerException.
    private static final String NULL = "NULL";

    protected D2LockboxProperties() {
        LockBox lb = null;
        try {
            lb = getLockBox ();
            LOG.info ("Read securities from {}", D2_LOCKBOX_FILE);
        } catch (Throwable e) {
            if (LOG.isDebugEnabled ()) {
                LOG.warn ("No {} found, error : {}", D2_LOCKBOX_FILE,
                        e.getMessage ());
            } else {
                LOG.warn ("No {} found", D2_LOCKBOX_FILE);
            }
        } finally {
            try {
                if (lb != null) {
                    lb.closeLockbox ();
                }
            } catch (Exception e2) {
                if (LOG.isDebugEnabled ()) {
                    LOG.warn ("Could not close {} : error : {}",
                            D2_LOCKBOX_FILE, e2.getMessage ());
                } else {
                    LOG.warn ("Could not close {}", D2_LOCKBOX_FILE);
                }
            }
        }
    }

    /**
     * This allows the client side to reset the path for the lockbox file
     */
    public static void setPath (File path) {
        if (path != null) {
            File file = new File (path, D2_LOCKBOX_FILE);
            LOG.debug ("lockbox file exists = {}", file.exists ());
            if (file.exists ()) {
                LOG.debug ("force lockbox file with {}", file);
                s_lockboxFile = file;
            }
        }
    }

    private File getLockBoxFile () throws Exception {
        if (s_lockboxFile == null) {
            LOG.debug ("lockbox file is null. Checking the classpath");
            ClassLoader parentClassLoader = Thread.currentThread ()
                    .getContextClassLoader ();
            URL url = parentClassLoader.getResource (D2_LOCKBOX_FILE);
            url = ResourceUtil.normalizeURL (url);
            LOG.debug ("search lockbox with url : {}", url);
            File file = ResourceUtil.getFile (url);
            if (file.isFile ()) {
                s_lockboxFile = file;
            }
            LOG.debug ("lockbox file found: {}", s_lockboxFile);
        }
        return s_lockboxFile;
    }

    private LockBox getLockBox () throws Exception {
        File file = getLockBoxFile ();
        return new LockBox (file.toString (), "");
    }

    public static D2LockboxProperties getInstance () {
        if (s_instance == null) {
            s_instance = new D2LockboxProperties ();
        }
        return s_instance;
    }

    /**
     * Reads the named property value from D2.lockbox.
     * 
     * Does NOT throw exceptions when trying to retrieve property value if
     * exceptions during read or close
     * 
     * If no value can be found, null is returned.
     * 
     * @param name
     *            the property name to retreive
     * @return the property value, or null
     */
    public String getProperty (String name) {
        String result = null;
        if (s_lockboxFile != null) {
            if (lockBoxPropertiesCache.containsKey(name)) {
                result = lockBoxPropertiesCache.get(name);
                //'translate back' the special magic value we used as primary
                //value into a null value
                result = result == NULL? null : result; 
            } else {
                LockBox lb = null;
                try {
                    lb = getLockBox ();
                    result = lb.retrieveItemAsText (name);
                } catch (Exception e) {
                    String msg = e.getMessage ();
                    // This happens when the item cannot be found
                    if (msg.indexOf ("retrieveItemAsText") != -1) {
                        LOG.debug ("Could not find item '{}' in {}", name,
                                D2_LOCKBOX_FILE);
                    } else {
                        if (LOG.isDebugEnabled ()) {
                            LOG.warn ("Could not open or access {} : error : {}",
                                    D2_LOCKBOX_FILE, e);
                            LOG.error ("{}", e);
                        } else {
                            LOG.warn ("Could not open or access {}", D2_LOCKBOX_FILE);
                        }
                    }
                } finally {
                    //ConcurrentMap doesn't support 'null' values
                    if (result != null) {
                        lockBoxPropertiesCache.putIfAbsent(name, result);
                    } 
                    else {
                        //magic value
                        lockBoxPropertiesCache.putIfAbsent(name, NULL);
                    }
                    try {
                        if (lb != null) {
                            lb.closeLockbox ();
                        }
                    } catch (Exception e2) {
                        if (LOG.isDebugEnabled ()) {
                            LOG.warn ("Could not close {} : error : {}",
                                    D2_LOCKBOX_FILE, e2);
                            LOG.error ("{}", e2);
                        } else {
                            LOG.warn ("Could not close {}", D2_LOCKBOX_FILE);
                        }
                    }
                }
            }    
        }
        return result;
    }

    /**
     * Reads the D2 Method passphrase from D2.lockbox.
     * 
     * @return the passphrase, or null if it could not be found
     */
    public String getD2MethodPassphrase () {
        String result = getProperty (D2_METHOD_PASSPHRASE);
        if (result == null) {
            LOG.error ("{} file or {} property within it could not be found.",
                    D2_LOCKBOX_FILE, D2_METHOD_PASSPHRASE);
        } else {
            LOG.debug ("Retrieved {} from {}", D2_METHOD_PASSPHRASE,
                    D2_LOCKBOX_FILE);
        }
        return result;
    }
}
