package com.emc.common.java.utils;

/**
 * Filters resource paths by name and gives the cleared name for each. Both methods take the same
 * resource path.
 */
public interface ResourceFilter {
	/**
	 * Returns true if resource argument matches with the internal filter, false otherwise.
	 * @param   resourceName filpath of a resource
	 * @return  true if resource matches otherwise false
	 **/
	public boolean accept(String resourceName);

    /**
     * Returns cleared resource name (internal use) for resource argument.
     * 
     * @param  resourceName   filepath of a resource
     * @return cleared filepath
     */
    public String getName(String resourceName);

}
