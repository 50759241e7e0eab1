// Stand-in for the repository client library's session manager configuration (com.seldevia.fc.client.IDfSessionManagerConfig).
package com.seldevia.fc.client;

/** Configuration of a session manager. */
public interface IDfSessionManagerConfig {
	/** @return the time zone id. */
	String getTimeZone();
}
