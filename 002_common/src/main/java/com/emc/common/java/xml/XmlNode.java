package com.emc.common.java.xml;

import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.crypto.Checksum;
import com.emc.common.java.utils.StringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * A class that represents the xml node of an xml document.
 */
public class XmlNode implements Serializable, XmlContants {

	/**
    * Logger for this class
    */
	private static final Logger LOG = C6Logger.getAPILogger(XmlNode.class.getName());
    
    /**
     * Nodes with a null or empty name act as transparent containers. Lookups look through them,
     * clean() splices their children into the parent, and toString() writes their content without
     * tags.
     */
    private String m_name;
	/**
	 * Insertion order is the order in which attributes are written out, and sortAttributes()
	 * relies on rebuilding this map.
	 */
	private Map<String, Object> m_attributes = new LinkedHashMap<String, Object>();
	/**
	 * Holds a formatter per attribute name for getAttributesToString(). Attributes without an
	 * entry are written with toString().
	 */
	private final Map<String, XmlFormatValue> m_attributesFormat = new HashMap<String, XmlFormatValue>();
	private String m_value;
	private final List<XmlNode> m_list = new ArrayList<XmlNode>();

	/**
	 * Main constructor, just initializes an empty xmlNode.
	 */
	public XmlNode() {
		this(null, null);
	}

	public XmlNode(String name) {
		this(name, null);
	}

	public XmlNode(String name, boolean value) {
		this.m_name = name;
		this.m_value = Boolean.toString(value);
	}

	public XmlNode(String name, int value) {
		this.m_name = name;
		this.m_value = Integer.toString(value);
	}

	public XmlNode(String name, String value) {
		this.m_name = name;
		this.m_value = value;
	}

	/**
	 * Returns the new child so that callers can go on building nested elements under it.
	 */
	public XmlNode appendChildNode(String name) {
		return appendChildNode(name, (String) null);
	}

	public XmlNode appendChildNode(String name, boolean value) {
		return appendChildNode(name, Boolean.toString(value));
	}

	public XmlNode appendChildNode(String name, int value) {
		return appendChildNode(name, Integer.toString(value));
	}

	public XmlNode appendChildNode(String name, String value) {
		XmlNode result = new XmlNode(name, value);
		this.m_list.add(result);
		return result;
	}

	/**
	 * The source keeps its children. The same node instances end up in both lists, so a later
	 * change to one is visible through both parents.
	 */
	public void appendAllChildNode(XmlNode xmlNode) {
		if (xmlNode == null) {
			throw new IllegalArgumentException("null");
		}
		for (int i = 0; i < xmlNode.getChildNodeCount(); i++) {
			this.m_list.add(xmlNode.getChildNode(i));
		}
	}

	public void appendXmlNode(XmlNode xmlNode) {
		if (xmlNode == null) {
			throw new IllegalArgumentException("null");
		}
		this.m_list.add(xmlNode);
	}

	/**
	 * Flattens unnamed nodes bottom-up. Walking backwards keeps the unvisited indices below i
	 * valid while children are removed or spliced in at i.
	 */
	public void clean() {
		for (int i = this.m_list.size() - 1; i >= 0; i--) {
			XmlNode xmlChildNode = this.m_list.get(i);
			// Cleaning the child first means its own unnamed children are already spliced into it
			// before it is spliced here.
			xmlChildNode.clean();
			String tmpName = xmlChildNode.getName();
			if ((tmpName == null) || (tmpName.length() == 0)) {
				if ((xmlChildNode.getValue() == null) && (xmlChildNode.getChildNodeCount() == 0)) {
					this.m_list.remove(i);
				} else {
					// An unnamed child that has a value but no children gets here too and leaves
					// nothing behind, since its child list is empty.
					this.m_list.remove(i);
					this.m_list.addAll(i, xmlChildNode.getChildNodes());
				}
			}
		}
	}

