// Stand-in for the repository client library's client entry point (com.seldevia.fc.client.DfClient).
package com.seldevia.fc.client;

/** Gives the local client. */
public class DfClient {
	private DfClient() {
	}

	/** @return the local client (one per process). */
	public static IDfClient getLocalClient() {
		return StubClient.INSTANCE;
	}

	/** @return the local client (one per process). */
	public static IDfClient getLocalClientEx() {
		return StubClient.INSTANCE;
	}
}
