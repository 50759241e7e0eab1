package com.emc.common.dctm.bundles;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.queries.C6DqlManager;
import com.emc.common.dctm.queries.DqlManager;
import com.emc.common.dctm.utils.C6DfSessionUtil;

import java.util.Locale;

/**
 * A <code>DfAbstractBundle</code> specialized in Types
 */
public final class DfTypeBundle extends DfAbstractBundle {

  /**
   * Constructor
   */
  private DfTypeBundle() {
  }

  /**
   * Return a <code>IDfBundle</code> relative to the "types" bundle
   * 
   * @param session
   * @return
   * @throws DfException
   */
  public static IDfBundle getBundle(IDfSession session) throws DfException {
    // The locale comes from the session, so sessions with different languages get different
    // bundles from the same type query.
    Locale locale = C6DfSessionUtil.getLocale(session);
    C6DqlManager dqlManager = DqlManager.getInstance(C6DqlManager.class);
    String dql = dqlManager.getTypeBundle();
    return DfAbstractBundle.getBundle(session, dql, locale);
  }
  
  /**
   * Clear types from a bundle
   * 
   * @param session
   * @throws DfException
   */
  public static void clearCache(IDfSession session) throws DfException {
    Locale locale = C6DfSessionUtil.getLocale(session);
    // The locale is resolved the same way as in getBundle, so both calls use the same locale for a
    // given session.
    clearCache(session, locale);
  }
  
}
