/*
 * Checks D2FileCleaningTracker, whose list and limits are static and kept under a name: init with
 * a name deletes the files a previous run under that name added, and adding past the file limit
 * deletes the oldest entries. Each test takes a fresh name from the clock. restoreLimits puts the
 * default limits back, re-inits and removes the name's .ser file from java.io.tmpdir, so no list
 * or limit leaks into the next test.
 */
package com.emc.common.dctm.contents;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Temporary files recorded by one run are deleted by the next init. */
public class D2FileCleaningTrackerTest {

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private final String m_name = "test" + System.nanoTime();

	@After
	public void restoreLimits() {
		// Limits are static, so values set by one test would stay for the next without this reset.
		D2FileCleaningTracker.setMaxFiles(10240);
		D2FileCleaningTracker.setCleanupFraction(0.1f);
		D2FileCleaningTracker.init(m_name);
		new File(System.getProperty("java.io.tmpdir"), "D2FileCleaningTracker_" + m_name + ".ser").delete();
	}

	@Test
	public void filesOfOneRunAreDeletedByTheNext() throws Exception {
		D2FileCleaningTracker.init(m_name);
		File a = m_folder.newFile("a.tmp");
		File kept = m_folder.newFile("kept.tmp");
		D2FileCleaningTracker.add(a);
		D2FileCleaningTracker.add(kept, true);
		// A path through sub/.. still matches, so the lookup resolves .. before comparing.
		assertTrue(D2FileCleaningTracker.isFileInList(new File(m_folder.getRoot(), "sub/../a.tmp")));
		// A file added with true is not reported by isFileInList, yet the next init deletes it as
		// well.
		assertFalse(D2FileCleaningTracker.isFileInList(kept));
		assertTrue(a.exists() && kept.exists());

		D2FileCleaningTracker.init(m_name);
		assertFalse(a.exists());
		assertFalse(kept.exists());
		assertFalse(D2FileCleaningTracker.isFileInList(a));
	}

	/** A full list first forgets files already gone, then deletes the oldest CLEANUP_SIZE files. */
	@Test
	public void fullListDeletesTheOldest() throws Exception {
		// With a limit of 2 and a fraction of 0.5, adding the third file deletes one file, the
		// oldest, a.
		D2FileCleaningTracker.setMaxFiles(2);
		D2FileCleaningTracker.setCleanupFraction(0.5f);
		D2FileCleaningTracker.init(m_name);
		File a = m_folder.newFile("a");
		File b = m_folder.newFile("b");
		File c = m_folder.newFile("c");
		D2FileCleaningTracker.add(a);
		D2FileCleaningTracker.add(b);
		D2FileCleaningTracker.add(c);
		assertFalse(a.exists() || D2FileCleaningTracker.isFileInList(a));
		assertTrue(b.exists() && c.exists());

		b.delete();
		// Forgets b, already gone, so the list holds c only and d fits without deleting c.
		D2FileCleaningTracker.checkAlreadyDeleted();
		assertFalse(D2FileCleaningTracker.isFileInList(b));
		File d = m_folder.newFile("d");
		D2FileCleaningTracker.add(d);
		assertTrue(c.exists() && D2FileCleaningTracker.isFileInList(d));
	}

	/** A limit lowered after init keeps the cleanup size init computed (1024), more than the list holds. */
	@Test
	public void limitLoweredAfterInitEmptiesTheList() throws Exception {
		D2FileCleaningTracker.init(m_name);
		// Lowered after init, the cleanup size stays the 1024 that init computed from 10240 × 0.1,
		// so adding b first removes a, the only listed file, then lists b.
		D2FileCleaningTracker.setMaxFiles(1);
		File a = m_folder.newFile("a");
		File b = m_folder.newFile("b");
		D2FileCleaningTracker.add(a);
		D2FileCleaningTracker.add(b);
		assertFalse(a.exists());
		assertTrue(D2FileCleaningTracker.isFileInList(b));
	}
}
