// Part of the stand-in for the repository client library: the entries of an ACL object (grant, revoke,
// list, and the basic permit of a user). Basic permits 1 none .. 7 delete; extended permits are bits.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfList;
import com.seldevia.fc.stub.Rec;
import com.seldevia.fc.stub.Store;

import java.util.List;

/** ACL entries (package helper). */
final class Permits {
	static final String[] BASIC = {"", "NONE", "BROWSE", "READ", "RELATE", "VERSION", "WRITE", "DELETE"};
	static final String[] XNAMES = {"EXECUTE_PROC", "CHANGE_LOCATION", "CHANGE_STATE", "CHANGE_PERMIT", "CHANGE_OWNER", "DELETE_OBJECT", "CHANGE_FOLDER_LINKS"};
	static final int[] XBITS = {0x1, 0x2, 0x10000, 0x20000, 0x40000, 0x80000, 0x100000};
	private static final String[] COLUMNS = {"r_accessor_name", "r_accessor_permit", "r_accessor_xpermit", "r_is_group", "r_permit_type", "r_application_permit"};

	private Permits() {
	}

	static int basic(String value) throws DfException {
		String v = value == null ? "" : value.trim().toUpperCase();
		if (v.matches("\\d+")) {
			return Integer.parseInt(v);
		}
		for (int i = 1; i < BASIC.length; i++) {
			if (BASIC[i].equals(v)) {
				return i;
			}
		}
		throw new DfException("[DM_ACL_E_BAD_PERMIT]bad basic permit " + value, null);
	}

	static int xbits(String value) throws DfException {
		int bits = 0;
		for (String n : (value == null ? "" : value).split(",")) {
			String t = n.trim().toUpperCase();
			if (t.isEmpty()) {
				continue;
			}
			boolean found = false;
			for (int i = 0; i < XNAMES.length; i++) {
				if (XNAMES[i].equals(t)) {
					bits |= XBITS[i];
					found = true;
				}
			}
			if (!found) {
				throw new DfException("[DM_ACL_E_BAD_XPERMIT]bad extended permit " + n, null);
			}
		}
		return bits;
	}

	private static int find(Rec acl, String accessor, int type) {
		List<Object> names = acl.values("r_accessor_name");
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).equals(accessor) && Values.integer(acl.values("r_permit_type").get(i)) == (type == 2 ? 2 : 0)) {
				return i;
			}
		}
		return -1;
	}

	private static int entry(Store store, Rec acl, String accessor, int type) {
		int i = find(acl, accessor, type);
		if (i < 0) {
			boolean group = false;
			for (Rec g : store.getObjects()) {
				group |= store.isSubtype(g.getType(), "dm_group") && accessor.equals(g.value("group_name"));
			}
			acl.append("r_accessor_name", accessor);
			acl.append("r_accessor_permit", 1);
			acl.append("r_accessor_xpermit", 0);
			acl.append("r_is_group", group);
			acl.append("r_permit_type", type == 2 ? 2 : 0);
			acl.append("r_application_permit", "");
			i = acl.values("r_accessor_name").size() - 1;
		}
		return i;
	}

	/** Grants a permit on an ACL object (working copy). */
	static void grant(DfPersistentObject aclObject, DfPermit p) throws DfException {
		Rec acl = aclObject.rec();
		Store store = aclObject.session().store();
		if (p.m_accessor == null || p.m_accessor.isEmpty()) {
			throw new DfException("[DM_ACL_E_NO_ACCESSOR]a permit needs an accessor", null);
		}
		if (p.m_type == 1) {
			int i = entry(store, acl, p.m_accessor, 0);
			acl.values("r_accessor_xpermit").set(i, Values.integer(acl.values("r_accessor_xpermit").get(i)) | xbits(p.m_value));
		} else if (p.m_type == 2) {
			int i = entry(store, acl, p.m_accessor, 2);
			acl.values("r_application_permit").set(i, p.m_value == null ? "" : p.m_value);
		} else {
			int i = entry(store, acl, p.m_accessor, 0);
			acl.values("r_accessor_permit").set(i, basic(p.m_value));
		}
		aclObject.m_dirty = true;
	}

	/** Revokes a permit: a basic or application permit removes the entry, an extended one clears its bits. */
	static void revoke(DfPersistentObject aclObject, DfPermit p) throws DfException {
		Rec acl = aclObject.rec();
		int i = find(acl, p.m_accessor, p.m_type);
		if (i < 0) {
			return;
		}
		if (p.m_type == 1) {
			int clear = p.m_value == null || p.m_value.trim().isEmpty() ? -1 : xbits(p.m_value);
			acl.values("r_accessor_xpermit").set(i, Values.integer(acl.values("r_accessor_xpermit").get(i)) & ~clear);
		} else {
			for (String c : COLUMNS) {
				acl.remove(c, i);
			}
		}
		aclObject.m_dirty = true;
	}

	/** @return the permits of an ACL: basic, extended (when bits are set) and application entries. */
	static IDfList list(Rec acl) {
		DfList result = new DfList();
		List<Object> names = acl.values("r_accessor_name");
		for (int i = 0; i < names.size(); i++) {
			int type = Values.integer(acl.values("r_permit_type").get(i));
			if (type == 2) {
				result.append(permit((String) names.get(i), 2, Values.str(acl.values("r_application_permit").get(i))));
				continue;
			}
			int permit = Values.integer(acl.values("r_accessor_permit").get(i));
			result.append(permit((String) names.get(i), 0, BASIC[Math.max(1, Math.min(7, permit))]));
			int x = Values.integer(acl.values("r_accessor_xpermit").get(i));
			if (x != 0) {
				StringBuilder sb = new StringBuilder();
				for (int b = 0; b < XBITS.length; b++) {
					if ((x & XBITS[b]) != 0) {
						sb.append(sb.length() > 0 ? "," : "").append(XNAMES[b]);
					}
				}
				result.append(permit((String) names.get(i), 1, sb.toString()));
			}
		}
		return result;
	}

	private static DfPermit permit(String accessor, int type, String value) {
		DfPermit p = new DfPermit();
		p.setAccessorName(accessor);
		p.setPermitType(type);
		p.setPermitValue(value);
		return p;
	}

	/** @return the best basic permit of a user in an ACL (owner entry "dm_owner", "dm_world", groups). */
	static int permitOf(Store store, Rec acl, String user, boolean owner) {
		int best = 0;
		List<Object> names = acl.values("r_accessor_name");
		for (int i = 0; i < names.size(); i++) {
			if (Values.integer(acl.values("r_permit_type").get(i)) == 2) {
				continue;
			}
			String a = (String) names.get(i);
			boolean applies = a.equals(user) || a.equals("dm_world") || (owner && a.equals("dm_owner"));
			if (!applies) {
				for (Rec g : store.getObjects()) {
					applies |= store.isSubtype(g.getType(), "dm_group") && a.equals(g.value("group_name"))
							&& g.values("i_all_users_names").contains(user);
				}
			}
			if (applies) {
				best = Math.max(best, Values.integer(acl.values("r_accessor_permit").get(i)));
			}
		}
		return best == 0 ? 1 : best;
	}
}
