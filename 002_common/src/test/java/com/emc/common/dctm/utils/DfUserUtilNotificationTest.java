/*
 * Tests the notification helpers of DfUserUtil, which create dmi_queue_item entries for a document
 * or for no document. One user, a comma-separated list of users, a due date and a missing document
 * each take a different path. Every result is read back from the repository to check the name,
 * item_id, message, due date or sender.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfQueueItem;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfTime;
import com.seldevia.fc.common.IDfId;

import java.util.Date;

import org.junit.Rule;
import org.junit.Test;

/** Notifications: queue items for users. */
public class DfUserUtilNotificationTest
{
    @Rule
    public TestRepository repo = new TestRepository();

    @Test
    public void sendNotificationQueuesItems() throws Exception
    {
        IDfSession session = repo.session();
        IDfSysObject doc = (IDfSysObject) session.newObject("dm_document");
        doc.setObjectName("d");
        doc.save();
        String docId = doc.getObjectId().getId();

        // one user: the server API queue command
        IDfPersistentObject item = session.getObject(DfUserUtil.sendNotification(session, docId, "bob", "review", "see it, now", 1, false));
        assertEquals("bob", item.getString("name"));
        assertEquals(docId, item.getString("item_id"));
        assertEquals("see it, now", item.getString("message"));
        Date due = new Date(1800000000000L);
        item = session.getObject(DfUserUtil.sendNotification(session, docId, new DfTime(due), "bob", "review", "m", 2, true));
        // Both times are divided by 1000, so only whole seconds are compared and any milliseconds
        // are ignored.
        assertEquals(due.getTime() / 1000, item.getTime("due_date").getDate().getTime() / 1000);

        // several users: the object's own queue call
        DfUserUtil.sendNotification(session, docId, "carol,dave", "ev", "m", 0, false);
        // The first row in descending name order is dave, which shows that the list was split.
        assertEquals("dave", repo.dql("select name from dmi_queue_item where event = 'ev' and item_id = '" + docId + "' order by name desc"));

        // no document: a placeholder object queues the item, then goes
        IDfId id = DfUserUtil.sendNotification(session, null, "erin,fay", "alone", "m", 0, false);
        assertEquals("0000000000000000", session.getObject(id).getString("item_id"));
        assertNull(repo.dql("select r_object_id from dm_sysobject where object_name = 'erin,fay'"));

        // This overload takes no document id and returns the queue item itself. item_name is taken
        // from the fifth argument, and sent_by is the session's owner.
        IDfQueueItem queued = DfUserUtil.sendNotification(session, "gus", "note", "hello", "Doc", 3);
        assertEquals("gus", repo.dql("select name from dmi_queue_item where r_object_id = '" + queued.getObjectId() + "'"));
        assertEquals("Doc", queued.getString("item_name"));
        assertEquals(TestRepository.OWNER, queued.getString("sent_by"));
    }
}
