/*
 * Asks for a 10-character string with four minimums of one and checks the length and that a
 * lowercase letter, an uppercase letter, a digit and another character each appear, so the six
 * positions beyond the minimums are still filled.
 */
package com.emc.common.java.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class D2LockboxPassphraseGeneratorTest {

    @Test
    public void minimumsBelowLengthFillTheRest () throws Exception {
        String s = D2LockboxPassphraseGenerator.generateRandomString (10, 1, 1, 1, 1);
        assertEquals (10, s.length ());
        assertTrue (s, s.matches (".*[a-z].*") && s.matches (".*[A-Z].*")
                && s.matches (".*[0-9].*") && s.matches (".*[^a-zA-Z0-9].*"));
    }
}
