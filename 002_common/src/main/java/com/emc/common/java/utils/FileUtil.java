package com.emc.common.java.utils;

import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.contents.D2FileCleaningTracker;
import com.emc.common.dctm.utils.DfObjectUtilCore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.io.FileUtils;

/**
 *         <p>
 *         Simple static methods for various tasks
 *         </p>
 * 
 */
public final class FileUtil {

    /**
     * File.createTempFile rejects a prefix shorter than three characters, so short prefixes get
     * this text appended.
     */
    private static final String PREFIX_TEMP = "temp";

    /**
     * A Java literal for two backslashes, the start of a path such as \\server01\share.
     */
    private static final String UNC_PATH_PREFIX = "\\\\";

    /**
     * Denotes one kilobyte value
     */
    private static final long ONE_KB = 1024;

    /**
     * Denotes one megabyte value
     */
    private static final long ONE_MB = ONE_KB * ONE_KB;

    /**
     * Denotes one gigabyte value
     */
    private static final long ONE_GB = ONE_KB * ONE_MB;

    /**
     * Denotes one terabyte value
     */
    private static final long ONE_TB = ONE_KB * ONE_GB;

    /**
     * Denotes one petabyte value
     */
    private static final long ONE_PB = ONE_KB * ONE_TB;

    /**
     * Denotes one exabyte value
     */
    private static final long ONE_EB = ONE_KB * ONE_PB;

    /**
     * Defines the size thresholds of different units
     */
    private static final long[] FILESIZE_THRESHOLDS = { 1, ONE_KB, ONE_MB, ONE_GB, ONE_TB, ONE_PB, ONE_EB };

    /**
     * Defines the byte units
     */
    private static final String[] FILESIZE_UNITS = { " bytes", " KB", " MB", " GB", " TB", " PB", " EB" };

    /**
     * Constructor: do nothing
     */
    private FileUtil() {
    }

    /**
     * Creates a temporary file<br>
     * The format parameter is a valid format defined in FileTypeEnum
     * 
     * @param format the format
     * @return new temporary file
     * @throws IOException if the file could not be create for any reason
     * @see FileTypeEnum
     */
    public static File createTempFile(final String format) throws IOException {
        // The prefix is the short name of the calling class.
        String prefix = ClassUtil.getCallingShortName();

        // Angle brackets are not allowed in Windows file names, so each is mapped to an
        // underscore.
        prefix = StringUtil.replaceCharByAnother(prefix, "<>", "__");

        // A short prefix such as "ab" becomes "abtemp", which meets the three-character minimum.
        if (prefix.length() < 3) {
            prefix += PREFIX_TEMP;
        }

        // A format unknown to FileTypeEnum leaves the suffix null, and File.createTempFile then
        // uses ".tmp".
        String tmpFormat = null;
        FileTypeEnum fileTypeEnum = FileTypeEnum.getFileTypeEnum(format);
        if (null != fileTypeEnum) {
            tmpFormat = fileTypeEnum.getExtension();
        }

        File result = File.createTempFile(prefix, tmpFormat);
        D2FileCleaningTracker.add(result);
        return result;
    }

    /**
     * Creates a temporary file<br>
     * The extension is compute from the format of the IDfSysObject
     * 
     * @param sysObject given IDfSysObject
     * @return new temporary file
     * @throws IOException if the file could not be create for any reason
     * @throws DfException if Documentum error occurs
     */
    public static File createTempFile(final IDfSysObject sysObject) throws IOException, DfException {
        return createTempFile(sysObject, null);
    }

    /**
     * Creates a temporary file<br>
     * The extension is compute from the format of the IDfSysObject
     * 
     * @param sysObject given IDfSysObject
     * @param directory directory where the file is to be create
     * @return new temporary file
     * @throws IOException if the file could not be create for any reason
     * @throws DfException if Documentum error occurs
     */
    public static File createTempFile(final IDfSysObject sysObject, final File directory) throws IOException,
            DfException {
        return createTempFile(sysObject, directory, false);
    }

    /**
     * Creates a temporary file<br>
     * The extension is compute from the format of the IDfSysObject<br>
     * This temporary file is registered as kept and needs to be manually deleted.
     * 
     * @param sysObject given IDfSysObject
     * @param directory directory where the file is to be create
     * @return new temporary file
     * @throws IOException if the file could not be create for any reason
     * @throws DfException if Documentum error occurs
     */
    public static File createProtectedTempFile(final IDfSysObject sysObject, final File directory) throws IOException,
            DfException {
        return createTempFile(sysObject, directory, true);
    }

