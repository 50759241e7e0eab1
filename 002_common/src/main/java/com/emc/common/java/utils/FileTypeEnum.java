package com.emc.common.java.utils;

/**
 * This enum contains references about a list of filetype that can be used.
 */
public enum FileTypeEnum {
	/**
	 * enum {@link FileTypeEnum} for <code>XML</code> file format containing 
	 * extension with ".xml" key.
	 */
	XML(".xml"),

	/**
	 * enum {@link FileTypeEnum} for <code>CSV</code> file format containing 
	 * extension with ".csv" key.
	 */
	CSV(".csv"), 

	/**
	 * enum {@link FileTypeEnum} for <code>PDF</code> file format containing 
	 * extension with ".pdf" key.
	 */
	PDF(".pdf"), 

	/**
	 * enum {@link FileTypeEnum} for <code>ZIP</code> file format containing 
	 * extension with ".zip" key.
	 */
	ZIP(".zip"), 

	/**
	 * enum {@link FileTypeEnum} for <code>XSL</code> file format containing 
	 * extension with ".xsl" key.
	 */
	XSL(".xsl"), 

	/**
	 * enum {@link FileTypeEnum} for <code>XSLFO</code> file format containing 
	 * extension with ".xslfo" key.
	 */
	XSLFO(".xslfo"), 

	/**
	 * enum {@link FileTypeEnum} for <code>TXT</code> file format containing 
	 * extension with ".txt" key.
	 */
	TXT(".txt"), 

	/**
	 * enum {@link FileTypeEnum} for <code>LST</code> file format containing 
	 * extension with ".lst" key.
	 */
	LST(".lst"), 

	/**
	 * enum {@link FileTypeEnum} for <code>MSG</code> file format containing 
	 * extension with ".msg" key.
	 */
	MSG(".msg"), 

	/**
	 * enum {@link FileTypeEnum} for <code>EML</code> file format containing 
	 * extension with ".eml" key.
	 */
	EML(".eml"), 

	/**
	 * enum {@link FileTypeEnum} for <code>DXF</code> file format containing 
	 * extension with ".dxf" key.
	 */
	DXF(".dxf"),
	/**
	 * enum {@link FileTypeEnum} for <code>JPEG_TH</code> file format containing 
	 * extension with ".jpeg_th" key.
	 */
	JPEG_TH(".jpeg_th"),
	
	/**
	 * enum {@link FileTypeEnum} for <code>DTD</code> file format containing 
	 * extension with ".dtd" key.
	 */
	DTD(".dtd"), 

	/**
	 * enum {@link FileTypeEnum} for <code>JPG</code> file format containing 
	 * extension with ".jpg" key.
	 */
	JPG(".jpg"), 

	/**
	 * enum {@link FileTypeEnum} for <code>JPEG</code> file format containing 
	 * extension with ".jpeg" key.
	 */
	JPEG(".jpeg"),

	/**
	 * enum {@link FileTypeEnum} for <code>GIF</code> file format containing 
	 * extension with ".gif" key.
	 */
	GIF(".gif"), 

	/**
	 * enum {@link FileTypeEnum} for <code>PNG</code> file format containing 
	 * extension with ".png" key.
	 */
	PNG(".png"), 

	/**
	 * enum {@link FileTypeEnum} for <code>TIFF</code> file format containing 
	 * extension with ".tiff" key.
	 */
	TIFF(".tiff"), 

	/**
	 * enum {@link FileTypeEnum} for <code>HTML</code> file format containing 
	 * extension with ".html" key.
	 */
	HTML(".html"), 

	/**
	 * enum {@link FileTypeEnum} for <code>DOC</code> file format containing 
	 * extension with ".doc" key.
	 */
	DOC(".doc"), 
	/**
	 * enum {@link FileTypeEnum} for <code>DOCX</code> file format containing 
	 * extension with ".docx" key.
	 */
	DOCX(".docx"), 
	/**
	 * enum {@link FileTypeEnum} for <code>DOCM</code> file format containing 
	 * extension with ".docm" key.
	 */
	DOCM(".docm"), 
	/**
	 * enum {@link FileTypeEnum} for <code>XLS</code> file format containing 
	 * extension with ".xls" key.
	 */
	XLS(".xls"), 
	/**
	 * enum {@link FileTypeEnum} for <code>XLSX</code> file format containing 
	 * extension with ".xlsx" key.
	 */
	XLSX(".xlsx"), 
	
