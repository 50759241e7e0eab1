package com.emc.d2.api.config.dictionary;

/**
 * Interface of iterator info provided by {@link ID2DictionaryInfoMap#iterator()} method.
 * 
 *
 */
public interface ID2DictionaryInfoIterator
{

	/**
	 *
	 * @return True if this iterator has more elements.
	 */
	public boolean hasNext();
	
	/**
	 * Moves to the next entry.
	 *
	 * @return The next entry.
	 */
	public String next();
	
	/**
	 * @return The current label info.
	 */
	public ID2DictionaryInfoLabel getLabel();
	
	/**
	 * @return The current value info.
	 */
	public ID2DictionaryInfoValue getValue();
}
