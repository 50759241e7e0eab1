package com.emc.common.dctm.utils;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.D2CommonBofServicesUtil;
import com.emc.common.java.utils.StringUtil;

import java.util.Locale;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

import org.slf4j.Logger;

/**
 * <p>Title: D2UserGroupCache</p>
 *
 * <p>Description: D2UserGroupCache caches results from the group_name filtered by a user in
 * that group using the i_all_users_names value.
 * </p>
 *
 */
public final class D2UserGroupCache {

    private static final Logger LOG = C6Logger.getAPILogger(D2UserGroupCache.class);

    private static final String USER_GROUP_CACHE = "user_group-cache";
    /**
     * Filled at class load. If initCache catches a DfException, the field keeps whatever getCache
     * had returned before the failure.
     */
    private static Ehcache s_cache = initCache();

    private static Ehcache initCache() {
        //Initialise the user group cache.
        try {
            if (null == s_cache) {
                s_cache = D2CommonBofServicesUtil.getD2CacheManager().getCache(USER_GROUP_CACHE);
            }
            // The result is only logged and does not stop the cache from being returned.
            boolean bResult = isCacheEnabled(null);
            LOG.debug("Usergroup cache isEnabled: " + bResult);
        } catch (DfException e) {
            LOG.error(e.getMessage());
        }

        return s_cache;
    }

    //decides if caching is actually setup, optionally for the given locale
    private static boolean isCacheEnabled(Locale locale) throws DfException {
        boolean isCacheEnabled = true;

        if (locale == null) {
            isCacheEnabled = D2CommonBofServicesUtil.isCacheInitialized(s_cache);
        } else {
            isCacheEnabled = D2CommonBofServicesUtil.isCacheInitialized(s_cache, locale);
        }

        return isCacheEnabled;
    }

    /**
     * Gets whether a user is in the group.
     * @param session Super user session must be used with privileges to view all groups for the user.
     * @param groupName The group name to query.  Only one should be used otherwise cached values cannot be cleared individually;
     * @param userName The user name based on i_all_users_names.
     * @return result true if the user is part of the specified group.
     * @throws DfException
     */
    public static boolean isUserInGroup(IDfSession session, String groupName, String userName)
            throws DfException {
        String docbaseName = session.getDocbaseName();
        StringBuilder keyBuilder = new StringBuilder();
        String tmpUserName = userName;

        // A null user name means the session's login user.
        if (null == tmpUserName) {
            tmpUserName = session.getLoginUserName();
        }
        // The key is "docbase:group:user", e.g. "repo1:grp:u1", so results are kept apart per
        // docbase.
        keyBuilder.append(docbaseName).append(":").append(groupName).append(":").append(tmpUserName);
        String key = keyBuilder.toString();
        Boolean result = null;
        // An entry can expire or be evicted after isKeyInCache, so get is checked for null before
        // its value is read.
        if (isCacheEnabled(C6DfSessionUtil.getLocale(session)) && s_cache.isKeyInCache(key)) {
            Element element = s_cache.get(key);
            if (null != element) {
                result = (Boolean) element.getObjectValue();
            }
        }

        if (null == result) {
            StringBuffer sb = new StringBuffer(128);
            sb.append("dm_group where group_name = '");
            sb.append(StringUtil.escapeQuote(groupName));
            sb.append("' and any i_all_users_names = '");
            sb.append(StringUtil.escapeQuote(tmpUserName));
            sb.append("'");
            IDfId id = session.getIdByQualification(sb.toString());
            // True when a dm_group with that name lists the user in i_all_users_names; false
            // results are cached as well.
            result = !id.isNull();

            //If the session locale has not been initialized than the cache is not
            //'intialized'. Don't place the value in cache
            if (isCacheEnabled(C6DfSessionUtil.getLocale(session))) {
                s_cache.put(new Element(key, result));
            }

        }

        return result;
    }

    /**
     * Refresh the cache.
     * Resets everything no matter what group or user, there's too much effort to do a selective reset.
     * @param session
     * @throws DfException
     */
    public static void refreshCache(IDfSession session)
            throws DfException {
        if (isCacheEnabled(C6DfSessionUtil.getLocale(session))) {
            //Refresh everything
            LOG.debug("Refresh all usergroup cache.");
            // This clears entries for every docbase, group and user, not only those of this
            // session.
            s_cache.removeAll();
        }
    }

}
