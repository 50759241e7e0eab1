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
import com.emc.common.java.cache.C6CacheManager;
import com.emc.common.java.cache.ObjectIdsCache;
import com.emc.common.java.utils.LocaleUtil;
import com.emc.common.java.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for Operation on operation with DFC Session (IDfSession) objects.
 */
public final class DfSessionUtil {


  private static final Logger LOG = LoggerFactory.getLogger(DfSessionUtil.class.getName());
  /**
   * Constant.
   */
  public static final String SESSION_LOCALE = "session_locale";
  /**
   * Server parameter.
   */
  public static final String DM_SESSION_DD_LOCALE = "DM_SESSION_DD_LOCALE";

  /**
   * Keyed by repository name and filled once per repository, never refreshed. A null owner is
   * cached too, because containsKey is checked rather than the value.
   */
  private static Map<String, String> s_installOwnerCache = Collections.synchronizedMap(new HashMap<String, String>());

  /**
   * Runs during class initialization, while the field is still null.
   */
  private static Ehcache s_objectIdsCache = initObjectIdsCache();


  /**
   * Default constructor (private).
   */
  private DfSessionUtil() {
  }

  /**
   * create API session
   *
   * @return API session
   * @throws DfException
   */
  public static IDfSession getAPISession() throws DfException {

    return DfClient.getLocalClient().adoptDMCLSession("apisession");
  }

  /**
   * return the connection pool entries
   *
   * @return
   * @throws DfException
   */
  public static String dumpConnectPool() throws DfException {
    return getAPISession().apiGet("dumpconnectpool", "");
  }

  /**
   * Flush all entries in connection pool
   *
   * @return
   * @throws DfException
   */
  public static boolean flushConnectPool() throws DfException {
    return getAPISession().apiExec("flushconnectpool", "");
  }

  private static ObjectIdsCache.Key getCacheKey(final IDfSession session, final String objectType, final String objectName)
      throws DfException {
    return ObjectIdsCache.getKey(session, objectType, objectName);
  }

  /**
   * Get Object ID by name.
   *
   * @param session    session
   * @param objectType type name
   * @param objectName name
   * @return Object ID
   * @throws DfException .
   */
  private static IDfId getObjectIdByNameWithCache(final IDfSession session, final String objectType, final String objectName)
      throws DfException {
    IDfId result = null;
    // Cache reads and writes happen only while the cache is enabled. Otherwise every call runs the
    // query.
    ObjectIdsCache.Key key = getCacheKey(session, objectType, objectName);
    // Check if ID already in the cache.
    if (isObjectIdsCacheEnabled() && s_objectIdsCache.isKeyInCache(key)) {
      final Element element = s_objectIdsCache.get(key);
      if (element != null) {
        result = (IDfId) element.getObjectValue();
      }
    }
    // If object was not found -- execute DQL query.
    if (result == null) {
      final C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
      String qualification = null;
      // A null name selects the single object of the type, not an object with a null name.
      if (objectName != null) {
        qualification = dqlManager.getObjectByName(objectType, objectName);
      } else {
        qualification = dqlManager.getUniqueObject(objectType);
      }
      // Get unique object.
      result = session.getIdByQualification(qualification);
      // Save object ID in the cache.
      if (!(result.isNull()) && isObjectIdsCacheEnabled()) {
        s_objectIdsCache.put(new Element(key, result));
      }
    }
    return result;
  }

  /**
   * Get Object ID by name.
   *
   * @param session    session
   * @param objectType type name
   * @param objectName name
   * @return Object ID
   * @throws DfException .
   */
  public static IDfId getObjectIdByName(final IDfSession session, final String objectType, final String objectName)
      throws DfException {
    // Always runs the query and never reads or fills the object-ID cache.
    final C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);

