/*
 * Holds one mail message, either copied from a javax.mail Message by the second constructor or
 * built up through setters. The copying constructor reads addresses, subject, content, dates,
 * flags and headers, then derives the plain body text with parseMessageBody, which getMessage and
 * getLastMessage rely on. Parts of a MimeMultipart content that carry a file name can be listed
 * and written to temp files. Headers are kept in a map keyed by exact header name.
 */
package com.emc.common.java.javamail;

import com.emc.common.dctm.logs.C6Logger;
import com.emc.common.java.javamail.attachment.Attachment;
import com.emc.common.java.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Flags;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;

public class MailMessage
{
	private static final Logger LOG = C6Logger.getAPILogger(MailMessage.class.getName());
    public static final String HEADER_RETURN_RECEIPT_TO = "Return-Receipt-To";
    public static final String HEADER_MESSAGE_ID = "Message-ID";
    public static final String HEADER_DISPOSITION_NOTIFICATION_TO = "Disposition-Notification-To";
    private String bodyText;
    private String bodyHtml;
    /**
     * Typed attachment list, kept apart from m_attachments, which only getAttachmentFiles,
     * setAttachmentFiles and reset use.
     */
    private List<Attachment> attachments = new ArrayList<>();
    private String 		m_subject = "";
	private Object 		m_content = "";
	private boolean 		m_html = false;
	private InternetAddress m_from = null;
	private InternetAddress m_to[]    = null;
	private InternetAddress m_reply_to[]    = null;
	private InternetAddress m_cc[]    = null;
	private InternetAddress m_bcc[]   = null;
	private Map 				m_attachments = new HashMap();
	private Date 			m_sendDate = new Date();
	private Date 			m_receivedDate = null;
	private Flags 			m_flags = null;
	/**
	 * Stays null unless filled by the copying constructor; the header getters then return "".
	 */
	private Map 				m_headers = null;
	private String 			sMessageBody = "";
	public MailMessage()
	{
	}
	/**
	 * Each address field is read in its own try block, so a bad or missing address leaves only
	 * that field null, while failures reading subject, content, dates or flags propagate to the
	 * caller.
	 */
	public MailMessage(Message msg) throws IOException, MessagingException
	{
		
		try {
			// A message with no From yields null or an empty array here; the resulting exception
			// is swallowed and m_from stays null.
			m_from = getInternetAddress(msg.getFrom())[0];

		} catch(Exception ex)
		{}
		try {
			m_to = getInternetAddress(msg.getRecipients(Message.RecipientType.TO));
		} catch(Exception ex)
		{}
		try {
			m_cc = getInternetAddress(msg.getRecipients(Message.RecipientType.CC));
		} catch(Exception ex)
		{}
		try {
			m_bcc = getInternetAddress(msg.getRecipients(Message.RecipientType.BCC));
		} catch(Exception ex)
		{}
		try
		{
			m_reply_to = getInternetAddress(msg.getReplyTo());
		}catch(Exception ex)
		{}
			m_subject = msg.getSubject();
			m_content = msg.getContent();
			// Replaces the default "now" date, so m_sendDate is null when the message has no sent
			// date.
			m_sendDate = msg.getSentDate();
			m_receivedDate = msg.getReceivedDate();
			m_flags = msg.getFlags();
			msg.getInputStream();
			m_headers = getHeaders(msg);
			// Must run last because it reads m_content set above.
			sMessageBody = parseMessageBody();

	}
    /**
     * Repeated headers share one key, so only the last value of a name seen during enumeration is
     * kept. On a MessagingException the headers gathered so far are returned; the result is never
     * null.
     */
    public static Map getHeaders(Message msg)
    {
        HashMap map = new HashMap();
        try
        {
            for(Enumeration e = msg.getAllHeaders(); e != null && e.hasMoreElements();)
            {
                Object obj = e.nextElement();
                if(obj instanceof Header)
                {
                    Header h = (Header)obj;
                    map.put(h.getName(), h.getValue());
                }
            }

        }
        catch(MessagingException e)
        {
        	LOG.error("{}", e);
        }
        return map;
    }

    /**
     * Builds the full header map on every call and matches the key case-sensitively, returning ""
     * when absent.
     */
    public static String getHeader(Message msg, String sKeyHeader)
    {
        Map map = getHeaders(msg);
        if(map != null && map.containsKey(sKeyHeader))
            return (String)map.get(sKeyHeader);
        else
            return "";
    }

    public String getBodyText()
    {
        return bodyText;
    }

    public void setBodyText(String bodyText)
    {
        this.bodyText = bodyText;
    }

    public String getBodyHtml()
    {
        return bodyHtml;
    }

