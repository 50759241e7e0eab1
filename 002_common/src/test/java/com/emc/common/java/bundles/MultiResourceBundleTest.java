/*
 * Tests that MultiResourceBundle merges property files with the same base name from several class
 * path roots. It also checks the locale fallback from fr_CA to fr and then to English. The files
 * are written to a temporary folder, and the bundles are looked up through a class loader
 * installed as the thread's context loader.
 */
package com.emc.common.java.bundles;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MultiResourceBundleTest {

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	/**
	 * Writes the key and value pairs, given in turn, to root/labels/name, so each root acts as a
	 * separate class path entry.
	 */
	private void write(String root, String name, String... keyValues) throws Exception {
		File file = new File(m_folder.getRoot(), root + "/labels/" + name);
		file.getParentFile().mkdirs();
		Properties properties = new Properties();
		for (int i = 0; i < keyValues.length; i += 2) {
			properties.setProperty(keyValues[i], keyValues[i + 1]);
		}
		OutputStream out = new FileOutputStream(file);
		properties.store(out, null);
		out.close();
	}

	@Test
	public void filesAreMergedAndLocalesFallBackToEnglish() throws Exception {
		write("r1", "Menu_en.properties", "open", "Open", "close", "Close");
		write("r2", "Menu_en.properties", "save", "Save");
		write("r1", "Menu_fr.properties", "open", "Ouvrir");
		write("r1", "Help_en.properties", "about", "About");
		// r1 comes before r2, and the test's own loader is the parent.
		ClassLoader loader = new URLClassLoader(new URL[] { new File(m_folder.getRoot(), "r1").toURI().toURL(),
				new File(m_folder.getRoot(), "r2").toURI().toURL() }, getClass().getClassLoader());
		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		// The bundles are found through the context loader, so it is swapped here and put back in
		// the finally block.
		Thread.currentThread().setContextClassLoader(loader);
		try {
			MultiResourceBundle english = MultiResourceBundle.getBundle("labels.Menu", Locale.ENGLISH);
			assertEquals("Open", english.getString("open"));
			// "save" exists only in r2's file, so the English bundle merges files from both roots.
			assertEquals("Save", english.getString("save"));

			MultiResourceBundle french = MultiResourceBundle.getBundle("labels.Menu", Locale.CANADA_FRENCH);
			assertEquals("Ouvrir", french.getString("open"));
			// fr_CA has no file, so "open" comes from fr, and "close", which is missing in fr,
			// comes from the English file.
			assertEquals("Close", french.getString("close"));
			assertEquals("x", french.getString("missing", "x"));
			// German has no file at all and falls back to English.
			assertEquals("Open", MultiResourceBundle.getBundle("labels.Menu", Locale.GERMAN).getString("open"));

			// Every base name under labels is merged, so Help's "about" is found next to Menu's
			// keys.
			MultiResourceBundle all = MultiResourceBundle.getAllBundle("labels", Locale.FRENCH, false);
			assertEquals("Ouvrir", all.getString("open"));
			assertEquals("About", all.getString("about"));
		} finally {
			Thread.currentThread().setContextClassLoader(previous);
		}
	}
}
