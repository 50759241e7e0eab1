// Part of the stand-in for the repository client library: the session manager (identities and sessions per repository).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfLoginInfo;
import com.seldevia.fc.stub.Rec;
import com.seldevia.fc.stub.Store;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Holds the credentials per repository ("*" for any) and one shared session per repository. */
final class StubSessionManager implements IDfSessionManager, IDfSessionManagerConfig {
	private final StubClient m_client;
	private final Map<String, String[]> m_identities = new HashMap<String, String[]>();
	private final Map<String, StubSession> m_shared = new HashMap<String, StubSession>();
	private final Map<StubSession, Integer> m_uses = new HashMap<StubSession, Integer>();
	private String m_locale = Locale.getDefault().getLanguage();

	StubSessionManager(StubClient client) {
		m_client = client;
	}

	StubClient client() {
		return m_client;
	}

	public IDfSessionManagerConfig getConfig() {
		return this;
	}

	public String getTimeZone() {
		return TimeZone.getDefault().getID();
	}

	public synchronized IDfSession getSession(String docbase) throws DfException {
		StubSession s = m_shared.get(docbase);
		if (s == null || !s.isOpen()) {
			s = (StubSession) newSession(docbase);
			m_shared.put(docbase, s);
		} else {
			s.store().refresh();
		}
		m_uses.merge(s, 1, Integer::sum);
		return s;
	}

	public boolean isTransactionActive() {
		return false;
	}

	public synchronized IDfSession newSession(String docbase) throws DfException {
		String[] id = m_identities.containsKey(docbase) ? m_identities.get(docbase) : m_identities.get("*");
		if (id == null) {
			throw new DfException("[DM_SESSION_E_NO_IDENTITY]no identity set for repository " + docbase, null);
		}
		Store store = Store.open(docbase);
		Rec user = store.login(id[0], id[1]);
		StubSession s = new StubSession(this, store, user, m_locale);
		m_client.opened(s);
		return s;
	}

	public synchronized void release(IDfSession session) {
		if (!(session instanceof StubSession)) {
			return;
		}
		StubSession s = (StubSession) session;
		Integer uses = m_uses.get(s);
		if (uses != null && uses > 1) {
			m_uses.put(s, uses - 1);
			return;
		}
		m_uses.remove(s);
		m_shared.values().remove(s);
		s.close();
		m_client.closed(s);
	}

	public synchronized void setIdentity(String docbase, IDfLoginInfo loginInfo) throws DfException {
		m_identities.put(docbase, new String[] {field(loginInfo, "m_user"), field(loginInfo, "m_password")});
	}

	public void setLocale(String locale) {
		m_locale = locale;
	}

	/** Reads a credential from the login information (its fields are not part of the API). */
	private static String field(IDfLoginInfo info, String name) throws DfException {
		try {
			Field f = info.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (String) f.get(info);
		} catch (ReflectiveOperationException e) {
			throw new DfException("[DM_SESSION_E_LOGIN_INFO]unreadable login information", e);
		}
	}
}
