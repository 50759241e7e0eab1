package com.emc.d2.api.config.dictionary;

import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.emc.common.java.xml.ExtendedCheckErrorHandler;
import com.emc.common.java.xml.XmlDocument;
import com.emc.common.java.xml.XmlNode;
import com.emc.d2.api.config.ID2DataExport;
import com.emc.d2.api.config.ID2StandardMethods;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public interface ID2Dictionary extends ID2StandardMethods, ID2DataExport
{
	/**
	 *  Type name of the dictionary.
	 */
	public static final String D2_DICTIONARY = "d2_dictionary";
	
	/**
	 * Constant for the version attribute name
	 */
	public static final String VERSION = "version";
	/**
	 * Old format version
	 */
	public static final int OLD_VERSION = 0;
	/**
	 * New format version
	 */
	public static final int NEW_VERSION = 2;

	/**
	 * <p>Constant for TYPE_NAME attribute name in dictionary.</p>
	 * 
	 */
	public static final String TYPE_NAME = "name";
	
	/**
	 * <p>Constant for TYPE_VALUE attribute name in dictionary.</p>
	 * 
	 */
	public static final String TYPE_VALUE = "value";
	
	/**
	 * <p>Constant for TYPE_LOCALE attribute name in dictionary.</p>
	 * 
	 */
	public static final String TYPE_LOCALE = "locale";
	
	/**
	 * <p>Constant for TYPE_ALIAS attribute name in dictionary.</p>
	 * 
	 */
	public static final String TYPE_ALIAS = "alias";
	
	/**
	 * Suffix for the name.
	 */
	public static final String SUFFIX_NAME = "_name";
	
	/**
	 * Suffix for the value.
	 */
	public static final String SUFFIX_VALUE = "_value";
	
	/**
	 * <p>Constant for LOCALE_NAME attribute name in dictionary.</p>
	 * 
	 */
	public static final String LOCALE_NAME = "locale_name";
	
	/**
	 * <p>Constant for ALIAS_NAME value attribute name in dictionary.</p>
	 * 
	 */
	public static final String ALIAS_NAME = "alias_name";
	
	/**
	 * <p>Constant for SECURITY_GROUP attribute name in dictionary.</p>
	 * 
	 */
	public static final String SECURITY_GROUP = "security_group";
	
	/**
	 * <p>Constant for SEARCH_GROUP attribute name in dictionary.</p>
	 * 
	 */
	public static final String SEARCH_GROUP = "search_group";
	
	/**
	 * <p>Constant for MANUAL_ORDER attribute name in dictionary.</p>
	 * 
	 */
	public static final String MANUAL_ORDER = "manual_order";
	
	/**
	 * Constant for the AUTO value in the dictionary
	 */
	public static final String AUTO = "auto";
	
	/**
	 * <p>Constant for LABEL_VALUE attribute name.</p>
	 * 
	 */
	public static final String LABEL_VALUE = "label_value";
	
	/**
	 * <p>Constant for LABEL_LOCALE attribute name.</p>
	 * 
	 */
	public static final String LABEL_LOCALE = "label_locale";
	
	/**
	 * Constant for the homonym repeating attribute
	 */
	public static final String APPLICATION_NAMES = "application_names";
	
	/**
	 * <p>Constant for IS_DQL attribute name.</p>
	 * 
	 */
	public static final String IS_DQL = "is_dql";
	
	/**
	 * <p>Constant for CREATE_VIEW_OPTION attribute name.</p>
	 * 
	 */
	public static final String CREATE_VIEW_OPTION = "create_view_option";
	
	/**
	 * <p>Constant for IS_DQL_CACHE attribute name.</p>
	 * If the DQL response is cacheable or not
	 */
	public static final String IS_DQL_CACHE = "is_dql_cache";
	
	/**
	 * <p>Constant for DQL attribute name.</p>
	 * 
	 */
	public static final String DQL = "dql";
	
	/**
	 * <p>Constant for the versioned attribute name.</p>
	 * 
	 */
	public static final String IS_VERSIONED = "is_versioned";
	
	/**
	 * Constant for the homonym attribute
	 */
	public static final String IS_ENABLED = "is_enabled";
	
	/**
	 * Constant for the homonym attribute
	 */
	public static final String OBJECT_NAME = "object_name";
	
	/**
	 * Constant for the homonym attribute
	 */
	public static final String ORDER_NO = "order_no";
    
    /**
     * <p>
     * Repository path of the dictionary DTD.
     * </p>
     * 
     * @see ID2Dictionary#getXmlExport()
     * 
     */
    public static final String DTD_PATH 
    	= "/System/D2/Dictionary";
    
	/**
	 * <p>The IDfSession used by this class to get objects from repository.</p>
	 */
	public IDfSession getSession() throws DfException;

	/**
	 * Gets object associated to this dictionary.
	 */
	public IDfId getObjectId() throws DfException;

	/**
	 * Gets name of this dictionary.
	 */
	@Override
	public String getObjectName() throws DfException;
	
	/**
	 * <p>Returns the title of this dictionary.</p>
	 * 
	 * @return The title of this dictionary.
	 */
	public String getTitle() throws DfException;
	
	/**
	 * <p>Sets the title for this dictionary.</p>
	 * 
	 * @param value The new title.
	 */
	public void setTitle(String value) throws DfException;
	
	/**
	 *  Returns true if the dictionary is audited when 
	 *  {@link ID2Dictionary#save()} is called.
	 *  
	 * @see ID2Dictionary#save()
	 */	
	public boolean isAudit();
	
	/**
	 *  Sets whether the dictionary is audited.
	 *  
	 * @see ID2Dictionary#save()
	 */	
	public void setAudit(boolean value);
	
    
    /**
     * Returns the value of the attribute manual order for dictionary.
     */
	public boolean isManualOrder() throws DfException;
	
    /**
     * Sets the value of the attribute manual order for dictionary.
     */
	public void setManualOrder(boolean manual_order) throws DfException;
	
	/**
	 * Saves the dictionary.
	 * 
	 * @see ID2Dictionary#isAudit()
	 * 
	 * @throws DfException
	 */
	@Override
	public void save() throws DfException;
	
	/**
	 * Resets current dictionary content.
	 * 
	 * @throws DfException
	 */
	public void revert()
	throws DfException;

	/**
	 * Destroys this dictionary on the repository.
	 * 
	 * @throws DfException
	 */
	public void destroy()
	throws DfException;
	
	/**
	 * <p>The number of locales for standard values in this dictionary.</p>
	 */
	public int getLocaleCount()
	throws DfException;
	
	/**
	 * <p>Gets the name of the locale at index specified as parameter.</p>
	 * 
	 * @param position The desired locale's index.
	 */
	public String getLocaleName(int position)
	throws DfException;
	
	/**
	 * <p>Finds the index for specified locale name.</p>
	 * 
	 * @param locale_name The locale name to be found.
	 * @return The index.
	 */
	public int findLocale(String locale_name)
	throws DfException;
	
	/**
	 * <p>The number of aliases for standard values in this dictionary.</p>
	 */
	public int getAliasCount()
	throws DfException;
	
	/**
	 * <p>Gets the name of the alias at index specified as parameter.</p>
	 * 
	 * @param position The desired alias's index.
	 */
	public String getAliasName(int position)
	throws DfException;
	
	/**
	 * <p>Finds the index for specified alias name.</p>
	 * 
	 * @param alias_name The alias name to be found.
	 * @return The index.
	 */
	public int findAlias(String alias_name)
	throws DfException;
    
    /**
     * Removes all standard values on dictionary.
     */
	public void reset()
	throws DfException;

	
	/**
	 * Removes a value.
	 * 
	 * @param name The name to be removed 
	 * 
	 * @throws DfException The default Documentum exception.
	 */	
	public void removeValue(String name)
	throws DfException;
	
	/**
	 * Removes a locale.
	 * 
	 * @throws DfException The default Documentum exception.
	 */
	public void removeLocale(String locale_name)
	throws DfException;

	/**
	 * Removes an alias.
	 * 
	 * @throws DfException The default Documentum exception.
	 */
	public void removeAlias(String alias_name)
	throws DfException;
    
    /**
     * A generic method for removing a regular or localized value from
     * all standard values in this dictionary.
     */
	public void removeByType(String type, String excluded)
	throws DfException;
	
	/**
	 * <p>Gets all dictionary standard values info.</p>
	 */
	public IDfCollection getCollectionValues()
	throws DfException;
	
	/**
	 * <p>Gets all dictionary standard values info extended.</p>
	 */
	public IDfCollection getCollectionValuesEx()
	throws DfException;
	
	/**
	 * <p>Gets one of this dictionary's standard value by its value.</p>
	 * 
	 * @param value The name of the standard value.
	 * 
	 * @throws DfException The default Documentum exception.
	 */
	public ID2DictionaryValue getQuickValueByName(String value)
	throws DfException;
	
	/**
	 * <p>Gets one of this dictionary's standard value by its value.
	 * </p>
	 * 
	 * @param name The value of the standard value.
	 * 
	 * @throws DfException The default Documentum exception.
	 */
	public ID2DictionaryValue getValueByName(String name)
	throws DfException;
    /**
     * <p>Gets one of this dictionary's standard value by its value.
     * </p>
     * @param name
     * @param getOrNew
     * @return
     * @throws DfException
     */
    public ID2DictionaryValue getValueByName(String name, boolean getOrNew)
    throws DfException;
	
	/**
	 * <p>The number of standard values in this dictionary.</p>
	 */
	public int getValueCount()
	throws DfException; 
	
	/**
	 * <p>Creates a new standard value for this dictionary.
	 * </p>
	 * 
	 * @param value The value of the new standard value.
	 * 
	 * @throws DfException The default Documentum exception.
	 */
	public ID2DictionaryValue newValue(String value)
	throws DfException;
	
	/**
	 * <p>Returns the values of this dictionary with their labels for the given locale.</p>
	 * 
	 * @return
	 * @throws DfException
	 */
	public ID2DictionaryInfoMap getValues(String locale_name, Object argument)
	throws DfException;
	
	/**
	 * Returns a map of the values for the given alias.
	 *	
	 * @param alias The alias.
	 */
	public Map getMapValues(String alias)
	throws DfException;

	/**
	 * Raw List: the element type is not declared, so callers cast each element.
	 */
	public List getTaxonomiesNames()
	throws DfException;
	
	/**
	 * Imports standard values into this dictionary 
	 * from an Excel file.
	 * 
	 * @param excel Excel file containing tabs with values.
	 * @param global The global flag
	 * 
	 * @throws DfException The default Documentum exception 
	 * @throws IOException When reading from excel file
	 * @throws SAXException If an error occurs during parsing
	 */
	public void importExcel(final File excel, final boolean global)
			throws DfException, IOException, SAXException, ParserConfigurationException;
	
	/**
	 * Imports standard values into this dictionary from 
	 * an external CSV file.
	 * 
	 * @param csv The file
	 * @param separator The character used to split entries
	 * @param global The global flag
	 * 
	 * @throws DfException The default Documentum exception 
	 * @throws IOException When reading from the file
	 * @throws SAXException If an error occurs during parsing
	 */
	public void importCsv(final File csv, final char separator, final boolean global)
			throws DfException, IOException, SAXException, ParserConfigurationException;
	/**
	 * Imports standard values into this dictionary from 
	 * an external, D2 Dictionary, XML file.
	 * 
	 * @param xml The file
	 * @param global The global flag
	 * @param validate The validate flag
	 * 
	 * @throws DfException The default Documentum exception 
	 * @throws IOException When reading from the file
	 * @throws SAXException If an error occurs during parsing
	 */
	public void importXml(final File xml, final boolean global, final boolean validate)
			throws DfException, IOException, SAXException, ParserConfigurationException;

	/**
	 * Imports the provided file.
	 * 
	 * @param fileName The file
	 * @param separator The CSV separator
	 * @param global The global flag
	 * @param validate The validate flag
	 * @throws DfException
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public void importFile(final File fileName, final char separator, final boolean global, final boolean validate)
			throws DfException, IOException, SAXException, ParserConfigurationException;
	
	/**
	 * Imports the provided file.
	 * 
	 * @param fileName The file
	 * @param separator The CSV separator
	 * @param global The global flag
	 * @param locales The available locales for this import
	 * @param validate The validate flag
	 * @param validate_error
	 * @throws DfException
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public void importFile(final File fileName, final char separator, final boolean global, final String[] locales, final boolean validate, final boolean validate_error)
			throws DfException, IOException, SAXException, ParserConfigurationException;
	
	/**
	 * Import labels from a resource bundle.
	 * 
	 * @param bundle The bundle
	 * @param attributeName The attribute name which value should be updated
	 * 
	 * @throws DfException The default Documentum exception
	 * 
	 * @see ID2Dictionary#importProperties(Properties, String)
	 */	
	public void importBundle(ResourceBundle bundle, String attributeName)
			throws DfException;
	
	/**
	 * Import labels from properties.
	 * 
	 * @param props The properties
	 * @param attributeName The attribute name which value should be updated
	 * 
	 * @throws DfException The default Documentum exception
	 * 
	 * @see ID2Dictionary#importBundle(ResourceBundle, String)
	 */	
	public void importProperties(Properties props, String attributeName)
			throws DfException;
	
	/**
	 * Imports standard values into this dictionary from 
	 * an XML node.
	 * 
	 * @param xml The XmlNode
	 * @param global The global flag
	 * @param validate The validate flag
	 * @param skipErrors Whether the import goes on with errors
	 * 
	 * @throws DfException The default Documentum exception 
	 * @throws IOException When reading from the file
	 * @throws SAXException If an error occurs during parsing
	 */
	public void importXmlData(final XmlNode xml, final boolean global, final boolean validate, boolean skipErrors)
	throws DfException, IOException, SAXException, ParserConfigurationException;
	
	/**
	 * Returns the security group of this dictionary.
	 * 
	 * @throws DfException
	 */
	public String getSecurityGroup() throws DfException;
	
	/**
	 * Returns the search group of this dictionary.
	 * 
	 * @throws DfException
	 */
	public String getSearchGroup() throws DfException;
	
	/**
	 * Sets the security group of this dictionary.
	 * 
	 * @param security_group
	 * @throws DfException
	 */
	public void setSecurityGroup(String security_group) throws DfException;
	
	/**
	 * Migrates the dictionary.
	 * 
	 * @throws DfException
	 */
	public void migrate() throws DfException;
	
	/**
	 * <p>Returns the label for provided locale.</p>
	 */
	public String getLabelValue(Locale locale) throws DfException;
	
	/**
	 * <p>Returns the list of locale and labels set for this dictionary.</p>
	 */
	public Map getLabelValues() throws DfException;
	
	/**
	 * <p>Sets the list of labels for this dictionary. We must pass two aligned lists for
	 * labels and its locale.</p>
	 */
	public void setLabelValues(List locales, List labels) throws DfException;
	
	/**
	 * Sets the new search group of this dictionary.
	 * 
	 * @param search_group
	 * @throws DfException
	 */	
	public void setSearchGroup(String search_group) throws DfException;
	
	/**
	 * Returns the list of applications defined for this context.
	 *
	 * @return
	 * @throws DfException
	 * 
	 */
	public List<String> getApplicationNames() throws DfException;
	
	/**
	 * Sets the list of applications defined for this context.
	 *
	 * @param names
	 * @throws DfException
	 * 
	 */
	public void setApplicationNames(List<String> names) throws DfException;
	
	/**
	 * Returns the list of applications defined for this context as XML.
	 *
	 * @return
	 * @throws DfException
	 */
	public XmlNode getXmlApplicationNames() throws DfException;
	
	/**
	 * Returns <code>true</code> if this dictionary is a DQL one
	 *
	 * @return
	 * @throws DfException 
	 */
	public boolean isDql() throws DfException; 
	
	/**
	 * Sets if this dictionary is a DQL one
	 *
	 * @param isDql
	 * @throws DfException
	 */
	public void setIsDql(boolean isDql) throws DfException;
	
	/**
	 * Returns <code>true</code> if the dictionary should cache the results, <code>false</code> otherwise
	 *
	 * @return
	 * @throws DfException 
	 */
	public boolean isDqlCache() throws DfException; 
	
	/**
	 * Sets if this dictionary result must be cached ot not
	 *
	 * @param isDqlCache
	 * @throws DfException
	 */
	public void setIsDqlCache(boolean isDqlCache) throws DfException;
	
	/**
	 * Returns the DQL to execute for this dictionary
	 *
	 * @return
	 * @throws DfException
	 */
	public String getDql() throws DfException;
	
	/**
	 * Sets the DQL to execute for this dictionary
	 *
	 * @param dql
	 * @throws DfException
	 */
	public void setDql(String dql) throws DfException;
	
	/**
	 * Sets the create view option
	 * 
	 * @param createView
	 * @throws DfException
	 */
	public void setCreateViewOption(boolean createView) throws DfException;
	
	/**
	 * Returns the create view option
	 * @return
	 * @throws DfException
	 */
	public boolean getCreateViewOption() throws DfException;
	
	/**
	 * Returns versioned.
	 */
	public boolean isVersioned() throws DfException;
	
	/**
	 * Sets versioned.
	 */
	public void setVersioned(boolean isVersioned) throws DfException;
	
	/**
	 * Validate the dom document.
	 * @param dom
	 * @return
	 * @throws DfException 
	 * @throws ParserConfigurationException 
	 * @throws SAXException 
	 * @throws IOException 
	 */
	public ExtendedCheckErrorHandler validate(
		XmlDocument dom
		)
		throws DfException, IOException, SAXException, ParserConfigurationException;
	
	/**
	 * Returns the parents of this dictionary.
	 */
	@Override
	public List<String> getParentsConfig() throws DfException;
	
	/**
	 * Sets the dictionary parents.
	 * @param rParentIds
	 * @throws DfException
	 */
	public void setParentsConfig(List<String> rParentIds) throws DfException;
	
	/**
	 * Gets the dictionary parent.
	 * @return
	 * @throws DfException 
	 */
	public String getParentConfig() throws DfException;
	
	/**
	 * Adds one value to the list of parents
	 * @param parentId
	 * @throws DfException 
	 */
	public void addParent(String parentId) throws DfException;
}
