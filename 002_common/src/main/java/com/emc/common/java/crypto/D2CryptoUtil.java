package com.emc.common.java.crypto;

import com.emc.common.dctm.methods.D2MethodContext;
import com.emc.common.java.utils.D2CoreBofServicesUtil;

import java.util.HashSet;
import java.util.Set;

public class D2CryptoUtil {
    private static final String SEND = "send";
    private static final String RECV = "recv";
    private static Set<String> s_servletCommandsWithAdminTicket = initServletCommandsWithAdminTicket ();

    private static Set<String> initServletCommandsWithAdminTicket () {
        Set<String> result = new HashSet<String> ();
        result.add ("ReloadOptions");
        result.add ("RefreshCache");
        result.add ("LoadOnStartup");

        return result;
    }

    public static String getEncryptionKey () {
        String methodPassPhrase = D2LockboxProperties.getInstance ().getD2MethodPassphrase ();
        if (methodPassPhrase != null) {
            D2MethodContext methodContext = D2MethodContext.getContext ();
            if (methodContext.isNestedMethodServerCall ()) {
                // nested calls encrypt with SEND
                methodPassPhrase = SEND + methodPassPhrase;

            } else if (methodContext.isMethodServerCall ()) {
                // server calls encrypt with RECV
                methodPassPhrase = RECV + methodPassPhrase;

            } else {
                // client calls encrypt with SEND
                methodPassPhrase = SEND + methodPassPhrase;
            }
        }
        return methodPassPhrase;
    }

    public static String getDecryptionKey () {
        String methodPassPhrase = D2LockboxProperties.getInstance ().getD2MethodPassphrase ();
        if (methodPassPhrase != null) {
            D2MethodContext methodContext = D2MethodContext.getContext ();
            if (methodContext.isNestedMethodServerCall ()) {
                // nested calls decrypt with RECV
                methodPassPhrase = RECV + methodPassPhrase;

            } else if (D2MethodContext.getContext ().isMethodServerCall ()) {
                methodPassPhrase = SEND + methodPassPhrase;

            } else {
                // client calls decrypt responses with RECV
                methodPassPhrase = RECV + methodPassPhrase;
            }
        }
        return methodPassPhrase;
    }

    /**
     * Determines if given servlet request URI is a command (ie. last segment of
     * URI) that requires the login ticket in the body of POST.
     *
     * @param requestURI
     * @return true if the last segment of the URI is such a command
     */
    public static boolean isServletCommandWithLoginTicket (String requestURI) {
        if ((requestURI != null) && (!requestURI.isEmpty ())) {
            String[] requestURIComponents = requestURI.split ("/");

            if (requestURIComponents.length > 0) {
                String command = requestURIComponents[requestURIComponents.length - 1];
                if (s_servletCommandsWithAdminTicket.contains (command)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String encryptUrlParameter (String value) {
        return D2Crypto.getAESInstance ().encrypt (value,
                D2LockboxProperties.getInstance ().getD2MethodPassphrase ());
    }

    /**
     * Encrypts a transient value (AES) with the transient encryption key of
     * the module keystore, so that only a holder of that key can read it back.
     *
     * @param value the value to encrypt
     * @return the encrypted value
     * @throws IllegalStateException if the keystore cannot be read or has no transient key
     */
    public static String encryptSignTransientValue (String value) {
        String key;
        try {
            key = D2CoreBofServicesUtil.getTransientEncryptionKey ();
        } catch (Exception e) {
            throw new IllegalStateException ("Could not read the transient encryption key", e);
        }
        return D2Crypto.getAESInstance ().encrypt (value, key);
    }

    public static String decryptUrlParameter (String value) {
        String result;
        try {
            result = D2Crypto.getAESInstance ().decrypt (value, D2LockboxProperties.getInstance ().getD2MethodPassphrase ());
        } catch (Exception e) {
            // Not encrypted: keep the raw value
            result = value;
        }

        return result;
    }
}
