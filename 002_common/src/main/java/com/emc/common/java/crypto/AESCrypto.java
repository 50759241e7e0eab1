/*
 * Implements ID2Crypto with passphrase-based encryption through PBEUtils's FIPS methods, and
 * carries the ciphertext as Base64 text. Strings become UTF-8 bytes before encryption and are
 * rebuilt from UTF-8 after decryption, so decrypt(encrypt(s, k), k) gives back s.
 */
package com.emc.common.java.crypto;

import com.emc.common.java.utils.StringUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sun.misc.CharacterDecoder;
import sun.misc.CharacterEncoder;

public class AESCrypto implements ID2Crypto
{
    private static final Logger LOG = LoggerFactory.getLogger(AESCrypto.class.getName());

    @Override
    public String encrypt(String data, String strKey)
    {
        String result = null;
        
        try
        {
            // A null key or the literal text "null" is refused; the IOException is caught below
            // and rethrown as IllegalStateException.
            if (strKey == null || strKey.equals("null"))
                throw new IOException("Invalid encryption key.");
            
            char [] passphrase = strKey.toCharArray();
            
            byte [] input = data.getBytes("UTF-8");
            byte [] encrypted = PBEUtils.getInstance().encryptFIPS(passphrase, input);            
            result = StringUtil.base64Encode(encrypted);
        }
        catch (Throwable e)
        {
            LOG.error("{}", e);
            // Every failure, including a null data argument, reaches the caller as an unchecked
            // IllegalStateException that keeps the cause.
            throw new IllegalStateException("Could not encrypt: " + e.getMessage(), e);
        }

        return result;
    }

    @Override
    public String encrypt(String data, String strKey, CharacterEncoder encoder)
    {
        // the encrypted bytes are always Base64 encoded
        return encrypt(data, strKey);
    }

    @Override
    public String decrypt(String data, String strKey) throws Exception
    {
        return decrypt(data, strKey, null);
    }

    @Override
    public String decrypt(String data, String strKey, CharacterDecoder decoder) throws Exception
    {
        // Unlike encrypt, decrypt lets this and every later failure propagate as a checked
        // exception.
        if (strKey == null || strKey.equals("null"))
            throw new IOException("Invalid decryption key.");
        
        char [] passphrase = strKey.toCharArray();
        
        // A null decoder means the Base64 form that encrypt produces; a supplied decoder must
        // yield the same bytes encrypt made.
        byte [] encrypted = (decoder == null) ? StringUtil.base64Decode(data) : decoder.decodeBuffer(data);
        byte [] decrypted = PBEUtils.getInstance().decryptFIPS(passphrase, encrypted);

        return new String(decrypted, "UTF-8");
    }
}
