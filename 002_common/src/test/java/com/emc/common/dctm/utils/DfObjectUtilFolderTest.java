/*
 * Checks DfObjectUtil's folder helpers. forceLink creates missing cabinets and folders, with ACLs
 * or per-folder permissions, and setACL is checked too. Linking to and unlinking from resource
 * folders is covered, as are the user resource folder paths and the names built in DfUserUtil and
 * DfUtilEx. Lookups of child folders, documents or virtual documents, and the full paths of an
 * object, are covered as well. Documents made by document are not saved, so each test links them
 * and then saves. The folder helper from C6DfSessionUtilTest creates cabinets and folders through
 * the API.
 */
package com.emc.common.dctm.utils;

import static com.emc.common.dctm.utils.C6DfSessionUtilTest.folder;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.emc.common.java.utils.D2fsThreadLocal;
import com.seldevia.fc.client.IDfFolder;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.IDfId;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import org.junit.Rule;
import org.junit.Test;

/** Folders and links, folder contents and paths. */
public class DfObjectUtilFolderTest
{
    @Rule
    public TestRepository repo = new TestRepository();

    private IDfSysObject document(String name) throws Exception
    {
        // Left unsaved so a test can link it first and save once.
        IDfSysObject doc = (IDfSysObject) repo.session().newObject("dm_document");
        doc.setObjectName(name);
        return doc;
    }

    private String folderCount() throws Exception
    {
        // The count comes back as a string through DQL and is compared as a string.
        return repo.dql("select count(*) from dm_folder");
    }

    @Test
    public void forceLinkCreatesTheMissingFoldersOnce() throws Exception
    {
        IDfSession session = repo.session();
        IDfSysObject doc = document("d");
        // Nothing exists yet: /Cab is created as a cabinet and A and B as folders below it, and
        // the document is linked to B.
        DfObjectUtil.forceLink(doc, "/Cab/A/B", null, null, false);
        doc.save();
        IDfId b = C6DfSessionUtil.getFolderIdByPath(session, "/Cab/A/B");
        assertEquals(b, doc.getFolderId(0));
        assertEquals("dm_cabinet", session.getObject(C6DfSessionUtil.getFolderIdByPath(session, "/Cab")).getString("r_object_type"));

        // The count is taken so the next call can be shown to create no folders for a path that
        // already exists.
        String count = folderCount();
        IDfSysObject other = document("e");
        // The type path gives one type per level, and forceAcl is true, so the named ACL is
        // applied to the existing cabinet.
        DfObjectUtil.forceLink(other, "/Cab/A/B", "/dm_cabinet/dm_folder/dm_folder", "/dm_acl_superusers", true, "A", new HashMap<Object, Object>(), false);
        other.save();
        assertEquals(count, folderCount());
        assertEquals(b, other.getFolderId(0));
        // forceAcl sets the named ACL on the existing cabinet
        assertEquals("dm_acl_superusers", session.getObject(C6DfSessionUtil.getFolderIdByPath(session, "/Cab")).getString("acl_name"));

        IDfSysObject folder = folder(session, "dm_folder", "F", "/Cab");
        DfObjectUtil.setACL(folder, "dm_acl_superusers");
        // setACL marks the object dirty when the ACL changes.
        assertTrue(folder.isDirty());
        folder.save();
        DfObjectUtil.setACL(folder, "dm_acl_superusers");
        DfObjectUtil.setACL(folder, "no_such_acl");
        // After the save, setting the same ACL again or an unknown one leaves the folder clean.
        assertFalse(folder.isDirty());
    }

    /** A root folder that forceLink creates takes the empty key; the folder below it takes its own. */
    @Test
    public void forceLinkCreatesTheRootFolderWithPermissions() throws Exception
    {
        IDfSession session = repo.session();
        folder(session, "dm_cabinet", "Harbor", null);
        Map<Object, Object> permissions = new HashMap<Object, Object>();
        permissions.put("Gate", new JSONArray("[{\"accessor\": \"dm_world\", \"basic-permission\": \"Write\"}]"));
        IDfSysObject doc = document("d");
        // Harbor exists; Yard and Gate are created, and the permissions map keyed by Gate applies
        // to the Gate folder.
        DfObjectUtil.forceLink(doc, "/Harbor/Yard/Gate", null, "x/y/d2_acl_public/d2_acl_public", false, "Yard", permissions, true);
        doc.save();
        IDfId gate = C6DfSessionUtil.getFolderIdByPath(session, "/Harbor/Yard/Gate");
        assertEquals(gate, doc.getFolderId(0));
        String acl = session.getObject(gate).getString("acl_name");
        // Row-based DQL returns one row per accessor, so filtering on dm_world reads the permit
        // the Write entry produced; the test expects 6.
        assertEquals("6", repo.dql("select r_accessor_permit from dm_acl where object_name = '" + acl
                + "' and r_accessor_name = 'dm_world' enable (row_based)"));
    }

