package com.emc.common.dctm.utils;

import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfType;
import com.seldevia.fc.client.IDfTypedObject;
import com.seldevia.fc.common.DfDocbaseConstants;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.DfUtil;
import com.seldevia.fc.common.IDfAttr;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.emc.common.dctm.queries.C6DqlManager;
import com.emc.common.dctm.queries.DqlManager;
import com.emc.common.java.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DfTypeUtil provides methods for working with dmc types
 *
 */
public final class DfTypeUtil {
    // Internal object types
    private static final String DM_DOCBROKER = "dm_docbroker";
    private static final String DM_OBJECT = "dm_object";
    private static final String DM_SESSION = "dm_session";
    private static final String DM_REMOTESTORE = "dm_remotestore";
    private static final String DM_NETSTORE = "dm_netstore";
    private static final String DM_SEQUENCE = "dm_sequence";
    private static final String DM_EVENT = "dm_event";

    // Caches for super types, sub types and install status, keyed by docbase and type name
    private static Map<String, List<String>> s_superType = Collections.synchronizedMap(new HashMap<String, List<String>>());
    private static Map<String, List<String>> s_subType   = Collections.synchronizedMap(new HashMap<String, List<String>>());
    private static Map<String, Boolean>      s_typeInstalled = Collections.synchronizedMap(new HashMap<String, Boolean>());

    /**
     * Flush all cache
     */
    public void clearCache() {
        // The caches are static, so this clears them for every caller in the JVM, not just for
        // this instance.
        s_superType.clear();
        s_subType.clear();
        s_typeInstalled.clear();
    }

    /**
     * <code>getListSubType</code> return list of subtypes in docbase for type
     *
     * @param session
     * @param typeName
     * @return List<String>
     * @throws DfException
     */
    public static List<String> getListSubType(IDfSession session, String typeName)
            throws DfException {
        // Try get this type from cache
        List<String> result = null;
        // The key is docbase name, underscore, type name, e.g. "repo_my_doc", so the same type
        // name in two docbases gets separate entries. Entries stay until clearCache, so types
        // created or changed later are not seen.
        String key = new StringBuilder().append(session.getDocbaseName()).append('_').append(typeName).toString();
        if (s_subType.containsKey(key)) {
            result = s_subType.get(key);
        } else {
            result = new ArrayList<String>();

            C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
            String dql = dqlManager.getSubType(typeName);
            IDfQuery query = new DfQuery();
            IDfCollection col = null;
            try {
                query.setDQL(dql);
                col = query.execute(session, IDfQuery.DF_READ_QUERY);
                while (col.next()) {
                    String subTypeName = col.getString(DfDocbaseConstants.R_OBJECT_TYPE);
                    // Null or empty type names are skipped and never appear in the result.
                    if ((subTypeName != null) && (subTypeName.length() != 0)) {
                        result.add(subTypeName);
                    }
                }
            } finally {
                if (col != null) {
                    // Closed in finally so the collection is released even when reading a row
                    // throws.
                    col.close();
                }
            }
            // The entry is stored only after the query succeeds, so a failed query is retried on
            // the next call. An empty list is cached too, so a type without subtypes is not
            // queried again.
            s_subType.put(key, result);
        }
        // Callers get a copy, so they can change it without altering the cached list.
        return new ArrayList<String>(result);
    }

    /**
     * <code>getListSuperType</code> return list of supertype in hierarhy
     *
     * @param session
     * @param typeName
     * @return List<String>
     * @throws DfException
     */
    public static List<String> getListSuperType(IDfSession session, String typeName)
            throws DfException {
        // Try get this type from cache
        List<String> result = null;
        // Same key rule and lifetime as the subtype cache.
        String key = new StringBuilder().append(session.getDocbaseName()).append('_').append(typeName).toString();
        if (s_superType.containsKey(key)) {
            result = s_superType.get(key);
        } else {
            result = new ArrayList<String>();

            C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
            String dql = dqlManager.getSuperType(typeName);
            IDfQuery query = new DfQuery();
            IDfCollection col = null;
            try {
                query.setDQL(dql);
                col = query.execute(session, IDfQuery.DF_READ_QUERY);
                while (col.next()) {
                    String superTypeName = col.getString(DfDocbaseConstants.R_OBJECT_TYPE);
                    if ((superTypeName != null) && (superTypeName.length() != 0)) {
                        result.add(superTypeName);
                    }
                }
            } finally {
                if (col != null) {
                    col.close();
                }
            }
            s_superType.put(key, result);
        }
        // Returned as a copy because removeSubtypes removes the type itself from this list, and
        // that must not reach the cache.
        return new ArrayList<String>(result);
    }

