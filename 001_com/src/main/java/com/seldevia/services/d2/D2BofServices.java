package com.seldevia.services.d2;

import com.seldevia.fc.common.DfException;

import java.security.PrivilegedActionException;

/**
 * <p>
 * Utilities to access the D2 services used by clients.
 * </p>
 */
public interface D2BofServices
{
	/**
	 * Returns a new ticket for the specified user.
	 * 
	 * @param userName
	 *            The user that will use the ticket.
	 * @param ticketType
	 *            The ticket type.
	 * @param encrypt
	 *            Whether the server key is used to encrypt the ticket.
	 * @param docbase_map_name
	 *            The docbase map name.
	 * @return The ticket.
	 * @throws DfException
	 *             The default Documentum exception.
	 * @throws PrivilegedActionException
	 *             The privileged action could not be performed.
	 */
    public String getPriviledgedTicket(String userName, int ticketType, boolean encrypt, String docbase_map_name) throws DfException, PrivilegedActionException;
	
    
    /**
     * Exposes the object to manipulate the properties locally stored.
     */
    public D2Keystore getKeystore();
}
