// Stand-in for the repository client library's work item interface (com.seldevia.fc.client.IDfWorkitem).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;

/** A work item. */
public interface IDfWorkitem extends IDfPersistentObject {
	/** Queues the work item to a user; @return the queue item id. */
	IDfId queue(String user, String event, int priority, boolean sendMail, IDfTime dueDate, String message) throws DfException;
}
