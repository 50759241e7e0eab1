// Part of the stand-in for the repository client library: a session with a repository of the stand-in
// (com.seldevia.fc.stub.Store); also the object factory, saves, queues and API commands.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;
import com.seldevia.fc.stub.Dql;
import com.seldevia.fc.stub.Rec;
import com.seldevia.fc.stub.SessionContext;
import com.seldevia.fc.stub.Store;
import com.seldevia.fc.stub.TypeDef;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A session of a user with a repository. */
final class StubSession implements IDfSession, SessionContext {
	/**
	 * Runs every call against a local Store instead of a server: it refreshes the store before
	 * reading and commits after writing. Objects get copies of the records, and save, destroy and
	 * fetch move those copies back and forth. Saving also does the server's part, such as folder
	 * paths, group members, modify date and version stamp.
	 */
	private static int s_count;

	private final StubSessionManager m_manager;
	private final Store m_store;
	private final String m_user;
	private final String m_handle;
	private final Rec m_config;
	private boolean m_open = true;

	StubSession(StubSessionManager manager, Store store, Rec user, String locale) {
		m_manager = manager;
		m_store = store;
		m_user = (String) user.value("user_name");
		synchronized (StubSession.class) {
			m_handle = "s" + (s_count++);
		}
		m_config = new Rec("0000000000000000", new TypeDef("dm_sessionconfig", "", 1, null, List.of(
				new com.seldevia.fc.stub.AttrDef("session_locale", 2, false, 32),
				new com.seldevia.fc.stub.AttrDef("user_name", 2, false, 255),
				new com.seldevia.fc.stub.AttrDef("docbase_name", 2, false, 120),
				new com.seldevia.fc.stub.AttrDef("session_id", 2, false, 32))));
		m_config.set("session_locale", locale);
		m_config.set("user_name", m_user);
		m_config.set("docbase_name", store.getDocbaseName());
		m_config.set("session_id", m_handle);
	}

	Store store() {
		return m_store;
	}

	String handle() {
		return m_handle;
	}

	boolean isOpen() {
		return m_open;
	}

	void close() {
		m_open = false;
	}

	void checkOpen() throws DfException {
		if (!m_open) {
			throw new DfException("[DM_API_E_NO_SESSION]the session " + m_handle + " was released", null);
		}
	}

	// ---- SessionContext

	public String getUserName() {
		return m_user;
	}

	public boolean isSuperUser() {
		Rec u = m_store.user(m_user);
		return u != null && (Values.integer(u.value("user_privileges")) & 16) != 0;
	}

	public Date now() {
		return new Date();
	}

	// ---- queries

	IDfCollection query(String dql) throws DfException {
		checkOpen();
		m_store.refresh();
		return new StubCollection(Dql.execute(m_store, this, dql), this);
	}

	/**
	 * Only a few commands are understood here and apiGet below, and any other throws, while the
	 * library passes any API command on to the server.
	 */
	public boolean apiExec(String command, String args) throws DfException {
		checkOpen();
		String c = command == null ? "" : command.trim().toLowerCase();
		if (c.equals("flushconnectpool")) {
			m_manager.client().flush();
			return true;
		}
		if (c.equals("execsql")) {
			m_store.refresh();
			Dql.execSql(m_store, this, args);
			return true;
		}
		if (c.equals("queue")) {
			apiGet(command, args);
			return true;
		}
		throw new DfException("[DM_API_E_BADCOMMAND]API command " + command + " is not known to the stand-in", null);
	}

