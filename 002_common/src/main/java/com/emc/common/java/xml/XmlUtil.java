/*
 * Parses XML into XmlDocument trees, escapes text for XML, runs XSLT transforms and validates
 * documents against a DTD. Each of the four load methods creates a fresh XmlNodeContentHandler,
 * asks getSAXParser for a new parser from the one shared factory, parses its source into that
 * handler, and returns the handler's document. The shared factory is configured once in the static
 * block, before any parser can be made from it. Validation builds its own validating factory
 * instead, and transform builds a new TransformerFactory on every call.
 */
package com.emc.common.java.xml;

import com.emc.common.dctm.logs.C6Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class XmlUtil {
    private final static Logger LOG = C6Logger.getAPILogger(XmlUtil.class.getName());
    
    public static final String CHARSET = "utf-8";
    /**
     * The XML declaration built from CHARSET, giving <?xml version="1.0" encoding="utf-8"?>.
     */
    public static final String HEADER = "<?xml version=\"1.0\" encoding=\"" + CHARSET + "\"?>";
    public static final String MIME = "text/xml";

    /**
     * Only this factory is shared; every parser taken from it is new, so callers never share parse
     * state.
     */
    private static SAXParserFactory s_saxFactory = SAXParserFactory.newInstance();

    static {
        LOG.debug("C6 SAX PARSER : {}", s_saxFactory.getClass().getName());
        // Non-validating, so a DOCTYPE here does not make parsing fail on validity errors; DTD
        // checks are done only by check.
        s_saxFactory.setValidating(false);
        // Shared parser loads no external entities; a DOCTYPE is recorded by XmlNodeContentHandler.resolveEntity
        try {
            s_saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            s_saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // If the factory does not support a feature, the failure is logged and the factory
            // keeps its default for that feature.
            LOG.info("{}", e);
        } catch (ParserConfigurationException e) {
            LOG.info("{}", e);
        }
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private XmlUtil() {
    }

    public static SAXParser getSAXParser() throws ParserConfigurationException, SAXException {
        return s_saxFactory.newSAXParser();
    }

    public static XmlDocument loadFromFile(final File xmlFile) throws IOException, SAXException {
        final XmlNodeContentHandler contentHandler = new XmlNodeContentHandler();
        try {
            // A ParserConfigurationException is logged, not thrown, so the caller still gets
            // whatever the handler holds even though no parse ran.
            getSAXParser().parse(xmlFile, contentHandler);
        } catch (ParserConfigurationException e) {
            LOG.error("{}", e);
        }
        return contentHandler.getXmlDocument();
    }

    public static XmlDocument loadFromURL(final URL xmlUrl) throws IOException, SAXException {
        final XmlNodeContentHandler contentHandler = new XmlNodeContentHandler();
        try {
            // The URL is passed as its string form, a system id that the parser opens and reads
            // itself.
            getSAXParser().parse(xmlUrl.toString(), contentHandler);
        } catch (ParserConfigurationException e) {
            LOG.error("{}", e);
        }
        return contentHandler.getXmlDocument();
    }

    public static XmlDocument loadFromString(final String xmlContent) throws SAXException {
        final XmlNodeContentHandler contentHandler = new XmlNodeContentHandler();
        try {
            // The string is turned into UTF-8 bytes, the same charset that HEADER declares. A null
            // xmlContent throws NullPointerException here.
            ByteArrayInputStream bais = new ByteArrayInputStream(
                                                                 xmlContent.getBytes(CHARSET));
            try {
                getSAXParser().parse(new InputSource(bais), contentHandler);
            } catch (IOException e) {
                LOG.error("{}", e);
            } catch (ParserConfigurationException e) {
                LOG.error("{}", e);
            }
        } catch (UnsupportedEncodingException e1) {
            LOG.error("{}", e1);
        }
        return contentHandler.getXmlDocument();
    }

    public static XmlDocument loadFromInputStream(final InputStream inputStream) throws SAXException {
        final XmlNodeContentHandler contentHandler = new XmlNodeContentHandler();
        try {
            getSAXParser().parse(new InputSource(inputStream), contentHandler);
        } catch (IOException e) {
            LOG.error("{}", e);
            // The IOException is wrapped because this method declares only SAXException, so read
            // failures still reach the caller.
            throw new SAXException(e);
        } catch (ParserConfigurationException e) {
            LOG.error("{}", e);
        }
        return contentHandler.getXmlDocument();
    }

    public static String encode(final String text) {
        // Uses true, so tab, LF and CR come out as character references.
        return encode(text, true);
    }

    // Escapes XML special characters; control characters other than tab, LF and CR are dropped
    public static String encode(final String text, final boolean encodeCLRF) {
        int length = text.length();
        // The buffer starts at twice the input length to leave room for entity expansion.
        StringBuffer result = new StringBuffer(length * 2);
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') {
                switch (c) {
                case '"':
                    result.append("&quot;");
                    break;
                case '&':
                    result.append("&amp;");
                    break;
                case '<':
                    result.append("&lt;");
                    break;
                case '>':
                    result.append("&gt;");
                    break;
                case '\t':
                    // For example, "x<y\t" gives "x&lt;y&#09;" when encodeCLRF is true and
                    // "x&lt;y\t" when it is false.
                    if (encodeCLRF) {
                        result.append("&#09;");
                    } else {
                        result.append(text.charAt(i));
                    }
                    break;
                case '\n':
                    if (encodeCLRF) {
                        result.append("&#10;");
                    } else {
                        result.append(text.charAt(i));
                    }
                    break;
                case '\r':
                    if (encodeCLRF) {
                        result.append("&#13;");
                    } else {
                        result.append(text.charAt(i));
                    }
                    break;
                default:
                    result.append(text.charAt(i));
                    break;
                }
            }
        }
        return result.toString();
    }

    public static void transform(final InputStream xmlInput, final InputStream xslInput, final Map parameters, final OutputStream output, final URIResolver uriResolver) throws TransformerException {
        TransformerFactory factory = TransformerFactory.newInstance();
        try {
            // Under JAXP an empty ACCESS_EXTERNAL_DTD stops external DTDs from loading over any
            // protocol. A factory that rejects the attribute throws IllegalArgumentException,
            // which is logged, and the transform still runs.
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        } catch (IllegalArgumentException e) {
            LOG.info("{}", e);
        }
        if (uriResolver != null) {
            // The resolver is used to find stylesheets named by xsl:include or xsl:import and
            // documents named by document().
            factory.setURIResolver(uriResolver);
        }
        // The stylesheet is compiled again on every call; the Templates object is used for one
        // Transformer and then dropped.
        Templates template = factory.newTemplates(new StreamSource(xslInput));
        Transformer transformer = template.newTransformer();
        transformer.clearParameters();
        if (parameters != null) {
            Iterator iterator = parameters.entrySet().iterator();
            while (iterator.hasNext()) {
                // The map is raw, so every key and value is cast to String. A non-String entry
                // throws ClassCastException before any output is written.
                Map.Entry e = (Map.Entry) iterator.next();
                String paramName = (String) e.getKey();
                String paramValue = (String) e.getValue();
                transformer.setParameter(paramName, paramValue);
            }
        }
        Source source = new StreamSource(xmlInput);
        Result result = new StreamResult(output);
        // Neither the input streams nor output are closed here, so the caller still owns them.
        transformer.transform(source, result);
    }

    public static boolean check(final InputStream inputStream, final CheckErrorHandler errorHandler) throws ParserConfigurationException, SAXException, IOException {
        // A separate factory is used so that switching validation on does not change the shared
        // non-validating one.
        final SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        saxParserFactory.setValidating(true);
        // DOCTYPE must be allowed here so the document can be validated against its DTD
        try {
            saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxParserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", false);
        } catch (SAXException e) {
            LOG.info("{}", e);
        } catch (ParserConfigurationException e) {
            LOG.info("{}", e);
        }
        final SAXParser saxParser = saxParserFactory.newSAXParser();
        // The error handler is also the parse handler, so it collects the validation errors. The
        // result is read from it only after the parse returns.
        saxParser.parse(inputStream, errorHandler);
        return errorHandler.isValid();
    }

    public static boolean check(final XmlDocument xmlToCheck, final String dtdPrefix, final File dtdFileToInject, final CheckErrorHandler errorHandler) throws ParserConfigurationException, SAXException, IOException {
        LOG.debug("checking DTD");
        // The caller's document is changed: it is given the DTD prefix and the DTD file's absolute
        // path before it is serialized for validation.
        xmlToCheck.setDTDPrefix(dtdPrefix);
        xmlToCheck.setDTD(dtdFileToInject.getAbsolutePath());
        return check(xmlToCheck.getInputStream(true), errorHandler);
    }

    public static Map convertAttributesToMap(final Attributes attributes) {
        // Entries are keyed by qualified name, so an element with no attributes gives an empty
        // map.
        Map result = new HashMap();
        int length = attributes.getLength();
        for (int i = 0; i < length; i++) {
            result.put(attributes.getQName(i), attributes.getValue(i));
        }
        return result;
    }
}
