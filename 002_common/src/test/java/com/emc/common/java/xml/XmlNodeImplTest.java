/*
 * Exercises XmlNodeImpl trees. The tests cover building, path and attribute lookups that stay on
 * direct children or go down the tree, sorting children and attributes, deep cloning and MD5
 * hashing. They also cover nodes without a name or with an empty name, which lookups, positions
 * and output look through, and which clean splices away. They check replaceXmlNode, default values
 * for missing or unparsable paths, and reading export-style attribute/value nodes for import. Each
 * test builds its own tree, so none depends on another.
 */
package com.emc.common.java.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class XmlNodeImplTest {

	/**
	 * Formats dates as UTC days, so Date(0) gives 1970-01-01 whatever the default time zone. The
	 * two-argument form ignores displayTime.
	 */
	private static final XmlFormatValue DAY = new XmlFormatValue() {
		public String format(Object o) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			return format.format((Date) o);
		}

		public String format(Object o, boolean displayTime) {
			return format(o);
		}
	};

	/** A tree built, queried, sorted, cloned, cleaned and hashed. */
	@Test
	public void buildsAndQueriesNodes() {
		XmlNodeImpl root = new XmlNodeImpl("config");
		root.setAttribute("since", new Date(0), DAY);
		root.appendChildNode("app").setAttribute("name", "web");
		XmlNode db = root.appendChildNode("db");
		db.appendChildNode("host", "h1");
		XmlNode user = db.appendChildNode("user");
		user.setAttribute("z", 2);
		user.setAttribute("name", "bob");

		assertEquals("h1", root.getXPathValue("db/host"));
		// Without Descent only direct children are searched. That is why bob, held by a
		// grandchild, gives null, while the Descent form returns that very node.
		assertEquals("app", root.getFirstXmlNodeByAttribute("name", "web").getName());
		assertNull(root.getFirstXmlNodeByAttribute("name", "bob"));
		assertSame(user, root.getFirstXmlNodeByAttributeDescent("name", "bob"));

		// app has name "web" but db has no name attribute. db is expected first after sorting.
		root.sort(new XmlNodeAttributeComparator("name"));
		assertEquals("db", root.getChildNode(0).getName());
		// Case-insensitive order puts name before z. The attribute string starts with a space,
		// ready to follow the tag name.
		user.sortAttributes(String.CASE_INSENSITIVE_ORDER);
		assertEquals(" name=\"bob\" z=\"2\"", user.getAttributesToString());

		XmlNode clone = root.getClone();
		assertTrue(root.toString(false).startsWith("<config since=\"1970-01-01\"><db>"));
		assertEquals(root.toString(), clone.toString());
		// 32 characters is a 128-bit MD5 digest written as hex. A clone hashes the same as its
		// source.
		assertEquals(32, root.getMD5().length());
		assertEquals(root.getMD5(), ((XmlNodeImpl) clone).getMD5());
		XmlNode cloneDb = clone.getFirstXmlNode("db");
		// cloneDb held host and user. The unnamed node added here makes three, and clean brings it
		// back to two.
		cloneDb.appendXmlNode(new XmlNodeImpl());
		clone.clean();
		assertEquals(2, cloneDb.getChildNodeCount());
		// Changing the clone's host leaves the source's host at h1, so the clone is a deep copy,
		// and the two hashes now differ.
		clone.getXPathNode("db/host").setValue("h2");
		assertEquals("h1", root.getXPathValue("db/host"));
		assertNotEquals(root.getMD5(), ((XmlNodeImpl) clone).getMD5());
	}

	/** Nodes without a name are looked through by lookups and output, and clean splices them away. */
	@Test
	public void unnamedNodesAreTransparent() {
		XmlNodeImpl root = new XmlNodeImpl("root");
		XmlNode group = new XmlNodeImpl();
		group.appendChildNode("a", "1").setAttribute("id", "x");
		// root now holds the unnamed group (with a inside), an empty unnamed node and b.
		root.appendXmlNode(group);
		root.appendXmlNode(new XmlNodeImpl());
		root.appendChildNode("b", "2");

		assertEquals("1", root.getXPathValue("a"));
		assertEquals("a", root.getFirstXmlNodeByAttribute("id", "x").getName());
		assertEquals("<root><a id=\"x\">1</a><b>2</b></root>", root.toString(false));
		// clean replaces the group with its child a and drops the empty unnamed node, leaving a
		// and b.
		root.clean();
		assertEquals(2, root.getChildNodeCount());
		assertEquals("a", root.getChildNode(0).getName());
	}

	/** A node named "" is looked through in output, in positions and in child lookups. */
	@Test
	public void emptyNamedNodesAreTransparent() {
		XmlNodeImpl root = new XmlNodeImpl("root");
		root.appendChildNode("a");
		root.appendChildNode("b").setAttribute("id", "1");
		root.appendChildNode("").appendChildNode("c").setAttribute("id", "2");
		root.appendXmlNode(new XmlNodeImpl());

		assertEquals("<root><a/><b id=\"1\"/><c id=\"2\"/></root>", root.toString(false));
		// Position 2 means c counts as the third child: a is 0, b is 1, and c, held by the ""
		// node, is 2.
		assertEquals(2, root.getFirstPositionByAttribute("id", "2"));
		assertEquals(1, root.getChildXmlNodesByAttributeDescent("b", "id", "1").size());
	}

	/** replaceXmlNode takes the other node's children in place of its own. */
	@Test
	public void replaceXmlNodeReplacesChildren() {
		XmlNodeImpl node = new XmlNodeImpl("cache");
		node.appendChildNode("old");
		XmlNodeImpl custom = new XmlNodeImpl("cache");
		custom.setAttribute("name", "b");
		custom.appendChildNode("new");
		// node takes custom's name attribute and children, and its own child "old" is gone.
		node.replaceXmlNode(custom);
		assertEquals("<cache name=\"b\"><new/></cache>", node.toString(false));
	}

	/** Paths follow the first node of each name; missing or unparsable values give the default. */
	@Test
	public void xpathValuesFallBackToDefault() {
		XmlNodeImpl root = new XmlNodeImpl("r");
		XmlNode a = root.appendChildNode("a");
		a.appendChildNode("n", "42 px");
		a.appendChildNode("f", "x");
		// The second "a" holds m. The path follows the first "a", which has no m, so a/m gives the
		// default "none".
		root.appendChildNode("a").appendChildNode("m", "later");

		assertEquals("none", root.getXPathValue("a/m", "none"));
		// "42 px" gives 42, so a leading number is taken. "x" cannot be parsed as a float, so a/f
		// gives the default 1.5.
		assertEquals(42, root.getXPathIntValue("a/n", 0));
		assertEquals(1.5f, root.getXPathFloatValue("a/f", 1.5f), 0f);
		assertTrue(root.isXPathTrue("a/missing", true));
	}

	/** Values of an export read for import; attributes removed below the children. */
	@Test
	public void readsExportValues() {
		XmlNodeImpl root = new XmlNodeImpl("export");
		attribute(root, "title").setAttribute("value", "Doc");
		attribute(root, "flag").setAttribute("value", "1");
		XmlNode keywords = attribute(root, "keywords");
		for (String value : new String[] {"1", "", "0"}) {
			keywords.appendChildNode("repeating").setAttribute("value", value);
		}
		String sep = XmlNodeImpl.SEPARATOR_VALUE;

		assertEquals("Doc", root.getFirstValueForXmlImport("title"));
		// The repeating values are joined with SEPARATOR_VALUE. The empty middle value is kept,
		// giving "1", sep, sep, "0".
		assertEquals("1" + sep + sep + "0", root.getFirstAttrValueForAttrValuePair("name", "keywords", "value"));
		// Read as booleans, "1" becomes true, while "" and "0" both become false.
		assertEquals("true" + sep + "false" + sep + "false", root.getFirstValueForXmlImport("keywords", false));
		assertTrue(root.getFirstValueForXmlImportBoolean("flag", false));
		assertTrue(root.getFirstValueForXmlImportBoolean("missing", true));

		// The title's value, on a direct child, survives. The value on each repeating node below
		// keywords is removed.
		root.removeAttributeByNameDescent("value");
		assertEquals("Doc", root.getFirstValueForXmlImport("title"));
		assertFalse(keywords.getChildNode(0).hasAttribute("value"));
	}

	/**
	 * Adds an "attribute" child carrying a name attribute, which is the shape the import lookups
	 * search for.
	 */
	private static XmlNode attribute(XmlNode root, String name) {
		XmlNode result = root.appendChildNode("attribute");
		result.setAttribute("name", name);
		return result;
	}
}
