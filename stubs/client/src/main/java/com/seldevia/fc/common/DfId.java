// Stand-in for the repository client library's object id class (com.seldevia.fc.common.DfId).
package com.seldevia.fc.common;

/** Object id value: 16 hex digits, equal when the digits are equal. */
public class DfId implements IDfId {
	/** The null id "0000000000000000". */
	public static final IDfId DF_NULLID = new DfId("0000000000000000");

	private final String m_id;

	/** Creates an id from its string form (null gives the null id). */
	public DfId(String id) {
		m_id = id == null ? "0000000000000000" : id.trim();
	}

	public String getId() {
		return m_id;
	}

	public int getTypePart() {
		if (!isObjectId() && m_id.length() < 2) {
			return 0;
		}
		try {
			return Integer.parseInt(m_id.substring(0, 2), 16);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean isNull() {
		return !isObjectId();
	}

	public boolean isObjectId() {
		return DfUtil.isObjectId(m_id) && !m_id.equals("0000000000000000");
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DfId && ((DfId) o).m_id.equalsIgnoreCase(m_id);
	}

	@Override
	public int hashCode() {
		return m_id.toLowerCase().hashCode();
	}

	@Override
	public String toString() {
		return m_id;
	}
}
