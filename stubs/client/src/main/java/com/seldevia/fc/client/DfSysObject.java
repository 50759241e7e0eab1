// Stand-in for the repository client library's system object class (com.seldevia.fc.client.DfSysObject):
// name, folder links, locks, version labels, ACL permits, inbox queueing and content of an object of
// the stand-in repository. A content is a dmr_content object whose parent_id holds the object and whose
// set_file holds the path of the content file.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.fc.common.IDfTime;
import com.seldevia.fc.stub.Rec;
import com.seldevia.fc.stub.Store;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** An object with name, folders, permissions, versions and content. */
public class DfSysObject extends DfPersistentObject implements IDfSysObject {
	/** The object's own ACL being changed by grants, saved with the object. */
	private DfPersistentObject m_acl;

	/** Creates an unbound object; the stand-in's object factory binds it. */
	public DfSysObject() {
	}

	private Store store() throws DfException {
		return session().store();
	}

	public void cancelCheckout() throws DfException {
		for (String a : new String[] {"r_lock_owner", "r_lock_machine", "r_lock_date"}) {
			rec().set(a, null);
		}
		Rec stored = store().get(rec().getId());
		if (stored != null) {
			for (String a : new String[] {"r_lock_owner", "r_lock_machine", "r_lock_date"}) {
				stored.set(a, null);
			}
			store().commit();
		}
	}

	public String getACLDomain() throws DfException {
		return getString("acl_domain");
	}

	public String getACLName() throws DfException {
		return getString("acl_name");
	}

	public long getContentSize() throws DfException {
		Rec c = content();
		if (c == null) {
			return 0;
		}
		File f = new File(Values.str(c.value("set_file")));
		return f.isFile() ? f.length() : getLong("r_content_size");
	}

	public String getContentType() throws DfException {
		return getString("a_content_type");
	}

	public IDfId getContentsId() throws DfException {
		Rec c = content();
		return c == null ? DfId.DF_NULLID : new DfId(c.getId());
	}

	/** @return the primary content (page 0, no rendition, in the object's format when one matches). */
	private Rec content() throws DfException {
		store().refresh();
		Rec any = null;
		for (Rec r : store().getObjects()) {
			if (store().isSubtype(r.getType(), "dmr_content") && r.values("parent_id").contains(rec().getId())
					&& Values.integer(r.value("rendition")) == 0) {
				Rec format = format(Values.str(r.value("full_format")));
				if (Values.str(r.value("full_format")).equals(getContentType()) || (format != null && format.getId().equals(r.value("format")))) {
					return r;
				}
				any = any == null ? r : any;
			}
		}
		return any;
	}

	private Rec format(String name) throws DfException {
		for (Rec r : store().getObjects()) {
			if (store().isSubtype(r.getType(), "dm_format") && r.value("name").equals(name)) {
				return r;
			}
		}
		return null;
	}

	public String getFile(String fileName) throws DfException {
		Rec c = content();
		if (c == null) {
			throw new DfException("[DM_SYSOBJECT_E_NO_CONTENT]object " + rec().getId() + " has no content", null);
		}
		File source = new File(Values.str(c.value("set_file")));
		if (!source.isFile()) {
			throw new DfException("[DM_SYSOBJECT_E_CANT_ACCESS_FILE]content file " + source + " of " + rec().getId() + " is missing", null);
		}
		try {
			File target;
			if (fileName == null || fileName.isEmpty()) {
				Rec format = format(getContentType());
				String ext = format == null ? "" : Values.str(format.value("dos_extension"));
				target = File.createTempFile(rec().getId() + "-", ext.isEmpty() ? ".bin" : "." + ext);
			} else {
				target = new File(fileName);
			}
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return target.getPath();
		} catch (IOException e) {
			throw new DfException("[DM_SYSOBJECT_E_CANT_TRANSFER_CONTENT]cannot copy the content of " + rec().getId(), e);
		}
	}

	public IDfId getFolderId(int index) throws DfException {
		return getRepeatingId("i_folder_id", index);
	}

	public int getFolderIdCount() throws DfException {
		return getValueCount("i_folder_id");
	}

	public IDfFormat getFormat() throws DfException {
		Rec f = format(getContentType());
		return f == null ? null : (IDfFormat) session().wrap(f);
	}

	public IDfTime getLockDate() throws DfException {
		return getTime("r_lock_date");
	}

	public String getLockMachine() throws DfException {
		return getString("r_lock_machine");
	}

	public String getLockOwner() throws DfException {
		return getString("r_lock_owner");
	}

	public String getModifier() throws DfException {
		return getString("r_modifier");
	}

	public IDfTime getModifyDate() throws DfException {
		return getTime("r_modify_date");
	}

	public String getObjectName() throws DfException {
		return getString("object_name");
	}

	/** @return the ACL object of the object (the one being changed, else the stored one), or null. */
	private Rec acl() throws DfException {
		if (m_acl != null) {
			return m_acl.rec();
		}
		for (Rec r : store().getObjects()) {
			if (store().isSubtype(r.getType(), "dm_acl") && getACLName().equals(r.value("object_name"))
					&& getACLDomain().equals(r.value("owner_name"))) {
				return r;
			}
		}
		return null;
	}

	public IDfList getPermissions() throws DfException {
		Rec acl = acl();
		return acl == null ? new com.seldevia.fc.common.DfList() : Permits.list(acl);
	}

