/*
 * Holds an XML tree as a root XmlNode plus optional DOCTYPE and stylesheet declarations, and
 * serializes them to a string, streams or a file. toString(boolean) builds the text that every
 * output method then encodes as UTF-8. getClone copies the declaration strings and takes the
 * root's own getClone.
 */
package com.emc.common.java.xml;

import com.emc.common.dctm.logs.C6Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;

public final class XmlDocument implements Serializable {

	// logging
	private static final Logger LOG = C6Logger.getAPILogger(XmlDocument.class.getName());

	/**
	 * With pretty printing, each header line ends in CR LF whatever the platform.
	 */
	private static final String s_lineSeparator = "\r\n";

	private XmlNode m_xmlRoot;
	private String m_dtd;
	private String m_dtdPrefix;
	private String m_stylesheet;

	/**
	 * Leaves the root null; it must be set before toString or getClone, which both dereference it.
	 */
	public XmlDocument() {
		super();
	}

	public XmlDocument(XmlNode xmlRoot) {
		m_xmlRoot = xmlRoot;
	}

	public XmlNode getRootXmlNode() {
		return m_xmlRoot;
	}

	public void setRootXmlNode(XmlNode xmlRoot) {
		m_xmlRoot = xmlRoot;
	}

	public String getDTD() {
		return m_dtd;
	}

	public void setDTD(String dtd) {
		m_dtd = dtd;
	}

	public String getDTDPrefix() {
		return m_dtdPrefix;
	}

	public void setDTDPrefix(String dtdPrefix) {
		m_dtdPrefix = dtdPrefix;
	}

	public String getStyleSheet() {
		return m_stylesheet;
	}

	public void setStyleSheet(String stylesheet) {
		m_stylesheet = stylesheet;
	}

	public InputStream getInputStream() {
		try {
			return new ByteArrayInputStream(toString().getBytes("utf-8"));
		}
		catch (UnsupportedEncodingException e) {
			// Falls back to the platform default charset if UTF-8 is reported unsupported.
			return new ByteArrayInputStream(toString().getBytes());
		}
	}

	public InputStream getInputStream(boolean prettyPrint) {
		try {
			return new ByteArrayInputStream(toString(prettyPrint).getBytes("utf-8"));
		}
		catch (UnsupportedEncodingException e) {
			return new ByteArrayInputStream(toString(prettyPrint).getBytes());
		}
	}

	/**
	 * An IOException is only logged, so the caller may receive an empty stream.
	 */
	public ByteArrayOutputStream getOutputStream(boolean prettyPrint) {
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		try {
			result.write(toString(prettyPrint).getBytes("utf-8"));
		}
		catch (IOException e) {
			LOG.error("{}", e);
		}
		return result;
	}

	public void save(File file) throws IOException {
		// Always writes the pretty-printed form, UTF-8 encoded.
		FileUtils.writeByteArrayToFile(file, toString(true).getBytes("utf-8"));
	}

	/**
	 * The no-argument form pretty-prints, so getInputStream() without a flag does too.
	 */
	public String toString() {
		return toString(true);
	}

	public String toString(boolean prettyPrint) {
		StringBuffer result = new StringBuffer(1024);

		// prologue
		result.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		if (prettyPrint) {
			result.append(s_lineSeparator);
		}

		// DTD
		if (m_dtd != null) {
			// With dtd "a.dtd" and prefix "root" this emits <!DOCTYPE root SYSTEM "a.dtd">;
			// without a prefix it emits <!DOCTYPE SYSTEM "a.dtd">.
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

		// stylesheet
		if (m_stylesheet != null) {
			// Written after the DOCTYPE, so the output order is prologue, DOCTYPE, stylesheet,
			// root.
			result.append("<?xml-stylesheet type=\"text/xsl\" href=\"");
			result.append(m_stylesheet);
			result.append("\"?>");
			if (prettyPrint) {
				result.append(s_lineSeparator);
			}
		}

		// root node
		result.append(m_xmlRoot.toString(prettyPrint));

		return result.toString();
	}

	public XmlDocument getClone() {
		XmlDocument result = new XmlDocument();
		result.setDTD(m_dtd);
		result.setDTDPrefix(m_dtdPrefix);
		result.setStyleSheet(m_stylesheet);
		result.setRootXmlNode(m_xmlRoot.getClone());
		return result;
	}

}