    String qualification = null;
    if (objectName != null) {
      qualification = dqlManager.getObjectByName(objectType, objectName);
    } else {
      qualification = dqlManager.getUniqueObject(objectType);
    }
    return session.getIdByQualification(qualification);

  }

  /**
   * Get persistent object ID with caching.
   *
   * @param session    Session
   * @param objectType Object type
   * @param objectName Object name
   * @return Persistent object instance
   * @throws DfException                  .
   * @throws C6ObjectNotFoundByNameException Object not found exception
   */
  public static IDfPersistentObject getObjectByName(final IDfSession session, final String objectType, final String objectName)
      throws DfException, C6ObjectNotFoundByNameException {
    IDfPersistentObject result;
    // Uses the object-ID cache, unlike getObjectByNameWithCaching.
    final IDfId objectId = getObjectIdByNameWithCache(session, objectType, objectName);

    if (objectId.isNull()) {
      throw new C6ObjectNotFoundByNameException(session, objectType, objectName);
    }
    try {
      result = session.getObject(objectId);
    } catch (DfException ex) {
      // When fetching the object fails and a cached ID existed, that entry is dropped and the
      // whole lookup runs again, if a fresh query gives another ID. Otherwise the error is rethrown.
      if (invalidateObjectIdsCache(session, objectType, objectName) && !objectId.equals(getObjectIdByName(session, objectType, objectName))) {
        return getObjectByName(session, objectType, objectName);
      }
      throw ex;
    }
    return result;

  } // End getObjectByName().

  private static boolean invalidateObjectIdsCache(final IDfSession session, final String objectType,
                                                  final String objectName) throws IllegalStateException, DfException {
    boolean result = false;
    ObjectIdsCache.Key key = getCacheKey(session, objectType, objectName);
    // Returns true only when an entry was present, which is what allows the caller to retry.
    if (s_objectIdsCache.isKeyInCache(key)) {
      s_objectIdsCache.remove(key);
      result = true;
    }

    return result;
  }

  /**
   * Get persistent object ID with caching.
   *
   * @param session    Session
   * @param objectType Object type
   * @param objectName Object name
   * @return Persistent object instance
   * @throws DfException                  .
   * @throws C6ObjectNotFoundByNameException Object not found exception
   */
  public static IDfPersistentObject getObjectByNameWithCaching(final IDfSession session, final String objectType, final String objectName)
      throws DfException, C6ObjectNotFoundByNameException {
    // The ID lookup bypasses the object-ID cache. The caching in this name is the object caching
    // done by getObjectWithCaching.
    final IDfId objectId = getObjectIdByName(session, objectType, objectName);
    if (objectId.isNull()) {
      throw new C6ObjectNotFoundByNameException(session, objectType, objectName);
    }
    return session.getObjectWithCaching(objectId, objectType, null, null, false, false);

  } // End getObjectByNameWithCaching().

  /**
   * Check if document object exist.
   *
   * @param session    IDFSession
   * @param objectType Object Name
   * @param objectName Unique Object Name
   * @return TRUE if object exists
   * @throws DfException .
   */
  public static boolean objectExistByName(final IDfSession session, final String objectType, final String objectName)
      throws DfException {
    // A fresh query runs on every call, with no cache.
    return !(getObjectIdByName(session, objectType, objectName).isNull());
  } // End objectExistByName().

  /**
   * Get ACL by name.
   *
   * @param session DFC session
   * @param aclName ACL name
   * @return ACL object
   * @throws DfException                  .
   * @throws C6ObjectNotFoundByNameException .
   */
  public static IDfACL getACL(final IDfSession session, final String aclName) throws DfException
  {
    IDfACL result = null;
    // Quotes in the name are escaped. Any DfException from the lookup is dropped and reported as
    // not found.
    try {
      result = (IDfACL) session.getObjectByQualification("dm_acl where object_name = '" + StringUtil.escapeQuote(aclName) + "'");
    } catch (DfException e) {
    }

    if (result == null) {
      throw new C6ObjectNotFoundByNameException(session, "dm_acl", aclName);

    }
    return result;
  }

  /**
   * Get folder Id by path.
   *
   * @param session DFC session
   * @param path    Path to the folde
   * @return Folder object Id
   * @throws DfException .
   */
  public static IDfId getFolderIdByPath(final IDfSession session, final String path) throws DfException {
    // Requires an absolute path without a trailing slash. Null, "", "/", "a/b" and "/a/" all give
    // the null ID.
    if (path == null || path.length() <= 1 || !path.startsWith("/") || path.endsWith("/")) {
      return DfId.DF_NULLID;
    }
    // A single segment names a cabinet, so "/Cab" looks up the cabinet "Cab".
    if (path.lastIndexOf("/") == 0) {
      return session.getIdByQualification("dm_cabinet where object_name='" + StringUtil.escapeQuote(path.substring(1)) + "'");
    }
    // For "/Cab/Sub/Leaf", this looks up the folder "Leaf" inside folder('/Cab/Sub').
    final String childFolderName = path.substring(path.lastIndexOf("/") + 1);
    final String parentFolderName = path.substring(0, path.lastIndexOf("/"));
    return session.getIdByQualification("dm_folder where object_name='"  + StringUtil.escapeQuote(childFolderName) + "' " + "and folder('" + StringUtil.escapeQuote(parentFolderName) + "')");
  }


  /**
   * Get installation owner name by server config. <br/>
   * NOTE: To initialize the install owner name field, the original session param is used.
   *
   * @param session session to check
   * @return Install owner name
   * @throws DfException .
   */
  public static String getInstallOwnerName(final IDfSession session) throws DfException {

    String result = null;

    final String key = session.getDocbaseName();
    if (s_installOwnerCache.containsKey(key)) {
      result = s_installOwnerCache.get(key);
    } else {
      result = session.getServerConfig().getString("r_install_owner");
      s_installOwnerCache.put(key, result);
    }
    return result;

  }

  /**
   * Get locale of current user.
   *
   * @param session Session
   * @return Locale of current user
   * @throws DfException .
   * @see DfSessionUtil#getLocaleFull
   */
  public static Locale getLocale(final IDfSession session) throws DfException {
    Locale result = null;

    if (session != null) {
      // A null session gives a null locale rather than an exception.
      final String strLocale = session.getSessionConfig().getString("session_locale");
      result = LocaleUtil.getLocale(strLocale);
    }
    return result;
  }

  /**
   * Get locale of current user with D2fsThreadLocal.
   *
   * @param session Session
   * @return Locale of current user
   * @throws DfException .
   * @see DfSessionUtil#getLocale
   */
  public static Locale getLocaleFull(final IDfSession session) throws DfException {
    Locale result = null;

    if (session != null) {
      final String language = session.getSessionConfig().getString("session_locale");
      final String locale = D2fsThreadLocal.getLocale();
      // A thread locale set through D2fsThreadLocal takes precedence and is combined with the
      // session language. The session language must then be at least two characters long for
      // substring to succeed.
      if (locale != null) {
        // Get effective locale from locale and language.
        result = LocaleUtil.getEffectiveLocale(locale, language.substring(0, 2));
        LOG.debug("D2fsThreadLocal effective locale: " + result.toString());
      } else {
        result = LocaleUtil.getLocale(language);
      }
    }
    return result;
  }

  /**
   * Set locale of current user.
   *
   * @param session Session
   * @param locale  locale to set
   * @throws DfException .
   */
  public static void setLocale(final IDfSession session, final Locale locale) throws DfException {
    // Only the language is stored, so country and variant are lost; for example, fr_CA is stored
    // as "fr". A null locale leaves the session unchanged.
    if (locale != null) {
      final String lang = locale.getLanguage();
      session.getSessionConfig().setString(SESSION_LOCALE, lang);
    }
  }

  /**
   * Read all supported locales.
   *
   * @param session session
   * @return list of all supported locales
   * @throws DfException .
   */
  public static List<String> getStringLocales(final IDfSession session) throws DfException {
    final List<String> locales = new ArrayList<String>();
    final IDfTypedObject docbaseConfig = session.getDocbaseConfig();
    final int count = docbaseConfig.getValueCount("dd_locales");
    for (int i = 0; i < count; i++) {
      locales.add(docbaseConfig.getRepeatingString("dd_locales", i));
    }
    return locales;
  }

  /**
   * The folder_security attribute of the dm_docbase_config object is TRUE if folder security is enabled in the repository.
   * Otherwise, the property is FALSE and this method returns FALSE.
   *
   * @param session Repository session
   * @return true if folder security is enabled in the repository
   * @throws DfException .
   */
  public static boolean isFolderSecurity(final IDfSession session) throws DfException {
    return session.getDocbaseConfig().getBoolean("folder_security");
  }

  /**
   * Get current repository time.
   *
   * @param session DFC session
   * @return Server time
   * @throws DfException .
   */
  public static IDfTime getServerTime(final IDfSession session) throws DfException {
    IDfTime result = null;
    final IDfQuery query = new DfQuery();
    IDfCollection col = null;
    try {
      // Reads the time from the repository server rather than the local clock. It is null if no
      // row is returned.
      final String dql = "select date(now) as server_time from dm_server_config";
      query.setDQL(dql);
      col = query.execute(session, IDfQuery.DF_READ_QUERY);
      if (col.next()) {
        result = col.getTime("server_time");
      }
    } finally {
      // The collection is closed even when executing or reading throws.
      if (col != null) {
        col.close();
      }
    }

    return result;
  }

  /**
   * Read all supported locales.
   *
   * @param session DFC session
   * @return List of installed locales
   * @throws DfException .
   */
  public static List<Locale> getInstalledLocales(final IDfSession session) throws DfException {
    final List<Locale> result = new ArrayList<Locale>();
    final IDfTypedObject docbaseConfig = session.getDocbaseConfig();
    final int count = docbaseConfig.getValueCount("dd_locales");
    for (int i = 0; i < count; i++) {
      final String strLocale = docbaseConfig.getRepeatingString("dd_locales", i);
      final Locale locale = LocaleUtil.getLocale(strLocale);
      result.add(locale);
    }
    return result;
  }

  /**
   * Returns a ticket that authenticates the user to the repository associated with the session identified.
   * If the ticket is a single-use ticket, the session and all ticket-based sessions created with it are terminated when the session associated
   * with the ticket is terminated.<br>
   * A user can connect to a repository using utility methods defined in the DfSession interface with a login ticket instead of supplying a user
   * name and password.
   * <p/>
   * NOTE: Be careful when using this method. Operations on the identified session are not allowed after executing this method,
   * if the new ticket is a single use ticket.
   *
   * @param adminSession Session for which the login ticket is returned
   * @return Login ticket. To generate another ticket that you can use later, set the expire time parameter to 0 and do not make it a non-renewable
   * ticket.
   * @throws DfException .
   * @see IDfSession#getLoginTicketEx(String, String, int, boolean, String)
   */
  public static String getLoginTicket(final IDfSession adminSession) throws DfException {
    return getLoginTicketForUser(adminSession, null);
  }

  /**
   * Returns a ticket that authenticates a new user to the repository associated with the session identified.
   * If the ticket is a single-use ticket, the session and all ticket-based sessions created with it are
   * terminated when the session associated with the ticket is terminated.<br>
   * A user can connect to a repository using utility methods defined in the DfSession interface with a login ticket instead of supplying a user
   * name and password.<br>
   * The method does not check that the provided user name is valid.
   * <p/>
   * NOTE: Be careful when using this method. Operations on the identified session are not allowed after executing this method,
   * if the new ticket is a single use ticket.
   * <p/>
   * Permissions:
   * Superuser privilege required to pass a user name that differs from the current user.
   *
   * @param adminSession Session for which the login ticket is returned
   * @param userName     The user name the returned ticket authenticates. Default to the current session user name.
   * @return Ticket that authenticates the user to the current repository.
   * @throws DfException .
   * @see IDfSession#getLoginTicketEx(String, String, int, boolean, String)
   */
  public static String getLoginTicketForUser(final IDfSession adminSession, final String userName) throws DfException {
    // A null user name gives a ticket for the session's own user. The ticket uses scope "global",
    // timeout 0, is not single-use, and names no server.
    return adminSession.getLoginTicketEx(userName, "global", 0, false, null);
  }

  /**
   * Initialized ehcache for object IDs.
   *
   * @return Ehcache object
   */
  private static Ehcache initObjectIdsCache() {
    // Try to initialize cache.
    try {
      // During class initialization the field is always null here, so the cache is fetched from
      // C6CacheManager. A failure is logged and leaves the field null.
      if (s_objectIdsCache == null) {
        s_objectIdsCache = C6CacheManager.getInstance().getObjectIdsCache();
      }
      // The result is discarded. A DfException thrown by the check is logged the same way.
      isObjectIdsCacheEnabled();
    } catch (DfException e) {
      // Ignore error
      LOG.error(e.getMessage());
    }
    return s_objectIdsCache;

  } // End initObjectIdsCache().

  /**
   * Check if Object IDs cache is enabled.
   *
   * @return TRUE if cache enabled
   * @throws DfException .
   */
  private static boolean isObjectIdsCacheEnabled() throws DfException {
    // All cache reads and writes in getObjectIdByNameWithCache depend on this check.
    return C6CacheManager.isCacheInitialized(s_objectIdsCache);
  } // End isObjectIdsCacheEnabled().

  /**
   * Check if a specified CS language is installed in repository or not.
   *
   * @param session  DFC session
   * @param language is language of Content Server
   * @return TRUE is specified language is installed
   */
  public static boolean isCSLanguageInstalled(final IDfSession session, final String language) throws DfException {
    final IDfTypedObject docbaseConfig = session.getDocbaseConfig();
    final int count = docbaseConfig.getValueCount("dd_locales");
    // The first two letters of the language are compared, ignoring case, with each whole
    // dd_locales entry. So "en_US" matches an entry "en" but not an entry "en_US". The language
    // must have at least two characters.
    final String sLang = language.substring(0, 2);
    String locale = null;
    for (int i = 0; i < count; i++) {
      locale = docbaseConfig.getRepeatingString("dd_locales", i);
      if (sLang.equalsIgnoreCase(locale)) {
        return true;
      }
    }
    return false;
  }


}
