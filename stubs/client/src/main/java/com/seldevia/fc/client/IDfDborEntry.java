// Stand-in for the repository client library's type-class registry entry interface (com.seldevia.fc.client.IDfDborEntry).
package com.seldevia.fc.client;

/** An entry of the type-class registry. */
public interface IDfDborEntry {
	/** Sets the Java class name. */
	void setJavaClass(String className);

	/** Sets the type name. */
	void setName(String name);

	/** Sets whether the entry is a service. */
	void setServiceBased(boolean serviceBased);

	/** Sets the version. */
	void setVersion(String version);
}
