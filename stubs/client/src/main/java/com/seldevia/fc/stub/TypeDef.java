// Part of the stand-in for the repository server: the description of one type.
package com.seldevia.fc.stub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A type: name, super type, id tag, its own attributes. getAttrs() gives all attributes, inherited first.
 * Every object also carries the implicit attributes r_object_id, r_object_type and i_vstamp, which
 * getAttr finds even where getAttrs() does not list them.
 */
public final class TypeDef implements Serializable {
	private static final long serialVersionUID = 1L;
	/** Implicit attributes of every object. */
	static final List<AttrDef> IMPLICIT = List.of(new AttrDef("r_object_id", 3, false, 0),
			new AttrDef("r_object_type", 2, false, 32), new AttrDef("i_vstamp", 1, false, 0));

	private final String m_name;
	private final String m_superName;
	private final int m_tag;
	private final String m_id;
	private final List<AttrDef> m_own;
	private transient List<AttrDef> m_all;

	/** Creates a type; all attributes are resolved by the store (or given whole for a query result). */
	public TypeDef(String name, String superName, int tag, String id, List<AttrDef> own) {
		m_name = name.toLowerCase();
		m_superName = superName == null ? "" : superName.toLowerCase();
		m_tag = tag;
		m_id = id;
		m_own = new ArrayList<AttrDef>(own);
		m_all = Collections.unmodifiableList(m_own);
	}

	/** @return the name. */
	public String getName() {
		return m_name;
	}

	/** @return the super type name, "" for a root type. */
	public String getSuperName() {
		return m_superName;
	}

	/** @return all attributes, inherited first. */
	public List<AttrDef> getAttrs() {
		return m_all;
	}

	/** @return the attributes declared by this type. */
	public List<AttrDef> getOwnAttrs() {
		return Collections.unmodifiableList(m_own);
	}

	/** @return the attribute of that name (also the implicit ones), or null. */
	public AttrDef getAttr(String name) {
		if (name == null) {
			return null;
		}
		String n = name.toLowerCase();
		for (AttrDef a : m_all) {
			if (a.getName().equals(n)) {
				return a;
			}
		}
		for (AttrDef a : IMPLICIT) {
			if (a.getName().equals(n)) {
				return a;
			}
		}
		return null;
	}

	/** @return the id tag (first two hex digits of the ids of its objects). */
	public int getTag() {
		return m_tag;
	}

	/** @return the id of the type object (dm_type). */
	public String getId() {
		return m_id;
	}

	/** Replaces the declared attribute of the same name. */
	void modify(AttrDef a) {
		for (int i = 0; i < m_own.size(); i++) {
			if (m_own.get(i).getName().equals(a.getName())) {
				m_own.set(i, a);
			}
		}
	}

	/** Sets the resolved list of all attributes. */
	void resolve(List<AttrDef> all) {
		m_all = Collections.unmodifiableList(new ArrayList<AttrDef>(all));
	}

	@Override
	public String toString() {
		return m_name + "(" + m_superName + ")";
	}
}
