package com.emc.d2.api.config.dictionary;

/**
 * Interface of value info.
 * @see ID2DictionaryInfoMap#iterator()
 * 
 *
 */
public interface ID2DictionaryInfoValue
{
	/**
	 * @return <code>true</code> if this value is enabled
	 */
	public boolean isEnabled();
	
	/**
	 * Returns <code>true</code> if this value is the default one
	 * @return
	 */
	public boolean isDefault();
	
	/**
	 * Get the name of the value.
	 * @return The value.
	 */
	public String getName();
	
	/**
	 * Implementing the equals with the name of the value.
	 * @param obj
	 * @return
	 */
	@Override
	public boolean equals(Object obj);
	
	/**
	 * Implementing the compareTo with the name of the value.
	 * @param obj
	 * @return
	 */
	public int compareTo(Object obj);
	
	/**
	 * returning a hash code for the name of the value 
	 * @return
	 */
	@Override
	public int hashCode();

	/**
	 * Gets the value as a string.
	 * @return A string representation of the value.
	 */
	@Override
	public String toString();
}
