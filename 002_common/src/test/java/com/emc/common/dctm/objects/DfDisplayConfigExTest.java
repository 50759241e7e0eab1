/*
 * Checks DfDisplayConfigEx against dm_display_config objects. It covers the attribute list built
 * from names and display hints, and the labels and descriptions taken from dmi_dd_type_info
 * entries keyed by the config's object_name. It also checks DfPolicyEx finding a dm_policy by
 * object_name. Label lookup starts from the attribute_source type that the config helper sets.
 */
package com.emc.common.dctm.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

/** Display configuration attributes and labels; a policy found by name. */
public class DfDisplayConfigExTest {

	@Rule
	public TestRepository repo = new TestRepository();

	/**
	 * Saves a config whose attribute_source is dm_document, so the label search starts at that
	 * type.
	 */
	private IDfPersistentObject config(String name) throws Exception {
		IDfPersistentObject config = repo.session().newObject("dm_display_config");
		config.setString("object_name", name);
		config.setString("attribute_source", "dm_document");
		config.save();
		return config;
	}

	@Test
	public void listsAttributesWithHints() throws Exception {
		// The DQL returns the new object's id, which is loaded to feed getAttributeList.
		String id = repo.dql("create dm_display_config object set object_name = 'general', set attribute_source = 'dm_document',"
				+ " append attribute_name = 'object_name', append attribute_display_hint = 0, append attribute_name = 'title',"
				+ " append attribute_display_hint = 3, append attribute_name = 'subject', append attribute_display_hint = 2");
		IDfList list = DfDisplayConfigEx.getAttributeList(repo.session().getObject(new DfId(id)));
		List<Object> values = new ArrayList<Object>();
		for (int i = 0; i < list.getCount(); i++) {
			values.add(list.get(i));
		}
		// Hint 0 gives the bare name. Hint 3 adds a separator entry before its name and hint 2
		// does not, and both get a + prefix.
		assertEquals(Arrays.asList("object_name", "<---->", "+title", "+subject"), values);
	}

	/** The label is looked up up the type hierarchy, the description only on the source type. */
	@Test
	public void labelsComeFromTypeDescriptions() throws Exception {
		// Each entry maps a config name (map_data_string) to a display string and a description
		// for the en locale: one on dm_document, one on its supertype dm_sysobject.
		repo.dql("create dmi_dd_type_info object set type_name = 'dm_document', set nls_key = 'en',"
				+ " append map_data_string = 'info', append map_display_string = 'Info', append map_description = 'About it'");
		repo.dql("create dmi_dd_type_info object set type_name = 'dm_sysobject', set nls_key = 'en',"
				+ " append map_data_string = 'general', append map_display_string = 'General', append map_description = 'All'");

		assertEquals("Info", DfDisplayConfigEx.getLabel(config("info")));
		assertEquals("About it", DfDisplayConfigEx.getDescription(config("info")));
		// general exists only on dm_sysobject, so its label is found. Its description is empty
		// because descriptions are looked up on dm_document alone.
		assertEquals("General", DfDisplayConfigEx.getLabel(config("general")));
		assertEquals("", DfDisplayConfigEx.getDescription(config("general")));
		// With no entry anywhere, the config's own name becomes the label.
		assertEquals("other", DfDisplayConfigEx.getLabel(config("other")));
	}

	@Test
	public void findsPolicyByName() throws Exception {
		IDfSession session = repo.session();
		IDfPersistentObject policy = session.newObject("dm_policy");
		policy.setString("object_name", "review");
		policy.save();
		assertEquals(policy.getObjectId(), DfPolicyEx.getInstanceByName(session, "review").getObjectId());
		// A missing name gives null rather than an exception.
		assertNull(DfPolicyEx.getInstanceByName(session, "missing"));
	}
}
