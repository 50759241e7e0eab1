/*
 * Writes a title, subtitle, message, warning and error through PdfReport, then reads page 1 of the
 * file it produced with the PDF library's text extractor and checks that every logged string is
 * there.
 */
package com.emc.common.dctm.logs;

import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;

public class PdfReportTest {

	@Test
	public void reportFileHoldsTheLoggedLines() throws Exception {
		PdfReport report = new PdfReport();
		report.logTitle("Import report");
		report.logSubTitle("Folder /Cab");
		report.logMessage("3 documents imported");
		report.logWarning("1 document renamed");
		report.logError("1 document refused");
		// The report is closed before the file is read back from its path, so the test reads a
		// finished report.
		report.close();

		PdfReader reader = new PdfReader(report.getFile().getPath());
		String text = new PdfTextExtractor(reader).getTextFromPage(1);
		reader.close();
		for (String line : new String[] { "Import report", "Folder /Cab", "3 documents imported", "1 document renamed", "1 document refused" }) {
			// The whole extracted text is the failure message, so a missing line shows what the
			// page actually held.
			assertTrue(text, text.contains(line));
		}
	}
}
