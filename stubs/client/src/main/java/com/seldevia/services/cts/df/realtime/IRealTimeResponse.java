// Stand-in for the transformation service's response interface.
package com.seldevia.services.cts.df.realtime;

import com.seldevia.fc.common.DfException;

/** The response of a transformation job. */
public interface IRealTimeResponse {
	/** @return the job status ("SC_COMPLETED" when done). */
	String getJobStatus() throws DfException;

	/** @return the resource naming the result, for ICTSTransformService.getFile. */
	String getTargetResource() throws DfException;
}
