package com.emc.common.dctm.utils;

import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfACL;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfFolder;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.client.IDfType;
import com.seldevia.fc.client.IDfTypedObject;
import com.seldevia.fc.client.IDfVersionLabels;
import com.seldevia.fc.client.IDfWorkflow;
import com.seldevia.fc.common.DfDocbaseConstants;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.DfTime;
import com.seldevia.fc.common.DfUtil;
import com.seldevia.fc.common.DfValue;
import com.seldevia.fc.common.IDfAttr;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;
import com.seldevia.fc.common.IDfValue;
import com.emc.common.dctm.exceptions.C6ObjectNotFoundByNameException;
import com.emc.common.dctm.queries.C6DqlManager;
import com.emc.common.dctm.queries.DqlManager;
import com.emc.common.java.utils.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * DfObjectUtil is a Utility class. Define all method of manipulation of Object
 * type.
 */
public final class DfObjectUtil extends DfContentUtil {
    /**
     * Empty constructor.
     */
    private DfObjectUtil() {
        super();
    }

    /**
     * Save without modify date.
     * @param sysObject
     * @throws DfException
     */
    public static void saveWithoutModifyDate(IDfSysObject sysObject) throws DfException {
        // The modifier and modify date are read before save, which overwrites them, and
        // updateOracle writes them back afterwards. The write-back happens only for super users;
        // for anyone else the save's own modifier and date stay.
        String modifier = sysObject.getModifier();
        IDfTime modifyDate = sysObject.getModifyDate();

        // Clear the lock owner of a checked out object before saving it
        if (sysObject.isCheckedOut()) {
            // The save below then stores an empty lock owner, and nothing here restores it.
            sysObject.setString(DfDocbaseConstants.R_LOCK_OWNER, "");
        }

        sysObject.save();

        // Add 1 to vstamp and reset modifier and modify date
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("r_modifier", modifier);
        attributes.put("r_modify_date", modifyDate);
        updateOracle(sysObject, attributes);
    }

    /**
     * Save without modify date, keeping the lock information.
     * @param sysObject
     * @throws DfException
     */
    public static void saveLockWithoutModifyDate(IDfSysObject sysObject) throws DfException {
        // This works like saveWithoutModifyDate, but the lock owner, machine and date read here
        // are also written back by SQL, so a checked-out object keeps its lock. For users who are
        // not super users, updateOracle does nothing and the lock stays cleared.
        String modifier = sysObject.getModifier();
        IDfTime modifyDate = sysObject.getModifyDate();

        // Remember the lock information of a checked out object, it is
        // written back after the save together with r_modifier and
        // r_modify_date.
        String lockOwner = null;
        String lockMachine = null;
        IDfTime lockDate = null;
        if (sysObject.isCheckedOut()) {
            lockOwner = sysObject.getLockOwner();
            lockMachine = sysObject.getLockMachine();
            lockDate = sysObject.getLockDate();
            sysObject.setString(DfDocbaseConstants.R_LOCK_OWNER, "");
        }

        sysObject.save();

        // Add 1 to vstamp and reset modifier, modify date and lock information
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("r_modifier", modifier);
        attributes.put("r_modify_date", modifyDate);
        // The three lock values are non-null only when the object was checked out; updateOracle
        // also skips null values.
        if (lockOwner != null) {
            attributes.put(DfDocbaseConstants.R_LOCK_OWNER, lockOwner);
        }
        if (lockMachine != null) {
            attributes.put("r_lock_machine", lockMachine);
        }
        if (lockDate != null) {
            attributes.put("r_lock_date", lockDate);
        }
        updateOracle(sysObject, attributes);
    }

    /**
     * Update dm_sysobject_s table multiple attributes.
     * @param sysObject DfSysObject instance
     * @param attributes attribute selected.
     * @throws DfException
     */
    public static void updateOracle(IDfSysObject sysObject, Map<String, Object> attributes) throws DfException {
        updateOracle(sysObject.getSession(), sysObject, attributes);
    }

    /**
     * Update dm_sysobject_s table.
     * @param session DfSession for access to the Repository
     * @param sysObject DfSysObject instance
     * @param attributes attribute selected.
     * @throws DfException
     */
    public static void updateOracle(IDfSession session, IDfSysObject sysObject, Map<String, Object> attributes)
            throws DfException {
        // Add 1 to vstamp and reset modifier and modify date
        updateOracle(session, sysObject.getObjectId(), attributes);
        // The object is reloaded so the cached copy carries the i_vstamp and values just written
        // by SQL, since a save from a stale copy would be rejected for a version mismatch. The
        // fetch runs even when updateOracle changed nothing.
        sysObject.fetch(null);
    }

