/*
 * Holds a method's result as attributes of a persistent object: code, error and message as single
 * strings, and named parameters in two parallel repeating attributes, parameter_name and
 * parameter_value, aligned by index. addParameter appends at the end and may split a long value
 * into several entries under the same name. getParameterValue joins every value stored under a
 * name in index order, so split chunks come back as one string. getParameters and
 * getParameterNamesList both read the name attribute and report each name only once.
 */
package com.emc.common.dctm.methods;

import com.seldevia.fc.client.DfPersistentObject;
import com.seldevia.fc.common.DfException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class C6MethodReturn extends DfPersistentObject implements IC6MethodReturn {

  public C6MethodReturn() {
  }

  @Override
  public String getCode() throws DfException {
    return getString("code");
  }

  @Override
  public String getError() throws DfException {
    return getString("error");
  }

  @Override
  public String getMessage() throws DfException {
    return getString("message");
  }

  @Override
  public void setCode(final String code) throws DfException {
    setString("code", code);
  }

  @Override
  public void setError(final String error) throws DfException {
    setString("error", error);
  }

  @Override
  public void setMessage(final String message) throws DfException {
    setString("message", message);
  }

  @Override
  public void addParameter(final String name, final Object value) throws DfException {
    // The current number of names is the first free index, so new entries go after all existing
    // ones.
    int index = getValueCount("parameter_name");
    try {
      String strValue = "";
      if (value instanceof java.util.List<?>) {
        java.util.List<?> values = (java.util.List<?>) value;
        for (int i = 0; i < values.size(); i++) {
          String strListValue = values.get(i) == null ? "" : values.get(i).toString();
          if (strValue.length() > 0) {
            strValue += "\u00ac";
          }
          strValue += strListValue;
        }
      } else {
        if (value != null) {
          strValue = value.toString();
        }
      }
      // The limit is checked in UTF-8 bytes, not chars, so multi-byte text can exceed it while
      // being shorter in chars.
      if (strValue.getBytes("UTF-8").length > ATTRIBUT_BUFFER_LIMIT) {
        int start = 0;
        int end = strValue.length() > ATTRIBUT_BUFFER_LIMIT ? ATTRIBUT_BUFFER_LIMIT : strValue.length();
        int i = 0;
        while (start < end) {
          String subString = strValue.substring(start, end);
          // Each chunk starts at up to 2000 chars and shrinks one char at a time until it fits in
          // 2000 bytes. For example, 2000 two-byte chars shrink to 1000.
          // A chunk never ends between the two chars of a surrogate pair.
          while ((subString.getBytes("UTF-8").length > ATTRIBUT_BUFFER_LIMIT || end < strValue.length() && Character.isLowSurrogate(strValue.charAt(end))) && start < end) {
            end--;
            subString = strValue.substring(start, end);
          }
          // Each chunk gets its own index with the same name, so getParameterValue joins them back
          // in order.
          setRepeatingString("parameter_name", index + i, name);
          setRepeatingString("parameter_value", index + i, subString);
          // The next chunk begins exactly where the shrunk chunk ended, so no chars are lost or
          // repeated.
          start = end;
          end = start + ATTRIBUT_BUFFER_LIMIT;
          if (end > strValue.length()) {
            end = strValue.length();
          }
          i++;
        }
      } else {
        setRepeatingString("parameter_name", index, name);
        setRepeatingString("parameter_value", index, strValue);
      }
    } catch (UnsupportedEncodingException e) {
      throw new DfException(e);
    }
  }

  @Override
  public String getParameterValue(final String name) throws DfException {
    StringBuffer buffer = new StringBuffer();
    // Every entry is scanned, so values from several addParameter calls with one name are joined
    // as well.
    for (int i = 0; i < getValueCount("parameter_name"); i++) {
      String attrName = getRepeatingString("parameter_name", i);
      if (attrName.equals(name)) {
        buffer.append(getRepeatingString("parameter_value", i));
      }
    }
    try {
      return buffer.toString();
    } catch (Exception e) {
      throw new IllegalArgumentException(name + " : " + e.getMessage());
    }
  }

  @Override
  public List<String> getParameterNamesList() throws DfException {
    List<String> result = new ArrayList<>();
    for (int i = 0; i < getValueCount("parameter_name"); i++) {
      String attrName = getRepeatingString("parameter_name", i);
      // Names keep their first-seen order, and a name split into chunks is listed once.
      if (!result.contains(attrName)) {
        result.add(attrName);
      }
    }
    return result;
  }

  @Override
  public Map<String, String> getParameters() throws DfException {
    // A DfException stops the scan and reaches the caller.
    Map<String, String> result = new HashMap<>();
    try {
      int index = getValueCount("parameter_name");
      // A name stored in several chunks is looked up again for each chunk, and each lookup gives
      // the same joined value.
      for (int i = 0; i < index; i++) {
        String attrName = getRepeatingString("parameter_name", i);
        String attrValue = getParameterValue(attrName);
        result.put(attrName, attrValue);
      }
    } catch (DfException e) {
      throw e;
    }
    return result;
  }

}
