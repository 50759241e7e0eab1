package com.emc.common.dctm.utils;

import com.seldevia.fc.client.DfClient;
import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfACL;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfTypedObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;
import com.emc.common.dctm.exceptions.C6ObjectNotFoundByNameException;
import com.emc.common.dctm.queries.C6DqlManager;
import com.emc.common.dctm.queries.DqlManager;
import com.emc.common.java.cache.ObjectIdsCacheKey;
import com.emc.common.java.utils.D2CommonBofServicesUtil;
import com.emc.common.java.utils.D2fsThreadLocal;
import com.emc.common.java.utils.LocaleUtil;
import com.emc.common.java.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Title: C6DfSessionUtil</p>
 *
 * <p>Description: This is the utility class that contains helper functions for IDfSession.</p>
 *
 */
public class C6DfSessionUtil {

    private static final Logger LOG = LoggerFactory.getLogger(C6DfSessionUtil.class.getName());

    /**
     * Session config key under which setLocale stores the language and getLocale reads it back.
     */
    public static final String SESSION_LOCALE = "session_locale";

    public static final String DM_SESSION_DD_LOCALE = "DM_SESSION_DD_LOCALE";

    /**
     * Constructor<br>
     * This private constructor is to prevent the object instantiation.
     */
    private C6DfSessionUtil() {
    }

    /**
     * @return IDfSession the API session
     * @throws DfException
     */
    public static IDfSession getAPISession() throws DfException {
        // Adopt the API Session
        return DfClient.getLocalClient().adoptDMCLSession("apisession");
    }

    /**
     * This functions dumps the connect pool information and returns it.
     * 
     * @return String dump string of the connect pool information.
     * @throws DfException
     */
    public static String dumpConnectPool() throws DfException {
        // Runs on the adopted "apisession" API session, not on a caller's session.
        return getAPISession().apiGet("dumpconnectpool", "");
    }

    /**
     * Flushes the documentum connect pool
     * @return boolean indicating if the flush was successful or not<br>
     *          If successful, returns true, otherwise false.
     * 
     * @throws DfException
     */
    public static boolean flushConnectPool() throws DfException {
        return getAPISession().apiExec("flushconnectpool", "");
    }

    /**
     * Get cache key of the object in session specfied by type and name.<br>
     * This function does not check for existence and whether inputs are valid or not. 
     *  
     * @param session the IDfSession instance
     * @param type the object type
     * @param name the object name
     * @return the cache key
     * @throws DfException
     */
    private static ObjectIdsCacheKey getCacheKey(IDfSession session, String type, String name)
            throws DfException {

        // The key is built without checking that the type or name are valid or that the object
        // exists.
        return D2CommonBofServicesUtil.getD2CacheManager().getObjectIdsCacheKey(session, type, name);
    }

    /**
     * Gets the object reference based on the specified object type and name.<br>
     * If the name is not specified, returns the only object instance of the specified object type in the
     * database.
     * 
     * @param session the IDfSession instance
     * @param type the object type
     * @param name the object name
     * @return the object reference
     * @throws DfException
     */
    public static IDfId getObjectIdByName(IDfSession session, String type, String name)
            throws DfException {

        // With a null name the qualification matches the single instance of the type. Callers
        // treat an isNull() ID as not found.
        C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
        String qualification = null;

        if (name != null) {
            qualification = dqlManager.getObjectByName(type, name);

        } else {
            qualification = dqlManager.getUniqueObject(type);
        }
        // Use getIdByQualification to retrieve the ID object
        // getObjectByQualification will create an object instance
        // which needs to be passed to setSessionManager to avoid
        // unencessary creation/destruction of cache
        return session.getIdByQualification(qualification);
    }

    /**
     * Gets a persistent object based on the specified object type and name with caching.<br>
     * If the name is not specified, returns the only object instance of the specified object type in the
     * database.
     * 
     * @param session the IDfSession instance
     * @param type the object type
     * @param name the object name
     * @return the object
     * @throws DfException, C6ObjectNotFoundByNameException
     */
    public static IDfPersistentObject getObjectByNameWithCaching(IDfSession session, String type,
            String name) throws DfException, C6ObjectNotFoundByNameException {

        IDfPersistentObject ret = null;
        // Use getIdByQualification to retrieve the ID object
        // getObjectByQualification will create an object instance
        // which needs to be passed to setSessionManager to avoid
        // unencessary creation/destruction of cache
        IDfId objId = getObjectIdByName(session, type, name);

        // Not found is reported as an exception, never as a null return.
        if (objId.isNull()) {
            throw new C6ObjectNotFoundByNameException(session, type, name);
        } else {
            // Make use of the session to get all client cached objects.
            ret = session.getObjectWithCaching(objId, type, null, null, false, false);
        }
        return ret;
    }

