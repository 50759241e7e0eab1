// Part of the stand-in for the repository client library: the object classes of the system types
// (folders, users, groups, ACLs, types, formats, relations, workflows, queue items, alias sets) and
// the server-side upkeep of folder paths and group members.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfAttr;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;
import com.seldevia.fc.stub.AttrDef;
import com.seldevia.fc.stub.Rec;
import com.seldevia.fc.stub.Store;
import com.seldevia.fc.stub.TypeDef;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Object classes by type, and folder/group upkeep. */
final class StubObjects {
	/**
	 * Picks an object class for a type by the first listed ancestor it derives from, and after
	 * saves recomputes folder paths, ancestor ids, link counts and the transitive user lists of
	 * groups; the library leaves that upkeep to the repository server.
	 */
	private StubObjects() {
	}

	/** @return an unbound object of the class for a type (by its nearest known ancestor). */
	static DfPersistentObject create(Store store, String type) {
		if (store.isSubtype(type, "dm_folder")) {
			return new Folder();
		}
		if (store.isSubtype(type, "dm_sysobject")) {
			return new DfSysObject();
		}
		String[][] kinds = {{"dm_user", "u"}, {"dm_group", "g"}, {"dm_acl", "a"}, {"dm_type", "t"}, {"dm_format", "f"},
				{"dm_relation_type", "rt"}, {"dm_relation", "r"}, {"dm_workflow", "w"}, {"dmi_workitem", "wi"},
				{"dmi_queue_item", "q"}, {"dm_alias_set", "as"}};
		for (String[] k : kinds) {
			if (store.isSubtype(type, k[0])) {
				switch (k[1]) {
					case "u":
						return new User();
					case "g":
						return new Group();
					case "a":
						return new Acl();
					case "t":
						return new Type();
					case "f":
						return new Format();
					case "rt":
						return new RelationType();
					case "r":
						return new Relation();
					case "w":
						return new Workflow();
					case "wi":
						return new Workitem();
					case "q":
						return new QueueItem();
					default:
						return new AliasSet();
				}
			}
		}
		return new DfPersistentObject();
	}

	// ---- folders

	/** @return the folder whose r_folder_path holds path, or null. */
	static Rec folderByPath(Store store, String path) {
		if (path == null || !path.startsWith("/") || path.length() < 2) {
			return null;
		}
		String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		for (Rec r : store.getObjects()) {
			if (store.isSubtype(r.getType(), "dm_folder") && r.values("r_folder_path").contains(p)) {
				return r;
			}
		}
		return null;
	}

	/** Sets r_folder_path and i_ancestor_id of a folder from its parents (a cabinet is "/name"). */
	static void folderPaths(Store store, Rec folder) {
		List<Object> paths = folder.values("r_folder_path");
		List<Object> ancestors = folder.values("i_ancestor_id");
		paths.clear();
		ancestors.clear();
		String name = String.valueOf(folder.value("object_name"));
		Set<Object> anc = new LinkedHashSet<Object>();
		anc.add(folder.getId());
		if (store.isSubtype(folder.getType(), "dm_cabinet") || folder.values("i_folder_id").isEmpty()) {
			paths.add("/" + name);
		}
		for (Object parentId : folder.values("i_folder_id")) {
			Rec parent = store.get(String.valueOf(parentId));
			if (parent != null && parent.has("r_folder_path")) {
				for (Object pp : parent.values("r_folder_path")) {
					paths.add(pp + "/" + name);
				}
				anc.addAll(parent.values("i_ancestor_id"));
			}
		}
		ancestors.addAll(anc);
		if (folder.has("r_link_cnt")) {
			folder.set("r_link_cnt", countChildren(store, folder.getId()));
		}
	}

	private static int countChildren(Store store, String id) {
		int n = 0;
		for (Rec r : store.getObjects()) {
			if (r.has("i_folder_id") && r.values("i_folder_id").contains(id)) {
				n++;
			}
		}
		return n;
	}

	/** Recomputes the paths of the folders below a saved folder. */
	static void childPaths(Store store, Rec folder) {
		for (Rec r : new ArrayList<Rec>(store.getObjects())) {
			if (store.isSubtype(r.getType(), "dm_folder") && r.values("i_folder_id").contains(folder.getId())) {
				folderPaths(store, r);
				childPaths(store, r);
			}
		}
		for (Object parentId : folder.values("i_folder_id")) {
			Rec parent = store.get(String.valueOf(parentId));
			if (parent != null && parent.has("r_link_cnt")) {
				parent.set("r_link_cnt", countChildren(store, parent.getId()));
			}
		}
	}

	/** Sets i_all_users_names of every group: its users and those of its groups, transitively. */
	static void groupMembers(Store store) {
		for (Rec g : store.getObjects()) {
			if (store.isSubtype(g.getType(), "dm_group")) {
				Set<Object> users = new LinkedHashSet<Object>();
				collect(store, g, users, new LinkedHashSet<Object>());
				g.values("i_all_users_names").clear();
				g.values("i_all_users_names").addAll(users);
			}
		}
	}

	private static void collect(Store store, Rec group, Set<Object> users, Set<Object> seen) {
		if (!seen.add(group.value("group_name"))) {
			return;
		}
		users.addAll(group.values("users_names"));
		for (Object sub : group.values("groups_names")) {
			for (Rec g : store.getObjects()) {
				if (store.isSubtype(g.getType(), "dm_group") && sub.equals(g.value("group_name"))) {
					collect(store, g, users, seen);
				}
			}
		}
	}

