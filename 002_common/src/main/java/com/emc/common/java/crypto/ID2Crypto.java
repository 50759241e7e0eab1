package com.emc.common.java.crypto;

import sun.misc.CharacterDecoder;
import sun.misc.CharacterEncoder;

public interface ID2Crypto {

    /**
     * Encrypts a String with the supplied key
     * @param text the String to encrypt
     * @param key the key for encryption
     * @return the encrypted String
     */
    String encrypt(String text, String key);

    /**
     * Encrypts a String with the supplied key
     * @param text the String to encrypt
     * @param key the key for encryption
     * @param encoder Optional CharacterEncoder to use for the encryption
     * @return the encrypted String
     */
    String encrypt(String text, String key, CharacterEncoder encoder);

    /**
     * Decrypts a String with the supplied key
     * @param text the String to decrypt
     * @param key the key for decryption
     * @return the decrypted String
     * @throws Exception if there was a decryption issue
     */
    String decrypt(String text, String key) throws Exception;

    /**
     * Decrypts a String with the supplied key
     * @param text the String to decrypt
     * @param key the key for decryption
     * @param decoder Optional CharacterDecoder to use for the decryption
     * @return the decrypted String
     * @throws Exception if there was a decryption issue
     */
    String decrypt(String text, String key, CharacterDecoder decoder) throws Exception;

}
