package com.emc.common.java.xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds an XmlDocument made of XmlNodes.
 */
public final class XmlNodeContentHandler extends DefaultHandler {

	/**
	 * Matching ignores case and needs the href value in double quotes. The group stops at the
	 * next double quote, so `href="a.xsl" type="text/xsl"` gives a.xsl too.
	 */
	private static final Pattern REGEX_STYLESHEET = Pattern.compile(".*href=\"([^\"]*)\".*", Pattern.CASE_INSENSITIVE);

	/**
	 * Holds the parent of each open element. The root is pushed as its own parent, so its
	 * endElement leaves the root current.
	 */
	final private Stack<XmlNode> m_parents = new Stack<XmlNode>();
	final private XmlDocument m_xmlDocument = new XmlDocumentImpl();
	private XmlNode m_result;
	private XmlNode m_currentNode;

	/**
	 * Function that accesses the XML Document.
	 * 
	 * @return  The XmlDocument built from the parsed data
	 */
	public XmlDocument getXmlDocument() {
		// Call this after parsing. The root element's name becomes the DTD prefix.
		this.m_xmlDocument.setRootXmlNode(this.m_result);
		this.m_xmlDocument.setDTDPrefix(this.m_result.getName());
		return this.m_xmlDocument;
	}

	/**
	 * @see DefaultHandler#resolveEntity (String,String)
	 */
	@Override
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
		String systemDir = new File(System.getProperty("user.dir")).toURI().toString();
		String dtdPath = systemId.replaceAll("file:///", "file:/");
		if (dtdPath.startsWith(systemDir)) {
			dtdPath = dtdPath.substring(systemDir.length());
		}
		this.m_xmlDocument.setDTD(dtdPath);
		// The entity is only recorded, never loaded
		return new InputSource(new ByteArrayInputStream(new byte[0]));
	}

	@Override
	public void processingInstruction(String target, String data) throws SAXException {
		if (target.equalsIgnoreCase("xml-stylesheet")) {
			final Matcher matcherStyleSheet = REGEX_STYLESHEET.matcher(data);
			if (matcherStyleSheet.matches()) {
				this.m_xmlDocument.setStyleSheet(matcherStyleSheet.group(1));
			}
		}
		super.processingInstruction(target, data);
	}

	/**
	 * @see DefaultHandler#startElement (String,String,String,Attributes)
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// The first element becomes the root, and later ones attach to the current node.
		if (this.m_currentNode == null) {
			this.m_result = new XmlNodeImpl(qName);
			this.m_currentNode = this.m_result;
			this.m_parents.push(this.m_currentNode);
		} else {
			this.m_parents.push(this.m_currentNode);
			this.m_currentNode = this.m_currentNode.appendChildNode(qName);
		}
		for (int i = 0; i < attributes.getLength(); i++) {
			// Attributes are keyed by their qualified name and stored as strings.
			this.m_currentNode.setAttribute(attributes.getQName(i), attributes.getValue(i));
		}
	}

	/**
	 * @see DefaultHandler#endElement (String,String,String)
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		this.m_currentNode = this.m_parents.pop();
	}

	/**
	 * @see DefaultHandler#characters (char[],int,int)
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Whitespace-only chunks such as indentation are dropped. SAX may split one text run
		// across several calls, so chunks are concatenated. Text after a child element is appended
		// to the parent's value too.
		String value = new String(ch, start, length);
		if (value.trim().length() != 0) {
			String previousValue = this.m_currentNode.getValue();
			if (previousValue != null) {

				this.m_currentNode.setValue(previousValue + value);

			} else {
				this.m_currentNode.setValue(value);
			}
		}
	}
}
