/*
 * Builds "option" nodes whose text value is the display label and whose attributes hold the title,
 * value, selected flag, class, position and xml:space setting, and can be built from the
 * short-named XmlOptionEx form. Each constructor passes the label, or the key when no label is
 * given, to the superclass as node text, copies it into the title attribute, and stores the key in
 * the value attribute. setLabel writes the node text while setTitle writes the title attribute, so
 * keeping the two in step takes both calls, as the conversion constructor makes them.
 * xml:space="preserve" asks XML processors to keep whitespace in the label.
 */
package com.emc.common.java.xml;

import java.util.Iterator;
import java.util.Map;

/**
 * <p/>
 * The XmlOption class provides convenience and custom methods that apply to XML nodes representing
 * options.
 */
public final class XmlOption extends XmlNodeImpl
{
    public static final String  XML_NODE_OPTION = "option";
    public static final String  XML_NODE_ATTR_VALUE = "value";
    public static final String  XML_NODE_ATTR_TITLE = "title";
    public static final String  XML_NODE_ATTR_SELECTED = "selected";
    public static final String  XML_NODE_ATTR_CLASS = "class";
    public static final String  XML_NODE_ATTR_POSITION = "position";
    //---------------------------------------------------------------------------------------------
    //
    // Available values for the class attribute.
    public static final String  ERROR = "Error";
    public static final String  DEPRECATED = "Deprecated";
    //---------------------------------------------------------------------------------------------
    //
    public static final String  XML_NODE_ATTR_SPACE = "xml:space";
    public static final String  XML_NODE_ATTR_SPACE_PRESERVE = "preserve";
    //
    // Label = Default attribute is "title" attribute.
    // tag   = Default tag is "value" attribute.
    //---------------------------------------------------------------------------------------------
    //
    public XmlOption(int inKey)
    {
        // This is the only constructor that sets no xml:space attribute.
        super(XML_NODE_OPTION, inKey);
        setAttribute(XML_NODE_ATTR_TITLE, inKey);
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOption(String inKey)
    {
        // The key doubles as label, so text, title and value all hold inKey.
        super(XML_NODE_OPTION, inKey);
        setAttribute(XML_NODE_ATTR_TITLE, inKey);
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
        setAttribute(XML_NODE_ATTR_SPACE, XML_NODE_ATTR_SPACE_PRESERVE);
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOption(int inKey, String inLabel)
    {
        // The label becomes node text and title, and the key goes to value; (3, "Red") gives text
        // "Red", title "Red", value 3.
        super(XML_NODE_OPTION, inLabel);
        setAttribute(XML_NODE_ATTR_TITLE, inLabel);
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
        setAttribute(XML_NODE_ATTR_SPACE, XML_NODE_ATTR_SPACE_PRESERVE);
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOption(String inKey, String inLabel)
    {
        super(XML_NODE_OPTION, inLabel);
        setAttribute(XML_NODE_ATTR_TITLE, inLabel);
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
        setAttribute(XML_NODE_ATTR_SPACE, XML_NODE_ATTR_SPACE_PRESERVE);
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOption(int inKey, String inLabel, boolean bSelected)
    {
        super(XML_NODE_OPTION, inLabel);
        setAttribute(XML_NODE_ATTR_TITLE, inLabel);
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
        setAttribute(XML_NODE_ATTR_SPACE, XML_NODE_ATTR_SPACE_PRESERVE);
        if (bSelected)
        {
            // selected is written only when true; isSelected reads a missing attribute as false.
            setAttribute(XML_NODE_ATTR_SELECTED, true);
        }
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOption(String inKey, String inLabel, boolean bSelected)
    {
        super(XML_NODE_OPTION, inLabel);
        setAttribute(XML_NODE_ATTR_TITLE, inLabel);
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
        setAttribute(XML_NODE_ATTR_SPACE, XML_NODE_ATTR_SPACE_PRESERVE);
        if (bSelected)
        {
            setAttribute(XML_NODE_ATTR_SELECTED, true);
        }
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOption(XmlOptionEx inOptionEx)
    {
        // The node starts with no text; the loop below sets it only if the source has a label
        // attribute.
        super(XML_NODE_OPTION);

        String      attrName;
        Object      attrValue;
        Map.Entry   e;

        Iterator      iterator;
        // Each known short name is mapped to its long name; attributes with any other name are not
        // copied.
        for (iterator = inOptionEx.getAttributes().entrySet().iterator(); iterator.hasNext();)
        {
            e         = (Map.Entry) iterator.next();
            attrName  = (String)  e.getKey();
            attrValue = e.getValue();
            if (attrName.equals(XmlOptionEx.XML_NODE_ATTR_VALUE))
            {
                setAttribute(XML_NODE_ATTR_VALUE, attrValue);
            }
            else
            if (attrName.equals(XmlOptionEx.XML_NODE_ATTR_CLASS))
            {
                setAttribute(XML_NODE_ATTR_CLASS, attrValue);
            }
            else
            if (attrName.equals(XmlOptionEx.XML_NODE_ATTR_SELECTED))
            {
                // Anything not equal to the string "true" yields false, and selected is written
                // whenever the source carried the attribute.
                setSelected(attrValue.equals("true"));
            }
            else
            if (attrName.equals(XmlOptionEx.XML_NODE_ATTR_POSITION))
            {
                setAttribute(XML_NODE_ATTR_POSITION, attrValue);
            }
            else
            if (attrName.equals(XmlOptionEx.XML_NODE_ATTR_LABEL))
            {
                setLabel((String) attrValue);
                // The label goes into both node text and title, matching what the labelled
                // constructors produce.
                setTitle((String) attrValue);
            }
        }

        // With no "l" in the source, text and title fall back to the value attribute; v="42" alone
        // gives text "42" and title "42". This pairs with XmlOptionEx leaving out "l" when it
        // equals the key.
        if (getValue() == null)
        {
            setLabel(getStringAttribute(XML_NODE_ATTR_VALUE));
            setTitle(getStringAttribute(XML_NODE_ATTR_VALUE));
        }
    }
    //---------------------------------------------------------------------------------------------
    //
    public void  setLabel(String inLabel)
    {
        // The label is the node's text value, not an attribute.
        setValue(inLabel);
    }
    //---------------------------------------------------------------------------------------------
    //
    public void  setTitle(String inTitle)
    {
        setAttribute(XML_NODE_ATTR_TITLE, inTitle);
    }
    //---------------------------------------------------------------------------------------------
    //
    public void  setError()
    {
        setAttribute(XML_NODE_ATTR_CLASS, ERROR);
        // Unlike setDeprecated, marking an error also sets xml:space="preserve".
        setAttribute(XML_NODE_ATTR_SPACE, XML_NODE_ATTR_SPACE_PRESERVE);
    }
    //---------------------------------------------------------------------------------------------
    //
    public void  setPosition(int inPosition)
    {
        setAttribute(XML_NODE_ATTR_POSITION, inPosition);
    }
    //---------------------------------------------------------------------------------------------
    //
    public void  setDeprecated()
    {
        setAttribute(XML_NODE_ATTR_CLASS, DEPRECATED);
    }
    //---------------------------------------------------------------------------------------------
    //
    public boolean  isSelected()
    {
        // A missing attribute counts as not selected.
        return getBooleanAttribute(XML_NODE_ATTR_SELECTED, false);
    }
    //---------------------------------------------------------------------------------------------
    //
    public void  setSelected(boolean bSelected)
    {
        // Unlike the constructors, this writes false explicitly instead of leaving the attribute
        // out.
        setAttribute(XML_NODE_ATTR_SELECTED, bSelected);
    }
}