    /**
     * Checks if object exists in the database based on the specified object type and name.<br>
     * 
     * @param session the IDfSession instance
     * @param type the object type
     * @param name the object name
     * @return true if object is found
     * @throws DfException
     */
    public static boolean objectExistByName(IDfSession session, String type, String name)
            throws DfException {
        boolean ret = true;
        // A null id means the object doesn't exist
        IDfId objectId = getObjectIdByName(session, type, name);
        if (objectId.isNull()) {
            ret = false;
        }
        return ret;
    }

    /**
     * Gets the Documentum ACL based on the name.<br>
     * 
     * @param session the IDfSession instance
     * @param name ACL name
     * @return ACL object
     * @throws DfException
     */
    public static IDfACL getACL(IDfSession session, String name) throws DfException {
        IDfACL ret = null;
        // Quotes in the name are escaped so that the name stays inside the DQL literal.
        String qualification = "dm_acl where object_name = '" + StringUtil.escapeQuote(name) + "'";
        // Any DfException from the lookup is swallowed, so a failed query and a missing ACL both
        // end in C6ObjectNotFoundByNameException.
        try {
            ret = (IDfACL) session.getObjectByQualification(qualification);
        } catch (DfException e) {
            ret = null;
        }
        if (ret == null) {
            throw new C6ObjectNotFoundByNameException(session, "dm_acl", name);
        }
        return ret;
    }

    /**
     * Gets the documentum folder ID based on the folder path.<br>
     * 
     * @param session the IDfSession instance
     * @param path the folder path
     * @return the folder ID
     * @throws DfException
     */
    public static IDfId getFolderIdByPath(IDfSession session, String path) throws DfException {
        IDfId ret = DfId.DF_NULLID;
        // Only absolute paths with at least one name and no trailing slash are looked up. Null,
        // "", "/", "a/b" and "/a/" return DF_NULLID without a query.
        if (path != null && path.length() > 1 && path.startsWith("/") && !path.endsWith("/")) {
            // cabinet
            if (path.lastIndexOf("/") == 0) {
                ret = session.getIdByQualification("dm_cabinet where object_name='"
                        + StringUtil.escapeQuote(path.substring(1)) + "'");
            } else {
                // "/Cab/Sub/Leaf" gives fname "Leaf" and cabinet_path "/Cab/Sub". folder() then
                // limits the match to folders in that parent.
                String fname = path.substring(path.lastIndexOf("/") + 1);
                String cabinet_path = path.substring(0, path.lastIndexOf("/"));

                ret = session.getIdByQualification("dm_folder where object_name='"
                        + StringUtil.escapeQuote(fname) + "' and folder('"
                        + StringUtil.escapeQuote(cabinet_path) + "')");
            }

        }
        return ret;
    }

    /**
     * Gets the locale for the session configuration.<br>
     * 
     * @param session the IDfSession instance
     * @return the session locale
     */
    public static Locale getLocale(IDfSession session) throws DfException {
        Locale ret = null;
        if (session != null) {
            // A null session gives null and no lookup.
            String strLocale = session.getSessionConfig().getString(SESSION_LOCALE);
            ret = LocaleUtil.getLocale(strLocale);
        }
        return ret;
    }

    public static String getTimeZoneId(IDfSession session) throws DfException {
        String strTimeZoneId = null;
        if (session != null) {
            strTimeZoneId = session.getSessionManager().getConfig().getTimeZone();
        }
        return strTimeZoneId;
    }

    /**
     * Gets a Locale based on the session_locale, combined with the
     * thread-local locale when one is set.
     * 
     * @param session the IDfSession instance
     * @return the session locale
     * @throws DfException
     */
    public static Locale getLocaleFull(IDfSession session) throws DfException {
        Locale ret = null;
        if (session != null) {
            String language = session.getSessionConfig().getString(SESSION_LOCALE);

            String locale = D2fsThreadLocal.getLocale();

            if (locale != null) {
                // Only the first two characters of session_locale are passed, e.g. "en_US" becomes
                // "en". The value must therefore be at least two characters long, or substring
                // throws.
                ret = LocaleUtil.getEffectiveLocale(locale, language.substring(0, 2));
                LOG.debug("D2fsThreadLocal effective locale: " + ret.toString());
            } else {
                ret = LocaleUtil.getLocale(language);
            }
        }
        return ret;
    }

