/*
 * Reads secure keystore properties and builds privileged login values through a repository module
 * loaded per session. Most paths open a session as the global registry user from the client
 * preferences, load the module for that session's repository, read what they need, and release the
 * session in a finally block. Encryption keys and trust credentials all come from the same
 * property map returned by the module's keystore. A PrivilegedActionException is either passed on
 * or wrapped in a DfException whose message comes from a localized bundle.
 */
package com.emc.common.java.utils;

import com.seldevia.com.DfClientX;
import com.seldevia.fc.client.DfClient;
import com.seldevia.fc.client.DfServiceException;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSessionManager;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfLogger;
import com.seldevia.fc.common.DfLoginInfo;
import com.seldevia.fc.common.DfPreferences;
import com.seldevia.fc.common.IDfLoginInfo;
import com.seldevia.services.d2.D2BofServices;
import com.emc.common.java.bundles.MultiResourceBundle;

import java.security.PrivilegedActionException;
import java.util.Locale;
import java.util.Map;

public class D2CoreBofServicesUtil {
	static final String MODULE_NAME = "D2BofServices";
	public static final String PATH_BUNDLE = "strings.Exceptions";
	private static final String ENCRYPTION_KEY = "encryption_key";
	private static final String TRANSIENT_ENCRYPTION_KEY = "transient_encryption_key";

	/**
	 * Creates a new module instance on each call, bound to the session's repository and session
	 * manager. The caller owns the session and must keep it open while the module is in use.
	 */
	private static D2BofServices getModule(IDfSession session) throws DfServiceException, DfException {
	    return (D2BofServices)DfClient.getLocalClient().newModule(session.getDocbaseName(), MODULE_NAME, session.getSessionManager());
	}
	
	/**
	 * Asks the module for a reusable, global-scope value with the largest possible timeout and no
	 * server name. A PrivilegedActionException is rewrapped as a DfException carrying the
	 * localized REGISTER_DFC_CLIENT message.
	 */
	public static String getPriviledgedTicket(IDfSession session, Locale locale) throws DfException {
        final String serverName = null;
		final String scope = "global";
        final int timeout = Integer.MAX_VALUE;
        final boolean singleUse = false;
        String ticket;
        try{
        	ticket = getModule(session).getPriviledgedTicket(scope, timeout, singleUse, serverName);  
        }catch (PrivilegedActionException ex) {
              MultiResourceBundle resource = MultiResourceBundle.getBundle(PATH_BUNDLE,locale);
              throw new DfException(resource.getString("REGISTER_DFC_CLIENT"),ex);       
        }
		
		return ticket;
	}
	
    /**
     * Returns normally when the keystore can be read. On a PrivilegedActionException it throws a
     * DfException whose message is looked up in the bundle under resourceName for the given
     * locale.
     */
    public static void validatePrivilegedDFCClient(String resourceName, Locale locale) throws DfException {
        try {
            getSecureProperties();
        }
        catch (PrivilegedActionException ex) {
            IDfSession dfSession = null;
            try {
                dfSession = getSessionForGlobalRegistryUser();
                MultiResourceBundle resource = MultiResourceBundle.getBundle(PATH_BUNDLE,locale);
                throw new DfException(resource.getString(resourceName),ex);
            } finally {
                if(dfSession != null ){
                    dfSession.getSessionManager().release(dfSession);
                }
            }
        }
    }
	
    public static String getEncryptionKey() throws DfException, PrivilegedActionException {
		return getSecureProperties().get(ENCRYPTION_KEY);
	}

    /**
     * The finally block releases the session after the property map has been obtained, and also
     * when reading it fails.
     */
    public static Map<String,String> getSecureProperties() throws DfException, PrivilegedActionException {
    	IDfSession dfSession = null;
    	
		try {
			dfSession = getSessionForGlobalRegistryUser();

			D2BofServices bofService = getModule(dfSession);
			return bofService.getKeystore().getProperties();
		} finally {
			if (dfSession != null)
	    		dfSession.getSessionManager().release(dfSession);        
		}
	}

