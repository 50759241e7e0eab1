package com.emc.common.dctm.exceptions;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;

/**
 * Exception when an password has expired at start time
 */
public final class C6PasswordExpiredException extends C6Exception {

  public C6PasswordExpiredException(IDfSession session) throws DfException {
    super();
    // The message is the login name alone, with no bundle lookup, so it is not localised.
    String username = session.getLoginUserName();
    m_message = username;
  }
}