    /**
     * <code>getTypeName</code> defines internal type name for specified objectID
     *
     * @param objectId
     * @return String
     */
    public static String getTypeName(IDfId objectId) {
        String result = null;
        if (objectId != null) {
            // A null id, or a type part not listed here, gives null. Tags 47 and 48 give the same
            // name, as do 49 and 50.
            switch (objectId.getTypePart()) {
                case 1:
                    result = DM_SESSION;
                    break;
                case 2:
                    result = DM_OBJECT;
                    break;
                case 3:
                    result = "dm_type";  //$NON-NLS-1$
                    break;
                case 5:
                    result = "dmr_containment";  //$NON-NLS-1$
                    break;
                case 6:
                    result = "dmr_content";  //$NON-NLS-1$
                    break;
                case 8:
                    result = "dm_sysobject";  //$NON-NLS-1$
                    break;
                case 9:
                    result = "dm_document";  //$NON-NLS-1$
                    break;
                case 10:
                    result = "dm_query";  //$NON-NLS-1$
                    break;
                case 11:
                    result = "dm_folder";  //$NON-NLS-1$
                    break;
                case 12:
                    result = "dm_cabinet";  //$NON-NLS-1$
                    break;
                case 13:
                    result = "dm_assembly";  //$NON-NLS-1$
                    break;
                case 14:
                    result = "dm_store";  //$NON-NLS-1$
                    break;
                case 16:
                    result = "dm_method";  //$NON-NLS-1$
                    break;
                case 17:
                    result = "dm_user";  //$NON-NLS-1$
                    break;
                case 18:
                    result = "dm_group";  //$NON-NLS-1$
                    break;
                case 23:
                    result = "dm_outputdevice";  //$NON-NLS-1$
                    break;
                case 24:
                    result = "dm_router";  //$NON-NLS-1$
                    break;
                case 25:
                    result = "dm_registered";  //$NON-NLS-1$
                    break;
                case 27:
                    result = "dmi_queue_item";  //$NON-NLS-1$
                    break;
                case 29:
                    result = DM_EVENT;
                    break;
                case 31:
                    result = "dmi_index";  //$NON-NLS-1$
                    break;
                case 32:
                    result = DM_SEQUENCE;
                    break;
                case 38:
                    result = "dmi_registry";  //$NON-NLS-1$
                    break;
                case 39:
                    result = "dm_format";  //$NON-NLS-1$
                    break;
                case 40:
                    result = "dm_filestore";  //$NON-NLS-1$
                    break;
                case 41:
                    result = DM_NETSTORE;
                    break;
                case 42:
                    result = "dm_linkedstore";  //$NON-NLS-1$
                    break;
                case 43:
                    result = "dmi_linkrecord";  //$NON-NLS-1$
                    break;
                case 44:
                    result = "dm_distributedstore";  //$NON-NLS-1$
                    break;
                case 45:
                    result = "dmi_replica_record";  //$NON-NLS-1$
                    break;
                case 46:
                    result = "dmi_type_info";  //$NON-NLS-1$
                    break;
                case 47:
                case 48:
                    result = "dm_dump_record";  //$NON-NLS-1$
                    break;
                case 49:
                case 50:
                    result = "dm_load_record";  //$NON-NLS-1$
                    break;
                case 51:
                    result = "dmi_change_record";  //$NON-NLS-1$
                    break;
                case 54:
                    result = "dmi_dist_comp_record";  //$NON-NLS-1$
                    break;
                case 55:
                    result = "dm_relation";  //$NON-NLS-1$
                    break;
                case 56:
                    result = "dm_relation_type";  //$NON-NLS-1$
                    break;
                case 58:
                    result = "dm_location";  //$NON-NLS-1$
                    break;
                case 59:
                    result = "dm_fulltext_index";  //$NON-NLS-1$
                    break;
                case 60:
                    result = "dm_docbase_config";  //$NON-NLS-1$
                    break;
                case 61:
                    result = "dm_server_config";  //$NON-NLS-1$
                    break;
                case 63:
                    result = DM_DOCBROKER;
                    break;
                case 64:
                    result = "dm_blobstore";  //$NON-NLS-1$
                    break;
                case 65:
                    result = "dm_note";  //$NON-NLS-1$
                    break;
                case 66:
                    result = DM_REMOTESTORE;
                    break;
                case 68:
                    result = "dm_docbaseid_map";  //$NON-NLS-1$
                    break;
                case 69:
                    result = "dm_acl";  //$NON-NLS-1$
                    break;
                case 70:
                    result = "dm_policy";  //$NON-NLS-1$
                    break;
                case 74:
                    result = "dmi_workitem";  //$NON-NLS-1$
                    break;
                case 75:
                    result = "dm_process";  //$NON-NLS-1$
                    break;
                case 76:
                    result = "dm_activity";  //$NON-NLS-1$
                    break;
                case 77:
                    result = "dm_workflow";  //$NON-NLS-1$
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    /**
     * <code>getDisplayConfigIds</code> finds display configuration Id for specified scope
     *
     * @param session
     * @param typeName display configuration type
     * @param scopeName
     * @return IDfList display config
     * @throws DfException
     */
    public static IDfList getDisplayConfigIds(IDfSession session, String typeName, String scopeName)
            throws DfException {
        IDfList result = new DfList();

        IDfTypedObject typeDescription = session.getTypeDescription(typeName, null, null, null);
        int scopeCount = typeDescription.getValueCount("scope_config");
        for (int i = 0; i < scopeCount; i++) {
            IDfId scopeId = typeDescription.getRepeatingId("scope_config", i);
            IDfTypedObject scope = session.getObject(scopeId);
            // Find application scope
            int pos = scope.findString("scope_class", "application");
            if (pos != -1) {
                // Check name
                String name = scope.getRepeatingString("scope_value", pos);
                // A null scopeName never matches, which gives an empty list. The display ids of
                // every matching scope are appended in scope order.
                if (name.equals(scopeName)) {
                    // Get list of display_config
                    int displayCount = scope.getValueCount("display_config");
                    for (int v = 0; v < displayCount; v++) {
                        IDfId displayId = scope.getRepeatingId("display_config", v);
                        result.appendId(displayId);
                    }
                }
            }
        }
        return result;
    }

    /**
     * <code>isInstalled</code> checks if specified type is installed
     * in docbase
     *
     * @param session
     * @param typeName
     * @return boolean
     * @throws DfException
     */
    public static boolean isInstalled(IDfSession session, String typeName)
            throws DfException {

        // Try get install status from cache
        boolean result = false;
        String key = new StringBuilder().append(session.getDocbaseName()).append('_').append(typeName).toString();
        if (s_typeInstalled.containsKey(key)) {
            result = s_typeInstalled.get(key).booleanValue();
        } else {
            // Look up the type by name
            StringBuffer qualification = new StringBuffer(64);
            qualification.append("dm_type where name = '");
            // StringBuffer appends a null typeName as the text null, so the qualification looks
            // for a type named null. escapeQuote keeps a quote in the name from ending the
            // literal.
            qualification.append(typeName == null ? null : StringUtil.escapeQuote(typeName));
            qualification.append('\'');
            // When no dm_type matches, getIdByQualification gives a null id, and isNull turns that
            // into false.
            result = (!session.getIdByQualification(qualification.toString()).isNull());
            // Add to cache install status
            s_typeInstalled.put(key, new Boolean(result));
        }
        return result;
    }

    /**
     * <code>isSubType</code> checks if specified object type is subtype of parent type
     *
     * @param session
     * @param objectType checked object type
     * @param parentType parent type
     * @return boolean
     * @throws DfException
     */
    public static boolean isSubType(IDfSession session, String objectType, String parentType)
            throws DfException {
        // For equals types return true
        boolean result = objectType.equals(parentType);
        // Equal names give true without a query. Otherwise a cache miss on objectType runs the
        // supertype query, and a null objectType throws NullPointerException.
        if (!result) {
            // Get list of supertypes and check if parentType there
            List superTypes = DfTypeUtil.getListSuperType(session, objectType);
            result = (superTypes.indexOf(parentType) != -1);
        }
        return result;
    }

    /**
     * <code>genesis</code> create CREATE TYPE DDL statement
     * for specified type name
     *
     * @param session
     * @param objectType type name
     * @throws DfException
     */
    public static String genesis(IDfSession session, String objectType)
            throws DfException {
        StringBuffer result = new StringBuffer(1024);
        // DQL type names indexed by attribute data type
        String dataTypeString[] = {
                "BOOL", "INT", "CHAR", "ID", "TIME", "DOUBLE"
        };
        // Statements are separated with the platform line separator, so the script's line endings
        // depend on where it is generated.
        String ENDL = System.getProperty("line.separator");
        StringBuffer bufferAlterLen = new StringBuffer();

        IDfType type = session.getType(objectType);

        // Get type name and attributes count
        result.append("CREATE TYPE ");
        result.append(objectType);
        result.append(' ');

        // Attributes below start_pos are inherited and come in through WITH SUPERTYPE, so only the
        // type's own attributes are declared.
        int startPos = type.getInt("start_pos"); // Position for not inherited attributes
        int count = type.getTypeAttrCount();
        for (int i = startPos; i < count; i++) {
            // The parenthesis opens at the first own attribute and closes after the last one. A
            // type with no own attributes gets no attribute list at all, giving "CREATE TYPE t
            // WITH SUPERTYPE p PUBLISH".
            if (i == startPos) {
                result.append('(');
                result.append(ENDL);
            }
            // Get attribute
            IDfAttr attr = type.getTypeAttr(i);
            String attrName = attr.getName();
            int dataType = attr.getDataType();
            result.append(attrName);
            result.append(' ');
            // The array position must equal the attribute's data type code, so the order BOOL,
            // INT, CHAR, ID, TIME, DOUBLE cannot change; a code outside 0 to 5 throws
            // ArrayIndexOutOfBoundsException.
            result.append(dataTypeString[dataType]);
            if (dataType == IDfAttr.DM_STRING) {
                int length = attr.getLength();
                // If length of this parameter more than 255 then
                // crate script for modify if after type creation
                if (length > 255) {
                    // The CREATE TYPE declares at most CHAR(255), and the full length is set by a
                    // separate ALTER TYPE ... MODIFY. For a length of 2000 the CREATE gets "name
                    // CHAR(255)" and the ALTER gets "name CHAR(2000)" followed by go.
                    bufferAlterLen.append("ALTER TYPE ");
                    bufferAlterLen.append(objectType);
                    bufferAlterLen.append(" MODIFY");
                    bufferAlterLen.append(ENDL);
                    bufferAlterLen.append(attrName);
                    bufferAlterLen.append(" CHAR(");
                    bufferAlterLen.append(length);
                    bufferAlterLen.append(")");
                    bufferAlterLen.append(ENDL);
                    bufferAlterLen.append("go");
                    bufferAlterLen.append(ENDL);
                    length = 255;
                }
                result.append('(');
                result.append(length);
                result.append(')');
            }
            if (attr.isRepeating()) {
                result.append(" REPEATING");
            }
            if (i != (count - 1)) {
                result.append(',');
            } else {
                result.append(')');
            }
            result.append(ENDL);
        }
        // Add supertype
        result.append("WITH SUPERTYPE ");
        String superName = type.getSuperName();
        // An empty super name means the type has no supertype, which the DDL writes as NULL.
        if (superName.length() == 0) {
            superName = "NULL";
        }
        result.append(superName);
        result.append(" PUBLISH");
        result.append(ENDL);
        result.append("go");
        result.append(ENDL);
        // The ALTER statements come after the CREATE's closing go because the type must exist
        // before it can be modified; with no long strings nothing is added.
        if (bufferAlterLen.length() != 0) {
            result.append(ENDL);
            result.append(bufferAlterLen);
        }
        return result.toString();
    }

    /**
     * <code>typeScriptLabel</code> create ALTER type TYPENAME MODIFY set (label_text 
     * for specified type name
     *
     * @param session
     * @param objectType type name
     * @throws DfException
     */
    public static String typeScriptLabel(IDfSession session, String objectType)
            throws DfException {
        StringBuffer result = new StringBuffer(1024);
        String ENDL = System.getProperty("line.separator");
        StringBuffer bufferAlterLabel = new StringBuffer();

        IDfType type = session.getType(objectType);

        // Get type name and attributes count and type  label
        type.getTypeValidator(null, "");
        result.append(genesis(session, objectType));

        int startPos = type.getInt("start_pos"); // Position for not inherited attributes
        int count = type.getTypeAttrCount();
        for (int i = startPos; i < count; i++) {
            // Get attribute
            IDfAttr attr = type.getTypeAttr(i);
            String attrName = attr.getName();
            // label_text is read from the attribute-level type description, one ALTER statement
            // per own attribute.
            IDfTypedObject attrDescription = session.getTypeDescription(objectType, attrName, null, null);
            bufferAlterLabel.append("ALTER TYPE ");
            bufferAlterLabel.append(objectType);
            bufferAlterLabel.append(" MODIFY ");
            bufferAlterLabel.append(attrName);
            bufferAlterLabel.append(" (SET label_text = '");
            // Escaping keeps a quote inside a label from ending the DQL string literal.
            bufferAlterLabel.append(DfUtil.escapeQuotedString(attrDescription.getString("label_text")));
            bufferAlterLabel.append("') PUBLISH");
            bufferAlterLabel.append(ENDL);
            bufferAlterLabel.append("go");
            bufferAlterLabel.append(ENDL);
        }
        result.append(ENDL);
        result.append(bufferAlterLabel);
        return result.toString();
    }

    /**
     * <code>isTypeAttrRepeating</code> checks if type attribute is repeating
     *
     * @param type
     * @param attrName
     * @return boolean
     * @throws DfException
     */
    public static boolean isTypeAttrRepeating(IDfType type, String attrName)
            throws DfException {
        // The index is checked first, so an attribute the type lacks gives false instead of
        // reaching isTypeAttrRepeating. A null type gives false.
        boolean res = (type != null) && (type.findTypeAttrIndex(attrName) != -1);
        if (res) {
            // Check it only if type has attribute
            res = type.isTypeAttrRepeating(attrName);
        }
        return res;
    }

    /**
     * <code>hasAttr</code> much extended IDfTypedObject.hasAttr method
     * it returns always true for DfDocbaseConstants.R_OBJECT_ID which isn't
     * contained in typed object
     *
     * @param typedObject
     * @param attrName
     * @return boolean
     * @throws DfException
     */
    public static boolean hasAttr(IDfTypedObject typedObject, String attrName)
            throws DfException {
        // Contract that typedObject can be null
        boolean result = ((typedObject != null)
                && ((attrName.equals(DfDocbaseConstants.R_OBJECT_ID))
                || (typedObject.hasAttr(attrName))));
        // A null typedObject gives false. A null attrName throws NullPointerException when
        // typedObject is not null.
        return result;
    }

    /**
     * <code>isAttrRepeating</code> much extended IDfTypedObject.isAttrRepeating method
     * it returns always false for r_object_id, score and summary which aren't
     * contained in typed object
     *
     * @param typedObject
     * @param attrName
     * @return boolean
     * @throws DfException
     */
    public static boolean isAttrRepeating(IDfTypedObject typedObject, String attrName)
            throws DfException {
        // Contract that typedObject can be null
        boolean result = ((typedObject != null)
                && (!attrName.equals(DfDocbaseConstants.R_OBJECT_ID))
                && (!attrName.equals("score"))
                && (!attrName.equals("summary"))
                && (typedObject.hasAttr(attrName))
                && (typedObject.isAttrRepeating(attrName)));
        // hasAttr is checked before isAttrRepeating, so an unknown name gives false; r_object_id,
        // score and summary are always false.
        return result;
    }

    /**
     * <code>getDataType</code> returns data type for specified attribute name
     * where will checked all type having such attribute in any repository
     *
     * @param session
     * @param attrName
     * @return int data type
     * @throws DfException
     */
    public static int getDataType(IDfSession session, String attrName)
            throws DfException {
        // r_object_id is reported as a string attribute
        if (DfDocbaseConstants.R_OBJECT_ID.equals(attrName)) {
            // r_object_id returns DM_STRING without running a query.
            return IDfAttr.DM_STRING;
        }
        // Default will be undefined as datatype
        int result = IDfAttr.DM_UNDEFINED;

        // Form query to dm_type
        StringBuffer dql = new StringBuffer(128);
        dql.append("select distinct attr_type from dm_type where attr_name = '");
        dql.append(StringUtil.escapeQuote(attrName));
        // row_based returns one row per repeating value, so attr_type is taken from the same
        // position as the matching attr_name.
        dql.append("' enable (row_based)");

        // Execute query
        IDfQuery query = new DfQuery();
        IDfCollection col = null;
        try {
            query.setDQL(dql.toString());
            col = query.execute(session, IDfQuery.DF_READ_QUERY);
            // Only the first row is used. If the name has different data types in different types,
            // the value returned depends on row order.
            if (col.next()) {
                result = col.getInt("attr_type");
            }
        } finally {
            if (col != null) {
                col.close();
            }
        }
        return result;
    }

    /**
     * <code>getDataType</code> returns data type for specified attribute name
     * of specified type
     *
     * @param session
     * @param attrName
     * @return int data type
     * @throws DfException
     */
    public static int getDataType(IDfSession session, String attrName, String typeName)
            throws DfException {
        // r_object_id is reported as a string attribute
        if (DfDocbaseConstants.R_OBJECT_ID.equals(attrName)) {
            // r_object_id returns DM_STRING without a query, even when typeName is given.
            return IDfAttr.DM_STRING;
        }
        // Default will be undefined as datatype
        int result = IDfAttr.DM_UNDEFINED;

        // Form query to dm_type
        StringBuffer dql = new StringBuffer(128);
        dql.append("select attr_type from dm_type where attr_name = '");
        dql.append(StringUtil.escapeQuote(attrName));
        dql.append("' and name = '");
        dql.append(StringUtil.escapeQuote(typeName));
        dql.append("' enable (row_based)");

        // Execute query
        IDfQuery query = new DfQuery();
        IDfCollection col = null;
        try {
            query.setDQL(dql.toString());
            col = query.execute(session, IDfQuery.DF_READ_QUERY);
            if (col.next()) {
                result = col.getInt("attr_type");
            }
        } finally {
            if (col != null) {
                col.close();
            }
        }
        // Not found for this type, look in all types
        if (result == IDfAttr.DM_UNDEFINED) {
            // If typeName has no such attribute, the search repeats across all types; DM_UNDEFINED
            // remains only when no type has it.
            result = getDataType(session, attrName);
        }
        return result;
    }

    /**
     * <code>removeSubtypes</code> returns types without subtypes
     *
     * @param session
     * @param types
     * @return List<String>
     */
    public static List<String> removeSubtypes(IDfSession session, List<String> types) {
        // Default result is empty list
        List<String> result = null;
        // Null or empty input gives a new empty list. The input list itself is never modified.
        if ((types == null) || (types.size() == 0)) {
            result = new ArrayList<String>();
        } else {
            // Result now equal to all types
            result = new ArrayList<String>(types);
            // Copy of all types which we will works
            List<String> analyzeTypes = new ArrayList<String>(types);
            // The loop walks a copy because result shrinks during the loop.
            for (int t = 0; t < analyzeTypes.size(); t++) {
                // Get type
                String type = analyzeTypes.get(t);
                // A type whose supertypes cannot be read stays in the result.
                try {
                    // Get supertype
                    List<String> superTypes = getListSuperType(session, type);
                    // Remove same type to exclude further verification
                    superTypes.remove(type);

                    // Check if super types has this type
                    List<String> tmpList = new ArrayList<String>(result);
                    // tmpList is a snapshot of result at this point, so a type removed earlier no
                    // longer causes others to be removed. For types [a, b, c], where c derives
                    // from b and b from a, the result is [a].
                    for (int st = 0; st < superTypes.size(); st++) {
                        // Check if checked list contain such subtype
                        if (tmpList.contains(superTypes.get(st))) {
                            // Yes., remove this from result
                            result.remove(type);
                            break;
                        }
                    }
                } catch (DfException de1) {
                    // Assume here that if impossible to obtain subtype then just
                    // ignore this and continue
                }
            }
        }
        return result;
    }

    /**
     * <code>getSubtypes</code> returns all types from the list which is subtypes of specified supertype
     *
     * @param session
     * @param types
     * @param superType
     * @return List<String> with subtypes
     */
    public static List<String> getSubtypes(IDfSession session, List<String> types, String superType) {
        // Default result is empty list
        List<String> result = null;
        // Null or empty input gives a new empty list. The input list itself is never modified.
        if ((types == null) || (types.size() == 0)) {
            result = new ArrayList<String>();
        } else {
            // Result now equal to all types
            result = new ArrayList<String>(types);
            // Copy of all types which we will works
            List<String> analyzeTypes = new ArrayList<String>(types);
            // Check if supertype contained in supertype of given type
            for (int t = 0; t < analyzeTypes.size(); t++) {
                // Get type
                String type = analyzeTypes.get(t);
                try {
                    // Get supertype
                    List<String> superTypes = getListSuperType(session, type);
                    // Now check that type is sub type of superType
                    // It means if supertype contained in list or if
                    // supertype equals to this type
                    if (!superTypes.contains(superType) && !type.equals(superType)) {
                        result.remove(type);
                    }
                } catch (DfException e) {
                    // Ignore
                }
            }
        }
        return result;
    }

}
