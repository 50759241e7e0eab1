/*
 * Runs the DmIndex command line against the test docbase with System.out captured. It checks the
 * lines printed for the indexes of a type created before each test, and that a wrong password
 * fails before anything is printed.
 */
package com.emc.common.dctm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.emc.common.TestRepository;
import com.seldevia.fc.common.DfException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class DmIndexTest {

    @Rule
    public TestRepository m_repo = new TestRepository();

    /**
     * Collects everything DmIndex prints; each test instance gets its own buffer.
     */
    private final ByteArrayOutputStream m_out = new ByteArrayOutputStream();

    private String run(String password) throws Exception {
        PrintStream out = System.out;
        // The finally block restores the real System.out even when main throws, as it does in the
        // wrong-password case.
        System.setOut(new PrintStream(m_out, true));
        try {
            DmIndex.main(new String[] {"-docbase", m_repo.getDocbase(), "-username", TestRepository.OWNER, "-password", password});
        } finally {
            System.setOut(out);
        }
        return m_out.toString();
    }

    @Before
    public void typeWithIndex() throws Exception {
        m_repo.dql("create type t (a string(32), b int repeating) with supertype null publish");
        // A unique index on a with id and position columns; one test adds a second index on the
        // repeating b.
        m_repo.dql("execute make_index with type_name = 't', attribute = 'a', unique = true, use_id_col = true, use_pos_col = true");
    }

    @Test
    public void printsOneLinePerIndexSortedByText() throws Exception {
        m_repo.dql("execute make_index with type_name = 't', attribute = 'b'");
        String nl = System.lineSeparator();
        // Lines are sorted by text, so t_r[b] comes before the t_s line, and each line ends with
        // the platform line separator.
        assertEquals("t_r[b]" + nl + "t_s[r_object_id, i_position, a] unique" + nl, run(TestRepository.PASSWORD));
    }

    @Test
    public void wrongPasswordFailsWithoutListing() throws Exception {
        try {
            run("wrong");
            fail("logged in with a wrong password");
        } catch (DfException e) {
            // The login failure raises DfException before any line reaches the stream.
            assertEquals("", m_out.toString());
        }
    }
}
