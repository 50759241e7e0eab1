/*
 * Holds one locale string per thread; getLocale returns null until setLocale runs there.
 */
package com.emc.common.dctm.utils;

public class D2fsThreadLocal {

  private static final ThreadLocal<String> m_locale = new ThreadLocal<>();

  public static void setLocale(final String locale) {
    m_locale.set(locale);
  }

  public static String getLocale() {
    return m_locale.get();
  }

}
