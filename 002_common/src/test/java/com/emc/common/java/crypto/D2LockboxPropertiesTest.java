/*
 * Writes a method passphrase into a lockbox in a temporary folder through the SetLockboxProperty
 * command, points D2LockboxProperties at that folder, and checks that the passphrase and the keys
 * built from it come back. Also checks that URL parameters round-trip, that text which was never
 * encrypted passes through decryptUrlParameter unchanged, and which servlet paths count as
 * login-ticket commands.
 */
package com.emc.common.java.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.PrintStream;

import org.apache.commons.io.output.NullOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class D2LockboxPropertiesTest {

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void methodKeysComeFromTheLockbox() throws Exception {
		PrintStream out = System.out;
		// The command's console output is discarded; the finally block restores System.out even
		// when main throws, so later tests still print.
		System.setOut(new PrintStream(NullOutputStream.INSTANCE));
		try {
			SetLockboxProperty.main(new String[] { m_folder.getRoot().getPath(), D2LockboxProperties.D2_METHOD_PASSPHRASE, "m3thod" });
		} finally {
			System.setOut(out);
		}
		// The path is set once the lockbox file exists and before any property is read.
		D2LockboxProperties.setPath(m_folder.getRoot());

		assertEquals("m3thod", D2LockboxProperties.getInstance().getD2MethodPassphrase());
		assertNull(D2LockboxProperties.getInstance().getProperty("D2LockboxPropertiesTest.missing"));
		// The send and receive keys are the passphrase with the prefixes send and recv, so m3thod
		// gives sendm3thod and recvm3thod.
		assertEquals("sendm3thod", D2CryptoUtil.getEncryptionKey());
		assertEquals("recvm3thod", D2CryptoUtil.getDecryptionKey());

		String encrypted = D2CryptoUtil.encryptUrlParameter("id=0900000180000001");
		assertNotEquals("id=0900000180000001", encrypted);
		assertEquals("id=0900000180000001", D2CryptoUtil.decryptUrlParameter(encrypted));
		assertEquals("plain", D2CryptoUtil.decryptUrlParameter("plain"));

		assertTrue(D2CryptoUtil.isServletCommandWithLoginTicket("/D2/servlet/RefreshCache"));
		assertFalse(D2CryptoUtil.isServletCommandWithLoginTicket("/D2/servlet/Download"));
	}
}
