/*
 * Registers a JCA security provider for each SSL/TLS protocol name in a space-separated list when
 * none is found under that name, and returns the names that ended up with a provider.
 */
package com.emc.common.java.javamail;

import com.emc.common.dctm.logs.C6Logger;

import java.security.Provider;
import java.security.Security;

import javax.net.ssl.SSLContext;

import org.slf4j.Logger;

 public class MailSSLUtil {
	private static final Logger LOG = C6Logger.getAPILogger(MailSSLUtil.class.getName());

	/**
	 * A null list means "TLS". A name already found by Security.getProvider is kept as is;
	 * otherwise the provider behind SSLContext.getInstance is appended to the provider list. Names
	 * with no provider or an exception are logged and dropped, so "TLSv1.2 Foo" may return
	 * "TLSv1.2".
	 */
	public static String addSSLProviders(String protocols) {
		StringBuilder providedProtocols = new StringBuilder();

		if (protocols == null)
			protocols = "TLS";

		String[] protocolsToTest = protocols.split(" ");
		for (String protocol : protocolsToTest) {
			Provider provider = Security.getProvider(protocol);
			if (provider != null) {
				if (providedProtocols.length() != 0) {
					providedProtocols.append(" ");
				}
				providedProtocols.append(protocol);
			} else {
				try {
					provider = SSLContext.getInstance(protocol).getProvider();
					if (provider != null) {
						// Security.addProvider returns -1 when that provider is already installed,
						// which the log line then shows.
						int pos = Security.addProvider(provider);
						LOG.info("Added Provider to java.security.Security for " + protocol + " at position " + pos);
						if (providedProtocols.length() != 0) {
							providedProtocols.append(" ");
						}
						providedProtocols.append(protocol);
					} else {
						LOG.warn("No Provider exists for " + protocol + " protocol");
					}
				} catch (Exception e) {
					LOG.warn("MailSSLUtil.addSSLProvider caught exception: {}", e);
				}
			}
		}

		return providedProtocols.toString();
	}
}
