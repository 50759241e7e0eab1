package com.emc.common.java.xml;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlDocumentImplTest {

	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	/** A document with DTD and stylesheet written as text, streams and a file. */
	@Test
	public void writesDocumentWithDtdAndStylesheet() throws Exception {
		XmlNode root = new XmlNodeImpl("config");
		root.appendChildNode("host", "a<b é").setAttribute("q", "\"x\" & y");
		XmlDocument doc = new XmlDocumentImpl(root);
		doc.setDTD("config.dtd");
		doc.setDTDPrefix("config");
		doc.setStyleSheet("view.xsl");
		String expected = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n"
				+ "<!DOCTYPE config SYSTEM \"config.dtd\">\r\n"
				+ "<?xml-stylesheet type=\"text/xsl\" href=\"view.xsl\"?>\r\n"
				+ "<config>\r\n\t<host q=\"&quot;x&quot; &amp; y\">a&lt;b é</host>\r\n</config>";
		assertEquals(expected, doc.toString());
		assertEquals(expected, IOUtils.toString(doc.getInputStream(), "utf-8"));
		assertEquals(expected.replace("\r\n", "").replace("\t", ""), doc.getOutputStream(false).toString("utf-8"));
		File file = new File(m_tmp.getRoot(), "config.xml");
		doc.save(file);
		assertEquals(expected, FileUtils.readFileToString(file, "utf-8"));
	}

	/** Special characters escaped; control characters dropped; tab and line breaks kept on request. */
	@Test
	public void encodesText() {
		assertEquals("&lt;a&gt; &amp; &quot;&#09;&#10;", XmlUtil.encode("<a> & \"\t\n\u0001"));
		assertEquals("a\tb\r\n", XmlUtil.encode("a\tb\r\n", false));
	}
}
