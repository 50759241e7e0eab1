/*
 * Checks the type helpers of DfTypeUtil against h_base and h_sub, which the test creates by DQL
 * before each test. The checks cover supertype and subtype walks, type filtering, attribute data
 * types, the DDL script rebuilt for a type, caching and display configs. The expected DDL strings
 * are assembled with the platform line separator, so these tests hold on any operating system.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfAttr;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** Types, on types the test creates by DQL. */
public class DfTypeUtilTest {

	/**
	 * The platform line separator, used to build the exact expected DDL text that genesis and
	 * typeScriptLabel return.
	 */
	private static final String N = System.getProperty("line.separator");

	@Rule
	public TestRepository m_repo = new TestRepository();

	private IDfSession m_session;

	@Before
	public void createTypes() throws Exception {
		m_session = m_repo.session();
		m_repo.dql("create type h_base (code string(16)) with supertype dm_document publish");
		// h_sub declares note with a length of 300, which is longer than 255. ddlOfAType depends
		// on this to get the ALTER step.
		m_repo.dql("create type h_sub (note string(300), tags string(32) repeating, n int) with supertype h_base publish");
	}

	@Test
	public void typesOfTheRepository() throws Exception {
		// The supertype list is ordered from dm_sysobject down and ends with the type itself.
		assertEquals(Arrays.asList("dm_sysobject", "dm_document", "h_base", "h_sub"), DfTypeUtil.getListSuperType(m_session, "h_sub"));
		// The subtype list includes the type itself. Only its size and contents are checked, not
		// its order.
		List<String> sub = DfTypeUtil.getListSubType(m_session, "h_base");
		assertEquals(2, sub.size());
		assertTrue(sub.containsAll(Arrays.asList("h_base", "h_sub")));
		assertTrue(DfTypeUtil.isSubType(m_session, "h_sub", "dm_sysobject"));
		assertFalse(DfTypeUtil.isSubType(m_session, "h_base", "h_sub"));
		// h_sub is dropped because its supertype h_base is in the same list. dm_folder is
		// unrelated and stays, and input order is kept.
		assertEquals(Arrays.asList("h_base", "dm_folder"),
				DfTypeUtil.removeSubtypes(m_session, Arrays.asList("h_sub", "h_base", "dm_folder")));
		// Only entries that are h_base or one of its subtypes are kept, in input order. Here
		// dm_folder is filtered out.
		assertEquals(Arrays.asList("h_sub", "h_base"),
				DfTypeUtil.getSubtypes(m_session, Arrays.asList("h_sub", "dm_folder", "h_base"), "h_base"));
		assertTrue(DfTypeUtil.isInstalled(m_session, "h_sub"));
		assertFalse(DfTypeUtil.isInstalled(m_session, "h_none"));
		// With no type given, the attribute name alone is looked up. The int attribute n on h_sub
		// is expected as 1, and an unknown name gives DM_UNDEFINED.
		assertEquals(IDfAttr.DM_STRING, DfTypeUtil.getDataType(m_session, "note"));
		assertEquals(1, DfTypeUtil.getDataType(m_session, "n", "h_sub"));
		assertEquals(IDfAttr.DM_UNDEFINED, DfTypeUtil.getDataType(m_session, "no_such_attr"));

		// The dql helper returns the id of the object created here, as text.
		String docId = m_repo.dql("create h_sub object set object_name = 'a'");
		// For an h_sub object the expected name is dm_document, not h_sub.
		assertEquals("dm_document", DfTypeUtil.getTypeName(new DfId(docId)));
		assertTrue(DfUtilEx.isSysObjectId(new DfId(docId)));
		assertFalse(DfUtilEx.isSysObjectId(m_session.getUser(null).getObjectId()));
		// For this id the expected result is null rather than an exception.
		assertNull(DfTypeUtil.getTypeName(new DfId("7f00000100000100")));
	}

