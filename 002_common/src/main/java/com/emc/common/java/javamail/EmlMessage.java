/*
 * Fills a MailMessage from a JavaMail message by walking its MIME tree during construction.
 * handleMessage picks the top-level route, handleMultipart recurses through nested multiparts in
 * order, and handlePart sorts each leaf into an attachment or into the plain-text or HTML body.
 * The inherited getters and setters serve as the accumulated state, so several text parts of one
 * type are joined in document order.
 */
package com.emc.common.java.javamail;

import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.javamail.attachment.FileAttachment;
import com.emc.common.java.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeUtility;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;

public class EmlMessage extends MailMessage
{

    private static final Logger LOG = C6Logger.getAPILogger(EmlMessage.class.getName());
    /**
     * Part handling starts only after super(msg) has run; any body text or HTML present by then is
     * extended, not replaced.
     */
    public EmlMessage(Message msg) throws Exception
    {
        super(msg);
        handleMessage(msg);
    }

    private void handleMessage(Message msg) throws IOException, MessagingException
    {
        Object content = msg.getContent();

        // A message that is not multipart is handled as a single leaf part.
        if (content instanceof Multipart)
        {
            handleMultipart((Multipart) content);
        }
        else
        {
            handlePart(msg);
        }
    }

    private void handleMultipart(Multipart multipart) throws MessagingException, IOException
    {
        int n = multipart.getCount();

        for (int i = 0; i < n; i++)
        {
            // Nesting is detected from the content-type text, so any part whose type contains
            // "multipart" is cast to Multipart and walked recursively.
            if (multipart.getBodyPart(i).getContentType().contains("multipart"))
            {
                handleMultipart((Multipart) multipart.getBodyPart(i).getContent());
            }
            else
            {
                handlePart(multipart.getBodyPart(i));
            }
        }
    }

    private void handlePart(Part part) throws MessagingException, IOException
    {
        String disposition = part.getDisposition();
        String contentType = part.getContentType();

        InputStream is = null;
        try
        {
            // any disposition except a nameless inline one marks an attachment
            if (disposition != null && ((null != part.getFileName()) || !disposition.equalsIgnoreCase(Part.INLINE)))
            {
                // Named parts with an attachment or inline disposition become attachments. The
                // name is unfolded and MIME-decoded, so an encoded-word file name becomes readable
                // text.
                if ((null != part.getFileName()) && (disposition.equalsIgnoreCase(Part.ATTACHMENT) || disposition.equalsIgnoreCase(Part.INLINE)))
                {
                    // The whole part is read into memory, and the attachment size is taken from
                    // this byte count.
                    byte[] attachStream = IOUtils.toByteArray(part.getInputStream());

                    FileAttachment attachment = new FileAttachment();
                    String fileName = MimeUtility.decodeText(MimeUtility.unfold(part.getFileName()));
                    attachment.setFilename(fileName);
                    attachment.setLongFilename(fileName);
                    attachment.setData(attachStream);
                    attachment.setSize(attachStream.length);

                    this.addAttachment(attachment);
                    LOG.debug("ATTACH MIME TYPE {} from disposition : {}", part.getContentType(), disposition);
                    LOG.debug("FILE NAME {}, Image length {}", fileName, attachStream.length);
                }
                else if ((null == part.getFileName()) && disposition.equalsIgnoreCase(Part.ATTACHMENT))
                {
                    LOG.debug("File name is null so fetching the value from subject");
                    Object content = part.getContent();
                    // Any other kind of content leaves the file name as the empty string.
                    Part p = content instanceof Part ? (Part) content : null;
                    String fileName ="";
                    if ( null !=p && null!= p.getHeader("Subject"))
                    {
                        if ( p.getHeader("Subject").length >0)
                        {
                            fileName = p.getHeader("Subject")[0];
                        }
                    }
                    byte[] attachStream = IOUtils.toByteArray(part.getInputStream());
                    FileAttachment attachment = new FileAttachment();
                    attachment.setFilename(fileName);
                    attachment.setLongFilename(fileName);
                    attachment.setData(attachStream);
                    attachment.setSize(attachStream.length);
                    this.addAttachment(attachment);
                    LOG.debug("ATTACH MIME TYPE {} from disposition : {}", part.getContentType(), disposition);
                    LOG.debug("FILE NAME {}, Image length {}", fileName, attachStream.length);
                }
                else
                {
                    // Reached for a disposition other than attachment or inline, named or not;
                    // such parts are logged and not stored.
                    LOG.error("Other disposition : {}", disposition);
                }
            }
            else if (contentType.toLowerCase().contains("text/plain"))
            {
                is = part.getInputStream();
                String bodyText = this.getBodyText();
                if (bodyText != null)
                {
                    // Each text/plain part is appended to the text gathered so far, with no
                    // separator between parts.
                    bodyText += StringUtil.inputStreamToString(is);
                }
                else
                {
                    bodyText = StringUtil.inputStreamToString(is);
                }

                this.setBodyText(bodyText);
                // The HTML branch passes true here instead of false, so whichever text part is
                // handled last decides the content.
                this.setContent(bodyText, false);

            }
            else if (contentType.toLowerCase().contains("text/html"))
            {
                is = part.getInputStream();
                String bodyHtml = this.getBodyHtml();
                if (bodyHtml != null)
                {
                    bodyHtml += StringUtil.inputStreamToString(is);
                }
                else
                {
                    bodyHtml = StringUtil.inputStreamToString(is);
                }

                this.setBodyHtml(bodyHtml);
                this.setContent(bodyHtml, true);
            }
            else
            {
                // Other leaf types without a disposition, such as an image with no
                // Content-Disposition, are logged and skipped.
                LOG.error("Other body : {}", contentType);
            }
        }
        finally
        {
            try
            {
                // Only the two text branches assign is, so it is non-null only when one of them
                // ran.
                if (is != null)
                {
                    is.close();
                }
            }
            catch (Exception e)
            {
                LOG.error("{}", e);
            }
        }

    }

}
