/*
 * Tests template replacement in DfUtilEx: $value tokens filled from a map, a repository object or
 * a plain value, $alias tokens filled from alias sets, and $dqlvalue queries run after their inner
 * $value tokens are filled. It also checks the helpers that list the tokens of a template and fill
 * in empty values for missing names. The escape flag controls whether quotes are doubled so that
 * the result can go into DQL.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertEquals;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;

/** Templates: $value, $alias and $dqlvalue replacement. */
public class DfUtilExTemplateTest
{
    @Rule
    public TestRepository repo = new TestRepository();

    /**
     * Saves a dm_document with the given name and title, and appends each keyword in order, so
     * keywords[0] is the first one given.
     */
    private IDfSysObject document(String name, String title, String... keywords) throws Exception
    {
        IDfSysObject doc = (IDfSysObject) repo.session().newObject("dm_document");
        doc.setObjectName(name);
        doc.setString("title", title);
        for (String keyword : keywords)
        {
            doc.appendString("keywords", keyword);
        }
        doc.save();
        return doc;
    }

    @Test
    public void replaceDollarValues() throws Exception
    {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("n", "O'Brien");
        values.put("l", Arrays.asList("a", "b'c"));
        values.put("h", "<b>");
        // With escape set to true, the single quote in O'Brien is doubled, and with false it is
        // kept as it is.
        assertEquals("name = 'O''Brien'", DfUtilEx.replaceDollarValue("name = '$value(n)'", values, true));
        assertEquals("name = 'O'Brien'", DfUtilEx.replaceDollarValue("name = '$value(n)'", values, false));
        // A list value becomes comma-separated quoted items, and each item is escaped on its own.
        assertEquals("in ('a','b''c')", DfUtilEx.replaceDollarValue("in ($value(l))", values, true));
        // The fourth argument HTML-escapes the value. An unknown name and an unclosed token are
        // left exactly as written.
        assertEquals("&lt;b&gt; $value(x) $value(", DfUtilEx.replaceDollarValue("$value(h) $value(x) $value(", values, false, true));

        IDfSysObject doc = document("d", "t", "b", "A");
        // Single values go in bare, while repeating values are quoted. keywords[1] counts from 0,
        // so it gives 'A', and the whole keywords list gives 'b','A'.
        assertEquals("d 'A' 'b','A'", DfUtilEx.replaceDollarValue("$value(object_name) $value(keywords[1]) $value(keywords)", doc, true));
        // A map that holds one object resolves the attributes on that object, even though the key
        // "o" is never named in the template.
        assertEquals("d 'b','A'", DfUtilEx.replaceDollarValue("$value(object_name) $value(keywords)", Collections.singletonMap("o", doc), true));
        // With a plain value as the source, any token name is replaced by that value.
        assertEquals("x=5", DfUtilEx.replaceDollarValue("x=$value(any)", Integer.valueOf(5), true));

        // Only $value names are listed, with dotted names kept whole. $repeatingvalue is left out.
        assertEquals(Arrays.asList("a", "b.c"), DfUtilEx.getDollarValueAttributes("$value(a) and $value(b.c) $repeatingvalue(r)"));
        assertEquals(Arrays.asList("r"), DfUtilEx.getDollarRepeatingValueAttributes("$value(a) $repeatingvalue(r)"));
        // The query is returned with its surrounding double quotes.
        assertEquals(Arrays.asList("\"select 1\""), DfUtilEx.getDollarDqlValueAttributes("$dqlvalue(\"select 1\")"));
        Map<String, Object> empty = new HashMap<String, Object>(values);
        // Missing names get "", while names that already have a value keep it.
        DfUtilEx.addEmptyValueForDollarValueAndDollarRepeatingValue("$value(n) $repeatingvalue(r)", empty);
        assertEquals("O'Brien", empty.get("n"));
        assertEquals("", empty.get("r"));

        assertEquals(doc.getObjectId() + ",object_name", DfUtilEx.buildArgs(doc.getObjectId(), "object_name"));
        // Arguments of any type are joined with commas in the given order.
        assertEquals("1,2,3,4,5,6,7,8", DfUtilEx.buildArgs(1, 2, 3, 4, 5, 6, 7, 8));
    }

    @Test
    public void replaceDollarAliasAndDqlValue() throws Exception
    {
        IDfSession session = repo.session();
        repo.dql("create dm_alias_set object set object_name = 'as1', append alias_name = 'owner', append alias_value = 'O''Neil'");
        // The alias value is escaped. An unknown alias name or alias set leaves its token
        // untouched.
        assertEquals("o = 'O''Neil' $alias(as1.none) $alias(no.owner)",
            DfUtilEx.replaceDollarAlias("o = '$alias(as1.owner)' $alias(as1.none) $alias(no.owner)", session, true));

        // The documents are created out of name order, so the sorted result shows the ORDER BY of
        // the inner query.
        document("b", "T");
        document("a", "T");
        document("c", "U");
        String text = "names: $dqlvalue(\"select object_name from dm_document where title = '$value(t)' order by object_name\").";
        // $value(t) is filled first, then the query runs. Results are wrapped in the given quote
        // and joined with ";", giving 'a';'b', while c is skipped because its title is U.
        assertEquals("names: 'a';'b'.", DfUtilEx.replaceDollarDqlValue(text, Collections.singletonMap("t", "T"), session, ";", "'"));
        // When no rows match, the token becomes empty. A null separator and a null quote are both
        // accepted.
        assertEquals("names: .", DfUtilEx.replaceDollarDqlValue(text, Collections.singletonMap("t", "V"), session, null, null));
    }
}