    /**
     * Update dm_sysobject_s table.
     * @param session DfSession for access to the Repository
     * @param objectId Id of the object to update
     * @param attributes attribute selected.
     * @throws DfException
     */
    public static void updateOracle(IDfSession session, IDfId objectId, Map<String, Object> attributes)
            throws DfException {
        // Only done for super users
        if (session.getUser(null).isSuperUser()) {

            // For users who are not super users, the method returns without any change. Map keys
            // are written as raw column names of dm_sysobject_s.
            boolean isOracle = session.getDBMSName().equalsIgnoreCase("oracle");
            boolean isSqlServer = session.getDBMSName().equalsIgnoreCase("SQLServer");
            boolean isDb2 = session.getDBMSName().equalsIgnoreCase("DB2");
            boolean isPostgres = session.getDBMSName().equalsIgnoreCase("Postgres");
            // Servers whose version text starts with "5" are not treated as UTC and never get the
            // time shift.
            boolean isUTC = !session.getServerVersion().startsWith("5");

            // Get the repository time zone offset
            long offsetTimezone = 0;
            if (isUTC) {
                IDfTypedObject docbaseConfig = session.getDocbaseConfig();
                if ((docbaseConfig != null) && docbaseConfig.hasAttr("r_normal_tz")) {
                    // offsetTimezone stays 0 when the docbase config is missing or has no
                    // r_normal_tz. Only a zero value enables the time shift below, and the value
                    // is never added to dates.
                    offsetTimezone = docbaseConfig.getLong("r_normal_tz");
                }
            }

            StringBuffer sql = new StringBuffer(128);
            // i_vstamp is incremented on every call, even when attributes is empty or holds only
            // nulls.
            sql.append("update dm_sysobject_s set i_vstamp = i_vstamp + 1");

            Iterator iterator = attributes.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry e = (Map.Entry) iterator.next();
                String attrName = (String) e.getKey();
                Object value = e.getValue();
                // A null value leaves its column unchanged.
                if (value == null) {
                    continue;
                }
                sql.append(", ");
                sql.append(attrName);
                sql.append(" = ");
                if (value instanceof String) {
                    String text = (String) value;
                    // On SQL Server the N prefix makes the literal Unicode, so non-ASCII text
                    // keeps its characters.
                    if (isSqlServer) {
                        sql.append("N");
                    }
                    sql.append("'");
                    // An empty string is written as a single blank, because on Oracle an empty
                    // literal '' would be stored as NULL.
                    if (text.length() == 0) {
                        sql.append(' ');
                    } else {
                        sql.append(StringUtil.escapeQuote(text));
                    }
                    sql.append("'");
                } else if (value instanceof IDfTime) {
                    IDfTime dfTime = (IDfTime) value;

                    // Remove the local time zone offset from the date
                    if (isUTC && (offsetTimezone == 0)) {
                        // The instant is shifted back by the JVM's zone and DST offsets, so that
                        // formatting it in the local zone prints the UTC wall time. Example: 12:00
                        // UTC with the JVM at UTC+1 plus one hour of DST subtracts 2 hours, and
                        // the formatted text reads 12:00.
                        Date utcDate = dfTime.getDate();
                        Calendar utcCal = Calendar.getInstance();
                        utcCal.clear();
                        utcCal.setTime(utcDate);
                        long localeTime = utcCal.getTimeInMillis() - (utcCal.get(Calendar.ZONE_OFFSET) + utcCal.get(Calendar.DST_OFFSET));
                        utcDate.setTime(localeTime);
                        dfTime = new DfTime(utcDate);
                    }
                    
                    if (isOracle || isPostgres) {
                        // The text has no milliseconds, matching the to_timestamp mask.
                        DateFormat dateFormat = new SimpleDateFormat(DF_TIME_PATTERN26);
                        sql.append("to_timestamp('");
                        sql.append(dateFormat.format(dfTime.getDate()));
                        sql.append("', 'YYYY/MM/DD HH24:MI:SS')");
                    } else if (isSqlServer) {
                        DateFormat dateFormat = new SimpleDateFormat(DF_TIME_PATTERN26);
                        sql.append("convert(datetime, '");
                        sql.append(dateFormat.format(dfTime.getDate()));
                        sql.append("', 120)");
                    } else if (isDb2) {
                        // Dashes replace the slashes to match the DB2 mask, giving "yyyy-MM-dd
                        // HH:mm:ss".
                        DateFormat dateFormat = new SimpleDateFormat(DF_TIME_PATTERN26.replace("/", "-"));
                        sql.append("TIMESTAMP_FORMAT('");
                        sql.append(dateFormat.format(dfTime.getDate())).append("', 'YYYY-MM-DD HH24:MI:SS') ");
                    }
                } else {
                    // Other values are written with toString() and no quotes, so they must already
                    // be a valid SQL literal for the column, such as a number.
                    sql.append(value.toString());
                }
            }

            sql.append(" where r_object_id = '");
            sql.append(objectId);
            sql.append("'");
            // execsql sends the statement straight to the database, outside the repository's own
            // save.
            session.apiExec("execsql", sql.toString());
            // Only Oracle gets an explicit commit here.
            if (isOracle) {
                session.apiExec("execsql", "commit");
            }
        }
    }

    /**
     * Check if the folder has a child folder.
     * @param session DfSession for access to the Repository
     * @param parentId parent id folder
     * @param filter dql filter clause
     * @return has child?
     * @throws DfException
     */
    public static boolean hasChildFolder(IDfSession session, IDfId parentId, String filter) throws DfException {
        return hasChild(session, parentId, false, filter);
    }

    /**
     * Check if the parent folder has a child folder or virtual document.
     * @param session DfSession for access to the Repository
     * @param parentId parent id folder
     * @param getVD return virtual document
     * @param filter dql filter clause
     * @return has child?
     * @throws DfException
     */
    public static boolean hasChild(IDfSession session, IDfId parentId, boolean getVD, String filter) throws DfException {
        boolean result = false;

        StringBuffer qualification = new StringBuffer(128);

        // First step, check for a child folder
        qualification.append("dm_folder where any i_ancestor_id = '");
        // i_ancestor_id matches every folder below parentId at any depth, not only direct
        // children.
        qualification.append(parentId);
        qualification.append("' and r_object_id <> '");
        qualification.append(parentId); // a folder is not checked as an ancestor.
        qualification.append("'");
        if ((filter != null) && (filter.length() != 0)) {
            // The filter is wrapped in parentheses so that an OR inside it cannot widen the
            // ancestor condition.
            qualification.append(" and (");
            qualification.append(filter);
            qualification.append(')');
        }
        // getIdByQualification gives a null id when nothing matches, so this only tests whether at
        // least one match exists.
        result = !session.getIdByQualification(qualification.toString()).isNull();
        // The virtual document query runs only when no folder matched. folder(id(...)) without
        // descend looks at direct children only.
        if (!result && (getVD == true)) {
            qualification = new StringBuffer(128);
            qualification.append(DfDocbaseConstants.DM_SYSOBJECT);
            qualification.append(" where (folder(id('");
            qualification.append(parentId);
            qualification.append("')))");
            qualification.append(" and (r_is_virtual_doc != 0)");
            result = !session.getIdByQualification(qualification.toString()).isNull();
        }

        return result;
    }

    /**
     * Check if the parent folder has a child folder or virtual document.
     * @param session DfSession for access to the Repository
     * @param parentId parent id folder
     * @param filter dql filter clause
     * @return has child?
     * @throws DfException
     */
    public static boolean hasChildFolderOrVD(IDfSession session, IDfId parentId, String filter) throws DfException {
        return hasChild(session, parentId, true, filter);
    }

    /**
     * Check if the parent folder has a child folder or document.
     * @param session DfSession for access to the Repository
     * @param parentId parent id folder
     * @param allVersions look in all document version
     * @param filterFolder dql filter clause for folder
     * @param filterDocument dql filter clause for document
     * @return has child?
     * @throws DfException
     */
    public static boolean hasChildFolderOrDocument(IDfSession session, IDfId parentId, boolean allVersions, String filterFolder, String filterDocument)
            throws DfException {
        // Folders are checked first using filterFolder. The document query runs only when none
        // matched, and it is limited only by filterDocument.
        boolean result = hasChildFolder(session, parentId, filterFolder);
        if (!result) {
            StringBuffer qualification = new StringBuffer(128);
            qualification.append(DfDocbaseConstants.DM_SYSOBJECT);
            if (allVersions) {
                // (all) includes versions that are not current in the search.
                qualification.append("(all)");
            }
            qualification.append(" where (folder(id('");
            qualification.append(parentId);
            qualification.append("')))");
            if ((filterDocument != null) && (filterDocument.length() != 0)) {
                qualification.append(" and (");
                qualification.append(filterDocument);
                qualification.append(')');
            }
            result = !session.getIdByQualification(qualification.toString()).isNull();
        }
        return result;
    }

    /**
     * Get all complete object name for all places in cabinet folders where a
     * SysObject is linked.
     * @param session DfSession for access to the Repository
     * @param objectId ID of SysObject for which complete object names must be
     *        returned.
     * @return Complete Object names for object
     * @throws DfException
     */
    public static String[] getAllCompleteObjectName(IDfSession session, IDfId objectId) throws DfException {
        IDfSysObject sysObject = (IDfSysObject) session.getObject(objectId);
        return getAllCompleteObjectName(sysObject);
    }

    /**
     * Get all complete object name for all places in cabinet folders where a
     * SysObject is linked.
     * @param sysObject SysObject for which complete object names must be
     *        returned.
     * @return Complete Object names for object
     * @throws DfException
     */
    public static String[] getAllCompleteObjectName(IDfSysObject sysObject) throws DfException {
        String[] result;
        StringBuffer completeName = new StringBuffer(128);

        String objectName = sysObject.getObjectName();
        // An id with type part 12 gives the single path "/" + name. Any other object gives one
        // path per folder link, in folder id order, and an empty array when it has none.
        if (sysObject.getObjectId().getTypePart() == 12) {
            result = new String[1];
            completeName.append('/');
            completeName.append(objectName);
            result[0] = completeName.toString();
        } else {
            int count = sysObject.getFolderIdCount();

            result = new String[count];

            IDfSession session = sysObject.getSession();
            for (int i = 0; i < count; i++) {
                IDfId folderId = sysObject.getFolderId(i);
                completeName.setLength(0);
                // Only the first path of each folder is used, so a folder with several paths
                // contributes one entry.
                String folderPath = session.getFolderBySpecification(folderId.getId()).getFolderPath(0);
                completeName.append(folderPath);
                completeName.append('/');
                completeName.append(objectName);
                result[i] = completeName.toString();
            }
        }

        return result;
    }

    /**
     * Unlink all folders link to the Document.
     * @param sysObject SysObject document.
     * @throws DfException
     */
    public static void allUnlink(IDfSysObject sysObject) throws DfException {
        int count = sysObject.getFolderIdCount();

        // Folders are unlinked from the last index down, because each unlink removes an entry and
        // would shift the later indexes in a forward loop.
        for (int i = count - 1; i >= 0; i--) {
            IDfId folderId = sysObject.getFolderId(i);
            sysObject.unlink(folderId.toString());
        }
    }

    /**
     * Link the folder in parameter to the folders link to the Document. Create
     * folder par autors if folder not found in parameter.
     * @param sysObject SysObject document to link.
     * @param folderPath full cabinet path (e.g.
     *        /Aircraft/Passenger/Engine/Cabin)
     * @param typePath full cabinet path type (e.g.
     *        dm_cabinet/aircraft/dm_folder/dm_folder/TF_folder)
     * @param aclPath full cabinet path acl (e.g.
     *        dm_cabinet/DM_ACL_system/FOLDER/FOLDER/USER)
     * @param forceAcl force acl on each folder
     * @throws DfException
     */
    public static void forceLink(IDfSysObject sysObject, String folderPath, String typePath, String aclPath, boolean forceAcl) throws DfException {
        IDfSession session = sysObject.getSession();
        // The folder, type and ACL segments share indexes, so folderPath is expected to begin with
        // "/". For "/Aircraft/Passenger/Engine/Cabin", index 1 is the cabinet Aircraft and each
        // index from 2 on is the next folder down. With typePath
        // "dm_cabinet/aircraft/dm_folder/dm_folder/TF_folder", the cabinet gets aircraft and Cabin
        // gets TF_folder. Index 0 is never used.
        List<String> folders = StringUtil.split(folderPath, '/');
        List<String> types = (typePath == null || typePath.length() == 0) ? null : StringUtil.split(typePath, '/');
        List<String> acls = (aclPath == null || aclPath.length() == 0) ? null : StringUtil.split(aclPath, '/');

        // Link to the cabinet
        String objectName = folders.get(1);
        IDfId parentId = C6DfSessionUtil.getObjectIdByName(session, DfDocbaseConstants.DM_CABINET, objectName);
        // A missing cabinet is created with type and ACL segment 1. A non-empty typePath or
        // aclPath therefore needs at least two segments, because index 1 is read without a size
        // check.
        if (parentId.isNull()) {
            // create cabinet
            String objectType = (types == null) ? DfDocbaseConstants.DM_CABINET : types.get(1);
            IDfFolder cabinet = (IDfFolder) session.newObject(objectType);
            cabinet.setObjectName(objectName);

            String aclName = (acls == null) ? null : acls.get(1);
            setACL(cabinet, aclName);

            cabinet.save();
            parentId = cabinet.getObjectId();
        } else if (forceAcl) {
            IDfFolder cabinet = (IDfFolder) session.getObject(parentId);

            String aclName = (acls == null) ? null : acls.get(1);
            setACL(cabinet, aclName);

            // setACL leaves the object unchanged when the ACL already matches, so the save runs
            // only when something changed.
            if (cabinet.isDirty()) {
                cabinet.save();
            }
        }

        // Link to folders
        C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
        for (int i = 2; i < folders.size(); i++) {
            objectName = folders.get(i);
            // Each level is searched under the folder found or created at the previous level.
            String qualification = dqlManager.getFolderByPath(parentId, objectName);
            IDfId folderId = session.getIdByQualification(qualification);
            if (folderId.isNull()) {
                // create folder
                String objectType = ((types == null) || (i >= types.size())) ? DfDocbaseConstants.DM_FOLDER : types.get(i);
                IDfFolder folder = (IDfFolder) session.newObject(objectType);
                folder.setObjectName(objectName);

                String aclName = ((acls == null) || (i >= acls.size())) ? null : acls.get(i);
                setACL(folder, aclName);

                // The new folder is linked before its first save so that it is created inside the
                // parent.
                folder.link(parentId.toString());
                folder.save();
                parentId = folder.getObjectId();
            } else {
                if (forceAcl) {
                    IDfFolder folder = (IDfFolder) session.getObject(folderId);

                    String aclName = ((acls == null) || (i >= acls.size())) ? null : acls.get(i);
                    setACL(folder, aclName);

                    if (folder.isDirty()) {
                        folder.save();
                    }
                }
                parentId = folderId;
            }
        }
        // The document is linked to the deepest folder but not saved here; the caller saves it.
        sysObject.link(parentId.toString());
    }

    /**
     * Link the folder in parameter to the folders link to the Document. Create
     * folder par autors if folder not found in parameter.
     * @param sysObject SysObject document to link.
     * @param folderPath full cabinet path (e.g.
     *        /Aircraft/Passenger/Engine/Cabin)
     * @param typePath full cabinet path type (e.g.
     *        dm_cabinet/aircraft/dm_folder/dm_folder/TF_folder)
     * @param aclPath full cabinet path acl (e.g.
     *        dm_cabinet/DM_ACL_system/FOLDER/FOLDER/USER)
     * @param forceAcl force acl on each folder
     * @param rootFolderName name of the folder from which permission keys are
     *        computed
     * @param permissionMap permissions per folder path below the root folder
     * @param isD2RESTContext true when called in a D2 REST context
     * @throws DfException
     */
    public static void forceLink(IDfSysObject sysObject, String folderPath, String typePath, String aclPath, boolean forceAcl, String rootFolderName,
            Map permissionMap, boolean isD2RESTContext) throws DfException {
        // This does the same as the five-argument forceLink. In addition, in a D2 REST context a
        // folder it creates may take its permissions from permissionMap instead of its ACL.
        IDfSession session = sysObject.getSession();
        List<String> folders = StringUtil.split(folderPath, '/');
        List<String> types = (typePath == null || typePath.length() == 0) ? null : StringUtil.split(typePath, '/');
        List<String> acls = (aclPath == null || aclPath.length() == 0) ? null : StringUtil.split(aclPath, '/');

        // Link to the cabinet
        String objectName = folders.get(1);
        IDfId parentId = C6DfSessionUtil.getObjectIdByName(session, DfDocbaseConstants.DM_CABINET, objectName);
        if (parentId.isNull()) {
            // create cabinet
            String objectType = (types == null) ? DfDocbaseConstants.DM_CABINET : types.get(1);
            IDfFolder cabinet = (IDfFolder) session.newObject(objectType);
            cabinet.setObjectName(objectName);

            String aclName = (acls == null) ? null : acls.get(1);
            setACL(cabinet, aclName);

            cabinet.save();
            parentId = cabinet.getObjectId();
        } else if (forceAcl) {
            IDfFolder cabinet = (IDfFolder) session.getObject(parentId);

            String aclName = (acls == null) ? null : acls.get(1);
            setACL(cabinet, aclName);

            if (cabinet.isDirty()) {
                cabinet.save();
            }
        }

        // Link to folders under cabinet level
        C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
        String newFolderPath = null;
        for (int i = 2; i < folders.size(); i++) {
            objectName = folders.get(i);
            String qualification = dqlManager.getFolderByPath(parentId, objectName);
            IDfId folderId = session.getIdByQualification(qualification);
            if (isD2RESTContext) {
                // newFolderPath stays null until a segment equals rootFolderName, then collects
                // the names from that segment on. Example: "/Cab/Root/A/B" with rootFolderName
                // "Root" gives "Root", then "Root/A", then "Root/A/B". The cabinet segment is
                // never compared.
                newFolderPath = (null == newFolderPath) ? (objectName.equals(rootFolderName) ? objectName : null) : ((newFolderPath != null) ? ((newFolderPath + "/") + objectName) : null);
            }
            if (folderId.isNull()) {
                // create folder
                String objectType = ((types == null) || (i >= types.size())) ? DfDocbaseConstants.DM_FOLDER : types.get(i);
                IDfFolder folder = (IDfFolder) session.newObject(objectType);
                folder.setObjectName(objectName);

                String aclName = "";
                {
                    aclName = ((acls == null) || (i >= acls.size())) ? null : acls.get(i);
                    JSONArray permissionArray = null;
                    if (isD2RESTContext && ((null != permissionMap) && !permissionMap.isEmpty()) && (newFolderPath != null)) {
                        int folderPos = newFolderPath.indexOf(rootFolderName);
                        // The key is the part after "Root/", for example "A" for "Root/A" and
                        // "A/B" for "Root/A/B", and the empty text for "Root" itself. It is looked
                        // up in permissionMap exactly as built.
                        String key = (folderPos >= 0) && (newFolderPath.length() > folderPos + rootFolderName.length()) ? newFolderPath.substring(folderPos + 1 + rootFolderName.length()) : "";
                        permissionArray = (JSONArray) permissionMap.get(key);
                    }
                    // Permissions from the map replace the ACL only when this level's ACL name is
                    // d2_acl_public, ignoring case, and the array is not empty. Otherwise setACL
                    // applies the ACL name as usual.
                    if (isD2RESTContext && (aclName != null) && aclName.equalsIgnoreCase("d2_acl_public") && null != permissionArray && permissionArray.length() > 0) {
                        try {
                            PermissionUtil.updateDocumentPermission(folder, permissionArray);

                        } catch (Exception e) {
                            // Any failure is rethrown unchecked, so callers do not see it as a
                            // DfException.
                            throw new RuntimeException(e);
                        }
                    } else {
                        setACL(folder, aclName);
                    }
                }

                folder.link(parentId.toString());
                folder.save();
                parentId = folder.getObjectId();
            } else {
                // Existing folders never take permissions from permissionMap, only the forced ACL.
                if (forceAcl) {
                    IDfFolder folder = (IDfFolder) session.getObject(folderId);

                    String aclName = ((acls == null) || (i >= acls.size())) ? null : acls.get(i);
                    setACL(folder, aclName);

                    if (folder.isDirty()) {
                        folder.save();
                    }
                }
                parentId = folderId;
            }
        }
        sysObject.link(parentId.toString());
    }

    /**
     * Set the ACL object.
     * @param sysObject container where acl must be
     * @param aclName acl name
     * @throws DfException
     */
    public static void setACL(IDfSysObject sysObject, String aclName) throws DfException {
        // A null or empty name leaves the ACL as it is.
        if ((aclName != null) && (aclName.length() != 0)) {
            if (aclName.equals("FOLDER") || aclName.equals("TYPE") || aclName.equals("USER")) {
                // The keywords FOLDER, TYPE and USER, matched case-sensitively, go to useACL
                // instead of naming an ACL object.
                sysObject.useACL(aclName);
            } else {
                try {
                    // An unknown ACL name leaves the object with its current ACL.
                    IDfACL acl = C6DfSessionUtil.getACL(sysObject.getSession(), aclName);
                    // Set ACL only when the ACL name or domain is different
                    // from that stored in the sysObject
                    if (!acl.getObjectName().equals(sysObject.getACLName()) || !acl.getDomain().equals(sysObject.getACLDomain())) {
                        // Skipping an identical ACL keeps the object from becoming dirty, which
                        // lets forceLink avoid a needless save.
                        sysObject.setACL(acl);
                    }
                } catch (C6ObjectNotFoundByNameException onfbne) {
                    // No ACL named aclName exists in the repository. Ignore it.
                }
            }
        }
    }

    /**
     * Return the attributes with value not equals to null in a Map.
     * @param typedObject DfTypeObject DFC object.
     * @return a Map of attribute values by attribute name.
     * @throws DfException
     */
    public static Map<String, Object> getPropertiesValue(IDfTypedObject typedObject) throws DfException {
        // Attributes whose typed value is null are left out, which covers null dates and repeating
        // attributes with no values.
        Map<String, Object> result = new HashMap<String, Object>();
        int attrCount = typedObject.getAttrCount();
        for (int i = 0; i < attrCount; i++) {
            String attrName = typedObject.getAttr(i).getName();
            Object attrValue = getTypedValue(typedObject, attrName);
            if (attrValue != null) {
                result.put(attrName, attrValue);
            }
        }
        return result;
    }

    /**
     * Return the typed attribute in parameter.
     * @param typedObject DfTypeObject DFC object.
     * @param attrName attribute name to get.
     * @return a typed value, or a list of values for a repeating attribute.
     * @throws DfException
     */
    public static Object getTypedValue(IDfTypedObject typedObject, String attrName) throws DfException {
        Object result;
        // r_object_id is always read as a single value.
        if (attrName.equals(DfDocbaseConstants.R_OBJECT_ID) || !DfTypeUtil.isAttrRepeating(typedObject, attrName)) {
            result = getTypedMonoValue(typedObject, attrName);
        } else {
            result = getTypedRepeatValue(typedObject, attrName);
        }

        return result;
    }

    /**
     * Return the typed value of the single valued attribute in parameter.
     * @param typedObject DfTypeObject DFC object.
     * @param attrName attribute name to get.
     * @return a typed value.
     * @throws DfException
     */
    public static Object getTypedMonoValue(IDfTypedObject typedObject, String attrName) throws DfException {
        Object result;
        switch (typedObject.getAttrDataType(attrName)) {
        case IDfType.DF_BOOLEAN:
            result = new Boolean(typedObject.getBoolean(attrName));
            break;

        case IDfType.DF_DOUBLE:
            // Doubles are returned as Float, so only float precision is kept.
            result = new Float(typedObject.getDouble(attrName));
            break;

        case IDfType.DF_ID:
            result = typedObject.getId(attrName);
            break;

        case IDfType.DF_INTEGER:
            result = new Integer(typedObject.getInt(attrName));
            break;

        case IDfType.DF_TIME:
            IDfTime time = typedObject.getTime(attrName);
            // A null date maps to null, so getPropertiesValue drops the attribute.
            if (time.isNullDate()) {
                result = null;
            } else {
                result = time.getDate();
            }
            break;

        default:
            String value = typedObject.getString(attrName);
            // A string in the form of an object id is returned as a DfId, not a String.
            if (DfUtil.isObjectId(value)) {
                result = new DfId(value);
            } else {
                result = value;
            }
            break;
        }

        return result;
    }

    /**
     * Return the typed values of the repeating attribute in parameter.
     * @param typedObject DfTypeObject DFC object.
     * @param attrName attribute name to get.
     * @return a list of value, or null when there is no value.
     * @throws DfException
     */
    public static List getTypedRepeatValue(IDfTypedObject typedObject, String attrName) throws DfException {
        List<Object> result = null;
        int dataType = typedObject.getAttrDataType(attrName);
        int count = typedObject.getValueCount(attrName);
        // An attribute with no values gives null, not an empty list.
        if (count > 0) {
            result = new ArrayList<Object>();

            for (int i = 0; i < count; i++) {
                switch (dataType) {
                case IDfType.DF_BOOLEAN:
                    result.add(new Boolean(typedObject.getRepeatingBoolean(attrName, i)));
                    break;

                case IDfType.DF_DOUBLE:
                    result.add(new Float(typedObject.getRepeatingDouble(attrName, i)));
                    break;

                case IDfType.DF_ID:
                    result.add(typedObject.getRepeatingId(attrName, i));
                    break;

                case IDfType.DF_INTEGER:
                    result.add(new Integer(typedObject.getRepeatingInt(attrName, i)));
                    break;

                case IDfType.DF_TIME:
                    IDfTime time = typedObject.getRepeatingTime(attrName, i);
                    if (time.isNullDate()) {
                        // Null dates are kept as null entries so that list positions match value
                        // indexes.
                        result.add(null);
                    } else {
                        result.add(time.getDate());
                    }
                    break;

                default:
                    String value = typedObject.getRepeatingString(attrName, i);
                    if (DfUtil.isObjectId(value)) {
                        result.add(new DfId(value));
                    } else {
                        result.add(value);
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Update a Repeating attribute with a String.
     * Values are separated by the not sign (¬),
     * an unavailable value is given by the constant UNAVAILABLE_VALUE.
     * @param sysObject
     * @param inGridAttributes
     * @param dateInputFormat
     * @param attrName
     * @param attrValue
     * @throws DfException
     */
    public static void processRepeatingAttr(IDfSysObject sysObject, List<String> inGridAttributes, SimpleDateFormat dateInputFormat, String attrName, String attrValue) throws DfException {
        // Nothing to do when the whole value is unavailable
        if (attrValue == null || (! attrValue.equals(UNAVAILABLE_VALUE))) {
            // List of all repeating attributes that will be assigned
            List<String> listAttrValues = StringUtil.split(attrValue, "\u00ac");

            // Without unavailable value, the attribute is rebuilt from scratch
            if (!listAttrValues.contains(UNAVAILABLE_VALUE)) {
                // Without the marker, the attribute is replaced: all values are removed and every
                // part is appended in order. Example: "A¬B" gives [A, B] whatever was stored
                // before.
                sysObject.removeAll(attrName);
            }

            // Position of the unavailable value, -1 if there is none
            int indexUnavailableValue = listAttrValues.indexOf(UNAVAILABLE_VALUE);
            // With the marker at index k, parts before it are inserted at positions 0 to k-1 and
            // parts after it are appended, so the existing values stay between them. Example:
            // existing [X, Y] and "A¬#####¬B" give [A, X, Y, B].
            int listValuesSize = listAttrValues.size() ;
            int dataType = sysObject.getAttrDataType(attrName);
            for (int v = 0; v < listValuesSize; v++) {
                // SKIP UNAVAILABLE VALUE
                if (v != indexUnavailableValue) {
                    String strValue = listAttrValues.get(v);

                    switch (dataType) {
                    case IDfType.DF_BOOLEAN:
                        boolean bool = DfUtil.toBoolean(strValue);
                        // Booleans and times are inserted or appended with no duplicate check.
                        if (indexUnavailableValue != -1 && v < indexUnavailableValue) {
                            sysObject.insertBoolean(attrName, v, bool);
                        } else {
                            sysObject.appendBoolean(attrName, bool);
                        }
                        break;

                    case IDfType.DF_TIME:
                        IDfTime time = DfUtilEx.getDfTime(strValue, dateInputFormat);
                        if (indexUnavailableValue != -1 && v < indexUnavailableValue) {
                            sysObject.insertTime(attrName, v, time);
                        } else {
                            sysObject.appendTime(attrName, time);
                        }
                        break;

                    default:
                        DfValue value = new DfValue(strValue);
                        
                        boolean inGrid = false;
                        if (inGridAttributes != null && inGridAttributes.contains(attrName)) {
                            inGrid = true;
                        }

                        // When there is an unavailable value, avoid having the
                        // same value appearing several times, except for
                        // attributes displayed in a grid
                        if (indexUnavailableValue == -1 ||
                                (indexUnavailableValue != -1 && (inGrid || sysObject.findValue(attrName, value) == -1))) {
                            // When a marker is present, a string value already stored is skipped
                            // unless attrName is in inGridAttributes. This also drops repeats
                            // within attrValue itself. Example: existing [X] and "X¬#####¬Z" give
                            // [X, Z].
                            if (indexUnavailableValue != -1 && v < indexUnavailableValue) {
                                sysObject.insertValue(attrName, v, value);
                            } else {
                                sysObject.appendValue(attrName, value);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Dump the all attributes of a persistent object type in a array of string,
     * the attribute name and the value is output in a single line. if the
     * attribute is repeatable, there will be a single line per value.
     * @param typedObject persistent object persistent object to dump.
     * @return a String array of attribute
     * @throws DfException
     */
    public static String[] dump(IDfTypedObject typedObject) throws DfException {
        // Each single attribute gives one line "name : value". A repeating attribute gives one
        // "name : [j] value" line per value, or "name : []" when it has none.
        int attrCount = typedObject.getAttrCount();
        List<String> dump = new ArrayList<String>(attrCount);
        StringBuffer line = new StringBuffer(128);
        for (int i = 0; i < attrCount; i++) {
            IDfAttr attr = typedObject.getAttr(i);
            String attrName = attr.getName();
            line.setLength(0);
            line.append(DUMP_FORMAT);
            if (attr.isRepeating()) {
                int valueCount = typedObject.getValueCount(attrName);
                if (valueCount == 0) {
                    // Names longer than the padding also overwrite the ": " separator.
                    line.replace(0, attrName.length(), attrName);
                    line.append("[]");
                    dump.add(line.toString());
                } else {
                    for (int j = 0; j < valueCount; j++) {
                        IDfValue value = typedObject.getRepeatingValue(attrName, j);
                        line.replace(0, attrName.length(), attrName);
                        line.append('[');
                        line.append(j);
                        line.append("] ");
                        line.append(value.toString());
                        dump.add(line.toString());
                        line.setLength(0);
                        line.append(DUMP_FORMAT);
                    }
                }
            } else {
                // getValueAt(i) reads by attribute index, the same index used by getAttr(i).
                IDfValue value = typedObject.getValueAt(i);
                line.replace(0, attrName.length(), attrName);
                line.append(value.toString());
                dump.add(line.toString());
            }
        }
        int size = dump.size();
        String[] result = new String[size];
        for (int i = 0; i < size; i++) {
            result[i] = dump.get(i);
        }
        return result;
    }

    /**
     * This is fixed-width padding: dump overwrites its start with the attribute name so that the
     * ": " separators line up.
     */
    private static final String DUMP_FORMAT  = "                           : ";
    /**
     * The replace order matters. "mm" to "MM" runs first and makes the month. Then "mi" to "mm"
     * makes the minutes, and "hh" to "HH" makes the hour 24-hour. The result is "yyyy/MM/dd
     * HH:mm:ss". Running "mi" first would turn the minutes into months.
     */
    private static final String DF_TIME_PATTERN26  = "yyyy/mm/dd hh:mi:ss".replace("mm", "MM").replace("mi", "mm").replace("hh", "HH");
    /**
     * This marker means "keep as is" in processRepeatingAttr. A whole value equal to it leaves the
     * attribute untouched.
     */
    public static final String UNAVAILABLE_VALUE = "#####";
    public static final String PARAM_IN_GRID_ATTRIBUTES = "in_grid_attributes";
    
    /**
     * Search in the workflow repository if the document is already use by a
     * workflow process.
     * @param session DfSession for access to the Repository
     * @param documentId Document ID
     * @param processName ID of interested process
     * @return True if the document is already use else False
     * @throws DfException
     */
    public static boolean isAlreadyInWorkflow(IDfSession session, IDfId documentId, String processName) throws DfException {
        boolean result = false;

        StringBuffer dql = new StringBuffer(128);
        // distinct keeps one row per workflow even when several packages hold the document.
        dql.append("select distinct r_workflow_id from dmi_package where any r_component_id = '");
        dql.append(documentId);
        dql.append("'");

        IDfQuery query = new DfQuery();
        IDfCollection col = null;
        try {
            query.setDQL(dql.toString());

            col = query.execute(session, IDfQuery.DF_READ_QUERY);
            while (col.next()) {
                IDfId workflowId = col.getId("r_workflow_id");
                IDfWorkflow workflow = (IDfWorkflow) session.getObject(workflowId);
                // Terminated workflows are ignored. The first other workflow whose process
                // object_name equals processName, compared case-sensitively, ends the search.
                if (workflow.getRuntimeState() != IDfWorkflow.DF_WF_STATE_TERMINATED) {
                    IDfId processId = workflow.getProcessId();
                    String tmpProcessName = session.apiGet("get", DfUtilEx.buildArgs(processId, DfDocbaseConstants.OBJECT_NAME));
                    if (tmpProcessName.equals(processName)) {
                        result = true;
                        break;
                    }
                }
            }
        } finally {
            // The collection is closed even when the query or an object fetch fails.
            if (col != null)
                col.close();
        }

        return result;
    }

    /**
     * Get sorted repeating value for a repeating string attribute.
     * @param sysObject
     * @param attrName
     * @return a sorted String array.
     * @throws DfException
     */
    public static String[] getSortRepeatingString(IDfSysObject sysObject, String attrName) throws DfException {
        int count = sysObject.getValueCount(attrName);

        String[] result = new String[count];
        for (int i = 0; i < count; i++) {
            result[i] = sysObject.getRepeatingString(attrName, i);
        }
        // Values that are equal ignoring case keep their stored order, since the object sort is
        // stable.
        Arrays.sort(result, String.CASE_INSENSITIVE_ORDER);

        return result;
    }

    /**
     * Get repeating value for a repeating string attribute.
     * @param persistentObject
     * @param attrName
     * @return a string repeating value list.
     * @throws DfException
     */
    public static List<String> getRepeatingString(IDfPersistentObject persistentObject, String attrName) throws DfException {
        int count = persistentObject.getValueCount(attrName);

        List<String> result = new ArrayList<String>(count);
        for (int i = 0; i < count; i++) {
            result.add(persistentObject.getRepeatingString(attrName, i));
        }

        return result;
    }

    /**
     * Get repeating value for a repeating time attribute.
     * @param persistentObject
     * @param attrName
     * @return a IDfTime repeating value list.
     * @throws DfException
     */
    public static List<IDfTime> getRepeatingTime(IDfPersistentObject persistentObject, String attrName) throws DfException {
        int count = persistentObject.getValueCount(attrName);

        List<IDfTime> result = new ArrayList<IDfTime>(count);
        for (int i = 0; i < count; i++) {
            result.add(persistentObject.getRepeatingTime(attrName, i));
        }

        return result;
    }

    /**
     * Get all values for a repeating string attribute.
     * @param sysObject
     * @param attrName
     * @param separator
     * @return a String of the value separated by separator
     * @throws DfException
     */
    public static String getAllSortRepeatingStrings(IDfSysObject sysObject, String attrName, String separator) throws DfException {
        // Example: values [b, A, c] with separator ", " give "A, b, c", and no values give "".
        StringBuffer result = new StringBuffer(128);
        String[] attrValues = getSortRepeatingString(sysObject, attrName);
        for (int i = 0; i < attrValues.length; i++) {
            if (i != 0) {
                result.append(separator);
            }
            result.append(attrValues[i]);
        }
        return result.toString();
    }

    /**
     * Get all values for a repeating string attribute.
     * @param sysObject
     * @param attrName
     * @param separator
     * @return a String of the value separated by separator
     * @throws DfException
     */
    public static String getAllSortRepeatingStrings(IDfSysObject sysObject, String attrName, char separator) throws DfException {
        StringBuffer result = new StringBuffer(128);
        String[] attrValues = getSortRepeatingString(sysObject, attrName);
        for (int i = 0; i < attrValues.length; i++) {
            if (i != 0) {
                result.append(separator);
            }
            result.append(attrValues[i]);
        }
        return result.toString();
    }

    /**
     * Delete all orphan relations of the persistent object in parameter.
     * @param sysObject persistent object from with all orphan relations will
     *        be destroy.
     * @throws DfException
     */
    public static void destroyOrphanRelations(IDfPersistentObject sysObject) throws DfException {
        // Destroy the relations
        C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
        String dql = dqlManager.getDelOrphanRelations(sysObject.getObjectId(), sysObject.getObjectId());

        IDfQuery query = new DfQuery();
        IDfCollection col = null;
        try {
            query.setDQL(dql);
            col = query.execute(sysObject.getSession(), IDfQuery.DF_EXECREAD_QUERY);
            col.next(); // read the result of the statement
        } finally {
            if (col != null)
                col.close();
        }
    }

    /**
     * Check if String is a numeric version (ex: 11.2).
     * @param versionLabel string of labeled version
     * @return true if String is a numeric version (ex: 11.2)
     */
    public static boolean isVersionNumber(String versionLabel) {
        boolean result = false;
        if (versionLabel != null) {
            int length = versionLabel.length();
            // Example: "1.0" and "100" count as version numbers, "10" is too short, and "CURRENT"
            // contains letters. A string of dots only, such as "...", also passes.
            if (length >= 3) {
                result = true;
                for (int i = 0; i < length; i++) {
                    char c = versionLabel.charAt(i);
                    // only digits and "." are valid chars
                    if ((c != '.') && (!Character.isDigit(c))) {
                        result = false;
                        break;
                    }
                }

            }
        }
        return result;
    }

    /**
     * Get all symbolic labeled version, CURRENT excluded (ex: Approved...)
     * for the sysObject in parameter.
     * @param sysObject object whose version labels are read.
     * @return all symbolic labeled version without CURRENT
     * @throws DfException
     */
    public static List<String> getSymbolicVersionLabels(IDfSysObject sysObject) throws DfException {
        return getSymbolicVersionLabels(sysObject, true);
    }

    /**
     * Get all symbolic labeled version (ex: CURRENT, Approved...) for the
     * sysObject in parameter.
     * @param sysObject object whose version labels are read.
     * @param removeCurrent remove the label CURRENT from the result
     * @return all symbolic labeled version
     * @throws DfException
     */
    public static List<String> getSymbolicVersionLabels(IDfSysObject sysObject, boolean removeCurrent) throws DfException {
        List<String> result = new ArrayList<String>();

        IDfVersionLabels versionLabels = sysObject.getVersionLabels();

        // An empty list is returned early when there is no symbolic label.
        if (!versionLabels.hasSymbolicVersionLabel()) {
            return result;
        }

        int iNbLabels = versionLabels.getVersionLabelCount();
        for (int i = 0; i < iNbLabels; i++) {
            String label = versionLabels.getVersionLabel(i);
            // Any label that is not a version number counts as symbolic.
            if (!isVersionNumber(label)) {
                result.add(label);
            }
        }

        if (removeCurrent) {
            // Only the first CURRENT entry is removed.
            result.remove( DfDocbaseConstants.CURRENT);
        }

        return result;
    }

    /**
     * Generic method to link a document in the Resources folder of a user.
     * @param sysObject Document to link
     * @param userName User name if it is not the same as the Session user or
     * null
     * @param unlinkOthers TRUE to unlink the document from all folders first,
     * FALSE to keep the existing links and do nothing when the document is
     * already linked to the Resources folder of the user.
     * @throws DfException
     */
    public static void linkToResourcesFolder(IDfSysObject sysObject, String userName, boolean unlinkOthers)
            throws DfException {

        IDfSession session = sysObject.getSession();

        // user name by default is the one connected but it could be
        // needed to create a document for another user
        if (userName == null) {
            userName = sysObject.getSession().getUser(null).getUserName();
        }

        // A slash in the user name would be read as a path separator
        String folderName = StringUtil.replaceAll(userName, "/", "-");

        // Example: the user "a/b" gives "/Resources/a-b".
        String resourcesPath = "/Resources/" + folderName;
        int folderIdCount = sysObject.getFolderIdCount();

        if (unlinkOthers) {
            // ALWAYS UNLINK ANY LINK EVEN TO THE CONTENT OF THE RESOURCE DIR
            for (int i = folderIdCount - 1; i >= 0; i--) {
                sysObject.unlink(sysObject.getFolderId(i).toString());
            }

        } else {
            // STOP IF ALREADY LINKED TO PERSONAL RESOURCE DIR
            for (int i = 0; i < folderIdCount; i++) {
                IDfId folderId = sysObject.getFolderId(i);
                if ((folderId != null) && (! folderId.isNull())) {
                    IDfFolder folder = (IDfFolder) session.getObject(sysObject.getFolderId(i));
                    // Only an exact path of the folder counts, so a subfolder of the user's
                    // Resources folder does not stop the link.
                    if (folder.findString("r_folder_path", resourcesPath) >= 0) {
                        return;
                    }
                }
            }
        }

        // With no types or ACLs, missing levels are created as a dm_cabinet "Resources" and a
        // dm_folder named after the user, with no explicit ACL. ACLs of existing folders are not
        // forced.
        forceLink(sysObject, resourcesPath, null, null, false);
    }
}
