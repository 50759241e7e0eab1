/*
 * Sets the JVM's java.awt.headless system property and later puts it back. The property's value at
 * class load is captured once into two package-level statics, and both activate and restore read
 * them. So restore returns to that load-time value, not to whatever held just before activate;
 * call activate first, then restore.
 */
package com.emc.common.java.awt;

import com.emc.common.dctm.logs.C6Logger;

import org.slf4j.Logger;

public final class HeadlessMode
{
    private static final Logger LOG = C6Logger.getAPILogger(HeadlessMode.class.getName());

    public static final String JAVA_AWT_HEADLESS = "java.awt.headless";

    /**
     * Whether the property existed at class load; it stays false also when reading it threw
     * SecurityException.
     */
    static boolean s_hasProperty = false;
    static String s_oldPropertyValue = "false";

    static
    {
        try
        {
            String value = System.getProperty(JAVA_AWT_HEADLESS, null);

            if (value == null)
            {
                s_hasProperty = false;
                s_oldPropertyValue = "false";
            }
            else
            {
                s_hasProperty = true;
                s_oldPropertyValue = System.getProperty(JAVA_AWT_HEADLESS, "false");
            }
        }
        catch (SecurityException e)
        {
            LOG.error("{}", e);
        }
    }

    public static void activate()
    {
        try
        {
            // Skips the write when the property was already true at load time, e.g. "TRUE" in any
            // case.
            if (s_hasProperty && Boolean.parseBoolean(s_oldPropertyValue))
            {
                return;
            }

            System.setProperty(JAVA_AWT_HEADLESS, "true");
        }
        catch (SecurityException e)
        {
            LOG.error("{}", e);
        }
    }

    public static void restore()
    {
        try
        {
            if (s_hasProperty)
            {
                System.setProperty(JAVA_AWT_HEADLESS, s_oldPropertyValue);
            }
            else
            {
                // The property was absent at load, so clearing it leaves it absent again.
                System.clearProperty(JAVA_AWT_HEADLESS);
            }
        }
        catch (SecurityException e)
        {
            LOG.error("{}", e);
        }
    }
}
