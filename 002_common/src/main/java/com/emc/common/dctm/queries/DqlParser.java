/*
 * Splits one DQL select statement into its clauses with a single regular expression, then serves
 * those pieces and a rebuilt query. The constructor runs the match once, and every getter reads
 * capture groups from that shared matcher. addOrderBy is the only mutator: it keeps an extended
 * order-by list that getDql prefers over the parsed clause, while getOrderBy still reports the
 * parsed one.
 */
package com.emc.common.dctm.queries;

import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;

public class DqlParser
{
	private static final Logger LOG = C6Logger.getAPILogger(DqlParser.class.getName());

	/**
	 * Clauses are lazy and optional, and no whitespace is required before where, order by, in or
	 * enable, so captured text keeps trailing spaces. For example, "select distinct a, b from t
	 * where x=1 order by a" gives group 1 "distinct", group 2 " a, b", group 3 "t ", group 6 "x=1
	 * " and group 7 "a".
	 */
	private static final Pattern REGEX_DQL = Pattern.compile("select\\s+(?:(all|distinct)(?=\\s)){0,1}(.+?)\\s+from\\s+(.+?)(?:search\\s+document\\s+contains\\s+(.+?)){0,1}(?:in\\s+((?:document|assembly)\\s+.+?)){0,1}(?:where\\s+(.+?)){0,1}(?:order\\s+by\\s+(.+?)){0,1}(?:enable\\s*\\((.+?)\\)){0,1}(?:\\s*;.*?){0,1}", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
	private static final int POS_DISTINCT = 1;
	private static final int POS_ATTRIBUTES = 2;
	private static final int POS_FROM = 3;
	private static final int POS_SEARCH_DOCUMENT_CONTAINS = 4;
	private static final int POS_IN_ASSEMBLY_DOCUMENT = 5;
	private static final int POS_WHERE = 6;
	private static final int POS_ORDER_BY = 7;
	private static final int POS_ENABLE = 8;
	private final Matcher m_matcherDql;

	private String m_orderBy;

	public DqlParser(final String _dql)
	{
		final StringBuffer logBuffer = new StringBuffer();
		m_matcherDql = REGEX_DQL.matcher(_dql);
		if (m_matcherDql.matches()) {
			for (int i = 0; i <= m_matcherDql.groupCount(); i++) {
				final String dqlGroup = m_matcherDql.group(i);
				logBuffer.append(i + " : " + dqlGroup + "\r\n");
			}
		}

		logBuffer.append("-------------------------------------------------\r\n");
		// Matcher.group throws IllegalStateException when matches() above returned false, so text
		// that is not a select statement already fails construction here.
		logBuffer.append(getAttributes());
		logBuffer.append("\r\n");
		logBuffer.append(getFrom());
		logBuffer.append("\r\n");
		logBuffer.append(getOrderBy());
		logBuffer.append("\r\n");
		logBuffer.append(getDql());

		LOG.trace("{}", logBuffer);
	}

	/*
	 * check for balanced brackets
	 */
	public int isBalanced(final String _text) {
		final LinkedList<Character> stack = new LinkedList<Character>();

		final int len = _text.length();
		for (int i = 0; i < len; i++) {
			if (_text.charAt(i) == '(') {
				stack.push('(');
			} else if (_text.charAt(i) == ')') {
				if (stack.isEmpty() ||
					stack.getFirst().charValue() != '(') {
					return -1;
				}

				stack.removeFirst();
			}
		}

		final int size = stack.size();
		stack.clear();
		return size;
	}

	public List<String> getAttributes()
	{
		List<String> result = new ArrayList<String>();

		final String attributes = m_matcherDql.group(POS_ATTRIBUTES);
		// Split the attributes
		result = StringUtil.split(attributes, ',');

		// Attributes with ( and ) should not be split
		// if there is an unclosed ( then concatenate the entry with the next one
		// example function(a, b) should not be split in function(a and b)
		for (int i = 0; i < result.size(); i++) {
			// A piece with an unclosed '(' is joined to the next one with ", ", and i is stepped
			// back so the joined entry is checked again; "f(a, b, c) as x" thus merges three
			// pieces into one. The last piece is left as it is, since there is nothing after it to
			// join.
			if ((result.get(i).contains("(") || result.get(i).contains(")")) &&
				isBalanced(result.get(i)) > 0 &&
				i < (result.size() - 1)) {
				result.set(i, result.get(i) + ", " + result.get(i + 1));
				result.remove(i+1);
				i--;
			}
			// Stepping back from the first entry leaves i at -1; the loop's i++ brings it back to
			// 0.
			if (i >= 0) {
				result.set(i, result.get(i).trim());
			}
		}
		return result;
	}

	/*
	 * Ensures if string has balanced brackets
	 */
	private boolean isBracketBalanced(final String token) {
		if (!token.contains("(") && !token.contains(")")) {
			return true;
		}
		int openingParathensisCount = 0;
		int closingParathensisCount = 0;
		for (int i = 0; i < token.length(); i++) {
			final char c = token.charAt(i);
			if (c == '(') {
				openingParathensisCount++;
			} else if (c == ')') {
				closingParathensisCount++;
			}
		}

		return openingParathensisCount == closingParathensisCount;
	}

	/**
	 * Get Attributes formated, therefore it returns the alias if any, otherwise the attribute name without the type prefix.
	 * 
	 * @return list of attributes
	 */
	public List<String> getFormattedAttributes() {
		final List<String> result = getAttributes();
		for (int i = 0; i < result.size(); i++) {
			String attrName = result.get(i);
			// An alias after " as " wins and loses its double quotes; otherwise the text after the
			// first '.' is kept, and every result is lowercased. For example, count(*) as "Total"
			// gives total, and d.Object_Name gives object_name.
			int pos = attrName.toLowerCase().indexOf(" as ");
			if (pos != -1) {
				attrName = attrName.substring(pos + 4).trim().toLowerCase();
				attrName = attrName.replaceAll("\"", "");
				result.set(i, attrName);
			} else {
				pos = attrName.toLowerCase().indexOf('.');
				if (pos != -1) {
					attrName = attrName.substring(pos + 1).trim().toLowerCase();
					result.set(i, attrName);
				} else {
					attrName = attrName.toLowerCase();
					result.set(i, attrName);
				}
			}

		}

		return result;
	}

	/**
	 * Get Attributes with alias, as a map (key=original value, value=alias value).<br>
	 * 
	 * @return map of original value and alias.
	 */
	public Map<String, String> getSelectAttributeAsMap() {
		final List<String> columns = getAttributes();
		final Map<String, String> colMap = new HashMap<String, String>();
		for (int i = 0; i < columns.size(); i++) {
			final String attrName = columns.get(i);
			// Only aliased columns are entered, keyed by the untouched text before " as ". A
			// repeated column keeps its last alias.
			final int pos = attrName.toLowerCase().indexOf(" as ");
			if (pos != -1) {
				String aliasName = attrName.substring(pos + 4).trim().toLowerCase();
				aliasName = aliasName.replaceAll("\"", "");
				final String colName = attrName.substring(0, pos).trim();
				colMap.put(colName, aliasName);
			}

		}
		return colMap;
	}

	public List<String> getFrom()
	{
		List<String> result = new ArrayList<String>();

		final String from = m_matcherDql.group(POS_FROM);
		// Split the types
		result = StringUtil.split(from, ',');
		// Keep only the type names
		for (int i = 0; i < result.size(); i++) {
			String typeName = result.get(i);
			typeName = typeName.trim();
			// The type name ends at the first space or, failing that, at the first '(': both
			// "dm_document (all) d" and "dm_document(all)" give dm_document.
			int pos = typeName.indexOf(' ');
			if (pos == -1) {
				pos = typeName.indexOf('(');
			}
			if (pos != -1) {
				typeName = typeName.substring(0, pos);
			}
			result.set(i, typeName);
		}
		return result;
	}

	public String getEnable()
	{
		// Empty rather than null when the query has no enable clause.
		String result = "";
		if (m_matcherDql.group(POS_ENABLE) != null) {
			result = m_matcherDql.group(POS_ENABLE).trim();
		}
		return result;
	}

	public List<String> getOrderBy()
	{
		List<String> result = new ArrayList<String>();

		// Reads only the parsed clause; entries added through addOrderBy are not included.
		final String orderBy = m_matcherDql.group(POS_ORDER_BY);
		// Split the attributes
		result = StringUtil.split(orderBy, ',');
		for (int i = 0; i < result.size(); i++) {
			result.set(i, result.get(i).trim());
		}
		return result;
	}

	public boolean isAssemblyOrVD()
	{
		return m_matcherDql.group(POS_IN_ASSEMBLY_DOCUMENT) != null;
	}

	public void addOrderBy(final String _orderBy) {
		// current order by
		if (m_orderBy == null) {
			// The first call seeds the list from the parsed clause, and later calls append to the
			// stored text. For example, a parsed "object_name" plus addOrderBy("r_modify_date
			// desc") gives "object_name, r_modify_date desc".
			m_orderBy = m_matcherDql.group(POS_ORDER_BY);
		}

		// In case it does not contains any order by
		if (m_orderBy == null) {
			m_orderBy = "";
		}
		m_orderBy = m_orderBy.trim();

		if (m_orderBy.length() != 0) {
			m_orderBy += ", ";
		}

		m_orderBy += _orderBy;

	}

	public String getDql()
	{
		final StringBuffer result = new StringBuffer();
		result.append("select ");

		// After distinct or all, group 2 keeps its leading whitespace, which supplies the space
		// between the keyword and the attribute list.
		if (m_matcherDql.group(POS_DISTINCT) != null) {
			result.append(m_matcherDql.group(POS_DISTINCT));
		}
		result.append(m_matcherDql.group(POS_ATTRIBUTES));

		result.append(" from ");
		// Groups end just before the next keyword and so carry trailing whitespace, hence the
		// trims.
		result.append(m_matcherDql.group(POS_FROM).trim());

		if (m_matcherDql.group(POS_SEARCH_DOCUMENT_CONTAINS) != null) {
			result.append(" search document contains ");
			result.append(m_matcherDql.group(POS_SEARCH_DOCUMENT_CONTAINS).trim());
		}

		if (m_matcherDql.group(POS_IN_ASSEMBLY_DOCUMENT) != null) {
			result.append(" in ");
			result.append(m_matcherDql.group(POS_IN_ASSEMBLY_DOCUMENT).trim());
		}

		if (m_matcherDql.group(POS_WHERE) != null) {
			result.append(" where ");
			result.append(m_matcherDql.group(POS_WHERE).trim());
		}

		if (m_orderBy != null) {
			result.append(" order by ");
			result.append(m_orderBy);
		} else if (m_matcherDql.group(POS_ORDER_BY) != null) {
			result.append(" order by ");
			result.append(m_matcherDql.group(POS_ORDER_BY).trim());
		}

		// Enable hints
		if (m_matcherDql.group(POS_ENABLE) != null) {
			result.append(" enable (");
			result.append(m_matcherDql.group(POS_ENABLE).trim());
			result.append(")");
		}

		return result.toString();
	}
}
