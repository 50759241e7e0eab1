/*
 * Tracks temporary files so they are deleted later, even after a restart. Each add records a file
 * in memory and rewrites the whole tracked list to a serialized file in the temp directory. On
 * first use, through init or the first add, the list saved by the previous run is read back. Every
 * file in it is deleted, except the one being added, and the list is emptied. When the list
 * reaches MAX_FILES, entries for files already gone are dropped first, and if it is still full the
 * oldest CLEANUP_SIZE files are deleted.
 */
package com.emc.common.dctm.contents;

import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.utils.ClassUtil;
import com.emc.common.java.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;

public final class D2FileCleaningTracker {

  private static final Logger LOG = C6Logger.getAPILogger(D2FileCleaningTracker.class.getName());
  private static String m_name;
  private static LinkedList<File> s_list = new LinkedList<>();
  private static LinkedList<File> s_keeplist = new LinkedList<>();
  private static int MAX_FILES = 10240;
  private static int CLEANUP_SIZE = 1;
  private static float CLEANUP_FRACTION = 0.1f;

  private static boolean s_initialized = false;

  private static File getFile() {
    // The name is the base class name plus "_" and m_name when m_name is non-empty, then ".ser",
    // so each name keeps its own saved list.
    String fileName = ClassUtil.getBaseClassName(D2FileCleaningTracker.class);
    if (m_name != null && m_name.length() != 0) {
      fileName += '_' + m_name;
    }
    fileName += ".ser";
    return new File(FileUtil.getTempPath(), fileName);
  }

  public static void init(final String name) {
    m_name = name;
    // CLEANUP_SIZE is derived only here, so setMaxFiles and setCleanupFraction take effect on it
    // only if called before init; for example 10240 * 0.1 gives 1024, while without init it stays
    // 1.
    CLEANUP_SIZE = (int) (MAX_FILES * CLEANUP_FRACTION);
    initFile(null);
  }

  @SuppressWarnings("unchecked")
  private static void initFile(final File file) {
    // The flag is set before reading, so a failed read still stops later add calls from reloading.
    s_initialized = true;

    try {
      File serFile = getFile();
      LOG.debug("Init D2FileCleaningTracker with {}", serFile);
      try (InputStream fileIn = new BufferedInputStream(new FileInputStream(serFile));
          ObjectInputStream in = new ObjectInputStream(fileIn)) {
        // Kept files are in this list as well, because add saves the kept list together with the
        // main list, so they are deleted at the next start too.
        s_list = (LinkedList<File>) in.readObject();
      }

    } catch (FileNotFoundException e) {
      // all ok
    } catch (Exception e) {
      // On any other read error s_list keeps its current contents and is still emptied below.
      LOG.warn("{}", e);
    }
    Iterator<File> iterator = s_list.iterator();
    while (iterator.hasNext()) {
      File tmpFile = iterator.next();
      // Only the file passed by add is spared, since init passes null. Every entry leaves the list
      // whether or not its deletion succeeded.
      if (!tmpFile.equals(file) && FileUtils.deleteQuietly(tmpFile)) {
        LOG.debug("Delete {}", tmpFile);
      }
      iterator.remove();
    }

  }

  public static void setMaxFiles(final int max) {
    MAX_FILES = max;
  }

  public static void setCleanupFraction(final float fraction) {
    CLEANUP_FRACTION = fraction;
  }

  public static synchronized void add(final File file) {
    add(file, false);
  }

  public static synchronized void add(final File file, final boolean keep) {
    if (!s_initialized) {
      initFile(file);
    }
    // Dropping entries whose files no longer exist may free enough room to avoid deleting any
    // files.
    if (s_list.size() >= MAX_FILES) {
      checkAlreadyDeleted();
    }
    if (s_list.size() >= MAX_FILES) {
      // delete set amount from cache
      int deletedCount = 0;
      // Entries are appended at the end, so the oldest CLEANUP_SIZE entries, or all of them when
      // fewer, are removed first. The logged count covers only files that were actually deleted.
      for (int i = 0; i < CLEANUP_SIZE && !s_list.isEmpty(); i++) {
        File tmpFile = s_list.removeFirst();
        if (FileUtils.deleteQuietly(tmpFile)) {
          deletedCount++;
        }
      }
      LOG.info("Cache was full. Number of files deleted: " + deletedCount);
    }
    if (keep) {
      s_keeplist.add(file);
    } else {
      s_list.add(file);
    }
    // The whole file is rewritten on each add, so it always matches the current in-memory lists.
    try (OutputStream fileOut = new BufferedOutputStream(new FileOutputStream(getFile()));
        ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
      LinkedList<File> saveList = new LinkedList<>(s_list);
      saveList.addAll(s_keeplist);
      out.writeObject(saveList);
    } catch (Exception e) {
      LOG.warn("{}", e);
    }
  }

  // remove files that are already deleted
  public static synchronized void checkAlreadyDeleted() {
    // Only the main list is checked; kept entries are never pruned here.
    Iterator<File> iterator = s_list.iterator();
    while (iterator.hasNext()) {
      File file = iterator.next();
      if (!file.exists()) {
        iterator.remove();
      }
    }
  }

  /**
   * Matching uses canonical paths, so different spellings of one path match. Kept files are not
   * searched, and any error while resolving a path gives false.
   */
  public static synchronized boolean isFileInList(final File checkThisFile) {
    if (checkThisFile == null) {
      return false;
    }
    try {
      Iterator<File> iterator = s_list.iterator();
      String matchName = checkThisFile.getCanonicalPath();
      while (iterator.hasNext()) {
        File file = iterator.next();
        if (file.getCanonicalPath().equals(matchName)) {
          return true;
        }
      }
    } catch (Exception e) {
      return false;
    }
    return false;
  }
}
