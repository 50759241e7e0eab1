/*
 * Contract for exceptions that expose a title as well as plain and localized messages.
 */
package com.emc.common.dctm.exceptions;

public interface IC6Exception
{
  public String getTitle();
  public String getMessage();
  public String getLocalizedMessage();
}
