/*
 * SAX handler that reports whether parsing hit any problem: isValid starts true, and any error,
 * fatal error or warning sets it false for good; no callback rethrows, so parsing continues.
 */
package com.emc.common.java.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class CheckErrorHandler extends DefaultHandler implements ErrorHandler
{
	private boolean m_isValid = true;

	public boolean isValid()
	{
		return m_isValid;
	}
	@Override
    public void error(SAXParseException e)
		throws SAXException
	{
		m_isValid = false;
	}

	@Override
    public void fatalError(SAXParseException e)
		throws SAXException
	{
		m_isValid = false;
	}

	@Override
    public void warning(SAXParseException e)
		throws SAXException
	{
		m_isValid = false;
	}
}
