/*
 * Orders XmlOptionEx nodes case-insensitively by their "l" attribute, falling back to "v" when "l"
 * is absent. Because "l" is left out when it equals the key, this follows the displayed label in
 * the same way XmlOptionComparator does for XmlOption.
 */
package com.emc.common.java.xml;

import java.util.Comparator;

public class XmlOptionExComparator implements Comparator
{
    @Override
    public int  compare(Object o1, Object o2)
    {
        XmlOptionEx   option1 = (XmlOptionEx) o1;
        XmlOptionEx   option2 = (XmlOptionEx) o2;

        String  value1 = null;
        String  value2 = null;

        // getStringAttribute reads both attributes as strings.
        value1 = option1.getStringAttribute(XmlOptionEx.XML_NODE_ATTR_LABEL);
        if (value1 == null)
        {
            value1 = option1.getStringAttribute(XmlOptionEx.XML_NODE_ATTR_VALUE);
        }
        value2 = option2.getStringAttribute(XmlOptionEx.XML_NODE_ATTR_LABEL);
        if (value2 == null)
        {
            value2 = option2.getStringAttribute(XmlOptionEx.XML_NODE_ATTR_VALUE);
        }
        // A node with neither attribute sorts first; two such nodes compare equal.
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
