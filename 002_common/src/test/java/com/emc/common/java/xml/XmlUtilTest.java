/*
 * Tests XmlUtil parsing the same document from a file, a URL, a string, a stream and a zip entry
 * opened through ZipUtil. It also checks that a stream failing midway raises SAXException, how the
 * stylesheet instruction and the DTD are read back, validation against a DTD file with the
 * parser's message kept, and an XSLT transform that takes a parameter. XML carries a stylesheet
 * instruction and a db/host path, so assertParsed can check each source the same way.
 */
package com.emc.common.java.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.emc.common.java.utils.ZipUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

public class XmlUtilTest {

	private static final String XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
			+ "<?xml-stylesheet type=\"text/xsl\" href=\"view.xsl\"?>"
			+ "<config><db><host>h1</host></db></config>";

	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private static InputStream in(String text) throws Exception {
		return new ByteArrayInputStream(text.getBytes("utf-8"));
	}

	private static void assertParsed(XmlDocument doc) {
		// The DTD prefix is expected to be the root element's name even though XML has no DOCTYPE.
		assertEquals("config", doc.getDTDPrefix());
		assertEquals("view.xsl", doc.getStyleSheet());
		assertEquals("h1", doc.getRootXmlNode().getXPathValue("db/host"));
	}

	/** The same document read from a file, a URL, a string, a stream and a zip entry. */
	@Test
	public void parsesFromEverySource() throws Exception {
		File file = m_tmp.newFile("c.xml");
		FileUtils.writeStringToFile(file, XML, "utf-8");
		assertParsed(XmlUtil.loadFromFile(file));
		assertParsed(XmlUtil.loadFromURL(file.toURI().toURL()));
		assertParsed(XmlUtil.loadFromString(XML));
		assertParsed(XmlUtil.loadFromInputStream(in(XML)));

		File zip = m_tmp.newFile("c.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("c.xml"));
			out.write(XML.getBytes("utf-8"));
		}
		// getNextEntry positions the archive stream at c.xml before the document is parsed from
		// it.
		try (ArchiveInputStream zin = ZipUtil.getInputStream(zip)) {
			zin.getNextEntry();
			assertParsed(ZipUtil.getXmlDocument(zin));
		}
	}

	/** A stream that fails while it is read is an error, not a partial document. */
	@Test(expected = SAXException.class)
	public void failingStreamIsAnError() throws Exception {
		// The stream yields "<a><b/>" and then a read that throws. The test expects the
		// IOException to surface as a SAXException.
		XmlUtil.loadFromInputStream(new SequenceInputStream(in("<a><b/>"), new InputStream() {
			public int read() throws IOException {
				throw new IOException("read failed");
			}
		}));
	}

	/** The stylesheet written by a document is read back; an href in single quotes is not taken. */
	@Test
	public void stylesheetInstructionRoundTrips() throws Exception {
		XmlDocument doc = XmlUtil.loadFromString(XML);
		doc.setStyleSheet("other.xsl");
		assertEquals("other.xsl", XmlUtil.loadFromString(doc.toString()).getStyleSheet());
		// An href in single quotes gives no stylesheet. With double quotes it is found even when
		// href comes before type.
		assertNull(XmlUtil.loadFromString("<?xml-stylesheet href='a.xsl'?><a/>").getStyleSheet());
		assertEquals("a.xsl", XmlUtil.loadFromString("<?xml-stylesheet href=\"a.xsl\" type=\"text/xsl\"?><a/>").getStyleSheet());
	}

	/** A document saved with its DTD loads back; the DTD is recorded, not read. */
	@Test
	public void documentWithDtdLoadsBack() throws Exception {
		XmlDocument doc = XmlUtil.loadFromString(XML);
		doc.setDTD("shop.dtd");
		File file = m_tmp.newFile("shop.xml");
		doc.save(file);
		try (InputStream in = new FileInputStream(file)) {
			XmlDocument loaded = XmlUtil.loadFromInputStream(in);
			// Parsed from a stream, the DTD is kept as written. Parsed from the file, it is
			// resolved against the file's folder into a file URI.
			assertEquals("shop.dtd", loaded.getDTD());
			assertParsed(loaded);
		}
		assertEquals(new File(m_tmp.getRoot(), "shop.dtd").toURI().toString(), XmlUtil.loadFromFile(file).getDTD());
	}

	/** A document checked against an injected DTD. */
	@Test
	public void checksAgainstDtd() throws Exception {
		assertTrue(XmlUtil.check(XmlUtil.loadFromString(XML), "config", dtd(), new CheckErrorHandler()));
	}

	/** An element the DTD does not allow makes the check false and keeps the parser's message. */
	@Test
	public void invalidDocumentFailsCheckWithMessage() throws Exception {
		XmlDocument doc = XmlUtil.loadFromString(XML);
		doc.getRootXmlNode().appendChildNode("extra");
		ExtendedCheckErrorHandler handler = new ExtendedCheckErrorHandler();
		// config allows only one db, so the extra child fails the check.
		assertFalse(XmlUtil.check(doc, "config", dtd(), handler));
		// The parser's message is also used as the assertion's message, so a failure shows it.
		assertTrue(handler.getException().getMessage(), handler.getException().getMessage().contains("config"));
		// The stream form, given no DTD, fails for a bare config.
		assertFalse(XmlUtil.check(in("<config/>"), new CheckErrorHandler()));
	}

	/**
	 * The DTD requires config to hold exactly one db, db to hold one host, and host to hold text.
	 * newFile fails if config.dtd already exists, so this may run only once per test.
	 */
	private File dtd() throws Exception {
		File dtd = m_tmp.newFile("config.dtd");
		FileUtils.writeStringToFile(dtd,
				"<!ELEMENT config (db)><!ELEMENT db (host)><!ELEMENT host (#PCDATA)>", "utf-8");
		return dtd;
	}

	/** A stylesheet given a parameter. */
	@Test
	public void transformsWithParameters() throws Exception {
		// With text output the result is the parameter, a colon, then the host, which here is
		// "prod:h1".
		String xsl = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
				+ "<xsl:output method=\"text\"/><xsl:param name=\"env\"/><xsl:template match=\"/\">"
				+ "<xsl:value-of select=\"$env\"/>:<xsl:value-of select=\"config/db/host\"/>"
				+ "</xsl:template></xsl:stylesheet>";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlUtil.transform(in(XML), in(xsl), Collections.singletonMap("env", "prod"), out, null);
		assertEquals("prod:h1", out.toString("utf-8"));
	}
}
