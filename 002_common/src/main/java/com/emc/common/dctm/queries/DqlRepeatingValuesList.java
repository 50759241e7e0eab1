package com.emc.common.dctm.queries;

import com.seldevia.fc.client.IDfVersionLabels;
import com.seldevia.fc.common.DfException;
import com.emc.common.java.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class providing a list of values used in a DQL query It provides a list of DQL values Composed of the list of values and the boolean <code>isString</code> which defines if the values are Strings or Numbers
 * 
 */
public final class DqlRepeatingValuesList extends ArrayList
{

	/**
	 * When true, each value is wrapped in single quotes after StringUtil.escapeQuote. When false,
	 * each value is written unchanged, as for numbers.
	 */
	private final boolean m_isString;
	private final boolean m_addSpace;

	/**
	 * Constructor
	 * 
	 * @param _list
	 *		list of values
	 * @param _isString
	 *		whether the values are Strings or Numbers
	 */
	public DqlRepeatingValuesList(final List _list, final boolean _isString)
	{
		super(_list);
		m_isString = _isString;
		m_addSpace = false;
	}

	/**
	 * Constructor
	 * 
	 * @param _list
	 *		list of values
	 * @param _isString
	 *		whether the values are Strings or Numbers
	 * @param _addSpace
	 *		whether white space is added
	 */
	public DqlRepeatingValuesList(final List _list, final boolean _isString, final boolean _addSpace)
	{
		super(_list);
		m_isString = _isString;
		m_addSpace = _addSpace;
	}

	/**
	 * Constructor
	 * 
	 * @param _isString
	 *		whether the values are Strings or Numbers
	 */
	public DqlRepeatingValuesList(final boolean _isString)
	{
		m_isString = _isString;
		m_addSpace = false;
	}

	/**
	 * Constructor - prepares a list of the Version Labels present in Document
	 * 
	 * @param _versionLabels
	 *		IDfVersionLabels Object
	 * @throws DfException
	 *		in case of a DFC Error
	 */
	public DqlRepeatingValuesList(final IDfVersionLabels _versionLabels) throws DfException
	{
		m_isString = true;
		m_addSpace = false;
		for (int i = 0; i < _versionLabels.getVersionLabelCount(); i++) {
			// Labels keep their index order and are treated as strings.
			add(_versionLabels.getVersionLabel(i));
		}
	}

	/**
	 * Returns a representation of the list of the DQL Values
	 * 
	 * @return the DQL Value
	 */
	@Override
	public String toString()
	{
		// Renders the list as a DQL value list. Numbers [1, 2, 3] give "1,2,3", or "1, 2, 3" with
		// m_addSpace, and strings give 'a','b'. An empty list gives "". Elements must not be null,
		// since toString is called on each one.
		final StringBuffer result = new StringBuffer(256);
		final Iterator iterator = iterator();

		while (iterator.hasNext()) {
			final String element = iterator.next().toString();
			if (result.length() != 0) {
				result.append(',');
				if(m_addSpace)
				{
					result.append(' ');
				}
			}

			if (m_isString == true) {
				result.append('\'');
				result.append(StringUtil.escapeQuote(element));
				result.append('\'');
			} else {
				result.append(element);
			}
		}

		return result.toString();
	}
}
