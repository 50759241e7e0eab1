// Part of the stand-in for the repository server: one stored object (a typed map of attribute values).
package com.seldevia.fc.stub;

import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;
import com.seldevia.fc.common.IDfValue;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One object: attribute name (lower case) → list of values. Single-valued attributes hold exactly one
 * element. Values: Boolean, Integer, String, ids as String (16 hex), times as Date (null = null date), Double.
 */
public final class Rec implements Serializable {
	private static final long serialVersionUID = 1L;
	/** Formats a string is parsed with to a date. */
	private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "MM/dd/yyyy HH:mm:ss",
			"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd", "MM/dd/yyyy", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy",
			"EEE MMM dd HH:mm:ss zzz yyyy"}; // the last one is DfTime.toString() (as in a queue command's due date)

	private final String m_id;
	private final String m_type;
	private final LinkedHashMap<String, List<Object>> m_values = new LinkedHashMap<String, List<Object>>();
	private transient TypeDef m_def;

	/** Creates an object of a type with every attribute at its default value. */
	public Rec(String id, TypeDef def) {
		m_id = id;
		m_type = def.getName();
		m_def = def;
		for (AttrDef a : TypeDef.IMPLICIT) {
			m_values.put(a.getName(), initial(a));
		}
		for (AttrDef a : def.getAttrs()) {
			m_values.put(a.getName(), initial(a));
		}
		m_values.get("r_object_id").set(0, id);
		m_values.get("r_object_type").set(0, m_type);
	}

	/** @return a row of values (a query answer) of a described shape, without implicit attributes. */
	public static Rec of(String id, TypeDef def, Map<String, List<Object>> values) {
		Rec r = new Rec(id, def.getName(), def);
		for (Map.Entry<String, List<Object>> e : values.entrySet()) {
			r.define(e.getKey(), e.getValue());
		}
		return r;
	}

	private Rec(String id, String type, TypeDef def) {
		m_id = id;
		m_type = type;
		m_def = def;
	}

	private Rec(Rec other) {
		m_id = other.m_id;
		m_type = other.m_type;
		m_def = other.m_def;
		for (Map.Entry<String, List<Object>> e : other.m_values.entrySet()) {
			m_values.put(e.getKey(), new ArrayList<Object>(e.getValue()));
		}
	}

	private static List<Object> initial(AttrDef a) {
		List<Object> l = new ArrayList<Object>();
		if (!a.isRepeating()) {
			l.add(defaultValue(a.getDataType()));
		}
		return l;
	}

	/** @return the default value of a data type ("" , 0, false, null id, null date, 0.0). */
	static Object defaultValue(int dataType) {
		switch (dataType) {
			case 0:
				return Boolean.FALSE;
			case 1:
				return Integer.valueOf(0);
			case 3:
				return "0000000000000000";
			case 4:
				return null;
			case 5:
				return Double.valueOf(0);
			default:
				return "";
		}
	}

	/** @return the object id. */
	public String getId() {
		return m_id;
	}

	/** @return the type name. */
	public String getType() {
		return m_type;
	}

	/** @return the type description (null when the store does not know it). */
	public TypeDef getDef() {
		return m_def;
	}

	void setDef(TypeDef def) {
		m_def = def;
	}

	/** @return the attribute names, in type order. */
	public List<String> names() {
		return new ArrayList<String>(m_values.keySet());
	}

	/** @return the live list of values of an attribute, null if the object has no such attribute. */
	public List<Object> values(String attr) {
		return attr == null ? null : m_values.get(attr.toLowerCase());
	}

	/** @return the first value, or null. */
	public Object value(String attr) {
		List<Object> l = values(attr);
		return l == null || l.isEmpty() ? null : l.get(0);
	}

	/** @return true when the object has the attribute. */
	public boolean has(String attr) {
		return values(attr) != null;
	}

	/** Sets the value (a single value, or the first of a repeating attribute; a List replaces all values). */
	public void set(String attr, Object v) {
		List<Object> l = need(attr);
		AttrDef a = def(attr);
		if (v instanceof List) {
			l.clear();
			for (Object o : (List<?>) v) {
				l.add(convert(a, o));
			}
			return;
		}
		Object c = convert(a, v);
		if (l.isEmpty()) {
			l.add(c);
		} else {
			l.set(0, c);
		}
	}

	/** Appends a value to a repeating attribute. */
	public void append(String attr, Object v) {
		need(attr).add(convert(def(attr), v));
	}

	/** Removes the value at an index. */
	public void remove(String attr, int index) {
		List<Object> l = need(attr);
		if (index >= 0 && index < l.size()) {
			l.remove(index);
		}
	}

	/** Adds an attribute that the type does not declare (query results, type changes). */
	public void define(String attr, List<Object> values) {
		m_values.put(attr.toLowerCase(), new ArrayList<Object>(values));
	}

	/** @return a deep copy of the object. */
	public Rec copy() {
		return new Rec(this);
	}

	private List<Object> need(String attr) {
		List<Object> l = values(attr);
		if (l == null) {
			throw new IllegalArgumentException("attribute " + attr + " of " + m_type + " does not exist");
		}
		return l;
	}

	private AttrDef def(String attr) {
		return m_def == null ? null : m_def.getAttr(attr);
	}

	/** @return a String, Number, Boolean, Date, id or time converted to the class of the attribute (unchanged if a is null). */
	public static Object convert(AttrDef a, Object v) {
		if (v instanceof IDfId) {
			v = ((IDfId) v).toString();
		} else if (v instanceof IDfTime) {
			v = ((IDfTime) v).getDate();
		} else if (v instanceof IDfValue) {
			v = v.toString();
		}
		if (a == null) {
			return v;
		}
		int t = a.getDataType();
		if (v == null) {
			return t == 4 ? null : defaultValue(t);
		}
		String s = v instanceof Date ? null : v.toString().trim();
		switch (t) {
			case 0:
				if (v instanceof Boolean) {
					return v;
				}
				if (v instanceof Number) {
					return ((Number) v).intValue() != 0;
				}
				return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equals("1") || s.equalsIgnoreCase("yes");
			case 1:
				if (v instanceof Number) {
					return ((Number) v).intValue();
				}
				if (v instanceof Boolean) {
					return ((Boolean) v) ? 1 : 0;
				}
				return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
			case 5:
				if (v instanceof Number) {
					return ((Number) v).doubleValue();
				}
				return s.isEmpty() ? 0d : Double.parseDouble(s);
			case 4:
				if (v instanceof Date) {
					return v;
				}
				return parseDate(s);
			case 3:
				return s.isEmpty() ? "0000000000000000" : s;
			default:
				if (v instanceof Date) {
					return new SimpleDateFormat(DATE_FORMATS[0]).format((Date) v);
				}
				return v.toString();
		}
	}

	/** @return the date of a text in one of the usual formats, null for "", "nulldate" or unparsable text. */
	static Date parseDate(String s) {
		if (s == null || s.isEmpty() || s.equalsIgnoreCase("nulldate")) {
			return null;
		}
		for (String f : DATE_FORMATS) {
			try {
				SimpleDateFormat df = new SimpleDateFormat(f, java.util.Locale.US);
				df.setLenient(false);
				return df.parse(s);
			} catch (ParseException e) {
				// try the next format
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return m_type + m_values;
	}
}