	public int getPermit() throws DfException {
		if (session().isSuperUser()) {
			return IDfACL.DF_PERMIT_DELETE;
		}
		Rec acl = acl();
		String user = session().getUserName();
		return acl == null ? IDfACL.DF_PERMIT_DELETE : Permits.permitOf(store(), acl, user, user.equals(getString("owner_name")));
	}

	public String getTypeName() throws DfException {
		return rec().getType();
	}

	public IDfVersionLabels getVersionLabels() throws DfException {
		final List<Object> labels = vals("r_version_label");
		return new IDfVersionLabels() {
			public String getVersionLabel(int index) throws DfException {
				return getRepeatingString("r_version_label", index);
			}

			public int getVersionLabelCount() {
				return labels.size();
			}

			public boolean hasSymbolicVersionLabel() {
				for (Object l : labels) {
					if (!String.valueOf(l).matches("\\d+(\\.\\d+)*")) {
						return true;
					}
				}
				return false;
			}
		};
	}

	/** @return the ACL this object changes: its own custom ACL, made on the first grant as a copy of the current one. */
	private DfPersistentObject ownAcl() throws DfException {
		if (m_acl == null) {
			Rec current = acl();
			Rec copy = store().newRec("dm_acl");
			if (current != null) {
				for (String a : current.names()) {
					if (!a.equals("r_object_id") && !a.equals("r_object_type") && copy.has(a)) {
						copy.set(a, current.values(a));
					}
				}
			}
			copy.set("object_name", "dm_" + copy.getId());
			copy.set("owner_name", getString("owner_name"));
			copy.set("acl_class", 0);
			m_acl = session().wrap(copy);
			setString("acl_name", "dm_" + copy.getId());
			setString("acl_domain", getString("owner_name"));
		}
		return m_acl;
	}

	/** Stores the ACL changed by grants (called by the session's save). */
	void saveAcl() throws DfException {
		if (m_acl != null && m_acl.isDirty()) {
			store().put(m_acl.rec().copy());
			m_acl = null;
		}
	}

	public void grant(String accessor, int permit, String extendedPermit) throws DfException {
		DfPermit p = new DfPermit();
		p.setAccessorName(accessor);
		p.setPermitValue(String.valueOf(permit));
		Permits.grant(ownAcl(), p);
		if (extendedPermit != null && !extendedPermit.isEmpty()) {
			p.setPermitType(1);
			p.setPermitValue(extendedPermit);
			Permits.grant(ownAcl(), p);
		}
		m_dirty = true;
	}

	public void grantPermit(IDfPermit permit) throws DfException {
		Permits.grant(ownAcl(), (DfPermit) permit);
		m_dirty = true;
	}

	public boolean isCheckedOut() throws DfException {
		return !getLockOwner().isEmpty();
	}

	public boolean isCheckedOutBy(String user) throws DfException {
		return isCheckedOut() && getLockOwner().equals(user == null ? session().getUserName() : user);
	}

	public boolean isFrozen() throws DfException {
		return getBoolean("r_frozen_flag");
	}

	public boolean isImmutable() throws DfException {
		return getBoolean("r_immutable_flag");
	}

	private Rec folder(String spec) throws DfException {
		store().refresh();
		Rec f = spec != null && spec.startsWith("/") ? StubObjects.folderByPath(store(), spec) : store().get(spec);
		if (f == null || !store().isSubtype(f.getType(), "dm_folder")) {
			throw new DfException("[DM_API_E_BADPATH]folder " + spec + " does not exist", null);
		}
		return f;
	}

	public void link(String folder) throws DfException {
		Rec f = folder(folder);
		if (vals("i_folder_id").contains(f.getId())) {
			throw new DfException("[DM_SYSOBJECT_E_ALREADY_LINKED]object " + rec().getId() + " is already linked to " + folder, null);
		}
		appendString("i_folder_id", f.getId());
	}

	public IDfId queue(String user, String event, int priority, boolean sendMail, IDfTime dueDate, String message) throws DfException {
		return session().queue(rec(), user, event, priority, sendMail, dueDate, message);
	}

	public void revokePermit(IDfPermit permit) throws DfException {
		Permits.revoke(ownAcl(), (DfPermit) permit);
		m_dirty = true;
	}

	public void saveLock() throws DfException {
		save();
	}

	public void setACL(IDfACL acl) throws DfException {
		m_acl = null;
		setString("acl_name", acl.getObjectName());
		setString("acl_domain", acl.getDomain());
	}

	public void setObjectName(String name) throws DfException {
		setString("object_name", name);
	}

	public void setOwnerName(String name) throws DfException {
		setString("owner_name", name);
	}

	public void unlink(String folder) throws DfException {
		Rec f = folder(folder);
		int i = vals("i_folder_id").indexOf(f.getId());
		if (i < 0) {
			throw new DfException("[DM_SYSOBJECT_E_NOT_LINKED]object " + rec().getId() + " is not linked to " + folder, null);
		}
		rec().remove("i_folder_id", i);
		m_dirty = true;
	}

	public void useACL(String source) throws DfException {
		String s = source == null ? "" : source.trim().toLowerCase();
		Rec from = null;
		if (s.equals("folder") && getFolderIdCount() > 0) {
			from = store().get(getFolderId(0).getId());
		} else if (s.equals("user")) {
			from = store().user(session().getUserName());
		}
		if (from != null && from.has("acl_name") && !Values.str(from.value("acl_name")).isEmpty()) {
			m_acl = null;
			setString("acl_name", Values.str(from.value("acl_name")));
			setString("acl_domain", Values.str(from.value("acl_domain")));
		}
	}
}
