/*
 * Checks DfShareInfo and DfSubscriptionEx against relations in the repository. Each reports not
 * installed until its relation type exists, and shares also need the sns_share_relation type. A
 * share links the current user as parent to the object as child, with source_share_type telling
 * collaboration from publishing. A subscription links the object as parent to the user as child.
 */
package com.emc.common.dctm.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.IDfId;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** Share relations of the current user, and subscriptions as dm_subscription relations. */
public class DfShareInfoTest {

	@Rule
	public TestRepository repo = new TestRepository();

	private IDfSession session;
	private IDfSysObject doc;

	@Before
	public void setUp() throws Exception {
		session = repo.session();
		doc = (IDfSysObject) session.newObject("dm_document");
		doc.setObjectName("shared");
		doc.save();
	}

	@Test
	public void findsShareTypeOfCurrentUser() throws Exception {
		// Neither the relation subtype nor the sns_core_share relation type exists yet.
		assertFalse(DfShareInfo.isInstalled(session));
		repo.dql("create type sns_share_relation (source_share_type string(32)) with supertype dm_relation publish");
		repo.dql("create dm_relation_type object set relation_name = 'sns_core_share', set object_name = 'sns_core_share'");
		assertTrue(DfShareInfo.isInstalled(session));
		// A second object id with no relation, used as the negative case.
		IDfId other = session.newObject("dm_document").getObjectId();
		assertFalse(DfShareInfo.isShared(session, doc.getObjectId()));

		// The user is the parent and the document the child, and the share type value decides
		// which of the checks below hold.
		repo.dql("create sns_share_relation object set relation_name = 'sns_core_share', set parent_id = '"
				+ session.getUser(null).getObjectId() + "', set child_id = '" + doc.getObjectId() + "', set source_share_type = 'Collaborate'");
		assertTrue(DfShareInfo.isShared(session, doc.getObjectId()));
		// 'Collaborate' makes isCollaborated true and isPublished false.
		assertTrue(DfShareInfo.isCollaborated(session, doc.getObjectId()));
		assertFalse(DfShareInfo.isPublished(session, doc.getObjectId()));
		assertFalse(DfShareInfo.isShared(session, other));
	}

	/** Subscribing twice creates one relation; unsubscribing destroys it. */
	@Test
	public void subscribesOnce() throws Exception {
		assertFalse(DfSubscriptionEx.isInstalled(session));
		repo.dql("create dm_relation_type object set relation_name = 'dm_subscription', set object_name = 'dm_subscription'");
		assertTrue(DfSubscriptionEx.isInstalled(session));

		DfSubscriptionEx.subscribe(doc);
		// The second call must find the existing relation and add none.
		DfSubscriptionEx.subscribe(doc);
		assertTrue(DfSubscriptionEx.isSubscribe(session, doc.getObjectId()));
		// Subscriptions run the other way from shares: the document is the parent and the user the
		// child.
		String count = "select count(*) from dm_relation where relation_name = 'dm_subscription' and parent_id = '" + doc.getObjectId()
				+ "' and child_id = '" + session.getUser(null).getObjectId() + "'";
		assertEquals("1", repo.dql(count));

		DfSubscriptionEx.unsubscribe(doc);
		assertFalse(DfSubscriptionEx.isSubscribe(session, doc.getObjectId()));
		// unsubscribe destroys the relation row itself, so the count drops to zero.
		assertEquals("0", repo.dql(count));
	}
}
