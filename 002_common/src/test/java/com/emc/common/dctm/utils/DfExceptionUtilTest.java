/*
 * Produces a real repository error by fetching a document that was just deleted, then checks how
 * DfExceptionUtil pulls text out of it. The last and the plain message both equal the server text.
 * getAllMessages drops the bracketed code and the caller class from a wrapping exception, keeps
 * its quoted text, and joins it to the cause's text with CRLF. A non-DfException and a message
 * with no code pass through unchanged.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.emc.common.TestRepository;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;

import org.junit.Rule;
import org.junit.Test;

/** Messages of the exceptions the repository raises. */
public class DfExceptionUtilTest {

	@Rule
	public TestRepository m_repo = new TestRepository();

	@Test
	public void messagesOfARepositoryError() throws Exception {
		String id = m_repo.dql("create dm_document object set object_name = 'a'");
		m_repo.dql("delete dm_document objects where object_name = 'a'");
		try {
			m_repo.session().getObject(new DfId(id));
			fail("the object was deleted");
		} catch (DfException e) {
			String text = "Document/object specified by " + id + " does not exist.";
			assertEquals(text, DfExceptionUtil.getLastMessage(e));
			assertEquals(text, DfExceptionUtil.getMessage(e));
			DfException top = new DfException("[DM_SESSION_E_X]com.example.Caller \"cannot read " + id + "\"", e);
			assertEquals("cannot read " + id + "\r\n" + text, DfExceptionUtil.getAllMessages(top));
		}
		assertEquals("plain", DfExceptionUtil.getMessage(new IllegalStateException("plain")));
		assertEquals("no code", DfExceptionUtil.getLastMessage(new DfException("no code", null)));
	}
}
