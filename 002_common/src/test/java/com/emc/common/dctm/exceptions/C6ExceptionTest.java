/*
 * Checks the localized C6 exceptions: titles and messages read from properties files, with the
 * type label taken from a data dictionary row when one exists and the raw type name otherwise.
 * Each test gets a new repository, so a label row made in one test is not seen in the other.
 */
package com.emc.common.dctm.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.emc.common.TestRepository;
import com.emc.common.dctm.utils.DfExceptionUtil;
import com.emc.common.dctm.utils.DfSessionUtil;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfId;

import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;

/** The localized exceptions, titles and messages from strings/Exceptions*.properties. */
public class C6ExceptionTest {

	@Rule
	public TestRepository m_repo = new TestRepository();

	@Test
	public void objectNotFoundByName() throws Exception {
		// This English label row turns dm_document into Document in the message.
		m_repo.dql("create dmi_dd_type_info object set type_name = 'dm_document', set nls_key = 'en', set label_text = 'Document'");
		try {
			DfSessionUtil.getObjectByName(m_repo.session(), "dm_document", "missing");
			// Reached only if the lookup returns, which fails the test.
			fail("no such document");
		} catch (C6ObjectNotFoundByNameException e) {
			assertEquals("Object not found", e.getTitle());
			assertEquals("No Document named 'missing' was found.", DfExceptionUtil.getMessage(e));
			// getLocalizedMessage gives the same text as getMessage.
			assertEquals(e.getMessage(), e.getLocalizedMessage());
		}
	}

	/** The type label comes from the repository, else the type name; values fill the $value(..) names. */
	@Test
	public void messagesOfTheFamily() throws Exception {
		IDfSession session = m_repo.session();
		m_repo.dql("create dmi_dd_type_info object set type_name = 'dm_folder', set nls_key = 'en', set label_text = 'Folder'");
		// dql gives the new folder's id, the first column of the create's result.
		String folderId = m_repo.dql("create dm_folder object set object_name = 'f'");
		assertEquals("The Folder was not found.", new C6ObjectNotFoundException(session, new DfId(folderId)).getMessage());
		C6Exception notUnique = new C6ObjectNotUniqueException(session, "dm_document", "a");
		assertEquals("Object not unique", notUnique.getTitle());
		// No dm_document label row exists in this test, so the raw type name appears.
		assertEquals("More than one dm_document is named 'a'.", notUnique.getMessage());
		C6Exception expired = new C6PasswordExpiredException(session);
		// The message of this exception is the session user's name.
		assertEquals(TestRepository.OWNER, DfExceptionUtil.getMessage(expired));
		// The expected title is the class's simple name.
		assertEquals("C6PasswordExpiredException", expired.getTitle());
		assertEquals("The cache is not available: it is missing or not alive.", new C6CacheManagerException(Locale.ENGLISH).getMessage());
		// Built with a null argument, it still gives its title.
		assertEquals("Cache error", new D2CacheManagerException(null).getTitle());
	}
}
