// Stand-in for the repository server's DQL engine (and the execsql path of its API): parses the
// DQL statements, qualifications and SQL updates the project sends and answers them from the
// objects of a stand-in Store. A small recursive-descent parser builds closures that are then run
// over the stored objects.
package com.seldevia.fc.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

import com.seldevia.fc.common.DfException;

/**
 * DQL engine of the stand-in repository.
 */
public final class Dql {
	private static final String NULL_ID = "0000000000000000";
	private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList("from", "where", "order", "enable", "and", "or",
			"not", "as", "group", "having", "union", "search", "in", "like", "is", "by", "asc", "desc", "object", "objects", "set",
			"append", "remove", "truncate", "insert"));
	private static final Set<String> OPS = new HashSet<String>(Arrays.asList("set", "append", "remove", "truncate", "insert"));
	private static final String[] DATE_FORMATS = { "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss",
			"MM/dd/yyyy HH:mm:ss", "yyyy/MM/dd", "yyyy-MM-dd", "MM/dd/yyyy" };

	/** Tables answered from the store's type rows. */
	private static final Set<String> VIRTUAL = Set.of("dm_type", "dmi_type_info");

	private static final int ID = 0;
	private static final int STR = 1;
	private static final int NUM = 2;
	private static final int SYM = 3;
	private static final int END = 4;

	private Dql() {
	}

	/**
	 * Runs one DQL statement: select, create ... object, update ... object[s], delete ... object[s],
	 * create type, alter type ... modify (a longer string), execute make_index.
	 * @param store the repository
	 * @param ctx the session asking
	 * @param dql the statement text
	 * @return the rows (for create/update/delete one row with object_created, objects_updated or objects_deleted)
	 * @throws DfException when the statement is malformed or names an unknown type or attribute
	 */
	public static Result execute(Store store, SessionContext ctx, String dql) throws DfException {
		Parser p = new Parser(store, ctx, dql);
		String word = p.word();
		if ("select".equals(word)) {
			return p.select().run();
		}
		if ("create".equals(word)) {
			return "type".equals(p.peek(1).text) && p.peek(1).kind == ID ? p.createType() : p.create();
		}
		if ("alter".equals(word)) {
			return p.alterType();
		}
		if ("execute".equals(word)) {
			return p.makeIndex();
		}
		if ("update".equals(word)) {
			return p.update();
		}
		if ("delete".equals(word)) {
			return p.delete();
		}
		// Only select, create object, create type, alter type, execute make_index, update and
		// delete are answered here. The server also runs further statements such as GRANT, REVOKE,
		// REGISTER or other EXECUTE administration methods.
		throw p.fail("unknown statement");
	}

	/**
	 * Finds the objects of a qualification "type [alias][, type2 alias2] [where ...]": the matching
	 * objects of the first type, ordered by id (or by the qualification's order by).
	 * @param store the repository
	 * @param ctx the session asking
	 * @param qualification the qualification text
	 * @return the matching objects, no duplicates
	 * @throws DfException when the qualification is malformed or names an unknown type or attribute
	 */
	public static List<Rec> qualify(Store store, SessionContext ctx, String qualification) throws DfException {
		Parser p = new Parser(store, ctx, qualification);
		Query q = new Query(p);
		p.fromList(q);
		p.rest(q);
		List<Rec> result = new ArrayList<Rec>();
		Set<String> seen = new HashSet<String>();
		List<Row> rows = new ArrayList<Row>();
		for (Env e : q.matches(q.rowHint, false)) {
			rows.add(new Row(null, e));
		}
		for (Row row : q.sort(rows)) {
			Rec r = row.env.recs[0];
			if (seen.add(r.getId())) {
				result.add(r);
			}
		}
		return result;
	}

	/**
	 * Runs an execsql statement: "commit", or "update &lt;type&gt;_s set col = value[, ...] where ..." on
	 * the single-valued attributes of the type (dm_sysobject_s: sysobjects). Values may be literals
	 * (N'..' too), col + n, to_timestamp/convert/timestamp_format of a UTC date text.
	 * @param store the repository
	 * @param ctx the session asking
	 * @param sql the statement
	 * @return the number of objects changed (0 for commit)
	 * @throws DfException when the statement is not of that form
	 */
	public static int execSql(Store store, SessionContext ctx, String sql) throws DfException {
		Parser p = new Parser(store, ctx, sql);
		if (p.accept("commit")) {
			p.end();
			store.commit();
			return 0;
		}
		// Only "commit" and an update of a type's _s table are understood here. The server's
		// execsql hands any SQL statement to the database.
		return p.sqlUpdate();
	}

	// ---------------------------------------------------------------- model

	private static final class Tok {
		final int kind;
		final String text;

		Tok(int kind, String text) {
			this.kind = kind;
			this.text = text;
		}
	}

	private static final class Env {
		final Rec[] recs;
		int index;

		Env(Rec[] recs, int index) {
			this.recs = recs;
			this.index = index;
		}
	}

	private interface Val {
		List<Object> eval(Env e) throws DfException;

		default int type() {
			return 2;
		}
	}

	private interface Ev {
		List<Object> eval(Env e) throws DfException;
	}

	private interface Cond {
		boolean test(Env e) throws DfException;
	}

	private interface Tail {
		boolean test(List<Object> left, Env e) throws DfException;
	}

	private static final class Fn implements Val {
		final int type;
		final Ev body;

		Fn(int type, Ev body) {
			this.type = type;
			this.body = body;
		}

		@Override
		public List<Object> eval(Env e) throws DfException {
			return body.eval(e);
		}

		@Override
		public int type() {
			return type;
		}
	}

	private static final class CountVal implements Val {
		@Override
		public List<Object> eval(Env e) {
			return one(null);
		}

		@Override
		public int type() {
			return 1;
		}
	}

	private static final class ColRef implements Val {
		final String alias;
		final String name;
		int bi;
		int type = 2;
		boolean rep;
		boolean pseudo;
		boolean inAny;

		ColRef(String alias, String name) {
			this.alias = alias;
			this.name = name;
		}

		@Override
		public List<Object> eval(Env e) {
			Rec r = e.recs[bi];
			if (pseudo) {
				if ("r_object_id".equals(name)) {
					return one(r.getId());
				}
				if ("r_object_type".equals(name)) {
					return one(r.getType());
				}
				return one(Integer.valueOf(e.index >= 0 ? -(e.index + 1) : -1));
			}
			List<Object> vs = r.values(name);
			if (vs == null || vs.isEmpty()) {
				return rep && e.index < 0 ? new ArrayList<Object>() : one(null);
			}
			if (!rep) {
				return one(vs.get(0));
			}
			if (e.index >= 0) {
				return one(e.index < vs.size() ? vs.get(e.index) : null);
			}
			return new ArrayList<Object>(vs);
		}

		int size(Env e) {
			List<Object> vs = rep && !pseudo ? e.recs[bi].values(name) : null;
			return vs == null ? 0 : vs.size();
		}

		@Override
		public int type() {
			return type;
		}
	}

	private static final class From {
		String type;
		String alias;
		boolean rowTable;
		TypeDef def;
		List<Rec> source;
	}

	private static final class Item {
		Val val;
		String name;
		boolean star;
	}

	private static final class Order {
		int pos;
		String name;
		Val val;
		boolean desc;
	}

	private static final class Row {
		final Map<String, List<Object>> map;
		final Env env;

		Row(Map<String, List<Object>> map, Env env) {
			this.map = map;
			this.env = env;
		}
	}

	private static final class Op {
		String kind;
		AttrDef attr;
		Integer index;
		Val val;
	}

	// ---------------------------------------------------------------- select / qualification

	private static final class Query {
		final Parser p;
		final List<From> froms = new ArrayList<From>();
		final List<Item> items = new ArrayList<Item>();
		final List<Order> orders = new ArrayList<Order>();
		Cond where;
		boolean distinct;
		boolean rowHint;
		int top = -1;

		Query(Parser p) {
			this.p = p;
		}

		/** The environments (object tuples, and value index in row-based mode) that pass the where clause. */
		List<Env> matches(boolean rowBased, boolean selectedRepeating) throws DfException {
			List<Env> out = new ArrayList<Env>();
			tuples(0, new Rec[froms.size()], rowBased, selectedRepeating, out);
			return out;
		}

		private void tuples(int k, Rec[] recs, boolean rowBased, boolean selectedRepeating, List<Env> out) throws DfException {
			if (k < recs.length) {
				for (Rec r : froms.get(k).source) {
					recs[k] = r;
					tuples(k + 1, recs, rowBased, selectedRepeating, out);
				}
				return;
			}
			Rec[] tuple = recs.clone();
			if (!rowBased) {
				Env e = new Env(tuple, -1);
				if (where == null || where.test(e)) {
					out.add(e);
				}
				return;
			}
			Env probe = new Env(tuple, -1);
			int n = 0;
			for (ColRef c : p.refs) {
				n = c.inAny ? n : Math.max(n, c.size(probe));
			}
			if (n == 0 && selectedRepeating) {
				return;
			}
			for (int i = 0; i < Math.max(n, 1); i++) {
				Env e = new Env(tuple, n == 0 ? -1 : i);
				if (where == null || where.test(e)) {
					out.add(e);
				}
			}
		}

		Result run() throws DfException {
			List<Item> list = new ArrayList<Item>();
			for (Item it : items) {
				if (!it.star) {
					list.add(it);
					continue;
				}
				List<String> names = new ArrayList<String>();
				names.add("r_object_id");
				for (AttrDef a : froms.get(0).def.getAttrs()) {
					if (!names.contains(a.getName())) {
						names.add(a.getName());
					}
				}
				for (String name : names) {
					Item x = new Item();
					x.val = p.ref(null, name);
					x.name = name;
					list.add(x);
				}
			}
			boolean hasId = false;
			boolean hasRep = false;
			boolean agg = false;
			for (Item it : list) {
				if (it.val instanceof ColRef) {
					hasId |= "r_object_id".equals(((ColRef) it.val).name);
					hasRep |= ((ColRef) it.val).rep;
				}
				agg |= it.val instanceof CountVal;
			}
			// repeating values come grouped per object only with r_object_id and without DISTINCT
			boolean rowBased = rowHint || (hasRep && (!hasId || distinct));
			List<Result.Column> cols = new ArrayList<Result.Column>();
			for (Item it : list) {
				boolean rep = it.val instanceof ColRef && ((ColRef) it.val).rep && !rowBased;
				cols.add(new Result.Column(it.name, it.val.type(), rep));
			}
			List<Env> envs = matches(rowBased, hasRep && rowBased);
			List<Row> rows = new ArrayList<Row>();
			if (agg) {
				Map<String, List<Object>> m = new LinkedHashMap<String, List<Object>>();
				for (Item it : list) {
					m.put(it.name, it.val instanceof CountVal ? one(Integer.valueOf(envs.size()))
							: envs.isEmpty() ? one(null) : new ArrayList<Object>(it.val.eval(envs.get(0))));
				}
				rows.add(new Row(m, envs.isEmpty() ? null : envs.get(0)));
			} else {
				Set<Map<String, List<Object>>> seen = new HashSet<Map<String, List<Object>>>();
				for (Env e : envs) {
					Map<String, List<Object>> m = new LinkedHashMap<String, List<Object>>();
					for (Item it : list) {
						m.put(it.name, new ArrayList<Object>(it.val.eval(e)));
					}
					if (!distinct || seen.add(m)) {
						rows.add(new Row(m, e));
					}
				}
			}
			List<Map<String, List<Object>>> out = new ArrayList<Map<String, List<Object>>>();
			for (Row r : sort(rows)) {
				if (top >= 0 && out.size() >= top) {
					break;
				}
				out.add(r.map);
			}
			return new Result(cols, out);
		}

		/** The rows in order-by order (rows without map are objects of a qualification). */
		List<Row> sort(List<Row> rows) throws DfException {
			if (orders.isEmpty()) {
				return rows;
			}
			final Map<Row, Object[]> keys = new java.util.IdentityHashMap<Row, Object[]>();
			for (Row r : rows) {
				Object[] k = new Object[orders.size()];
				for (int i = 0; i < k.length; i++) {
					Order o = orders.get(i);
					if (o.pos > 0) {
						k[i] = first(r.map.get(items.get(o.pos - 1).name));
					} else if (o.val == null) {
						k[i] = first(r.map.get(o.name));
					} else if (o.val != null && r.env != null) {
						k[i] = first(o.val.eval(r.env));
					}
				}
				keys.put(r, k);
			}
			List<Row> sorted = new ArrayList<Row>(rows);
			Collections.sort(sorted, new Comparator<Row>() {
				@Override
				public int compare(Row a, Row b) {
					Object[] ka = keys.get(a);
					Object[] kb = keys.get(b);
					for (int i = 0; i < ka.length; i++) {
						int c = sortCmp(ka[i], kb[i]);
						if (c != 0) {
							return orders.get(i).desc ? -c : c;
						}
					}
					return 0;
				}
			});
			return sorted;
		}
	}

	// ---------------------------------------------------------------- parser

	private static final class Parser {
		final Store store;
		final SessionContext ctx;
		final String text;
		final List<Tok> toks;
		int pos;
		List<From> froms;
		final List<ColRef> refs = new ArrayList<ColRef>();
		final List<ColRef> pending = new ArrayList<ColRef>();

		Parser(Store store, SessionContext ctx, String text) throws DfException {
			this.store = store;
			this.ctx = ctx;
			this.text = text == null ? "" : text.trim();
			this.toks = lex(this.text);
		}

		DfException fail(String why) {
			return new DfException("DQL stand-in cannot answer: " + text + " (" + why + ")", (Throwable) null);
		}

		// ----- tokens

		private List<Tok> lex(String s) throws DfException {
			List<Tok> out = new ArrayList<Tok>();
			int i = 0;
			int n = s.length();
			while (i < n) {
				char c = s.charAt(i);
				if (Character.isWhitespace(c)) {
					i++;
				} else if (c == '\'' || ((c == 'N' || c == 'n') && i + 1 < n && s.charAt(i + 1) == '\'')) {
					i += c == '\'' ? 1 : 2;
					StringBuilder b = new StringBuilder();
					while (true) {
						if (i >= n) {
							throw new DfException("DQL stand-in cannot answer: " + s + " (unterminated string)", (Throwable) null);
						}
						char d = s.charAt(i++);
						if (d != '\'') {
							b.append(d);
						} else if (i < n && s.charAt(i) == '\'') {
							b.append('\'');
							i++;
						} else {
							break;
						}
					}
					out.add(new Tok(STR, b.toString()));
				} else if (Character.isDigit(c)) {
					int j = i;
					while (j < n && (Character.isDigit(s.charAt(j)) || s.charAt(j) == '.')) {
						j++;
					}
					out.add(new Tok(NUM, s.substring(i, j)));
					i = j;
				} else if (Character.isLetter(c) || c == '_' || c == '$') {
					int j = i;
					while (j < n && (Character.isLetterOrDigit(s.charAt(j)) || "_$.".indexOf(s.charAt(j)) >= 0)) {
						j++;
					}
					out.add(new Tok(ID, s.substring(i, j).toLowerCase(Locale.ROOT)));
					i = j;
				} else {
					String two = i + 1 < n ? s.substring(i, i + 2) : "";
					if (two.equals("<>") || two.equals("!=") || two.equals("<=") || two.equals(">=")) {
						out.add(new Tok(SYM, two));
						i += 2;
					} else if ("(),=<>*+-[];".indexOf(c) >= 0) {
						out.add(new Tok(SYM, String.valueOf(c)));
						i++;
					} else {
						throw new DfException("DQL stand-in cannot answer: " + s + " (unexpected '" + c + "')", (Throwable) null);
					}
				}
			}
			out.add(new Tok(END, ""));
			return out;
		}

		Tok peek() {
			return toks.get(pos);
		}

		Tok peek(int ahead) {
			return toks.get(Math.min(pos + ahead, toks.size() - 1));
		}

		/** The current token as a keyword ("" when it is not a word). */
		String word() {
			return peek().kind == ID ? peek().text : "";
		}

		boolean accept(String kw) {
			if (word().equals(kw)) {
				pos++;
				return true;
			}
			return false;
		}

		void expect(String kw) throws DfException {
			if (!accept(kw)) {
				throw fail("expected " + kw.toUpperCase(Locale.ROOT) + " at '" + peek().text + "'");
			}
		}

		boolean acceptSym(String s) {
			if (peek().kind == SYM && peek().text.equals(s)) {
				pos++;
				return true;
			}
			return false;
		}

		void expectSym(String s) throws DfException {
			if (!acceptSym(s)) {
				throw fail("expected '" + s + "' at '" + peek().text + "'");
			}
		}

		String ident() throws DfException {
			if (peek().kind != ID) {
				throw fail("expected a name at '" + peek().text + "'");
			}
			return toks.get(pos++).text;
		}

		String string() throws DfException {
			if (peek().kind != STR) {
				throw fail("expected a quoted string at '" + peek().text + "'");
			}
			return toks.get(pos++).text;
		}

		int integer() throws DfException {
			if (peek().kind != NUM) {
				throw fail("expected a number at '" + peek().text + "'");
			}
			try {
				return Integer.parseInt(toks.get(pos++).text);
			} catch (NumberFormatException e) {
				throw fail("bad number");
			}
		}

		void end() throws DfException {
			acceptSym(";");
			if (peek().kind != END) {
				throw fail("unexpected '" + peek().text + "'");
			}
		}

		// ----- from list, column references

		Query select() throws DfException {
			expect("select");
			Query q = new Query(this);
			if (!accept("all")) {
				q.distinct = accept("distinct");
			}
			do {
				Item it = new Item();
				if (acceptSym("*")) {
					it.star = true;
				} else {
					int start = pos;
					it.val = value();
					StringBuilder b = new StringBuilder();
					for (int i = start; i < pos; i++) {
						b.append(toks.get(i).kind == STR ? "'" + toks.get(i).text + "'" : toks.get(i).text);
					}
					it.name = it.val instanceof ColRef ? ((ColRef) it.val).name : b.toString();
					if (accept("as") || (peek().kind == ID && !RESERVED.contains(word()))) {
						it.name = ident();
					}
				}
				q.items.add(it);
			} while (acceptSym(","));
			expect("from");
			fromList(q);
			rest(q);
			return q;
		}

		void fromList(Query q) throws DfException {
			do {
				q.froms.add(from(ident()));
				// A bracketed word after the type, such as (all) or (deleted), is read and dropped
				// here, so every object of the type in the store matches whatever its version
				// labels. The server gives only the CURRENT versions of sysobject types unless
				// (ALL) is written.
				if (acceptSym("(")) {
					ident();
					expectSym(")");
				}
				if (peek().kind == ID && !RESERVED.contains(word())) {
					q.froms.get(q.froms.size() - 1).alias = ident();
				}
			} while (acceptSym(","));
			froms = q.froms;
			for (ColRef c : pending) {
				resolve(c);
			}
			pending.clear();
			for (From f : froms) {
				q.rowHint |= f.rowTable;
			}
		}

		private From from(String name) throws DfException {
			From f = new From();
			if (name.startsWith("dm_dbo.")) {
				name = name.substring(7);
				for (String suffix : new String[] { "_rp", "_sp", "_r", "_s" }) {
					if (name.endsWith(suffix) && store.getType(name.substring(0, name.length() - suffix.length())) != null) {
						f.rowTable = suffix.contains("r");
						name = name.substring(0, name.length() - suffix.length());
						break;
					}
				}
			}
			boolean virtual = VIRTUAL.contains(name);
			f.def = store.getType(name);
			if (f.def == null) {
				throw fail("unknown type " + name);
			}
			f.type = name;
			f.source = new ArrayList<Rec>();
			for (Rec r : virtual ? store.typeRows() : store.getObjects()) {
				if (virtual ? r.getType().equals(name) : store.isSubtype(r.getType(), name)) {
					f.source.add(r);
				}
			}
			Collections.sort(f.source, new Comparator<Rec>() {
				@Override
				public int compare(Rec a, Rec b) {
					return a.getId().compareTo(b.getId());
				}
			});
			return f;
		}

		ColRef ref(String alias, String name) throws DfException {
			ColRef c = new ColRef(alias, name);
			refs.add(c);
			if (froms == null) {
				pending.add(c);
			} else {
				resolve(c);
			}
			return c;
		}

		private void resolve(ColRef c) throws DfException {
			boolean pseudo = "r_object_id".equals(c.name) || "r_object_type".equals(c.name) || "i_position".equals(c.name);
			for (int i = 0; i < froms.size(); i++) {
				From f = froms.get(i);
				if (c.alias != null && !c.alias.equals(f.alias) && !c.alias.equals(f.type)) {
					continue;
				}
				AttrDef a = f.def.getAttr(c.name);
				if (a != null && !"i_position".equals(c.name)) {
					c.bi = i;
					c.type = a.getDataType();
					c.rep = a.isRepeating();
					c.pseudo = false;
					return;
				}
				if (pseudo) {
					c.bi = i;
					c.type = "i_position".equals(c.name) ? 1 : c.name.equals("r_object_id") ? 3 : 2;
					c.pseudo = true;
					return;
				}
			}
			throw fail(c.alias == null ? "unknown attribute " + c.name : "unknown attribute " + c.alias + "." + c.name);
		}

		// ----- where, order by, enable

		void rest(Query q) throws DfException {
			if (accept("where")) {
				q.where = or();
			}
			if (accept("order")) {
				expect("by");
				do {
					Order o = new Order();
					if (peek().kind == NUM) {
						o.pos = integer();
						if (o.pos < 1 || o.pos > q.items.size() || q.items.get(o.pos - 1).star) {
							throw fail("bad order by position " + o.pos);
						}
					} else {
						boolean simple = peek().kind == ID && !(peek(1).kind == SYM && peek(1).text.equals("("));
						for (Item it : q.items) {
							if (simple && o.name == null && word().equals(it.name)) {
								o.name = ident();
							}
						}
						if (o.name == null) {
							o.val = value();
						}
					}
					o.desc = accept("desc");
					if (!o.desc) {
						accept("asc");
					}
					q.orders.add(o);
				} while (acceptSym(","));
			}
			if (accept("enable")) {
				expectSym("(");
				do {
					String hint = ident();
					if ("row_based".equals(hint)) {
						q.rowHint = true;
					} else if ("return_top".equals(hint)) {
						q.top = integer();
					} else if (peek().kind == NUM) {
						// Hints other than row_based and return_top are read, along with a number
						// that follows them, and have no effect here. The server acts on further
						// hints such as FETCH_ALL_RESULTS.
						integer();
					}
				} while (acceptSym(","));
				expectSym(")");
			}
			// GROUP BY, HAVING, UNION and SEARCH clauses are not parsed in this stub, so end()
			// throws at their first word. The server accepts these clauses.
			end();
		}

		Cond or() throws DfException {
			Cond c = and();
			while (accept("or")) {
				final Cond l = c;
				final Cond r = and();
				c = e -> l.test(e) || r.test(e);
			}
			return c;
		}

		Cond and() throws DfException {
			Cond c = not();
			while (accept("and")) {
				final Cond l = c;
				final Cond r = not();
				c = e -> l.test(e) && r.test(e);
			}
			return c;
		}

		Cond not() throws DfException {
			if (accept("not")) {
				final Cond c = not();
				return e -> !c.test(e);
			}
			return predicate();
		}

		Cond predicate() throws DfException {
			if (peek().kind == SYM && peek().text.equals("(")) {
				int save = pos;
				int saveRefs = refs.size();
				try {
					pos++;
					Cond c = or();
					expectSym(")");
					return c;
				} catch (DfException e) {
					pos = save;
					while (refs.size() > saveRefs) {
						refs.remove(refs.size() - 1);
					}
				}
			}
			if (accept("any")) {
				if (acceptSym("(")) {
					final int from = refs.size();
					final Cond c = or();
					final List<ColRef> inner = new ArrayList<ColRef>(refs.subList(from, refs.size()));
					for (ColRef r : inner) {
						r.inAny = true;
					}
					expectSym(")");
					return e -> {
						int saved = e.index;
						int n = 0;
						for (ColRef r : inner) {
							n = Math.max(n, r.size(e));
						}
						try {
							for (int i = 0; i < n; i++) {
								e.index = i;
								if (c.test(e)) {
									return true;
								}
							}
							return false;
						} finally {
							e.index = saved;
						}
					};
				}
				String name = ident();
				int dot = name.indexOf('.');
				final ColRef col = dot < 0 ? ref(null, name) : ref(name.substring(0, dot), name.substring(dot + 1));
				col.inAny = true;
				final Tail t = tail();
				return e -> {
					int saved = e.index;
					e.index = -1;
					try {
						return t.test(col.eval(e), e);
					} finally {
						e.index = saved;
					}
				};
			}
			if (word().equals("folder") && peek(1).kind == SYM && peek(1).text.equals("(")) {
				return folder();
			}
			final Val v = value();
			final Tail t = tail();
			return e -> t.test(v.eval(e), e);
		}

		private Tail tail() throws DfException {
			if (accept("is")) {
				final boolean neg = accept("not");
				final String what = ident();
				if (!Arrays.asList("null", "nullstring", "nulldate", "nullint").contains(what)) {
					throw fail("unknown IS " + what);
				}
				return (l, e) -> {
					boolean hit = false;
					for (Object v : l) {
						hit |= isNull(what, v);
					}
					return hit != neg;
				};
			}
			final boolean neg = accept("not");
			if (accept("like")) {
				final Val pat = value();
				final String esc = accept("escape") ? string() : null;
				return (l, e) -> {
					Pattern p = likePattern(String.valueOf(first(pat.eval(e))), esc);
					boolean hit = false;
					for (Object v : l) {
						hit |= v != null && p.matcher(v.toString()).matches();
					}
					return hit != neg;
				};
			}
			if (accept("in")) {
				expectSym("(");
				final List<Val> vals = new ArrayList<Val>();
				do {
					vals.add(value());
				} while (acceptSym(","));
				expectSym(")");
				return (l, e) -> {
					boolean hit = false;
					for (Val v : vals) {
						hit |= compare(l, v.eval(e), "=");
					}
					return hit != neg;
				};
			}
			if (neg) {
				throw fail("expected LIKE or IN after NOT");
			}
			final String op = peek().kind == SYM ? peek().text : "";
			if (!Arrays.asList("=", "<>", "!=", "<", ">", "<=", ">=").contains(op)) {
				throw fail("expected a comparison at '" + peek().text + "'");
			}
			pos++;
			final Val right = value();
			return (l, e) -> compare(l, right.eval(e), op);
		}

		private Cond folder() throws DfException {
			expect("folder");
			expectSym("(");
			final boolean byId = accept("id");
			if (byId) {
				expectSym("(");
			}
			final String target = string();
			if (byId) {
				expectSym(")");
			}
			final boolean descend = acceptSym(",");
			if (descend) {
				expect("descend");
			}
			expectSym(")");
			final List<Set<String>> within = new ArrayList<Set<String>>();
			return e -> {
				if (within.isEmpty()) {
					within.add(folderIds(target, byId, descend));
				}
				List<Object> links = e.recs[0].values("i_folder_id");
				if (links != null) {
					for (Object id : links) {
						if (id != null && within.get(0).contains(id.toString().toLowerCase(Locale.ROOT))) {
							return true;
						}
					}
				}
				return false;
			};
		}

		/** Ids (lower case) of the folder named by path or id, plus with descend every folder below it. */
		private Set<String> folderIds(String target, boolean byId, boolean descend) {
			Set<String> ids = new HashSet<String>();
			Set<String> paths = new HashSet<String>();
			List<Rec> folders = new ArrayList<Rec>();
			for (Rec r : store.getObjects()) {
				List<Object> p = r.values("r_folder_path");
				if (p == null) {
					continue;
				}
				folders.add(r);
				if (byId ? r.getId().equalsIgnoreCase(target) : p.contains(target)) {
					ids.add(r.getId().toLowerCase(Locale.ROOT));
					for (Object o : p) {
						paths.add(String.valueOf(o));
					}
				}
			}
			if (byId && ids.isEmpty()) {
				ids.add(target.toLowerCase(Locale.ROOT));
			}
			if (descend) {
				for (Rec r : folders) {
					for (Object o : r.values("r_folder_path")) {
						for (String p : paths) {
							if (String.valueOf(o).startsWith(p.endsWith("/") ? p : p + "/")) {
								ids.add(r.getId().toLowerCase(Locale.ROOT));
							}
						}
					}
				}
			}
			return ids;
		}

		// ----- values

		Val value() throws DfException {
			Val v = term();
			while (peek().kind == SYM && (peek().text.equals("+") || peek().text.equals("-"))) {
				final boolean plus = toks.get(pos++).text.equals("+");
				final Val l = v;
				final Val r = term();
				v = new Fn(l.type() == 5 || r.type() == 5 ? 5 : 1, e -> {
					Double a = num(first(l.eval(e)));
					Double b = num(first(r.eval(e)));
					if (a == null || b == null) {
						return one(null);
					}
					double d = plus ? a + b : a - b;
					return one(d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE ? (Object) Integer.valueOf((int) d) : (Object) Double.valueOf(d));
				});
			}
			return v;
		}

		private Val term() throws DfException {
			Tok t = peek();
			if (t.kind == STR) {
				pos++;
				final String s = t.text;
				return new Fn(2, e -> one(s));
			}
			if (t.kind == NUM || (t.kind == SYM && t.text.equals("-") && peek(1).kind == NUM)) {
				boolean minus = t.kind == SYM;
				pos += minus ? 1 : 0;
				String n = (minus ? "-" : "") + toks.get(pos++).text;
				final Object num;
				try {
					num = n.contains(".") ? (Object) Double.valueOf(n) : (Object) Integer.valueOf(n);
				} catch (NumberFormatException e) {
					throw fail("bad number " + n);
				}
				return new Fn(num instanceof Double ? 5 : 1, e -> one(num));
			}
			if (t.kind == SYM && t.text.equals("(")) {
				pos++;
				Val v = value();
				expectSym(")");
				return v;
			}
			if (t.kind != ID) {
				throw fail("unexpected '" + t.text + "'");
			}
			String w = ident();
			if (peek().kind == SYM && peek().text.equals("(")) {
				pos++;
				Val v = function(w);
				expectSym(")");
				return v;
			}
			if (w.equals("true") || w.equals("false")) {
				final Boolean b = Boolean.valueOf(w);
				return new Fn(0, e -> one(b));
			}
			if (w.equals("user")) {
				return new Fn(2, e -> one(ctx.getUserName()));
			}
			if (w.equals("null")) {
				return new Fn(2, e -> one(null));
			}
			int dot = w.indexOf('.');
			return dot < 0 ? ref(null, w) : ref(w.substring(0, dot), w.substring(dot + 1));
		}

		/** The function named f; its opening parenthesis is consumed, the closing one is left. */
		private Val function(String f) throws DfException {
			if (f.equals("upper") || f.equals("lower")) {
				final boolean up = f.equals("upper");
				final Val v = value();
				return new Fn(2, e -> {
					List<Object> out = new ArrayList<Object>();
					for (Object o : v.eval(e)) {
						out.add(o == null ? null : up ? o.toString().toUpperCase(Locale.ROOT) : o.toString().toLowerCase(Locale.ROOT));
					}
					return out;
				});
			}
			if (f.equals("count")) {
				// Only count(*) is read here, so count(attr) or count(distinct attr) throws. The
				// server accepts those forms.
				expectSym("*");
				return new CountVal();
			}
			if (f.equals("id")) {
				final String id = string();
				return new Fn(3, e -> one(id));
			}
			if (f.equals("date")) {
				if (peek().kind == ID) {
					final String w = ident();
					if (!Arrays.asList("now", "today", "yesterday", "tomorrow").contains(w)) {
						throw fail("unknown date(" + w + ")");
					}
					return new Fn(4, e -> one(dateWord(w)));
				}
				String s = string();
				String fmt = acceptSym(",") ? string() : null;
				// Without a format, only the patterns of DATE_FORMATS are tried here, in the
				// default time zone. The server accepts further date forms, such as ones with
				// month names.
				final Date d = fmt == null ? parseDate(s, TimeZone.getDefault()) : parseDate(s, javaFormat(fmt));
				if (d == null) {
					throw fail("bad date '" + s + "'");
				}
				return new Fn(4, e -> one(d));
			}
			if (f.equals("to_timestamp") || f.equals("timestamp_format") || f.equals("convert")) {
				if (f.equals("convert")) {
					ident();
					expectSym(",");
				}
				String s = string();
				while (acceptSym(",")) {
					if (peek().kind == NUM) {
						integer();
					} else {
						string();
					}
				}
				final Date d = parseDate(s, TimeZone.getTimeZone("UTC"));
				if (d == null) {
					throw fail("bad date '" + s + "'");
				}
				return new Fn(4, e -> one(d));
			}
			// Functions other than upper, lower, count, id, date, to_timestamp, timestamp_format
			// and convert throw here. DQL also has functions such as SUBSTR, DATEADD, DATEDIFF,
			// MAX and MIN.
			throw fail("unknown function " + f);
		}

		private Date dateWord(String w) {
			Date now = ctx.now();
			if (w.equals("now")) {
				return now;
			}
			Calendar c = Calendar.getInstance();
			c.setTime(now);
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			c.add(Calendar.DAY_OF_MONTH, w.equals("yesterday") ? -1 : w.equals("tomorrow") ? 1 : 0);
			return c.getTime();
		}

		// ----- create / update / delete

		private From target(String name) throws DfException {
			From f = from(name);
			if (VIRTUAL.contains(f.type)) {
				throw fail(f.type + " is changed through types, not objects");
			}
			if (acceptSym("(")) {
				// As in from(), a bracketed (all) is read and ignored, so update and delete reach
				// every matching object of the type. On the server, without (ALL), they reach only
				// CURRENT versions of sysobjects.
				ident();
				expectSym(")");
			}
			froms = new ArrayList<From>(Collections.singletonList(f));
			return f;
		}

		private List<Op> ops(From f, boolean create) throws DfException {
			List<Op> ops = new ArrayList<Op>();
			boolean comma = false;
			while (true) {
				String w = word();
				Op op = new Op();
				if (w.equals("link") && peek(1).kind == STR && f.def.getAttr("i_folder_id") != null) {
					pos++;
					op.kind = w;
					final String path = string();
					op.val = new Fn(2, e -> one(path));
					ops.add(op);
					comma = acceptSym(",");
					continue;
				} else if (OPS.contains(w) && (!create || w.equals("set") || w.equals("append"))) {
					pos++;
					op.kind = w;
				} else if (comma && peek().kind == ID && !RESERVED.contains(w)) {
					op.kind = "set";
				} else if (comma) {
					throw fail("expected SET, APPEND, REMOVE, TRUNCATE or INSERT at '" + peek().text + "'");
				} else {
					return ops;
				}
				String name = ident();
				op.attr = f.def.getAttr(name);
				if (op.attr == null) {
					throw fail("unknown attribute " + name);
				}
				if (acceptSym("[")) {
					op.index = Integer.valueOf(integer());
					expectSym("]");
				}
				if (!op.kind.equals("set") && !op.attr.isRepeating()) {
					throw fail(op.kind.toUpperCase(Locale.ROOT) + " needs a repeating attribute: " + name);
				}
				if (op.kind.equals("set") || op.kind.equals("append") || op.kind.equals("insert")) {
					expectSym("=");
					op.val = value();
				}
				ops.add(op);
				comma = acceptSym(",");
			}
		}

		private void apply(Rec r, List<Op> ops) throws DfException {
			Env e = new Env(new Rec[] { r }, -1);
			for (Op op : ops) {
				if (op.kind.equals("link")) {
					link(r, String.valueOf(first(op.val.eval(e))));
					continue;
				}
				String name = op.attr.getName();
				Object v = op.val == null ? null : Rec.convert(op.attr, first(op.val.eval(e)));
				List<Object> vs = r.values(name);
				if (vs == null) {
					throw fail("object " + r.getId() + " has no " + name);
				}
				int i = op.index == null ? 0 : op.index.intValue();
				if (op.kind.equals("set") && !op.attr.isRepeating()) {
					if (i != 0) {
						throw fail(name + " is not repeating");
					}
					r.set(name, v);
				} else if (op.kind.equals("append") || ((op.kind.equals("set") || op.kind.equals("insert")) && i == vs.size())) {
					r.append(name, v);
				} else if (i > vs.size()) {
					throw fail(name + "[" + i + "] is beyond its " + vs.size() + " values");
				} else if (op.kind.equals("set")) {
					vs.set(i, v);
				} else if (op.kind.equals("insert")) {
					vs.add(i, v);
				} else if (op.kind.equals("remove")) {
					if (i < vs.size()) {
						r.remove(name, i);
					}
				} else {
					while (vs.size() > (op.index == null ? 0 : i)) {
						r.remove(name, vs.size() - 1);
					}
				}
			}
		}

		/** Links an object into the folder of a path (link '/Cab/Sub' of create and update). */
		private void link(Rec r, String path) throws DfException {
			for (Rec folder : store.getObjects()) {
				if (store.isSubtype(folder.getType(), "dm_folder") && folder.values("r_folder_path").contains(path)) {
					if (!r.values("i_folder_id").contains(folder.getId())) {
						r.append("i_folder_id", folder.getId());
					}
					return;
				}
			}
			throw fail("no folder " + path);
		}

		/** Sets r_folder_path and i_ancestor_id of a folder from its parents (a cabinet is "/name"), then of the folders below it. */
		private void folderPaths(Rec folder) {
			if (!store.isSubtype(folder.getType(), "dm_folder")) {
				return;
			}
			List<Object> paths = folder.values("r_folder_path");
			List<Object> ancestors = folder.values("i_ancestor_id");
			paths.clear();
			ancestors.clear();
			ancestors.add(folder.getId());
			String name = String.valueOf(folder.value("object_name"));
			if (folder.values("i_folder_id").isEmpty()) {
				paths.add("/" + name);
			}
			for (Object parentId : folder.values("i_folder_id")) {
				Rec parent = store.get(String.valueOf(parentId));
				for (Object p : parent == null ? Collections.emptyList() : parent.values("r_folder_path")) {
					paths.add(p + "/" + name);
				}
				for (Object a : parent == null ? Collections.emptyList() : parent.values("i_ancestor_id")) {
					if (!ancestors.contains(a)) {
						ancestors.add(a);
					}
				}
			}
			for (Rec r : store.getObjects()) {
				if (r.has("i_folder_id") && r.values("i_folder_id").contains(folder.getId())) {
					folderPaths(r);
				}
			}
		}

		private static void touch(Rec r, String name, Object v) {
			if (r.has(name)) {
				r.set(name, v);
			}
		}

		Result create() throws DfException {
			expect("create");
			From f = target(ident());
			expect("object");
			List<Op> ops = ops(f, true);
			end();
			Rec r = store.create(f.def.getName());
			for (String a : new String[] { "owner_name", "r_creator_name", "r_modifier" }) {
				if (r.has(a) && "".equals(r.value(a))) {
					r.set(a, ctx.getUserName());
				}
			}
			apply(r, ops);
			folderPaths(r);
			store.commit();
			return counted("object_created", 3, r.getId());
		}

		/** create type NAME [(attr datatype[(length)] [repeating][, ...])] [with supertype NAME|null] [publish] */
		Result createType() throws DfException {
			expect("create");
			expect("type");
			String name = ident();
			List<AttrDef> attrs = new ArrayList<AttrDef>();
			if (acceptSym("(")) {
				do {
					attrs.add(attrDef());
				} while (acceptSym(","));
				expectSym(")");
			}
			String superName = "";
			if (accept("with")) {
				expect("supertype");
				superName = ident();
				superName = superName.equals("null") ? "" : superName;
			}
			accept("publish");
			end();
			// No privilege is checked before the type is added here, unlike make_index. The server
			// needs a superuser or the Create Type privilege.
			TypeDef t = store.addType(name, superName, -1, attrs);
			store.commit();
			return counted("new_object_id", 3, t.getId());
		}

		/** An attribute definition: name datatype[(length)] [repeating]. */
		private AttrDef attrDef() throws DfException {
			String attr = ident();
			String dataType = ident();
			int length = 0;
			if (acceptSym("(")) {
				length = integer();
				expectSym(")");
			}
			int code;
			try {
				code = AttrDef.dataTypeOf(dataType);
			} catch (IllegalArgumentException e) {
				throw fail("unknown data type " + dataType);
			}
			if (code == 2 && length <= 0) {
				throw fail(attr + " needs a length");
			}
			return new AttrDef(attr, code, accept("repeating"), length);
		}

		/** alter type NAME modify [(]attr char(length)[)] [publish]: makes a string attribute of the type longer. */
		Result alterType() throws DfException {
			expect("alter");
			expect("type");
			TypeDef t = store.getType(ident());
			// Only the MODIFY form of ALTER TYPE is parsed here; any other word after the type
			// name throws. The server also accepts other forms, such as ADD of an attribute.
			expect("modify");
			boolean paren = acceptSym("(");
			AttrDef a = attrDef();
			if (paren) {
				expectSym(")");
			}
			accept("publish");
			end();
			AttrDef old = t == null ? null : t.getAttr(a.getName());
			if (old == null || !t.getOwnAttrs().contains(old) || a.getDataType() != 2 || old.getDataType() != 2
					|| a.getLength() < old.getLength()) {
				throw fail("only a string attribute declared by the type can be made longer");
			}
			store.modifyAttr(t, new AttrDef(a.getName(), 2, old.isRepeating(), a.getLength()));
			store.commit();
			return counted("result", 3, t.getId());
		}

		/**
		 * execute make_index with type_name = 't', attribute = 'a'[, attribute = 'b'][, unique = true]
		 * [, use_id_col = true][, use_pos_col = true][, index_space = 's']: a dmi_index over the type's
		 * attributes (positions in the type's attribute list); super users only.
		 */
		Result makeIndex() throws DfException {
			expect("execute");
			expect("make_index");
			expect("with");
			Map<String, List<String>> args = new LinkedHashMap<String, List<String>>();
			do {
				String name = ident();
				expectSym("=");
				String v = peek().kind == STR ? string() : peek().kind == NUM ? String.valueOf(integer()) : ident();
				args.computeIfAbsent(name, k -> new ArrayList<String>()).add(v);
			} while (acceptSym(","));
			end();
			if (!ctx.isSuperUser()) {
				throw fail("make_index needs a super user");
			}
			TypeDef t = args.containsKey("type_name") ? store.getType(args.get("type_name").get(0)) : null;
			if (t == null || !args.containsKey("attribute")) {
				throw fail("make_index needs an existing type_name and an attribute");
			}
			List<AttrDef> attrs = new ArrayList<AttrDef>();
			for (String a : args.get("attribute")) {
				attrs.add(t.getAttr(a));
				if (!t.getAttrs().contains(attrs.get(attrs.size() - 1))) {
					throw fail("unknown attribute " + a + " of " + t.getName());
				}
			}
			Rec index = store.create("dmi_index");
			index.set("index_type", t.getId());
			for (AttrDef a : attrs) {
				index.append("attribute", Integer.valueOf(t.getAttrs().indexOf(a)));
				index.set("repeating", Boolean.valueOf(a.isRepeating()));
			}
			index.set("attr_count", Integer.valueOf(args.get("attribute").size()));
			for (String flag : new String[] { "unique", "use_id_col", "use_pos_col" }) {
				index.set(flag.equals("unique") ? "is_unique" : flag, args.containsKey(flag) ? args.get(flag).get(0) : "false");
			}
			if (args.containsKey("index_space")) {
				index.set("data_space", args.get("index_space").get(0));
			}
			store.commit();
			return counted("result", 3, index.getId());
		}

		Result update() throws DfException {
			expect("update");
			From f = target(ident());
			if (!accept("objects")) {
				expect("object");
			}
			List<Op> ops = ops(f, false);
			if (ops.isEmpty()) {
				throw fail("nothing to update");
			}
			Cond where = accept("where") ? or() : null;
			end();
			List<Rec> hits = filter(f, where);
			for (Rec r : hits) {
				apply(r, ops);
				folderPaths(r);
				touch(r, "r_modifier", ctx.getUserName());
				touch(r, "r_modify_date", ctx.now());
				if (r.value("i_vstamp") instanceof Integer) {
					r.set("i_vstamp", Integer.valueOf(((Integer) r.value("i_vstamp")).intValue() + 1));
				}
			}
			store.commit();
			return counted("objects_updated", 1, Integer.valueOf(hits.size()));
		}

		Result delete() throws DfException {
			expect("delete");
			From f = target(ident());
			if (!accept("objects")) {
				expect("object");
			}
			Cond where = accept("where") ? or() : null;
			end();
			List<Rec> hits = filter(f, where);
			for (Rec r : hits) {
				store.destroy(r.getId());
			}
			store.commit();
			return counted("objects_deleted", 1, Integer.valueOf(hits.size()));
		}

		int sqlUpdate() throws DfException {
			expect("update");
			String table = ident();
			if (table.startsWith("dm_dbo.")) {
				table = table.substring(7);
			}
			if (!table.endsWith("_s") || store.getType(table.substring(0, table.length() - 2)) == null) {
				throw fail("unknown table " + table);
			}
			From f = target(table.substring(0, table.length() - 2));
			expect("set");
			List<Op> ops = new ArrayList<Op>();
			do {
				Op op = new Op();
				String name = ident();
				op.kind = "set";
				op.attr = f.def.getAttr(name);
				if (op.attr == null || op.attr.isRepeating()) {
					throw fail("unknown column " + name);
				}
				expectSym("=");
				op.val = value();
				ops.add(op);
			} while (acceptSym(","));
			Cond where = accept("where") ? or() : null;
			end();
			List<Rec> hits = filter(f, where);
			for (Rec r : hits) {
				Env e = new Env(new Rec[] { r }, -1);
				List<Object[]> values = new ArrayList<Object[]>();
				for (Op op : ops) {
					Object v = first(op.val.eval(e));
					// a lone blank is how an empty string is written to the database
					values.add(new Object[] { op.attr, " ".equals(v) ? "" : v });
				}
				for (Object[] v : values) {
					r.set(((AttrDef) v[0]).getName(), Rec.convert((AttrDef) v[0], v[1]));
				}
			}
			store.commit();
			return hits.size();
		}

		private List<Rec> filter(From f, Cond where) throws DfException {
			List<Rec> hits = new ArrayList<Rec>();
			for (Rec r : f.source) {
				if (where == null || where.test(new Env(new Rec[] { r }, -1))) {
					hits.add(r);
				}
			}
			return hits;
		}

		private static Result counted(String column, int type, Object value) {
			Map<String, List<Object>> row = new LinkedHashMap<String, List<Object>>();
			row.put(column, new ArrayList<Object>(one(value)));
			List<Map<String, List<Object>>> rows = new ArrayList<Map<String, List<Object>>>();
			rows.add(row);
			return new Result(Collections.singletonList(new Result.Column(column, type, false)), rows);
		}
	}

	// ---------------------------------------------------------------- type rows

	// ---------------------------------------------------------------- value helpers

	private static List<Object> one(Object o) {
		return Collections.singletonList(o);
	}

	private static Object first(List<Object> l) {
		return l == null || l.isEmpty() ? null : l.get(0);
	}

	private static boolean isNull(String what, Object v) {
		if (what.equals("nullstring")) {
			return v == null || (v instanceof String && ((String) v).trim().isEmpty());
		}
		if (what.equals("nullint")) {
			return v == null || (v instanceof Number && ((Number) v).doubleValue() == 0);
		}
		return v == null || NULL_ID.equals(v);
	}

	private static boolean compare(List<Object> left, List<Object> right, String op) {
		for (Object a : left) {
			for (Object b : right) {
				Integer c = cmp(a, b);
				if (c == null) {
					continue;
				}
				int x = c.intValue();
				boolean hit = op.equals("=") ? x == 0 : op.equals("<") ? x < 0 : op.equals(">") ? x > 0
						: op.equals("<=") ? x <= 0 : op.equals(">=") ? x >= 0 : x != 0;
				if (hit) {
					return true;
				}
			}
		}
		return false;
	}

	/** Compares two values of the store, coercing to the typed side; null when they cannot be compared. */
	private static Integer cmp(Object a, Object b) {
		if (a == null || b == null) {
			return a == null && b == null ? Integer.valueOf(0) : null;
		}
		if (a instanceof Boolean || b instanceof Boolean) {
			Boolean x = bool(a);
			Boolean y = bool(b);
			return x == null || y == null ? null : Integer.valueOf(Boolean.compare(x.booleanValue(), y.booleanValue()));
		}
		if (a instanceof Date || b instanceof Date) {
			Date x = a instanceof Date ? (Date) a : parseDate(a.toString(), TimeZone.getDefault());
			Date y = b instanceof Date ? (Date) b : parseDate(b.toString(), TimeZone.getDefault());
			return x == null || y == null ? null : Integer.valueOf(x.compareTo(y));
		}
		if (a instanceof Number || b instanceof Number) {
			Double x = num(a);
			Double y = num(b);
			return x == null || y == null ? null : Integer.valueOf(Double.compare(x.doubleValue(), y.doubleValue()));
		}
		String x = a.toString();
		String y = b.toString();
		if (isId(x) && isId(y)) {
			return Integer.valueOf(x.compareToIgnoreCase(y));
		}
		return Integer.valueOf(x.compareTo(y));
	}

	private static int sortCmp(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		Integer c = cmp(a, b);
		return c != null ? c.intValue() : a.toString().compareTo(b.toString());
	}

	private static boolean isId(String s) {
		return s.length() == 16 && s.matches("[0-9a-fA-F]{16}");
	}

	private static Boolean bool(Object o) {
		if (o instanceof Boolean) {
			return (Boolean) o;
		}
		if (o instanceof Number) {
			return Boolean.valueOf(((Number) o).doubleValue() != 0);
		}
		String s = o.toString().trim().toLowerCase(Locale.ROOT);
		if (s.equals("true") || s.equals("t") || s.equals("1")) {
			return Boolean.TRUE;
		}
		if (s.equals("false") || s.equals("f") || s.equals("0")) {
			return Boolean.FALSE;
		}
		return null;
	}

	private static Double num(Object o) {
		if (o instanceof Number) {
			return Double.valueOf(((Number) o).doubleValue());
		}
		if (o instanceof Boolean) {
			return Double.valueOf(((Boolean) o).booleanValue() ? 1 : 0);
		}
		try {
			return o == null ? null : Double.valueOf(o.toString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Pattern likePattern(String like, String escape) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < like.length(); i++) {
			char c = like.charAt(i);
			if (escape != null && escape.length() == 1 && c == escape.charAt(0) && i + 1 < like.length()) {
				b.append(Pattern.quote(String.valueOf(like.charAt(++i))));
			} else if (c == '%') {
				b.append(".*");
			} else if (c == '_') {
				b.append('.');
			} else {
				b.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(b.toString(), Pattern.DOTALL);
	}

	private static Date parseDate(String s, TimeZone zone) {
		for (String f : DATE_FORMATS) {
			SimpleDateFormat df = new SimpleDateFormat(f);
			df.setLenient(false);
			df.setTimeZone(zone);
			try {
				java.text.ParsePosition at = new java.text.ParsePosition(0);
				Date d = df.parse(s.trim(), at);
				if (d != null && at.getIndex() == s.trim().length()) {
					return d;
				}
			} catch (RuntimeException e) {
				// try the next format
			}
		}
		return null;
	}

	private static Date parseDate(String s, SimpleDateFormat df) {
		try {
			return df.parse(s.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/** A DQL date format (yyyy/mm/dd hh:mi:ss) as a Java one. */
	private static SimpleDateFormat javaFormat(String dqlFormat) {
		String f = dqlFormat.toLowerCase(Locale.ROOT).replace("mm", "MM").replace("mi", "mm").replace("hh24", "HH").replace("hh", "HH")
				.replace("mon", "MMM");
		return new SimpleDateFormat(f);
	}
}
