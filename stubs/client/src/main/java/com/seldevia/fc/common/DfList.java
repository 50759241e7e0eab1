// Stand-in for the repository client library's list class (com.seldevia.fc.common.DfList).
package com.seldevia.fc.common;

import java.util.ArrayList;
import java.util.List;

/** A list of values or objects. */
public class DfList implements IDfList {
	private final List<Object> m_list = new ArrayList<Object>();

	/** Creates an empty list. */
	public DfList() {
	}

	public void append(Object value) {
		m_list.add(value);
	}

	public void appendId(IDfId id) {
		m_list.add(id);
	}

	public void appendString(String value) {
		m_list.add(value);
	}

	public Object get(int index) throws DfException {
		check(index);
		return m_list.get(index);
	}

	public int getCount() {
		return m_list.size();
	}

	public IDfValue getValue(int index) throws DfException {
		Object o = get(index);
		if (o instanceof IDfValue) {
			return (IDfValue) o;
		}
		return new DfValue(o == null ? null : o instanceof IDfId ? ((IDfId) o).getId() : o.toString());
	}

	public void set(int index, Object value) throws DfException {
		check(index);
		m_list.set(index, value);
	}

	private void check(int index) throws DfException {
		if (index < 0 || index >= m_list.size()) {
			throw new DfException("[DM_API_E_BADINDEX]index " + index + " out of list of " + m_list.size(), null);
		}
	}

	@Override
	public String toString() {
		return m_list.toString();
	}
}
