package com.emc.common.java.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Checksum {
    private Checksum() {
        super();
    }

    /**
     * Get the MD5 checksum for an input stream.
     *
     * @param in
     *        the stream to get checksum for
     * @return MD5 checksum for the given input stream
     */
    public static String getMD5 (InputStream in) throws NoSuchAlgorithmException, IOException {

        StringBuffer result = new StringBuffer (64);

        byte[] buf = new byte[1024];
        int len;
        MessageDigest complete = MessageDigest.getInstance ("MD5");
        try {
            do {
                len = in.read (buf);
                if (len > 0) {
                    complete.update (buf, 0, len);
                }
            } while (len != -1);
        } finally {
            if (in != null) {
                in.close ();
            }
        }
        byte[] md5Buffer = complete.digest ();
        for (int i = 0; i < md5Buffer.length; i++) {
            result.append (Integer.toString ((md5Buffer[i] & 0xff) + 0x100, 16)
                           .substring (1));
        }
        return result.toString ();
    }

    /**
     * Get the MD5 checksum for a string.
     *
     * @param in
     *        the string to get checksum for
     * @return MD5 checksum for the given string
     */
    public static String getMD5 (String in) throws NoSuchAlgorithmException, IOException {

        StringBuffer result = new StringBuffer (64);

        MessageDigest complete = MessageDigest.getInstance ("MD5");
        complete.update (in.getBytes ("UTF-8"));

        byte[] md5Buffer = complete.digest ();
        for (int i = 0; i < md5Buffer.length; i++) {
            result.append (Integer.toString ((md5Buffer[i] & 0xff) + 0x100, 16)
                           .substring (1));
        }
        return result.toString ();
    }
}
