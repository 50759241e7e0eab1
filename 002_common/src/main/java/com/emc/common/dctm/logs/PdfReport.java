package com.emc.common.dctm.logs;

import com.emc.common.java.utils.FileUtil;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;

/**
 * A class that holds a PDF report that can contain various messages
 */
public final class PdfReport {

  /**
   * This is obtained during class loading, which sets the MDC caller name of the loading thread to
   * PdfReport.
   */
  private static final Logger LOG = C6Logger.getAPILogger(PdfReport.class.getName());

  public final static int DEBUG_LEVEL_SILENT = 0;
  public final static int DEBUG_LEVEL_NORMAL = 1;
  public final static int DEBUG_LEVEL_VERBOSE = 2;
  public final static int DEBUG_LEVEL_ALL = 3;
  
  /**
   * The PDF file itself
   */
  private final File m_file;

  /**
   * The Document iText PDF
   */
  private final Document m_document;

  /**
   * Constructor
   * 
   * @throws IOException 
   * @throws DocumentException 
   */
  public PdfReport() throws DocumentException, IOException {
    super();
    // A new temp file is created for each report. Its content is not a complete PDF until close.
    m_file = FileUtil.createTempFile("pdf");
    m_document = new Document();
    // The writer must be bound before open. Added content goes through a buffered stream into the
    // temp file.
    PdfWriter.getInstance(m_document,
        new BufferedOutputStream(new FileOutputStream(m_file)));
    // The document is opened here so the log methods can add content straight away.
    m_document.open();
  }

  /**
   * Add a title
   * 
   * @param title
   */
  public void logTitle(String title) {
    try {
      // A failed add is only logged, and the caller is not told. After close, every add fails this
      // way.
      Paragraph paragraph = new Paragraph(new Chunk(title, FontFactory.getFont("Helvetica", 12, Font.BOLD)));
      m_document.add(paragraph);
    } catch (DocumentException e) {
      LOG.error("{}", e);
    }
  }

  /**
   * Add a subtitle
   * @param subTitle
   */
  public void logSubTitle(String subTitle) {
    try {
      Paragraph paragraph = new Paragraph(new Chunk(subTitle, FontFactory.getFont("Helvetica", 11, Font.UNDERLINE)));
      m_document.add(paragraph);
    } catch (DocumentException e) {
      LOG.error("{}", e);
    }
  }

  /**
   * Log a standard message
   * 
   * @param message the string to display
   */
  public void logMessage(String message) {
    try {
      // A tab prefix sets message lines apart from titles.
      Paragraph paragraph = new Paragraph(new Chunk("\t" + message, FontFactory.getFont("Helvetica", 10)));
      m_document.add(paragraph);
    } catch (DocumentException e) {
      LOG.error("{}", e);
    }
  }

  /**
   * Log a warning message
   * 
   * @param message
   */
  public void logWarning(String message) {
    try {
      Paragraph paragraph = new Paragraph(new Chunk("\t" + message, FontFactory.getFont("Helvetica", 10, Font.NORMAL, Color.ORANGE)));
      m_document.add(paragraph);
    } catch (DocumentException e) {
      LOG.error("{}", e);
    }
  }


  /**
   * Log an error message
   * @param message
   */
  public void logError(String message) {
    try {
      Paragraph paragraph = new Paragraph(new Chunk("\t" + message, FontFactory.getFont("Helvetica", 10, Font.NORMAL, Color.RED)));
      m_document.add(paragraph);
    } catch (DocumentException e) {
      LOG.error("{}", e);
    }
  }

  /**
   * Get the file
   * 
   * @return the file
   */
  public File getFile() {
    return m_file;
  }

  public void close() {
    try {
      // Closing finishes the PDF in the file, so call it before reading getFile. Any failure is
      // ignored.
      m_document.close();
    } catch (Exception e) {
      // NOP
    }
  }
  
  @Override
  protected void finalize() throws Throwable {
    // The temp file is deleted once the report is collected, so keep the report reachable while
    // its File is in use.
    FileUtil.deleteQuietly(m_file);
    super.finalize();
  }

}
