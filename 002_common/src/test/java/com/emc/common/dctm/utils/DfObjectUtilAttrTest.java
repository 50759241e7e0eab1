/*
 * Checks the DfObjectUtil and DfTypeUtil helpers for reading attribute values, and for merging a
 * delimited string into a repeating attribute. It also covers version labels, checks for a running
 * workflow, and removal of relations that involve a document. document builds and saves a
 * dm_document named d whose keywords are appended in the order given. Each test checks results
 * both through the helpers and through plain repository reads.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.client.IDfWorkflow;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.DfTime;
import com.seldevia.fc.common.IDfId;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;

/** Attribute values, versions, workflows and relations. */
public class DfObjectUtilAttrTest
{
    @Rule
    public TestRepository repo = new TestRepository();

    private IDfSysObject document(String... keywords) throws Exception
    {
        IDfSysObject doc = (IDfSysObject) repo.session().newObject("dm_document");
        doc.setObjectName("d");
        for (String keyword : keywords)
        {
            // Appended in argument order, so the stored order is the order passed in.
            doc.appendString("keywords", keyword);
        }
        doc.save();
        return doc;
    }

    @Test
    public void attributeValues() throws Exception
    {
        IDfSysObject doc = document("b", "A", "c");
        // A fixed millisecond value, so that round trips can be compared exactly.
        Date date = new Date(1700000000000L);
        doc.setTime("r_access_date", new DfTime(date));
        doc.save();

        // The values are sorted to A, b, c and joined with the string or char separator;
        // getRepeatingString keeps the stored order b, A, c.
        assertEquals("A, b, c", DfObjectUtil.getAllSortRepeatingStrings(doc, "keywords", ", "));
        assertEquals("A;b;c", DfObjectUtil.getAllSortRepeatingStrings(doc, "keywords", ';'));
        assertEquals(Arrays.asList("b", "A", "c"), DfObjectUtil.getRepeatingString(doc, "keywords"));

        repo.dql("create type t_dated (dates date repeating) with supertype dm_document publish");
        IDfSysObject dated = (IDfSysObject) repo.session().newObject("t_dated");
        // dated is never saved; getRepeatingTime reads the value from the unsaved object.
        dated.appendTime("dates", new DfTime(date));
        assertEquals(date, DfObjectUtil.getRepeatingTime(dated, "dates").get(0).getDate());

        // Repeating attributes come back as lists and dates as java.util.Date; the empty repeating
        // authors and the unset r_lock_date are left out of the map.
        Map<String, Object> values = DfObjectUtil.getPropertiesValue(doc);
        assertEquals("d", values.get("object_name"));
        assertEquals(Arrays.asList("b", "A", "c"), values.get("keywords"));
        assertEquals(date, values.get("r_access_date"));
        assertEquals(doc.getObjectId(), DfObjectUtil.getTypedValue(doc, "r_object_id"));
        assertFalse(values.containsKey("authors"));
        assertFalse(values.containsKey("r_lock_date"));
        // Typed getters return Integer for the size, Boolean for the hidden flag, a list for
        // version labels, and null for an empty repeating attribute.
        assertEquals(new Integer(0), DfObjectUtil.getTypedMonoValue(doc, "r_content_size"));
        assertEquals(Boolean.FALSE, DfObjectUtil.getTypedValue(doc, "a_is_hidden"));
        assertEquals(Arrays.asList("1.0", "CURRENT"), DfObjectUtil.getTypedRepeatValue(doc, "r_version_label"));
        assertNull(DfObjectUtil.getTypedRepeatValue(doc, "authors"));

        // Each dump line is the attribute name padded to 27 characters, a colon and the value; a
        // repeating value is shown with its index, such as [1] for the second keyword A, and an
        // empty one as [].
        List<String> dump = Arrays.asList(DfObjectUtil.dump(doc));
        assertTrue(dump.contains(String.format("%-27s: d", "object_name")));
        assertTrue(dump.contains(String.format("%-27s: [1] A", "keywords")));
        assertTrue(dump.contains(String.format("%-27s: []", "authors")));

        assertTrue(DfTypeUtil.hasAttr(doc, "keywords"));
        assertFalse(DfTypeUtil.hasAttr(doc, "no_attr"));
        assertTrue(DfTypeUtil.isAttrRepeating(doc, "keywords"));
        assertFalse(DfTypeUtil.isTypeAttrRepeating(repo.session().getType("dm_document"), "object_name"));
    }

