// Part of the stand-in for the repository server: the description of one attribute of a type.
package com.seldevia.fc.stub;

import java.io.Serializable;

/** An attribute of a type: name, data type code (0 boolean, 1 integer, 2 string, 3 id, 4 time, 5 double), repeating flag, length. */
public final class AttrDef implements Serializable {
	private static final long serialVersionUID = 1L;
	/** Data type names in code order. */
	static final String[] TYPE_NAMES = {"bool", "int", "string", "id", "time", "double"};

	private final String m_name;
	private final int m_dataType;
	private final boolean m_repeating;
	private final int m_length;

	/** Creates an attribute description. */
	public AttrDef(String name, int dataType, boolean repeating, int length) {
		m_name = name.toLowerCase();
		m_dataType = dataType;
		m_repeating = repeating;
		m_length = dataType == 2 ? length : 0;
	}

	/** @return the name (lower case). */
	public String getName() {
		return m_name;
	}

	/** @return the data type code. */
	public int getDataType() {
		return m_dataType;
	}

	/** @return true when repeating. */
	public boolean isRepeating() {
		return m_repeating;
	}

	/** @return the length (strings), 0 otherwise. */
	public int getLength() {
		return m_length;
	}

	/** @return the data type code of a name (bool, int, string/char, id, time/date, double/float). */
	static int dataTypeOf(String name) {
		String n = name.toLowerCase();
		if (n.equals("char") || n.equals("string")) {
			return 2;
		}
		if (n.equals("date")) {
			return 4;
		}
		if (n.equals("float")) {
			return 5;
		}
		for (int i = 0; i < TYPE_NAMES.length; i++) {
			if (TYPE_NAMES[i].equals(n) || n.startsWith(TYPE_NAMES[i])) {
				return i;
			}
		}
		throw new IllegalArgumentException("unknown data type " + name);
	}

	@Override
	public String toString() {
		return m_name + " " + TYPE_NAMES[m_dataType] + (m_dataType == 2 ? "(" + m_length + ")" : "") + (m_repeating ? " repeating" : "");
	}
}
