package com.emc.common.java.crypto;

import com.seldevia.fc.impl.util.PBEUtils;
import com.emc.common.java.utils.StringUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AESCrypto implements ID2Crypto
{
    private static final Logger LOG = LoggerFactory.getLogger(AESCrypto.class.getName());

    @Override
    public String encrypt(String data, String strKey)
    {
        String result = null;
        
        try
        {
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
        }

        return result;
    }

    @Override
    public String decrypt(String data, String strKey) throws Exception
    {
        if (strKey == null || strKey.equals("null"))
            throw new IOException("Invalid decryption key.");
        
        char [] passphrase = strKey.toCharArray();
        
        byte [] encrypted = StringUtil.base64Decode(data);
        byte [] decrypted = PBEUtils.getInstance().decryptFIPS(passphrase, encrypted);

        String result = new String(decrypted, "UTF-8");
        return result;
    }
}
