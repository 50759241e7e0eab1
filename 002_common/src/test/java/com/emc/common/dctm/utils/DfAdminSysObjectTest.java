/*
 * Checks saves that keep the modifier, the modify date, the lock attributes and the immutable
 * flag, made through DfObjectUtil and a DfAdminSysObject wrapper. It also checks that a
 * non-superuser session leaves the stored row unchanged. document creates and saves a plain
 * dm_document. stored reads one attribute back through DQL by object id, so each assertion sees
 * the repository row rather than the in-memory object.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfTime;

import java.util.Collections;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;

/** Admin saves: execsql updates of the stored object by a super user only. */
public class DfAdminSysObjectTest
{
    @Rule
    public TestRepository repo = new TestRepository();

    private IDfSysObject document(IDfSession session) throws Exception
    {
        // Saved right away so the object has an id for stored and for the update calls.
        IDfSysObject doc = (IDfSysObject) session.newObject("dm_document");
        doc.setObjectName("d");
        doc.save();
        return doc;
    }

    private String stored(IDfSysObject doc, String attr) throws Exception
    {
        return repo.dql("select " + attr + " from dm_document where r_object_id = '" + doc.getObjectId() + "'");
    }

    @Test
    public void saveWithoutModifyDateKeepsModifierAndDate() throws Exception
    {
        IDfSysObject doc = document(repo.session());
        // updateOracle writes the given attribute map straight to the stored object; the
        // r_modifier set here is the value the later saves must keep.
        DfObjectUtil.updateOracle(doc, Collections.<String, Object>singletonMap("r_modifier", "bob"));
        assertEquals("bob", stored(doc, "r_modifier"));
        assertEquals("bob", doc.getModifier());
        Date modified = doc.getModifyDate().getDate();

        // Waits more than one second so that a changed modify date would show in the
        // seconds-precision comparison below.
        Thread.sleep(1100);
        doc.setString("title", "T");
        DfObjectUtil.saveWithoutModifyDate(doc);
        assertEquals("T", stored(doc, "title"));
        assertEquals("bob", stored(doc, "r_modifier"));
        // Compared in whole seconds (getTime() / 1000); equal values mean the save left the modify
        // date alone.
        assertEquals(modified.getTime() / 1000, doc.getModifyDate().getDate().getTime() / 1000);

        // The lock attributes are first stored by a plain save, so saveLockWithoutModifyDate must
        // keep them while writing the new title.
        doc.setString("r_lock_owner", "carol");
        doc.setString("r_lock_machine", "m1");
        doc.setTime("r_lock_date", new DfTime(new Date()));
        doc.save();
        doc.setString("title", "U");
        DfObjectUtil.saveLockWithoutModifyDate(doc);
        assertEquals("U", stored(doc, "title"));
        assertEquals("carol", stored(doc, "r_lock_owner"));
        assertEquals("m1", stored(doc, "r_lock_machine"));
    }

    @Test
    public void adminSysObjectRestoresSystemAttributes() throws Exception
    {
        IDfSysObject doc = document(repo.session());
        doc.setBoolean("r_immutable_flag", true);
        doc.setString("r_lock_owner", "carol");
        doc.setTime("r_lock_date", new DfTime(new Date()));
        doc.save();
        DfObjectUtil.updateOracle(doc, Collections.<String, Object>singletonMap("r_modifier", "bob"));
        // Immutable and locked by another owner: before wrapping, neither modify nor check-in is
        // allowed.
        assertFalse(DfAdminSysObject.canModify(doc));
        assertFalse(DfAdminSysObject.canCheckin(doc));

        DfAdminSysObject admin = new DfAdminSysObject(doc);
        // After wrapping, canModify reports true for the same object.
        assertTrue(DfAdminSysObject.canModify(doc));
        doc.setString("title", "T");
        admin.saveLock();
        assertEquals("T", stored(doc, "title"));
        assertEquals("bob", stored(doc, "r_modifier"));
        assertEquals("carol", stored(doc, "r_lock_owner"));
        // saveLock writes the title yet keeps the modifier, the lock owner and the immutable flag.
        assertTrue(doc.isImmutable());

        admin = new DfAdminSysObject(doc);
        doc.setString("title", "V");
        // revert drops the unsaved title V, so the stored title stays T and the lock owner is
        // unchanged.
        admin.revert();
        assertEquals("T", stored(doc, "title"));
        assertEquals("carol", stored(doc, "r_lock_owner"));
        doc.setString("title", "W");
        admin.save();
        assertEquals("W", stored(doc, "title"));
        assertEquals("bob", stored(doc, "r_modifier"));
        admin.destroy();
        // destroy removes the row, so selecting its id returns null.
        assertNull(stored(doc, "r_object_id"));
    }

    @Test
    public void nonSuperUserSendsNoExecSql() throws Exception
    {
        repo.dql("create dm_user object set user_name = 'bob', set user_password = 'pw', set user_privileges = 0");
        // The document is created and owned by the new user with privileges 0.
        IDfSysObject doc = document(repo.login("bob", "pw"));
        String stamp = stored(doc, "i_vstamp");
        // From that user's session updateOracle must change nothing: r_modifier keeps the
        // creator's name and i_vstamp is unchanged.
        DfObjectUtil.updateOracle(doc, Collections.<String, Object>singletonMap("r_modifier", "eve"));
        assertEquals("bob", stored(doc, "r_modifier"));
        assertEquals(stamp, stored(doc, "i_vstamp"));
    }
}