	// ---- classes

	/** A folder. */
	static class Folder extends DfSysObject implements IDfFolder {
		public String getFolderPath(int index) throws DfException {
			return getRepeatingString("r_folder_path", index);
		}
	}

	/** A user. */
	static final class User extends DfPersistentObject implements IDfUser {
		public String getDefaultFolder() throws DfException {
			return getString("default_folder");
		}

		public String getUserName() throws DfException {
			return getString("user_name");
		}

		public String getUserOSName() throws DfException {
			return getString("user_os_name");
		}

		public boolean isSuperUser() throws DfException {
			return (getInt("user_privileges") & 16) != 0;
		}
	}

	/** A group. */
	static final class Group extends DfPersistentObject implements IDfGroup {
		public String getGroupName() throws DfException {
			return getString("group_name");
		}
	}

	/** An ACL: entries r_accessor_name/permit/xpermit, r_is_group, r_permit_type, r_application_permit. */
	static final class Acl extends DfPersistentObject implements IDfACL {
		public String getDomain() throws DfException {
			return getString("owner_name");
		}

		public String getObjectName() throws DfException {
			return getString("object_name");
		}

		public void grantPermit(IDfPermit permit) throws DfException {
			Permits.grant(this, (DfPermit) permit);
		}
	}

	/** A type (a row of dm_type over the store's type). */
	static final class Type extends DfPersistentObject implements IDfType {
		private TypeDef def() throws DfException {
			TypeDef t = session().store().getType(getString("name"));
			if (t == null) {
				throw new DfException("[DM_API_E_EXIST]type " + getString("name") + " does not exist", null);
			}
			return t;
		}

		private AttrDef attr(String name) throws DfException {
			AttrDef a = def().getAttr(name);
			if (a == null) {
				throw new DfException("[DM_API_E_BADATTRNAME]type " + getString("name") + " has no attribute " + name, null);
			}
			return a;
		}

		public int findTypeAttrIndex(String attr) throws DfException {
			List<AttrDef> l = def().getAttrs();
			for (int i = 0; i < l.size(); i++) {
				if (l.get(i).getName().equalsIgnoreCase(attr)) {
					return i;
				}
			}
			return -1;
		}

		public String getName() throws DfException {
			return getString("name");
		}

		public String getSuperName() throws DfException {
			return getString("super_name");
		}

		public IDfAttr getTypeAttr(int index) throws DfException {
			List<AttrDef> l = def().getAttrs();
			if (index < 0 || index >= l.size()) {
				throw new DfException("[DM_API_E_BADINDEX]attribute index " + index + " of type " + getName(), null);
			}
			return new Values.Attr(l.get(index));
		}

		public int getTypeAttrCount() throws DfException {
			return def().getAttrs().size();
		}

		public int getTypeAttrLength(String attr) throws DfException {
			return attr(attr).getLength();
		}

		/**
		 * Always gives null in this stub, whereas the library returns a validator object for the
		 * type.
		 */
		public Object getTypeValidator(String policyId, String state) {
			return null;
		}

		public boolean isTypeAttrRepeating(String attr) throws DfException {
			return attr(attr).isRepeating();
		}
	}

	/** A format. */
	static final class Format extends DfPersistentObject implements IDfFormat {
		public String getDOSExtension() throws DfException {
			return getString("dos_extension");
		}
	}

	/** A relation type. */
	static final class RelationType extends DfPersistentObject implements IDfRelationType {
		public String getRelationName() throws DfException {
			return getString("relation_name");
		}
	}

	/** A relation. */
	static final class Relation extends DfPersistentObject implements IDfRelation {
		public void setChildId(IDfId id) throws DfException {
			setId("child_id", id);
		}

		public void setEffectiveDate(IDfTime date) throws DfException {
			setTime("effective_date", date);
		}

		public void setParentId(IDfId id) throws DfException {
			setId("parent_id", id);
		}

		public void setPermanentLink(boolean permanent) throws DfException {
			setBoolean("permanent_link", permanent);
		}

		public void setRelationName(String name) throws DfException {
			setString("relation_name", name);
		}
	}

	/** A workflow. */
	static final class Workflow extends DfPersistentObject implements IDfWorkflow {
		public IDfId getProcessId() throws DfException {
			return getId("process_id");
		}

		public int getRuntimeState() throws DfException {
			return getInt("r_runtime_state");
		}

		public IDfId queue(String user, String event, int priority, boolean sendMail, IDfTime dueDate, String message) throws DfException {
			return session().queue(rec(), user, event, priority, sendMail, dueDate, message);
		}
	}

	/** A work item. */
	static final class Workitem extends DfPersistentObject implements IDfWorkitem {
		public IDfId queue(String user, String event, int priority, boolean sendMail, IDfTime dueDate, String message) throws DfException {
			return session().queue(rec(), user, event, priority, sendMail, dueDate, message);
		}
	}

	/** An inbox item. */
	static final class QueueItem extends DfPersistentObject implements IDfQueueItem {
	}

	/** An alias set: alias_name and alias_value. */
	static final class AliasSet extends DfPersistentObject implements IDfAliasSet {
		public int getAliasCount() throws DfException {
			return getValueCount("alias_name");
		}

		public String getAliasName(int index) throws DfException {
			return getRepeatingString("alias_name", index);
		}

		public String getAliasValue(int index) throws DfException {
			return getRepeatingString("alias_value", index);
		}
	}
}