    /**
     * Creates a temporary file<br>
     * The extension is compute from the format of the IDfSysObject
     * 
     * @param sysObject given IDfSysObject
     * @param directory directory where the file is to be create
     * @param keep non deletable temporary file
     * @return new temporary file
     * @throws IOException if the file could not be create for any reason
     * @throws DfException if Documentum error occurs
     */
    public static File createTempFile(final IDfSysObject sysObject, final File directory, boolean keep)
            throws IOException, DfException {
        // The object name is used as the prefix and is padded below when shorter than three
        // characters.
        String prefix = DfObjectUtilCore.getCompatibleFilenameForWindows(sysObject, "");

        if (prefix.length() < 3) {
            prefix += PREFIX_TEMP;
        }

        // A null directory means the default temporary directory. The DOS extension has no dot, so
        // one is added here.
        File result = File.createTempFile(prefix, '.' + sysObject.getFormat().getDOSExtension(), directory);
        // With keep set to true, the file must be deleted by the caller; createProtectedTempFile
        // relies on this.
        D2FileCleaningTracker.add(result, keep);
        return result;
    }

    /**
     * Creates a temporary file
     * 
     * @param file file name for the temporary file
     * @param ext extension for the temporary file
     * @return new temporary file
     * @throws IOException if the file could not be create for any reason
     */
    public static File createTempFile(final String file, final String ext) throws IOException {
        // There is no length check here, so a name under three characters throws
        // IllegalArgumentException.
        File result = File.createTempFile(file, ext);
        D2FileCleaningTracker.add(result);
        return result;
    }

    /**
     * Deletes the file and return if the operation succeed. Do not throw an exception in case of failure
     * 
     * @param file file to be deleted
     * @return true if the operation succeed, false otherwise
     */
    public static boolean deleteQuietly(final File file) {
        // A null file returns false and leaves the tracker untouched.
        boolean result = false;
        if (null != file) {
            result = FileUtils.deleteQuietly(file);
            if (result) {
                // The tracker is checked only after a delete has succeeded.
                D2FileCleaningTracker.checkAlreadyDeleted();
            }
        }
        return result;
    }

    /**
     * Compute the relative path between the two given path
     * 
     * @param fromDir from directory
     * @param toFileOrDir reference file or directory
     * @return the new relative path
     */
    public static String getRelativePath(final File fromDir, final File toFileOrDir) {
        String result;

        try {
            StringBuffer buffer = new StringBuffer();

            // Canonical paths resolve "." and ".." and links, so the two paths compare as real
            // locations.
            String ofrom = fromDir.getCanonicalPath();
            String oto = toFileOrDir.getCanonicalPath();

            boolean needSepEndForDirs;

            // Both paths get a trailing separator so prefix matching stops at whole names; "/a/bc"
            // must not match "/a/b".
            if (ofrom.endsWith(File.separator)) {
                needSepEndForDirs = true;
            } else {
                needSepEndForDirs = false;
                ofrom += File.separatorChar;
            }
            boolean otoEndsWithSep;

            if (oto.endsWith(File.separator)) {
                otoEndsWithSep = true;
            } else {
                otoEndsWithSep = false;
                oto += File.separatorChar;
            }
            // Lowercased copies are used for the prefix search. The match is then confirmed by
            // File.equals on the original case.
            String from = ofrom.toLowerCase();
            String to = oto.toLowerCase();

            int fromln = from.length();
            // Each failed match climbs one directory in fromDir and adds "..". For example, /a/b
            // to /a/c/d fails once, backs up to "/a/", and yields "../c/d".
            while (true) {
                if (to.regionMatches(0, from, 0, fromln)) {
                    // The separator added above is trimmed before the comparison unless fromDir
                    // already ended with one.
                    File fromf = new File(ofrom.substring(0, needSepEndForDirs ? fromln : (fromln - 1)));
                    File tof = new File(oto.substring(0, needSepEndForDirs ? fromln : (fromln - 1)));
                    if (fromf.equals(tof)) {
                        break;
                    }
                }

                buffer.append(".." + File.separatorChar);
                fromln--;
                // Backs up to just after the previous separator, which removes one path element.
                while (fromln > 0 && from.charAt(fromln - 1) != File.separatorChar) {
                    fromln--;
                }

                // No common prefix remains, as with two different drive roots, so the target is
                // returned as given.
                if (fromln == 0) {
                    return toFileOrDir.toString();
                }
            }

            // Identical paths leave nothing to append, and the result is the empty string.
            buffer.append(oto.substring(fromln));
            // Removes the trailing separator added to oto when the target did not have one.
            if (!otoEndsWithSep && buffer.length() != 0) {
                buffer.setLength(buffer.length() - 1);
            }
            result = buffer.toString();
        } catch (IOException e) {
            // If a canonical path cannot be resolved, the target is returned unchanged.
            result = toFileOrDir.toString();
        }
        return result;
    }

    /**
     * Returns the default temporary directory
     * 
     * @return a temporary directory
     */
    public static File getTempPath() {
        String result = System.getProperty("java.io.tmpdir");
        if (!result.endsWith("/") && !result.endsWith("\\")) {
            result += System.getProperty("file.separator");
        }
        return new File(result);
    }

