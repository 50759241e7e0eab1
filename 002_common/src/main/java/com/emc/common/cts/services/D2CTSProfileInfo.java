package com.emc.common.cts.services;

import java.util.Map;

/**
 * A transformation profile to run: its name and the values of its parameters.
 */
public class D2CTSProfileInfo
{
	private final String m_profileName;
	private final Map<String, String> m_parameters;

	/**
	 * @param profileName the name of the profile in the repository
	 * @param parameters the profile parameters, name to value
	 */
	public D2CTSProfileInfo(String profileName, Map<String, String> parameters)
	{
		m_profileName = profileName;
		m_parameters = parameters;
	}

	public String getProfileName()
	{
		return m_profileName;
	}

	public Map<String, String> getParameters()
	{
		return m_parameters;
	}
}
