/*
 * Exercises the ExecDQL command-line entry point from start to finish. Each test writes DQL lines
 * to a temporary file and runs main against the rule's test repository as its owner. It then
 * checks the result through the session API or through what main printed. The run helper swaps
 * System.out for a buffer and puts it back in a finally block, so output is restored even when
 * main throws. The select helper reads column zero of each result row, so assertions compare plain
 * string lists in row order.
 */
package com.emc.common.dctm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.common.DfException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecDQLTest {

    /**
     * A fresh repository rule per test; its docbase name, owner, password and session feed both
     * helpers.
     */
    @Rule
    public TestRepository m_repo = new TestRepository();

    /**
     * Holds the DQL script files written by run; JUnit removes them after each test.
     */
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    /** Runs ExecDQL on a file of the given lines; @return what it printed. */
    private String run(String... lines) throws Exception {
        File file = m_folder.newFile();
        // One element per line, in the order passed; in the tests' scripts a statement may span
        // several lines and ends at a "go" line.
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on so that everything main prints has reached the buffer before toString
        // reads it.
        System.setOut(new PrintStream(buffer, true));
        try {
            ExecDQL.main(new String[] {"-docbase", m_repo.getDocbase(), "-username", TestRepository.OWNER,
                    "-password", TestRepository.PASSWORD, "-file", file.getPath()});
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    /** @return the first column of each row of a query run through the API. */
    private List<String> select(String dql) throws DfException {
        IDfQuery query = new DfQuery();
        query.setDQL(dql);
        // DF_READ_QUERY runs the statement as a read query; callers pass only select statements.
        IDfCollection col = query.execute(m_repo.session(), IDfQuery.DF_READ_QUERY);
        List<String> values = new ArrayList<String>();
        try {
            // An empty result gives an empty list, which the tests compare with Arrays.asList().
            while (col.next()) {
                values.add(col.getValueAt(0).asString());
            }
        } finally {
            // Closed in finally so that a failing getValueAt or asString does not leave the
            // collection open.
            col.close();
        }
        return values;
    }

    @Test
    public void createUpdateDeleteAreSeenByTheApi() throws Exception {
        // The leading line starting with // must be skipped, not sent as DQL; the update is split
        // over two lines before its go.
        String printed = run("// comment lines are skipped",
                "create dm_document object set object_name = 'a'", "go",
                "create dm_document object set object_name = 'b'", "go",
                "update dm_document objects", "set title = 'T' where object_name = 'a'", "go",
                "delete dm_document objects where object_name = 'b'", "go");
        // The echoed text keeps both source lines joined by a newline, which shows the statement
        // was gathered up to go; the printed text doubles as the failure message.
        assertTrue(printed, printed.contains("update dm_document objects\nset title = 'T' where object_name = 'a'"));
        assertEquals("T", m_repo.session().getObjectByQualification("dm_document where object_name = 'a'").getString("title"));
        // A null result means no document named b is left after the delete.
        assertNull(m_repo.session().getObjectByQualification("dm_document where object_name = 'b'"));
    }

    @Test
    public void queryOnSuperTypeReturnsSubtypeObjects() throws Exception {
        run("create type my_doc (code string(8)) with supertype dm_document publish", "go",
                "create my_doc object set object_name = 'x', set code = 'c1'", "go");
        // Querying the supertype dm_sysobject returns the my_doc object under its own type name;
        // querying dm_folder, which is not its supertype, returns nothing.
        assertEquals(Arrays.asList("my_doc"), select("select r_object_type from dm_sysobject where object_name = 'x'"));
        assertEquals(Arrays.asList(), select("select r_object_type from dm_folder where object_name = 'x'"));
    }

    @Test
    public void repeatingValuesGiveOneRowEachWithoutIdAndMatchAny() throws Exception {
        run("create dm_document object set object_name = 'k', append keywords = 'b', append keywords = 'a'", "go");
        // Each repeating value comes back as its own row, in append order: b, then a.
        assertEquals(Arrays.asList("b", "a"), select("select keywords from dm_document where object_name = 'k'"));
        // With r_object_id in the select list the repeating attribute no longer yields one row per
        // value: a single row comes back.
        assertEquals(1, select("select r_object_id, keywords from dm_document where object_name = 'k'").size());
        // ANY matches when at least one value of the repeating attribute equals the literal; c
        // matches none.
        assertEquals(Arrays.asList("k"), select("select object_name from dm_document where any keywords = 'a'"));
        assertEquals(Arrays.asList(), select("select object_name from dm_document where any keywords = 'c'"));
    }

    @Test
    public void folderWithDescendAndOrderBy() throws Exception {
        run("create dm_cabinet object set object_name = 'Cab'", "go",
                "create dm_folder object set object_name = 'Sub', link '/Cab'", "go",
                "create dm_document object set object_name = 'd2', link '/Cab/Sub'", "go",
                "create dm_document object set object_name = 'd1', link '/Cab'", "go");
        // Without descend, folder('/Cab') sees only direct children, so d2 in /Cab/Sub is left
        // out.
        assertEquals(Arrays.asList("d1"), select("select object_name from dm_document where folder('/Cab')"));
        // With descend both documents are found; ordering by name gives d1 before d2.
        assertEquals(Arrays.asList("d1", "d2"),
                select("select object_name from dm_document where folder('/Cab', descend) order by object_name"));
        // order by 1 refers to the first select column, so desc reverses the list to d2, d1.
        assertEquals(Arrays.asList("d2", "d1"),
                select("select object_name from dm_document where folder('/Cab', descend) order by 1 desc"));
    }

    @Test
    public void unknownStatementFails() throws Exception {
        try {
            // grant is not a statement main handles; it must throw a DfException whose message
            // contains "cannot answer", so fail is reached only if main returns normally.
            run("grant read on x to y", "go");
            fail("an unknown statement ran");
        } catch (DfException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("cannot answer"));
        }
    }
}
