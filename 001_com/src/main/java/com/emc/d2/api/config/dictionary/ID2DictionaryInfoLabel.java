package com.emc.d2.api.config.dictionary;

/**
 * Interface of label info.
 * @see ID2DictionaryInfoMap#iterator()
 * 
 *
 */
public interface ID2DictionaryInfoLabel
{
	/**
	 * Compares this label with the given object.
	 */
	public int compareTo(Object obj);

	/**
	 * Returns the order of this label.
	 * @return The order.
	 */
	public int getOrder();
	
	/**
	 * Get the displayed label.
	 * @return The label.
	 */
	public String getLabel();
	/**
	 * Gets the label as a string.
	 * @return A string representation of the label.
	 */
	@Override
	public String toString();
}
