package com.emc.common.java.utils;

/**
 * Measures the time elapsed since it started; its text is that time, for logs.
 */
public class StopWatch
{
    private long m_start;

    /**
     * @param start true to start measuring at once
     */
    public StopWatch(boolean start)
    {
        if (start)
        {
            m_start = System.currentTimeMillis();
        }
    }

    /**
     * @return the elapsed time, e.g. "12 ms"
     */
    @Override
    public String toString()
    {
        return (System.currentTimeMillis() - m_start) + " ms";
    }
}
