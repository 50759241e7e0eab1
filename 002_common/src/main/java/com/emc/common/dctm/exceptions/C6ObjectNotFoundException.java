package com.emc.common.dctm.exceptions;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfDocbaseConstants;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.emc.common.dctm.bundles.DfTypeBundle;
import com.emc.common.dctm.bundles.IDfBundle;
import com.emc.common.dctm.utils.C6DfSessionUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Exception when an object cannot be found
 */
public final class C6ObjectNotFoundException extends C6Exception {

  /**
   * Constructor
   * 
   * @param session
   * @param objectId the id of the object
   * @throws DfException
   */
  public C6ObjectNotFoundException(IDfSession session, IDfId objectId) throws DfException {
    super();

    String type = DfDocbaseConstants.DM_SYSOBJECT;
    // The type tag of the id decides the label. Tag 9 maps to document, tags 11 and 12 both map to
    // folder, and every other tag falls back to sysobject.
    int typePart = objectId.getTypePart();
    // map the type tag of the id to an object type
    switch (typePart) {
      case 9:
        type = DfDocbaseConstants.DM_DOCUMENT;
        break;
      case 11:
      case 12:
        type = DfDocbaseConstants.DM_FOLDER;
        break;
      default:
        type = DfDocbaseConstants.DM_SYSOBJECT;
        break;
    }

    IDfBundle objectTypes = DfTypeBundle.getBundle(session);
    String object_typeLabel = objectTypes.getLabel(type, type);

    // Only the type label is passed here. Unlike the by-name exceptions, there is no object name
    // argument for the template to use.
    Map<String, Object> messageArguments = new HashMap<String, Object>();
    messageArguments.put(DfDocbaseConstants.R_OBJECT_TYPE, object_typeLabel);
    Locale locale = C6DfSessionUtil.getLocale(session);
    this.initException(locale, messageArguments);
  }
}
