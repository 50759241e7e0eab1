/*
 * Tests PermissionUtil.updateDocumentPermission, which applies a JSON list of accessor entries to
 * a document's ACL. Each check logs in as a test user and reads the permit that user has on the
 * document. Before each test, three users with a shared password and a group staff containing
 * carol are created.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertEquals;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfId;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** Permissions from a JSON list, seen by the users of the repository. */
public class PermissionUtilTest {

	@Rule
	public TestRepository m_repo = new TestRepository();

	private String m_docId;

	private void user(String name) throws Exception {
		IDfPersistentObject user = m_repo.session().newObject("dm_user");
		user.setString("user_name", name);
		user.setString("user_password", "pw");
		user.save();
	}

	/**
	 * The session belongs to the user, so getPermit gives that user's permit and not the test
	 * owner's.
	 */
	private int permitOf(String user) throws Exception {
		IDfSession session = m_repo.login(user, "pw");
		return ((IDfSysObject) session.getObject(new DfId(m_docId))).getPermit();
	}

	/**
	 * The document is read afresh, the list is applied, and the document is saved. Nothing is
	 * applied until save.
	 */
	private void update(String json) throws Exception {
		IDfSysObject doc = (IDfSysObject) m_repo.session().getObject(new DfId(m_docId));
		PermissionUtil.updateDocumentPermission(doc, new JSONArray(json));
		doc.save();
	}

	@Before
	public void createDocument() throws Exception {
		user("bob");
		user("carol");
		user("dave");
		IDfPersistentObject staff = m_repo.session().newObject("dm_group");
		staff.setString("group_name", "staff");
		staff.appendString("users_names", "carol");
		staff.save();
		m_docId = m_repo.dql("create dm_document object set object_name = 'a'");
	}

	@Test
	public void updateDocumentPermission() throws Exception {
		// "STAFF" with accessor-type group still reaches the group staff. dave gets an extended
		// permission but no basic one.
		update("[{\"accessor\": \"bob\", \"basic-permission\": \"Write\", \"extend-permissions\": \"CHANGE_LOCATION\"},"
				+ " {\"accessor\": \"STAFF\", \"accessor-type\": \"group\", \"basic-permission\": \"Read\"},"
				+ " {\"accessor\": \"dave\", \"extend-permissions\": \"CHANGE_OWNER\"}]");
		// Permit names are trimmed and matched without regard to case.
		assertEquals(DfUtilEx.getPermitFromString(" WRITE "), permitOf("bob"));
		assertEquals(DfUtilEx.getPermitFromString("read"), permitOf("carol"));
		// dave was given no basic permission, so he has None.
		assertEquals(DfUtilEx.getPermitFromString("None"), permitOf("dave"));
		String acl = m_repo.session().getObject(new DfId(m_docId)).getString("acl_name");
		// enable (row_based) returns one row per accessor, so bob's own extended permit value can
		// be read.
		assertEquals("2", m_repo.dql("select r_accessor_xpermit from dm_acl where object_name = '" + acl
				+ "' and r_accessor_name = 'bob' enable (row_based)"));
	}

	/** A second list first revokes every entry the first one granted. */
	@Test
	public void revokeThenGrant() throws Exception {
		update("[{\"accessor\": \"bob\", \"basic-permission\": \"Delete\"}]");
		update("[{\"accessor\": \"carol\", \"basic-permission\": \"Version\"}]");
		// bob's Delete grant from the first list has been revoked, which leaves him at None (1).
		// carol has Version (5).
		assertEquals(1, permitOf("bob"));
		assertEquals(5, permitOf("carol"));
		update("[]");
		// An empty list leaves carol's earlier grant in place.
		assertEquals(5, permitOf("carol"));
	}

	@Test(expected = NullPointerException.class)
	public void unknownPermitName() {
		// "owner" is not a known permit name, and the test expects a NullPointerException.
		DfUtilEx.getPermitFromString("owner");
	}
}
