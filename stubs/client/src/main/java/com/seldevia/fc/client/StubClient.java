// Part of the stand-in for the repository client library: the local client (session managers, the
// repository map of the stand-in's data folder, the transformation services and the D2BofServices module).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.stub.Rec;
import com.seldevia.fc.stub.Store;
import com.seldevia.fc.stub.TypeDef;

import java.util.ArrayList;
import java.util.List;

/** The local client of the process. */
final class StubClient implements IDfClient {
	/**
	 * Keeps one process-wide client whose session list, repository map and module lookup are all
	 * local: the map is built from the stores of the data folder, and sessions are tracked in a
	 * plain list that only flush() prunes.
	 */
	static final StubClient INSTANCE = new StubClient();

	private final List<StubSession> m_sessions = new ArrayList<StubSession>();

	private StubClient() {
	}

	synchronized void opened(StubSession s) {
		m_sessions.add(s);
	}

	synchronized void closed(StubSession s) {
		m_sessions.remove(s);
	}

	/** @return a text listing the open sessions. */
	synchronized String dump() {
		StringBuilder sb = new StringBuilder("open sessions: ").append(m_sessions.size());
		for (StubSession s : m_sessions) {
			sb.append('\n').append(s);
		}
		return sb.toString();
	}

	/** Drops the released sessions from the pool. */
	synchronized void flush() {
		m_sessions.removeIf(s -> !s.isOpen());
	}

	/** The API session is the most recently opened session of the process that is still open. */
	public synchronized IDfSession adoptDMCLSession(String handle) throws DfException {
		for (int i = m_sessions.size() - 1; i >= 0; i--) {
			StubSession s = m_sessions.get(i);
			if (s.isOpen() && ("apisession".equals(handle) || s.handle().equals(handle))) {
				return s;
			}
		}
		throw new DfException("[DM_API_E_NO_SESSION]no open session to adopt for " + handle, null);
	}

	public IDfDocbaseMap getDocbaseMap() throws DfException {
		List<Store> stores = new ArrayList<Store>();
		for (String name : Store.docbases()) {
			stores.add(Store.open(name));
		}
		return new DocbaseMap(stores);
	}

	public Object newModule(String docbase, String moduleName, IDfSessionManager sessionManager) throws DfException {
		// This is the only module name this stub creates, and any other throws, whereas the
		// library creates any module that is deployed for the repository.
		if ("D2BofServices".equals(moduleName)) {
			return Modules.bofServices(docbase, (StubSessionManager) sessionManager);
		}
		throw new DfException("[DM_MODULE_E_NOT_FOUND]module " + moduleName + " is not known to the stand-in", null);
	}

	public Object newService(String serviceName, IDfSessionManager sessionManager) throws DfServiceException {
		Object service = Modules.service(serviceName, (StubSessionManager) sessionManager);
		if (service == null) {
			throw DfSimpleDbor.failure("[DM_SERVICE_E_NOT_FOUND]service " + serviceName + " is not known to the stand-in", null);
		}
		return service;
	}

	public IDfSessionManager newSessionManager() {
		return new StubSessionManager(this);
	}

	/** The repositories of the data folder, with their server configs as server maps. */
	private static final class DocbaseMap implements IDfDocbaseMap {
		private final List<Store> m_stores;

		DocbaseMap(List<Store> stores) {
			m_stores = stores;
		}

		private Store at(int index) throws DfException {
			if (index < 0 || index >= m_stores.size()) {
				throw new DfException("[DM_API_E_BADINDEX]repository index " + index + " out of " + m_stores.size(), null);
			}
			return m_stores.get(index);
		}

		private static Object value(Store store, String type, String attr) {
			Rec r = store.first(type);
			return r == null ? "" : r.value(attr);
		}

		public int getDocbaseCount() {
			return m_stores.size();
		}

		public String getDocbaseDescription(int index) throws DfException {
			return String.valueOf(value(at(index), "dm_docbase_config", "title"));
		}

		public String getDocbaseName(int index) throws DfException {
			return at(index).getDocbaseName();
		}

		public IDfTypedObject getServerMap(int index) throws DfException {
			Store store = at(index);
			Rec server = store.first("dm_server_config");
			if (server == null) {
				throw new DfException("[DM_API_E_EXIST]repository " + store.getDocbaseName() + " has no server config", null);
			}
			List<com.seldevia.fc.stub.AttrDef> attrs = new ArrayList<com.seldevia.fc.stub.AttrDef>();
			for (String a : new String[] {"r_host_name", "r_server_name", "r_server_version", "r_docbase_name", "r_docbase_id", "i_host_name"}) {
				attrs.add(new com.seldevia.fc.stub.AttrDef(a, 2, true, 255));
			}
			Rec map = new Rec(server.getId(), new TypeDef("dm_server_map", "", 0, null, attrs));
			map.append("r_host_name", server.value("r_host_name"));
			map.append("r_server_name", server.value("object_name"));
			map.append("r_server_version", server.value("r_server_version"));
			map.append("r_docbase_name", store.getDocbaseName());
			map.append("r_docbase_id", String.valueOf(store.docbaseId()));
			map.append("i_host_name", server.value("r_host_name"));
			DfTypedObject o = new DfTypedObject();
			o.bind(map, null);
			return o;
		}

		public IDfTypedObject getServerMapByName(String docbase) throws DfException {
			for (int i = 0; i < m_stores.size(); i++) {
				if (m_stores.get(i).getDocbaseName().equals(docbase)) {
					return getServerMap(i);
				}
			}
			throw new DfException("[DM_DOCBROKER_E_NO_SERVERS_FOR_DOCBASE]repository " + docbase + " is not in the map", null);
		}

		public String getServerVersion(int index) throws DfException {
			return String.valueOf(value(at(index), "dm_server_config", "r_server_version"));
		}
	}
}
