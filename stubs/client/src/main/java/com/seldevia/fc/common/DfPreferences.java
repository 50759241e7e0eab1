// Stand-in for the repository client library's preferences (com.seldevia.fc.common.DfPreferences).
// The global registry settings come from the properties file named by the system property
// "stub.preferences.file" (keys globalregistry.repository, .username, .password, .domain).
package com.seldevia.fc.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Client settings of the global registry. */
public class DfPreferences {
	private final Properties m_props = new Properties();

	private DfPreferences() {
		String file = System.getProperty("stub.preferences.file");
		if (file != null && file.length() > 0) {
			try (InputStream in = new FileInputStream(file)) {
				m_props.load(in);
			} catch (IOException e) {
				DfLogger.error(DfPreferences.class, "cannot read preferences " + file, null, e);
			}
		}
	}

	/** @return the preferences, read from the settings file at each call. */
	public static DfPreferences getInstance() {
		return new DfPreferences();
	}

	/** @return the global registry domain, or null. */
	public String getGlobalRegistryDomain() {
		return m_props.getProperty("globalregistry.domain");
	}

	/** @return the global registry password, or null. */
	public String getGlobalRegistryPassword() {
		return m_props.getProperty("globalregistry.password");
	}

	/** @return the global registry repository name, or null. */
	public String getGlobalRegistryRepository() {
		return m_props.getProperty("globalregistry.repository");
	}

	/** @return the global registry user name, or null. */
	public String getGlobalRegistryUsername() {
		return m_props.getProperty("globalregistry.username");
	}
}
