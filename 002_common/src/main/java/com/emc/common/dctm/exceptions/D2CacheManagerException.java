/*
 * Concrete C6Exception that loads its locale title and message with no placeholder attributes.
 */
package com.emc.common.dctm.exceptions;

import com.seldevia.fc.common.DfException;

import java.util.Locale;

public final class D2CacheManagerException extends C6Exception
{
  public D2CacheManagerException(final Locale locale) throws DfException
  {
    initException(locale, null);
  }
}
