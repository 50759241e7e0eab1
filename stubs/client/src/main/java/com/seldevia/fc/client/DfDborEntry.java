// Stand-in for the repository client library's type-class registry entry (com.seldevia.fc.client.DfDborEntry).
package com.seldevia.fc.client;

/** Type name → Java class entry. */
public class DfDborEntry implements IDfDborEntry {
	String m_name;
	String m_javaClass;
	String m_version;
	boolean m_serviceBased;

	/** Creates an empty entry. */
	public DfDborEntry() {
	}

	public void setJavaClass(String className) {
		m_javaClass = className;
	}

	public void setName(String name) {
		m_name = name;
	}

	public void setServiceBased(boolean serviceBased) {
		m_serviceBased = serviceBased;
	}

	public void setVersion(String version) {
		m_version = version;
	}
}
