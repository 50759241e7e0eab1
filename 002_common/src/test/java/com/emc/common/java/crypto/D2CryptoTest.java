/*
 * Round-trips values through the DES, AES, XOR and password-based ciphers and checks the MD5
 * helper against the digest of "hello". The static D2Crypto.decrypt is tried on DES output, on the
 * same bytes as hex through a HexDecoder, and on AES output that DES itself rejects. Encrypting
 * with a null key is expected to throw rather than return a value.
 */
package com.emc.common.java.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.emc.common.java.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

public class D2CryptoTest {

	@Test
	public void encryptDecryptChecksums() throws Exception {
		String des = D2Crypto.getDESInstance().encrypt("password=s3cret", "key-12345");
		assertNotEquals("password=s3cret", des);
		assertEquals("password=s3cret", D2Crypto.getDESInstance().decrypt(des, "key-12345"));
		assertEquals("password=s3cret", D2Crypto.decrypt(des, "key-12345"));

		// DES output is Base64 text; re-encoding the same bytes as hex checks that decrypt reads
		// them through the decoder it is given.
		String hex = StringUtil.hexEncode(Base64.getDecoder().decode(des));
		assertEquals("password=s3cret", D2Crypto.decrypt(hex, "key-12345", new HexDecoder()));

		String xor = XORCrypto.encrypt("hello", "k");
		assertEquals("hello", XORCrypto.decrypt(xor, "k"));
		byte[] pbe = PBEUtils.getInstance().encryptFIPS("pass".toCharArray(), "data".getBytes(StandardCharsets.UTF_8));
		assertEquals("data", new String(PBEUtils.getInstance().decryptFIPS("pass".toCharArray(), pbe), StandardCharsets.UTF_8));

		assertEquals("5d41402abc4b2a76b9719d911017c592", Checksum.getMD5("hello"));
		// The string and stream versions give the same lowercase hex digest.
		assertEquals("5d41402abc4b2a76b9719d911017c592", Checksum.getMD5(new ByteArrayInputStream("hello".getBytes(StandardCharsets.US_ASCII))));
	}

	@Test
	public void aesRoundTripAndDecryptFallsBackToAes() throws Exception {
		ID2Crypto aes = D2Crypto.getCryptoInstance(D2Crypto.AES);
		assertTrue(aes instanceof AESCrypto);
		// Non-ASCII characters check that the text survives the round trip unchanged.
		String encrypted = aes.encrypt("\u00e9t\u00e9 2024", "passphrase");
		assertEquals("\u00e9t\u00e9 2024", aes.decrypt(encrypted, "passphrase"));
		try {
			// Proves that this value is unreadable by DES, so the later success of the static
			// decrypt has to come from AES.
			D2Crypto.getDESInstance().decrypt(encrypted, "passphrase");
			throw new AssertionError("DES cannot read an AES value");
		} catch (Exception e) {
			// expected: the fallback below is needed
		}
		assertEquals("\u00e9t\u00e9 2024", D2Crypto.decrypt(encrypted, "passphrase"));
	}

	/** Encrypting without a key fails: no null value for the caller to store. */
	@Test
	public void encryptWithoutKeyThrows() {
		assertThrows(IllegalStateException.class, () -> D2Crypto.getAESInstance().encrypt("password=s3cret", null));
		assertThrows(IllegalStateException.class, () -> D2Crypto.getDESInstance().encrypt("password=s3cret", null));
	}
}
