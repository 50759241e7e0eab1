package com.emc.common.java.xml;

/**
 * Constants used when writing xml.
 *
 */
public interface XmlContants
{
	/** Define the unchangeable line seperator **/
	public final static String	NEWLINE = "\r\n";

	/**
	 * Defines the double quote. 
	 */
	public final static char	DOUBLE_QUOTE = '"';
}
