/*
 * Decrypts strings by trying each known cipher implementation in turn, loading each one by
 * reflection from a class in this package named after its mode. Each decrypt call builds a fresh
 * instance list through getCryptoClassList, tries DES before AES, and returns the first successful
 * result. If every attempt throws, the last exception is logged and null is returned.
 */
package com.emc.common.java.crypto;

import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.ClassUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

import sun.misc.BASE64Decoder;
import sun.misc.CharacterDecoder;

/**
 * Class for decoding encrypted strings
 */
public class D2Crypto {

    private static final Logger LOG = C6Logger.getAPILogger (D2Crypto.class.getName ());
    /**
     * Used as the key whenever decrypt receives a null key.
     */
    public static final String DEFAULT_CRYPT_KEY = D2Crypto.class.getName ();
    public static final String DES = "DES";
    public static final String AES = "AES";

    /**
     * The order of this list is the order in which decrypt tries the modes.
     */
    private static List<String> s_encryptModeList;

    public static final String DEFAULT_ENCRYPT_MODE = DES;

    static {
        s_encryptModeList = new ArrayList<String> ();
        s_encryptModeList.add (DES);
        s_encryptModeList.add (AES);
    }

    private D2Crypto() {
    }

    public static String decrypt (String data, String strKey) {
        return decrypt (data, strKey, new BASE64Decoder ());
    }

    public static String decrypt (String data, String strKey, CharacterDecoder decoder) {

        String result = null;
        if (strKey == null) {
            strKey = DEFAULT_CRYPT_KEY;
        }
        Exception exception = null;
        List<ID2Crypto> cryptoClassList = getCryptoClassList ();
        for (ID2Crypto cryptoClass : cryptoClassList) {
            try {
                result = cryptoClass.decrypt (data, strKey, decoder);
                // Clearing the earlier failure on success keeps it from being logged, and the
                // break below is reached only after a success.
                exception = null;
            } catch (Exception e) {
                exception = e;
                continue;
            }
            break;
        }

        if (exception != null) {
            LOG.error ("{}", exception);
        }

        return result;
    }

    public static ID2Crypto getCryptoInstance (String name) {
        ID2Crypto result = null;
        try {
            // For the name AES the class name ends in .AESCrypto, and an unknown name makes
            // Class.forName fail.
            String className = ClassUtil.getPackageName (D2Crypto.class) + "."
                    + name + "Crypto";
            Class<?> c = Class.forName (className);
            // Any failure here, including a class that does not implement ID2Crypto, is logged and
            // yields null.
            result = (ID2Crypto) c.newInstance ();
        } catch (Exception e) {
            LOG.error ("{}", e);
        }
        return result;

    }

    /**
     *
     * @return The DESCrypto implementation
     */
    public static ID2Crypto getDESInstance () {
        return getCryptoInstance (DES);
    }

    /**
     *
     * @return The AESCrypto implementation
     */
    public static ID2Crypto getAESInstance () {
        return getCryptoInstance (AES);
    }

    // --------------------- PRIVATE STATIC METHODS -------------------------
    private static List<ID2Crypto> getCryptoClassList () {
        List<ID2Crypto> result = new ArrayList<ID2Crypto> ();

        try {
            for (String encryptMode : s_encryptModeList) {
                result.add (getCryptoInstance (encryptMode));
            }

        } catch (Exception e) {
            LOG.error ("{}", e);
        }
        return result;
    }

}
