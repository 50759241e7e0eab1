// Stand-in for the repository client library's attribute container class (com.seldevia.fc.client.DfTypedObject):
// reads and writes the attribute values of an object of the stand-in repository (a Rec) or of a query row.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfAttr;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;
import com.seldevia.fc.common.IDfValue;
import com.seldevia.fc.stub.AttrDef;
import com.seldevia.fc.stub.Rec;

import java.util.Collections;
import java.util.List;

/** An object made of named attributes, bound to the values of a stored object or a query row. */
public class DfTypedObject implements IDfTypedObject {
	/** The values (a working copy for persistent objects). */
	Rec m_rec;
	/** The session, null for objects outside any session. */
	StubSession m_session;
	/** Changed since read or saved. */
	boolean m_dirty;

	/** Creates an unbound object; the stand-in binds it to its values. */
	public DfTypedObject() {
	}

	void bind(Rec rec, StubSession session) {
		m_rec = rec;
		m_session = session;
		m_dirty = false;
	}

	Rec rec() throws DfException {
		if (m_rec == null) {
			throw new DfException("[DM_API_E_NO_OBJECT]the object is not bound to repository data", null);
		}
		return m_rec;
	}

	AttrDef def(String attr) throws DfException {
		AttrDef a = rec().getDef() == null ? null : rec().getDef().getAttr(attr);
		if (a == null && rec().has(attr)) {
			a = new AttrDef(attr, 2, rec().values(attr).size() != 1, 0);
		}
		if (a == null) {
			throw new DfException("[DM_API_E_BADATTRNAME]Bad attribute name '" + attr + "' for an object of type " + rec().getType(), null);
		}
		return a;
	}

	List<Object> vals(String attr) throws DfException {
		def(attr);
		return rec().values(attr);
	}

	Object first(String attr) throws DfException {
		List<Object> l = vals(attr);
		return l.isEmpty() ? null : l.get(0);
	}

	Object at(String attr, int index) throws DfException {
		List<Object> l = vals(attr);
		if (index < 0 || index >= l.size()) {
			throw new DfException("[DM_API_E_BADINDEX]index " + index + " of attribute " + attr + " out of " + l.size() + " values", null);
		}
		return l.get(index);
	}

	void write(String attr, int index, Object value, boolean insert) throws DfException {
		AttrDef a = def(attr);
		Object v = Rec.convert(a, value instanceof Values.Val ? ((Values.Val) value).raw() : value);
		List<Object> l = rec().values(attr);
		if (index < 0 || index > l.size() || (!a.isRepeating() && index > 0)) {
			throw new DfException("[DM_API_E_BADINDEX]index " + index + " of attribute " + attr, null);
		}
		if (insert || index == l.size()) {
			l.add(index, v);
		} else {
			l.set(index, v);
		}
		m_dirty = true;
	}

	List<AttrDef> attrs() throws DfException {
		return rec().getDef() == null ? Collections.<AttrDef>emptyList() : rec().getDef().getAttrs();
	}

	public void appendBoolean(String attr, boolean value) throws DfException {
		write(attr, vals(attr).size(), value, true);
	}

	public void appendString(String attr, String value) throws DfException {
		write(attr, vals(attr).size(), value, true);
	}

	public void appendTime(String attr, IDfTime value) throws DfException {
		write(attr, vals(attr).size(), value, true);
	}

	public void appendValue(String attr, IDfValue value) throws DfException {
		write(attr, vals(attr).size(), value, true);
	}

	public int findString(String attr, String value) throws DfException {
		List<Object> l = vals(attr);
		for (int i = 0; i < l.size(); i++) {
			if (Values.str(l.get(i)).equals(value)) {
				return i;
			}
		}
		return -1;
	}

	public int findValue(String attr, IDfValue value) throws DfException {
		return findString(attr, value == null ? null : value.asString());
	}

