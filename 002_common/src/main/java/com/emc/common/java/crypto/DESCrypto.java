/*
 * Implements ID2Crypto with the JCE cipher named "DES", using the provider's default mode and
 * padding for that name, and carries the ciphertext as Base64 text. Each call builds a fresh
 * Cipher, key spec and key factory, so instances keep no state between calls. The key is derived
 * from the bytes of the key string.
 */
package com.emc.common.java.crypto;

import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.StringUtil;

import java.io.IOException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.slf4j.Logger;

import sun.misc.CharacterDecoder;
import sun.misc.CharacterEncoder;

public class DESCrypto implements ID2Crypto
{
    private static final Logger LOG           = C6Logger.getAPILogger(DESCrypto.class.getName());
    private static final String ENCRYPT_MODE  = "DES";

    public String encrypt(String data, String strKey)
    {
        String result = null;
        try
        {
            if (strKey == null || strKey.equals("null"))
                throw new IOException("Invalid encryption key.");
            
            Cipher cipher = Cipher.getInstance(ENCRYPT_MODE);
            // DESKeySpec uses the first 8 bytes of strKey.getBytes() in the platform default
            // charset and throws if there are fewer. A key such as "abc" fails here, while
            // "abcdefgh1" and "abcdefgh2" give the same key.
            DESKeySpec keySpec = new DESKeySpec(strKey.getBytes());
            SecretKeyFactory keyFactroy = SecretKeyFactory.getInstance(ENCRYPT_MODE);
            Key key = keyFactroy.generateSecret(keySpec);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] cipherData = cipher.doFinal(data.getBytes("UTF-8"));
            // Ciphertext bytes are arbitrary, so they are Base64-encoded to survive as a String.
            result = StringUtil.base64Encode(cipherData);
        }
        catch (Throwable e)
        {
            LOG.error("{}", e);
            // Any checked or unchecked failure is wrapped here; the decrypt methods instead throw
            // their exceptions unchanged.
            throw new IllegalStateException("Could not encrypt: " + e.getMessage(), e);
        }

        return result;
    }

    public String encrypt(String data, String strKey, CharacterEncoder encoder)
    {
        // the encrypted bytes are always Base64 encoded
        return encrypt(data, strKey);
    }

    public String decrypt(String data, String strKey) throws Exception
    {
        return decrypt(data, strKey, null);
    }

    public String decrypt(String data, String strKey, CharacterDecoder decoder) throws Exception
    {
        if (strKey == null || strKey.equals("null"))
            throw new IOException("Invalid decryption key.");
        
        Cipher cipher = Cipher.getInstance(ENCRYPT_MODE);
        DESKeySpec keySpec = new DESKeySpec(strKey.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ENCRYPT_MODE);
        Key key = keyFactory.generateSecret(keySpec);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // The key is set up before the data is decoded, so a bad key fails before the input is
        // examined.
        byte[] encrypted = (decoder == null) ? StringUtil.base64Decode(data) : decoder.decodeBuffer(data);
        byte[] decrypted = cipher.doFinal(encrypted);

        return new String(decrypted, "UTF-8");
    }
}
