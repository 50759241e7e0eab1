package com.emc.common.java.xml;

import java.util.Comparator;

public class XmlOptionExComparator implements Comparator
{
    @Override
    public int  compare(Object arg0, Object arg1)
    {
        XmlOptionEx   xmlArg0 = (XmlOptionEx) arg0;
        XmlOptionEx   xmlArg1 = (XmlOptionEx) arg1;

        String  value0 = null;
        String  value1 = null;

        // Sorts by l, falling back to v for nodes whose label was left out because it equalled the
        // key. Case is ignored, so "apple" sorts before "Banana".
        value0 = xmlArg0.getStringAttribute(XmlOptionEx.XML_NODE_ATTR_LABEL);
        if (value0 == null)
        {
            value0 = xmlArg0.getStringAttribute(XmlOptionEx.XML_NODE_ATTR_VALUE);
        }
        value1 = xmlArg1.getStringAttribute(XmlOptionEx.XML_NODE_ATTR_LABEL);
        if (value1 == null)
        {
            value1 = xmlArg1.getStringAttribute(XmlOptionEx.XML_NODE_ATTR_VALUE);
        }
        if (value0 == null)
        {
            return (value1 == null) ? 0 : -1;
        }
        if (value1 == null)
        {
            return 1;
        }
        return value0.compareToIgnoreCase(value1);
    }
}
