/*
 * Feeds select statements to DqlParser and checks the clauses it splits out: selected attributes
 * and their aliases, from types, order by items, the enable hint and the in document clause. It
 * also checks that getDql rebuilds the statement, including after addOrderBy. The last tests cover
 * isBalanced's bracket count and how DqlRepeatingValuesList writes value lists.
 */
package com.emc.common.dctm.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Splitting a select statement into its clauses and rebuilding it; DQL value lists. */
public class DqlParserTest {

	/**
	 * Exercises distinct, a function with a comma inside brackets, a quoted alias, a (all)
	 * modifier, table aliases, two order by items and an enable hint.
	 */
	private static final String DQL = "select distinct allowed_search_ops, max(a, b) as m, d.object_name as \"Name\""
			+ " from dm_document (all) d, dm_folder f where d.title = 'x' order by 1, d.object_name desc enable (return_top 10)";

	@Test
	public void splitsAndRebuildsSelect() {
		DqlParser parser = new DqlParser(DQL);
		// The comma inside max( ) does not split the attribute, and the rejoined argument list
		// carries two spaces.
		assertEquals(Arrays.asList("allowed_search_ops", "max(a,  b) as m", "d.object_name as \"Name\""), parser.getAttributes());
		// Each attribute reduces to its alias, with a quoted alias unquoted and lower-cased; an
		// attribute without an alias keeps its name.
		assertEquals(Arrays.asList("allowed_search_ops", "m", "name"), parser.getFormattedAttributes());
		Map<String, String> aliases = new HashMap<String, String>();
		aliases.put("max(a,  b)", "m");
		aliases.put("d.object_name", "name");
		// Only aliased attributes appear, each keyed by its expression.
		assertEquals(aliases, parser.getSelectAttributeAsMap());
		// The from list gives type names without (all) or table aliases.
		assertEquals(Arrays.asList("dm_document", "dm_folder"), parser.getFrom());
		assertEquals(Arrays.asList("1", "d.object_name desc"), parser.getOrderBy());
		assertEquals("return_top 10", parser.getEnable());
		assertFalse(parser.isAssemblyOrVD());

		parser.addOrderBy("r_object_id");
		// The new item goes after the existing order by items and before the enable clause, and
		// the rest keeps its original spacing.
		assertEquals("select distinct allowed_search_ops, max(a, b) as m, d.object_name as \"Name\" from dm_document (all) d,"
				+ " dm_folder f where d.title = 'x' order by 1, d.object_name desc, r_object_id enable (return_top 10)", parser.getDql());
	}

	/** A name starting with "all" is an attribute, not the ALL keyword. */
	@Test
	public void attributeStartingWithKeywordKeepsItsName() {
		// The all_ and distinct_ prefixes must not be read as the ALL or DISTINCT keywords.
		DqlParser parser = new DqlParser("select all_users, distinct_count from dm_group");
		assertEquals(Arrays.asList("all_users", "distinct_count"), parser.getAttributes());
		assertEquals("select all_users, distinct_count from dm_group", parser.getDql());
	}

	/** The in document / in assembly clause is recognised and written back. */
	@Test
	public void keepsInDocumentClause() {
		String dql = "select r_object_id from dm_sysobject in document id('0900000000000001') descend where a_is_hidden = false";
		DqlParser parser = new DqlParser(dql);
		assertTrue(parser.isAssemblyOrVD());
		// A statement with no order by clause gives an empty list.
		assertEquals(Collections.emptyList(), parser.getOrderBy());
		assertEquals(dql, parser.getDql());
	}

	@Test
	public void isBalancedCountsOpenBrackets() {
		DqlParser parser = new DqlParser("select a from b");
		// The result is open brackets minus closing ones: 1 for an unclosed bracket, -1 for an
		// extra closing one.
		assertEquals(1, parser.isBalanced("f(a"));
		assertEquals(0, parser.isBalanced("f(a)"));
		assertEquals(-1, parser.isBalanced("a)"));
	}

	@Test
	public void valueListsQuoteStrings() {
		// With quoting, each value is wrapped in single quotes, inner quotes are doubled and no
		// space follows the commas. The three-argument form used here gives unquoted values
		// separated by a comma and a space.
		assertEquals("'a','b''c'", new DqlRepeatingValuesList(Arrays.asList("a", "b'c"), true).toString());
		assertEquals("1, 2", new DqlRepeatingValuesList(Arrays.asList(1, 2), false, true).toString());
	}
}
