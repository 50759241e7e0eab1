/*
 * Downloads a repository object's content to a local file, parses it as XML, and records the
 * contents id it came from so the cache can detect a stale entry. A download failure whose message
 * names a content-transfer conflict is retried after refetching the object; any other DfException
 * propagates at once.
 */
package com.emc.common.java.xml;

import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.emc.common.dctm.logs.C6Logger;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.slf4j.Logger;
import org.xml.sax.SAXException;

public final class XmlCacheValue implements Serializable {
	private static final Logger LOG = C6Logger.getAPILogger(XmlCacheValue.class.getName());

	private final XmlDocument m_xmlDocument;
	private final IDfId m_contentsId;
	private static final int MISMATCH_RETRY_MAX = 5;

	public XmlCacheValue(IDfSysObject sysObject) throws DfException, IOException, SAXException {
		LOG.debug("Init xml cache for {} {}",sysObject.getTypeName(), sysObject.getObjectId() );

		// retry to make sure file is downloaded successfully.
		String pathName = null;
		boolean success = false;
		DfException dfe = null;
		// Runs at most MISMATCH_RETRY_MAX (5) times; success is set true before each attempt, so
		// only a retryable failure keeps the loop going.
		for ( int iRetry = 1;
					iRetry <= MISMATCH_RETRY_MAX && !success;
					iRetry++ ) {
			try {
				success = true;
				pathName = sysObject.getFile(null);
				if ( iRetry > 1 ) {
					LOG.debug ("Success after retry.");
				}
			}
			catch (DfException e) {
				// only concurrent content transfer problems are retried
				if ( e.getMessage().indexOf(
					"DM_SYSOBJECT_E_CANT_TRANSFER_CONTENT") == -1 ) {
					throw e;
				}
			    else {

				 	dfe = e;
				 	success = false;
				 	if ( iRetry < MISMATCH_RETRY_MAX ) {
				 	 	LOG.debug(
				 			"XmlCacheValue Concurrent access problem detected during save. "
				 			+ "Retry number {}", new Integer(iRetry));
						try {
							// Refetching refreshes the object before the next download; a failure
							// here is only logged so the retry still takes place.
							sysObject.fetch(null);
						} catch (DfException e1) {
							LOG.debug("Error during fetch: {}", e1);
						}
				 	}
				 	else	{
					 	LOG.debug(
					 		"XmlCacheValue Concurrent access problem detected during save. "
							 + "Max number of attempts reached. Save failed.");
					 	// On the fifth conflict the last exception is rethrown, so when the loop
					 	// ends normally pathName holds a downloaded path.
					 	throw dfe;
				 	}
				}
			}
		}


		File file = new File(pathName);
		m_xmlDocument = XmlUtil.loadFromFile(file);
		m_contentsId = sysObject.getContentsId();
	}

	public IDfId getContentsId() {
        return m_contentsId;
    }

	public XmlDocument getXmlDocument() {
		// Returns a new clone on every call, so the cached parse itself is never handed out.
		return m_xmlDocument.getClone();
	}

}
