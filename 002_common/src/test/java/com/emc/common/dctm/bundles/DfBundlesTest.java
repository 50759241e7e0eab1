/*
 * Exercises the bundle classes against a repository seeded through DQL: data dictionary rows for
 * attributes and types in English and French, then format, policy, audit and relation rows in
 * single tests. setUp sets the session locale to French, so each lookup shows which label wins:
 * the French one when present, else English, else the caller's default. Two tests also show that a
 * bundle, once built, is reused, so an update made after the first getBundle is seen only after
 * refreshCache or clearCache.
 */
package com.emc.common.dctm.bundles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.emc.common.TestRepository;
import com.emc.common.dctm.utils.C6DfSessionUtil;
import com.seldevia.fc.client.IDfSession;

import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** Label bundles read from the data dictionary, formats, policies and relation types of the repository. */
public class DfBundlesTest {

	@Rule
	public TestRepository repo = new TestRepository();

	private IDfSession session;

	@Before
	public void setUp() throws Exception {
		session = repo.session();
		// Title has rows in both languages but subject only in English, so the French session
		// reads a French title and falls back to English for subject.
		dd("dmi_dd_attr_info", "dm_document", "title", "en", "Title", "Help on title");
		dd("dmi_dd_attr_info", "dm_document", "title", "fr", "Titre", "Aide sur le titre");
		dd("dmi_dd_attr_info", "dm_document", "subject", "en", "Subject", "Help on subject");
		dd("dmi_dd_type_info", "dm_document", null, "en", "Document", null);
		dd("dmi_dd_type_info", "dm_document", null, "fr", "Document FR", null);
		// The locale that every lookup below resolves against.
		C6DfSessionUtil.setLocale(session, Locale.FRENCH);
	}

	/**
	 * The attr_name and help_text clauses are left out when their argument is null, so type rows
	 * carry neither.
	 */
	private void dd(String type, String typeName, String attrName, String locale, String label, String help) throws Exception {
		repo.dql("create " + type + " object set type_name = '" + typeName + "'"
				+ (attrName == null ? "" : ", set attr_name = '" + attrName + "'") + ", set nls_key = '" + locale
				+ "', set label_text = '" + label + "'" + (help == null ? "" : ", set help_text = '" + help + "'"));
	}

	/** Labels in the session language, English where the language has none. */
	@Test
	public void attributeTypeAndHelpLabelsFallBackToEnglish() throws Exception {
		IDfBundle attributes = DfAttributeBundle.getBundle(session);
		assertEquals("Titre", attributes.getLabel("dm_document", "title", null));
		assertEquals("Subject", attributes.getLabel("dm_document", "subject", null));
		// authors has no row at all, so the third argument comes back as the default.
		assertEquals("none", attributes.getLabel("dm_document", "authors", "none"));
		// getProperties keys join type and attribute upper-cased with a dot and hold the resolved
		// label.
		assertEquals("Titre", attributes.getProperties().get("DM_DOCUMENT.TITLE"));

		assertEquals("Document FR", DfTypeBundle.getBundle(session).getLabel("dm_document", null));
		IDfBundle help = DfHelpBundle.getBundle(session);
		// Help keys join type and attribute with a dot in one argument, unlike the attribute
		// bundle's two.
		assertEquals("Aide sur le titre", help.getLabel("dm_document.title", null));
		assertEquals("Help on subject", help.getLabel("dm_document.subject", null));
		// store with a null argument must return without throwing for the test to pass.
		help.store(null);
	}

	/** Audit event labels come from the data dictionary's map of auditable_sysevents. */
	@Test
	public void auditBundleMapsEventsToLabels() throws Exception {
		// map_data_string and map_display_string are appended in pairs, and the bundle pairs them
		// by position: dm_save gives Save, dm_checkin gives Check in.
		repo.dql("create dmi_dd_attr_info object set type_name = 'dm_dd_info', set attr_name = 'auditable_sysevents',"
				+ " set nls_key = 'en', append map_data_string = 'dm_save', append map_display_string = 'Save',"
				+ " append map_data_string = 'dm_checkin', append map_display_string = 'Check in'");
		IDfBundle audit = DfAuditBundle.getBundle(session);
		assertEquals("Save", audit.getLabel("dm_save", null));
		assertEquals("Check in", audit.getLabel("dm_checkin", null));
	}

	/** Format descriptions, and refreshCache drops the stale bundle. */
	@Test
	public void formatBundleIsRefreshed() throws Exception {
		repo.dql("create dm_format object set name = 'xpdf', set description = 'Old PDF'");
		assertEquals("Old PDF", DfFormatBundle.getBundle(session).getLabel("xpdf", null));
		repo.dql("update dm_format object set description = 'New PDF' where name = 'xpdf'");
		// Still the old description: the bundle built above is reused.
		assertEquals("Old PDF", DfFormatBundle.getBundle(session).getLabel("xpdf", null));

		// Once the cache is refreshed, the next getBundle reads the updated description.
		DfFormatBundle.refreshCache(session);
		assertEquals("New PDF", DfFormatBundle.getBundle(session).getLabel("xpdf", null));
	}

	/** State names by policy id and state number, one row per state; clearCache drops the stale bundle. */
	@Test
	public void policyBundleHasOneLabelPerState() throws Exception {
		// dql gives the first column of the create's result row, the new object's id, used below
		// as the policy key.
		String policyId = repo.dql("create dm_policy object set object_name = 'review',"
				+ " append i_state_no = 0, append state_name = 'Draft', append i_state_no = 1, append state_name = 'Approved'");
		IDfBundle policies = DfPolicyBundle.getBundle(session);
		// Labels are keyed by the policy id plus the state number as a string.
		assertEquals("Draft", policies.getLabel(policyId, "0", null));
		assertEquals("Approved", policies.getLabel(policyId, "1", null));

		// Index 1 is the second state, Approved.
		repo.dql("update dm_policy object set state_name[1] = 'Final' where object_name = 'review'");
		DfPolicyBundle.clearCache(session);
		assertEquals("Final", DfPolicyBundle.getBundle(session).getLabel(policyId, "1", null));
	}

	/** Relation labels: the session language's "lang=label" value, else English, else the first value. */
	@Test
	public void relationBundlePicksLabelByLanguage() throws Exception {
		// Each label attribute mixes a bare value with lang=label values: parent has fr, so French
		// wins; child has only en, so English is taken over the bare first value.
		repo.dql("create dm_relation_type object set relation_name = 'peer', append parent_child_label = 'Parent',"
				+ " append parent_child_label = 'en=Parent EN', append parent_child_label = 'fr=Parent FR',"
				+ " append child_parent_label = 'Child', append child_parent_label = 'en=Child EN'");
		IDfBundle relations = DfRelationBundle.getBundle(session);
		assertEquals("Parent FR", relations.getLabel("peer", "parent_child_label", null));
		assertEquals("Child EN", relations.getLabel("peer", "child_parent_label", null));
		// An unknown relation gives null, the default passed.
		assertNull(relations.getLabel("other", "parent_child_label", null));
	}
}
