package com.emc.common.dctm.bundles;

import java.io.FileOutputStream;
import java.util.Map;

/**
 * Simple interface to a properties bundle
 */
public interface IDfBundle {

  /**
   * Get the label from the Bundle corresponding to the given key
   * 
   * @param category the object type
   * @param key the key
   * @param defaultReturn the default return
   * @return the corresponding label
   */
  public String getLabel(String category, String key, String defaultReturn);

  /**
   * Get the label from the Bundle corresponding to the given key
   * 
   * @param category the object type
   * @param defaultReturn the default return
   * @return the corresponding label
   */
  public String getLabel(String category, String defaultReturn);

  /**
   * Get the properties of the bundle
   * 
   * @return the properties
   */
  public Map<String, String> getProperties();

  /**
   * Store the properties
   * 
   * @param fileOutputStream
   */
  public void store(FileOutputStream fileOutputStream);

}
