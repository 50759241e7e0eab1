package com.emc.common.java.utils;

/**
 * Per-thread values of the current request: the locale (the same store as
 * {@link com.emc.common.dctm.utils.D2fsThreadLocal}) and the application name.
 */
public class D2fsThreadLocal extends com.emc.common.dctm.utils.D2fsThreadLocal
{
    private static final ThreadLocal<String> m_applicationName = new ThreadLocal<>();

    public static void setApplicationName(final String applicationName)
    {
        m_applicationName.set(applicationName);
    }

    public static String getApplicationName()
    {
        return m_applicationName.get();
    }
}
