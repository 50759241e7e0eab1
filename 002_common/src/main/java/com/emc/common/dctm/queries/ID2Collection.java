package com.emc.common.dctm.queries;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.search.IDfResultEntry;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

/**
 * <p>Title: ID2Collection</p>
 *
 * <p>Description: ID2Collection adds additional functions to the existing IDfCollection interface.<br>
 * Each query may have its own strategy for getting object attributes
 * or mapping (shortened) attribute names to the physical attributes.
 * An implementation of this bean will also be responsible for
 * refreshing the attribute mapping in the database connection when the 
 * documentum session used to query the database connection has been refreshed.</p>
 */

public interface ID2Collection {
    
    /**
     * Gets a boolean representation of the named attribute.<br> 
     *
     * @param attrName the attribute name
     * @return the boolean value
     * @throws DfException
     */
    public boolean getBoolean(String attrName) throws DfException;
    
    /**
     * Gets the number of values.<br>
     * 
     * @return number of values.
     * @throws DfException
     */
    public int getValueCount() throws DfException;
    
    /**
     * Gets the date format for the attributes in this collection.<br>
     * The primary reason for being able to get the date format is so the Date instance
     * returned from an attribute can be formatted consistently.  Some attributes may get Date
     * instances instead of IDfTime instances.  If the attributes in this collection need to 
     * be exported, the format becomes important in allowing them to be imported into another D2fs
     * installation.
     * @return the D2DateFormat instance
     */
    public D2DateFormat getDateFormat() throws DfException ;
    
    /**
     * Gets the ID representation of the named attribute.<br> 
     *
     * @param attrName the attribute name
     * @return the IDfId value
     * @throws DfException
     * @see IDfTypedObject#getId(String)
     * @see Object#toString()
     */
    public IDfId getId(String attrName) throws DfException;
    
    /**
     * Gets an integer representation of the named attribute.<br> 
     *
     * @param attrName the attribute name
     * @return the integer value
     * @throws DfException
     */
    public int getInt(String attrName) throws DfException;
    
    /**
     * Gets a double representation of the named attribute.<br> 
     *
     * @param attrName the attribute name
     * @return the double value
     * @throws DfException
     */
    public double getDouble(String attrName) throws DfException;
    
    /**
     * Gets the label for the named attribute.<br>
     * @param attrName
     * @return the label
     * @throws DfException
     */
    public String getLabel(String attrName) throws DfException;
    
    /**
     * Gets the session to which this collection belongs.<br>
     * 
     * @return the session
     * @throws DfException
     */
    public IDfSession getSession() throws DfException;
    
    /**
     * Gets a string representation of the named attribute. All attribute values will be returned
     * in a single string separated by a D2fsCollectionImpl.VALUE_SEPARATOR
     *
     * @param attrName the attribute name
     * @return the string value
     * @throws DfException
     * @see D2fsCollectionImpl#VALUE_SEPARATOR
     */
    public String getString(String attrName)throws DfException;
    
    /**
     * Gets value of the  named attribute preserving the typed value of the attribute.<br>
     * Null is returned for a null value in the attribute.
     * This function will always return a List object for repeating attributes. 
     * Only a single value is returned in List object for single valued attributes. 
     * 
     * @param attrName the attribute name
     * @return List object of values
     * @throws DfException
     */
    public Object getValue(String attrName) throws DfException;
    
    /**
     * Checks if the named attribute exists in the collection.<br>
     * 
     * @param attrName
     * @return true if the named attribute exists in the collection.
     * @throws DfException
     */
    public boolean hasAttr(String attrName) throws DfException ;
    
    /**
     * Clients must call this method to access the first row of the results or call it
     * multiple times to advance the current pointer by one position until the end of the 
     * collection is reached.<br>
     * This method returns true if there is a next element, or false if there is not.
     * From the client perspective, the cursor is initially positioned before the first object. 
     * The first call to the next( ) method moves the cursor to the first object. 
     * 
     * @return true if there is a next element
     * @throws DfException
     */    
    public boolean next() throws DfException;
    
    /**
     * Gets the DfResultEntry object type that can be used to get the same information
     * in the collections more quickly if so desired at the cost of coupling of API connections.
     * 
     * @return the DfResultEntry object type
     */
    public IDfResultEntry getResultEntry();
    
    /**
     * Resets the iterator, to allow the collection to be iterated again
     */
    public void reset();
    /**
    * Sorts the collection based on string attribute. The setting for sorting will only 
    * be saved when 
    * seting sortField as attribute name, and  
    * seting direction as true.
    * @param property, the attribute to be sorted
    * @param direction, in ascending order or in descending order
    * @throws DfException
    */  
    public void sort(String property, boolean direction)  throws DfException;
    
    /**
     * Sets the return representation of the score attribute. If score value is returned as percent
     * all percent annotations will be removed from the score attribute and the scores will be
     * returned on a scale of 0 to 100.<BR>
     * Percents may be removed from other attributes such as the color attribute. The returned
     * string representation of any percent value removed from the color attribute will be of the 
     * format: percent,redpercent,greenpercent,bluepercent.<BR>
     * An example would be 50,50,30,70<BR>
     */
    public void setScoreReturnedAsPercent(boolean ifPercent);
    
    /**
     * Gets the return representation of the score attribute. If score value is returned as percent
     * all percent annotations will be removed from the score attribute and the scores will be
     * returned on a scale of 0 to 100.<BR>
     * Percents may be removed from other attributes such as the color attribute. The returned
     * string representation of any percent value removed from the color attribute will be of the 
     * format: percent,redpercent,greenpercent,bluepercent.<BR>
     * An example would be 50,50,30,70<BR>
     */
    public boolean isScoreReturnedAsPercent();
}
