/*
 * Orders XmlOption nodes case-insensitively by their label text, falling back to the value
 * attribute when a node has no text.
 */
package com.emc.common.java.xml;

import java.util.Comparator;

public class XmlOptionComparator implements Comparator
{
    @Override
    public int  compare(Object o1, Object o2)
    {
        XmlOption   option1 = (XmlOption) o1;
        XmlOption   option2 = (XmlOption) o2;

        String  value1 = option1.getValue();
        if (value1 == null)
        {
            value1 = (String) option1.getAttribute(XmlOption.XML_NODE_ATTR_VALUE);
        }
        String  value2 = option2.getValue();
        if (value2 == null)
        {
            value2 = (String) option2.getAttribute(XmlOption.XML_NODE_ATTR_VALUE);
        }
        // A node with neither text nor value sorts first; two such nodes compare equal.
        if (value1 == null)
        {
            return (value2 == null) ? 0 : -1;
        }
        if (value2 == null)
        {
            return 1;
        }
        return value1.compareToIgnoreCase(value2);
    }
}
