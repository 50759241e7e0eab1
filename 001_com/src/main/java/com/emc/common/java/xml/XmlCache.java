package com.emc.common.java.xml;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * <p>
 * Provides cache for xml documents.
 * </p><p>
 * To get a xml document from repository, one form of methods below
 * can be employed: 
 * {@link #getXmlDocument(IDfSysObject)},
 * {@link #getXmlDocument(IDfSession, String, IDfId, IDfSysObject)}. 
 * </p>
 * 
 *
 */
public interface XmlCache
{
	/**
	 * Creates a new XmlDocument from the object.
	 * 
	 * @param object The document used to create the XmlDocument.
	 * 
	 * @return The newly created XmlDocument.
	 * 
	 * @exception DfException The default documentum exception.
	 * @exception IOException IO error loading the document.
	 * @exception SAXException When parsing the document.
	 */
	public XmlDocument getXmlDocument(IDfSysObject object) 
			throws 
				DfException,
				IOException,
				SAXException;
	
	/**
	 * Gets the XmlDocument from cache. 
	 * If it is not in cache, creates a new XmlDocument 
	 * from document_object, adds to cache and returns it.
	 * 
	 * @param session The session used to get the cache if required.
	 * @param cache The cache into which lies the document.
	 * @param key The entry into cache which holds the information about the document.
	 * @param document_object The document used to create the XmlDocument.
	 * 
	 * @return The cached xml document.
	 * 
	 * @exception DfException The default documentum exception.
	 * @exception IOException IO error loading the document.
	 * @exception SAXException When parsing the document.
	 */
	public XmlDocument getXmlDocument(IDfSession session, String cache, IDfId key, IDfSysObject document_object) 
			throws 
				DfException,
				IOException,
				SAXException;
}
