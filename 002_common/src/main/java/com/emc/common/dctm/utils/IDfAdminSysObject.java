/*
 * Declares save and saveLock operations, each also taking a boolean flag, plus a setter that
 * accepts a map of attributes.
 */
package com.emc.common.dctm.utils;

import com.seldevia.fc.common.DfException;

import java.util.Map;

public interface IDfAdminSysObject {

  public void save() throws DfException;

  public void saveLock() throws DfException;

  /**
   * Unlike the save methods, this setter declares no DfException.
   */
  public void setOtherOracleAttributes( Map<String, Object> documentLoadAttributes );

  public void saveLock( boolean isThrowEx ) throws DfException;

  public void save( boolean isThrowEx ) throws DfException;

}
