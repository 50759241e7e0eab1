// Stand-in for the repository client library's workflow interface (com.seldevia.fc.client.IDfWorkflow).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;

/** A workflow. */
public interface IDfWorkflow extends IDfPersistentObject {
	/** Terminated state. */
	int DF_WF_STATE_TERMINATED = 100;

	/** @return the process id. */
	IDfId getProcessId() throws DfException;

	/** @return the runtime state. */
	int getRuntimeState() throws DfException;

	/** Queues the workflow to a user; @return the queue item id. */
	IDfId queue(String user, String event, int priority, boolean sendMail, IDfTime dueDate, String message) throws DfException;
}
