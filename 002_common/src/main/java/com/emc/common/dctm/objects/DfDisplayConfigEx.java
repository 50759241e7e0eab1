/*
 * Reads a display configuration object and turns its repeating settings into values for display.
 * getAttributeList builds an ordered name list with separator and secondary markers. getLabel and
 * getDescription look up the configuration's object name in the type description of the type named
 * by attribute_source. getLabel climbs the supertype chain when that type has no entry, while
 * getDescription checks only the named type. All methods are static, only read, and work through
 * the object's own session.
 */
package com.emc.common.dctm.objects;

import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfType;
import com.seldevia.fc.client.IDfTypedObject;
import com.seldevia.fc.common.DfDocbaseConstants;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfList;

public final class DfDisplayConfigEx
{
    /**
     * Prefix put before an attribute name whose display hint has the secondary bit (2) set.
     */
    public static final String CHAR_SECONDARY = "+";
    /**
     * Entry inserted into the list ahead of any attribute whose hint has the separator bit (1)
     * set.
     */
    public static final String SEPARATOR = "<---->";
    public static final int HINT_SECONDARY = 2;
    public static final int HINT_SEPARATOR = 1;

    public static final String SCOPE_WEBTOP = "webtop";

    /**
     * Get the attribute list of display configuration
     * 
     * @param displayConfig
     *            the flex display configuration object
     * @return IDfList - the attribute names, with separators and secondary markers
     * @throws DfException
     */
    public static IDfList getAttributeList(IDfPersistentObject displayConfig) throws DfException
    {
        IDfList result = new DfList();
        // attribute_name and attribute_display_hint are read at the same index, so they are
        // expected to run in parallel; the count comes from the names only.
        int count = displayConfig.getValueCount("attribute_name");

        for (int i = 0; i < count; i++)
        {
            String name = displayConfig.getRepeatingString("attribute_name", i);
            int hint = displayConfig.getRepeatingInt("attribute_display_hint", i);

            // Both bits are tested independently: a hint of 3 for "title" appends "<---->" and
            // then "+title", while a hint of 0 appends just "title".
            if ((hint & HINT_SEPARATOR) != 0)
            {
                result.appendString(SEPARATOR);
            }

            if ((hint & HINT_SECONDARY) == 0)
            {
                result.appendString(name);
            }
            else
            {
                result.appendString(CHAR_SECONDARY + name);
            }
        }

        return result;
    }

    /**
     * Get the label of a type
     * 
     * @param displayConfig
     *            the flex display configuration object
     * @return String - the label of a type
     * @throws DfException
     */
    public static String getLabel(IDfPersistentObject displayConfig) throws DfException
    {
        String result = null;

        String typeName = displayConfig.getString("attribute_source");

        result = getLabel(displayConfig, typeName);

        // Walks up the type hierarchy until a label is found; at the root, where the super name is
        // empty, the object name itself becomes the label, which ends the loop.
        while (result == null)
        {
            IDfType type = displayConfig.getSession().getType(typeName);
            typeName = type.getSuperName();

            if ((typeName == null) || (typeName.length() == 0))
            {
                result = displayConfig.getString(DfDocbaseConstants.OBJECT_NAME);
            }
            else
            {
                result = getLabel(displayConfig, typeName);
            }
        }

        return result;
    }

    private static String getLabel(IDfPersistentObject displayConfig, String typeName) throws DfException
    {
        String result = null;

        IDfTypedObject typedObject = displayConfig.getSession().getTypeDescription(typeName, null, null, null);
        String data = displayConfig.getString(DfDocbaseConstants.OBJECT_NAME);
        // The configuration's object name is the key searched among the map_data_string values,
        // and the matching index picks the display string; a miss returns null so the caller tries
        // the supertype.
        int pos = typedObject.findString("map_data_string", data);
        if (pos != -1)
        {
            result = typedObject.getRepeatingString("map_display_string", pos);
        }

        return result;
    }

    /**
     * Get the description of a type
     * 
     * @param displayConfig
     *            the flex display configuration object
     * @return String - the description of a type
     * @throws DfException
     */
    public static String getDescription(IDfPersistentObject displayConfig) throws DfException
    {
        // An empty string, not null, is returned when the type's map has no entry for this name;
        // no supertype lookup is done here.
        String result = "";

        String typeName = displayConfig.getString("attribute_source");
        IDfTypedObject typedObject = displayConfig.getSession().getTypeDescription(typeName, null, null, null);
        String data = displayConfig.getString(DfDocbaseConstants.OBJECT_NAME);
        int pos = typedObject.findString("map_data_string", data);
        if (pos != -1)
        {
            result = typedObject.getRepeatingString("map_description", pos);
        }

        return result;
    }
}