    public void setBodyHtml(String bodyHtml)
    {
        this.bodyHtml = bodyHtml;
    }

    public List<Attachment> getAttachments()
    {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments)
    {
        this.attachments = attachments;
    }

    public void addAttachment(Attachment attachment)
    {
        attachments.add(attachment);
    }

	/**
	 * Overloads rather than overrides Object.equals, so collections never call it. Sent date,
	 * received date, subject and first sender must all match; any null along the way throws and
	 * yields false.
	 */
	public boolean equals(Message mess)
	{
		try {
			boolean bSameDate = mess.getSentDate().equals(m_sendDate)&&mess.getReceivedDate().equals(m_receivedDate);
			boolean bSameSubject = mess.getSubject().equals(m_subject);
			boolean bSameSender = mess.getFrom()[0].equals(m_from);
			return bSameDate&&bSameSubject&&bSameSender;
		}
		catch(Exception ex)
		{
			return false;
		}
	}
	private InternetAddress[] getAddress(InternetAddress address)
	{
		return new InternetAddress[]{address};
	}
	/**
	 * Parses each string in turn; the first one that is not a valid address aborts with
	 * AddressException.
	 */
	private InternetAddress[] getAddress(String address[]) throws AddressException{
			InternetAddress result[] = new InternetAddress[address.length];
			for(int i =0; i < address.length; i++)
			{
				result[i] = new InternetAddress(address[i]);
			}
			return result;
	}
	private InternetAddress[] getAddress(String address) throws AddressException{
		return new InternetAddress[]{new InternetAddress(address)};
	}
	/**
	 * Each address goes through toString, decodeText and a fresh parse; a null array gives null.
	 */
	private InternetAddress[] getInternetAddress(Address address[]) throws AddressException, UnsupportedEncodingException
	{
		if(null == address)
		{
			return null;
		}
		else
		{
			InternetAddress result[] = new InternetAddress[address.length];
			for(int i=0; i<address.length; i++)
			{
				result[i] = new InternetAddress(decodeText(address[i].toString()));
			}
			return result;
		}	
	}

	/**
	 * Turns each char back into one ISO-8859-1 byte and decodes those bytes in the platform
	 * default charset. With a UTF-8 default, the two chars "Ã©" become "é"; chars above U+00FF
	 * turn into '?'.
	 */
	private static String decodeText(String text) throws UnsupportedEncodingException {
		if (null == text) {
			return text;
		}
		return new String(text.getBytes("iso-8859-1"));
	}

	/**
	 * Clears content, HTML flag and all address fields, and sets the attachment map to null, so
	 * getAttachmentFiles returns null afterwards; dates, flags, headers, parsed body and the typed
	 * attachment list keep their values.
	 */
	public void reset()
	{
		m_subject = "";
		m_content = "";
		m_html = false;
		m_from = null;
		m_to = null;
		m_cc = null;
		m_bcc = null;
		m_reply_to = null;
		m_attachments = null;
	}
	public InternetAddress getFrom()
	{
		return m_from;
	}
    public String getHeader(String sKeyHeader)
    {
        if(m_headers != null && m_headers.containsKey(sKeyHeader))
            return (String)m_headers.get(sKeyHeader);
        else
            return "";
    }
    public String getMessageID()
    {
        return getHeader("Message-ID");
    }
	public InternetAddress[] getTo()
	{
		return m_to;
	}
	public InternetAddress[] getReplyTo()
	{
		return m_reply_to;
	}
	