	public static String getTransientEncryptionKey() throws DfException, PrivilegedActionException {
		return getSecureProperties().get(TRANSIENT_ENCRYPTION_KEY);
	}

	/**
	 * Returns null when no user name or password is found for the repository, or when reading the
	 * keystore fails. Failures are logged, not thrown. Domain, user arguments and security mode
	 * are set only when present.
	 */
	public static IDfLoginInfo getTrustCredential(String repositoryName) {
		IDfLoginInfo loginCred = null;
		try {
			Map<String,String> properties = getSecureProperties();
			
			String userName = getTrustProperty(properties, repositoryName, "username");
			// "username" takes priority, and "user" is tried only when it is missing.
			if (userName == null)
				userName = getTrustProperty(properties, repositoryName, "user");
			if (userName == null) {
				DfLogger.error(D2CoreBofServicesUtil.class, "D2FS-trust user name in D2 keystore not defined.", null, null);
				return null;
			}
	
			String password = getTrustProperty(properties, repositoryName, "password");
			if (password == null) {
				DfLogger.error(D2CoreBofServicesUtil.class, "D2FS-trust password in D2 keystore not defined.", null, null);
				return null;
			}
	
			loginCred = new DfLoginInfo();
			loginCred.setUser(userName);
			loginCred.setPassword(password);
			
			// Domain
			String domain = getTrustProperty(properties, repositoryName, "domain");
			if (domain != null)
				loginCred.setDomain(domain);
	
			// UserArg1
			String userArg1 = getTrustProperty(properties, repositoryName, "userArg1");
			if (userArg1 != null)
				loginCred.setUserArg1(userArg1);
	
			// UserArg2
			String userArg2 = getTrustProperty(properties, repositoryName, "userArg2");
			if (userArg2 != null)
				loginCred.setUserArg2(userArg2);
	
			// Security mode
			String securityMode = getTrustProperty(properties, repositoryName, "securityMode");
			if (securityMode != null)
				loginCred.setSecurityMode(securityMode);
		} catch (DfException e) { 
			DfLogger.error(D2CoreBofServicesUtil.class, "Unable to obtain D2FS-trust information.", null, e);
		} catch (PrivilegedActionException e) { 
			DfLogger.error(D2CoreBofServicesUtil.class, "Unable to obtain D2FS-trust information.", null, e);
		} 
		
		return loginCred;
	}

	/**
	 * Looks up a repository-specific key first, then a wildcard one. For repository "repo1" and
	 * name "password" it tries "D2FS-trust.repo1.password", then "D2FS-trust.*.password", and
	 * returns null if neither exists.
	 */
	private static String getTrustProperty(Map<String,String> properties, String repositoryName, String relativePropertyName) {
		String value = properties.get("D2FS-trust." + repositoryName + "." + relativePropertyName);
		if (value == null)
			value = properties.get("D2FS-trust.*." + relativePropertyName);
		return value;
	}

    /**
     * Builds a fresh session manager on every call from the global registry user name, password,
     * domain and repository in the client preferences. Callers release the returned session
     * through its own session manager.
     */
    public static IDfSession getSessionForGlobalRegistryUser() throws DfException {
		
		IDfLoginInfo identity = new DfLoginInfo();
		DfPreferences pref = DfPreferences.getInstance();
		String user=pref.getGlobalRegistryUsername();
		identity.setUser(user);
        identity.setPassword(pref.getGlobalRegistryPassword());
        identity.setDomain(pref.getGlobalRegistryDomain());
        String repository = pref.getGlobalRegistryRepository();
        
    	IDfSession session = null;
    	IDfSessionManager sessionManager = new DfClientX().getLocalClient().newSessionManager();
    	sessionManager.setIdentity(repository, identity);

    	try {
    		session = sessionManager.getSession(repository);   				
    	} finally {
    		// Session is still null here when getSession threw or returned nothing. The error is
    		// logged, and any exception then propagates.
    		if (session == null)
                DfLogger.error(D2CoreBofServicesUtil.class, "Unable to obtain global registry session." , null, null);
    	}
		return session;
	}

}
