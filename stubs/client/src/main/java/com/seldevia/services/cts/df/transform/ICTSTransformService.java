// Stand-in for the transformation service interface.
package com.seldevia.services.cts.df.transform;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.services.cts.df.realtime.IRealTimeRequest;
import com.seldevia.services.cts.df.realtime.IRealTimeResponse;

import java.io.File;

/** Runs transformation jobs. */
public interface ICTSTransformService {
	/** @return the result file of a target resource, copied into a folder. */
	File getFile(String targetResource, String folder, boolean deleteOnServer) throws DfException;

	/** @return a new request. */
	IRealTimeRequest getNewRealTimeRequest();

	/** @return the responses of the job, one per source content. */
	IRealTimeResponse[] transformJob(IRealTimeRequest request, IDfSession session) throws DfException;
}
