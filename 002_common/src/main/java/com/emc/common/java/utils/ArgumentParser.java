package com.emc.common.java.utils;

/**
 * Reads command line arguments given as "-name value" pairs.
 */
public class ArgumentParser
{
    private final String[] m_args;

    /**
     * @param args the command line arguments
     */
    public ArgumentParser(String[] args)
    {
        m_args = (args == null) ? new String[0] : args;
    }

    /**
     * Gives the value that follows a required argument name.
     *
     * @param name the argument name, e.g. "-docbase"
     * @return its value
     * @throws IllegalArgumentException if the argument or its value is missing
     */
    public String getStringArgument(String name)
    {
        String result = getStringArgument(name, null);
        if (result == null)
        {
            throw new IllegalArgumentException("Missing argument " + name);
        }
        return result;
    }

    /**
     * Gives the value that follows an optional argument name.
     *
     * @param name the argument name, e.g. "-domain"
     * @param defaultValue the value when the argument is absent
     * @return its value, or the default
     */
    public String getStringArgument(String name, String defaultValue)
    {
        for (int i = 0; i < m_args.length - 1; i++)
        {
            if (name.equalsIgnoreCase(m_args[i]))
            {
                return m_args[i + 1];
            }
        }
        return defaultValue;
    }
}
