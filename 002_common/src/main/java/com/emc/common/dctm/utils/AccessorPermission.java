package com.emc.common.dctm.utils;

/**
 * <p>Title: AccessorPermission</p>
 *
 * <p>Description: This class is used to provide acl information including user name, basic access level, extended access level,
 * and granted.</p>
 *
 */
public class AccessorPermission {

	/**
	 * User name
	 */
	private String accessor;
	
	/**
	 * Basic access level
	 */
	private String basicPermission;
	
	/**
	 * Access type is kept apart from accessorType; neither is checked against any set of values.
	 */
	private String accessType;
	
	/**
	 * Extended access level
	 */
	private String extendPermissions;
	
	/**
	 * Accessor type
	 */
	private String accessorType;

	/**
	 * @return the accessor
	 */
	public String getAccessor() {
		// Every getter returns null until its setter is called, and no setter validates or
		// converts its argument.
		return accessor;
	}

	/**
	 * @param accessor the accessor to set
	 */
	public void setAccessor(String accessor) {
		this.accessor = accessor;
	}

	/**
	 * @return the basicPermission
	 */
	public String getBasicPermission() {
		return basicPermission;
	}

	/**
	 * @param basicPermission the basicPermission to set
	 */
	public void setBasicPermission(String basicPermission) {
		this.basicPermission = basicPermission;
	}

	/**
	 * @return the accessType
	 */
	public String getAccessType() {
		return accessType;
	}

	/**
	 * @param accessType the accessType to set
	 */
	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	/**
	 * @return the extendPermissions
	 */
	public String getExtendPermissions() {
		return extendPermissions;
	}

	/**
	 * @param extendPermissions the extendPermissions to set
	 */
	public void setExtendPermissions(String extendPermissions) {
		this.extendPermissions = extendPermissions;
	}

	/**
	 * @return the accessorType
	 */
	public String getAccessorType() {
		return accessorType;
	}

	/**
	 * @param accessorType the accessorType to set
	 */
	public void setAccessorType(String accessorType) {
		this.accessorType = accessorType;
	}
}
