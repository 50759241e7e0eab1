/*
 * Writes a two-entry zip and checks ZipUtil: extracting one entry to a file by a backslash path
 * that differs in case, null for an entry that is absent, walking the entries, turning entry names
 * into backslash form, and parsing the current entry as XML.
 */
package com.emc.common.java.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilTest {

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void readsExtractsAndLoadsXmlEntries() throws Exception {
		File zip = m_folder.newFile("export.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("readme.txt"));
		out.write("hello".getBytes(StandardCharsets.US_ASCII));
		out.putNextEntry(new ZipEntry("config/d2.xml"));
		out.write("<config><db>repo1</db></config>".getBytes(StandardCharsets.US_ASCII));
		out.close();

		// CONFIG\d2.xml finds the entry config/d2.xml, so separators and case are not matched
		// literally.
		File extracted = ZipUtil.getContent(zip, "CONFIG\\d2.xml");
		assertEquals("<config><db>repo1</db></config>", new String(Files.readAllBytes(extracted.toPath()), StandardCharsets.US_ASCII));
		// The extracted copy is removed here.
		FileUtil.deleteQuietly(extracted);
		assertNull(ZipUtil.getContent(zip, "config\\missing.xml"));

		ArchiveInputStream in = ZipUtil.getInputStream(zip);
		try {
			assertEquals("readme.txt", in.getNextEntry().getName());
			ArchiveEntry entry = in.getNextEntry();
			assertEquals("config\\d2.xml", ZipUtil.getNormalizedEntryName(entry.getName()));
			// getXmlDocument reads from the stream's current entry, so it must come after
			// getNextEntry has moved onto the XML entry.
			assertEquals("config", ZipUtil.getXmlDocument(in).getRootXmlNode().getName());
		} finally {
			in.close();
		}
	}
}
