// Stand-in for the repository client library's value class (com.seldevia.fc.common.DfValue).
package com.seldevia.fc.common;

import java.text.SimpleDateFormat;

/** A string value. */
public class DfValue implements IDfValue {
	private final String m_value;

	/** Creates a string value. */
	public DfValue(String value) {
		m_value = value == null ? "" : value;
	}

	public boolean asBoolean() {
		return DfUtil.toBoolean(m_value);
	}

	public String asString() {
		return m_value;
	}

	public IDfTime asTime() {
		return new DfTime(m_value, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
	}

	public int getDataType() {
		return DF_STRING;
	}

	@Override
	public String toString() {
		return m_value;
	}
}
