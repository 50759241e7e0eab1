/*
 * Checks the session helpers of C6DfSessionUtil and DfSessionUtil against a test repository. The
 * areas covered are the connection pool, server time and login tickets; a ticket scope read from a
 * D2FS.properties file on the class path; and lookups of objects, ACLs and folders by name or
 * path, including what a miss returns. It also covers a cache from names to ids, and locale, time
 * zone and docbase configuration. Tests that change thread-wide state, such as the context class
 * loader or the D2fsThreadLocal locale, undo it in finally blocks. The static folder helper is
 * also imported by other test classes.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.emc.common.TestRepository;
import com.emc.common.dctm.exceptions.C6ObjectNotFoundByNameException;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Sessions and server, finding objects, locale and configuration. */
public class C6DfSessionUtilTest
{
    /**
     * A fresh repository per test, logged in as its owner.
     */
    @Rule
    public TestRepository repo = new TestRepository();
    /**
     * Provides the folder that is put on the class path to supply D2FS.properties.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sessionsServerAndTickets() throws Exception
    {
        IDfSession session = repo.session();
        // A user with a password and privileges 0, so that both password and ticket logins can be
        // tried below.
        repo.dql("create dm_user object set user_name = 'bob', set user_password = 'pw', set user_privileges = 0");

        assertEquals(repo.getDocbase(), C6DfSessionUtil.getAPISession().getDocbaseName());
        // A pool entry is listed as docbase, a space, then user name, so the owner's session
        // opened by the rule must appear.
        assertTrue(DfSessionUtil.dumpConnectPool().contains(repo.getDocbase() + " " + TestRepository.OWNER));
        assertTrue(C6DfSessionUtil.flushConnectPool());
        long delta = C6DfSessionUtil.getServerTime(session).getDate().getTime() - System.currentTimeMillis();
        // Allows a gap of up to 60000 ms, one minute, between server time and local time.
        assertTrue(Math.abs(delta) < 60000);

        // The owner's session issues a ticket for the new user; logging in with that ticket as the
        // password must give a session for that user.
        String ticket = C6DfSessionUtil.getLoginTicketForUser(session, "bob");
        assertEquals("bob", repo.login("bob", ticket).getLoginUserName());
        IDfSession bob = repo.login("bob", "pw");
        // A ticket taken from the user's own session must work the same way.
        assertEquals("bob", repo.login("bob", DfSessionUtil.getLoginTicket(bob)).getLoginUserName());

        // The float version is compared with a tolerance of 0.0001.
        assertEquals(7.3f, DfServerUtil.getVersion(session), 0.0001f);
        assertEquals("7.3.0000.0205", DfUtilEx.getDFCVersion());
    }

    @Test
    public void ticketScopeFollowsD2FSProperties() throws Exception
    {
        // The properties file sets loadBalancedContentServer=true.
        File dir = tmp.newFolder();
        Files.writeString(new File(dir, "D2FS.properties").toPath(), "loadBalancedContentServer=true\n");
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        // A new URLClassLoader over the folder, with the previous loader as parent, makes
        // D2FS.properties visible as a class-path resource.
        thread.setContextClassLoader(new URLClassLoader(new URL[] {dir.toURI().toURL()}, previous));
        try
        {
            // With true the scope is docbase and the server name _ANY_SERVER_; with false the
            // scope is global and the server name null.
            assertEquals(Arrays.asList("docbase", "_ANY_SERVER_"), Arrays.asList(DfServerUtil.getLoginTicketScopeAndServerName(true)));
            assertEquals(Arrays.asList("global", null), Arrays.asList(DfServerUtil.getLoginTicketScopeAndServerName(false)));
        }
        finally
        {
            // Restored in finally so the properties folder does not stay on this thread's class
            // path for later tests.
            thread.setContextClassLoader(previous);
        }
    }

    @Test
    public void findObjects() throws Exception
    {
        IDfSession session = repo.session();
        // The cabinet has no parent; Sub is linked under /Cab by path.
        IDfId cab = folder(session, "dm_cabinet", "Cab", null).getObjectId();
        IDfSysObject sub = folder(session, "dm_folder", "Sub", "/Cab");

        assertEquals(cab, C6DfSessionUtil.getObjectIdByName(session, "dm_cabinet", "Cab"));
        // The cached lookups of both classes must give the same id as the uncached one.
        assertEquals(cab, DfSessionUtil.getObjectByNameWithCaching(session, "dm_cabinet", "Cab").getObjectId());
        assertEquals(cab, C6DfSessionUtil.getObjectByNameWithCaching(session, "dm_cabinet", "Cab").getObjectId());
        assertTrue(C6DfSessionUtil.objectExistByName(session, "dm_folder", "Sub"));
        // A null name still finds the dm_server_config object, which must be the session's server
        // config.
        assertEquals(session.getServerConfig().getObjectId(), DfSessionUtil.getObjectIdByName(session, "dm_server_config", null));
        assertEquals("dm_acl_superusers", C6DfSessionUtil.getACL(session, "dm_acl_superusers").getObjectName());
        assertEquals("dm_acl_superusers", DfSessionUtil.getACL(session, "dm_acl_superusers").getObjectName());

        assertEquals(sub.getObjectId(), C6DfSessionUtil.getFolderIdByPath(session, "/Cab/Sub"));
        assertEquals(cab, DfSessionUtil.getFolderIdByPath(session, "/Cab"));
        // A relative path, the root, an empty string and null each give a null id from both
        // classes rather than an exception.
        for (String path : new String[] {"Cab/Sub", "/", "", null})
        {
            assertTrue(path, C6DfSessionUtil.getFolderIdByPath(session, path).isNull());
            assertTrue(path, DfSessionUtil.getFolderIdByPath(session, path).isNull());
        }
    }

    @Test
    public void notFoundGivesNullIdOrException() throws Exception
    {
        IDfSession session = repo.session();
        // A miss gives a null id from the id lookup and false from the exists check, while the
        // caching lookup and getACL throw C6ObjectNotFoundByNameException.
        assertTrue(C6DfSessionUtil.getObjectIdByName(session, "dm_cabinet", "None").isNull());
        assertFalse(DfSessionUtil.objectExistByName(session, "dm_cabinet", "None"));
        try
        {
            C6DfSessionUtil.getObjectByNameWithCaching(session, "dm_cabinet", "None");
            fail();
        }
        catch (C6ObjectNotFoundByNameException e)
        {
            // expected
        }
        try
        {
            DfSessionUtil.getACL(session, "no_acl");
            fail();
        }
        catch (C6ObjectNotFoundByNameException e)
        {
            // expected
        }
    }

    @Test
    public void objectIdsCacheKeepsTheIdOfAName() throws Exception
    {
        IDfSession session = repo.session();
        // dql returns the new object's id as a string, which id wraps.
        IDfId cab = id(repo.dql("create dm_cabinet object set object_name = 'Cab'"));
        assertEquals(cab, DfSessionUtil.getObjectByName(session, "dm_cabinet", "Cab").getObjectId());
        repo.dql("update dm_cabinet objects set object_name = 'Cab2' where object_name = 'Cab'");

        // the cached id still answers for the old name; the uncached lookups see the change
        assertEquals(cab, DfSessionUtil.getObjectByName(session, "dm_cabinet", "Cab").getObjectId());
        // The rename is seen by objectExistByName, while getObjectByName still answers for the old
        // name from its cache.
        assertFalse(DfSessionUtil.objectExistByName(session, "dm_cabinet", "Cab"));

        // a cached id of a destroyed object is dropped and the name looked up again
        repo.dql("delete dm_cabinet objects where object_name = 'Cab2'");
        try
        {
            // Once Cab2 is deleted, the cached id no longer resolves; the name is looked up again,
            // finds nothing and throws not-found.
            DfSessionUtil.getObjectByName(session, "dm_cabinet", "Cab");
            fail();
        }
        catch (C6ObjectNotFoundByNameException e)
        {
            // expected
        }

        // an object that cannot be fetched: the error comes back after one fresh lookup
        repo.dql("create type h_cab with supertype dm_cabinet publish");
        repo.dql("create h_cab object set object_name = 'Odd'");
        // Object.class is set as the TBO of h_cab, which makes an h_cab object unfetchable; the
        // lookup through dm_cabinet must then throw a DfException.
        DfTBOUtil.installTBO("h_cab", Object.class);
        try
        {
            DfSessionUtil.getObjectByName(session, "dm_cabinet", "Odd");
            fail();
        }
        catch (DfException e)
        {
            // expected
        }
    }

    @Test
    public void localeAndConfiguration() throws Exception
    {
        IDfSession session = repo.session();
        // Setting France comes back as the language-only Locale.FRENCH from both getters, so the
        // country is dropped.
        C6DfSessionUtil.setLocale(session, Locale.FRANCE);
        assertEquals(Locale.FRENCH, C6DfSessionUtil.getLocale(session));
        assertEquals(Locale.FRENCH, DfSessionUtil.getLocaleFull(session));
        // A locale string on D2fsThreadLocal takes precedence in getLocaleFull and is parsed into
        // language de and country CH; it is cleared in finally.
        D2fsThreadLocal.setLocale("de_CH");
        try
        {
            assertEquals(new Locale("de", "CH"), C6DfSessionUtil.getLocaleFull(session));
        }
        finally
        {
            D2fsThreadLocal.setLocale(null);
        }
        DfSessionUtil.setLocale(session, Locale.ENGLISH);
        assertEquals(Locale.ENGLISH, DfSessionUtil.getLocale(session));
        // The time zone id is expected to be the JVM default's.
        assertEquals(java.util.TimeZone.getDefault().getID(), C6DfSessionUtil.getTimeZoneId(session));

        repo.dql("update dm_docbase_config objects append dd_locales = 'fr'");
        // After fr is appended to dd_locales, the list is en then fr, in stored order, as strings
        // and as Locale objects.
        assertEquals(Arrays.asList("en", "fr"), C6DfSessionUtil.getStringLocales(session));
        assertEquals(Arrays.asList(Locale.ENGLISH, Locale.FRENCH), DfSessionUtil.getInstalledLocales(session));
        // fr_FR counts as installed because fr is in the list; de is not in the list.
        assertTrue(C6DfSessionUtil.isCSLanguageInstalled(session, "fr_FR"));
        assertFalse(DfSessionUtil.isCSLanguageInstalled(session, "de"));
        assertTrue(DfSessionUtil.isFolderSecurity(session));
        assertEquals(TestRepository.OWNER, DfSessionUtil.getInstallOwnerName(session));
        // A null session gives a null locale rather than an exception.
        assertNull(C6DfSessionUtil.getLocale(null));
    }

    private static IDfId id(String id)
    {
        return new com.seldevia.fc.common.DfId(id);
    }

    /** Creates a cabinet or folder through the API, linked to parent when given. */
    static IDfSysObject folder(IDfSession session, String type, String name, String parent) throws Exception
    {
        // The type name decides whether a cabinet or a folder is made; linking by path before the
        // first save stores the object in its parent.
        IDfSysObject folder = (IDfSysObject) session.newObject(type);
        folder.setObjectName(name);
        if (parent != null)
        {
            folder.link(parent);
        }
        folder.save();
        return folder;
    }
}
