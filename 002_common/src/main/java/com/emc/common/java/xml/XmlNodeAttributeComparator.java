/*
 * Orders XmlNode objects by the string value of one attribute, whose name is fixed at
 * construction, so a raw Comparator can sort node lists on any attribute.
 */
package com.emc.common.java.xml;

import java.util.Comparator;

public final class XmlNodeAttributeComparator implements Comparator
{
    private String  m_attrName = null;

    public XmlNodeAttributeComparator(String inAttrName)
    {
        m_attrName = inAttrName;
    }

    // Nodes having the attribute sort after nodes that lack it.
    @Override
    public int  compare(Object o1, Object o2)
    {
        int         result;
        XmlNode     xmlNode1 = (XmlNode) o1;
        XmlNode     xmlNode2 = (XmlNode) o2;

        if (xmlNode1.hasAttribute(m_attrName) && xmlNode2.hasAttribute(m_attrName))
        {
            String  attrValue1 = xmlNode1.getStringAttribute(m_attrName);
            String  attrValue2 = xmlNode2.getStringAttribute(m_attrName);

            // Plain case-sensitive String order, so "B" sorts before "a".
            result = attrValue1.compareTo(attrValue2);
        }
        else if (xmlNode1.hasAttribute(m_attrName))
        {
            result = 1;
        }
        else
        if (xmlNode2.hasAttribute(m_attrName))
        {
            result = -1;
        }
        else
        {
            // Nodes that both lack the attribute compare equal, so a stable sort such as
            // Collections.sort keeps them in their input order.
            result = 0;
        }

        return result;
    }
}
