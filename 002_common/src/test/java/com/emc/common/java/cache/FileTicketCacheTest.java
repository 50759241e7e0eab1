/*
 * Checks the ticket cache that takes a user's file and hands it back by user name and ticket
 * number. getNewTicket moves the file, so the original path no longer exists. getFileTicket reads
 * a ticket and leaves it in place, while reclaimFile and reclaimFileTicket remove it. Asking with
 * another user's name, or after the ticket has been reclaimed, throws FileNotFoundException, as
 * does asking for a ticket on a file that cannot be moved.
 */
package com.emc.common.java.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTicketCacheTest {

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void ticketsGiveTheFileBackToItsOwnerOnly() throws Exception {
		File upload = m_folder.newFile("upload.bin");
		Files.write(upload.toPath(), "content".getBytes(StandardCharsets.US_ASCII));
		FileTicketCache cache = FileTicketCache.getInstance();
		// The third argument is the file name given back with the ticket, apart from the name of
		// the moved file.
		long ticket = cache.getNewTicket("ann", upload, "Report.txt");
		assertFalse(upload.exists());

		// The ticket is looked up by the decimal text of the long that was returned.
		FileTicketCache.FileTicket fileTicket = cache.getFileTicket("ann", String.valueOf(ticket));
		assertEquals("Report.txt", fileTicket.getFileName());
		assertEquals("content", new String(Files.readAllBytes(fileTicket.getFile().toPath()), StandardCharsets.US_ASCII));
		try {
			cache.getFileTicket("bob", String.valueOf(ticket));
			fail("another user's ticket must be refused");
		} catch (FileNotFoundException e) {
			// expected
		}
		// Reclaiming returns the same file that the earlier lookup exposed.
		File reclaimed = cache.reclaimFile("ann", String.valueOf(ticket));
		assertEquals(fileTicket.getFile(), reclaimed);
		try {
			cache.reclaimFile("ann", String.valueOf(ticket));
			fail("a reclaimed ticket is gone");
		} catch (FileNotFoundException e) {
			// expected
		}
		// Once reclaimed, deleting the file is up to the caller.
		reclaimed.delete();

		File second = m_folder.newFile("second.bin");
		// Without a name argument, the ticket reports the original file's name, here second.bin.
		long other = cache.getNewTicket("ann", second);
		FileTicketCache.FileTicket secondTicket = cache.reclaimFileTicket("ann", String.valueOf(other));
		assertEquals("second.bin", secondTicket.getFileName());
		secondTicket.getFile().delete();
	}

	@Test(expected = FileNotFoundException.class)
	public void aFileThatCannotBeMovedGetsNoTicket() throws Exception {
		FileTicketCache.getInstance().getNewTicket("ann", new File(m_folder.getRoot(), "missing.bin"));
	}
}
