// Stand-in for the repository client library's type-class registry (com.seldevia.fc.client.DfSimpleDbor):
// a properties file "dbor.properties" in the stand-in's data folder; objects of a registered type are
// created as instances of the registered class.
package com.seldevia.fc.client;

import com.seldevia.fc.stub.Store;

import java.io.IOException;
import java.util.Properties;

/** The registry of type classes. */
public class DfSimpleDbor implements IDfDbor {
	/** Creates the registry front. */
	public DfSimpleDbor() {
	}

	public void register(IDfDborEntry entry) throws DfServiceException {
		DfDborEntry e = (DfDborEntry) entry;
		if (e.m_name == null || e.m_javaClass == null) {
			throw failure("entry without name or class", null);
		}
		synchronized (DfSimpleDbor.class) {
			Properties p = Store.dbor();
			if (p.containsKey(e.m_name.toLowerCase())) {
				throw failure("[DM_DBOR_E_EXISTS]" + e.m_name + " is already registered", null);
			}
			p.setProperty(e.m_name.toLowerCase(), e.m_javaClass);
			save(p);
		}
	}

	public void unregister(String name) throws DfServiceException {
		synchronized (DfSimpleDbor.class) {
			Properties p = Store.dbor();
			if (name == null || p.remove(name.toLowerCase()) == null) {
				throw failure("[DM_DBOR_E_NOT_REGISTERED]" + name + " is not registered", null);
			}
			save(p);
		}
	}

	private static void save(Properties p) throws DfServiceException {
		try {
			Store.saveDbor(p);
		} catch (IOException e) {
			throw failure("cannot write the registry", e);
		}
	}

	static DfServiceException failure(String message, Throwable cause) {
		DfServiceException e = new DfServiceException();
		e.setMessage(message);
		if (cause != null) {
			e.initCause(cause);
		}
		return e;
	}
}
