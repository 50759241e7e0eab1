package com.emc.common.java.xml;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface XmlNode extends Serializable, XmlContants
{
	/**
	 * Creates a new node with the name <name></name>
	 * the new node is atachted to "this"
	 * @param name
	 * @return XmlNode
	 */
	public XmlNode appendChildNode(String name);

	/**
	 * Creates a new node with the name and the value
	 * the new node is atachted to "this"
	 * @param name
	 * @param value
	 * @return XmlNode
	 */
	public XmlNode appendChildNode(String name, boolean value);

	/**
	 * Creates a new node with the name and the value
	 * the new node is atachted to "this"
	 * @param name
	 * @param value
	 * @return XmlNode
	 */
	public XmlNode appendChildNode(String name, int value);

	/**
	 * Creates a new node with the name <name>value</name>
	 * the new node is atachted to "this"
	 * @param name
	 * @param value
	 * @return XmlNode
	 */
	public XmlNode appendChildNode(String name, String value);

	/**
	 * Appends the childNodes of xmlNode.
	 * @param xmlNode
	 */
	public void appendAllChildNode(XmlNode xmlNode);

	/**
	 * Appends xmlNode.
	 * @param xmlNode
	 */
	public void appendXmlNode(XmlNode xmlNode);

	
	/**
	 * Cleans the XmlNode tree
	 *
	 */
	public void clean();
	/**
	 * Searches for an XmlNode using a attribute name and value
	 * and returns the position where a match was found.
	 * @param attrName
	 * @param attrValue
	 * @return
	 */
	public int findXmlNodeByAttribute(String attrName, String attrValue);

	/**
	 * Returns an attribute for a given name
	 * @param name
	 * @return Object
	 */
	public Object getAttribute(String name);

	/**
	 * Returns the map of attributes.
	 * @return Map
	 */
	public Map<String, Object> getAttributes();

	/**
	 * Returns the attributes as a string.
	 * ie: " attr1="xxx" attr2="yyyy" "
	 * @return The string.
	 */
	public String getAttributesToString();

	/**
	 * Returns an attribute for a given name as a boolean.
	 * @param name The attribute name
	 * @param defaultValue The default value to return in case the attribute is not found.
	 * @return The boolean value of the attribute, or the provided defaultValue
	 */
	public boolean getBooleanAttribute(String name, boolean defaultValue);

	/**
	 * Get all the ChilNodes of the XmlNode.
	 * @return
	 */
	public List<XmlNode> getChildNodes();

	/**
	 * Returns the number of children nodes for this node
	 */
	public int getChildNodeCount();

	/**
	 * Get a ChilNode of the XmlNode
	 * @param index int
	 * @return XmlNode
	 */
	public XmlNode getChildNode(int index);

	/**
	 * Set a ChilNode of the XmlNode
	 * @param index int
	 * @param xmlNode XmlNode
	 */
	public void setChildNode(int index, XmlNode xmlNode);

	/**
	 * Returns all childs XML node with the proper name.
	 *
	 * @param name
	 * @return
	 */
	public List<XmlNode> getChildNodesByName(String name);

	/**
	 * Clones the XmlNode
	 * @return XmlNode
	 */
	public XmlNode getClone();

	/**
	 * Returns the value of the first child node that has the name specified as parameter.
	 * @param name
	 * @return
	 */
	public String getFirstChildValue(String name);

	/**
	 * Returns the first child node with the given name
	 * @param name
	 * @return XmlNode
	 */
	public XmlNode getFirstXmlNode(String name);

	/**
	 * Get the first position where a specified attribute/value is found.
	 *
	 * @param attrName
	 * @param attrValue
	 * @return
	 */
	public int getFirstPositionByAttribute(String attrName, String attrValue);

	/**
	 * Get the first XmlNode where a specified attribute/value is found, null otherwise.
	 *
	 * @param attributeName
	 * @param attributeValue
	 * @return
	 */
	public XmlNode getFirstXmlNodeByAttribute(String attributeName, String attributeValue);

	/**
	 * Returns the node name.
	 * @return
	 */
	public String getName();

	/**
	 * Returns the attribute as a string.
	 *
	 * @param name
	 * @return
	 */
	public String getStringAttribute(String name);

	/**
	 * Returns the attribute as a string.
	 * If the attribute is not defined, then defaultValue is returned.
	 *
	 * @param name
	 * @param defaultValue
	 * @return
	 */
	public String getStringAttribute(String name, String defaultValue);

	/**
	 * Returns the trimmed attribute
	 * @param name
	 * @return
	 */
	public String getStringAttributeTrim(String name);

	/**
	 * Returns the attribute as an int.
	 * If the attribute is not defined, then defaultValue is returned.
	 *
	 * @param name
	 * @param defaultValue
	 * @return
	 */
	public int getIntAttribute(String name, int defaultValue);

	/**
	 * Returns the node value.
	 * @return
	 */
	public String getValue();

	/**
	 * Returns the node reached by the xpath, or null.
	 *
	 * @param xpath The path to traverse.
	 * @return This node once it is reached, or null.
	 */
	public XmlNode getXPathNode(String xpath);

	/**
	 * Returns the value reached by the xpath, or the defaultValue.
	 *
	 * @param xpath The path to traverse.
	 * @param defaultValue The value to return if the search fails.
	 * @return
	 */
	public String getXPathValue(String xpath, String defaultValue);

	/**
	 * Returns the float value for the xpath of this node, or defaultValue
	 */
	public float getXPathFloatValue(String xpath, float defaultValue);
	
	/**
	 * Returns the int value for the xpath of this node, or defaultValue
	 */
	public int getXPathIntValue(String xpath, int defaultValue);
	
	/**
	 * Returns the value reached by the xpath.
	 *
	 * @param xpath The path to traverse.
	 * @return
	 */
	public String getXPathValue(String xpath);

	/**
	 * Returns <code>true</code> if this node has a named attribute
	 * @param name
	 * @return
	 */
	public boolean hasAttribute(String name);

	/**
	 * Wheter this XML node has child nodes
	 */
	public boolean hasChildNodes();

	/**
	 * Inserts xmlNode at the indicated index
	 * @param index
	 * @param xmlNode
	 */
	public void insertXmlNode(int index, XmlNode xmlNode);

	/**
	 * Returns true if the xpath value is true
	 *
	 * @param xpath
	 * @param defaultValue
	 * @return
	 */
	public boolean isXPathTrue(String xpath, boolean defaultValue);

	/**
	 * Removes all the attributes
	 */
	public void removeAllAttributes();

	/**
	 * Removes all the child nodes
	 */
	public void removeAllXmlNode();

	/**
	 * Removes an attribute
	 *
	 * @param name The name of the attribute to remove.
	 */
	public void removeAttribute(String name);

	/**
	 * Remove the specific xmlNode
	 * @param xmlNode XmlNode
	 */
	public void removeXmlNode(XmlNode xmlNode);

	/**
	 * Replace this XmlNode by "xmlNode"
	 * @param xmlNode
	 */
	public void replaceXmlNode(XmlNode xmlNode);

	/**
	 * Resets this node
	 */
	public void reset();

	/**
	 * Sets a boolean attribute value.
	 *
	 * @param name
	 * @param value
	 */
	public void setAttribute(String name, boolean value);

	/**
	 * Sets a date attribute value using the provided formatter.
	 *
	 * @param name
	 * @param value
	 * @param formatter
	 */
	public void setAttribute(String name, Date value, XmlFormatValue formatter);

	/**
	 * Sets an int attribute value
	 *
	 * @param name
	 * @param value
	 */
	public void setAttribute(String name, int value);

	/**
	 * Sets an attribute to this node.
	 *
	 * @param name
	 * @param value
	 */
	public void setAttribute(String name, Object value);

	/**
	 * @see XmlNode#getName()
	 * @param name
	 */
	public void setName(String name);

	/**
	 * @see XmlNode#getValue()
	 * @param value
	 */
	public void setValue(String value);

	/**
	 * Sorts the child nodes
	 * @param comparator A sorter for the childs of this node
	 */
	public void sort(Comparator comparator);
	
	/**
	 * Sorts the attributes using the comparator
	 * @param comparator A key comparator
	 */
	public void sortAttributes(Comparator comparator);
	
	/**
	 * Sorts all the attributes of the XmlNode regardless of its depth
	 * @param comparator
	 */
	public void sortAllAttributes(Comparator comparator);
	
	/**
	 * To string in pretty format
	 */
	@Override
	public String toString();

	/**
	 * Returns all the data of the node in pretty format
	 */
	public String toString(boolean prettyPrint);
	
	/**
	 * Returns all the data of the node in pretty format
	 */
	public String toString(boolean prettyPrint, int indent);
	
	/**
	 * Moves a given XmlNode to the passed index
	 * 
	 * @param index
	 * @param xmlNode
	 */
	public void moveXmlNode(int index, XmlNode xmlNode);
	
	/**
	 * Returns the first node below this one with the attribute name and value.
	 *
	 * @param attributeName
	 * @param attributeValue
	 * @return
	 */
	public XmlNode getFirstXmlNodeByAttributeDescent(String attributeName, String attributeValue);

	/**
	 * Returns the first node below this one with the given name.
	 *
	 * @param name
	 * @return
	 */
	public XmlNode getFirstXmlNodeByNameDescent(String name);
	
	/**
	 * Returns the list of all the xml nodes with a given name.
	 * 
	 * @param name
	 * @return
	 */
	public List<XmlNode> getAllXmlNodesByNameDescent(String name);
	
	/**
	 * Returns the list of all the xml nodes with a given attribute name and value.
	 * 
	 * @param attrName
	 * @param attrValue
	 * @return
	 */
	public List<XmlNode> getAllXmlNodesByAttributeDescent(String attrName, String attrValue);
	
	/**
	 * Returns the list of all the xml nodes with a given attribute name.
	 * 
	 * @param attrName
	 * @return
	 */
	public List<XmlNode> getAllXmlNodesByAttributeDescent(String attrName);
	
	/**
	 * Returns the child nodes with the given name which have the given attribute name and value.
	 * 
	 */
	public List<XmlNode> getChildXmlNodesByAttributeDescent(String nodeName, String attributeName, String attributeValue);
	
	/**
	 * Encrypts the nodes with the given name.
	 *
	 * @param name
	 * @param isUrlEncode
	 */
	public void encryptAttributeByNameDescent(String name, boolean isUrlEncode);
	
	/**
	* Returns the first child text value for the provided child name, ie:
	*
	* <code>
	* <doc>         -> Will return "1" for name "a"
	*   <a>1</a>
	*   <b>23</b>
	* </doc>
	* </code>
	*
	* @param name
	* @return
	*/
   public String getFirstValueForXmlImport(String name);
   
   /**
	* Returns the first child text value for the provided child name, ie:
	*
	* <code>
	* <doc>         -> Will return "1" for name "a"
	*   <a>1</a>
	*   <b>23</b>
	* </doc>
	* </code>
	*
	* @param name
	* @param defaultValue
	* @return
	*/
   public String getFirstValueForXmlImport(String name, boolean defaultValue);
   
   
   /**
    * Returns the boolean value of the first child node which name matches the name parameter.
    * 
    * @param name
    * @param defaultValue The default value.
    * @return
    */
   public boolean getFirstValueForXmlImportBoolean(String name, boolean defaultValue);
}
