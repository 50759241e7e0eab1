// Stand-in for the repository client library's name constants (com.seldevia.fc.common.DfDocbaseConstants).
package com.seldevia.fc.common;

/** Attribute, type and label names. */
public class DfDocbaseConstants {
	/** Attribute r_object_id. */
	public static final String R_OBJECT_ID = "r_object_id";
	/** Attribute object_name. */
	public static final String OBJECT_NAME = "object_name";
	/** Attribute r_object_type. */
	public static final String R_OBJECT_TYPE = "r_object_type";
	/** Attribute r_lock_owner. */
	public static final String R_LOCK_OWNER = "r_lock_owner";
	/** Type dm_sysobject. */
	public static final String DM_SYSOBJECT = "dm_sysobject";
	/** Type dm_document. */
	public static final String DM_DOCUMENT = "dm_document";
	/** Type dm_folder. */
	public static final String DM_FOLDER = "dm_folder";
	/** Type dm_cabinet. */
	public static final String DM_CABINET = "dm_cabinet";
	/** Type dm_relation. */
	public static final String DM_RELATION = "dm_relation";
	/** Version label CURRENT. */
	public static final String CURRENT = "CURRENT";

	private DfDocbaseConstants() {
	}
}
