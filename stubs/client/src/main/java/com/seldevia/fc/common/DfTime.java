// Stand-in for the repository client library's time class (com.seldevia.fc.common.DfTime).
package com.seldevia.fc.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/** A time value; the null date holds no date. */
public class DfTime implements IDfTime {
	private final Date m_date;

	/** Creates the current time. */
	public DfTime() {
		m_date = new Date();
	}

	/** Creates a time from a date (null gives the null date). */
	public DfTime(Date date) {
		m_date = date == null ? null : new Date(date.getTime());
	}

	/** Parses a time with a format; unparsable text gives the null date. */
	public DfTime(String text, DateFormat format) {
		Date d = null;
		if (text != null && format != null && text.trim().length() > 0) {
			try {
				d = format.parse(text.trim());
			} catch (ParseException e) {
				d = null;
			}
		}
		m_date = d;
	}

	public Date getDate() {
		return m_date == null ? null : new Date(m_date.getTime());
	}

	public boolean isNullDate() {
		return m_date == null;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DfTime && java.util.Objects.equals(((DfTime) o).m_date, m_date);
	}

	@Override
	public int hashCode() {
		return m_date == null ? 0 : m_date.hashCode();
	}

	@Override
	public String toString() {
		return m_date == null ? "nulldate" : m_date.toString();
	}
}
