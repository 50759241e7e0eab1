/*
 * Exercises the cache manager singleton: the named caches of the default configuration, a manager
 * built where its configuration resource cannot be found, the file cache that deletes files it
 * stops holding, the object-id cache that keeps only some types, and the error for a missing
 * cache. Most tests share the instance from getInstance, so elements put by one test stay in the
 * same caches while the others run. The dispose test builds its own cache so that disposing it
 * leaves the shared caches alone.
 */
package com.emc.common.java.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.emc.common.TestRepository;
import com.emc.common.dctm.exceptions.C6CacheManagerException;
import com.emc.common.java.utils.D2CommonBofServicesUtil;
import com.seldevia.fc.client.IDfSession;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class C6CacheManagerTest {

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Rule
	public TestRepository m_repo = new TestRepository();

	@Test
	public void cachesOfTheDefaultConfiguration() throws Exception {
		C6CacheManager manager = C6CacheManager.getInstance();
		// The manager from getInstance is the same object that the utility class hands out.
		assertSame(manager, D2CommonBofServicesUtil.getD2CacheManager());
		assertNotNull(manager.getCacheManager());
		for (String name : new String[] { "object_ids-cache", "file-cache", "xml-cache", "user_group-cache" }) {
			// Each name is also the assertion message, so a failure names the cache that was not
			// initialized.
			assertTrue(name, C6CacheManager.isCacheInitialized(manager.getCache(name)));
		}
		assertTrue(D2CommonBofServicesUtil.isCacheInitialized(manager.getFileCache()));
		// Repeated calls return the same cache instance rather than building a new one.
		assertSame(manager.getFileCache(), manager.getFileCache());
		assertSame(manager.getObjectIdsCache(), manager.getObjectIdsCache());
		assertNull(manager.getCache("no-such-cache"));
		// Unknown names give null rather than an exception, on both lookups.
		assertNull(manager.getFileCache("no-such-cache"));
	}

	@Test
	public void missingConfigurationGivesAManagerWithoutCaches() throws Exception {
		// loads the cache classes anew, where no d2-cache.xml can be found
		URL classes = C6CacheManager.class.getProtectionDomain().getCodeSource().getLocation();
		// Child-first loader: classes under com.emc. are defined again by this loader from the
		// same code location, so C6CacheManager starts with fresh static state instead of the
		// singleton already built; every other class is delegated to the parent.
		ClassLoader loader = new URLClassLoader(new URL[] { classes }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith("com.emc.")) return super.loadClass(name, resolve);
				// The per-name lock matches what ClassLoader.loadClass uses, so two threads cannot
				// define the same class twice, which would raise a LinkageError.
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					return loaded != null ? loaded : findClass(name);
				}
			}

			@Override
			public URL getResource(String name) {
				// Hides every resource whose name ends in d2-cache.xml, so the freshly loaded
				// manager finds no configuration.
				return name.endsWith("d2-cache.xml") ? null : super.getResource(name);
			}
		};
		// Calls go through reflection because this class differs from the test's own
		// C6CacheManager, and a cast would fail with ClassCastException.
		Class<?> type = loader.loadClass(C6CacheManager.class.getName());
		Object manager = type.getMethod("getInstance").invoke(null);
		assertNull(type.getMethod("getCacheManager").invoke(manager));
		assertNull(type.getMethod("getObjectIdsCache").invoke(manager));
		assertNull(type.getMethod("getFileCache").invoke(manager));
	}

	@Test
	public void fileCacheDeletesReplacedAndRemovedFiles() throws Exception {
		Ehcache cache = C6CacheManager.getInstance().getFileCache();
		assertTrue(cache instanceof FileCache);
		File first = m_folder.newFile("first.tmp");
		File second = m_folder.newFile("second.tmp");
		// Putting the same file twice under one key must not delete it, because it is still the
		// stored value.
		cache.put(new Element("doc", first));
		cache.put(new Element("doc", first));
		assertTrue(first.exists());
		cache.put(new Element("doc", second));
		// Replacing the value deletes the file it replaced.
		assertFalse(first.exists());
		assertEquals(second, cache.get("doc").getObjectValue());
		cache.remove("doc");
		// Removing the key deletes the file that was stored.
		assertFalse(second.exists());
	}

	@Test
	public void fileCacheStoresOverAnExpiredElement() throws Exception {
		Ehcache cache = C6CacheManager.getInstance().getFileCache();
		File put = m_folder.newFile("put.tmp");
		File quiet = m_folder.newFile("quiet.tmp");
		for (String key : new String[] { "put", "quiet" }) {
			Element element = new Element(key, m_folder.newFile(key + ".old"));
			// A one-second time to live; the 2.1-second sleep below leaves both elements expired
			// before the new puts.
			element.setTimeToLive(1);
			cache.put(element);
		}
		Thread.sleep(2100);
		cache.put(new Element("put", put));
		// putQuiet must also store over an expired element, just as put does.
		cache.putQuiet(new Element("quiet", quiet));
		assertEquals(put, cache.get("put").getObjectValue());
		assertEquals(quiet, cache.get("quiet").getObjectValue());
	}

	@Test
	public void fileCacheDisposeDeletesTheFiles() throws Exception {
		// Ehcache arguments: name, at most 10 elements in memory, no overflow to disk, eternal,
		// and time to live and idle of 0.
		Cache cache = new Cache("dispose-cache", 10, false, true, 0, 0);
		// The cache is never added to a CacheManager, so it must be initialised here before it can
		// accept elements.
		cache.initialise();
		File file = m_folder.newFile("disposed.tmp");
		FileCache fileCache = new FileCache(cache);
		fileCache.put(new Element("doc", file));
		fileCache.dispose();
		assertFalse(file.exists());
	}

	@Test
	public void objectIdsCacheKeepsOnlyConfiguredTypes() throws Exception {
		IDfSession session = m_repo.session();
		C6CacheManager manager = C6CacheManager.getInstance();
		Ehcache cache = manager.getObjectIdsCache();
		ObjectIdsCacheKey cabinet = manager.getObjectIdsCacheKey(session, "dm_cabinet", "Templates");
		ObjectIdsCacheKey document = manager.getObjectIdsCacheKey(session, "dm_document", "Templates");
		cache.put(new Element(cabinet, "0c00000180000100"));
		cache.put(new Element(document, "0900000180000100"));
		// A freshly built key for the same session, type and name finds the entry, so keys compare
		// by value and not by identity.
		assertEquals("0c00000180000100", cache.get(manager.getObjectIdsCacheKey(session, "dm_cabinet", "Templates")).getObjectValue());
		// The document entry was put but is not kept, while the cabinet entry is.
		assertNull(cache.get(document));
		// The key text joins docbase, type and name with colons.
		assertEquals(m_repo.getDocbase() + ":dm_cabinet:Templates", cabinet.toString());
	}

	@Test
	public void missingCacheThrowsTheLocalizedException() throws Exception {
		try {
			// A null cache is refused with an exception; the asserted title and message are
			// English even though a French locale is passed.
			C6CacheManager.isCacheInitialized(null, Locale.FRENCH);
			fail("a null cache is refused");
		} catch (C6CacheManagerException e) {
			assertEquals("Cache error", e.getTitle());
			assertEquals("The cache is not available: it is missing or not alive.", e.getMessage());
		}
	}
}
