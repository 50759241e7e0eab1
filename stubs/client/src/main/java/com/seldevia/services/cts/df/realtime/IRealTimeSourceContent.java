// Stand-in for the transformation service's source content interface.
package com.seldevia.services.cts.df.realtime;

import com.seldevia.fc.common.DfException;

import java.net.URL;

/** A source content of a transformation request. */
public interface IRealTimeSourceContent {
	/** Sets the content type. */
	void setContentType(String type) throws DfException;

	/** Sets the source name. */
	void setSourceName(String name) throws DfException;

	/** Sets where the content is read. */
	void setSourceURL(URL url) throws DfException;
}