	public String apiGet(String command, String args) throws DfException {
		checkOpen();
		String c = command == null ? "" : command.trim().toLowerCase();
		if (c.equals("dumpconnectpool")) {
			return m_manager.client().dump();
		}
		String[] a = args == null ? new String[0] : args.split(",", -1);
		if (c.equals("get") && a.length >= 2) {
			IDfPersistentObject o = getObject(new DfId(a[0].trim()));
			String attr = a[1].trim();
			return a.length > 2 && !a[2].trim().isEmpty() ? o.getRepeatingString(attr, Integer.parseInt(a[2].trim())) : o.getString(attr);
		}
		if (c.equals("queue") && a.length >= 7) {
			// docId,user,event,priority,sendMail,dueDate,message (the message may hold commas)
			StringBuilder message = new StringBuilder(a[6]);
			for (int i = 7; i < a.length; i++) {
				message.append(',').append(a[i]);
			}
			Rec item = m_store.get(a[0].trim());
			if (item == null) {
				throw new DfException("[DM_API_E_EXIST]object " + a[0] + " does not exist", null);
			}
			Date due = a[5].trim().isEmpty() ? null : (Date) Rec.convert(new com.seldevia.fc.stub.AttrDef("d", 4, false, 0), a[5].trim());
			return queue(item, a[1].trim(), a[2], Values.integer(a[3]), Values.bool(a[4]), due, message.toString()).getId();
		}
		throw new DfException("[DM_API_E_BADCOMMAND]API command " + command + " with " + args + " is not known to the stand-in", null);
	}

	// ---- objects

	/** @return a new object of the class registered for (or implementing) its type, bound to a copy of rec. */
	DfPersistentObject wrap(Rec rec) throws DfException {
		DfPersistentObject o;
		String className = m_store.javaClassOf(rec.getType());
		if (className != null) {
			try {
				ClassLoader cl = Thread.currentThread().getContextClassLoader();
				Class<?> cls = Class.forName(className, true, cl != null ? cl : StubSession.class.getClassLoader());
				o = (DfPersistentObject) cls.getConstructor().newInstance();
			} catch (ReflectiveOperationException | ClassCastException e) {
				throw new DfException("[DM_API_E_CLASS]cannot create " + className + " for type " + rec.getType(), e);
			}
		} else {
			o = StubObjects.create(m_store, rec.getType());
		}
		o.bind(rec.copy(), this);
		return o;
	}

	public IDfPersistentObject getObject(IDfId id) throws DfException {
		checkOpen();
		m_store.refresh();
		Rec r = id == null ? null : m_store.get(id.getId());
		if (r == null) {
			throw new DfException("[DM_API_E_EXIST]Document/object specified by " + id + " does not exist.", null);
		}
		return wrap(r);
	}

	/**
	 * Ignores every argument but the id in this stub, so no type, class, currency check or cache
	 * is used, unlike the library.
	 */
	public IDfPersistentObject getObjectWithCaching(IDfId id, String typeName, String className, String currencyCheckValue,
			boolean usePersistentCache, boolean useSharedCache) throws DfException {
		return getObject(id);
	}

	public IDfPersistentObject getObjectByQualification(String qualification) throws DfException {
		List<Rec> found = qualify(qualification);
		return found.isEmpty() ? null : wrap(found.get(0));
	}

	public IDfId getIdByQualification(String qualification) throws DfException {
		List<Rec> found = qualify(qualification);
		return found.isEmpty() ? DfId.DF_NULLID : new DfId(found.get(0).getId());
	}

	private List<Rec> qualify(String qualification) throws DfException {
		checkOpen();
		m_store.refresh();
		return Dql.qualify(m_store, this, qualification);
	}

	public IDfPersistentObject newObject(String typeName) throws DfException {
		checkOpen();
		m_store.refresh();
		Rec r = m_store.newRec(typeName);
		for (String a : new String[] {"owner_name", "r_creator_name", "r_modifier"}) {
			if (r.has(a)) {
				r.set(a, m_user);
			}
		}
		if (r.has("r_version_label") && m_store.isSubtype(typeName, "dm_sysobject")) {
			r.append("r_version_label", "1.0");
			r.append("r_version_label", "CURRENT");
		}
		if (r.has("i_chronicle_id")) {
			r.set("i_chronicle_id", r.getId());
		}
		DfPersistentObject o = wrap(r);
		o.m_dirty = true;
		return o;
	}

