package com.emc.common.dctm.queries;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;

/**
 * <p>Title: IDfMapping</p>
 *
 * <p>Description: This interface is a container of the mapping informations for all 
 * the supported ServerMapping types. </p> 
 *
 */

public interface IDfMapping {

    /**
     * get the mapping value for a corresponding mapping type with the
     * correct id key. The mapping information of the corresponding mapping type
     * will be loaded in the memory if the given session is different from
     * the session that constructed this object.
     * 
     * @param session the IDfSession instance
     * @param type the mapping type
     * @param id the identifier
     * @return mapping value
     * @throws DfException
     */
    public String getMappingValue(IDfSession session, 
    							  String type, 
                                  String id,
                                  String defaultValue) throws DfException;
    
    /**
     * Check from data dictionary information if there is indexed attribute for the given type.
     * @param session
     * @param type
     * @param id
     * @return true if there is indexed attribute for the given type.
     * @throws DfException
     */
    public boolean hasAttr(IDfSession session, String type, String id) throws DfException;

}
