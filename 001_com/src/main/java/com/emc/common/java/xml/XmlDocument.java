package com.emc.common.java.xml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A root XmlNode plus a DTD name, DTD prefix and stylesheet, written out by toString, save and the
 * stream getters. Each rendering takes a prettyPrint flag, so pass the same flag when two
 * renderings must match. getOutputStream returns an in-memory buffer, so the whole document is
 * held in memory.
 */
public interface XmlDocument
{
	/**
	 * Returns the root node
	 */
	public XmlNode getRootXmlNode();
	
	/**
	 * Sets the root (tag)
	 * @param rootNode
	 */
	public void setRootXmlNode(XmlNode rootNode);
	
	/**
	 * Returns the DTD name.
	 */
	public String getDTD();
	
	/**
	 * Sets the DTD name
	 * @param DTD
	 */
	public void setDTD(String DTD);
	
	/**
	 * Returns the DTD prefix
	 */
	public String getDTDPrefix();
	
	/**
	 * Sets the DTD prefix
	 * @param DTDPrefix
	 */
	public void setDTDPrefix(String DTDPrefix);
	
	/**
	 * Returns the stylesheet
	 */
	public String getStyleSheet();
	
	/**
	 * Sets the stylesheet
	 * @param styleSheet
	 */
	public void setStyleSheet(String styleSheet);
	
	/**
	 * Returns the input stream of this document
	 */
	public InputStream getInputStream();

	/**
	 * Gets an input stream of this document.
	 * @return
	 */
	public InputStream getInputStream(boolean prettyPrint);

	/**
	 * Gets an output stream holding this document.
	 * @return
	 */
	public ByteArrayOutputStream getOutputStream(boolean prettyPrint);
	
	/**
	 * Saves this XML document
	 */
	public void save(File file) throws IOException;
	
	/**
	 * Returns the string from this document.
	 */
	@Override
    public String toString();
	
	/**
	 * Returns the string from this document.
	 * 
	 * @param prettyPrint
	 * @param depth
	 * @return
	 */
	public String toString(boolean prettyPrint, int depth);
	
	/**
	 * Returns the string from this document.  The prettyPrint can be used to disable pretty printing
	 * of the text.
	 */
	public String toString(boolean prettyPrint);
	
	/**
	 * Clones the XML document
	 */
	public XmlDocument getClone();
}
