package com.emc.d2.api.config.dictionary;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

import java.util.List;

/**
 * Interface of a value in a dictionary.
 * 
 *
 */
public interface ID2DictionaryValue
{

	/**
	 *  Type name of the dictionary value.
	 */
	public static final String D2_DICTIONARY_VALUE = "d2_dictionary_value";
	
	/**
	 *  Constant for the homonym attribute name.
	 */
	public static final String LOCALE_VALUE = "locale_value";
	
	/**
	 *  Constant for the homonym attribute name.
	 */
	public static final String ALIAS_VALUE = "alias_value";
	
	/**
	 *  Constant for the homonym attribute.
	 */
	public static final String IS_ENABLED = "is_enabled";
	
	/**
	 *  Constant for dictionary_name homonym attribute.
	 */
	public static final String DICTIONARY_NAME = "dictionary_name";
	
	/**
	 *  Constant for the homonym attribute name.
	 */
	public static final String ORDER_NO = "order_no";
	
	/**
	 *  Constant for the homonym attribute name.
	 */
	public static final String NAME = "name";

	/**
	 * Gets object associated to this dictionary's value.
	 * @throws DfException
	 */
	public IDfId getObjectId() throws DfException;
	
	/**
	 * <p>Gets name for this standard value.</p>
	 * 
	 * */
	public String getObjectName()
	throws DfException;
	
	/**
	 * <p>Sets name for this standard value.</p>
	 * 
	 * */
	public void setObjectName(String name)
	throws DfException;

	/**
	 * Is this value enabled.
	 */
	public boolean isEnabled() throws DfException;

	/**
	 * Sets the enabled flag.
	 * @param enabled
	 * @throws DfException
	 */
	public void setEnabled(boolean enabled) throws DfException;
	
	/**
	 * Gets the order in the Dictionary.
	 * @throws DfException
	 */
	public int getOrderNo() throws DfException;
	
	/**
	 * Sets the order of this value in the dictionary.
	 * @param value
	 * @throws DfException
	 */
	public void setOrderNo(int value) throws DfException;
	
	/**
	 * <p>Gets the value for the locale at the given index.</p>
	 * 
	 * @param index The index of the locale.
	 * 
	 * @throws DfException The default Documentum exception.
	 */	
	public String getLocaleValue(int index)
	throws DfException;
	
	/**
	 * <p>Gets the value for the alias at the given index.</p>
	 * 
	 * @param index The index of the alias.
	 * 
	 * @throws DfException The default Documentum exception.
	 */	
	public String getAliasValue(int index)
	throws DfException;

	/**
	 * <p>Gets the value of the given type by its index.</p>
	 * 
	 * @param type The type.
	 * @param index The locale/alias index.
	 * 
	 * @throws DfException The default Documentum exception.
	 */	
	public String getValueByType(String type, int index)
	throws DfException;
    
    /**
     * Returns true if this dictionary value is in use.
	 * @throws DfException
     */
    public boolean isUsed() throws DfException;


	/**
	 * Raw List: the element type is not declared, so callers cast each element.
	 */
	public List getTaxonomiesNames()
	throws DfException;
    
    /**
     * Sets the dictionary of this value.
     */
	public void setDictionary(ID2Dictionary value);
    
    /**
     * Returns the dictionary of this value.
     */
	public ID2Dictionary getDictionary();
	
	/**
	 * <p>Gets the value for the specified locale.</p>
	 * 
	 * @param locale_name The name of the locale.
	 * 
	 * @throws DfException The default Documentum exception.
	 */	
	public String getLocaleValue(String locale_name)
	throws DfException;
	
	/**
	 * <p>Gets the value for the specified alias.</p>
	 * 
	 * @param alias_name The name of the alias.
	 * 
	 * @throws DfException The default Documentum exception.
	 */	
	public String getAliasValue(String alias_name)
	throws DfException;

	/**
	 * <p>Gets the value of the given type by its name.</p>
	 * 
	 * @param type The type.
	 * @param name The name.
	 * 
	 * @throws DfException The default Documentum exception.
	 */	
	public String getValueByType(String type, String name)
	throws DfException;

	/**
	 * <p>Sets the value for the specified locale.</p>
	 * 
	 * @param locale_name The name of the locale.
	 * @param value The value.
	 *  
	 * @throws DfException The default Documentum exception.
	 */
	public void setLocaleValue(String locale_name,String value)
	throws DfException;
	
	/**
	 * <p>Sets the value for the specified alias.</p>
	 * 
	 * @param alias_name The name of the alias.
	 * @param value The value.
	 *  
	 * @throws DfException The default Documentum exception.
	 */
	public void setAliasValue(String alias_name,String value)
	throws DfException;
	
	/**
	 * <p>Sets the label value for the specified locale.</p>
	 * 
	 * @param locale_name The name of the locale.
	 * @param value The label.
	 *  
	 * @throws DfException The default Documentum exception.
	 */
	public void setLabelValue(String locale_name, String value)
	throws DfException;
	
	/**
	 * Setter counterpart of getValueByType(String, String): type selects the kind of value, such
	 * as ID2Dictionary.TYPE_LOCALE or TYPE_ALIAS, and name picks the locale or alias. The int
	 * overloads getLocaleValue(int) and getAliasValue(int) take positions returned by
	 * ID2Dictionary.findLocale and findAlias, so resolve them against the dictionary that
	 * getDictionary returns.
	 */
	public void setValueByType(String type, String name, String value)
	throws DfException;

}
