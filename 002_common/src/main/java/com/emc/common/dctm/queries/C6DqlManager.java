package com.emc.common.dctm.queries;

import com.seldevia.fc.common.IDfId;
import com.emc.common.dctm.annotations.DefaultDql;
import com.emc.common.dctm.annotations.DqlReplace;

public interface C6DqlManager
{
	/**
	 * Select the Audit Bundle
	 * 
	 * @return dql query
	 */
	@DefaultDql("select map_data_string as name, map_display_string as label from dmi_dd_attr_info where nls_key = '$value(DM_SESSION_DD_LOCALE)' and type_name = 'dm_dd_info' and attr_name = 'auditable_sysevents'")
	public String getAuditBundle();

	/**
	 * Select the Attribute Bundle
	 * 
	 * @return dql query
	 */
	@DefaultDql("select type_name as prefix, attr_name as name, label_text as label from dmi_dd_attr_info where nls_key = '$value(DM_SESSION_DD_LOCALE)'")
	public String getAttributeBundle();

	/**
	 * Select the Format Bundle
	 * 
	 * @return dql query
	 */
	@DefaultDql("select name, description as label from dm_format")
	public String getFormatBundle();

	/**
	 * Select the Help Bundle<br>
	 * It retrieves the help text for the attributes of all objects. Not only the application for which the session is setup.
	 * 
	 * @return dql query
	 */
	@DefaultDql("select type_name as prefix, attr_name as name, help_text as label from dmi_dd_attr_info where nls_key = '$value(DM_SESSION_DD_LOCALE)'")
	public String getHelpBundle();

	/**
	 * Select the Policy Bundle
	 * 
	 * @return dql query
	 */
	@DefaultDql("select distinct r_object_id as prefix, i_state_no as name, state_name as label from dm_policy")
	public String getPolicyBundle();

	/**
	 * Select the Relation Bundle
	 * 
	 * @return dql query
	 */
	@DefaultDql("select r_object_id from dm_relation_type")
	public String getRelationBundle();

	/**
	 * Select the Type Bundle
	 * 
	 * @return dql query
	 */
	@DefaultDql("select type_name as name, label_text as label from dmi_dd_type_info where nls_key = '$value(DM_SESSION_DD_LOCALE)'")
	public String getTypeBundle();

	/**
	 * Delete the relations entry in the dm_relation table from/to the IDs
	 * 
	 * @param _parentId
	 *		parent_id <br>
	 *		&nbsp;&nbsp;&nbsp;&nbsp;
	 * @param _childId
	 *		child_id
	 * @return dql query
	 */
	@DefaultDql("delete dm_relation object where parent_id = '$value(parent_id)' or child_id = '$value(child_id)'")
	public String getDelOrphanRelations(@DqlReplace("parent_id") final IDfId _parentId, @DqlReplace("child_id") final IDfId _childId);

	/**
	 * Select the FolderID from the Parent Folder ID and the folder name
	 * 
	 * @param _folderId
	 *		i_folder_id <br>
	 *		&nbsp;&nbsp;&nbsp;&nbsp;
	 * @param _folderName
	 *		object_name
	 * @return dql query
	 */
	@DefaultDql("dm_folder where object_name = '$value(object_name)' and (folder(id('$value(i_folder_id)')))")
	public String getFolderByPath(@DqlReplace("i_folder_id") final IDfId _folderId, @DqlReplace("object_name") final String _folderName);

	/**
	 * Select the Folder path from the FolderID
	 * 
	 * @param _folderId
	 *		r_object_id
	 * @return dql query
	 */
	@DefaultDql("select r_folder_path from dm_dbo.dm_folder_rp where r_object_id = '$value(r_object_id)'")
	public String getFolderPath(@DqlReplace("r_object_id") final IDfId _folderId);

	/**
	 * Select an unique object from Type and name
	 * 
	 * @param _objType
	 *		r_object_type
	 * @param _objName
	 *		object_name
	 * @return dql query
	 */
	@DefaultDql("$value(r_object_type) where object_name = '$value(object_name)'")
	public String getObjectByName(@DqlReplace("r_object_type") final String _objType, @DqlReplace("object_name") final String _objName);

	/**
	 * Select a list of sub types from a Type
	 * 
	 * @param _type
	 *		r_object_type
	 * @return dql query
	 */
	@DefaultDql("select distinct r_type_name as r_object_type from dmi_type_info where any r_supertype = '$value(r_object_type)'")
	public String getSubType(@DqlReplace("r_object_type") final String _type);

	/**
	 * Select the Supertypes from a Type
	 * 
	 * @param _objectType
	 *		r_object_type
	 * @return dql query
	 */
	@DefaultDql("select r_supertype as r_object_type from dmi_type_info where r_type_name = '$value(r_object_type)' order by i_position")
	public String getSuperType(@DqlReplace("r_object_type") final String _objectType);

	/**
	 * Select an unique object<br>
	 * The attribute type is used
	 * 
	 * @param _objectType
	 *		r_object_type
	 * @return dql query
	 */
	@DefaultDql("$value(r_object_type)")
	public String getUniqueObject(@DqlReplace("r_object_type") final String _objectType);

	/**
	 * Select the pending queue items of an object for a name and an event
	 * 
	 * @param _objectId
	 *		r_object_id
	 * @param _name
	 *		object_name
	 * @param _event
	 *		event
	 * @return dql query
	 */
	@DefaultDql("dmi_queue_item where item_id = '$value(r_object_id)' and name = '$value(object_name)' and event = '$value(event)' and delete_flag = false")
	public String getTestQueue(@DqlReplace("r_object_id") final IDfId _objectId, @DqlReplace("object_name") final String _name,
			@DqlReplace("event") String _event);

}
