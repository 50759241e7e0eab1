package com.emc.common.dctm.exceptions;

import com.seldevia.fc.common.DfException;

import java.util.Locale;

/**
 * Exception for Cache Manager.
 */
public final class C6CacheManagerException extends C6Exception {

  /**
   * Default constructor.
   * @param locale Locale instance
   * @throws DfException .
   */
  public C6CacheManagerException(final Locale locale) throws DfException {
    // The second argument is always null here, so instances differ only by locale.
    this.initException(locale, null);
  }
}
