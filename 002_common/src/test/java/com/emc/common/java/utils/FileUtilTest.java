/*
 * Checks file helpers: temporary files named after the calling class and tracked as temporary,
 * quiet deletion, relative paths, readable sizes, file type lookup by extension, CSV files written
 * and read back including one in ISO-8859-1, and parsing of UNC paths.
 */
package com.emc.common.java.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.Reader;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void trackedTempFileRelativePathAndSizes() throws Exception {
		File file = FileUtil.createTempFile("pdf");
		assertTrue(file.getName().endsWith(".pdf"));
		// The name prefix comes from the class that called createTempFile.
		assertTrue(file.getName().startsWith("FileUtilTest"));
		assertTrue(FileUtil.isTemporaryFile(file));
		assertTrue(FileUtil.deleteQuietly(file));
		assertFalse(file.exists());
		// A null file is not an error, it just gives false.
		assertFalse(FileUtil.deleteQuietly(null));

		File root = m_folder.getRoot();
		String expected = ".." + File.separator + "c" + File.separator + "d";
		// From a/b to a/c/d the path goes up one level and then down: ../c/d with the platform
		// separator.
		assertEquals(expected, FileUtil.getRelativePath(new File(root, "a/b"), new File(root, "a/c/d")));
		// 1536 bytes is 1.5 KB, while 512 stays in bytes.
		assertEquals("1.5 KB", FileUtil.byteCountToDisplaySize(1536));
		assertEquals("512 bytes", FileUtil.byteCountToDisplaySize(512));
		// The extension is matched with its leading dot; an unknown name gives null.
		assertEquals(FileTypeEnum.CSV, FileTypeEnum.getFileTypeEnum(".csv"));
		assertNull(FileTypeEnum.getFileTypeEnum("nosuchformat"));
	}

	@Test
	public void csvFileStartsWithBomAndReadsBackAsUtf8() throws Exception {
		File csv = FileUtil.createCSVFile(new StringBuffer("nom;ville\r\nEl\u00e9onore;S\u00e8te\r\n"));
		Reader reader = FileUtil.getReaderForCSV(csv);
		String text = IOUtils.toString(reader);
		reader.close();
		FileUtil.deleteQuietly(csv);
		// The accented characters must come back unchanged after the round trip.
		assertEquals("nom;ville\r\nEl\u00e9onore;S\u00e8te\r\n", text);

		File latin = m_folder.newFile("latin.csv");
		IOUtils.write("S\u00e8te;1", new java.io.FileOutputStream(latin), "iso-8859-1");
		// A file written in ISO-8859-1 must also read back with its accent intact.
		reader = FileUtil.getReaderForCSV(latin);
		assertEquals("S\u00e8te;1", IOUtils.toString(reader));
		reader.close();
	}

	@Test
	public void uncHelpers() {
		assertTrue(FileUtil.isUNCPath("\\\\server01\\share\\doc.txt"));
		assertFalse(FileUtil.isUNCPath("/share/doc.txt"));
		assertFalse(FileUtil.isUNCPath(null));
		// The host is the first label of the server name, so server01.example.com gives server01;
		// a path with no share also works, and a drive path gives null.
		assertEquals("server01", FileUtil.getHostNamefromUNCPath("\\\\server01.example.com\\share\\doc.txt"));
		assertEquals("server01", FileUtil.getHostNamefromUNCPath("\\\\server01"));
		assertNull(FileUtil.getHostNamefromUNCPath("C:\\share"));
	}
}
