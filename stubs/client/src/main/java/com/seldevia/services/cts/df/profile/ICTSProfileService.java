// Stand-in for the transformation service's profile service interface.
package com.seldevia.services.cts.df.profile;

import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.common.DfException;

/** Finds transformation profiles. */
public interface ICTSProfileService {
	/** @return the profile object of that name in the repository, or null. */
	IDfPersistentObject getProfileByName(String docbase, String name) throws DfException;
}
