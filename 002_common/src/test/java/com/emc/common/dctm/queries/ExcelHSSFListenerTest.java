/*
 * Writes a small .xls file with POI's user model, leaving cell 1 of both rows empty. It then
 * streams the file through HSSFEventFactory to an ExcelHSSFListener registered for every record,
 * and checks the grid of strings the listener collects.
 */
package com.emc.common.dctm.queries;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.hssf.eventusermodel.HSSFEventFactory;
import org.apache.poi.hssf.eventusermodel.HSSFRequest;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** An .xls file read through POI's event API into a grid of strings. */
public class ExcelHSSFListenerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsLabelsAndNumbersIntoGrid() throws Exception {
		File xls = tmp.newFile("values.xls");
		// try-with-resources closes the output stream, so the file is complete before it is read
		// back.
		try (HSSFWorkbook workbook = new HSSFWorkbook(); OutputStream out = new FileOutputStream(xls)) {
			HSSFSheet sheet = workbook.createSheet("values");
			HSSFRow header = sheet.createRow(0);
			header.createCell(0).setCellValue("name");
			// Column 1 stays empty in both rows.
			header.createCell(2).setCellValue("count");
			HSSFRow row = sheet.createRow(1);
			row.createCell(0).setCellValue("a");
			// A numeric cell, which POI stores as a double.
			row.createCell(2).setCellValue(42);
			workbook.write(out);
		}

		ExcelHSSFListener listener = new ExcelHSSFListener();
		HSSFRequest request = new HSSFRequest();
		// The listener is registered for all records, so it also receives the shared-string
		// records that hold the label texts.
		request.addListenerForAllRecords(listener);
		try (InputStream in = new FileInputStream(xls); POIFSFileSystem fs = new POIFSFileSystem(in)) {
			new HSSFEventFactory().processWorkbookEvents(request, fs);
		}

		// Empty cells come back as empty strings, and 42 comes back without a decimal part.
		assertArrayEquals(new String[][] { { "name", "", "count" }, { "a", "", "42" } }, listener.getValues());
	}
}