    /**
     * Sets the language of the specified locale into the session configuration.<br>
     * 
     * @param session the IDfSession instance
     * @param locale the session locale to set
     * @throws DfException
     */
    public static void setLocale(IDfSession session, Locale locale) throws DfException {
        if (locale != null) {
            // Only the language is stored, so country and variant are dropped: a Locale fr_CA is
            // stored as "fr". A null locale leaves the config unchanged.
            String lang = locale.getLanguage();
            session.getSessionConfig().setString(SESSION_LOCALE, lang);
        }
    }

    /**
     * Gets all locales defined in the documentum server configuration.
     * 
     * @param session the IDfSession instance
     * @return the list of locales
     * @throws DfException
     */
    public static List<String> getStringLocales(IDfSession session) throws DfException {
        List<String> ret = new ArrayList<String>();

        IDfTypedObject docbaseConfig = session.getDocbaseConfig();
        // dd_locales is repeating; a docbase config with no values gives an empty list.
        int count = docbaseConfig.getValueCount("dd_locales");
        for (int i = 0; i < count; i++) {
            ret.add(docbaseConfig.getRepeatingString("dd_locales", i));
        }
        return ret;
    }

    /**
     * Checks whether folder security is enabled in the docbase configuration.
     * 
     * @param session the IDfSession instance
     * @return true if folder security is enabled
     */

    public static boolean isFolderSecurity(IDfSession session) throws DfException {
        return session.getDocbaseConfig().getBoolean("folder_security");
    }

    public static IDfTime getServerTime(IDfSession session) throws DfException {
        IDfQuery q = new DfQuery();
        IDfTime serverTime = null;

        IDfCollection col = null;
        try {
            StringBuffer sb = new StringBuffer();
            // date(now) is evaluated on the server, so the time follows the server clock and not
            // the client's. No row returned means null.
            sb.append("select ").append("date(now)").append(" as server_time").append(" from dm_server_config");
            q.setDQL(sb.toString());
            col = q.execute(session, IDfQuery.DF_READ_QUERY);

            if (col.next()) {
                serverTime = col.getTime("server_time");
            }
        } finally {
            if (col != null) {
                col.close();
            }
        }

        return serverTime;
    }

    /**
     * Gets all locales defined in the documentum server configuration.
     * 
     * @param session the IDfSession instance
     * @return the list of locales to install which is selected during docbase installation
     * @throws DfException
     */
    public static List<Locale> getInstalledLocales(IDfSession session) throws DfException {
        List<Locale> ret = new ArrayList<Locale>();

        IDfTypedObject docbaseConfig = session.getDocbaseConfig();
        int count = docbaseConfig.getValueCount("dd_locales");
        for (int i = 0; i < count; i++) {
            String strLocale = docbaseConfig.getRepeatingString("dd_locales", i);
            Locale locale = LocaleUtil.getLocale(strLocale);
            ret.add(locale);
        }
        return ret;
    }

    /**
     * Gets the ticket string for logging into the respective session for the user
     * 
     * @param adminSession the IDfSession instance to be used to generate the login ticket    
     * @return the ticket string for the respective session to be logged onto as a different user
     * @throws DfException
     */
    public static String getLoginTicket(IDfSession adminSession) throws DfException {
        // A null originator asks for a ticket for the adminSession's own user.
        return getLoginTicketForUser(adminSession, null);
    }

    /**
     * Gets the ticket string for logging into the respective session for the user
     * 
     * @param adminSession the IDfSession instance to be used to generate the login ticket    
     * @param originator the login name of the session to be logged onto; if null, ticket for the same user logged in as_originator is returned
     * @return the ticket string for the respective session to be logged onto as a different user
     * @throws DfException
     */
    public static String getLoginTicketForUser(IDfSession adminSession, String originator)
            throws DfException {
        // The ticket scope is "global" and not single use; timeout 0 and a null server name are
        // passed as given.
        return adminSession.getLoginTicketEx(originator, "global", 0, false, null);

    }

    /**
     * Checks whether the specified object is a selcted language<br>.
     * 
     * @param session the IDfSession instance
     * @return true if the selected language exist in all the languages selected during installation 
     */

    public static boolean isCSLanguageInstalled(IDfSession session, String strContLanguage)
            throws DfException {

        IDfTypedObject docbaseConfig = session.getDocbaseConfig();
        int installedLocalesCount = docbaseConfig.getValueCount("dd_locales");

        // Only the first two characters are compared, and against the whole dd_locales entry.
        // "de_DE" matches an entry "de" but not "de_DE". Input shorter than two characters throws.
        String sLang = strContLanguage.substring(0, 2);
        String strLocale;
        for (int i = 0; i < installedLocalesCount; i++) {
            strLocale = docbaseConfig.getRepeatingString("dd_locales", i);
            if (sLang.equalsIgnoreCase(strLocale)) {
                return true;
            }
        }

        return false;
    }
}
