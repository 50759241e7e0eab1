/*
 * Tests the date helpers of DfUtilEx, first on a date stored on a test type and then on text
 * parsed in several locales. Patterns use tokens such as dd, mm for the month, mi for minutes and
 * month for the month's name, and they are checked before use. The utc helper prints each parsed
 * result in one fixed zone, so the expected strings do not depend on the machine's zone.
 */
package com.emc.common.dctm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.emc.common.TestRepository;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.DfTime;
import com.seldevia.fc.common.IDfTime;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;

/** The date helpers of DfUtilEx, on a date stored in the repository. */
public class DfUtilExDateTest {

	@Rule
	public TestRepository m_repo = new TestRepository();

	/**
	 * The ISO 8601 date-time format for UTC, cast to SimpleDateFormat, turns a time into text such
	 * as "2016-07-08 10:05:00".
	 */
	private static String utc(IDfTime time) {
		return ((SimpleDateFormat) DfUtilEx.getISO8601DateTimeFormat("UTC")).format(time.getDate());
	}

	@Test
	public void datesOfAnObject() throws Exception {
		m_repo.dql("create type h_task (due_date date) with supertype dm_document publish");
		IDfPersistentObject doc = m_repo.session().getObject(new DfId(m_repo.dql("create h_task object set object_name = 'a'")));
		// A date that was never set is printed as "".
		assertEquals("", DfUtilEx.getDateString(doc.getTime("due_date"), "yyyy", Locale.ENGLISH));
		// GregorianCalendar months count from 0, so 6 is July, and the date is 8 July 2016 at
		// 10:05 in the default zone.
		doc.setTime("due_date", new DfTime(new GregorianCalendar(2016, 6, 8, 10, 5, 0).getTime()));
		doc.save();
		IDfTime stored = m_repo.session().getObject(doc.getObjectId()).getTime("due_date");
		assertTrue(DfUtilEx.isValidDateFormat("dd/mm/yyyy hh:mi:ss"));
		// mm is read as the month and mi as the minutes, which gives "08/07/2016 10:05:00".
		assertEquals("08/07/2016 10:05:00", DfUtilEx.getDateString(stored, "dd/mm/yyyy hh:mi:ss", Locale.ENGLISH));
		assertEquals("July 08, 2016", DfUtilEx.getDateString(stored, "month dd, yyyy", Locale.ENGLISH));
		// A Java pattern such as MMMM is also accepted, and it prints the French month name.
		assertEquals("juillet 2016", DfUtilEx.getDateString(stored, "MMMM yyyy", Locale.FRENCH));

		// English reads "07/08" as month then day, which is July 8.
		assertEquals("2016-07-08 10:05:00", utc(DfUtilEx.getDfTime("07/08/2016 10:05:00", Locale.ENGLISH, "UTC")));
		// French reads the same text as day then month, which is 7 August. Text with no time part
		// gives midnight.
		assertEquals("2016-08-07 00:00:00", utc(DfUtilEx.getDfTime("07/08/2016", Locale.FRENCH, "UTC")));
		assertEquals("2016-07-08 00:00:00", utc(DfUtilEx.getDfTime("2016-07-08", (SimpleDateFormat) DfUtilEx.getISO8601DateFormat("UTC"))));
		// The ISO text is parsed and then printed in the French order, day first.
		assertEquals("08/07/2016 10:05:00",
				DfUtilEx.getDateStringByLocale("2016-07-08 10:05:00", DfUtilEx.getISO8601DateTimeFormat("UTC"), Locale.FRENCH));
		IDfTime time = DfUtilEx.getDfTime("2016-07-08 10:05:00", (SimpleDateFormat) DfUtilEx.getISO8601DateFormat("UTC"));
		// With true, the zone offset is appended, here +0000 for UTC.
		assertEquals("07/08/2016 10:05:00 +0000", DfUtilEx.getLocalizedDateTime(time.getDate(), Locale.ENGLISH, "UTC", true));
		// With false, only the date is printed, and German puts the day first.
		assertEquals("08/07/2016", DfUtilEx.getLocalizedDfTime(time, false, Locale.GERMAN, "UTC"));
		assertEquals("", DfUtilEx.getLocalizedDfTime(new DfTime((java.util.Date) null), true, Locale.ENGLISH, "UTC"));
	}

	/** Text that does not match the format is kept or gives the null date; an unknown pattern is refused. */
	@Test
	public void badFormats() {
		// Upper-case tokens such as DD are not recognized, so the pattern is refused.
		assertFalse(DfUtilEx.isValidDateFormat("DD/MM/YYYY"));
		// Text that the format cannot parse comes back unchanged.
		assertEquals("8 July", DfUtilEx.getDateStringByLocale("8 July", DfUtilEx.getISO8601DateFormat("UTC"), Locale.ENGLISH));
		// ISO text does not match the English locale's date order, so the result is the null date.
		assertTrue(DfUtilEx.getDfTime("2016-07-08", Locale.ENGLISH, "UTC").isNullDate());
		try {
			// qq is an unknown token, so formatting throws IllegalArgumentException.
			DfUtilEx.getDateString(new DfTime(), "dd/mm/yyyy hh:mi:qq", Locale.ENGLISH);
			throw new AssertionError("a bad pattern is refused");
		} catch (IllegalArgumentException e) {
			// expected
		}
	}
}
