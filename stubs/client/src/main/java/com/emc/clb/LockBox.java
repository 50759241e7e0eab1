// Stand-in for the LockBox library (com.emc.clb.LockBox): a small encrypted key/value file.
// Only the members the project uses. The items are encrypted with AES-GCM under a random data key;
// that key is kept twice in the file, wrapped with a key derived (PBKDF2) from the passphrase and
// with one derived from a passphrase bound to this machine (host name and user name), so the
// same machine opens the file with the passphrase "" as well.
package com.emc.clb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An encrypted file of named text items. Changes are written by {@link #closeLockbox()}.
 */
public class LockBox {
	private static final String CIPHER = "AES/GCM/NoPadding";
	private static final String KDF = "PBKDF2WithHmacSHA256";
	private static final int ITERATIONS = 65536;
	private static final int KEY_BITS = 256;
	private static final int IV_BYTES = 12;
	private static final int TAG_BITS = 128;
	private static final String SALT = "salt";
	private static final String PASSPHRASE_KEY = "passphrase.key";
	private static final String MACHINE_KEY = "machine.key";
	private static final String ITEMS = "items";

	private static final SecureRandom s_random = new SecureRandom();

	private final Path m_path;
	private final Properties m_file = new Properties();
	private final Properties m_items = new Properties();
	private final SecretKey m_dataKey;
	private boolean m_changed;

	/**
	 * Opens an existing lockbox file.
	 *
	 * @param path the lockbox file
	 * @param passphrase the passphrase it was created with, or "" on the machine that created it
	 * @throws UncheckedIOException if the file is missing or unreadable
	 * @throws IllegalArgumentException if the passphrase does not open it
	 */
	public LockBox(String path, String passphrase) {
		this(path, passphrase, false, false);
	}

	/**
	 * Opens or creates a lockbox file.
	 *
	 * @param path the lockbox file
	 * @param passphrase the passphrase (for a new file: the one to protect it with; "" binds it to this machine only)
	 * @param create true to create a new, empty lockbox; false to open an existing one
	 * @param overwrite when creating: true to replace an existing file, false to refuse it
	 */
	public LockBox(String path, String passphrase, boolean create, boolean overwrite) {
		m_path = Paths.get(path);
		try {
			if (create) {
				if (!overwrite && Files.exists(m_path)) {
					throw new IllegalStateException("LockBox: " + path + " already exists");
				}
				byte[] salt = random(16);
				m_file.setProperty(SALT, encode(salt));
				m_dataKey = new SecretKeySpec(random(KEY_BITS / 8), "AES");
				m_file.setProperty(PASSPHRASE_KEY, encode(encrypt(deriveKey(passphrase, salt), m_dataKey.getEncoded())));
				m_file.setProperty(MACHINE_KEY, encode(encrypt(deriveKey("", salt), m_dataKey.getEncoded())));
				m_changed = true;
			} else {
				try (InputStream in = Files.newInputStream(m_path)) {
					m_file.load(in);
				}
				byte[] salt = decode(SALT);
				byte[] wrapped = decode(passphrase == null || passphrase.isEmpty() ? MACHINE_KEY : PASSPHRASE_KEY);
				byte[] dataKey;
				try {
					dataKey = decrypt(deriveKey(passphrase, salt), wrapped);
				} catch (GeneralSecurityException e) {
					throw new IllegalArgumentException("LockBox: wrong passphrase for " + path, e);
				}
				m_dataKey = new SecretKeySpec(dataKey, "AES");
				m_items.load(new ByteArrayInputStream(decrypt(m_dataKey, decode(ITEMS))));
			}
		} catch (IOException e) {
			throw new UncheckedIOException("LockBox: cannot open " + path + ": " + e, e);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("LockBox: " + path + " is damaged: " + e, e);
		}
	}

	/**
	 * Adds a new item.
	 *
	 * @param name the item name
	 * @param value its text
	 * @throws IllegalArgumentException if the item exists already
	 */
	public void createItem(String name, String value) {
		if (m_items.containsKey(name)) {
			throw new IllegalArgumentException("createItem: item '" + name + "' already exists");
		}
		m_items.setProperty(name, value);
		m_changed = true;
	}

	/**
	 * Changes the text of an existing item.
	 *
	 * @param name the item name
	 * @param value its new text
	 * @throws IllegalArgumentException if there is no such item
	 */
	public void updateItem(String name, String value) {
		if (!m_items.containsKey(name)) {
			throw new IllegalArgumentException("updateItem: item '" + name + "' not found");
		}
		m_items.setProperty(name, value);
		m_changed = true;
	}

	/**
	 * Reads the text of an item.
	 *
	 * @param name the item name
	 * @return its text
	 * @throws IllegalArgumentException if there is no such item (the message names retrieveItemAsText)
	 */
	public String retrieveItemAsText(String name) {
		String value = m_items.getProperty(name);
		if (value == null) {
			throw new IllegalArgumentException("retrieveItemAsText: item '" + name + "' not found");
		}
		return value;
	}

	/**
	 * Closes the lockbox, writing the file if it is new or an item changed.
	 *
	 * @throws UncheckedIOException if the file cannot be written
	 */
	public void closeLockbox() {
		if (!m_changed) {
			return;
		}
		try {
			ByteArrayOutputStream items = new ByteArrayOutputStream();
			m_items.store(items, null);
			m_file.setProperty(ITEMS, encode(encrypt(m_dataKey, items.toByteArray())));
			try (OutputStream out = Files.newOutputStream(m_path)) {
				m_file.store(out, "LockBox stand-in file");
			}
			m_changed = false;
		} catch (IOException e) {
			throw new UncheckedIOException("LockBox: cannot write " + m_path + ": " + e, e);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("LockBox: cannot encrypt " + m_path + ": " + e, e);
		}
	}

	private static SecretKey deriveKey(String passphrase, byte[] salt) throws GeneralSecurityException {
		String secret = (passphrase == null || passphrase.isEmpty()) ? machinePassphrase() : passphrase;
		PBEKeySpec spec = new PBEKeySpec(secret.toCharArray(), salt, ITERATIONS, KEY_BITS);
		byte[] key = SecretKeyFactory.getInstance(KDF).generateSecret(spec).getEncoded();
		spec.clearPassword();
		return new SecretKeySpec(key, "AES");
	}

	/** The passphrase that binds a lockbox to this machine and user. */
	private static String machinePassphrase() {
		String host;
		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			host = "localhost";
		}
		return "LockBox machine " + host + " " + System.getProperty("user.name");
	}

	/** Encrypts data; the result is the IV followed by the cipher text. */
	private static byte[] encrypt(SecretKey key, byte[] data) throws GeneralSecurityException {
		byte[] iv = random(IV_BYTES);
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
		byte[] encrypted = cipher.doFinal(data);
		byte[] result = new byte[IV_BYTES + encrypted.length];
		System.arraycopy(iv, 0, result, 0, IV_BYTES);
		System.arraycopy(encrypted, 0, result, IV_BYTES, encrypted.length);
		return result;
	}

	private static byte[] decrypt(SecretKey key, byte[] data) throws GeneralSecurityException {
		if (data.length < IV_BYTES) {
			throw new GeneralSecurityException("encrypted block too short");
		}
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_BYTES));
		return cipher.doFinal(data, IV_BYTES, data.length - IV_BYTES);
	}

	private static byte[] random(int length) {
		byte[] bytes = new byte[length];
		s_random.nextBytes(bytes);
		return bytes;
	}

	private static String encode(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}

	private byte[] decode(String field) throws IOException {
		String value = m_file.getProperty(field);
		if (value == null) {
			throw new IOException("not a lockbox file: no " + field);
		}
		return Base64.getDecoder().decode(value);
	}
}
