/*
 * Tests type-based object registration by creating two document types through DQL, one a subtype
 * of the other. The type is registered with DfPersistentObjectEx, objects are created, copied and
 * counted, and the registration is then removed. The steps run in one order, because each copy
 * step casts to IDfPersistentObjectEx, and that cast only holds while the registration is in
 * place.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.emc.common.dctm.objects.DfPersistentObjectEx;
import com.emc.common.dctm.objects.IDfPersistentObjectEx;
import com.seldevia.fc.client.DfServiceException;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.IDfId;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;

/** A class registered for a type makes the objects of that type (and of its subtypes). */
public class DfTBOUtilTest {

	@Rule
	public TestRepository m_repo = new TestRepository();

	@Test
	public void registeredClassMakesTheObjects() throws Exception {
		IDfSession session = m_repo.session();
		m_repo.dql("create type h_doc (note string(64), tags string(32) repeating) with supertype dm_document publish");
		m_repo.dql("create type h_subdoc with supertype h_doc publish");
		// The same class is installed twice, and the test expects the second call to go through
		// without an error.
		DfTBOUtil.installTBO("h_doc", DfPersistentObjectEx.class);
		DfTBOUtil.installTBO("h_doc", DfPersistentObjectEx.class);
		IDfPersistentObject doc = session.newObject("h_doc");
		doc.setString("object_name", "a");
		doc.setString("note", "n");
		doc.appendString("tags", "x");
		doc.appendString("tags", "y");
		doc.save();
		// h_subdoc has no registration of its own, yet its new objects come out as
		// IDfPersistentObjectEx, so the registration on h_doc reaches its subtypes.
		assertTrue(session.newObject("h_subdoc") instanceof IDfPersistentObjectEx);

		// saveAsNew stores a copy of the saved document and returns the id of that copy, which
		// must differ from the source id.
		IDfId copyId = ((IDfPersistentObjectEx) doc).saveAsNew();
		assertNotEquals(doc.getObjectId(), copyId);
		IDfPersistentObject copy = session.getObject(copyId);
		assertEquals("a", copy.getString("object_name"));
		assertEquals("n", copy.getString("note"));
		assertEquals("y", copy.getRepeatingString("tags", 1));

		// copyAsNew is called with null and the list ["note"]: note comes back as "", while both
		// tags values are kept. The result has not been saved yet.
		IDfPersistentObject second = ((IDfPersistentObjectEx) copy).copyAsNew(null, Collections.singletonList("note"));
		assertEquals("", second.getString("note"));
		assertEquals(2, second.getValueCount("tags"));
		second.save();
		// The count is 3: the first document, the saveAsNew copy and the copyAsNew object, all
		// named "a".
		assertEquals("3", m_repo.dql("select count(*) from h_doc where object_name = 'a'"));

		// Uninstalling twice is also expected to go through, and after it a loaded object is no
		// longer an IDfPersistentObjectEx.
		DfTBOUtil.uninstallTBO("h_doc");
		DfTBOUtil.uninstallTBO("h_doc");
		assertFalse(session.getObject(copyId) instanceof IDfPersistentObjectEx);
	}

	/** A registry that cannot be written makes the install fail. */
	@Test(expected = DfServiceException.class)
	public void installFailsWhenTheRegistryCannotBeWritten() throws Exception {
		// A directory is created where the registry file would be, so the install cannot write
		// that file and must throw DfServiceException.
		new File(System.getProperty("stub.repository.dir"), "dbor.properties").mkdirs();
		DfTBOUtil.installTBO("dm_document", DfPersistentObjectEx.class);
	}
}
