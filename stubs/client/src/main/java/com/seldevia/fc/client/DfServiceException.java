// Stand-in for the repository client library's service exception (com.seldevia.fc.client.DfServiceException).
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

/** Failure of a service or registry call. */
public class DfServiceException extends DfException {
	private static final long serialVersionUID = 1L;
}