	/**
	 * enum {@link FileTypeEnum} for <code>XLSB</code> file format containing 
	 * extension with ".xlsb" key.
	 */
	XLSB(".xlsb"), 

	/**
	 * enum {@link FileTypeEnum} for <code>XLSM</code> file format containing 
	 * extension with ".xlsm" key.
	 */
	XLSM(".xlsm"), 

	/**
	 * enum {@link FileTypeEnum} for <code>XLTX</code> file format containing 
	 * extension with ".xltx" key.
	 */
	XLTX(".xltx"), 

	/**
	 * enum {@link FileTypeEnum} for <code>XLTM</code> file format containing 
	 * extension with ".xltm" key.
	 */
	XLTM(".xltm"), 

	/**
	 * enum {@link FileTypeEnum} for <code>XLA</code> file format containing 
	 * extension with ".xla" key.
	 */
	XLA(".xla"), 

	/**
	 * enum {@link FileTypeEnum} for <code>XLAM</code> file format containing 
	 * extension with ".xlam" key.
	 */
	XLAM(".xlam"), 

	/**
	 * enum {@link FileTypeEnum} for <code>PPT</code> file format containing 
	 * extension with ".ppt" key.
	 */
	PPT(".ppt"), 

	/**
	 * enum {@link FileTypeEnum} for <code>PPTX</code> file format containing 
	 * extension with ".pptx" key.
	 */
	PPTX(".pptx"), 

	/**
	 * enum {@link FileTypeEnum} for <code>PPTM</code> file format containing 
	 * extension with ".pptm" key.
	 */
	PPTM(".pptm"),

	/**
	 * enum {@link FileTypeEnum} for <code>CSS</code> file format containing 
	 * extension with ".css" key.
	 */
	CSS(".css"), 

	/**
	 * enum {@link FileTypeEnum} for <code>ICO</code> file format containing 
	 * extension with ".ico" key.
	 */
	ICO(".ico"),

	/**
	 * enum {@link FileTypeEnum} for <code>Export</code> file format containing 
	 * extension with ".export" key.
	 */
	EXPORT(".export");

	/** Extension */
	private String extension;

	/**
	 * Constructor by use of the enum
	 */
	private FileTypeEnum(String extension) {
		// The extension is stored with its leading dot, for example ".xml". getFileTypeEnum does
		// not consult it; lookup goes by constant name.
		this.extension = extension;
	}

	/**
	 * Return the extension
	 */
	public String getExtension() {
		// The dot is included, so a file name is built by plain concatenation: "report" +
		// PDF.getExtension() gives "report.pdf".
		return this.extension;
	}

	/**
	 * This method return <code>FileTypeEnum</code> corresponding to input string.
	 * A leading '.' is removed from the string, which is then converted to
	 * upper case and matched against the enum names. If none is found
	 * the value return is <code>null</code>.
	 *
	 * @param format	format name who must used to search the <code>FileTypeEnum</code>
	 * @return return <code>FileTypeEnum</code> corresponding to input string.
	 * 		   If none enum can be found the method return null.
	 */
	public static FileTypeEnum getFileTypeEnum(String format) {
		// Remove leading dot
		if (format.startsWith(".")) {
			// Only one leading dot is removed: ".pdf" and "pdf" both give PDF, while "..pdf"
			// becomes ".PDF" and yields null. Matching is on constant names after upper-casing in
			// the default locale, so "Docx" finds DOCX, "jpeg_th" finds JPEG_TH and "export" finds
			// EXPORT. Unknown names return null instead of throwing, and a null format throws
			// NullPointerException here.
			format = format.substring(1);
		}

		// Upper case conversion
		format = format.toUpperCase();
		// Check if the format name correspond to enum name
		// Initialize  return object
		FileTypeEnum fileTypeEnum = null;
		// Try to get enum from name
		try {
			// Get enum corresponding to format name
			fileTypeEnum = Enum.valueOf(FileTypeEnum.class, format);
		} catch (IllegalArgumentException iae) {
			// Unknown format name, null is returned
		}

		// return enum corresponding to the format name if exist else return null
		return fileTypeEnum;
	}
}
