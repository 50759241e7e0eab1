/*
 * Tests the user and group helpers of DfUserUtil and the membership cache of D2UserGroupCache.
 * Users and groups are saved through the API before each test. The groups nest: team is a member
 * of dept, and dept is a member of admins. Ann belongs to team and bob to dept, so many answers
 * depend on walking this chain.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfUser;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** Users and groups, put in through the API (the repository keeps i_all_users_names). */
public class DfUserUtilGroupTest {

	@Rule
	public TestRepository m_repo = new TestRepository();

	private IDfSession m_session;

	/**
	 * Takes values as name and value pairs, so their count must be even. A repeating attribute
	 * gets each value appended, while a single-valued attribute is overwritten.
	 */
	private IDfPersistentObject save(String type, String... values) throws Exception {
		IDfPersistentObject o = m_session.newObject(type);
		for (int i = 0; i < values.length; i += 2) {
			if (o.isAttrRepeating(values[i])) {
				o.appendString(values[i], values[i + 1]);
			} else {
				o.setString(values[i], values[i + 1]);
			}
		}
		o.save();
		return o;
	}

	@Before
	public void createUsersAndGroups() throws Exception {
		m_session = m_repo.session();
		save("dm_user", "user_name", "Ann", "user_address", "x@example.org");
		save("dm_user", "user_name", "bob", "user_address", "x@example.org", "user_login_name", "bob_l");
		save("dm_group", "group_name", "team", "users_names", "Ann");
		save("dm_group", "group_name", "dept", "users_names", "bob", "groups_names", "team");
		save("dm_group", "group_name", "admins", "groups_names", "dept", "group_class", "privilege group");
	}

	@Test
	public void usersAndGroups() throws Exception {
		// Ann is not listed in dept, but reaches it through team, so the lookup follows nested
		// groups.
		assertTrue(DfUserUtil.isUserInGroup(m_session, "dept", "Ann"));
		// Membership does not flow upward: bob is in dept, which contains team, but bob is not in
		// team.
		assertFalse(DfUserUtil.isUserInGroup(m_session, "team", "bob"));
		// The two-argument form names no user. The test expects the session's own user to be in
		// admingroup.
		assertTrue(DfUserUtil.isUserInGroup(m_session, "admingroup"));
		IDfUser ann = m_session.getUser("Ann");
		// Only direct memberships count here, so Ann is in team alone.
		assertEquals(Arrays.asList("team"), DfUserUtil.getGroupNamesMemberOf(ann, null));
		// With nesting, Ann is in team, dept and admins, and the names come back sorted.
		assertEquals(Arrays.asList("admins", "dept", "team"), DfUserUtil.getAllGroupNamesMemberOf(ann, null));
		// The qualification is applied to the groups, so "d%" keeps only dept.
		assertEquals(Arrays.asList("dept"), DfUserUtil.getAllGroupNamesMemberOf(ann, "group_name like 'd%'"));
		// admins is the only group saved with group_class "privilege group".
		assertEquals(Arrays.asList("admins"), DfUserUtil.getListOfPrivilegeGroups(ann));
		// The direct member bob comes before Ann, who arrives through team.
		assertEquals(Arrays.asList("bob", "Ann"), DfUserUtil.getAllUsersNames(m_session, "dept"));
		// Group names are expanded to their members, while names that are not groups, such as Ann
		// or the unknown carol, are kept as given.
		assertEquals(Arrays.asList("bob", "Ann", "carol"),
				DfUserUtil.computeUserNamesInGroups(m_session, Arrays.asList("dept", "Ann", "carol")));
		assertEquals(Arrays.asList("Ann", "bob"), DfUserUtil.getUsersNamesByAttribute(m_session, "user_address", "x@example.org"));
		assertEquals(Arrays.asList("bob"), DfUserUtil.getUsersNamesByAttribute(m_session, "user_address", "x@example.org", "user_name = 'bob'"));
		// bob was saved with a separate login name, which is returned. A null user gives "".
		assertEquals("bob_l", DfUserUtil.getUserLogin(m_session.getUser("bob")));
		assertEquals("", DfUserUtil.getUserLogin(null));
		// Capability names are matched without regard to case: Coordinator gives 4 and reader
		// gives 1.
		assertEquals(4, DfUserUtil.getClientCapabilityFromString("Coordinator"));
		assertEquals(1, DfUserUtil.getClientCapabilityFromString("reader"));
	}

	/** Membership goes through nested groups, and the answer is cached until refreshCache. */
	@Test
	public void nestedMembershipIsCachedUntilRefresh() throws Exception {
		// The first answer walks team, dept, admins and is cached.
		assertTrue(D2UserGroupCache.isUserInGroup(m_session, "admins", "Ann"));
		IDfPersistentObject dept = m_session.getObjectByQualification("dm_group where group_name = 'dept'");
		// Removing team from dept breaks the chain from Ann to admins.
		dept.removeAll("groups_names");
		dept.save();
		// DfUserUtil does not use the cache, so it already sees only bob.
		assertEquals(Collections.singletonList("bob"), DfUserUtil.getAllUsersNames(m_session, "admins"));
		// The cache keeps its old answer until refreshCache rebuilds it from the repository.
		assertTrue(D2UserGroupCache.isUserInGroup(m_session, "admins", "Ann"));
		D2UserGroupCache.refreshCache(m_session);
		assertFalse(D2UserGroupCache.isUserInGroup(m_session, "admins", "Ann"));
	}
}