	public IDfAttr getAttr(int index) throws DfException {
		List<AttrDef> l = attrs();
		if (index < 0 || index >= l.size()) {
			throw new DfException("[DM_API_E_BADINDEX]attribute index " + index + " out of " + l.size(), null);
		}
		return new Values.Attr(l.get(index));
	}

	public int getAttrCount() throws DfException {
		return attrs().size();
	}

	public int getAttrDataType(String attr) throws DfException {
		return def(attr).getDataType();
	}

	public boolean getBoolean(String attr) throws DfException {
		return Values.bool(first(attr));
	}

	public double getDouble(String attr) throws DfException {
		return Values.dbl(first(attr));
	}

	public IDfId getId(String attr) throws DfException {
		return Values.id(first(attr));
	}

	public int getInt(String attr) throws DfException {
		return Values.integer(first(attr));
	}

	public long getLong(String attr) throws DfException {
		Object v = first(attr);
		return v instanceof Number ? ((Number) v).longValue() : Values.integer(v);
	}

	public IDfId getObjectId() throws DfException {
		return Values.id(rec().value("r_object_id"));
	}

	public boolean getRepeatingBoolean(String attr, int index) throws DfException {
		return Values.bool(at(attr, index));
	}

	public double getRepeatingDouble(String attr, int index) throws DfException {
		return Values.dbl(at(attr, index));
	}

	public IDfId getRepeatingId(String attr, int index) throws DfException {
		return Values.id(at(attr, index));
	}

	public int getRepeatingInt(String attr, int index) throws DfException {
		return Values.integer(at(attr, index));
	}

	public String getRepeatingString(String attr, int index) throws DfException {
		return Values.str(at(attr, index));
	}

	public IDfTime getRepeatingTime(String attr, int index) throws DfException {
		return Values.time(at(attr, index));
	}

	public IDfValue getRepeatingValue(String attr, int index) throws DfException {
		return new Values.Val(at(attr, index), def(attr).getDataType());
	}

	public IDfSession getSession() throws DfException {
		return m_session;
	}

	public String getString(String attr) throws DfException {
		return Values.str(first(attr));
	}

	public IDfTime getTime(String attr) throws DfException {
		return Values.time(first(attr));
	}

	public IDfValue getValue(String attr) throws DfException {
		return new Values.Val(first(attr), def(attr).getDataType());
	}

	public IDfValue getValueAt(int index) throws DfException {
		return getValue(getAttr(index).getName());
	}

	public int getValueCount(String attr) throws DfException {
		return vals(attr).size();
	}

	public boolean hasAttr(String attr) throws DfException {
		return rec().has(attr);
	}

	public void insertBoolean(String attr, int index, boolean value) throws DfException {
		write(attr, index, value, true);
	}

	public void insertTime(String attr, int index, IDfTime value) throws DfException {
		write(attr, index, value, true);
	}

	public void insertValue(String attr, int index, IDfValue value) throws DfException {
		write(attr, index, value, true);
	}

	public boolean isAttrRepeating(String attr) throws DfException {
		return def(attr).isRepeating();
	}

	public void removeAll(String attr) throws DfException {
		if (def(attr).isRepeating()) {
			rec().values(attr).clear();
			m_dirty = true;
		}
	}

	public void setBoolean(String attr, boolean value) throws DfException {
		write(attr, 0, value, false);
	}

	public void setId(String attr, IDfId value) throws DfException {
		write(attr, 0, value, false);
	}

	public void setInt(String attr, int value) throws DfException {
		write(attr, 0, value, false);
	}

	public void setRepeatingString(String attr, int index, String value) throws DfException {
		write(attr, index, value, false);
	}

	public void setString(String attr, String value) throws DfException {
		write(attr, 0, value, false);
	}

	public void setTime(String attr, IDfTime value) throws DfException {
		write(attr, 0, value, false);
	}

	public void setValue(String attr, IDfValue value) throws DfException {
		write(attr, 0, value, false);
	}

	@Override
	public String toString() {
		return String.valueOf(m_rec);
	}
}