	/** Stores an object: folder paths, group members, modify date and stamp are kept up to date. */
	void save(DfPersistentObject o) throws DfException {
		checkOpen();
		m_store.refresh();
		Rec r = o.rec();
		Date now = new Date();
		if (r.has("r_modify_date")) {
			r.set("r_modify_date", now);
		}
		if (r.has("r_modifier")) {
			r.set("r_modifier", m_user);
		}
		r.set("i_vstamp", Values.integer(r.value("i_vstamp")) + 1);
		if (m_store.isSubtype(r.getType(), "dm_folder")) {
			StubObjects.folderPaths(m_store, r);
			for (Object path : r.values("r_folder_path")) {
				for (Rec other : m_store.getObjects()) {
					if (!other.getId().equals(r.getId()) && m_store.isSubtype(other.getType(), "dm_folder")
							&& other.values("r_folder_path").contains(path)) {
						throw new DfException("[DM_FOLDER_E_PATH_EXISTS]The folder path " + path + " already exists", null);
					}
				}
			}
		}
		if (o instanceof DfSysObject) {
			((DfSysObject) o).saveAcl();
		}
		m_store.put(r.copy());
		if (m_store.isSubtype(r.getType(), "dm_folder")) {
			StubObjects.childPaths(m_store, r);
		}
		StubObjects.groupMembers(m_store);
		m_store.commit();
		o.m_dirty = false;
	}

	void destroy(DfPersistentObject o) throws DfException {
		checkOpen();
		m_store.refresh();
		String id = o.rec().getId();
		if (m_store.get(id) == null) {
			throw new DfException("[DM_API_E_EXIST]object " + id + " does not exist", null);
		}
		m_store.destroy(id);
		StubObjects.groupMembers(m_store);
		m_store.commit();
	}

	boolean fetch(DfPersistentObject o) throws DfException {
		checkOpen();
		m_store.refresh();
		Rec r = m_store.get(o.rec().getId());
		if (r == null) {
			throw new DfException("[DM_API_E_EXIST]object " + o.rec().getId() + " does not exist", null);
		}
		o.m_rec = r.copy();
		o.m_dirty = false;
		return true;
	}

	/** Creates an inbox item for each user of a comma list; @return the first item's id. */
	IDfId queue(Rec item, String users, String event, int priority, boolean sendMail, Date due, String message) throws DfException {
		m_store.refresh();
		IDfId first = DfId.DF_NULLID;
		for (String user : users.split(",")) {
			if (user.trim().isEmpty()) {
				continue;
			}
			Rec q = m_store.newRec("dmi_queue_item");
			q.set("name", user.trim());
			q.set("item_id", item.getId());
			q.set("item_name", item.has("object_name") ? item.value("object_name") : item.getId());
			q.set("item_type", item.getType());
			q.set("event", event);
			q.set("priority", priority);
			q.set("sent_by", m_user);
			q.set("date_sent", new Date());
			q.set("due_date", due);
			q.set("message", message);
			q.set("content_type", sendMail ? "mail" : "");
			q.set("delete_flag", false);
			if (m_store.isSubtype(item.getType(), "dm_workflow")) {
				q.set("router_id", item.getId());
			}
			m_store.put(q);
			if (first.isNull()) {
				first = new DfId(q.getId());
			}
		}
		m_store.commit();
		return first;
	}

	IDfId queue(Rec item, String users, String event, int priority, boolean sendMail, IDfTime due, String message) throws DfException {
		return queue(item, users, event, priority, sendMail, due == null ? null : due.getDate(), message);
	}

	// ---- session information

	public IDfClient getClient() {
		return m_manager.client();
	}

	public String getDBMSName() throws DfException {
		IDfTypedObject server = getServerConfig();
		return server.hasAttr("r_dbms_name") ? server.getString("r_dbms_name") : "";
	}

	public IDfTypedObject getDocbaseConfig() throws DfException {
		return config("dm_docbase_config");
	}

	public IDfTypedObject getServerConfig() throws DfException {
		return config("dm_server_config");
	}

	private IDfTypedObject config(String type) throws DfException {
		checkOpen();
		m_store.refresh();
		Rec r = m_store.first(type);
		if (r == null) {
			throw new DfException("[DM_API_E_EXIST]the repository has no " + type, null);
		}
		return wrap(r);
	}

