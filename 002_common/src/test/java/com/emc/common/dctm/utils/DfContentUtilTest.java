/*
 * Checks content and rendition lookups on a document whose dmr_content rows are created directly
 * with DQL, and checks the file-name helpers. content attaches one page-0 content to the document
 * with the given format, rendition number and page modifier, and returns its id. As the pdf and
 * xml assertions show, rendition 0 is the primary content and 1 a rendition.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

import org.junit.Rule;
import org.junit.Test;

/** Contents, renditions and file names. */
public class DfContentUtilTest
{
    @Rule
    public TestRepository repo = new TestRepository();

    private IDfSysObject document(String name) throws Exception
    {
        IDfSysObject doc = (IDfSysObject) repo.session().newObject("dm_document");
        doc.setObjectName(name);
        // The primary format is pdf, matching the rendition-0 content made in the test.
        doc.setString("a_content_type", "pdf");
        doc.save();
        return doc;
    }

    private IDfId content(IDfSysObject doc, String format, int rendition, String pageModifier) throws Exception
    {
        // The created content's id comes back as the dql result string.
        return new DfId(repo.dql("create dmr_content object set full_format = '" + format + "', set rendition = " + rendition
            + ", append parent_id = '" + doc.getObjectId() + "', append page = 0, append page_modifier = '" + pageModifier + "'"));
    }

    @Test
    public void contentsAndRenditions() throws Exception
    {
        IDfSession session = repo.session();
        IDfSysObject doc = document("d");
        IDfId primary = content(doc, "pdf", 0, "");
        IDfId xml = content(doc, "xml", 1, "big");
        IDfId text = content(doc, "crtext", 1, "");

        assertTrue(DfContentUtil.hasRendition(doc, "xml"));
        // hasRendition looks only at renditions, so the primary pdf content does not count.
        assertFalse(DfContentUtil.hasRendition(doc, "pdf"));
        assertEquals(xml, DfContentUtil.getRenditionId(doc, "xml"));
        assertEquals(xml, DfObjectUtil.getRenditionId(doc, "xml", 0, "big"));
        // The page modifier must match: xml exists only with big, so small gives a null id.
        assertTrue(DfContentUtil.getRenditionId(session, doc.getObjectId(), "xml", 0, "small").isNull());
        // an empty page modifier matches a nullstring one
        assertTrue(DfContentUtil.hasRendition(doc, "crtext", 0, ""));
        // The only xml content has modifier big, so an empty modifier misses it.
        assertFalse(DfContentUtil.hasRendition(doc, "xml", 0, ""));

        // hasContent covers the primary content and renditions alike.
        assertTrue(DfContentUtil.hasContent(doc, "pdf"));
        assertTrue(DfContentUtil.hasContent(doc, "xml"));
        // crtext exists only with an empty modifier, so big misses.
        assertFalse(DfContentUtil.hasContent(doc, "crtext", 0, "big"));
        assertEquals(primary, DfContentUtil.getContentId(session, doc.getObjectId(), "pdf"));
        assertEquals(xml, DfContentUtil.getContentId(doc, "xml", 0, "big"));
        assertEquals(text, DfContentUtil.getContentId(doc, "crtext"));
        assertTrue(DfContentUtil.getContentId(doc, "xml", 0, "small").isNull());
    }

    @Test
    public void fileNames() throws Exception
    {
        // The colon becomes an underscore, the question mark an exclamation mark, and the pdf
        // extension is appended.
        assertEquals("Report_ Q1!.pdf", DfObjectUtilCore.getCompatibleFilenameForWindows(document("Report: Q1?"), "pdf"));
        // An existing extension is replaced by the one given, and a null extension removes it.
        assertEquals("a.txt", DfObjectUtilCore.getObjectNameWithExtension(document("a.pdf"), "txt"));
        assertEquals("a", DfObjectUtilCore.getObjectNameWithExtension(document("a.pdf"), null));
        // Spaces are trimmed, '/' becomes '-', and the trailing .PDF is replaced by the lower-case
        // extension given rather than doubled.
        assertEquals("a-b.pdf", DfObjectUtilCore.getCompatibleFilenameForWindows(" a/b.PDF ", "pdf"));
        // Both forward and backward slashes become '-'.
        assertEquals("a-b-c", DfUtilEx.getExcelSheetName("a/b\\c"));
    }
}