    /**
     * Returns the reader for csfile according to encoding.
     * 
     * @param file the csfile.
     * @return the reader for csfile
     * @throws FileNotFoundException If the file is not found
     * @throws IOException if an I/O error occurs
     */
    public static Reader getReaderForCSV(final File file) throws FileNotFoundException, IOException {
        // Files with no recognised byte order mark are read as ISO-8859-1.
        String encoding = "iso-8859-1";

        final InputStream is = new FileInputStream(file);
        // Check the first 3 bytes for UTF-8 Byte Order Mark.
        if (file.length() > 2) {
            final byte[] bytes = new byte[3];
            is.read(bytes, 0, 3);

            // Convert the byte array to hexadecimal
            StringBuffer hexStr = new StringBuffer();
            for (int i = 0; i < 3; i++) {
                // Bytes are sign-extended to int, so a byte above 0x7F prints as eight hex digits
                // starting with "ffffff". The string compared below has that form.
                hexStr.append(Integer.toHexString(bytes[i]));
            }

            if (hexStr.toString().equalsIgnoreCase("ffffffefffffffbbffffffbf")) {
                encoding = "utf-8";
            }
        }
        is.close();
        // The file is reopened from its first byte, so a UTF-8 byte order mark is read as the
        // character U+FEFF and skipped here.
        Reader reader = new InputStreamReader(new FileInputStream(file), encoding);
        if ("utf-8".equals(encoding)) {
            reader.skip(1);
        }
        return reader;
    }

    /**
     * create the CSV file
     * 
     * @param csvContent csv file content
     * @return the CSV file
     * @throws IOException if an I/O error occurs
     */
    public static File createCSVFile(final StringBuffer csvContent) throws IOException {
        // A byte order mark is written first, which makes getReaderForCSV choose UTF-8 (and skip
        // the mark) when the file is read back.
        String UTF8_BOM = "\uFEFF";
        File result = createTempFile("csv");
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(result));
            out.write(UTF8_BOM.getBytes("utf-8"));
            out.write(csvContent.toString().getBytes("utf-8"));
        } finally {
            if (out != null) {
                out.close();
            }
        }
        return result;
    }

    /**
     * Checks if the given file is flagged as a D2 temporary file.
     * 
     * @param file The file to check
     * @return true, if the file is a D2 temporary file
     */
    public static boolean isTemporaryFile(File file) {
        return D2FileCleaningTracker.isFileInList(file);
    }
    
    /**
     * UNC path Start with \\
     * @param filePath the file path to check
     * @return true if the path is a UNC path
     */
    public static boolean isUNCPath(String filePath) {
        // A null or empty path is never a UNC path.
        if (filePath == null || "".equals(filePath)) {
            return false;
        }
        return filePath.startsWith(UNC_PATH_PREFIX);
    }

    /**
     * Returns the short host name of a UNC path
     * 
     * @param filePath UNC file path
     * @return the host name without domain, or null if the path is not a UNC path or the host cannot be resolved
     */
    public static String getHostNamefromUNCPath(String filePath) {
        if (!isUNCPath(filePath)) {
            return null;
        }

        int startIndex = UNC_PATH_PREFIX.length();
        // The host name ends at the next backslash or at the end of the string;
        // "\\server01\Temp\test" gives "server01".
        int endIndex = filePath.indexOf("\\", startIndex);
        if (endIndex == -1) {
            endIndex = filePath.length();
        }
        String path = filePath.substring(startIndex, endIndex);

        String hostName = null;
        // host given as an IP address, like \\203.0.113.10\share\test
        if (Character.isDigit(path.charAt(0))) {
            InetAddress addr = null;
            try {
                addr = InetAddress.getByName(path);
                hostName = addr.getHostName();
            } catch (UnknownHostException e) {
                // A failed lookup leaves hostName null, and the method returns null.
                e.printStackTrace();
            }
        } else {
            // host given by name, like \\server01\Temp\test
            hostName = path;
        }

        // Only the first label is kept; "server01.example.com" becomes "server01".
        if (hostName != null && hostName.indexOf(".") != -1) {
            hostName = hostName.substring(0, hostName.indexOf("."));
        }

        return hostName;
    }
    
    /**
     * Converts a byte count into a displayable size<br>
     * The final unit in the conversion is EB (exabyte)
     * 
     * @param numBytes the number of bytes
     * @return a displayable string representation of the size
     */
    public static String byteCountToDisplaySize(long numBytes) {
        int nt = FILESIZE_THRESHOLDS.length;

        // The sign is dropped, so -2048 and 2048 give the same text.
        final long value = (numBytes > 0L) ? numBytes : -numBytes;

        // Values below 1024 are shown as whole bytes, for example "512 bytes".
        if (value < ONE_KB) {
            return "" + (value) + (FILESIZE_UNITS[0]);
        }
        float fvalue = value;
        // The loop starts at index 2 because the KB threshold was handled above. 1536 is below
        // ONE_MB, so it prints 1536/1024 = "1.5 KB".
        for (int i = 2; i < nt; i++) {
            if (value < FILESIZE_THRESHOLDS[i]) {
                return "" + (fvalue / FILESIZE_THRESHOLDS[i - 1]) + (FILESIZE_UNITS[i - 1]);
            }
        }
        // Values of one exabyte or more are always shown in EB.
        return "" + (fvalue / FILESIZE_THRESHOLDS[nt - 1]) + (FILESIZE_UNITS[nt - 1]);
    }

}
