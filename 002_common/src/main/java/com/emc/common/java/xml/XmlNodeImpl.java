package com.emc.common.java.xml;

import com.seldevia.fc.common.DfLogger;
import com.emc.common.java.crypto.Checksum;
import com.emc.common.java.crypto.D2CryptoUtil;
import com.emc.common.java.utils.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class provides a simple in-memory representation of an XML element:
 * a name, an ordered set of attributes, an optional text value and a list of
 * child nodes. Namespaces and document type definitions are not handled.
 *
 * <p> Nodes without a name act as transparent containers: their children are
 * searched as if they belonged to the parent, and {@link #toString()} emits
 * only their content.
 *
 */
public class XmlNodeImpl implements XmlNode {

	/**
	 * List of child XmlNode's
	 */
	private final List<XmlNode> m_list = new LinkedList<XmlNode>();

	/**
	 * Element name of this XML node
	 */
	private String m_name;

	/**
	 * List of XML attributes
	 */
	private Map<String, Object> m_attributes = new LinkedHashMap<String, Object>();

	/**
	 * List of format objects for attributes of type Date
	 */
	private final Map<String, XmlFormatValue> m_attributesFormat = new HashMap<String, XmlFormatValue>();

	/**
	 * Element data
	 */
	private String m_value;

	/**
	 * Public constructor
	 */
	public XmlNodeImpl() {

		// A node without a name acts as a transparent container for searches and output.
		this(null, (String) null);

	}

	/**
	 * Public constructor
	 *
	 * @param name
	 *            element name
	 */
	public XmlNodeImpl(String name) {

		this(name, (String) null);

	}

	/**
	 * Public constructor
	 *
	 * @param name
	 *            element name
	 * @param value
	 *            element value
	 */
	public XmlNodeImpl(String name, boolean value) {

		m_name = name;
		m_value = Boolean.toString(value);

	}

	/**
	 * Public constructor
	 *
	 * @param name
	 *            element name
	 * @param value
	 *            element value
	 */
	public XmlNodeImpl(String name, int value) {

		m_name = name;
		m_value = Integer.toString(value);

	}

	/**
	 * Public constructor
	 *
	 * @param name
	 *            element name
	 * @param value
	 *            element value
	 */
	public XmlNodeImpl(String name, String value) {

		m_name = name;
		m_value = value;

	}

	/**
	 * Appends a child XML node
	 *
	 * @param name
	 *            the child's name
	 * @return the new child node
	 */
	@Override
	public XmlNode appendChildNode(String name) {

		return appendChildNode(name, (String) null);

	}

	/**
	 * Appends a child XML node
	 *
	 * @param name
	 *            the child's name
	 * @param value
	 *            the value of the boolean
	 * @return the new child node
	 */
	public XmlNode appendChildNode(String name, boolean value) {

		return appendChildNode(name, Boolean.toString(value));

	}

	/**
	 * Appends a child XML node
	 *
	 * @param name
	 *            the child's name
	 * @param value
	 *            the value of the integer
	 * @return the new child node
	 */
	public XmlNode appendChildNode(String name, int value) {

		return appendChildNode(name, Integer.toString(value));

	}

	/**
	 * Appends a child XML node
	 *
	 * @param name
	 *            the child's name
	 * @param value
	 *            the value of the child
	 * @return the new child node
	 */
	public XmlNode appendChildNode(String name, String value) {

		XmlNode result;

		result = new XmlNodeImpl(name, value);
		// The child is returned so that callers can fill it further.
		m_list.add(result);
		return result;

	}

	/**
	 * Appends the child nodes of the specified xml node to this node. The
	 * children are shared, not copied.
	 *
	 * @param xmlNode
	 *            the node whose children are appended
	 */
	public void appendAllChildNode(XmlNode xmlNode) {

		if (xmlNode == null) {
			throw new IllegalArgumentException("null");
		}

		// The children become shared between both nodes, so a change to one child shows in both
		// trees.
		for (int i = 0; i < xmlNode.getChildNodeCount(); i++) {
			XmlNode child;

			child = xmlNode.getChildNode(i);
			m_list.add(child);
		}

	}

	/**
	 * Appends an XML node directly on the list of the current XML node
	 *
	 * @param xmlNode
	 *            node to append
	 */
	@Override
	public void appendXmlNode(XmlNode xmlNode) {
		if (xmlNode == null) {
			throw new IllegalArgumentException("null");
		}
		m_list.add(xmlNode);
	}

	/**
	 * this method cleans up the XML by removing any empty node
	 */
	@Override
	public void clean() {

		// Children are walked from the end because removing and splicing at i shifts only the
		// later indices, which have already been visited. Each child is cleaned before it is
		// tested, so the children spliced in are already flattened and are not visited again.
		for (int i = m_list.size() - 1; i >= 0; i--) {
			XmlNode xmlChildNode;

			xmlChildNode = m_list.get(i);
			xmlChildNode.clean();

			String tmpName;

			tmpName = xmlChildNode.getName();
			if (tmpName == null || tmpName.length() == 0) {
				if (xmlChildNode.getValue() == null
						&& xmlChildNode.getChildNodeCount() == 0) {
					m_list.remove(i);
				} else {
					// A nameless child is replaced by its own children. Its own value is not kept,
					// even when it has one.
					m_list.remove(i);
					m_list.addAll(i, xmlChildNode.getChildNodes());
				}
			}
		}

	}

	/**
	 * Finds an XML node by attribute
	 * @param attrName name of the atribute key
	 * @param attrValue name of the atribute value
	 *
	 * @return the position otherwise -1 if not found
	 */
	public int findXmlNodeByAttribute(String attrName, String attrValue) {

		int result, pos;
		Iterator<XmlNode> iterator;

		result = -1;
		pos = 0;
		for (iterator = m_list.iterator(); iterator.hasNext();) {
			XmlNode xmlChildNode;
			String tmpAttrValue;

			xmlChildNode = iterator.next();
			tmpAttrValue = xmlChildNode.getStringAttribute(attrName);
			// attrValue must not be null. Only direct children are checked, and nameless children
			// are compared like any other.
			if (attrValue.equals(tmpAttrValue)) {
				result = pos;
				break;
			}
			pos++;
		}
		return result;

	}

	/**
	 * Returns the attribute value for the specified attribute
	 *
	 * @param name
	 *            name of the attribute
	 * @return the value
	 */
	@Override
	public Object getAttribute(String name) {

		return m_attributes.get(name);

	}

	/**
	 * Returns all the attributes of the node
	 *
	 * @return a map of String representing the list of the attributes
	 */
	@Override
	public Map<String, Object> getAttributes() {

		return m_attributes;

	}

	/**
	 * Returns a String that contains the attributes in XML attribute syntax.
	 * The attribute values are encoded by XmlUtil.
	 *
	 * @return a String
	 */
	public String getAttributesToString() {

		StringBuffer result;
		Iterator iterator;

		result = new StringBuffer(128);
		for (iterator = m_attributes.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry e;
			String attrName;
			Object attrValue;

			e = (Map.Entry) iterator.next();
			attrName = (String) e.getKey();
			attrValue = e.getValue();
			result.append(' ');
			result.append(attrName);
			result.append('=');

			result.append('"');
			// A null value is written as an empty quoted value, for example name="".
			if (attrValue != null) {
				String strValue;
				XmlFormatValue formatValue;

				// A format registered for this name applies to whatever value is now stored under
				// it. Formats are never removed by removeAttribute, removeAllAttributes or reset.
				formatValue = m_attributesFormat
						.get(attrName);
				if (formatValue == null) {
					strValue = attrValue.toString();
				} else {
					strValue = formatValue
							.format(attrValue);
				}
				result.append(XmlUtil.encode(strValue));
			}
			result.append('"');

		}
		return result.toString();

	}

	/**
	 * Gets a boolean attribute value. If the attribute does not exist returns the default value
	 *
	 * @param name
	 *            name of the attribute
	 * @param defaultValue
	 *            the default boolean value if the search fails
	 * @return an boolean
	 */
	public boolean getBooleanAttribute(String name, boolean defaultValue) {

		String value;
		boolean result;

		// The stored value is read as text, so a Boolean or an Integer stored as an object is read
		// through its toString.
		value = getStringAttribute(name);
		if (value == null) {
			result = defaultValue;
		} else {
			// Only "true", ignoring case, gives true. Any other text gives false, not the default.
			result = Boolean.valueOf(value).booleanValue();
		}

		return result;

	}

	/**
	 * Returns all the child XmlNodes
	 *
	 * @return a list of XmlNode's
	 */
	@Override
	public List<XmlNode> getChildNodes() {

		// This is the live list, so changes made through it change this node. setChildNode relies
		// on this.
		return m_list;

	}

	/**
	 * Returns the number of child XmlNodes
	 *
	 * @return the number of XmlNode's
	 */
	@Override
	public int getChildNodeCount() {

		return m_list.size();

	}

	/**
	 * Returns the child node specified by its position
	 *
	 * @param pos
	 *            the position of the node
	 * @return the selected node
	 */
	@Override
	public XmlNode getChildNode(int pos) {

		return m_list.get(pos);

	}

	public void setChildNode(int i, XmlNode newXmlNode) {

		getChildNodes().set(i, newXmlNode);

	}

	/**
	 * Returns all the child XmlNodes that have the specified name
	 *
	 * @param name
	 *            name of the elements to return
	 * @return a list of XmlNode's
	 */
	@Override
	public List<XmlNode> getChildNodesByName(String name) {

		List<XmlNode> result;
		Iterator<XmlNode> iterator;

		result = new ArrayList<XmlNode>();
		for (iterator = m_list.iterator(); iterator.hasNext();) {
			XmlNode xmlChildNode;
			String tmpName;

			xmlChildNode = iterator.next();
			tmpName = xmlChildNode.getName();
			// Nameless children are skipped here, not searched as getFirstXmlNode does, and only
			// direct children are checked.
			if (tmpName != null && tmpName.length() != 0) {
				if (tmpName.equals(name)) {
					result.add(xmlChildNode);
				}
			}
		}
		return result;

	}

	/**
	 * Clone this xml node
	 */
	@Override
	public XmlNode getClone() {
		XmlNodeImpl result;

		// Children are cloned deeply, but attribute value objects and registered date formats are
		// shared with the clone.
		result = new XmlNodeImpl(m_name, m_value);
		result.m_attributesFormat.putAll(m_attributesFormat);

		for (int i = 0; i < m_list.size(); i++) {
			XmlNode child = m_list.get(i);
			result.appendXmlNode(child.getClone());
		}
		for (Iterator iterator = m_attributes.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry e;
			String attrName;
			Object attrValue;

			e = (Map.Entry) iterator.next();
			attrName = (String) e.getKey();
			attrValue = e.getValue();
			result.setAttribute(attrName, attrValue);
		}
		return result;

	}

	/**
	 * Returns the value of the first child with the specified name, or null
	 * if there is no such child
	 */
	public String getFirstChildValue(String childName) {
		String result = null;
		XmlNode xmlNode = getFirstXmlNode(childName);
		if (xmlNode != null) {
			result = xmlNode.getValue();
		}
		return result;
	}

	/**
	 * Returns the first child XmlNode that has the specified name. Children
	 * without a name are searched recursively. The node itself is never
	 * returned.
	 *
	 * @param name
	 *            name of the elements to return
	 * @return first occurrence of XmlNode or null
	 */
	@Override
	public XmlNode getFirstXmlNode(String name) {

		XmlNode result;
		Iterator<XmlNode> iterator;

		result = null;
		for (iterator = m_list.iterator(); iterator.hasNext();) {
			XmlNode xmlChildNode;
			String tmpName;

			xmlChildNode = iterator.next();
			tmpName = xmlChildNode.getName();
			// A nameless child is searched in full before the siblings after it, so its match wins
			// over a later named sibling.
			if (tmpName == null || tmpName.length() == 0) {
				result = xmlChildNode.getFirstXmlNode(name);
				if (result != null) {
					break;
				}
			} else {
				if (tmpName.equals(name)) {
					result = xmlChildNode;
					break;
				}
			}
		}
		return result;

	}

	/**
	 * This method - search the first occurrence of the attribute key and it's
	 * value. (using descented search). It will return the position of attribute
	 * key if found, otherwise -1.
	 *
	 * @param attrName
	 *            attribute key to search
	 * @param attrValue
	 *            attribute value to search
	 * @return the position otherwise -1 if not found
	 */
	@Override
	public int getFirstPositionByAttribute(String attrName, String attrValue) {

		int result, pos;
		Iterator<XmlNode> iterator;

		result = -1;
		pos = 0;
		for (iterator = m_list.iterator(); iterator.hasNext();) {
			XmlNode xmlChildNode;
			String tmpName;

			xmlChildNode = iterator.next();
			tmpName = xmlChildNode.getName();
			if (tmpName == null || tmpName.length() == 0) {
				// When the match lies inside a nameless child, the index returned is that child's
				// own index in this list. Nameless children still advance pos.
				if (xmlChildNode.getFirstPositionByAttribute(attrName,
						attrValue) != -1) {
					result = pos;
					break;
				}
			} else {
				String tmpAttrValue;

				tmpAttrValue = xmlChildNode.getStringAttribute(attrName);
				if (attrValue.equals(tmpAttrValue)) {
					result = pos;
					break;
				}
			}
			pos++;
		}
		return result;

	}

	/**
	 * Returns the first occurrence of an XmlNode by attribute and
	 * attribute value
	 *
	 * @param attrName
	 *            attribute key
	 * @param attrValue
	 *            attribute value
	 * @return a XmlNode or null if not found
	 */
	@Override
	public XmlNode getFirstXmlNodeByAttribute(String attrName, String attrValue) {

		XmlNode result;
		Iterator<XmlNode> iterator;

		result = null;
		// A null attrValue returns null without searching.
		if (attrValue != null) {
			for (iterator = m_list.iterator(); iterator.hasNext();) {
				XmlNode xmlChildNode;
				String tmpName;

				xmlChildNode = iterator.next();
				tmpName = xmlChildNode.getName();
				if (tmpName == null || tmpName.length() == 0) {
					result = xmlChildNode.getFirstXmlNodeByAttribute(
							attrName, attrValue);
					if (result != null) {
						break;
					}
				} else {
					String tmpAttrValue;

					tmpAttrValue = xmlChildNode.getStringAttribute(attrName);
					if (attrValue.equals(tmpAttrValue)) {
						result = xmlChildNode;
						break;
					}
				}
			}

		}
		return result;

	}

	/**
	 * Returns the element name
	 *
	 * @return the name
	 */
	@Override
	public String getName() {

		return m_name;

	}

	/**
	 * Gets a String attribute value. If the attribute does not exist return
	 * null
	 *
	 * @param name
	 *            name of the attribute
	 * @return an String or null
	 */
	@Override
	public String getStringAttribute(String name) {

		return getStringAttribute(name, (String) null);

	}

	/**
	 * Gets a String attribute value. If the attribute does not exist returns
	 * the default value
	 *
	 * @param name
	 *            name of the attribute
	 * @param defaultValue
	 *            the default String value if the search fails
	 * @return an String
	 */
	public String getStringAttribute(String name, String defaultValue) {

		Object attribute;
		String result;

		attribute = m_attributes.get(name);
		if (attribute != null) {
			result = attribute.toString();
		} else {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * Gets a String attribute value. If the attribute does not exist returns
	 * null
	 *
	 * @param name
	 *            name of the attribute
	 * @return an String
	 */
	public String getStringAttributeTrim(String name) {

		Object attribute;
		String result;

		attribute = m_attributes.get(name);
		if (attribute != null) {
			result = attribute.toString().trim();
		} else {
			result = null;
		}
		return result;

	}

	/**
	 * Gets a integer attribute value. If the attribute does not exist returns
	 * default value or if the value of the attribute is empty.
	 *
	 * @param name
	 *            name of the attribute
	 * @param defaultValue
	 *            the default value if the search fails
	 * @return an int value
	 */
	public int getIntAttribute(String name, int defaultValue) {

		Object attribute;
		int result;

		attribute = m_attributes.get(name);
		if (attribute == null || attribute.toString().length() == 0) {
			result = defaultValue;
		} else {
			// A non-numeric value throws NumberFormatException, which is not caught here.
			result = Integer.parseInt(attribute.toString());
		}
		return result;

	}

	/**
	 * Returns the value of current XML node
	 *
	 * @return the value
	 */
	@Override
	public String getValue() {

		return m_value;

	}

	/**
	 * This method checks the string value for this xml node for the specified
	 * xpath and attempts to convert the result to a float value.
	 *
	 * @param path
	 *            the xpath definition
	 * @param defaultValue
	 *            the default value when the value does not exist or conversion
	 *            to float fails
	 * @return a valid float
	 */
	public float getXPathFloatValue(String path, float defaultValue) {

		float result;
		String strValue;

		strValue = getXPathValue(path);
		if (strValue == null) {
			result = defaultValue;
		} else {
			try {
				int pos;

				// Only the text before the first space is parsed, so "12.5 mg" gives 12.5.
				pos = strValue.indexOf(' ');
				if (pos != -1) {
					strValue = strValue.substring(0, pos);
				}
				result = Float.parseFloat(strValue);
			} catch (NumberFormatException e) {
				result = defaultValue;
			}
		}
		return result;

	}

	/**
	 * This method checks the string value for this xml node for the specified
	 * xpath and attempts to convert the result to an int value.
	 *
	 * @param path
	 *            the xpath definition
	 * @param defaultValue
	 *            the default value when the value does not exist or conversion
	 *            to int fails
	 * @return a valid int
	 */
	public int getXPathIntValue(String path, int defaultValue) {

		int result;
		String strValue;

		strValue = getXPathValue(path);
		if (strValue == null) {
			result = defaultValue;
		} else {
			try {
				int pos;

				// Only the text before the first space is parsed, so "42 px" gives 42, while "4.2"
				// falls back to the default.
				pos = strValue.indexOf(' ');
				if (pos != -1) {
					strValue = strValue.substring(0, pos);
				}
				result = Integer.parseInt(strValue);
			} catch (NumberFormatException e) {
				result = defaultValue;
			}
		}
		return result;

	}

	/**
	 * Gets a XmlNode using an simplified xpath structure
	 *
	 * @param path
	 *            the xpath definition e.g. ionScan/layout/channelList/channel
	 * @return a valid xml node or null
	 */
	public XmlNode getXPathNode(String path) {

		XmlNode result;
		List listNames;
		int size;

		result = null;
		listNames = StringUtil.split(path, '/');
		size = listNames.size();
		for (int i = 0; i < size; i++) {
			String name;

			name = (String) listNames.get(i);
			// result is null only for the first segment, since a null result after a step ends the
			// loop. Each step takes only the first child with that name, with no backtracking: if
			// the first "a" has no "b", "a/b" returns null even when a later "a" has one.
			if (result == null) {
				result = getFirstXmlNode(name);
			} else {
				result = result.getFirstXmlNode(name);
			}
			if (result == null) {
				break;
			}
		}
		return result;

	}

	/**
	 * This method returns the string value for this xml node for the specified
	 * xpath
	 *
	 * @param path
	 *            the xpath definition e.g.
	 *            protocol/assay/calibration/lowCutoff
	 * @return a valid string value or null
	 */
	public String getXPathValue(String path) {

		String result;
		XmlNode xmlNode;

		result = null;
		xmlNode = getXPathNode(path);
		if (xmlNode != null) {
			result = xmlNode.getValue();
		}
		return result;

	}

	/**
	 * This method returns the string value for this xml node for the specified
	 * xpath or returns the default string if one is not defined
	 *
	 * @param path
	 *            the xpath definition e.g.
	 *            protocol/assay/calibration/lowCutoff
	 * @param defaultValue
	 *            the default value if one is not defined
	 * @return a string value or the default value
	 */
	public String getXPathValue(String path, String defaultValue) {

		String result, strValue;

		result = defaultValue;
		strValue = getXPathValue(path);
		if (strValue != null) {
			result = strValue;
		}
		return result;

	}

	/**
	 * Determines the existence of an attribute
	 *
	 * @param name
	 *            name of the attribute
	 * @return true if a value exist for the attribute
	 */
	@Override
	public boolean hasAttribute(String name) {

		// This is true for a key mapped to null as well.
		return m_attributes.containsKey(name);

	}

	/**
	 * Determines the existence of any children
	 *
	 * @return true if there is at least one child
	 */
	@Override
	public boolean hasChildNodes() {

		return m_list.size() != 0;

	}

	/**
	 * Adds an XmlNode at the position specified
	 *
	 * @param pos
	 *            position where to add the node
	 * @param xmlNode
	 *            node to insert
	 */
	public void insertXmlNode(int pos, XmlNode xmlNode) {
		if (xmlNode == null) {
			throw new IllegalArgumentException("null");
		}
		// pos must lie between 0 and the current child count.
		m_list.add(pos, xmlNode);
	}

	/**
	 * This method checks the string value for this xml node for the specified
	 * xpath and attempts to convert the result to a boolean value.
	 *
	 * @param path
	 *            the xpath definition
	 * @param defaultValue
	 *            the default value when the value does not exist
	 * @return a boolean true or false
	 */
	public boolean isXPathTrue(String path, boolean defaultValue) {

		boolean result;
		String strValue;

		strValue = getXPathValue(path);
		if (strValue == null) {
			result = defaultValue;
		} else {
			// Only "true", ignoring case, is true. Any other present value gives false.
			result = Boolean.valueOf(strValue).booleanValue();
		}
		return result;

	}

	/**
	 * Removes all attributes from this node
	 */
	public void removeAllAttributes() {

		m_attributes.clear();

	}

	/**
	 * Removes all child XmlNode from this node and resets the value.
	 */
	public void removeAllXmlNode() {

		// The name and attributes are kept.
		m_value = null;
		m_list.clear();

	}

	/**
	 * Removes an attribute from the list of attributes
	 *
	 * @param name
	 *            name of the attribute to removed
	 */
	@Override
	public void removeAttribute(String name) {

		m_attributes.remove(name);

	}

	/**
	 * Removes the XML node specified from the list of children
	 *
	 * @param xmlNode
	 *            the node to be removed
	 */
	public void removeXmlNode(XmlNode xmlNode) {

		// Only the first child equal to xmlNode is removed.
		m_list.remove(xmlNode);

	}

	/**
	 * Replace this node with the node specified in xmlNode.
	 *
	 * @param xmlNode
	 *            the node to replace from
	 */
	public void replaceXmlNode(XmlNode xmlNode) {

		setName(xmlNode.getName());

		// The attributes are copied into a new map, but the values are shared and the date formats
		// of this node are kept.
		m_attributes = new LinkedHashMap<String, Object>(
				xmlNode.getAttributes());

		setValue(xmlNode.getValue());

		// The children of xmlNode take the place of the existing children, and they are shared
		// rather than cloned.
		m_list.clear();
		for (int i = 0; i < xmlNode.getChildNodeCount(); i++) {
			XmlNode node;

			node = xmlNode.getChildNode(i);
			appendXmlNode(node);
		}
	}

	/**
	 * Resets the values of this node
	 */
	public void reset() {

		m_name = null;
		m_attributes.clear();
		m_value = null;
		m_list.clear();

	}

	/**
	 * Sets the attribute value
	 *
	 * @param name
	 *            name of the attribute
	 * @param value
	 *            the value
	 */
	public void setAttribute(String name, boolean value) {

		m_attributes.put(name, Boolean.toString(value));

	}

	/**
	 * Sets the attribute value
	 *
	 * @param name
	 *            name of the attribute
	 * @param value
	 *            the value
	 * @param formatValue
	 *            an object that formats the date value
	 */
	public void setAttribute(String name, Date value, XmlFormatValue formatValue) {

		m_attributes.put(name, value);
		// A null formatValue leaves any format registered earlier for this name in place.
		if (formatValue != null) {
			m_attributesFormat.put(name, formatValue);
		}

	}

	/**
	 * Sets the attribute value
	 *
	 * @param name
	 *            name of the attribute
	 * @param value
	 *            the value
	 */
	public void setAttribute(String name, int value) {

		m_attributes.put(name, Integer.valueOf(value));

	}

	/**
	 * Sets the attribute value
	 *
	 * @param name
	 *            name of the attribute
	 * @param value
	 *            the value
	 */
	@Override
	public void setAttribute(String name, Object value) {

		m_attributes.put(name, value);

	}

	/**
	 * Sets the element name of current XML node
	 *
	 * @param name
	 *            element name
	 */
	public void setName(String name) {

		m_name = name;
	}

	/**
	 * Sets the XML node value
	 *
	 * @param value
	 *            the value
	 */
	@Override
	public void setValue(String value) {

		m_value = value;

	}

	/**
	 * This method sorts the list of child element nodes with the use of a
	 * comparator
	 *
	 * @param comparator
	 *            comparator class
	 */
	public void sort(Comparator comparator) {

		Collections.sort(m_list, comparator);

	}

	/**
	 * Sorts the attribute list using a specified comparator.
	 *
	 * @param comparator
	 *            algorithm to use to sort attributes.
	 *
	 */
	public void sortAttributes(Comparator comparator) {

		List<String> attributeNames;
		Map<String, Object> newAttributes;

		// The rebuilt LinkedHashMap's insertion order is the order toString writes the attributes
		// in. The comparator receives the attribute names.
		attributeNames = new ArrayList<String>(m_attributes.keySet());

		Collections.sort(attributeNames, comparator);

		newAttributes = new LinkedHashMap<String, Object>();
		for (int i = 0; i < attributeNames.size(); i++) {
			String name;
			Object value;

			name = attributeNames.get(i);
			value = m_attributes.get(name);
			newAttributes.put(name, value);
		}

		// The map is replaced, so a map obtained earlier from getAttributes no longer reflects
		// this node.
		m_attributes = newAttributes;

	}

	/**
	 * Sorts the attribute lists of this node and of all its descendants using
	 * a specified comparator.
	 *
	 * @param comparator
	 *            algorithm to use to sort attributes.
	 *
	 */
	@Override
	public void sortAllAttributes(Comparator comparator) {

		sortAttributes(comparator);
		for (XmlNode element : m_list) {
			element.sortAllAttributes(comparator);
		}

	}

	/**
	 * Returns the pretty-printed xml of this node
	 */
	@Override
	public String toString() {
		return toString(true);
	}

	/**
	 * Returns the data of this object as a xml document
	 *
	 * @param prettyPrint
	 *            enables or disables pretty print - default is true
	 * @return a string containing the data for this object
	 */
	public String toString(boolean prettyPrint) {

		return toString(prettyPrint, 0);

	}

	/**
	 * Returns the data of this object as a xml document
	 *
	 * @param indent
	 *            indentation level
	 * @param prettyPrint
	 *            enables or disables pretty print - default is true
	 * @return a string containing the data for this object
	 */
	@Override
	public String toString(boolean prettyPrint, int indent) {

		StringBuffer result;

		result = new StringBuffer();
		// A nameless node, or one named "", writes no tag of its own, only its value and its
		// children, and those children keep its indent level.
		boolean named = m_name != null && m_name.length() != 0;
		if (named) {
			if (prettyPrint) {
				for (int i = 0; i < indent; i++) {
					result.append('\t');
				}
			}
			result.append('<');
			result.append(m_name);
			result.append(getAttributesToString());
		}
		if (m_value == null && m_list.size() == 0) {
			if (named) {
				result.append("/>");
				// Line breaks follow only nested elements (indent > 0), so the outermost element
				// ends without one.
				if (prettyPrint && indent > 0) {
					result.append("\r\n");
				}
			}
		} else {
			if (named) {
				result.append('>');
			}
			if (m_value != null) {
				result.append(XmlUtil.encode(m_value, false));
			}
			// A text-only element stays on one line, for example "\t<a>x</a>\r\n" at indent 1.
			// Text mixed with children is written right after the opening tag.
			if (named && prettyPrint && m_list.size() != 0) {
				result.append("\r\n");
			}

			int tmpIndent;

			tmpIndent = named ? indent + 1 : indent;
			for (XmlNode element : m_list) {
				result.append(element.toString(prettyPrint, tmpIndent));
			}
			if (named) {
				// The closing tag is indented only when the element has children, matching its
				// opening line.
				if (prettyPrint && m_list.size() != 0) {
					for (int i = 0; i < indent; i++) {
						result.append('\t');
					}
				}
				result.append("</");
				result.append(m_name);
				result.append('>');
				if (prettyPrint && indent > 0) {
					result.append("\r\n");
				}
			}
		}
		return result.toString();

	}

	/**
	 * Moves an XmlNode to a new position
	 *
	 * @param pos
	 *            position of the node
	 * @param xmlNode
	 *            node to move
	 */
	public void moveXmlNode(int pos, XmlNode xmlNode) {
		m_list.add(pos, xmlNode);
		// The node is inserted before the old copy is removed, and index pos is skipped so that
		// the copy just inserted is kept. If the old copy sat before pos, the removal shifts the
		// new one down by one. For example, with [A,B,C], moveXmlNode(3, A) gives [A,B,C,A] and
		// then [B,C,A], so A ends at index 2. A node not already in the list is simply inserted.
		for (int i = 0; i < m_list.size(); i++) {
			if (i == pos)
				continue;
			if (xmlNode.equals(m_list.get(i))) {
				m_list.remove(i);
				break;
			}
		}
	}

	/**
	 * Returns the first occurrence of an XmlNode by attribute and
	 * attribute value
	 *
	 * @param attrName
	 *            attribute key
	 * @param attrValue
	 *            attribute value
	 * @return a XmlNode or null if not found
	 */
	@Override
	public XmlNode getFirstXmlNodeByAttributeDescent(String attrName,
			String attrValue) {
		XmlNode result = null;
		result = this.getFirstXmlNodeByAttribute(attrName, attrValue);
		// Matches among the direct children, including those inside nameless children, win over
		// any match deeper in the tree. Child subtrees are then tried in list order.
		for (int i = 0, childCount = this.getChildNodeCount(); result == null
				&& i < childCount; i++) {
			XmlNode n = this.getChildNode(i);
			result = n.getFirstXmlNodeByAttributeDescent(attrName, attrValue);
		}
		return result;
	}

	/**
	 * Returns the first XmlNode with the specified name among the children
	 * of this node, or else among the children of each child
	 *
	 * @param name
	 *            element name
	 * @return a XmlNode or null if not found
	 */
	public XmlNode getFirstXmlNodeByNameDescent(String name) {
		XmlNode result = null;
		result = this.getFirstXmlNode(name);
		// Only two levels are searched: the children, then each child's children, with nameless
		// nodes passed through. Deeper matches are not found.
		for (int i = 0, childCount = this.getChildNodeCount(); result == null
				&& i < childCount; i++) {
			XmlNode n = this.getChildNode(i);
			result = n.getFirstXmlNode(name);
		}
		return result;
	}

	/**
	 * Returns the MD5 checksum of the pretty-printed xml, or null on failure
	 */
	public String getMD5() {
		String result = null;
		try {
			// The hash covers the pretty-printed text, so attribute order, tabs and CRLF line
			// breaks all change the checksum.
			result = Checksum.getMD5(toString());
		} catch (NoSuchAlgorithmException e) {
			DfLogger.error(this, "", null, e);
		} catch (IOException e) {
			DfLogger.error(this, "", null, e);
		}
		return result;
	}

	/**
	 *
	 * @see com.emc.common.java.xml.XmlNode#getAllXmlNodesByNameDescent(java.lang.String)
	 */
	@Override
	public List<XmlNode> getAllXmlNodesByNameDescent(String name) {
		// getChildNodesByName returns a new list, so adding deeper matches to it leaves m_list
		// untouched. Direct matches come first, then the matches under each child in order.
		List<XmlNode> result = this.getChildNodesByName(name);
		for (int i = 0, childCount = this.getChildNodeCount(); i < childCount; i++) {
			XmlNode n = this.getChildNode(i);
			result.addAll(n.getAllXmlNodesByNameDescent(name));
		}
		return result;
	}

	/**
	 * Returns List<XmlNode> of occurrence of an XmlNode by attribute and
	 * attribute value
	 *
	 * @param attrName
	 *            attribute key
	 * @param attrValue
	 *            attribute value
	 * @return List<XmlNode> or XmlNode without null
	 */
	@Override
	public List<XmlNode> getAllXmlNodesByAttributeDescent(String attrName,
			String attrValue) {

		List<XmlNode> result;
		Iterator<XmlNode> iterator;

		result = new ArrayList<XmlNode>();
		if (attrValue != null && attrName != null) {
			for (iterator = m_list.iterator(); iterator.hasNext();) {
				XmlNode xmlChildNode;

				xmlChildNode = iterator.next();
				if (xmlChildNode != null && xmlChildNode.hasChildNodes()) {
					List<XmlNode> matches = xmlChildNode
							.getAllXmlNodesByAttributeDescent(attrName,
									attrValue);
					result.addAll(matches);
				}
				// Matches found under a child are added before the child itself, so the result
				// lists descendants first.
				String tmpAttrValue = xmlChildNode
						.getStringAttribute(attrName);
				if (attrValue.equals(tmpAttrValue)) {
					result.add(xmlChildNode);
				}
			}
		}

		return result;
	}

	/**
	 * Returns List<XmlNode> of occurrence of an XmlNode by Node Name,
	 * attribute name and attribute value
	 *
	 * @param nodeName
	 *            node name
	 * @param attrName
	 *            attribute key
	 * @param attrValue
	 *            attribute value
	 * @return List<XmlNode> or XmlNode without null
	 */
	public List<XmlNode> getChildXmlNodesByAttributeDescent(String nodeName,
			String attrName, String attrValue) {

		List<XmlNode> result = new ArrayList<XmlNode>();
		if (attrValue != null && attrName != null) {
			for (Iterator<XmlNode> iterator = m_list.iterator(); iterator
					.hasNext();) {
				XmlNode xmlChildNode = iterator.next();
				if (xmlChildNode.getName() != null && xmlChildNode.getName().equalsIgnoreCase(nodeName)) {
					// String.valueOf turns a missing attribute into "null", so an attrValue of
					// "null" matches children that lack the attribute. Both names and values are
					// compared ignoring case, and only direct children are checked.
					String value = String.valueOf(xmlChildNode
							.getAttribute(attrName));
					if (value.equalsIgnoreCase(attrValue)) {
						result.add(xmlChildNode);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns List<XmlNode> of occurrence of an all XmlNode by attribute
	 *
	 * @param attrName
	 *            attribute key only
	 * @return List<XmlNode> or XmlNode without null
	 */
	@Override
	public List<XmlNode> getAllXmlNodesByAttributeDescent(String attrName) {

		List<XmlNode> result;
		Iterator<XmlNode> iterator;

		result = new ArrayList<XmlNode>();
		if (attrName != null) {
			for (iterator = m_list.iterator(); iterator.hasNext();) {
				XmlNode xmlChildNode;

				xmlChildNode = iterator.next();
				if (xmlChildNode != null && xmlChildNode.hasChildNodes()) {
					List<XmlNode> matches = xmlChildNode
							.getAllXmlNodesByAttributeDescent(attrName);
					result.addAll(matches);
				}
				if (xmlChildNode != null) {
					String tmpAttrValue = xmlChildNode
							.getStringAttribute(attrName);
					// Only attributes whose value is non-null are counted. A key mapped to null is
					// skipped here, although hasAttribute reports it.
					if (tmpAttrValue != null) {
						result.add(xmlChildNode);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Removes the attribute from all descendants of the children of this node
	 *
	 * @param attrName
	 *            attribute key only
	 */
	public void removeAttributeByNameDescent(String attrName) {

		Iterator<XmlNode> iterator;

		// Only descendants of each child are reached, through that child's
		// getAllXmlNodesByAttributeDescent. The direct children of this node, and childless
		// children, keep the attribute.
		for (iterator = m_list.iterator(); iterator.hasNext();) {
			XmlNode xmlChildNode;

			xmlChildNode = iterator.next();
			if (xmlChildNode != null && xmlChildNode.hasChildNodes()) {
				List<XmlNode> matches = xmlChildNode
						.getAllXmlNodesByAttributeDescent(attrName);
				Iterator<XmlNode> iterator2 = matches.iterator();
				for (; iterator2.hasNext();) {
					XmlNode xmlChildNode1 = iterator2.next();
					if (xmlChildNode1 != null) {
						xmlChildNode1.removeAttribute(attrName);
					}
				}
			}
		}

	}

	/**
	 * Encrypts the attribute on all descendants of the children of this node
	 *
	 * @param attrName
	 *            attribute key only
	 * @param isUrlEncode
	 *            whether the encrypted value is also URL encoded
	 */
	public void encryptAttributeByNameDescent(String attrName,
			boolean isUrlEncode) {
		DfLogger.info(this, "encryptAttributeByNameDescent - start", null, null);

		Iterator<XmlNode> iterator;

		DfLogger.info(this, "attrName=" + attrName, null, null);
		DfLogger.info(this, "isUrlEncode=" + isUrlEncode, null, null);
		// The scope is the same as in removeAttributeByNameDescent: direct children of this node
		// are not encrypted. Each call encrypts the current value again, so calling twice encrypts
		// twice.
		for (iterator = m_list.iterator(); iterator.hasNext();) {
			XmlNode xmlChildNode;

			xmlChildNode = iterator.next();
			if (xmlChildNode != null && xmlChildNode.hasChildNodes()) {
				List<XmlNode> matches = xmlChildNode
						.getAllXmlNodesByAttributeDescent(attrName);
				Iterator<XmlNode> iterator2 = matches.iterator();
				for (; iterator2.hasNext();) {
					XmlNode xmlChildNode1 = iterator2.next();

					if (xmlChildNode1 != null) {
						String attrValue = xmlChildNode1
								.getStringAttribute(attrName);
						// the plain value is sensitive, so only its presence is logged
						DfLogger.info(this, "attrValue="
								+ (attrValue == null ? "null" : "***"), null,
								null);
						if (attrValue != null) {
							String encryptedValue = D2CryptoUtil
									.encryptSignTransientValue(attrValue);
							if (isUrlEncode) {
								try {
									DfLogger.info(this,
											"URLEncoder.encode start", null,
											null);
									// UTF-8 is a charset every Java platform must support, so this
									// encoding does not fail for lack of the charset.
									encryptedValue = URLEncoder.encode(
											encryptedValue, "UTF-8");
									DfLogger.info(this,
											"URLEncoder.encode end", null, null);
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}
							// The encrypted text replaces the original attribute, always stored as
							// a String.
							xmlChildNode1.setAttribute(attrName, encryptedValue);
							DfLogger.info(this, "setAttribute done", null, null);
						}
					}
				}
			}
		}

		DfLogger.info(this, "encryptAttributeByNameDescent - end", null, null);
	}

	/**
	 * Finds the first node whose attribute attrName equals attrValue and
	 * returns its attribute attrNameForVal. If that attribute is missing, the
	 * "value" attributes of its "repeating" children are joined with
	 * SEPARATOR_VALUE. Returns an empty string if no node is found.
	 */
	public String getFirstAttrValueForAttrValuePair(String attrName,
			String attrValue, String attrNameForVal) {
		XmlNode firstNode = this.getFirstXmlNodeByAttribute(attrName, attrValue);
		// An empty string means either that no node matched or that the node had neither the
		// attribute nor any "repeating" children.
		String result = "";
		if (firstNode != null) {
			if (firstNode.hasAttribute(attrNameForVal)) {
				// The attribute is used whenever its key is present, so a key mapped to null gives
				// "null".
				result = String.valueOf(firstNode.getAttribute(attrNameForVal));
			} else {
				List<XmlNode> repeating = firstNode.getChildNodesByName("repeating");
				StringBuilder sb = new StringBuilder();
				for (XmlNode repeat : repeating) {
					// A "repeating" child without a "value" attribute contributes the text "null".
					String val = String.valueOf(repeat.getAttribute("value"));
					if (sb.length() != 0) {
						sb.append(SEPARATOR_VALUE);
					}
					sb.append(val);
				}
				result = sb.toString();
			}
		}
		return result;
	}

	public String getFirstValueForXmlImport(String attrName) {
		return getFirstAttrValueForAttrValuePair("name",
				attrName, "value");
	}

	/**
	 * Converts each "0"/"1" value to "false"/"true" and each blank value to
	 * the default; other values are dropped.
	 */
	public String getFirstValueForXmlImport(String attrName, boolean defaultVal) {
		String val = getFirstAttrValueForAttrValuePair("name",
				attrName, "value");
		StringBuilder result = new StringBuilder();
		// SEPARATOR_VALUE holds no regex metacharacter, so split treats it literally. split drops
		// trailing empty parts, and a missing node gives "", which splits into one empty part and
		// so yields the default. For example, "1¬¬0" gives "true¬<default>¬false".
		String[] splitVals = val.split(SEPARATOR_VALUE);
		for (String splitVal : splitVals) {
			if (result.length() != 0) {
				result.append(SEPARATOR_VALUE);
			}
			// Only exact "0" and "1" are converted, without trimming. Any other part adds nothing,
			// but its separator is still written, so "1¬x" gives "true¬".
			if (splitVal.trim().equalsIgnoreCase("")) {
				result.append(defaultVal);
			} else if (splitVal.equals("0")) {
				result.append("false");
			} else if (splitVal.equals("1")) {
				result.append("true");
			}
		}
		return result.toString();
	}

	public boolean getFirstValueForXmlImportBoolean(String attrName, boolean defaultVal) {
		String valStr = getFirstValueForXmlImport(attrName, defaultVal);
		// parseBoolean is true only when the whole string is "true", ignoring case. A multi-value
		// result such as "true¬false" therefore gives false.
		return Boolean.parseBoolean(valStr);
	}

	/**
	 * This separator both joins the values of "repeating" children and splits them again, so a
	 * value that contains it is read back as several values.
	 */
	public static final String SEPARATOR_VALUE = "\u00AC";
}
