/*
 * Contract for turning a stored mail message, given as a File, a path or a stream, into a
 * MailMessage.
 */
package com.emc.common.java.javamail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface IMailMessageParser
{
    public MailMessage parseMsg(File emlFile) throws IOException, UnsupportedOperationException;
    public MailMessage parseMsg(String emlFile) throws IOException, UnsupportedOperationException;
    public MailMessage parseMsg(InputStream emlFileStream) throws IOException, UnsupportedOperationException;
    /**
     * closeInputStream says whether the parser closes the stream after parsing or leaves that to
     * the caller.
     */
    public MailMessage parseMsg(InputStream emlFileStream,boolean closeInputStream) throws IOException, UnsupportedOperationException;
}
