package com.seldevia.services.d2;

import com.seldevia.fc.common.DfException;

import java.security.PrivilegedActionException;
import java.util.Map;

/**
 * Exposes the implementation for manipulating the locally stored properties through
 * the {@link D2BofServices} interface.
 *
 */
public interface D2Keystore
{

    /**
     * Sets the current properties list.
     *
     * @param properties
     * @throws DfException
     * @throws PrivilegedActionException
     *
     * @see D2BofServices#getPriviledgedTicket(String, int, boolean, String)
     */
    void setProperties(Map<String, String> properties) throws DfException, PrivilegedActionException;
	
    
    /**
     * Returns the current properties list.
     *
     * @throws DfException
     * @throws PrivilegedActionException
     *
     * @see D2BofServices#getPriviledgedTicket(String, int, boolean, String)
     */
    Map<String, String> getProperties() throws DfException, PrivilegedActionException;
}
