/*
 * Builds compact option nodes named "o" whose data all sits in one-letter attributes (value,
 * label, selected, class, position) rather than in node text, and converts an XmlOption into that
 * form. Constructors taking a string key leave out the label attribute when it equals the key, so
 * readers fall back to "v". Both XmlOption's conversion constructor and XmlOptionExComparator
 * apply that fallback. Class values use the same "Error" and "Deprecated" strings as XmlOption.
 */
package com.emc.common.java.xml;

import java.util.Iterator;
import java.util.Map;

/**
 * The XmlOptionEx class represents an option node using short attribute names,
 * and can be converted to and from an XmlOption.
 */
public final class XmlOptionEx extends XmlNodeImpl
{
    public static final String  XML_NODE_OPTION = "o";
    public static final String  XML_NODE_ATTR_VALUE = "v";
    public static final String  XML_NODE_ATTR_LABEL = "l";
    public static final String  XML_NODE_ATTR_SELECTED = "s";
    public static final String  XML_NODE_ATTR_CLASS = "c";
    public static final String  XML_NODE_ATTR_POSITION = "p";
    //---------------------------------------------------------------------------------------------
    //
    // Available values for the class attribute.
    public static final String  ERROR = "Error";
    public static final String  DEPRECATED = "Deprecated";
    //---------------------------------------------------------------------------------------------
    //
    // Label = Default attribute is "l" attribute.
    // tag   = Default tag is "v" attribute.
    //---------------------------------------------------------------------------------------------
    //
    public XmlOptionEx(int inKey)
    {
        // No node text is set; this type keeps everything in attributes.
        super(XML_NODE_OPTION);
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOptionEx(String inKey)
    {
        super(XML_NODE_OPTION);
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOptionEx(int inKey, String inLabel)
    {
        super(XML_NODE_OPTION);
        // The int constructors always write "l", even when the label spells the same number as the
        // key.
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
        setAttribute(XML_NODE_ATTR_LABEL, inLabel);
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOptionEx(String inKey, String inLabel)
    {
        super(XML_NODE_OPTION);
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
        // inKey must not be null; ("A", "A") gives only v="A", while ("A", "B") gives v="A" and
        // l="B".
        if (! inKey.equals(inLabel))
        {
            setAttribute(XML_NODE_ATTR_LABEL, inLabel);
        }
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOptionEx(int inKey, String inLabel, boolean bSelected)
    {
        super(XML_NODE_OPTION);
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
        setAttribute(XML_NODE_ATTR_LABEL, inLabel);
        if (bSelected)
        {
            setAttribute(XML_NODE_ATTR_SELECTED, true);
        }
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOptionEx(String inKey, String inLabel, boolean bSelected)
    {
        super(XML_NODE_OPTION);
        setAttribute(XML_NODE_ATTR_VALUE, inKey);
        if (! inKey.equals(inLabel))
        {
            setAttribute(XML_NODE_ATTR_LABEL, inLabel);
        }
        if (bSelected)
        {
            setAttribute(XML_NODE_ATTR_SELECTED, true);
        }
    }
    //---------------------------------------------------------------------------------------------
    //
    public XmlOptionEx(XmlOption inOption)
    {
        super(XML_NODE_OPTION);

        String      attrName;
        Object      attrValue;
        Map.Entry   e;

        Iterator      iterator;
        // Known long names map to short ones and xml:space is dropped; any other attribute,
        // including title, is copied under its original long name.
        for (iterator = inOption.getAttributes().entrySet().iterator(); iterator.hasNext();)
        {
            e         = (Map.Entry) iterator.next();
            attrName  = (String)  e.getKey();
            attrValue = e.getValue();
            if (attrName.equals(XmlOption.XML_NODE_ATTR_VALUE))
            {
                setAttribute(XML_NODE_ATTR_VALUE, attrValue);
            }
            else
            if (attrName.equals(XmlOption.XML_NODE_ATTR_CLASS))
            {
                setAttribute(XML_NODE_ATTR_CLASS, attrValue);
            }
            else
            if (attrName.equals(XmlOption.XML_NODE_ATTR_SELECTED))
            {
                // The selected value is copied as stored, unlike the reverse conversion, which
                // tests it against "true".
                setAttribute(XML_NODE_ATTR_SELECTED, attrValue);
            }
            else
            if (attrName.equals(XmlOption.XML_NODE_ATTR_POSITION))
            {
                setAttribute(XML_NODE_ATTR_POSITION, attrValue);
            }
            else
            if ( ! attrName.equals(XmlOption.XML_NODE_ATTR_SPACE))
            {
                setAttribute(attrName, attrValue);
            }
        }

        // The source option must carry a value attribute, since equals is called on it; the node
        // text becomes "l" only when it differs from that value.
        String  label = inOption.getValue();
        if (! getAttribute(XML_NODE_ATTR_VALUE).equals(label))
        {
            setAttribute(XML_NODE_ATTR_LABEL, label);
        }
    }
    //---------------------------------------------------------------------------------------------
    //
    public void  setLabel(String inLabel)
    {
        // Here the label is an attribute, whereas XmlOption keeps it as node text.
        setAttribute(XML_NODE_ATTR_LABEL, inLabel);
    }
    //---------------------------------------------------------------------------------------------
    //
    public void  setError()
    {
        // Unlike XmlOption.setError, no xml:space attribute is added.
        setAttribute(XML_NODE_ATTR_CLASS, ERROR);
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
}
