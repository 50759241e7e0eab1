/*
 * Runs the passphrase command line tool with standard output captured and checks the printed
 * passphrase: its length comes from the argument, 20 characters split 17 lowercase letters and one
 * each of uppercase letter, digit and other character, and an argument that is not a number gives
 * 16 characters.
 */
package com.emc.common.java.crypto;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PassphraseGeneratorTest {

    private static String run (String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream ();
        System.setOut (new PrintStream (buffer, true));
        try {
            PassphraseGenerator.main (args);
        } finally {
            // Restored in finally so that a failing main does not leave standard output captured
            // for other tests.
            System.setOut (out);
        }
        // trim strips surrounding whitespace such as the line end, so the length counts only the
        // passphrase.
        return buffer.toString ().trim ();
    }

    private static int count (String text, String regex) {
        // Counts matches as the length lost when they are removed: for "aB3!" and [a-z] the result
        // is 4 minus 3, which is 1.
        return text.length () - text.replaceAll (regex, "").length ();
    }

    @Test
    public void printsPassphraseOfLengthWithCharClasses () throws Exception {
        String passphrase = run ("20");
        assertEquals (20, passphrase.length ());
        assertEquals (17, count (passphrase, "[a-z]"));
        assertEquals (1, count (passphrase, "[A-Z]"));
        assertEquals (1, count (passphrase, "[0-9]"));
        assertEquals (1, count (passphrase, "[^a-zA-Z0-9]"));
    }

    @Test
    public void badNumberGivesLength16 () throws Exception {
        assertEquals (16, run ("x").length ());
    }
}
