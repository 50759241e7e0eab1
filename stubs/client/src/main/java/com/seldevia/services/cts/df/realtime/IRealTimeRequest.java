// Stand-in for the transformation service's request interface.
package com.seldevia.services.cts.df.realtime;

import com.seldevia.fc.common.DfException;

/** A transformation request. */
public interface IRealTimeRequest {
	/** @return a new profile parameter. */
	IRealTimeProfileParameter newRealTimeProfileParameter(String name, String value, String type) throws DfException;

	/** @return a new source content. */
	IRealTimeSourceContent newRealTimeSourceContent() throws DfException;

	/** Sets whether the cache is cleared at the end. */
	void setClearCacheOnExit(boolean clear) throws DfException;

	/** Sets whether the result is stored in the repository. */
	void setIsStoreResultInRepo(boolean store) throws DfException;

	/** Sets the profile parameters. */
	void setParameters(IRealTimeProfileParameter[] parameters) throws DfException;

	/** Sets the profile id. */
	void setProfileId(String id) throws DfException;

	/** Sets the profile name. */
	void setProfileName(String name) throws DfException;

	/** Sets the repository name. */
	void setRepositoryName(String name) throws DfException;

	/** Sets the source contents. */
	void setSourceContent(IRealTimeSourceContent[] contents) throws DfException;

	/** Sets the source format. */
	void setSourceFormat(String format) throws DfException;

	/** Sets the target format. */
	void setTargetFormat(String format) throws DfException;
}
