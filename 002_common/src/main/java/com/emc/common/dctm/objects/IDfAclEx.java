/*
 * Holds string constants only: four accessor kind keys and six special accessor names. Interface
 * fields are implicitly public, static and final, so callers use them directly.
 */
package com.emc.common.dctm.objects;

/**
 * Interface for accessor key
 */
public interface IDfAclEx
{
    static final String TYPE = "TYPE";
    static final String USER = "USER";
    static final String FOLDER = "FOLDER";
    static final String NONE = "NONE";

    // special accessor names
    static final String DM_WORLD = "dm_world";
    static final String DM_OWNER = "dm_owner";
    static final String ADMINGROUP = "admingroup";
    static final String DM_INSTALL_OWNER = "dm_install_owner";
    static final String DM_DOCBASE_OWNER = "dm_docbase_owner";
    static final String DM_DBO = "dm_dbo";
}
