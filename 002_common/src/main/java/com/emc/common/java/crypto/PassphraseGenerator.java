package com.emc.common.java.crypto;

public class PassphraseGenerator {
	public static void main(String[] args) throws Exception {
		int length;
		try {
			length = Integer.parseInt(args[0]);
		} catch (Exception e) {
			length = 16;
		}

		String passphrase = D2LockboxPassphraseGenerator.generateRandomString(
				length, length - 3, 1, // at least 1 uppercase character
				1, // at least 1 number
				1); // at least 1 special char
		System.out.println(passphrase);
	}
}
