/*
 * Holds a BOCS configuration name with its repository names and network location ids, all set once
 * by the constructor.
 */
package com.emc.common.dctm.objects;

import java.util.List;

public class BocsConfigInfo {

	private String m_bocsConfigName;

	private List<String> m_repositoryNames;

	private List<String> m_networkLocationIds;

	/**
	 * Keeps the given lists as they are, so later changes by the caller show through the getters.
	 * Null is accepted.
	 */
	public BocsConfigInfo(String bocsConfigName, List<String> repositoryNames, List<String> networkLocationIds) {
		m_bocsConfigName = bocsConfigName;
		m_repositoryNames = repositoryNames;
		m_networkLocationIds = networkLocationIds;
	}

	public String getBocsConfigName() {
		return m_bocsConfigName;
	}

	public List<String> getRepositoryNames() {
		return m_repositoryNames;
	}

	public List<String> getNetworkLocationIds() {
		return m_networkLocationIds;
	}
}
