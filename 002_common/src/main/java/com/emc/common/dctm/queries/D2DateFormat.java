package com.emc.common.dctm.queries;

import com.seldevia.fc.common.IDfTime;
import com.emc.common.java.xml.XmlFormatValue;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
 * Holds four formats: display date, display date-time, and their input equivalents. Values other
 * than Date or IDfTime come back through toString, and null yields null.
 */
public class D2DateFormat implements XmlFormatValue, Serializable
{

	private DateFormat m_dateFormat;
	private DateFormat m_dateTimeFormat;
	private DateFormat m_dateInputFormat;
	private DateFormat m_dateInputFormatWithTime;

	public D2DateFormat(final DateFormat _dateFormat, final DateFormat _dateTimeFormat, final DateFormat _dateInputFormat,
			final DateFormat _dateInputFormatWithTime)
	{
		m_dateFormat = _dateFormat;
		m_dateTimeFormat = _dateTimeFormat;
		m_dateInputFormat = _dateInputFormat;
		m_dateInputFormatWithTime = _dateInputFormatWithTime;
	}

	/**
	 * true selects the date-time display format, false the date-only one.
	 */
	public DateFormat getDateFormat(final boolean _withTime) {
		DateFormat result = null;
		if (_withTime == true) {
			result = m_dateTimeFormat;
		} else {
			result = m_dateFormat;
		}

		return result;
	}

	public DateFormat getDateInputFormat() {
		return m_dateInputFormat;
	}

	public DateFormat getDateTimeInputFormat() {
		return m_dateInputFormatWithTime;
	}

	/**
	 * Format a Date Value to the current format
	 * 
	 * @param _value
	 *		Date value
	 * @return the date formatted
	 */
	@Override
	public String format(final Object _value)
	{
		String result = null;
		if (_value != null) {
			final Date date = getDate(_value);
			if (date != null) {
				// The time is shown only when the value is not exactly midnight to the second.
				result = formatDate(date, isDisplayTime(date));
			} else {
				result = _value.toString();
			}
		}

		return result;
	}

	/**
	 * Format a Date Value to the current format and display the time depending on the parameter
	 * 
	 * @param _value
	 *		The value to date format<br>
	 * @param _displayTime
	 *		whether the time is displayed
	 * @return date in string
	 */
	@Override
	public String format(final Object _value, final boolean _displayTime)
	{
		String result = null;
		if (_value != null) {
			final Date date = getDate(_value);
			if (date != null) {
				result = formatDate(date, _displayTime);
			} else {
				result = _value.toString();
			}

		}

		return result;
	}

	/*
	 * Get the Date either from a IDfTime or a Date
	 */
	private Date getDate(final Object _value)
	{
		Date date = null;
		if (_value instanceof IDfTime) {
			final IDfTime time = (IDfTime) _value;
			date = time.getDate();
		} else if (_value instanceof Date) {
			date = (Date) _value;
		}

		return date;
	}

	/*
	 * Format a Date
	 */
	private String formatDate(final Date _date, final boolean _displayTime)
	{
		final DateFormat dateFormat = _displayTime ? m_dateTimeFormat : m_dateFormat;
		// The selected format must not be null. The constructor accepts nulls, but formatting with
		// one throws NullPointerException.
		return dateFormat.format(_date);
	}

	/*
	 * Retrieve if the time should be displayed or not
	 */
	private boolean isDisplayTime(final Date _date)
	{
		// Milliseconds are ignored: 00:00:00.500 counts as midnight and prints the date only,
		// while 00:00:01 prints with the time. getHours and its siblings read the JVM default time
		// zone.
		if (_date.getHours() == 0 && _date.getMinutes() == 0 && _date.getSeconds() == 0) {
			return false;
		}
		return true;
	}

	/*
	 * Format a Date
	 */
	private String formatInputDate(final Date _date, final boolean _displayTime) {
		final DateFormat dateFormat = _displayTime ? m_dateInputFormatWithTime : m_dateInputFormat;
		return dateFormat.format(_date);
	}

	/**
	 * Format a Value to the input format and display the time depending on the parameter
	 * 
	 * @param _value
	 *		date value<br>
	 * @param _displayTime
	 *		whether the time is displayed
	 * @return date in string
	 */
	public String formatInput(final Object _value, final boolean _displayTime) {
		String result = null;
		if (_value != null) {
			final Date date = getDate(_value);
			if (date != null) {
				// Unlike format(Object), there is no midnight check here; the caller decides.
				result = formatInputDate(date, _displayTime);
			} else {
				result = _value.toString();
			}

		}

		return result;
	}

}
