/*
 * Opens the D2.lockbox file in a given directory, or creates it, and stores one property in it. It
 * first opens the lockbox with an empty passphrase. If that throws, it creates the lockbox with
 * the given passphrase or a generated one. It then creates the property, or updates it if creation
 * throws, and closes the lockbox in the finally block.
 */
package com.emc.common.java.crypto;

import com.emc.clb.LockBox;

import java.io.File;

public class SetLockboxProperty {

	public static void main(String[] args) throws Exception {
		System.out.println("JVM : " + System.getProperty("java.version")
				+ " (" + System.getProperty("sun.arch.data.model") + "bits)");
		// The optional fourth argument, the passphrase, is used only when a new lockbox is
		// created.
		if (args.length != 3 && args.length != 4) {
			System.out
					.println("Usage : java "
							+ SetLockboxProperty.class.getName()
							+ " <D2.lockbox path> <property> <value> [lockbox passphrase]");
		} else {

			String strPath = args[0];
			String property = args[1];
			String value = args[2];
			String passphrase = (args.length > 3) ? args[3] : null;

			File path = new File(strPath);
			if (!path.isDirectory()) {
				System.out.println(path + " doesn't exist");
				return;
			} else {
				path = path.getAbsoluteFile();
			}

			File file = new File(path, "D2.lockbox");
			LockBox lb = null;
			try {
				try {
					// Any Throwable here, not only a missing file, leads to creating a new lockbox
					// at the same path.
					lb = new LockBox(file.toString(), "");
					System.out.println("'" + file + "' file updated");

				} catch (Throwable e) {
					// Create lockbox
					// length of generated passphrase
					int maxLength = 16;
					// at least 13 lowercase chars
					int minLCaseCount = 13; 
					// at least 1 uppercase character
					int minUCaseCount = 1; 
					// at least 1 number
					int minNumCount = 1; 
					// at least 1 special char 
					int minSpecialCount = 1;
					// The minimum counts 13 + 1 + 1 + 1 add up to maxLength 16.
					if (passphrase == null) {
						// Generate new passphrase
						passphrase = D2LockboxPassphraseGenerator
								.generateRandomString(maxLength, minLCaseCount,
										minUCaseCount, minNumCount,
										minSpecialCount);
					}
					lb = new LockBox(file.toString(), passphrase, true,
							false);
					System.out.println("'" + file + "' file created");
				}

				if (lb != null) {
					try {
						lb.createItem(property, value);
						System.out.println("'" + property + "' property created");

					} catch (Exception e) {
						// An exception from updateItem propagates, but the lockbox is still
						// closed.
						lb.updateItem(property, value);
						System.out.println("'" + property + "' property updated");
					}
				}
			} finally {
				if (lb != null) {
					lb.closeLockbox();
				}
			}
		}
	}

}
