package com.emc.common.dctm.exceptions;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfDocbaseConstants;
import com.seldevia.fc.common.DfException;
import com.emc.common.dctm.bundles.DfTypeBundle;
import com.emc.common.dctm.bundles.IDfBundle;
import com.emc.common.dctm.utils.C6DfSessionUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Exception when an object cannot be found by name
 */
public final class C6ObjectNotFoundByNameException extends C6Exception {

  /**
   * Constructor
   * 
   * @param session
   * @param type the type of the object (DM_SYSOBJECT, DM_DOCUMENT,...)
   * @param objectName the name of the object
   * @throws DfException
   */
  public C6ObjectNotFoundByNameException(IDfSession session, String type, String objectName) throws DfException {
    IDfBundle objectTypes = DfTypeBundle.getBundle(session);
    // The type name is also the default, so a type with no label in the bundle still appears by
    // its raw name in the message.
    String object_typeLabel = objectTypes.getLabel(type, type);

    Map<String, Object> messageArguments = new HashMap<String, Object>();
    messageArguments.put(DfDocbaseConstants.R_OBJECT_TYPE, object_typeLabel);
    messageArguments.put(DfDocbaseConstants.OBJECT_NAME, objectName);
    Locale locale = C6DfSessionUtil.getLocale(session);
    // Placeholders in the message template must use the same attribute-name keys that are put into
    // the map.
    this.initException(locale, messageArguments);
  }
}
