/*
 * Saves a document, records its values in DfAuditDump, changes it, and checks the old and new
 * value strings for a chosen attribute list. It then checks the dm_audittrail entries that
 * DfAuditTrailEx writes from those strings. The dump must hold the object before the change is
 * saved, because the old values come from it, and create then removes the object from the dump.
 * The second test pushes a long repeating value past one column to check that rows are split by
 * UTF-8 length.
 */
package com.emc.common.dctm.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.emc.common.java.utils.StringUtil;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** Old and new values of an object kept in the audit dump and written to dm_audittrail entries. */
public class DfAuditTrailExTest {

	@Rule
	public TestRepository repo = new TestRepository();

	private IDfSession session;
	private IDfSysObject doc;

	@Before
	public void setUp() throws Exception {
		session = repo.session();
		doc = (IDfSysObject) session.newObject("dm_document");
		doc.setObjectName("report");
		doc.setString("title", "draft");
		doc.save();
	}

	@Test
	public void writesChangedValuesAndUser() throws Exception {
		// This snapshot is taken before the edit, and the old values are read from it.
		DfAuditDump.add(doc);
		assertTrue(DfAuditDump.contains(doc));
		doc.setString("title", "final");
		doc.setString("subject", "same");
		doc.save();
		List<String> attributes = Arrays.asList("title", "object_name");
		// object_name is listed but unchanged, and subject changed but is not listed, so only
		// title appears.
		assertEquals(Collections.singletonList("title=\"draft\""), DfAuditDump.getOldValuesAsString(doc, attributes));
		assertEquals(Collections.singletonList("title=\"final\""), DfAuditDump.getNewValuesAsString(doc, attributes));

		// The arguments after the event name are positional: here the second string lands in
		// string_2, and user_id is filled with the session user's id.
		IDfPersistentObject trail = DfAuditTrailEx.create(doc, "d2_edit", TestRepository.OWNER, "s1", "s2", null, null, null, attributes);
		assertEquals("d2_edit", trail.getString("event_name"));
		assertEquals(doc.getObjectId(), trail.getId("audited_obj_id"));
		assertEquals("title=\"draft\"", trail.getString("attribute_list_old"));
		assertEquals("title=\"final\"", trail.getString("attribute_list"));
		assertEquals(session.getUser(null).getObjectId(), trail.getId("user_id"));
		assertEquals("s2", trail.getString("string_2"));
		// create consumes the dump entry for the object.
		assertFalse(DfAuditDump.contains(doc));

		// With the dump entry gone, this second entry gets an empty attribute_list, and the given
		// label is stored as version_label.
		IDfPersistentObject onVersion = DfAuditTrailEx.createOnVersion(doc, "d2_view", null, "s1", null, null, null, null, attributes, "1.0");
		assertEquals("1.0", onVersion.getString("version_label"));
		assertEquals("", onVersion.getString("attribute_list"));
		// Each create call writes one entry, so the document has two.
		assertEquals("2", repo.dql("select count(*) from dm_audittrail where audited_obj_id = '" + doc.getObjectId() + "'"));
	}

	/** Rows are packed by UTF-8 length; rows beyond the first go to one dmi_audittrail_attrs object. */
	@Test
	public void overflowGoesToAttrsObjectWithinColumnLength() throws Exception {
		DfAuditDump.add(doc);
		List<String> keywords = new ArrayList<String>();
		// Each keyword carries a dozen or more two-byte é characters, so the 60 quoted items
		// exceed 2000 UTF-8 bytes and need extra rows.
		for (int i = 0; i < 60; i++) {
			keywords.add("mot clé é" + i + "ééééééééééé");
			doc.appendString("keywords", keywords.get(i));
		}
		doc.save();

		// This overload takes the event source as its last argument.
		IDfPersistentObject trail = DfAuditTrailEx.create(doc, "d2_edit", "s1", null, null, null, null,
				Collections.singletonList("keywords"), "d2");
		assertEquals("d2", trail.getString("event_source"));
		IDfPersistentObject attrs = session.getObject(trail.getId("attribute_list_id"));
		StringBuilder rows = new StringBuilder(trail.getString("attribute_list"));
		// Every stored piece, whether in the trail or in an attrs row, stays within 2000 UTF-8
		// bytes.
		assertTrue(StringUtil.getUTF8Length(rows) <= 2000);
		for (int i = 0; i < attrs.getValueCount("attribute_list"); i++) {
			String row = attrs.getRepeatingString("attribute_list", i);
			assertTrue(StringUtil.getUTF8Length(row) <= 2000);
			rows.append(row);
		}
		// Joining the pieces in order rebuilds the full value: each item in single quotes, items
		// joined by commas, the whole in double quotes.
		assertEquals("keywords=\"'" + String.join("','", keywords) + "'\"", rows.toString());
		// The snapshot had no keywords, so only the name and equals sign remain.
		assertEquals("keywords=", trail.getString("attribute_list_old"));
	}
}
