// Stand-in for the repository client library's permit class (com.seldevia.fc.client.DfPermit).
package com.seldevia.fc.client;

/** A permit: accessor, type (0 basic, 1 extended, 2 application) and value. */
public class DfPermit implements IDfPermit {
	String m_accessor;
	int m_type;
	String m_value;

	/** Creates an empty permit. */
	public DfPermit() {
	}

	public void setAccessorName(String name) {
		m_accessor = name;
	}

	public void setPermitType(int type) {
		m_type = type;
	}

	public void setPermitValue(String value) {
		m_value = value;
	}

	@Override
	public String toString() {
		return m_accessor + ":" + m_type + ":" + m_value;
	}
}
