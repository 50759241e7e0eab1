package com.emc.common.java.watcher.properties;

/**
 * Definition for something that will be notified when a
 * property in a <code>Properties</code> object changes
 *
 */
public interface PropertyChangedListener {

	/**
	 * This method is called if a property is modified,
	 * added to or removed from the <code>Properties</code> object
	 * @param name The name of the property
	 * @param oldVal The old value, which may be null if one
	 * did not exist for the name
	 * @param newVal The new value, which is null if the property was removed
	 */
	public void propertyChanged(String name, String oldVal, String newVal);
	
}