    @Test
    public void unlinkAndResourcesFolders() throws Exception
    {
        IDfSession session = repo.session();
        folder(session, "dm_cabinet", "Cab", null);
        IDfSysObject doc = document("d");
        for (String name : new String[] {"X", "Y", "Z"})
        {
            // Linked by folder id to X, Y and Z before the first save.
            doc.link(folder(session, "dm_folder", name, "/Cab").getObjectId().getId());
        }
        doc.save();
        // With true, the three links are replaced by a single link to /Resources/a-b, where the
        // slash in the name becomes '-'.
        DfObjectUtil.linkToResourcesFolder(doc, "a/b", true);
        doc.save();
        assertEquals(1, doc.getFolderIdCount());
        assertEquals(C6DfSessionUtil.getFolderIdByPath(session, "/Resources/a-b"), doc.getFolderId(0));
        // already linked there: nothing changes
        DfObjectUtil.linkToResourcesFolder(doc, "a/b", false);
        assertEquals(1, doc.getFolderIdCount());

        doc.link("/Cab/X");
        // allUnlink removes every link, including the one just added to /Cab/X.
        DfObjectUtil.allUnlink(doc);
        assertEquals(0, doc.getFolderIdCount());

        // The slash becomes '-' here as well; a null name uses the session user dmadmin.
        assertEquals("/Resources/x-y", DfUserUtil.createUserResourceFolderPath(session, "x/y"));
        assertEquals("/Resources/dmadmin", DfUserUtil.createUserResourceFolderPath(session, null));
        // With an application name set, it is appended after an underscore; it is cleared in
        // finally, after which the name is unchanged.
        D2fsThreadLocal.setApplicationName("D2");
        try
        {
            assertEquals("bob_D2", DfUserUtil.computeObjectName("bob"));
        }
        finally
        {
            D2fsThreadLocal.setApplicationName(null);
        }
        assertEquals("bob", DfUserUtil.computeObjectName("bob"));
        // /Cab exists, so " (1)" is appended; /New does not, so the name is kept.
        assertEquals("Cab (1)", DfUtilEx.getUniqueRootFolderName(session, "/Cab", "Cab"));
        assertEquals("New", DfUtilEx.getUniqueRootFolderName(session, "/New", "New"));
    }

    @Test
    public void userResourceFolderOfTheSessionUser() throws Exception
    {
        IDfSession session = repo.session();
        // An empty or null user name means the session user; with true the folder is created,
        // owned by the repository owner.
        assertEquals("/Resources/dmadmin", DfUserUtil.getUserResourceFolderPath(session, "", true));
        IDfFolder folder = session.getFolderByPath("/Resources/dmadmin");
        assertEquals(TestRepository.OWNER, folder.getString("owner_name"));
        assertEquals("/Resources/dmadmin", DfUserUtil.getUserResourceFolderPath(session, null, true));
        // With false only the path is computed; the folder is not created.
        assertEquals("/Resources/bob", DfUserUtil.getUserResourceFolderPath(session, "bob", false));
        assertEquals(null, session.getFolderByPath("/Resources/bob"));
    }

    @Test
    public void folderContentsAndPaths() throws Exception
    {
        IDfSession session = repo.session();
        IDfId cab = folder(session, "dm_cabinet", "Cab", null).getObjectId();
        IDfId sub = folder(session, "dm_folder", "Sub", "/Cab").getObjectId();
        IDfId leaf = folder(session, "dm_folder", "Leaf", "/Cab/Sub").getObjectId();

        // The cabinet has folders below it; the call with a qualification naming Leaf is also
        // expected to return true.
        assertTrue(DfObjectUtil.hasChildFolder(session, cab, null));
        assertTrue(DfObjectUtil.hasChildFolder(session, cab, "object_name = 'Leaf'"));
        assertFalse(DfObjectUtil.hasChildFolder(session, leaf, null));
        assertFalse(DfObjectUtil.hasChildFolderOrVD(session, leaf, null));
        // Leaf has no child folder, virtual document or document yet.
        assertFalse(DfObjectUtil.hasChildFolderOrDocument(session, leaf, false, null, null));

        IDfSysObject doc = document("doc");
        doc.link("/Cab/Sub/Leaf");
        doc.save();
        // Once doc is linked into Leaf, a qualification that matches its name finds it; one naming
        // another object does not.
        assertTrue(DfObjectUtil.hasChildFolderOrDocument(session, leaf, true, null, "object_name = 'doc'"));
        assertFalse(DfObjectUtil.hasChildFolderOrDocument(session, leaf, false, null, "object_name = 'other'"));
        assertFalse(DfObjectUtil.hasChild(session, leaf, true, null));
        // Setting r_is_virtual_doc to 1 makes the document count as a virtual document under Leaf.
        doc.setInt("r_is_virtual_doc", 1);
        doc.save();
        assertTrue(DfObjectUtil.hasChildFolderOrVD(session, leaf, null));

        doc.link("/Cab/Sub");
        doc.save();
        // One complete name per folder link, each being the folder path plus the object name; a
        // cabinet gives just its own path.
        assertArrayEquals(new String[] {"/Cab/Sub/Leaf/doc", "/Cab/Sub/doc"}, DfObjectUtil.getAllCompleteObjectName(session, doc.getObjectId()));
        assertArrayEquals(new String[] {"/Cab"}, DfObjectUtil.getAllCompleteObjectName(session, cab));
        assertEquals(sub, C6DfSessionUtil.getFolderIdByPath(session, "/Cab/Sub"));
    }
}