	public String getDocbaseName() {
		return m_store.getDocbaseName();
	}

	public IDfFolder getFolderByPath(String path) throws DfException {
		checkOpen();
		m_store.refresh();
		Rec f = StubObjects.folderByPath(m_store, path);
		return f == null ? null : (IDfFolder) wrap(f);
	}

	public IDfFolder getFolderBySpecification(String specification) throws DfException {
		if (specification != null && !specification.startsWith("/")) {
			m_store.refresh();
			Rec f = m_store.get(specification.trim());
			return f != null && m_store.isSubtype(f.getType(), "dm_folder") ? (IDfFolder) wrap(f) : null;
		}
		return getFolderByPath(specification);
	}

	/**
	 * Scope, single use and server name are ignored in this stub; only the user and the timeout
	 * reach the store's ticket.
	 */
	public String getLoginTicketEx(String user, String scope, int timeout, boolean singleUse, String serverName) throws DfException {
		checkOpen();
		String name = user == null || user.isEmpty() ? m_user : user;
		if (!name.equals(m_user) && !isSuperUser()) {
			throw new DfException("[DM_SESSION_E_NOT_SUPERUSER]only a super user gets a ticket for another user", null);
		}
		if (m_store.user(name) == null) {
			throw new DfException("[DM_API_E_EXIST]user " + name + " does not exist", null);
		}
		return m_store.ticket(name, timeout);
	}

	public String getLoginUserName() {
		return m_user;
	}

	public String getServerVersion() throws DfException {
		return getServerConfig().getString("r_server_version");
	}

	public IDfTypedObject getSessionConfig() throws DfException {
		checkOpen();
		DfTypedObject o = new DfTypedObject();
		o.bind(m_config, this);
		return o;
	}

	public IDfSessionManager getSessionManager() {
		return m_manager;
	}

	public IDfType getType(String typeName) throws DfException {
		checkOpen();
		m_store.refresh();
		TypeDef t = m_store.getType(typeName);
		return t == null ? null : (IDfType) wrap(m_store.get(t.getId()));
	}

	/**
	 * The policy id and state are ignored in this stub, so no lifecycle-state-specific description
	 * is ever chosen, unlike the library.
	 */
	public IDfTypedObject getTypeDescription(String typeName, String attr, IDfId policyId, String state) throws DfException {
		checkOpen();
		m_store.refresh();
		String type = attr == null ? "dmi_dd_type_info" : "dmi_dd_attr_info";
		Set<String> locales = new LinkedHashSet<String>();
		locales.add(m_config.value("session_locale").toString());
		locales.add("en");
		locales.add("");
		for (String locale : locales) {
			for (Rec r : m_store.getObjects()) {
				if (m_store.isSubtype(r.getType(), type) && String.valueOf(typeName).equalsIgnoreCase(String.valueOf(r.value("type_name")))
						&& (attr == null || attr.equalsIgnoreCase(String.valueOf(r.value("attr_name"))))
						&& (locale.isEmpty() || locale.equals(r.value("nls_key")))) {
					return wrap(r);
				}
			}
		}
		Rec empty = m_store.newRec(type);
		empty.set("type_name", typeName);
		if (attr != null) {
			empty.set("attr_name", attr);
		}
		return wrap(empty);
	}

	public IDfUser getUser(String userName) throws DfException {
		checkOpen();
		m_store.refresh();
		Rec u = m_store.user(userName == null ? m_user : userName);
		return u == null ? null : (IDfUser) wrap(u);
	}

	/**
	 * Always false in this stub, whereas the library reports true while a transaction begun on the
	 * session is open.
	 */
	public boolean isTransactionActive() {
		return false;
	}

	/** @return the sessions user, super user flag and repository, for the pool dump. */
	@Override
	public String toString() {
		return m_handle + " " + m_store.getDocbaseName() + " " + m_user + (m_open ? "" : " (released)");
	}
}
