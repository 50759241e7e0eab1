/*
 * Holds shared string constants rather than behaviour: content format names, written as short
 * lowercase identifiers, and MIME type strings, grouped under a separate MIME section. Being
 * interface fields, every constant is implicitly public, static and final, so code can read them
 * through the interface name or by implementing the interface.
 */
package com.emc.common.dctm.objects;

/**
 * List of the Formats used in D2
 * 
 */
public interface IDfFormatEx
{

	public static final String _DEFAULT_ = "_DEFAULT_";

	public static final String PDF = "pdf";
	public static final String UNKNOWN = "unknown";
	public static final String ZIP = "zip";

	public static final String XML = "xml";
	public static final String XSL = "xsl";
	public static final String XSLFO = "xslfo";
	public static final String DTD = "dtd";

	public static final String TXT = "txt";

	/**
	 * Spreadsheet content has several distinct names here: the extension-style xls and xlsx plus
	 * the separate excel8book name. None is an alias of another, so code comparing format names
	 * must check the exact one it expects.
	 */
	public static final String EXCEL_XLS = "xls";
	public static final String EXCEL_XLSX = "xlsx";
	public static final String EXCEL8BOOK = "excel8book";

	public static final String LST = "lst";
	public static final String MSG = "msg";
	public static final String EML = "eml";
	public static final String DXF = "dxf";
	public static final String D2MAIL = "d2mail";

	public static final String JPEG_TH = "jpeg_th";

	// Mime Types
	public static final String DEFAULT_MIME = "application/octet-stream";
	public static final String MIME_TEXT = "text/plain";
	public static final String MIME_PDF = "application/pdf";
	public static final String MIME_ZIP = "multipart/x-zip";
	public static final String MIME_CSS = "text/css";
	public static final String MIME_GIF = "image/gif";
	public static final String MIME_JPG = "image/jpeg";
	public static final String MIME_PNG = "image/png";
	public static final String MIME_JS = "application/x-javascript";
	public static final String MIME_XSL = "text/xsl";
	public static final String MIME_DOC = "application/msword";
	public static final String MIME_PPT = "application/vnd.ms-powerpoint";
	public static final String MIME_XLS = "application/vnd.ms-excel";
	public static final String MIME_ICO = "image/vnd.microsoft.icon";
	public static final String MIME_HTML = "text/html";
	public static final String MIME_XML = "text/xml";
	public static final String MIME_CSV = "text/csv";

}
