/*
 * Tests two things that need a repository: XmlCache, which parses XML content of repository
 * documents, and attribute encryption under the key from a keystore file. setUp writes a
 * preferences file and a keystore file into a class-wide temporary folder and publishes their
 * paths as system properties. clearSettings removes those properties after the class. The session
 * from the repository rule is shared by both tests.
 */
package com.emc.common.java.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.emc.common.TestRepository;
import com.emc.common.java.cache.C6CacheManager;
import com.emc.common.java.crypto.D2Crypto;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs that need a repository: the XML cache of repository content, and encryption with the keystore key. */
public class XmlCacheTest {

	/**
	 * Written into the keystore file as transient_encryption_key. encryptsDescendantsOnly decrypts
	 * with this same value, so the two must match.
	 */
	private static final String KEY = "transient-key-1";

	@ClassRule
	public static TemporaryFolder s_tmp = new TemporaryFolder();

	@ClassRule
	public static TestRepository s_repository = new TestRepository();

	private static IDfSession s_session;

	@BeforeClass
	public static void setUp() throws Exception {
		// The session is kept in a static field so that attach can create content objects without
		// taking a parameter.
		s_session = s_repository.session();
		File preferences = s_tmp.newFile("preferences.properties");
		FileUtils.writeStringToFile(preferences, "globalregistry.repository=" + s_repository.getDocbase()
				+ "\nglobalregistry.username=" + TestRepository.OWNER
				+ "\nglobalregistry.password=" + TestRepository.PASSWORD + "\n", "utf-8");
		// The file path is published for the whole class run, and clearSettings removes it
		// afterwards.
		System.setProperty("stub.preferences.file", preferences.getPath());
		File keystore = s_tmp.newFile("keystore.properties");
		FileUtils.writeStringToFile(keystore, "transient_encryption_key=" + KEY + "\n", "utf-8");
		System.setProperty("stub.keystore.file", keystore.getPath());
	}

	@AfterClass
	public static void clearSettings() {
		System.clearProperty("stub.preferences.file");
		System.clearProperty("stub.keystore.file");
	}

	/** Gives the document a content whose file holds the text; returns the content object. */
	private static IDfPersistentObject attach(IDfSysObject doc, String xml) throws Exception {
		// newFile without a name picks a fresh file each call, so repeated attach calls never
		// collide.
		File file = s_tmp.newFile();
		FileUtils.writeStringToFile(file, xml, "utf-8");
		IDfPersistentObject content = s_session.newObject("dmr_content");
		// parent_id ties the new content object to the document, and set_file names the file that
		// holds its text.
		content.appendString("parent_id", doc.getObjectId().getId());
		content.setString("full_format", "xml");
		content.setString("set_file", file.getPath());
		content.save();
		return content;
	}

	private static String mode(IDfSysObject doc) throws Exception {
		return XmlCache.getXmlDocument(doc).getRootXmlNode().getXPathValue("mode");
	}

	/** Content parsed once per content id, each caller getting its own copy. */
	@Test
	public void cachesParsedContentPerContentId() throws Exception {
		IDfSysObject doc = (IDfSysObject) s_session.newObject("dm_document");
		doc.setString("object_name", "settings.xml");
		doc.setString("a_content_type", "xml");
		doc.save();
		IDfPersistentObject content = attach(doc, "<settings><mode>a</mode></settings>");

		// The first read parses content "a". The node is then changed and the file rewritten to
		// "b".
		XmlDocument first = XmlCache.getXmlDocument(doc);
		assertEquals("a", first.getRootXmlNode().getXPathValue("mode"));
		first.getRootXmlNode().getFirstXmlNode("mode").setValue("changed");
		FileUtils.writeStringToFile(new File(content.getString("set_file")), "<settings><mode>b</mode></settings>", "utf-8");
		// Still "a": the cached parse was not shared with the caller who changed it, and the file
		// is not read again while the content id stays the same.
		assertEquals("a", mode(doc));

		// a new content id makes the cache read the content again
		content.destroy();
		// After the old content is destroyed and a new one attached, the new content id forces a
		// fresh read, which gives "c".
		attach(doc, "<settings><mode>c</mode></settings>");
		assertEquals("c", mode(doc));

		// an entry that has expired in the cache is read again
		C6CacheManager.getInstance().getCache("xml-cache").get(doc.getObjectId().toString()).setTimeToLive(1);
		Thread.sleep(2100);
		assertEquals("c", mode(doc));
	}

	/** Encryption reaches the descendants of the children, not the children themselves. */
	@Test
	public void encryptsDescendantsOnly() throws Exception {
		XmlNodeImpl root = new XmlNodeImpl("export");
		XmlNode child = root.appendChildNode("attribute");
		child.setAttribute("value", "top");
		XmlNode grandChild = child.appendChildNode("repeating");
		grandChild.setAttribute("value", "secret");

		// The child's own "value" stays "top". Only the grandchild's is encrypted, and decrypting
		// that with KEY gives back "secret".
		root.encryptAttributeByNameDescent("value", false);
		assertEquals("top", child.getStringAttribute("value"));
		String encrypted = grandChild.getStringAttribute("value");
		assertNotEquals("secret", encrypted);
		assertEquals("secret", D2Crypto.getAESInstance().decrypt(encrypted, KEY));
	}
}