    @Test
    public void processRepeatingAttrKeepsValuesAtTheMarker() throws Exception
    {
        IDfSysObject doc = document("X", "Y");
        // The ¬ character separates values and ##### marks where the current values go: A, then
        // the stored X and Y, then B.
        DfObjectUtil.processRepeatingAttr(doc, null, null, "keywords", "A\u00ac#####\u00acB");
        assertEquals(Arrays.asList("A", "X", "Y", "B"), DfObjectUtil.getRepeatingString(doc, "keywords"));

        // the whole value unavailable: untouched
        DfObjectUtil.processRepeatingAttr(doc, null, null, "keywords", DfObjectUtil.UNAVAILABLE_VALUE);
        assertEquals(4, doc.getValueCount("keywords"));
        // a value already there is not added again, unless the attribute is shown in a grid
        DfObjectUtil.processRepeatingAttr(doc, null, null, "keywords", "X\u00ac#####\u00acZ");
        assertEquals(Arrays.asList("A", "X", "Y", "B", "Z"), DfObjectUtil.getRepeatingString(doc, "keywords"));
        // With keywords in the grid list, the duplicate Z is appended anyway.
        DfObjectUtil.processRepeatingAttr(doc, Collections.singletonList("keywords"), null, "keywords", "#####\u00acZ");
        assertEquals(Arrays.asList("A", "X", "Y", "B", "Z", "Z"), DfObjectUtil.getRepeatingString(doc, "keywords"));
        // no marker: the attribute is rebuilt
        DfObjectUtil.processRepeatingAttr(doc, null, null, "keywords", "P\u00acQ");
        assertEquals(Arrays.asList("P", "Q"), DfObjectUtil.getRepeatingString(doc, "keywords"));
        // A system repeating attribute is also rebuilt from a marker-free value, here leaving only
        // 1.0.
        DfObjectUtil.processRepeatingAttr(doc, null, null, "r_version_label", "1.0");
        assertEquals(Arrays.asList("1.0"), DfObjectUtil.getRepeatingString(doc, "r_version_label"));
    }

    @Test
    public void versionsWorkflowsAndRelations() throws Exception
    {
        IDfSession session = repo.session();
        // 1.0 is a version number, while 10, which has no dot, and the label CURRENT are not.
        assertTrue(DfObjectUtil.isVersionNumber("1.0"));
        assertFalse(DfObjectUtil.isVersionNumber("10"));
        assertFalse(DfObjectUtil.isVersionNumber("CURRENT"));
        IDfSysObject doc = document();
        // A new document has only its number label and CURRENT; by default neither is returned,
        // while false keeps CURRENT and still drops the number.
        assertEquals(Collections.emptyList(), DfObjectUtil.getSymbolicVersionLabels(doc));
        doc.appendString("r_version_label", "Approved");
        doc.save();
        assertEquals(Arrays.asList("Approved"), DfObjectUtil.getSymbolicVersionLabels(doc));
        assertEquals(Arrays.asList("CURRENT", "Approved"), DfObjectUtil.getSymbolicVersionLabels(doc, false));

        IDfSysObject process = (IDfSysObject) session.newObject("dm_process");
        process.setObjectName("P");
        process.save();
        // The workflow is created by DQL with runtime state 1 and points to process P.
        IDfId workflow = new DfId(repo.dql("create dm_workflow object set object_name = 'w', set process_id = '" + process.getObjectId() + "', set r_runtime_state = 1"));
        // The package lists the document as a component, which ties it to the workflow.
        repo.dql("create dmi_package object set r_workflow_id = '" + workflow + "', append r_component_id = '" + doc.getObjectId() + "'");
        // Matches only when the workflow's process is named P; after termination the document no
        // longer counts as in a workflow.
        assertTrue(DfObjectUtil.isAlreadyInWorkflow(session, doc.getObjectId(), "P"));
        assertFalse(DfObjectUtil.isAlreadyInWorkflow(session, doc.getObjectId(), "Q"));
        repo.dql("update dm_workflow objects set r_runtime_state = " + IDfWorkflow.DF_WF_STATE_TERMINATED);
        assertFalse(DfObjectUtil.isAlreadyInWorkflow(session, doc.getObjectId(), "P"));

        IDfId other = document().getObjectId();
        // Four relations: document to other, other to document, document to itself, and other to
        // itself.
        relation(doc.getObjectId(), other);
        relation(other, doc.getObjectId());
        relation(doc.getObjectId(), doc.getObjectId());
        relation(other, other);
        // Every relation with the document as parent or child is destroyed, so only other-to-other
        // remains, with other as parent.
        DfObjectUtil.destroyOrphanRelations(doc);
        assertEquals("1", repo.dql("select count(*) from dm_relation"));
        assertEquals(other.getId(), repo.dql("select parent_id from dm_relation"));
    }

    private void relation(IDfId parent, IDfId child) throws Exception
    {
        repo.dql("create dm_relation object set relation_name = 'r', set parent_id = '" + parent + "', set child_id = '" + child + "'");
    }
}
