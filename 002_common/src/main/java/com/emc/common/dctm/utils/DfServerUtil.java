package com.emc.common.dctm.utils;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.logs.C6Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;

/**
 * This contains methods for Content Server information.
 */
public final class DfServerUtil {

	/** Don't use this. */
	private DfServerUtil() {}

	/** Singleton cache value. */
	private static Boolean loadBalancedContentServer = null;

	/** Property found in D2FS.properties that indicates a load balanced content server scope to be used. */
	private static final String PROP_SINGLEUSE_TICKET_LOADBALANCED_CS = "loadBalancedContentServer";

	/** Our logging facility. */
	private final static Logger LOG = C6Logger.getAPILogger(DfServerUtil.class.getName());

	/**
	 * Gets the current major and minor version.  This call
	 * uses {@code IDfSession.getServerVersion()}.
	 * @param session The session to use.
	 * @return 6 for 6.0.x, 6.5 for 6.5.x and so on
	 * @throws DfException
	 */
	public static float getVersion(IDfSession session) throws DfException {
		float result = 0;

		/* serverVersion format is [MajorVersion].[MinorVersion].[PatchLevel].[Build#] */
		String strVersion = session.getServerVersion();
		int pos = strVersion.indexOf('.');
		if (pos != -1) {
			pos = strVersion.indexOf('.', pos + 1);
			if (pos != -1) {
				result = Float.parseFloat(strVersion.substring(0, pos));
			}
		}
		return (result);
	}

	/**
	 * Gets the login ticket scope and server name.
	 * @param singleUse Whether to use a single-use ticket or a reusable one.
	 * @return   An array with index [0] as the scope value and [1] as the server name
	 * (null unless a single-use ticket on a load balanced content server is requested).
	 */
	public static String[] getLoginTicketScopeAndServerName(boolean singleUse) {
		String scope = "global";
		String serverName = null;
		// Only a single-use ticket on a load-balanced server gets docbase scope and _ANY_SERVER_.
		// Every other case uses global scope with a null server name.
		boolean isLoadBalancedContentServer = getLoadBalancedContentServerSetting();
		if (singleUse && isLoadBalancedContentServer) {
			scope = "docbase";
			serverName = "_ANY_SERVER_";
		}
		return (new String[] {scope, serverName});
	}

	/**
	 * Reads the load balanced content server setting from the D2FS.properties resource and caches it.
	 *
	 * @return   true if the property is set to true; false if not set, not found or if an Exception occurred.
	 */
	private static boolean getLoadBalancedContentServerSetting() {
		/*
		 * Check if cached.
		 *  Changes to the property are not picked up once cached.
		 */
		if (loadBalancedContentServer != null) {
			return (loadBalancedContentServer.booleanValue());
		}

		InputStream stream = null;
		try {
			// The context class loader is used, so the resource found depends on the calling
			// thread.
			stream = Thread.currentThread().getContextClassLoader().getResourceAsStream("D2FS.properties");
			if (stream != null) {
				Properties prop = new Properties();
				prop.load(stream);
				if (prop.containsKey(PROP_SINGLEUSE_TICKET_LOADBALANCED_CS)) {
					// Any value other than "true", ignoring case, gives false.
					String propValue = prop.getProperty(PROP_SINGLEUSE_TICKET_LOADBALANCED_CS, "false");
					loadBalancedContentServer = Boolean.valueOf(propValue);
				} else {
					loadBalancedContentServer = Boolean.FALSE;
					LOG.warn("Could not find " + PROP_SINGLEUSE_TICKET_LOADBALANCED_CS + " property in D2FS.properties");
				}
			}
			// Still null only when the resource was not found. Failures are cached as false too,
			// so a missing file is not looked up again.
			if (loadBalancedContentServer == null) {
				loadBalancedContentServer = Boolean.FALSE;
				LOG.warn("Could not get D2FS.properties resource as stream");
			}

		} catch (Exception e) {
			loadBalancedContentServer = Boolean.FALSE;
			LOG.warn("Could not access D2FS.properties");
			LOG.debug("{}", e);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					LOG.debug("{}", e);
					e.printStackTrace();
				}
			}
		}
		LOG.info(PROP_SINGLEUSE_TICKET_LOADBALANCED_CS + " set to " + loadBalancedContentServer);
		return (loadBalancedContentServer.booleanValue());
	}
}
