/*
 * Builds a D2DateFormat from French display formats and ISO 8601 input formats, then checks how it
 * renders repository dates, plain Dates and values that are not dates. format drops the time for a
 * value at midnight to the second, unless asked to keep it. formatInput uses the ISO formats, with
 * or without the time.
 */
package com.emc.common.dctm.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.emc.common.TestRepository;
import com.emc.common.dctm.utils.DfUtilEx;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.common.DfTime;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;

/** D2DateFormat on the dates of an object of the repository. */
public class D2DateFormatTest {

	@Rule
	public TestRepository m_repo = new TestRepository();

	/**
	 * The display formats come first and the input formats second, each given as date, then
	 * date-time.
	 */
	private final D2DateFormat m_format = new D2DateFormat(DfUtilEx.getFrenchDateFormat((String) null),
			DfUtilEx.getFrenchDateTimeFormat((String) null), DfUtilEx.getISO8601DateFormat((String) null),
			DfUtilEx.getISO8601DateTimeFormat((String) null));

	@Test
	public void formatDatesOfAnObject() throws Exception {
		// A custom type with two date attributes, so the values go through a save and reload.
		m_repo.dql("create type h_event (starts date, ends date) with supertype dm_document publish");
		IDfPersistentObject event = m_repo.session().newObject("h_event");
		// GregorianCalendar months start at 0, so 6 is July: starts is midnight of 8 July 2016,
		// and ends is one second later.
		event.setTime("starts", new DfTime(new GregorianCalendar(2016, 6, 8).getTime()));
		event.setTime("ends", new DfTime(new GregorianCalendar(2016, 6, 8, 0, 0, 1).getTime()));
		event.save();
		event = m_repo.session().getObject(event.getObjectId());
		// Exact midnight shows the date only, while one second past it shows the time.
		assertEquals("08/07/2016", m_format.format(event.getTime("starts")));
		assertEquals("08/07/2016 00:00:01", m_format.format(event.getTime("ends")));
		// The boolean forces the time to appear even at midnight.
		assertEquals("08/07/2016 00:00:00", m_format.format(event.getTime("starts"), true));
		// formatInput accepts a java.util.Date as well as a DfTime.
		assertEquals("2016-07-08 00:00:01", m_format.formatInput(event.getTime("ends").getDate(), true));
		assertEquals("2016-07-08", m_format.formatInput(event.getTime("ends"), false));
	}

	/** Values that are no dates come back as text; midnight to the second shows no time. */
	@Test
	public void otherValues() {
		assertNull(m_format.format(null));
		// A value that is not a date comes back as its text, and null stays null.
		assertEquals("soon", m_format.format("soon"));
		assertEquals("42", m_format.formatInput(42, true));
		Date halfSecond = new Date(new GregorianCalendar(2016, 6, 8).getTimeInMillis() + 500);
		// 500 ms after midnight still counts as midnight, because the check is made to the second.
		assertEquals("08/07/2016", m_format.format(halfSecond));
	}
}
