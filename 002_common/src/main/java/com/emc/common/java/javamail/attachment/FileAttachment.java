/*
 * Holds one mail attachment as plain mutable state: a short and a long file name, the content
 * bytes and a size, each read and written through its own accessor pair with no checks between
 * them.
 */
package com.emc.common.java.javamail.attachment;

/**
 * A file attached to a mail message: its names and its bytes.
 */
public class FileAttachment implements Attachment
{
    private String m_filename;
    private String m_longFilename;
    /**
     * The getter returns this same array, not a copy, so later changes by a caller show in the
     * attachment.
     */
    private byte[] m_data;
    /**
     * Set on its own, apart from the data, so nothing here keeps it equal to the array's length.
     */
    private int m_size;

    public String getFilename()
    {
        return m_filename;
    }

    public void setFilename(String filename)
    {
        m_filename = filename;
    }

    public String getLongFilename()
    {
        return m_longFilename;
    }

    public void setLongFilename(String longFilename)
    {
        m_longFilename = longFilename;
    }

    public byte[] getData()
    {
        return m_data;
    }

    public void setData(byte[] data)
    {
        m_data = data;
    }

    public int getSize()
    {
        return m_size;
    }

    public void setSize(int size)
    {
        m_size = size;
    }
}
