/*
 * Opens a file as a zip archive stream, rewrites entry names with backslash separators, extracts
 * one named entry to a temporary file, and loads an XML document from a stream. getContent builds
 * on getInputStream and getNormalizedEntryName. It walks the entries in archive order, compares
 * each normalized name with the requested one ignoring case, copies the first match into a new
 * temporary file, and closes both streams before returning. Callers must therefore pass entry
 * names that use backslashes, the form PATH_SEPARATOR describes.
 */
package com.emc.common.java.utils;

import com.emc.common.java.xml.XmlDocument;
import com.emc.common.java.xml.XmlUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.poi.util.IOUtils;
import org.xml.sax.SAXException;

/**
 *
 * The ZipUtil class is a utility class for accessing and extracting content of zipped files.
 */
public class ZipUtil
{
    /**
     * <b>Description</b><br>
     * <p>
     * Entry path separator.<br>
     *
     */
    public static final String  PATH_SEPARATOR  = "\\";
    //---------------------------------------------------------------------------------------------
    //
    public static ArchiveInputStream  getInputStream(File inZipFile)
      throws FileNotFoundException, ArchiveException
    {
        // The caller owns the returned stream and must close it; getContent does so in its finally
        // block.
        return (new ArchiveStreamFactory()).createArchiveInputStream(
                    "zip",
                    new BufferedInputStream(new FileInputStream(inZipFile))
                  );
    }
    //---------------------------------------------------------------------------------------------
    //
    public static String  getNormalizedEntryName(String inEntryName)
    {
        // Only forward slashes change, e.g. "word/document.xml" becomes "word\document.xml"; names
        // already using backslashes pass through unchanged.
        return inEntryName.replace('/', '\\');
    }
    //---------------------------------------------------------------------------------------------
    //
    public static XmlDocument  getXmlDocument(InputStream inZip)
      throws SAXException, IOException
    {
        ByteArrayInputStream  bais;

        // The whole input is read into a byte array first, so the XML loader works from a fully
        // buffered in-memory stream.
        bais = new ByteArrayInputStream(IOUtils.toByteArray(inZip));
        return XmlUtil.loadFromInputStream(bais);
    }
    //---------------------------------------------------------------------------------------------
    //
    public static File  getContent(File inZipFile, String inEntryName)
      throws ArchiveException, IOException
    {
        File                  result = null;
        ArchiveInputStream    zip;
        ZipArchiveEntry       entry;
        String                tmpEntryName;
        OutputStream          out;

        zip = getInputStream(inZipFile);
        try
        {
            // Entries are read one after another; after getNextEntry the archive stream is
            // positioned at that entry's data.
            entry = (ZipArchiveEntry) zip.getNextEntry();
            while (entry != null)
            {
                tmpEntryName = getNormalizedEntryName(entry.getName());
                // Only the archive's names are normalized, so inEntryName must already use
                // backslashes; "Word\Doc.XML" matches an entry stored as "word/doc.xml".
                if (tmpEntryName.equalsIgnoreCase(inEntryName))
                {
                    result = FileUtil.createTempFile(".export");
                    out = new BufferedOutputStream(new FileOutputStream(result));
                    try
                    {
                        // Copying from the archive stream yields only the current entry's bytes,
                        // because the stream ends at that entry's end.
                        IOUtils.copy(zip, out);
                    }
                    finally
                    {
                        out.close();
                    }
                    // The first matching entry wins; later entries with the same normalized name
                    // are never read.
                    break;
                }
                entry = (ZipArchiveEntry) zip.getNextEntry();
            }
        }
        finally
        {
            // Closing in finally releases the zip file even when the copy or the entry lookup
            // throws.
            zip.close();
        }

        // Null when no entry matched, which includes an empty archive.
        return result;
    }
}