	public InternetAddress[] getCc()
	{
		return m_cc;
	}
	public InternetAddress[] getBcc()
	{
		return m_bcc;
	}
	public Object getContent()
	{
		return m_content;
	}
	public Flags getFlags()
	{
		return m_flags;
	}
    /**
     * Return-Receipt-To wins over Disposition-Notification-To; "" when neither header was copied.
     */
    public String getReturnNotificationTo()
    {
        if(m_headers != null && m_headers.containsKey("Return-Receipt-To"))
            return (String)m_headers.get("Return-Receipt-To");
        if(m_headers != null && m_headers.containsKey("Disposition-Notification-To"))
            return (String)m_headers.get("Disposition-Notification-To");
        else
            return "";
    }
    public Map getHeaders()
    {
        return m_headers;
    }
    /**
     * Cuts the parsed body down to the newest reply text by removing quoted material and
     * everything from the first reply-header or separator line onward. The line patterns expect
     * CRLF breaks, and m_from must be non-null.
     */
    public String getLastMessage()
    {
        String sMessage = getMessage();
		if(sMessage == null) sMessage = "";
		// Removes text from each '>' through its line's CRLF, e.g. "> old\r\nNew" becomes "New".
		sMessage = sMessage.replaceAll(">.*\r\n", "");
		String sUser = getFrom().getAddress();
		if(sUser != null && sUser.length() > 0)
			sMessage = sMessage.split(Pattern.quote(sUser)+".*:\r\n")[0];
		sUser = getFrom().getPersonal();
		if(sUser != null && sUser.length() > 0)
			sMessage = sMessage.split(Pattern.quote(sUser)+".*:\r\n")[0];
		if(sUser != null && sUser.length() > 0)
				sMessage = sMessage.split("\r\n.*:.*"+ Pattern.quote(sUser)+".*\r\n")[0];
		// The following steps cut at a dashed separator line, at a lone "." line and at an
		// underscore line, and drop trailing CRLFs.
		sMessage = sMessage.split(".*-----.*-----.*\r\n")[0];
		sMessage = sMessage.split("\r\n\\.\r\n")[0];
		sMessage = sMessage.replaceAll("\r\n+$", "");
		sMessage = sMessage.split(".*_____.*")[0];
		sMessage = sMessage.trim();
		return sMessage;
   
    }
	public String getMessage()
	{
		return sMessageBody;
	}
	/**
	 * String content is used as is. For a multipart, the first part without a file name whose
	 * content is a String wins; if that part is itself a multipart, its first unnamed String part
	 * is taken instead, going only one level deep. Other content types leave sMessageBody
	 * unchanged, and errors are logged with whatever text was found kept.
	 */
	public String parseMessageBody()
	{   
		Object objContent = getContent();
		if(objContent instanceof String)
		{
			sMessageBody = (String)objContent;
			LOG.debug("---Content is of String Type ---");
		}
		else if(objContent instanceof MimeMultipart)
		{
			MimeMultipart mPart = (MimeMultipart) objContent;
			LOG.debug("---content is of MimeMultiPart---");
			try {
				LOG.debug("---parseMessageBody-- mpart.getCount "+mPart.getCount());
				for(int j=0; j<mPart.getCount(); j++)		{
					BodyPart body = mPart.getBodyPart(j);
					LOG.debug("---body ---"+j+" - "+body);
					if(body.getFileName() == null)
					{	
						Object bodyContent = body.getContent();
						if(bodyContent instanceof String)
						{
							sMessageBody = (String)bodyContent;
							break;
						}
						else if(bodyContent instanceof MimeMultipart)
						{
							MimeMultipart mPart2 = (MimeMultipart) bodyContent;
							for(int j2 = 0; j2 < mPart2.getCount(); j2++)
							{
								BodyPart body2 = mPart2.getBodyPart(j2);
								if(body2.getFileName() == null)
								{
									Object bodyContent2 = body2.getContent();
									if(bodyContent2 instanceof String)
									{
										sMessageBody = (String)bodyContent2;
										break;
									}
								}
								
							}
							// Stops the outer scan once the nested multipart gave text; otherwise
							// later top-level parts are still tried.
							if(sMessageBody.length() > 0)
								break;
						}
					}
				}
			}
			catch (Exception e) {
				LOG.error(e.getMessage());
			}
		}
		return sMessageBody;
	}
	/**
	 * Only top-level parts with a file name are listed, lowercased, so they fit the
	 * case-insensitive match in getMimeMultipartFile.
	 */
	public List<String> getMimeMultipartFileNames()
	{
		List<String> result = new ArrayList<String>();
		Object objContent = this.getContent();
		if(objContent != null && objContent instanceof MimeMultipart)
		{
			MimeMultipart mPart = (MimeMultipart) objContent;
			try {
				for(int j=0; j<mPart.getCount(); j++)		
				{
					BodyPart body = mPart.getBodyPart(j);
					if(body.getFileName() != null)
					{
						result.add(body.getFileName().toLowerCase());
					}
				}
			} catch (MessagingException e)
			{
				LOG.error("{}", e);
			}
		}
		return result;
	}
	/**
	 * Writes the first top-level part whose file name matches sFile, ignoring case, into a new
	 * temp file and returns it, leaving its deletion to the caller. Returns null when content is
	 * not multipart, nothing matches, or an I/O or messaging error is logged.
	 */
	public File getMimeMultipartFile(String sFile)
	{
		Object objContent = this.getContent();
		if(objContent != null && objContent instanceof MimeMultipart)
		{
			MimeMultipart mPart = (MimeMultipart) objContent;
			try {
				for(int j=0; j<mPart.getCount(); j++)		
				{
					BodyPart body = mPart.getBodyPart(j);
					if(body.getFileName() != null && body.getFileName().equalsIgnoreCase(sFile))
					{
						InputStream is = null;
						OutputStream os = null;
						try
						{
							String sExt = null;
							// "report.pdf" gives iExt 6 and sExt ".pdf"; "README" or ".profile"
							// leave sExt null.
							int iExt = sFile.lastIndexOf(".");
							if(iExt > 0 && iExt < sFile.length())
									sExt = sFile.substring(iExt);
							File f = FileUtil.createTempFile(sFile, sExt);
							LOG.info("File : {}", f.getPath());
							is = body.getInputStream();
							os = new FileOutputStream(f);
							IOUtils.copy(is, os);
							return f;
						}
						catch(FileNotFoundException e)
						{
							LOG.error("{}", e);
							return null;
						}
						catch(IOException e)
						{
							LOG.error("{}", e);
							return null;
						} finally {
							// Closes both streams whatever happened above, including after the
							// file is returned.
							try {
								if (is != null) {
									is.close();
								}
								if (os != null) {
									os.close();
								}
							} catch (Exception e) {
								LOG.error("{}", e);
							}
						}
					}
				}
			} catch (MessagingException e)
			{
				LOG.error("{}", e);
			}
		}
		return null;
	}
	public String getSubject()
	{
		return m_subject;
	}
	public Map getAttachmentFiles()
	{
		return m_attachments;
	}
	public boolean isHtml()
	{
		return m_html;
	}
	public Date getSendDate()
	{
		return m_sendDate;
	}
	public void setSendDate(Date sendDate)
	{
		m_sendDate = sendDate;
	}
	public Date getReceivedDate()
	{
		return m_receivedDate;
	}
	public void setReceiveDate(Date receivedDate)
	{
		m_receivedDate = receivedDate;
	}
	public void setFrom(InternetAddress from)
	{
		m_from = from;
	}
	public void setFrom(String from) throws AddressException
	{
		m_from = new InternetAddress(from);
	}
	public void setTo(InternetAddress to[])
	{
		m_to = to;
	}
	/**
	 * A null or empty list leaves m_to untouched. An element that is neither InternetAddress nor
	 * String leaves a null slot in the array.
	 */
	@SuppressWarnings("rawtypes")
	public void setTo(List listInternetAdresses) throws AddressException
	{
		if(listInternetAdresses==null || listInternetAdresses.size()==0)
		{
			return;
		}
		InternetAddress aTo[] = new InternetAddress[listInternetAdresses.size()];
		for(int i=0; i<listInternetAdresses.size(); i++)
		{
			if(listInternetAdresses.get(i) instanceof InternetAddress)
			{
				aTo[i] = (InternetAddress)listInternetAdresses.get(i);
			}
			else if(listInternetAdresses.get(i) instanceof String)
			{
				aTo[i] = new InternetAddress((String)listInternetAdresses.get(i));
			}
		}
		m_to = aTo;
	}
	public void setReplyTo(InternetAddress to[])
	{
		m_reply_to = to;
	}
	public void setReplyTo(InternetAddress to)
	{
		m_reply_to = getAddress(to);
	}
	public void setTo(InternetAddress to)
	{
		m_to = getAddress(to);
	}
	public void setTo(String[] to) throws AddressException {
		m_to = getAddress(to);
		
	}
	public void setReplyTo(String[] to) throws AddressException {
		m_reply_to = getAddress(to);
		
	}
	public void setTo(String to) throws AddressException {
		m_to = getAddress(to);
		
	}
	public void setReplyTo(String to) throws AddressException {
		m_reply_to = getAddress(to);
		
	}
	public void setCc(InternetAddress cc[])
	{
		m_cc = cc;
	}
	public void setCc(InternetAddress cc)
	{
		m_cc = getAddress(cc);
	}
	public void setCc(String[] cc) throws AddressException {
		m_cc = getAddress(cc);
		
	}
	public void setCc(String cc) throws AddressException {
		m_cc = getAddress(cc);
		
	}
	public void setBcc(InternetAddress bcc[])
	{
		m_bcc = bcc;
	}
	public void setBcc(InternetAddress bcc)
	{
		m_bcc = getAddress(bcc);
	}
	public void setBcc(String[] bcc) throws AddressException {
		m_bcc = getAddress(bcc);
		
	}
	public void setBcc(String bcc) throws AddressException {
		m_bcc = getAddress(bcc);
		
	}
	public void setSubject(String subject)
	{
		m_subject = subject;
	}
	/**
	 * Sets the content and the HTML flag together; parsed body text is not recomputed.
	 */
	public void setContent(String content, boolean html)
	{
			m_content = content;
			m_html = html;
	}
	public void setAttachmentFiles(Map attachmentFiles)
	{
			// Copies the caller's map, so later changes to it do not show here; a null argument
			// throws NullPointerException.
			m_attachments = new HashMap(attachmentFiles);
	}

	
}
