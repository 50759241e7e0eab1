package com.emc.common.java.xml;

import com.seldevia.fc.common.DfLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.apache.commons.io.FileUtils;

/**
 * Implementation of the XmlDocument interface.
 */
public final class XmlDocumentImpl implements Serializable, XmlDocument {

	/** The constant '\r\n'. */
	private static final String s_lineSeparator = "\r\n";

	/** The document root node. */
	private XmlNode m_xmlRoot;

	/** The document dtd. */
	private String m_dtd;

	/** The document dtd prefix (typically root node name). */
	private String m_dtdPrefix;

	/** The document stylesheet. */
	private String m_stylesheet;

	/**
	 * Default constructor.
	 */
	public XmlDocumentImpl() {
	}

	/**
	 * Construct a XML document with a given root node.
	 * 
	 * @param root
	 *            the root node.
	 */
	public XmlDocumentImpl(XmlNode root) {
		m_xmlRoot = root;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see XmlDocument#getRootXmlNode()
	 */
	public XmlNode getRootXmlNode() {
		return m_xmlRoot;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see XmlDocument#setRootXmlNode(XmlNode)
	 */
	@Override
	public void setRootXmlNode(XmlNode xmlRoot) {
		m_xmlRoot = xmlRoot;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see XmlDocument#getDTD()
	 */
	public String getDTD() {
		return m_dtd;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see XmlDocument#setDTD(String)
	 */
	@Override
	public void setDTD(String dtd) {
		m_dtd = dtd;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see XmlDocument#getDTDPrefix()
	 */
	public String getDTDPrefix() {
		return m_dtdPrefix;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see XmlDocument#setDTDPrefix(String)
	 */
	@Override
	public void setDTDPrefix(String dtdPrefix) {
		m_dtdPrefix = dtdPrefix;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see XmlDocument#getStyleSheet()
	 */
	public String getStyleSheet() {
		return m_stylesheet;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see XmlDocument#setStyleSheet(String)
	 */
	@Override
	public void setStyleSheet(String stylesheet) {
		m_stylesheet = stylesheet;
	}

	/**
	 * Get an <code>InputStream</code> to this document as a pretty formatted
	 * XML document. The input stream is encoded in UTF-8.
	 * 
	 * @return the <code>InputStream</code>.
	 */
	public InputStream getInputStream() {
		InputStream result;
		try {
			// Bytes match the encoding named in the header; the fallback uses the platform default
			// charset.
			result = new ByteArrayInputStream(toString().getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			result = new ByteArrayInputStream(toString().getBytes());
		}
		return result;
	}

	/**
	 * Get an <code>InputStream</code> to this document as a XML document.
	 * The input stream is encoded in UTF-8.
	 * 
	 * @param prettyPrint
	 *            whether the document is pretty formatted.
	 * @return the <code>InputStream</code>.
	 */
	@Override
	public InputStream getInputStream(boolean prettyPrint) {
		InputStream result;
		try {
			result = new ByteArrayInputStream(toString(prettyPrint).getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			result = new ByteArrayInputStream(toString(prettyPrint).getBytes());
		}
		return result;
	}

	/**
	 * Get the <code>ByteArrayOutputStream</code> to this document as a XML
	 * document encoded in UTF-8.
	 * 
	 * @param prettyPrint
	 *            whether the document is pretty formatted.
	 * @return the <code>ByteArrayOutputStream</code>.
	 */
	public ByteArrayOutputStream getOutputStream(boolean prettyPrint) {
		final ByteArrayOutputStream result = new ByteArrayOutputStream();
		try {
			result.write(toString(prettyPrint).getBytes("utf-8"));
		} catch (IOException e) {
			// A write failure is only logged, so the caller may get an empty or partial stream.
			DfLogger.error(this, "", null, e);
		}
		return result;
	}

	/**
	 * Saves the XML document in a file.
	 * 
	 * @param file
	 *            the file for which the document should be saved.
	 * @throws IOException
	 */
	public void save(File file) throws IOException {
		// Files are always written pretty-printed in UTF-8, replacing any existing content.
		FileUtils.writeByteArrayToFile(file, toString(true).getBytes("utf-8"));
	}

	/**
	 * {@inheritDoc}.
	 *
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// Pretty printing is the default, so getInputStream() without arguments also returns
		// formatted output.
		return toString(true);
	}

	/**
	 * Converts this document 'to string'. When pretty printing, adds tabs
	 * according depth and line separators.
	 * 
	 * @param prettyPrint
	 *            whether the document is pretty formatted.
	 * @param depth
	 *            the desired depth.
	 * @return the 'to string'.
	 */
	public String toString(boolean prettyPrint, int depth) {
		final StringBuffer result = new StringBuffer(1024);
		if (prettyPrint) {
			// Each prolog line gets the same indentation as the root; depth 2 prefixes two tabs.
			for (int i = 0; i < depth; i++) {
				result.append('\t');
			}
		}
		// The header always declares utf-8, matching the byte conversions in the stream and save
		// methods.
		result.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		if (prettyPrint) {
			result.append(s_lineSeparator);
		}
		if (m_dtd != null) {
			if (prettyPrint) {
				for (int i = 0; i < depth; i++) {
					result.append('\t');
				}
			}
			// With prefix "root" and DTD "a.dtd" this gives <!DOCTYPE root SYSTEM "a.dtd">;
			// without a prefix the name is left out. Values are inserted without escaping.
			result.append("<!DOCTYPE");
			if (m_dtdPrefix != null) {
				result.append(' ');
				result.append(m_dtdPrefix);
			}
			result.append(" SYSTEM \"");
			result.append(m_dtd);
			result.append("\">");
			if (prettyPrint) {
				result.append(s_lineSeparator);
			}
		}
		// The stylesheet instruction always follows the DOCTYPE and precedes the root element.
		if (m_stylesheet != null) {
			if (prettyPrint) {
				for (int i = 0; i < depth; i++) {
					result.append('\t');
				}
			}
			result.append("<?xml-stylesheet type=\"text/xsl\" href=\"");
			result.append(m_stylesheet);
			result.append("\"?>");
			if (prettyPrint) {
				result.append(s_lineSeparator);
			}
		}

		// A root node is required here; a document without one fails with a NullPointerException.
		result.append(m_xmlRoot.toString(prettyPrint, depth));
		return result.toString();
	}

	/**
	 * Converts this document 'to string'.
	 * 
	 * @param prettyPrint
	 *            whether the document is pretty formatted.
	 * @return the 'to string'.
	 */
	public String toString(boolean prettyPrint) {
		return toString(prettyPrint, 0);
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see XmlDocument#getClone()
	 */
	public XmlDocument getClone() {
		// DTD, prefix and stylesheet are immutable strings and can be shared; only the root is
		// cloned, through its own getClone, and a null root throws.
		final XmlDocument result = new XmlDocumentImpl();
		result.setDTD(m_dtd);
		result.setDTDPrefix(m_dtdPrefix);
		result.setStyleSheet(m_stylesheet);
		result.setRootXmlNode(m_xmlRoot.getClone());
		return result;
	}

}