	@Test
	public void ddlOfAType() throws Exception {
		// A data dictionary label for h_sub.note. The doubled quote is the DQL escape for one
		// quote in the stored text.
		m_repo.dql("create dmi_dd_attr_info object set type_name = 'h_sub', set attr_name = 'note', set nls_key = 'en',"
				+ " set label_text = 'Owner''s note'");
		// note is written as CHAR(255) in CREATE TYPE and then widened to 300 by a separate ALTER.
		// Strings longer than 255 are therefore rebuilt in two statements.
		String create = "CREATE TYPE h_sub (" + N + "note CHAR(255)," + N + "tags CHAR(32) REPEATING," + N + "n INT)" + N
				+ "WITH SUPERTYPE h_base PUBLISH" + N + "go" + N;
		String alterLength = N + "ALTER TYPE h_sub MODIFY" + N + "note CHAR(300)" + N + "go" + N;
		assertEquals(create + alterLength, DfTypeUtil.genesis(m_session, "h_sub"));
		// h_base needs no ALTER, because code has a length of 16, which fits within 255.
		assertEquals("CREATE TYPE h_base (" + N + "code CHAR(16))" + N + "WITH SUPERTYPE dm_document PUBLISH" + N + "go" + N,
				DfTypeUtil.genesis(m_session, "h_base"));

		// The label script starts with the genesis text and a blank line, then follows with one
		// ALTER per own attribute, each ended by "go".
		String script = DfTypeUtil.typeScriptLabel(m_session, "h_sub");
		assertTrue(script, script.startsWith(create + alterLength + N));
		String[] alters = script.substring((create + alterLength + N).length()).split(N + "go" + N);
		// There are three ALTERs, one each for note, tags and n. split drops the trailing empty
		// string after the last "go".
		assertEquals(3, alters.length);
		// The label quote is doubled again in the output, so the statement stays valid DQL.
		assertEquals("ALTER TYPE h_sub MODIFY note (SET label_text = 'Owner''s note') PUBLISH", alters[0]);
		// n has no data dictionary entry, so its label is set to the empty string.
		assertEquals("ALTER TYPE h_sub MODIFY n (SET label_text = '') PUBLISH", alters[2]);
	}

	/** The lists are cached per repository and type until clearCache; a copy is handed out. */
	@Test
	public void typeListsAreCachedUntilCleared() throws Exception {
		// Changing the returned list must not change the cache, which shows that a copy is handed
		// out.
		List<String> sub = DfTypeUtil.getListSubType(m_session, "h_sub");
		sub.add("changed");
		// This false answer for h_leaf is cached too, so it stays false after the type is created.
		assertFalse(DfTypeUtil.isInstalled(m_session, "h_leaf"));
		m_repo.dql("create type h_leaf with supertype h_sub publish");
		// The stale cached list is still returned, and "changed" has not leaked into it.
		assertEquals(Arrays.asList("h_sub"), DfTypeUtil.getListSubType(m_session, "h_sub"));
		assertFalse(DfTypeUtil.isInstalled(m_session, "h_leaf"));
		// clearCache is called on a new instance, yet it resets the cache that the static methods
		// read.
		new DfTypeUtil().clearCache();
		assertEquals(Arrays.asList("h_sub", "h_leaf"), DfTypeUtil.getListSubType(m_session, "h_sub"));
		assertTrue(DfTypeUtil.isInstalled(m_session, "h_leaf"));
		assertTrue(DfTypeUtil.isSubType(m_session, "h_leaf", "h_base"));
	}

	@Test
	public void displayConfigsOfAnApplicationScope() throws Exception {
		String display = m_repo.dql("create dm_display_config object set object_name = 'd1'");
		String other = m_repo.dql("create dm_display_config object set object_name = 'd2'");
		// The scope pairs scope_class with scope_value by index: (role, r) and (application, app).
		// It points to display d1 only.
		String scope = m_repo.dql("create dm_scope_config object set object_name = 's', append scope_class = 'role',"
				+ " append scope_value = 'r', append scope_class = 'application', append scope_value = 'app',"
				+ " append display_config = '" + display + "'");
		String otherScope = m_repo.dql("create dm_scope_config object set object_name = 's2', append scope_class = 'application',"
				+ " append scope_value = 'other', append display_config = '" + other + "'");
		m_repo.dql("create dmi_dd_type_info object set type_name = 'h_sub', set nls_key = 'en', append scope_config = '" + scope
				+ "', append scope_config = '" + otherScope + "'");
		// Only the scope whose application value is "app" counts, so exactly one display config id
		// comes back, and it is d1.
		assertEquals(1, DfTypeUtil.getDisplayConfigIds(m_session, "h_sub", "app").getCount());
		assertEquals(display, DfTypeUtil.getDisplayConfigIds(m_session, "h_sub", "app").get(0).toString());
		// No scope has the application value "none", so the result is empty.
		assertEquals(0, DfTypeUtil.getDisplayConfigIds(m_session, "h_sub", "none").getCount());
	}
}