	/**
	 * Only direct children are checked, and attrValue must not be null. Returns the index of the
	 * first match, or -1.
	 */
	public int findXmlNodeByAttribute(String attrName, String attrValue) {
		int result = -1;
		int pos = 0;
		Iterator<XmlNode> iterator = this.m_list.iterator();
		while (iterator.hasNext()) {
			XmlNode xmlChildNode = iterator.next();
			String tmpAttrValue = xmlChildNode.getStringAttribute(attrName);
			if (attrValue.equals(tmpAttrValue)) {
				result = pos;
				break;
			}
			pos++;
		}
		return result;
	}

	public Object getAttribute(String name) {
		return this.m_attributes.get(name);
	}

	/**
	 * This is the live map, so changes made through it change the node.
	 */
	public Map<String, Object> getAttributes() {
		return this.m_attributes;
	}

	/**
	 * Each attribute is written with a leading space, e.g. ` id="7"`, so the result can follow the
	 * tag name directly. A null value gives an empty pair of quotes.
	 */
	public String getAttributesToString() {
		StringBuffer result = new StringBuffer(128);
        Iterator iterator = this.m_attributes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry e = (Map.Entry) iterator.next();
            String attrName = (String) e.getKey();
            Object attrValue = e.getValue();
			result.append(' ');
			result.append(attrName);
			result.append('=');
			result.append('"');
			if (attrValue != null) {
				XmlFormatValue formatValue = this.m_attributesFormat.get(attrName);
				String strValue = null;
				if (formatValue == null) {
					strValue = attrValue.toString();
				} else {
					strValue = formatValue.format(attrValue);
				}
				result.append(XmlUtil.encode(strValue));
			}
			result.append('"');
        }
		return result.toString();
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		boolean result = false;
		String value = getStringAttribute(name);
		if (value == null) {
			result = defaultValue;
		} else {
			// Only "true", ignoring case, gives true. Any other present value gives false rather
			// than the default.
			result = Boolean.valueOf(value).booleanValue();
		}
		return result;
	}

	/**
	 * This is the live list, so removing from it removes children from this node.
	 */
	public List<XmlNode> getChildNodes() {
		return this.m_list;
	}

	public int getChildNodeCount() {
		return this.m_list.size();
	}

	public XmlNode getChildNode(int pos) {
		return this.m_list.get(pos);
	}

	/**
	 * Replace child node.
	 * @param i - the input i
	 * @param newXmlNode - the input new xml node
	 */
	public void setChildNode(int i, XmlNode newXmlNode) {
		getChildNodes().set(i, newXmlNode);
	}

	/**
	 * Helper method that retrieves a list of children nodes with a given name.
	 * @param name The name keyword to test.
	 * @return List that may contain one or more XmlNodes. If nothing is found, a List of size 0 is returned.
	 */
	public List<XmlNode> getChildNodesByName(String name) {
		// Unlike getFirstXmlNode(), this skips unnamed children and does not search into them.
		List<XmlNode> result = new ArrayList<XmlNode>();
		Iterator<XmlNode> iterator = this.m_list.iterator();
		while (iterator.hasNext()) {
			XmlNode xmlChildNode = iterator.next();
			String tmpName = xmlChildNode.getName();
			if ((tmpName != null) && (tmpName.length() != 0)) {
				if (tmpName.equals(name)) {
					result.add(xmlChildNode);
				}
			}
		}
		return result;
	}

	/**
	 * Children are cloned recursively, but attribute values and date formats are shared with this
	 * node, not copied.
	 */
	public XmlNode getClone() {
        XmlNode result = new XmlNode(this.m_name, this.m_value);
        result.m_attributesFormat.putAll(this.m_attributesFormat);
        XmlNode child;
		for (int i = 0; i < this.m_list.size(); i++) {
            child = this.m_list.get(i);
			result.appendXmlNode(child.getClone());
        }
		for (Iterator iterator = this.m_attributes.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry e = (Map.Entry) iterator.next();
			String attrName = (String) e.getKey();
			Object attrValue = e.getValue();
			result.setAttribute(attrName, attrValue);
		}
		return result;
	}

	public String getFirstChildValue(String childName) {
		String result = null;
		XmlNode xmlNode = getFirstXmlNode(childName);
		if (xmlNode != null) {
			result = xmlNode.getValue();
		}
		return result;
	}

	/**
	 * Walks the direct children in order and descends only into unnamed ones. Named children are
	 * matched by name but not searched below.
	 */
	public XmlNode getFirstXmlNode(String name) {
		XmlNode result = null;
		Iterator<XmlNode> iterator = this.m_list.iterator();
		while (iterator.hasNext()) {
			XmlNode xmlChildNode = iterator.next();
			String tmpName = xmlChildNode.getName();
			if ((tmpName == null) || (tmpName.length() == 0)) {
				result = xmlChildNode.getFirstXmlNode(name);
				if (result == null) {
					continue;
				}
			} else if (tmpName.equals(name)) {
				result = xmlChildNode;
			} else {
				continue;
			}
			break;
		}
		return result;
	}

	public int getFirstPositionByAttribute(String attrName, String attrValue) {
		int result = -1;
		int pos = 0;
		Iterator<XmlNode> iterator = this.m_list.iterator();
		while (iterator.hasNext()) {
			XmlNode xmlChildNode = iterator.next();
			String tmpName = xmlChildNode.getName();
			if ((tmpName == null) || (tmpName.length() == 0)) {
				// A match inside an unnamed child gives that child's own index in this list.
				if (xmlChildNode.getFirstPositionByAttribute(attrName, attrValue) != -1) {
					result = pos;
					break;
				}
			} else {
				String tmpAttrValue = xmlChildNode.getStringAttribute(attrName);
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
	 * A null attrValue always yields null. Unnamed children are searched into, while named ones
	 * are checked only by their own attribute.
	 */
	public XmlNode getFirstXmlNodeByAttribute(String attrName, String attrValue) {
		XmlNode result = null;
		if (attrValue != null) {
			Iterator<XmlNode> iterator = this.m_list.iterator();
			while (iterator.hasNext()) {
				XmlNode xmlChildNode = iterator.next();
				String tmpName = xmlChildNode.getName();
				if ((tmpName == null) || (tmpName.length() == 0)) {
					result = xmlChildNode.getFirstXmlNodeByAttribute(attrName, attrValue);
					if (result != null) {
						break;
					}

				} else {
					String tmpAttrValue = xmlChildNode.getStringAttribute(attrName);
					if (attrValue.equals(tmpAttrValue)) {
						result = xmlChildNode;
						break;
					}
				}
			}
		}
		return result;
	}

	public String getName() {
		return this.m_name;
	}

	public String getStringAttribute(String name) {
		return getStringAttribute(name, (String) null);
	}

	public String getStringAttribute(String name, String defaultValue) {
		String result = null;
		Object attribute = this.m_attributes.get(name);
		if (attribute != null) {
			result = attribute.toString();
		} else {
			result = defaultValue;
		}
		return result;
	}

	public int getIntAttribute(String name, int defaultValue) {
		int result = 0;
		Object attribute = this.m_attributes.get(name);
		// An empty attribute counts as absent. Any other non-numeric text throws
		// NumberFormatException.
		if ((attribute != null) && (attribute.toString().length() != 0)) {
			result = Integer.parseInt(attribute.toString());
		} else {
			result = defaultValue;
		}
		return result;
	}

	public String getValue() {
		return this.m_value;
	}

	public float getXPathFloatValue(String path, float defaultValue) {
		float result = 0F;
		String strValue = getXPathValue(path);
		if (strValue != null) {
			try {
				// Only the text before the first space is parsed, e.g. "12.5 kg" gives 12.5. A
				// value starting with a space leaves an empty string, which fails to parse and
				// yields the default.
				int pos = strValue.indexOf(' ');
				if (pos != -1) {
					strValue = strValue.substring(0, pos);
				}
				result = Float.parseFloat(strValue);
			} catch (NumberFormatException e) {
				result = defaultValue;
			}
		} else {
			result = defaultValue;
		}
		return result;
	}

	public int getXPathIntValue(String path, int defaultValue) {
		int result = 0;
		String strValue = getXPathValue(path);
		if (strValue != null) {
			try {
				// Uses the same truncation as the float variant, so "42 items" gives 42. Text that
				// cannot be parsed yields the default.
				int pos = strValue.indexOf(' ');
				if (pos != -1) {
					strValue = strValue.substring(0, pos);
				}
				result = Integer.parseInt(strValue);
			} catch (NumberFormatException e) {
				result = defaultValue;
			}
		} else {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * The path is relative to this node: "a/b" finds the first child named a, then that node's
	 * first child named b. Each step goes through getFirstXmlNode(), so unnamed levels are
	 * transparent and only the first match at each step is followed.
	 */
	public XmlNode getXPathNode(String path) {
		XmlNode result = null;
		List listNames = StringUtil.split(path, '/');
		int size = listNames.size();
		for (int i = 0; i < size; i++) {
			String name = (String) listNames.get(i);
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
	 * Gets the value of the node matching the given slash-separated path.
	 * @param path the input path.
	 * @return String that is null if not found, otherwise the value of the first node that matches the path.
	 */
	public String getXPathValue(String path) {
		String result = null;
		XmlNode xmlNode = getXPathNode(path);
		if (xmlNode != null) {
			result = xmlNode.getValue();
		}
		return result;
	}

	public String getXPathValue(String path, String defaultValue) {
		String result = null;
		String strValue = getXPathValue(path);
		if (strValue != null) {
			result = strValue;
		} else {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * Determines whether a value is set for this attribute.
	 * @param name The name keyword to test.
	 * @return True if the value is set for this attribute. False if not.
	 */
	public boolean hasAttribute(String name) {
		return this.m_attributes.containsKey(name);
	}

	/**
	 * Determines if this node has children.
	 * @return True if this node has children, otherwise False.
	 */
	public boolean hasChildNodes() {
		return this.m_list.size() != 0;
	}

	public void insertXmlNode(int pos, XmlNode xmlNode) {
		if (xmlNode == null) {
			throw new IllegalArgumentException("null");
		}
		this.m_list.add(pos, xmlNode);
	}

	/**
	 * Reads the value at the given path as a boolean.
	 * @param path The path to query.
	 * @param defaultValue The value to return if no value is found at the path.
	 * @return True if the value at the path is "true", the default value if there is no value.
	 */
	public boolean isXPathTrue(String path, boolean defaultValue) {
		boolean result = false;
		String strValue = getXPathValue(path);
		if (strValue != null) {
			// The case of "true" is ignored, and any other present value gives false rather than
			// the default.
			result = Boolean.valueOf(strValue).booleanValue();
		} else {
			result = defaultValue;
		}
		return result;
	}

	public void removeAllAttributes() {
		this.m_attributes.clear();
	}

	/**
	 * Clears the text value as well as the children, while the name and attributes stay.
	 */
	public void removeAllXmlNode() {
		this.m_value = null;
		this.m_list.clear();
	}

	public void removeAttribute(String name) {
		this.m_attributes.remove(name);
	}

	public void removeXmlNode(XmlNode xmlNode) {
		this.m_list.remove(xmlNode);
	}

	/**
	 * Replaces the name, value, attributes and children. The children are shared with the source
	 * rather than copied.
	 */
	public void replaceXmlNode(XmlNode xmlNode) {
		setName(xmlNode.getName());
		// This is a copy, so later changes to the source's attribute map do not reach this node.
		this.m_attributes = new LinkedHashMap<String, Object>(xmlNode.getAttributes());
		setValue(xmlNode.getValue());
		this.m_list.clear();
		for (int i = 0; i < xmlNode.getChildNodeCount(); i++) {
			XmlNode node = xmlNode.getChildNode(i);
			appendXmlNode(node);
		}
	}

	public void reset() {
		this.m_name = null;
		this.m_attributes.clear();
		this.m_value = null;
		this.m_list.clear();
	}

	public void setAttribute(String name, boolean value) {
		this.m_attributes.put(name, Boolean.toString(value));
	}

	public void setAttribute(String name, Date value, XmlFormatValue formatValue) {
		this.m_attributes.put(name, value);
		if (formatValue != null) {
			this.m_attributesFormat.put(name, formatValue);
		}
	}

	public void setAttribute(String name, int value) {
		// Stored as an Integer, so getStringAttribute() returns its decimal text and
		// getIntAttribute() parses that text back.
		this.m_attributes.put(name, new Integer(value));
	}

	public void setAttribute(String name, Object value) {
		this.m_attributes.put(name, value);
	}

	public void setName(String name) {
		this.m_name = name;
	}

	public void setValue(String value) {
		this.m_value = value;
	}

	/**
	 * Sorts all of the Child elements based on the provided Comparator.
	 * @param comparator the comparator
	 */
	public void sort(Comparator comparator) {
		Collections.sort(this.m_list, comparator);
	}

	public void sortAttributes(Comparator comparator) {
        // Rebuilding the map is what changes the output order, because the LinkedHashMap writes
        // attributes in insertion order.
        List<String> attributeNames = new ArrayList<String>(this.m_attributes.keySet());
		Collections.sort(attributeNames, comparator);
		Map<String, Object> newAttributes = new LinkedHashMap<String, Object>();
		for (int i = 0; i < attributeNames.size(); i++) {
			String name = attributeNames.get(i);
			Object value = this.m_attributes.get(name);
			newAttributes.put(name, value);
		}
		this.m_attributes = newAttributes;
	}

	public void sortAllAttributes(Comparator comparator) {
		sortAttributes(comparator);
		for (XmlNode element : this.m_list) {
			(element).sortAllAttributes(comparator);
		}
	}

	/**
	 * Gets the String representation of this object.
	 * @return String that represents this object.
	 */
	@Override
	public String toString() {
		return toString(true);
	}

	public String toString(boolean prettyPrint) {
		return toString(prettyPrint, 0);
	}

	/**
	 * An unnamed node writes no tags and keeps its children at the same indent. A named node with
	 * no value and no children is written self-closing. A line break follows a closing tag only
	 * when indent > 0, so the top-level output has no trailing line break.
	 */
	protected String toString(boolean prettyPrint, int indent) {
		StringBuffer result = new StringBuffer();
		boolean named = (this.m_name != null) && (this.m_name.length() != 0);
		if (named) {
			if (prettyPrint) {
				for (int i = 0; i < indent; i++) {
					result.append('\t');
				}
			}
			result.append('<');
			result.append(this.m_name);
			result.append(getAttributesToString());
		}
		if ((this.m_value == null) && (this.m_list.size() == 0)) {
			if (named) {
				result.append("/>");
				if ((prettyPrint) && (indent > 0)) {
					result.append("\r\n");
				}
			}
		} else {
			if (named) {
				result.append('>');
			}
			if (this.m_value != null) {
				// The value is written straight after the opening tag, before any line break and
				// child elements.
				result.append(XmlUtil.encode(this.m_value, false));
			}
			if ((named) && (prettyPrint) && (this.m_list.size() != 0)) {
				result.append("\r\n");
			}
			int tmpIndent = named ? indent + 1 : indent;
			for (XmlNode element : this.m_list) {
                result.append(element.toString(prettyPrint, tmpIndent));
			}
			if (named) {
				if ((prettyPrint) && (this.m_list.size() != 0)) {
					for (int i = 0; i < indent; i++) {
						result.append('\t');
					}
				}
				result.append("</");
				result.append(this.m_name);
				result.append('>');
				if ((prettyPrint) && (indent > 0)) {
					result.append("\r\n");
				}
			}
		}
		return result.toString();
	}

	/**
	 * Inserts first, then removes the first other occurrence, so a node moved forward lands one
	 * place earlier. Example: [A, B, C] with moveXmlNode(3, A) becomes [A, B, C, A], then [B, C,
	 * A]. A node not already in the list is only inserted.
	 */
	public void moveXmlNode(int pos, XmlNode xmlNode) {
		this.m_list.add(pos, xmlNode);
		for (int i = 0; i < this.m_list.size(); i++) {
			if ((i != pos) && (xmlNode.equals(this.m_list.get(i)))) {
				this.m_list.remove(i);
				break;
			}
		}
	}

	/**
	 * Checks this level first, including through unnamed children. Then each child's subtree is
	 * searched fully, in order, before the next child.
	 */
	public XmlNode getFirstXmlNodeByAttributeDescent(String attrName, String attrValue) {
		XmlNode result = null;
		result = getFirstXmlNodeByAttribute(attrName, attrValue);
		int i = 0;
		int childCount = getChildNodeCount();
		while ((result == null) && (i < childCount)) {
			result = getChildNode(i).getFirstXmlNodeByAttributeDescent(attrName, attrValue);
			i++;
		}
		return result;
	}

	/**
	 * Searches only two levels, this node's children and then each child's own children. Deeper
	 * nodes are not reached.
	 */
	public XmlNode getFirstXmlNodeByNameDescent(String name) {
		XmlNode result = null;
		result = getFirstXmlNode(name);
		int i = 0;
		int childCount = getChildNodeCount();
		while ((result == null) && (i < childCount)) {
			result = getChildNode(i).getFirstXmlNode(name);
			i++;
		}
		return result;
	}

	/**
	 * Get Hash of this node
	 * @return MD5 hash of this node
	 */
	public String getMD5() {
	    // Hashes the pretty-printed toString(), so attribute order and formatting change the
	    // result. Returns null if the checksum fails, and the error is only logged.
	    String result = null;
        try {
            result = Checksum.getMD5(this.toString());
        } catch (NoSuchAlgorithmException e) {
            LOG.error("{}", e);
        } catch (IOException e) {
            LOG.error("{}", e);
        }
        return result;
	}

	/**
	 * Use recursion to search children of node for specific name.
	 * @param name the tag name to look for
	 * @return list of Xml Nodes with specific tag
	 */
	public List<XmlNode> getAllXmlNodesByNameDescent(String name) {
	    // Direct matches come first, then each child's matches in order. Unnamed children are
	    // never matched themselves but are searched into.
	    List<XmlNode> result = getChildNodesByName(name);
	    for (int i = 0; i < this.getChildNodeCount(); i++) {
	       result.addAll(this.getChildNode(i).getAllXmlNodesByNameDescent(name));
	    }

	    return result;
	}

    /**
     * Use recursion to search children of node for specific attributeName and
     * attribute value.
     * @param attrName
     *            name of the attribute.
     * @param attrValue
     *            Value of the attribute.
     * @return list of Xml Nodes with specific attributes
     */
	public List<XmlNode> getAllXmlNodesByAttributeDescent(String attrName, String attrValue) {
		List<XmlNode> result = new ArrayList<XmlNode>();
	    // A null name or value returns an empty list.
	    if ((attrValue != null) && (attrName != null)) {
			Iterator<XmlNode> iterator = this.m_list.iterator();
	        while (iterator.hasNext()) {
                XmlNode xmlChildNode = iterator.next();
				// A child's descendants are added before the child itself.
				if ((xmlChildNode != null) && (xmlChildNode.hasChildNodes())) {
	                result.addAll(xmlChildNode.getAllXmlNodesByAttributeDescent(attrName, attrValue));
	            }
				if (xmlChildNode != null) {
					String tmpAttrValue = xmlChildNode.getStringAttribute(attrName);
					if (attrValue.equals(tmpAttrValue)) {
	                    result.add(xmlChildNode);
	                }
	            }
	        }
	    }
	    return result;
	}

	/**
	 * Use recursion to search children of node for specific attribute.
	 * @param attrName name of the attribute.
	 * @return list of Xml Nodes with specific attributes
	 */
	public List<XmlNode> getAllXmlNodesByAttributeDescent(String attrName) {
		List<XmlNode> result = new ArrayList<XmlNode>();
	    if (attrName != null) {
			Iterator<XmlNode> iterator = this.m_list.iterator();
	        while (iterator.hasNext()) {
                XmlNode xmlChildNode = iterator.next();
				// Uses the same order as the name-and-value variant: descendants before the child.
				// Any non-null attribute value matches.
				if ((xmlChildNode != null) && (xmlChildNode.hasChildNodes())) {
	                result.addAll(xmlChildNode.getAllXmlNodesByAttributeDescent(attrName));
	            }
				if (xmlChildNode != null) {
					String tmpAttrValue = xmlChildNode.getStringAttribute(attrName);
					if (tmpAttrValue != null) {
	                    result.add(xmlChildNode);
	                }
	            }
	        }
	    }
	    return result;
	}
}
