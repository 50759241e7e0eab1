// Stand-in for the repository client library's checked exception (com.seldevia.fc.common.DfException).
package com.seldevia.fc.common;

/**
 * Checked exception of the repository client. A message of the form "[MESSAGE_ID] text" carries its message id;
 * a DfException given as cause is the next exception.
 */
public class DfException extends Exception {
	private static final long serialVersionUID = 1L;
	private String m_message;

	/** Creates an exception without message. */
	public DfException() {
		super();
	}

	/** Creates an exception caused by another one. */
	public DfException(Throwable cause) {
		super(cause);
		m_message = cause == null ? null : cause.getMessage();
	}

	/** Creates an exception with a message and a cause. */
	public DfException(String message, Throwable cause) {
		super(message, cause);
		m_message = message;
	}

	@Override
	public String getMessage() {
		return m_message;
	}

	/** Replaces the message. */
	public void setMessage(String message) {
		m_message = message;
	}

	/** @return the message id (the bracketed prefix of the message), "" when none. */
	public String getMessageId() {
		String m = m_message;
		if (m != null && m.startsWith("[")) {
			int end = m.indexOf(']');
			if (end > 0) {
				return m.substring(1, end);
			}
		}
		return "";
	}

	/** @return the chained exception (a DfException cause), or null. */
	public DfException getNextException() {
		return getCause() instanceof DfException ? (DfException) getCause() : null;
	}
}
