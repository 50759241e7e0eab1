package com.emc.d2.api.config;

import com.seldevia.fc.common.DfException;

import java.io.File;

/**
 * <p>This interface declares what is expected to be provided by any data export implementation.</p>
 * @see com.emc.d2.api.config.ID2StandardMethods
 */
public interface ID2DataExport
{
	/**
	 * Constant for XLSFORMAT value.
	 */
	public static final String FORMAT_XLS = "xls";
	
	/**
	 * Constant for XLSXFORMAT value.
	 */
	public static final String FORMAT_XLSX = "xlsx";
	
	/**
	 * Constant for XMLFORMAT value.
	 */
	public static final String FORMAT_XML = "xml";
	
	/**
	 * Constant for CSVFORMAT value.
	 */
	public static final String FORMAT_CSV = "csv";
		
	/**
	 * Returns the object_name for the current object bound to the implementation of this
	 * interface.
	 */
	public String getObjectName() throws DfException;
	
	/**
	 * Exports to an Excel file and returns the file
	 *
	 * @return
	 */
	public File exportExcel() throws Exception;
	
	/**
	 * Exports to an XML file and returns the file
	 *
	 * @return
	 */
	public File exportXml() throws Exception;

	/**
	 * Exports to a CSV file and returns the file
	 *
	 * @param separator The char to separate the row data.
	 * @return
	 */
	public File exportCsv(char separator) throws Exception;
}
