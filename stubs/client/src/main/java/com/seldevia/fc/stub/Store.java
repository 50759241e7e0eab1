// Part of the stand-in for the repository server: one repository held in memory and kept in a data file
// "<dir>/<docbase>.repo" (Java serialization), dir = system property "stub.repository.dir", default
// ${java.io.tmpdir}/stub-repositories. A new repository is made from the plain text seed
// com/seldevia/fc/stub/seed.txt by Store.create or by this class's main.
package com.seldevia.fc.stub;

import com.seldevia.fc.common.DfException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** One repository: types, objects, the registry of type classes; persisted on every commit. */
public final class Store {
	/** Open repositories by data file path. */
	private static final Map<String, Store> s_open = new HashMap<String, Store>();
	/** Default life of a login ticket, minutes. */
	private static final int TICKET_MINUTES = 60;

	private final String m_docbase;
	private final File m_file;
	private long m_stamp = -1;
	private long m_length = -1;
	private Data m_data;
	private List<Rec> m_typeRows;

	/** The persisted state. */
	private static final class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		LinkedHashMap<String, TypeDef> types = new LinkedHashMap<String, TypeDef>();
		LinkedHashMap<String, Rec> objects = new LinkedHashMap<String, Rec>();
		String secret;
		long next = 256;
	}

	private Store(String docbase, File file) {
		m_docbase = docbase;
		m_file = file;
	}

	/** @return the folder of the data files. */
	public static File dir() {
		String d = System.getProperty("stub.repository.dir");
		if (d == null || d.isEmpty()) {
			d = new File(System.getProperty("java.io.tmpdir"), "stub-repositories").getPath();
		}
		return new File(d);
	}

	/** @return the names of the repositories in the data folder, sorted. */
	public static List<String> docbases() {
		List<String> result = new ArrayList<String>();
		File[] files = dir().listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile() && f.getName().endsWith(".repo")) {
					result.add(f.getName().substring(0, f.getName().length() - 5));
				}
			}
		}
		Collections.sort(result);
		return result;
	}

	/** @return the repository of that name, re-read when its file changed; DfException when it does not exist. */
	public static Store open(String docbase) throws DfException {
		if (docbase == null || docbase.isEmpty()) {
			throw new DfException("[DM_SESSION_E_NO_DOCBASE]no repository named", null);
		}
		File file = new File(dir(), docbase + ".repo").getAbsoluteFile();
		Store store;
		synchronized (s_open) {
			store = s_open.get(file.getPath());
			if (store == null) {
				if (!file.isFile()) {
					throw new DfException("[DM_DOCBROKER_E_NO_SERVERS_FOR_DOCBASE]repository " + docbase + " does not exist in " + file.getParent(), null);
				}
				store = new Store(docbase, file);
				s_open.put(file.getPath(), store);
			}
		}
		store.refresh();
		return store;
	}

	/**
	 * Creates a new repository from the seed, replacing any data file of that name.
	 * @return the repository
	 */
	public static Store create(String docbase, String ownerName, String ownerPassword) throws DfException {
		File dir = dir();
		dir.mkdirs();
		File file = new File(dir, docbase + ".repo").getAbsoluteFile();
		Store store = new Store(docbase, file);
		store.m_data = new Data();
		byte[] secret = new byte[24];
		new SecureRandom().nextBytes(secret);
		store.m_data.secret = Base64.getEncoder().encodeToString(secret);
		Map<String, String> vars = new HashMap<String, String>();
		vars.put("docbase", docbase);
		vars.put("owner", ownerName);
		vars.put("password", ownerPassword);
		vars.put("host", hostName());
		try (InputStream in = Store.class.getResourceAsStream("seed.txt")) {
			if (in == null) {
				throw new DfException("stand-in seed com/seldevia/fc/stub/seed.txt is missing", null);
			}
			store.seed(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)), vars);
		} catch (IOException e) {
			throw new DfException("cannot read the seed", e);
		}
		store.commit();
		synchronized (s_open) {
			s_open.put(file.getPath(), store);
		}
		return store;
	}

	/** Creates a repository: arguments docbase, owner name, owner password. */
	public static void main(String[] args) throws DfException {
		if (args.length != 3) {
			System.err.println("usage: java " + Store.class.getName() + " <docbase> <ownerName> <ownerPassword>");
			System.exit(1);
		}
		Store s = create(args[0], args[1], args[2]);
		System.out.println("repository " + s.getDocbaseName() + " created in " + s.m_file);
	}

	/**
	 * Seed lines: "type NAME SUPER|- TAG(hex)", then "  ATTR DATATYPE [LENGTH] [repeating]";
	 * "object TYPE", then "  ATTR = VALUE" (a repeating attribute gets one line per value);
	 * ${docbase}, ${owner}, ${password}, ${host}, ${id:TYPE} and ${now} are replaced; '#' starts a comment.
	 */
	private void seed(BufferedReader r, Map<String, String> vars) throws IOException, DfException {
		String line;
		String typeName = null;
		String typeSuper = null;
		int typeTag = 0;
		List<AttrDef> attrs = null;
		Rec obj = null;
		while ((line = r.readLine()) != null) {
			if (line.trim().isEmpty() || line.trim().startsWith("#")) {
				continue;
			}
			String[] w = line.trim().split("\\s+");
			if (!Character.isWhitespace(line.charAt(0))) {
				if (typeName != null) {
					addType(typeName, typeSuper, typeTag, attrs);
					typeName = null;
				}
				if (obj != null) {
					put(obj);
					obj = null;
				}
				if (w[0].equals("type")) {
					typeName = w[1];
					typeSuper = w[2].equals("-") ? "" : w[2];
					typeTag = w.length > 3 ? Integer.parseInt(w[3], 16) : -1;
					attrs = new ArrayList<AttrDef>();
				} else if (w[0].equals("object")) {
					obj = newRec(w[1]);
				}
			} else if (typeName != null) {
				int dt = AttrDef.dataTypeOf(w[1]);
				int len = w.length > 2 && w[2].matches("\\d+") ? Integer.parseInt(w[2]) : 32;
				attrs.add(new AttrDef(w[0], dt, line.contains(" repeating"), len));
			} else if (obj != null) {
				int eq = line.indexOf('=');
				String attr = line.substring(0, eq).trim();
				String value = subst(line.substring(eq + 1).trim(), vars);
				AttrDef a = m_data.types.get(obj.getType()).getAttr(attr);
				if (a != null && a.isRepeating()) {
					obj.append(attr, value);
				} else {
					obj.set(attr, value);
				}
			}
		}
		if (typeName != null) {
			addType(typeName, typeSuper, typeTag, attrs);
		}
		if (obj != null) {
			put(obj);
		}
		for (Rec o : m_data.objects.values()) {
			if (o.has("i_ancestor_id") && o.values("i_ancestor_id").isEmpty()) {
				o.append("i_ancestor_id", o.getId());
			}
		}
	}

	private String subst(String value, Map<String, String> vars) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		int p;
		while ((p = value.indexOf("${", i)) >= 0) {
			int e = value.indexOf('}', p);
			String key = value.substring(p + 2, e);
			sb.append(value, i, p);
			if (key.startsWith("id:")) {
				String found = "0000000000000000";
				for (Rec o : m_data.objects.values()) {
					if (o.getType().equals(key.substring(3))) {
						found = o.getId();
						break;
					}
				}
				sb.append(found);
			} else if (key.equals("now")) {
				sb.append(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			} else {
				sb.append(vars.get(key));
			}
			i = e + 1;
		}
		return sb.append(value.substring(i)).toString();
	}

	private static String hostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (IOException e) {
			return "localhost";
		}
	}

	/** Re-reads the data file when another process changed it. */
	public synchronized void refresh() throws DfException {
		if (m_data != null && m_file.lastModified() == m_stamp && m_file.length() == m_length) {
			return;
		}
		if (!m_file.isFile()) {
			throw new DfException("[DM_DOCBROKER_E_NO_SERVERS_FOR_DOCBASE]repository " + m_docbase + " does not exist", null);
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(m_file))) {
			m_data = (Data) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new DfException("cannot read repository file " + m_file, e);
		}
		m_stamp = m_file.lastModified();
		m_length = m_file.length();
		resolveTypes();
		for (Rec o : m_data.objects.values()) {
			o.setDef(m_data.types.get(o.getType()));
		}
	}

	/** Writes the repository to its data file. */
	public synchronized void commit() throws DfException {
		File tmp = new File(m_file.getPath() + ".tmp");
		try {
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
				out.writeObject(m_data);
			}
			Files.move(tmp.toPath(), m_file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		} catch (IOException e) {
			throw new DfException("cannot write repository file " + m_file, e);
		}
		m_stamp = m_file.lastModified();
		m_length = m_file.length();
	}

	/** @return the repository name. */
	public String getDocbaseName() {
		return m_docbase;
	}

	/** @return the type of that name (any case), or null. */
	public TypeDef getType(String name) {
		return name == null ? null : m_data.types.get(name.trim().toLowerCase());
	}

	/** @return all types. */
	public Collection<TypeDef> getTypes() {
		return Collections.unmodifiableCollection(m_data.types.values());
	}

	/** @return true when type equals ofType or descends from it. */
	public boolean isSubtype(String type, String ofType) {
		if (type == null || ofType == null) {
			return false;
		}
		String want = ofType.trim().toLowerCase();
		TypeDef t = getType(type);
		if (t == null) {
			return type.equalsIgnoreCase(want);
		}
		while (t != null) {
			if (t.getName().equals(want)) {
				return true;
			}
			t = getType(t.getSuperName());
		}
		return false;
	}

	/** @return all stored objects (not the type rows). */
	public Collection<Rec> getObjects() {
		return Collections.unmodifiableCollection(m_data.objects.values());
	}

	/** @return the object (or type row) of an id, or null. */
	public Rec get(String id) {
		if (id == null) {
			return null;
		}
		Rec r = m_data.objects.get(id.toLowerCase());
		if (r == null) {
			for (Rec t : typeRows()) {
				if (t.getId().equalsIgnoreCase(id)) {
					return t;
				}
			}
		}
		return r;
	}

	/** @return a new object of a type, stored (B's create statement); commit() persists it. */
	public Rec create(String type) throws DfException {
		Rec r = newRec(type);
		put(r);
		return r;
	}

	/** @return a new object of a type, not yet stored. */
	public synchronized Rec newRec(String type) throws DfException {
		TypeDef t = getType(type);
		if (t == null) {
			throw new DfException("[DM_API_E_EXIST]type " + type + " does not exist", null);
		}
		Rec r = new Rec(newId(t.getTag()), t);
		Date now = new Date();
		for (String a : new String[] {"r_creation_date", "r_modify_date"}) {
			if (r.has(a)) {
				r.set(a, now);
			}
		}
		return r;
	}

	/** Stores an object (replacing the stored one of the same id). */
	public synchronized void put(Rec r) {
		r.setDef(getType(r.getType()));
		m_data.objects.put(r.getId().toLowerCase(), r);
	}

	/** Removes an object. */
	public synchronized void destroy(String id) {
		if (id != null) {
			m_data.objects.remove(id.toLowerCase());
		}
	}

	private String newId(int tag) {
		return String.format("%02x%06x%08x", tag & 0xff, docbaseId(), m_data.next++);
	}

	/** @return the repository id (from the docbase config, else 1). */
	public int docbaseId() {
		return 1;
	}

	/** Adds a type (with a tag, or the super type's tag when tag is negative). */
	public synchronized TypeDef addType(String name, String superName, int tag, List<AttrDef> attrs) throws DfException {
		String n = name.toLowerCase();
		if (m_data.types.containsKey(n)) {
			throw new DfException("[DM_QUERY_E_TYPE_EXISTS]type " + name + " already exists", null);
		}
		TypeDef sup = superName == null || superName.isEmpty() ? null : getType(superName);
		if (sup == null && superName != null && !superName.isEmpty()) {
			throw new DfException("[DM_API_E_EXIST]super type " + superName + " does not exist", null);
		}
		int t = tag >= 0 ? tag : sup != null ? sup.getTag() : 0;
		TypeDef def = new TypeDef(n, sup == null ? "" : sup.getName(), t, newId(3), attrs);
		m_data.types.put(n, def);
		resolveTypes();
		return def;
	}

	/** Replaces an attribute that a type declares (ALTER TYPE ... MODIFY). */
	synchronized void modifyAttr(TypeDef type, AttrDef attr) {
		type.modify(attr);
		resolveTypes();
	}

	private void resolveTypes() {
		for (TypeDef t : m_data.types.values()) {
			List<TypeDef> chain = new ArrayList<TypeDef>();
			for (TypeDef c = t; c != null; c = getType(c.getSuperName())) {
				chain.add(0, c);
			}
			List<AttrDef> all = new ArrayList<AttrDef>();
			for (TypeDef c : chain) {
				all.addAll(c.getOwnAttrs());
			}
			t.resolve(all);
		}
		m_typeRows = null;
	}

	/**
	 * @return virtual objects describing the types: one dm_type row per type (name, super_name, attr_count,
	 * start_pos, attr_name/attr_type/attr_length/attr_repeating) and one dmi_type_info row per type
	 * (r_type_id, r_type_name, r_supertype = the type and its ancestors).
	 */
	public synchronized List<Rec> typeRows() {
		if (m_typeRows != null) {
			return m_typeRows;
		}
		List<Rec> rows = new ArrayList<Rec>();
		TypeDef dmType = getType("dm_type");
		TypeDef info = getType("dmi_type_info");
		for (TypeDef t : m_data.types.values()) {
			if (dmType != null) {
				Rec r = new Rec(t.getId(), dmType);
				r.set("name", t.getName());
				r.set("super_name", t.getSuperName());
				r.set("attr_count", t.getAttrs().size());
				r.set("start_pos", t.getAttrs().size() - t.getOwnAttrs().size());
				r.set("owner", "");
				for (AttrDef a : t.getAttrs()) {
					r.append("attr_name", a.getName());
					r.append("attr_type", a.getDataType());
					r.append("attr_length", a.getLength());
					r.append("attr_repeating", a.isRepeating());
				}
				rows.add(r);
			}
			if (info != null) {
				Rec r = new Rec(String.format("%02x", info.getTag()) + t.getId().substring(2), info);
				r.set("r_type_id", t.getId());
				r.set("r_type_name", t.getName());
				for (TypeDef c = t; c != null; c = getType(c.getSuperName())) {
					r.append("r_supertype", c.getName());
				}
				rows.add(r);
			}
		}
		m_typeRows = Collections.unmodifiableList(rows);
		return m_typeRows;
	}

	/** @return the registered Java class of a type (looked up along its super types), or null. */
	public String javaClassOf(String type) {
		Properties dbor = dbor();
		for (TypeDef t = getType(type); t != null; t = getType(t.getSuperName())) {
			String c = dbor.getProperty(t.getName());
			if (c != null) {
				return c;
			}
		}
		return null;
	}

	/**
	 * @return the client's registry of type classes (type name → Java class), kept in "dbor.properties"
	 * of the data folder and shared by every repository there.
	 */
	public static Properties dbor() {
		Properties p = new Properties();
		File f = new File(dir(), "dbor.properties");
		if (f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + f, e);
			}
		}
		return p;
	}

	/** Writes the registry of type classes. */
	public static void saveDbor(Properties p) throws IOException {
		dir().mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir(), "dbor.properties"))) {
			p.store(out, "type name = Java class of its objects (stand-in registry)");
		}
	}

	/** @return the user object of a user name (or login name), or null. */
	public Rec user(String name) {
		if (name == null) {
			return null;
		}
		for (Rec o : m_data.objects.values()) {
			if (isSubtype(o.getType(), "dm_user") && name.equals(o.value("user_name"))) {
				return o;
			}
		}
		for (Rec o : m_data.objects.values()) {
			if (isSubtype(o.getType(), "dm_user") && name.equals(o.value("user_login_name"))) {
				return o;
			}
		}
		return null;
	}

	/** @return the first object of a type (the docbase config, server config...), or null. */
	public Rec first(String type) {
		for (Rec o : m_data.objects.values()) {
			if (isSubtype(o.getType(), type)) {
				return o;
			}
		}
		return null;
	}

	/**
	 * Checks a login: the password of the user, or a ticket of this repository for that user.
	 * @return the user object
	 */
	public Rec login(String userName, String password) throws DfException {
		refresh();
		Rec u = user(userName);
		if (u != null && password != null) {
			String stored = String.valueOf(u.value("user_password"));
			if (!stored.isEmpty() && stored.equals(password)) {
				return u;
			}
			String ticketUser = ticketUser(password);
			if (ticketUser != null && ticketUser.equals(u.value("user_name"))) {
				return u;
			}
		}
		throw new DfException("[DM_SESSION_E_AUTH_FAIL]Authentication failed for user " + userName + " with repository " + m_docbase, null);
	}

	/** @return a login ticket for a user, valid for some minutes (0: the default). */
	public String ticket(String userName, int minutes) {
		long expiry = System.currentTimeMillis() + 60000L * (minutes > 0 ? minutes : TICKET_MINUTES);
		String body = Base64.getUrlEncoder().withoutPadding().encodeToString((userName + "\n" + expiry).getBytes(StandardCharsets.UTF_8));
		return "TICKET=" + body + "." + sign(body);
	}

	/** @return the user of a valid ticket of this repository, or null. */
	public String ticketUser(String ticket) {
		if (ticket == null || !ticket.startsWith("TICKET=") || ticket.indexOf('.') < 0) {
			return null;
		}
		String body = ticket.substring(7, ticket.lastIndexOf('.'));
		if (!sign(body).equals(ticket.substring(ticket.lastIndexOf('.') + 1))) {
			return null;
		}
		String[] parts = new String(Base64.getUrlDecoder().decode(body), StandardCharsets.UTF_8).split("\n");
		return Long.parseLong(parts[1]) < System.currentTimeMillis() ? null : parts[0];
	}

	private String sign(String body) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(m_data.secret.getBytes(StandardCharsets.UTF_8));
			md.update(body.getBytes(StandardCharsets.UTF_8));
			return Base64.getUrlEncoder().withoutPadding().encodeToString(md.digest());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return "repository " + m_docbase;
	}
}
