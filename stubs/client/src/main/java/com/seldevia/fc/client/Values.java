// Part of the stand-in for the repository client library: conversions between stored values and the API's value types.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.DfTime;
import com.seldevia.fc.common.IDfAttr;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;
import com.seldevia.fc.common.IDfValue;
import com.seldevia.fc.stub.AttrDef;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Stored value conversions (package helper). */
final class Values {
	/** Format of times as strings. */
	static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private Values() {
	}

	static String str(Object v) {
		if (v == null) {
			return "";
		}
		if (v instanceof Date) {
			return new SimpleDateFormat(TIME_FORMAT).format((Date) v);
		}
		if (v instanceof Double) {
			double d = (Double) v;
			return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : v.toString();
		}
		return v.toString();
	}

	static int integer(Object v) {
		if (v instanceof Number) {
			return ((Number) v).intValue();
		}
		if (v instanceof Boolean) {
			return ((Boolean) v) ? 1 : 0;
		}
		String s = str(v).trim();
		try {
			return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double dbl(Object v) {
		if (v instanceof Number) {
			return ((Number) v).doubleValue();
		}
		String s = str(v).trim();
		try {
			return s.isEmpty() ? 0 : Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static boolean bool(Object v) {
		if (v instanceof Boolean) {
			return (Boolean) v;
		}
		if (v instanceof Number) {
			return ((Number) v).intValue() != 0;
		}
		String s = str(v).trim();
		return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equals("1");
	}

	static IDfId id(Object v) {
		String s = str(v).trim();
		return new DfId(s.isEmpty() ? null : s);
	}

	static IDfTime time(Object v) {
		if (v instanceof Date) {
			return new DfTime((Date) v);
		}
		return new DfTime(com.seldevia.fc.stub.Rec.convert(new AttrDef("t", 4, false, 0), v) instanceof Date
				? (Date) com.seldevia.fc.stub.Rec.convert(new AttrDef("t", 4, false, 0), v) : null);
	}

	/** A value of a data type. */
	static final class Val implements IDfValue {
		private final Object m_value;
		private final int m_type;

		Val(Object value, int type) {
			m_value = value;
			m_type = type;
		}

		public boolean asBoolean() {
			return bool(m_value);
		}

		public String asString() {
			return str(m_value);
		}

		public IDfTime asTime() {
			return time(m_value);
		}

		public int getDataType() {
			return m_type;
		}

		Object raw() {
			return m_value;
		}

		/** Values are equal when they have the same data type and the same value. */
		@Override
		public boolean equals(Object o) {
			return o instanceof Val && ((Val) o).m_type == m_type && str(((Val) o).m_value).equals(str(m_value));
		}

		@Override
		public int hashCode() {
			return str(m_value).hashCode();
		}

		@Override
		public String toString() {
			return str(m_value);
		}
	}

	/** The description of an attribute. */
	static final class Attr implements IDfAttr {
		private final AttrDef m_def;

		Attr(AttrDef def) {
			m_def = def;
		}

		public int getDataType() {
			return m_def.getDataType();
		}

		public int getLength() {
			return m_def.getLength();
		}

		public String getName() {
			return m_def.getName();
		}

		public boolean isRepeating() {
			return m_def.isRepeating();
		}

		@Override
		public String toString() {
			return m_def.toString();
		}
	}
}
