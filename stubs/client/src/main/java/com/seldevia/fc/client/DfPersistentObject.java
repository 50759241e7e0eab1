// Stand-in for the repository client library's persistent object class (com.seldevia.fc.client.DfPersistentObject):
// a working copy of a stored object of the stand-in repository, written back on save.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** An object stored in the repository; changes are kept until save() or dropped by revert(). */
public class DfPersistentObject extends DfTypedObject implements IDfPersistentObject {
	/** Creates an unbound object; the stand-in's object factory binds it. */
	public DfPersistentObject() {
	}

	public void destroy() throws DfException {
		session().destroy(this);
	}

	public boolean fetch(String typeName) throws DfException {
		return session().fetch(this);
	}

	public IDfType getType() throws DfException {
		return session().getType(rec().getType());
	}

	public boolean isDirty() {
		return m_dirty;
	}

	public void revert() throws DfException {
		session().fetch(this);
	}

	public void save() throws DfException {
		session().save(this);
	}

	StubSession session() throws DfException {
		if (m_session == null) {
			throw new DfException("[DM_API_E_NO_SESSION]the object has no session", null);
		}
		m_session.checkOpen();
		return m_session;
	}
}
