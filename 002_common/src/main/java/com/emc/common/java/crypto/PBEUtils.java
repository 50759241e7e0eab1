package com.emc.common.java.crypto;

import com.seldevia.fc.common.DfException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.interfaces.PBEKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implementation that uses the PBKDF2 algorithm.
 */
public class PBEUtils {
	/** Transformation. */
	private static final String transformation = "PBKDF2WithHmacSHA1";
	/** Transformation for AES. */
	private static final String TRANSFORMATION_AES = "AES/CBC/PKCS5Padding";
	/** Key length. */
	private static final int KEY_LENGTH = 128;
	/** Random IV array size */
	private static final int RANDOM_IV_LENGTH = 16;
	/** Key generation iteration count. */
	private static final int count = 100;
	/** Salt value. */
	private static final byte[] salt = { (byte) 0x00, (byte) 0x00,
			(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
			(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
			(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };

	/**
	 * Constructor.
	 */
	private PBEUtils() {
	}

	/**
	 * Get a new PBEUtils instance.
	 * 
	 * @return a new PBEUtils instance
	 */
	public static PBEUtils getInstance() {
		return new PBEUtils();
	}// getInstance()

	/**
	 * Encrypt data.
	 * 
	 * @param password
	 *            Password can be just any character array.
	 * @param input
	 *            Data to be encrypted.
	 * @return IV length, IV and encrypted data
	 * @throws DfException
	 */
	public byte[] encryptFIPS(char[] password, byte[] input) throws DfException {

		if (input == null || input.length == 0) {
			return new byte[0];
		}

		try {
			// Generating IV. Use SHA1PRNG algorithm.
			SecureRandom rand = SecureRandom.getInstance("SHA1PRNG");
			byte[] randomIv = new byte[RANDOM_IV_LENGTH];
			rand.nextBytes(randomIv);
			// IV length is saved along with the IV
			final byte[] ivLengthByteArray = intToByteArray(RANDOM_IV_LENGTH);
			if (ivLengthByteArray.length != 4) {
				handleException(new IllegalBlockSizeException(
						"Unexpected IV byte array length "
								+ ivLengthByteArray.length));
			}
			IvParameterSpec ivParam = new IvParameterSpec(randomIv);

			// Encrypt data.
			Cipher cipher = Cipher.getInstance(TRANSFORMATION_AES);
			Key key = makeKey(password);
			cipher.init(Cipher.ENCRYPT_MODE, key, ivParam);
			byte[] encryptedData = cipher.doFinal(input);

			// Prepare return value.
			// IV length, IV, encrypted data
			byte retVal[] = new byte[ivLengthByteArray.length
					+ RANDOM_IV_LENGTH + encryptedData.length];
			// IV length
			System.arraycopy(ivLengthByteArray, 0, retVal, 0,
					ivLengthByteArray.length);
			// IV
			System.arraycopy(randomIv, 0, retVal, ivLengthByteArray.length,
					RANDOM_IV_LENGTH);
			// Encrypted data
			System.arraycopy(encryptedData, 0, retVal, ivLengthByteArray.length
					+ RANDOM_IV_LENGTH, encryptedData.length);

			return retVal;
		} catch (NoSuchAlgorithmException e) {
			handleException(e);
		} catch (NoSuchPaddingException e) {
			handleException(e);
		} catch (InvalidKeyException e) {
			handleException(e);
		} catch (InvalidAlgorithmParameterException e) {
			handleException(e);
		} catch (InvalidKeySpecException e) {
			handleException(e);
		} catch (IllegalBlockSizeException e) {
			handleException(e);
		} catch (BadPaddingException e) {
			handleException(e);
		}

		return null;
	}

	public byte[] decryptFIPS(char[] password, byte[] input) throws DfException {
		if (input == null || input.length == 0) {
			return new byte[0];
		}
		try {
			// Input data consists of:
			// length of IV (4 bytes)
			// IV
			// encrypted data (data to decrypt)
			if (input.length < 20) {
				handleException(new IllegalBlockSizeException(
						"Unexpected input data length " + input.length));
			}

			// Get length of IV field
			byte[] ivLengthByteArray = new byte[4];
			System.arraycopy(input, 0, ivLengthByteArray, 0, 4);
			int ivLength = byteArrayToInt(ivLengthByteArray);
			if ((ivLength < 0) || (ivLength > (input.length - 4))) {
				handleException(new IllegalBlockSizeException(
						"Unexepected iv length " + ivLength));
			}

			// Get IV
			byte[] iv = new byte[ivLength];
			System.arraycopy(input, 4, iv, 0, ivLength);
			IvParameterSpec ivParam = new IvParameterSpec(iv);
			// Get Data to decrypt
			byte[] encryptedData = new byte[input.length - 4 - iv.length];
			System.arraycopy(input, 4 + iv.length, encryptedData, 0,
					(input.length - 4 - iv.length));

			Cipher cipher = Cipher.getInstance(TRANSFORMATION_AES);
			Key key = makeKey(password);
			cipher.init(Cipher.DECRYPT_MODE, key, ivParam);
			return cipher.doFinal(encryptedData);
		} catch (NoSuchAlgorithmException e) {
			handleException(e);
		} catch (NoSuchPaddingException e) {
			handleException(e);
		} catch (InvalidKeyException e) {
			handleException(e);
		} catch (InvalidAlgorithmParameterException e) {
			handleException(e);
		} catch (InvalidKeySpecException e) {
			handleException(e);
		} catch (IllegalBlockSizeException e) {
			handleException(e);
		} catch (BadPaddingException e) {
			handleException(e);
		}

		return null;
	}

	/**
	 * Make key using PBKDF2 algorithm.
	 * 
	 * @param password
	 *            password to derive the key from
	 * @return AES key
	 */
	private Key makeKey(char[] password) throws NoSuchAlgorithmException,
			InvalidKeySpecException {
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password, salt, count,
				KEY_LENGTH);
		SecretKeyFactory keyFac = SecretKeyFactory.getInstance(transformation);
		PBEKey key = (PBEKey) keyFac.generateSecret(pbeKeySpec);
		return new SecretKeySpec(key.getEncoded(), "AES");
	}

	private final byte[] intToByteArray(int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16),
				(byte) (value >>> 8), (byte) value };
	}

	private final int byteArrayToInt(byte[] b) {
		return (b[0] << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8)
				+ (b[3] & 0xFF);
	}

	private DfException handleException(Throwable t) throws DfException {
		throw new DfException("DFC_CORE_CRYPTO_ERROR", t);
	}

}
