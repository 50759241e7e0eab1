/*
 * Checks class and resource lookup helpers: listing the classes of a package with and without its
 * subpackages, both from compiled folders and from a library jar, mapping an old package name to a
 * current class, finding the calling method, searching classes by name pattern and interface, and
 * resolving classpath resources and file URLs.
 */
package com.emc.common.java.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.emc.common.java.watcher.files.FileMonitor;
import com.emc.common.java.watcher.properties.DynamicProperties;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Set;

import org.apache.commons.io.output.WriterOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassUtilTest {

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private static String callerOfHelper() {
		// Called through this helper, the reported name is the helper's caller, the test method,
		// not the helper.
		return ClassUtil.getCallingFullName();
	}

	@Test
	public void classesOfPackagesInFoldersAndJars() throws Exception {
		List<Class> classes = ClassUtil.getClassesForPackage("com.emc.common.java.watcher", true);
		assertTrue(classes.contains(FileMonitor.class));
		assertTrue(classes.contains(DynamicProperties.class));
		// Both classes sit in subpackages, so the listing without subpackages is empty.
		assertEquals(Collections.emptyList(), ClassUtil.getClassesForPackage("com.emc.common.java.watcher", false));
		// A package read from a library jar rather than from a folder.
		assertTrue(ClassUtil.getClassesForPackage("org.apache.commons.io.output", false).contains(WriterOutputStream.class));

		// A class name under the old package prefix resolves to the current ClassUtil.
		assertEquals(ClassUtil.class, ClassUtil.getMigrateClass("eu.c6.common.java.utils.ClassUtil"));
		assertEquals(getClass().getName() + ".classesOfPackagesInFoldersAndJars", callerOfHelper());
		assertTrue(ClassUtil.isCallingFromClassName(getClass().getName()));
	}

	@Test
	public void searchByNameAndInterface() {
		// With the *Filter pattern, both the interface and the class implementing it are found.
		Set<String> found = ClassUtil.searchClassesByNameAndInterface("*Filter", ResourceFilter.class);
		assertTrue(found.toString(), found.contains(ClassFilter.class.getName()));
		assertTrue(found.toString(), found.contains(ResourceFilter.class.getName()));
		// With ClassFilter limited to the name ClassFilter and the interface, exactly one class is
		// found.
		assertEquals(Collections.singleton(ClassFilter.class.getName()),
				ClassUtil.searchResources(getClass().getClassLoader(), new ClassFilter(getClass().getClassLoader(), "ClassFilter", ResourceFilter.class)));
	}

	@Test
	public void resourcesOfTheClasspath() throws Exception {
		URL url = ResourceUtil.getResource("com/emc/common/java/cache/d2-cache.xml");
		assertEquals(url, ResourceUtil.getResources("com/emc/common/java/cache/d2-cache.xml").get(0));
		// A URL that is already normal comes back unchanged.
		assertEquals(url, ResourceUtil.normalizeURL(url));
		try {
			ResourceUtil.getResource("no/such/resource.txt");
			throw new AssertionError("no resource expected");
		} catch (MissingResourceException e) {
			// expected
		}
		File dir = m_folder.newFolder("with space");
		// A file URL whose path holds an unencoded space still maps to the folder.
		assertEquals(dir, ResourceUtil.getFile(new URL("file:" + dir.getPath())));
	}
}
