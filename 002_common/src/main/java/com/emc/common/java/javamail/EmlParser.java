/*
 * Parses a stored .eml message into a MailMessage: a MimeMessage is read from the stream under the
 * JVM's default JavaMail Session and handed to EmlMessage. The File and path overloads open a
 * FileInputStream themselves, and they and the plain InputStream overload all pass closeStream as
 * true.
 */
package com.emc.common.java.javamail;

import com.emc.common.dctm.logs.C6Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.slf4j.Logger;

public class EmlParser implements IMailMessageParser
{
    private static final Logger LOG = C6Logger.getAPILogger(EmlParser.class.getName());

    public MailMessage parseMsg(File emlFile) throws IOException, UnsupportedOperationException
    {
        return parseMsg(new FileInputStream(emlFile), true);
    }

    public MailMessage parseMsg(String emlFile) throws IOException, UnsupportedOperationException
    {
        return parseMsg(new FileInputStream(emlFile), true);
    }

    public MailMessage parseMsg(InputStream emlFileStream) throws IOException, UnsupportedOperationException
    {
        return parseMsg(emlFileStream, true);
    }

    public MailMessage parseMsg(InputStream emlFileStream, boolean closeStream) throws IOException, UnsupportedOperationException
    {
        // getDefaultInstance returns a JVM-wide shared session, and the empty Properties take
        // effect only when that session is first created.
        Session mailSession = Session.getDefaultInstance(new Properties(), null);
        MailMessage returnMessage = null;
        try
        {
            MimeMessage fileMessage = new MimeMessage(mailSession, emlFileStream);
            returnMessage = new EmlMessage(fileMessage);
        }
        catch (Exception e)
        {
            // Any parse failure is logged and swallowed, so the caller receives null instead of an
            // exception.
            LOG.error("{}", e);
        }
        finally
        {
            // With closeStream false the caller keeps the stream and must close it; a failure
            // while closing is only logged.
            if (closeStream)
            {
                try
                {
                    emlFileStream.close();
                }
                catch (Exception e)
                {
                    LOG.error("{}", e);
                }
            }
        }
        return returnMessage;
    }

}
