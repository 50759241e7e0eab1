// Stand-in for the repository client library's factory class (com.seldevia.com.DfClientX).
package com.seldevia.com;

import com.seldevia.fc.client.DfClient;
import com.seldevia.fc.client.IDfClient;

/** Factory of client objects. */
public class DfClientX {
	/** Creates the factory. */
	public DfClientX() {
	}

	/** @return the local client. */
	public IDfClient getLocalClient() {
		return DfClient.getLocalClient();
	}
}
