// Stand-in for the repository client library's time interface (com.seldevia.fc.common.IDfTime).
package com.seldevia.fc.common;

import java.util.Date;

/** A time value, possibly the null date. */
public interface IDfTime {
	/** @return the date, null for the null date. */
	Date getDate();

	/** @return true for the null date. */
	boolean isNullDate();
}
