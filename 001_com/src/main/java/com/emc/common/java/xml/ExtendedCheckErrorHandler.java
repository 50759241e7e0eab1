/*
 * Keeps the last SAX problem beside the inherited validity flag; each error or fatal error
 * overwrites the shared exception field, so only the latest survives.
 */
package com.emc.common.java.xml;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ExtendedCheckErrorHandler extends CheckErrorHandler
{
	private Exception exception;
	private Exception warning;
	
	@Override
    public void error(SAXParseException e)
		throws SAXException
	{
		exception = e;
		super.error(e);
	}

	@Override
    public void fatalError(SAXParseException e)
		throws SAXException
	{
		exception = e;
		super.fatalError(e);
	}

	@Override
    public void warning(SAXParseException e)
		throws SAXException
	{
		// Skipping super means warnings here leave isValid true.
		warning = e;
	}
	
	public Exception getException()
	{
		return exception;
	}
	
	public Exception getWarning()
	{
		return warning;
	}
}
