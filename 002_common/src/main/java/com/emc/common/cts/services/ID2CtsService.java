package com.emc.common.cts.services;

import com.seldevia.fc.client.IDfSession;

import java.io.File;

/**
 * This interface defines the constants and methods used to integrate with the CTS service.<br>
 * <p>
 */
public interface ID2CtsService
{
	/**
	 * Profile name for converting file from PDF to PDF-A format.
	 */
	public String CTS_PROFILE_NAME_PDF_A         = "PDF_to_PDFA_adts";
	/**
	 * Profile name for optimizing PDF file.
	 */
	public String CTS_PROFILE_NAME_OPTIMIZE_PDF  = "optimizePDF_adts";
	
	/**
	 * Compared by equals against the job status of the first CTS response.
	 */
	public String JOB_STATUS_COMPLETE            = "SC_COMPLETED";
	public String PDF_COMPLIANCE                 = "PDFA-1a";
	/**
	 * Used as both the source and the target format, so CTS returns a PDF.
	 */
	public String FILE_FORMAT_PDF                = "pdf";
	
	/**
	 * Optimize PDF file using provided CTS profile info.
	 * 
	 * @param inputFile
	 * @param fileName
	 * @param ctsProfileInfo
	 * @param session
	 * 
	 * @return optimized file if successful else returns original file.
	 */
	public File optimizePdf(File inputFile, String fileName, D2CTSProfileInfo ctsProfileInfo, IDfSession session);
}
