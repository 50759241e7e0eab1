/*
 * Tests that DynamicProperties reloads a watched properties file and reports each changed key
 * through its listener, that one FileMonitor whose listener throws does not stop another monitor
 * from reporting, and that a failed load keeps the earlier state and leaves no handle open on the
 * file. The monitor tests poll with short sleeps instead of waiting on a signal, giving up after
 * 100 rounds of 50 ms, which is about 5 s.
 */
package com.emc.common.java.watcher.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.emc.common.java.watcher.files.FileChangeListener;
import com.emc.common.java.watcher.files.FileMonitor;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DynamicPropertiesTest {

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void rewrittenFileFiresOneEventPerChangedKey() throws Exception {
		File file = m_folder.newFile("dynamic.properties");
		// Two keys, so that the rewrite below can show a change (a), an addition (c) and a removal
		// (b) in one reload.
		Files.write(file.toPath(), "a=1\nb=2\n".getBytes(StandardCharsets.ISO_8859_1));
		// The listener may run on the monitor's thread, so every add and the final comparison lock
		// the set. A set also makes the check independent of the order in which the keys are
		// reported.
		final Set<String> events = new HashSet<String>();
		DynamicProperties properties = new DynamicProperties();
		properties.setPropertyChangedListener(new PropertyChangedListener() {
			public void propertyChanged(String name, String oldVal, String newVal) {
				synchronized (events) {
					events.add(name + ":" + oldVal + "->" + newVal);
				}
			}
		});
		// The interval of 50 ms starts monitoring. Loading without an interval stops it, as the
		// last step of this test does.
		properties.load(file, 50);
		long loaded = file.lastModified();

		Files.write(file.toPath(), "a=10\nc=3\n".getBytes(StandardCharsets.ISO_8859_1));
		// The file's time is moved 5 s past the time seen at load. Otherwise, where the file
		// system's timestamps are coarse, the rewrite could keep the same time and go unseen.
		file.setLastModified(loaded + 5000);
		// Stops early only when all three events have arrived and b is gone. Otherwise it waits up
		// to 100 × 50 ms.
		for (int i = 0; i < 100 && (events.size() < 3 || properties.getProperty("b") != null); i++) {
			Thread.sleep(50);
		}

		synchronized (events) {
			// a changed from 1 to 10, c is new (old value null) and b was removed (new value
			// null).
			assertEquals(new HashSet<String>(Arrays.asList("a:1->10", "c:null->3", "b:2->null")), events);
		}
		assertEquals("10", properties.getProperty("a"));
		assertEquals("3", properties.getProperty("c"));
		assertNull(properties.getProperty("b"));
		// loading the file again without an interval stops its monitor
		properties.load(file);
	}

	@Test
	public void failingListenerLeavesOtherMonitorsRunning() throws Exception {
		File failing = m_folder.newFile("failing.txt");
		File other = m_folder.newFile("other.txt");
		final List<File> changed = new CopyOnWriteArrayList<File>();
		FileMonitor failingMonitor = new FileMonitor(failing, new FileChangeListener() {
			public void fileChanged(File file) {
				throw new IllegalStateException("listener fails");
			}
		}, 50);
		FileMonitor otherMonitor = new FileMonitor(other, new FileChangeListener() {
			public void fileChanged(File file) {
				changed.add(file);
			}
		}, 50);
		failing.setLastModified(failing.lastModified() + 5000);
		Thread.sleep(300);
		other.setLastModified(other.lastModified() + 5000);
		for (int i = 0; i < 100 && changed.isEmpty(); i++) {
			Thread.sleep(50);
		}
		failingMonitor.stop();
		otherMonitor.stop();
		assertEquals(Arrays.asList(other), changed);
	}

	@Test
	public void failedLoadAndChangesLeaveNoStateOrOpenFile() throws Exception {
		File file = m_folder.newFile("watched.properties");
		Files.write(file.toPath(), "a=1\n".getBytes(StandardCharsets.ISO_8859_1));
		final List<String> events = new CopyOnWriteArrayList<String>();
		DynamicProperties properties = new DynamicProperties();
		properties.setPropertyChangedListener(new PropertyChangedListener() {
			public void propertyChanged(String name, String oldVal, String newVal) {
				events.add(name + ":" + oldVal + "->" + newVal);
			}
		});
		properties.load(file);
		try {
			// The failed load of a second file must throw FileNotFoundException and leave the
			// properties of the first file in place, as the later event for b alone shows.
			properties.load(new File(m_folder.getRoot(), "missing.properties"));
			fail();
		} catch (FileNotFoundException e) {
			// expected
		}
		Files.write(file.toPath(), "a=1\nb=2\n".getBytes(StandardCharsets.ISO_8859_1));
		// as the monitor does when the file changes
		properties.fileChanged(file);
		assertEquals(Arrays.asList("b:null->2"), events);
		// On systems without /proc the helper returns 0, so there this check always passes.
		assertEquals(0, openHandles(file));
	}

	/** Number of this process's open handles on the file, as /proc lists them (0 where there is no /proc). */
	private static int openHandles(File file) throws Exception {
		int count = 0;
		// Each entry in /proc/self/fd is a link to whatever that descriptor holds. Comparing
		// against the canonical path counts the handles on this file.
		File[] fds = new File("/proc/self/fd").listFiles();
		for (int i = 0; fds != null && i < fds.length; i++) {
			try {
				if (Files.readSymbolicLink(fds[i].toPath()).toString().equals(file.getCanonicalPath())) {
					count++;
				}
			} catch (Exception e) {
				// closed meanwhile
			}
		}
		return count;
	}
}
