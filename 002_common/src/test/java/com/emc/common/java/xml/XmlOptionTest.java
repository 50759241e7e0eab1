package com.emc.common.java.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class XmlOptionTest {

	private static String values(XmlNode list, String attrName) {
		StringBuilder result = new StringBuilder();
		for (XmlNode option : list.getChildNodes()) {
			result.append(result.length() == 0 ? "" : ",").append(option.getStringAttribute(attrName));
		}
		return result.toString();
	}

	/** An option converted to the short form and back, then options sorted by label. */
	@Test
	public void convertsAndSortsOptions() {
		XmlOption option = new XmlOption("k", "Label", true);
		option.setPosition(3);
		XmlOptionEx ex = new XmlOptionEx(option);
		assertEquals("<o title=\"Label\" v=\"k\" s=\"true\" p=\"3\" l=\"Label\"/>", ex.toString());
		XmlOption back = new XmlOption(ex);
		assertEquals("<option value=\"k\" selected=\"true\" position=\"3\" title=\"Label\">Label</option>",
				back.toString());

		XmlNode list = new XmlNodeImpl("select");
		list.appendXmlNode(new XmlOption("b", "Banana"));
		list.appendXmlNode(back);
		list.appendXmlNode(new XmlOption("a", "apple"));
		list.sort(new XmlOptionComparator());
		assertEquals("a,b,k", values(list, XmlOption.XML_NODE_ATTR_VALUE));
	}

	/** Both conversions carry the selected value and the position value as they are. */
	@Test
	public void roundTripKeepsSelectionAndPosition() {
		XmlOption option = new XmlOption(7, "Seven");
		option.setSelected(false);
		option.setPosition(2);
		XmlOptionEx ex = new XmlOptionEx(option);
		assertEquals("false", ex.getStringAttribute(XmlOptionEx.XML_NODE_ATTR_SELECTED));
		assertEquals("2", ex.getStringAttribute(XmlOptionEx.XML_NODE_ATTR_POSITION));
		XmlOption back = new XmlOption(ex);
		assertFalse(back.isSelected());
		assertEquals(2, back.getIntAttribute(XmlOption.XML_NODE_ATTR_POSITION, 0));
		assertEquals("Seven", back.getValue());
		// a short option without a label takes its text and title from the value
		assertEquals("k", new XmlOption(new XmlOptionEx("k", "k")).getStringAttribute(XmlOption.XML_NODE_ATTR_TITLE));
	}

	/** Short options with int values sort by label, or by value when there is no label, ignoring case. */
	@Test
	public void sortsIntValuedShortOptions() {
		XmlNode list = new XmlNodeImpl("select");
		list.appendXmlNode(new XmlOptionEx(1, "Banana"));
		list.appendXmlNode(new XmlOptionEx(20));
		list.appendXmlNode(new XmlOptionEx(3, "apple"));
		list.sort(new XmlOptionExComparator());
		assertEquals("20,3,1", values(list, XmlOptionEx.XML_NODE_ATTR_VALUE));
	}
}
