package com.emc.d2.api.config;

import com.seldevia.fc.client.IDfType;
import com.seldevia.fc.common.DfException;
import com.emc.common.java.xml.XmlNode;

import java.util.List;

/**
 * <p>
 * Standard methods of configuration objects.
 * </p>
 * 
 */
public interface ID2StandardMethods
{
	/**
	 * Renames object to the new name.
	 * 
	 * @param newName
	 * @throws DfException 
	 */
	void renameTo(String newName) throws DfException;
	
    /**
     * Returns the XML export of this object.
     *
     *@return
     */
    public XmlNode getXmlExport() throws DfException;
    
	/**
	 * Updates the model (XML node) with the one in the XML parameter
	 * 
	 * @param xml
	 * @throws DfException
	 */
	void importXml(XmlNode xml) throws DfException;	
	
	/**
	 * Saves the object.
	 * 
	 * @throws DfException
	 */
	void save() throws DfException;	
    
    
    /**
    * Returns the object type
    */
    public IDfType getType() throws DfException;
    
    /**
     * Returns the parents config values.
     *
     * @return
     */
    public List<String> getParentsConfig() throws DfException;
    
    /**
     * Imports the provided configuration node.
     * @param importNode
     * @throws DfException
     */
    public void importXmlConfig(XmlNode importNode) throws DfException;
}
