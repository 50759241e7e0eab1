package com.emc.common.java.xml;

/**
 * Turns a value into attribute text; XmlNode.setAttribute(String, Date, XmlFormatValue) uses it
 * for dates.
 */
public interface XmlFormatValue
{
	/**
	 * Formats some object
	 */
	public String format(Object o);
	
	/**
	 * Formats some object with option
	 */
	public String format(Object o, boolean displayTime);
}
