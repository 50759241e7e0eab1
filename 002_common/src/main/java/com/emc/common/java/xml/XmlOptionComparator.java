package com.emc.common.java.xml;

import java.util.Comparator;

public class XmlOptionComparator implements Comparator
{
    @Override
    public int  compare(Object arg0, Object arg1)
    {
        XmlOption   xmlArg0 = (XmlOption) arg0;
        XmlOption   xmlArg1 = (XmlOption) arg1;

        // Orders options by label text, falling back to the value attribute, ignoring case. For
        // example, "apple" sorts before "Banana".
        String  value0 = xmlArg0.getValue();
        if (value0 == null)
        {
            value0 = (String) xmlArg0.getAttribute(XmlOption.XML_NODE_ATTR_VALUE);
        }
        String  value1 = xmlArg1.getValue();
        if (value1 == null)
        {
            value1 = (String) xmlArg1.getAttribute(XmlOption.XML_NODE_ATTR_VALUE);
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
