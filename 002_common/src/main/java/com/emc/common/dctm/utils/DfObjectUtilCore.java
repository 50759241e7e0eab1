/*
 * Builds filenames for repository objects that are usable on Windows. A name is the object's name
 * with its current format's DOS extension removed and a new extension added. The result then goes
 * through StringUtil.replaceCharByAnother with the two static character strings. The overloads
 * take a format, an extension string, or a name plus extension, and each one ends in the
 * single-string overload.
 */
package com.emc.common.dctm.utils;

import com.seldevia.fc.client.IDfFormat;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.emc.common.java.utils.StringUtil;

public class DfObjectUtilCore
{
  /**
   * Both strings hold ten characters and are always passed together to
   * StringUtil.replaceCharByAnother.
   */
  private static String s_filenameForWindowsBefore = "/\\:*?\"<>|\ufffd";
  private static String s_filenameForWindowsAfter = "--_#!`()!`";
  
  public static String getCompatibleFilenameForWindows(final IDfSysObject sysObject, final IDfFormat format) throws DfException
  {
    // A null format gives an empty extension, which getObjectNameWithExtension treats as no
    // extension, so no trailing dot is added.
    return getCompatibleFilenameForWindows(sysObject, (format == null) ? "" : format.getDOSExtension());
  }
  
  public static String getCompatibleFilenameForWindows(final IDfSysObject sysObject, final String extension) throws DfException
  {
    String result = getObjectNameWithExtension(sysObject, extension);
    
    result = getCompatibleFilenameForWindows(result);
    
    return result;
  }

  /**
   * Unlike the object overloads, this one adds the dot even for an empty extension, so "report"
   * with "" gives "report.". "Plan.PDF" with "pdf" gives "Plan.pdf".
   */
  public static String getCompatibleFilenameForWindows(String objectName, String extension)
  {
    final StringBuffer result = new StringBuffer(128);
    
    String tmpObjectName = objectName.trim();
    // The case-insensitive check keeps an existing extension from being doubled.
    if (tmpObjectName.toLowerCase().endsWith('.' + extension.toLowerCase()))
    {
      int pos = tmpObjectName.lastIndexOf('.');
      tmpObjectName = tmpObjectName.substring(0, pos);
    }
    // The second trim removes spaces left before a stripped extension, so "Plan .pdf" becomes
    // "Plan".
    result.append(tmpObjectName.trim());
    
    result.append('.');
    result.append(extension);
    
    return getCompatibleFilenameForWindows(result.toString());
  }
  
  public static String getCompatibleFilenameForWindows(final String filename)
  {
    return StringUtil.replaceCharByAnother(filename, s_filenameForWindowsBefore, s_filenameForWindowsAfter);
  }
  
  public static String getObjectNameWithExtension(final IDfSysObject sysObject, String newExtension) throws DfException
  {
    final StringBuffer result = new StringBuffer(128);
    
    String objectName = sysObject.getObjectName().trim();
    final IDfFormat format = sysObject.getFormat();
    if (format != null)
    {
      // Only the object's current format extension is stripped. A name "memo.doc" whose format
      // extension is doc, with newExtension "pdf", yields "memo.pdf".
      final String extension = '.' + format.getDOSExtension();
      if (objectName.toLowerCase().endsWith(extension.toLowerCase()))
      {
        int pos = objectName.lastIndexOf('.');
        objectName = objectName.substring(0, pos);
      }
    }
    
    result.append(objectName);
    
    // A null or empty newExtension leaves the name without a dot.
    if (newExtension != null && newExtension.length() != 0)
    {
      result.append('.');
      result.append(newExtension);
    }
    
    return (result.toString());
  }
}
