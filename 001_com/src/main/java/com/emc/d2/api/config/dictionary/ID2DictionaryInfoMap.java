package com.emc.d2.api.config.dictionary;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Interface for the info bean object returned by the method {@link ID2Dictionary#getValues(String, Object)}.
 *
 * <p>Provides methods to get the label for the value and viceversa, and to iterate on all the labels and their values.</p>
 *
 * 
 */
public interface ID2DictionaryInfoMap
{
	/**
	 * If the dictionary is configured to be sorted manually then this should return true.
	 */
	public boolean isManualOrder();
	
	/**
	 * Puts an entry in the map.
	 * 
	 * @param isDefault The default flag
	 * @param value The value to be put
	 * @param label The label for the value
	 */
	public void put(boolean isDefault, String value, String label);
    
    /**
     * Gets the label for the passed value.
     * @param value The value where the label must be found.
     * @return The label for the value.
     */
    public String getLabel(String value);

    /**
     * Gets the value for the passed label.
     * @param label The label where the value must be found.
     * @return The value for the label.
     */
    public String getKey(String label);
    
    /**
     * Returns the value info for the value specified.
     * @param value The value to search
     * @return The value info
     */
    public ID2DictionaryInfoValue get(String value);
    
    /**
     * Gets the iterator on the entries.
     * @return The iterator.
     */
    public ID2DictionaryInfoIterator iterator();
    
    /**
     * Gets the map as a string.
     * @return A string representation of the map.
     */
    @Override
    public String toString();
    
    /**
     * Writes the data
     * @param out
     * @throws IOException
     */
    public void writeExternal(ObjectOutput out) throws IOException;
    
    /**
     * Reads the data
     * @param in The buffer to deserialize the data from.
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException;
    
    /**
     * Returns the name of the dictionary associated with this info.
     */
    public String getDictionaryName();
    
    /**
     * Sets the dictionary which this Map is related to
     */
    public void setDictionaryName(String dictionaryName);
}
