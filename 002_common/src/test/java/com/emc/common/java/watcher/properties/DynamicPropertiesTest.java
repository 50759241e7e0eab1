package com.emc.common.java.watcher.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DynamicPropertiesTest {

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void rewrittenFileFiresOneEventPerChangedKey() throws Exception {
		File file = m_folder.newFile("dynamic.properties");
		Files.write(file.toPath(), "a=1\nb=2\n".getBytes(StandardCharsets.ISO_8859_1));
		final Set<String> events = new HashSet<String>();
		DynamicProperties properties = new DynamicProperties();
		properties.setPropertyChangedListener(new PropertyChangedListener() {
			public void propertyChanged(String name, String oldVal, String newVal) {
				synchronized (events) {
					events.add(name + ":" + oldVal + "->" + newVal);
				}
			}
		});
		properties.load(file, 50);
		long loaded = file.lastModified();

		Files.write(file.toPath(), "a=10\nc=3\n".getBytes(StandardCharsets.ISO_8859_1));
		file.setLastModified(loaded + 5000);
		for (int i = 0; i < 100 && (events.size() < 3 || properties.getProperty("b") != null); i++) {
			Thread.sleep(50);
		}

		synchronized (events) {
			assertEquals(new HashSet<String>(Arrays.asList("a:1->10", "c:null->3", "b:2->null")), events);
		}
		assertEquals("10", properties.getProperty("a"));
		assertEquals("3", properties.getProperty("c"));
		assertNull(properties.getProperty("b"));
		// loading the file again without an interval stops its monitor
		properties.load(file);
	}
}
