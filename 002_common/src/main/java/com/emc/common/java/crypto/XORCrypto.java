/*
 * Reversible string masking: each character is XORed with the key repeated cyclically. encrypt
 * then writes the masked characters as hex of their UTF-8 bytes, and decrypt undoes the hex, then
 * the UTF-8, then applies the same XOR.
 */
package com.emc.common.java.crypto;

import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.StringUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;

public final class XORCrypto 
{
    private static final Logger LOG = C6Logger.getAPILogger(XORCrypto.class.getName());
    
    private static String xor(String text, String key)
    {
        // The key index j wraps to 0 at key length, so text "abcd" with key "xy" pairs a-x, b-y,
        // c-x, d-y.
        int j = 0;

        StringBuffer result = new StringBuffer();

        for (int i = 0; i < text.length(); i++)
        {
            if (j >= key.length())
            {
                j = 0;
            }

            // XORing two chars stays within 16 bits, and XORing again with the same key char gives
            // back the original char.
            result.append((char)(key.charAt(j) ^ text.charAt(i)));
            j++;
        }

        return result.toString();
    }

    public static String encrypt(String text, String key)
    {
        byte [] bytes = xor(text, key).getBytes(StandardCharsets.UTF_8);
        return StringUtil.hexEncode(bytes);
    }
    
    public static String decrypt(String text, String key)
    {
        String result = null;
        
        // A null input returns null; a hex decode failure is logged and returns an empty string.
        if (text != null)
        {
            try
            {
                byte [] bytes = StringUtil.hexDecode(text);
                String temp = new String(bytes, "UTF-8");
                result = xor(temp, key);
                temp = "";
            }
            catch (IOException e)
            {
                LOG.error("{}", e);
                result = "";
            }
        }
        return result;
    }
}
