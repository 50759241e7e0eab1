package com.emc.common.dctm.queries;

import com.seldevia.fc.client.IDfSession;

/**
 * Shared state for query classes. Only the session is set by the constructor. Mapping and date
 * format stay null until their setters are called, and the repeating separator defaults to ", ".
 */
public class D2AbstractQuery
{
	/**
	 * Current Session
	 */
	protected IDfSession m_session;

	/**
	 * Mapping File
	 */
	protected IDfMapping m_mapping;

	/**
	 * Date format
	 */
	protected D2DateFormat m_dateFormat;

	/**
	 * separator used when repeating values should be concatenated
	 */
	protected String m_repeatingSeparator = ", ";

	/**
	 * Constructor
	 * 
	 * @param _session
	 *		DFC Session
	 */
	public D2AbstractQuery(final IDfSession _session)
	{
		m_session = _session;
	}

	/**
	 * Return the Session
	 * 
	 * @return The current session
	 */
	public IDfSession getSession()
	{
		return m_session;
	}

	/**
	 * Set the Session
	 * 
	 * @param _session
	 *		Current Session
	 */
	public void setSession(final IDfSession _session)
	{
		// Replacing the session leaves the mapping, date format and separator as they were.
		m_session = _session;
	}

	/**
	 * Return the Mapping
	 * 
	 * @return the current mapping
	 */
	public IDfMapping getMapping()
	{
		return m_mapping;
	}

	/**
	 * Set the Mapping
	 * 
	 * @param _mapping
	 *		current Mapping
	 */
	public void setMapping(final IDfMapping _mapping)
	{
		m_mapping = _mapping;
	}

	/**
	 * Return the Date Format
	 * 
	 * @return the Date Format
	 */
	public D2DateFormat getDateFormat()
	{
		return m_dateFormat;
	}

	/**
	 * Set the Date Format
	 * 
	 * @param _dateFormat
	 *		the current Date Format
	 */
	public void setDateFormat(final D2DateFormat _dateFormat)
	{
		m_dateFormat = _dateFormat;
	}

	/**
	 * Return the Repeating Separator used to display repeating values
	 * 
	 * @return the Repeating Separator
	 */
	public String getRepeatingSeparator()
	{
		return m_repeatingSeparator;
	}

	/**
	 * Set the Repeating Separator used to display repeating values
	 * 
	 * @param _repeatingSeparator
	 *		the Repeating Separator
	 */
	public void setRepeatingSeparator(final String _repeatingSeparator) {
		m_repeatingSeparator = _repeatingSeparator;
	}

}
