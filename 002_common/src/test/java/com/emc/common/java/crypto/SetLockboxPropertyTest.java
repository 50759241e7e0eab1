/*
 * Runs the SetLockboxProperty command with its output captured and checks the messages: the first
 * write creates the lockbox file and the property, and a second write to the same name updates
 * both. The stored value is then read back through D2LockboxProperties. Also checks the usage text
 * printed with no arguments and the message for a directory that does not exist.
 */
package com.emc.common.java.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SetLockboxPropertyTest {

    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder ();

    private static String run (String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream ();
        System.setOut (new PrintStream (buffer, true));
        try {
            SetLockboxProperty.main (args);
        } finally {
            System.setOut (out);
        }
        // Not trimmed, since the assertions only look for text anywhere in the output.
        return buffer.toString ();
    }

    @Test
    public void createsThenUpdatesPropertyReadBack () throws Exception {
        File dir = m_folder.getRoot ();
        String created = run (dir.getPath (), "SetLockboxPropertyTest.p", "v1");
        // The output is the assertion message, so a failure shows what the command printed.
        assertTrue (created, created.contains ("D2.lockbox' file created"));
        assertTrue (created, created.contains ("'SetLockboxPropertyTest.p' property created"));

        String updated = run (dir.getPath (), "SetLockboxPropertyTest.p", "v2");
        assertTrue (updated, updated.contains ("D2.lockbox' file updated"));
        assertTrue (updated, updated.contains ("'SetLockboxPropertyTest.p' property updated"));

        // The reader is pointed at the same folder and must give the later value v2, not v1.
        D2LockboxProperties.setPath (dir);
        assertEquals ("v2", D2LockboxProperties.getInstance ().getProperty ("SetLockboxPropertyTest.p"));
    }

    @Test
    public void noArgumentsPrintsUsage () throws Exception {
        assertTrue (run ().contains ("Usage : java " + SetLockboxProperty.class.getName ()));
    }

    @Test
    public void missingDirectoryIsReported () throws Exception {
        File missing = new File (m_folder.getRoot (), "missing");
        // The expected text is built from the File's toString, which is its path.
        assertTrue (run (missing.getPath (), "p", "v").contains (missing + " doesn't exist"));
    }
}
