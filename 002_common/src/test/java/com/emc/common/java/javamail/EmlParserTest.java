/*
 * Builds MIME messages with JavaMail, writes them as eml data, and checks what EmlParser and
 * MailMessage take from them: subject, sender and recipient addresses, the full body, the text
 * before a quoted original message, and attachments with their names and bytes. The parser is fed
 * a File, a path and a stream, and each gives the same subject. Also checks that reset clears
 * addresses and that unknown SSL protocol names are dropped.
 */
package com.emc.common.java.javamail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.emc.common.java.javamail.attachment.FileAttachment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EmlParserTest {

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private File writeEml() throws Exception {
		MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
		message.setFrom(new InternetAddress("ann@example.com", "Ann"));
		message.setRecipient(Message.RecipientType.TO, new InternetAddress("bob@example.com"));
		message.setSubject("Quarterly report");
		MimeBodyPart body = new MimeBodyPart();
		// The separator line lets getLastMessage be checked to stop before the quoted text.
		body.setText("Here it is\r\n-----Original Message-----\r\nSend the report", "UTF-8");
		MimeBodyPart attached = new MimeBodyPart();
		attached.setDataHandler(new DataHandler(new ByteArrayDataSource("a;b\r\n1;2\r\n".getBytes(StandardCharsets.US_ASCII), "text/csv")));
		attached.setFileName("Report.csv");
		attached.setDisposition(MimeBodyPart.ATTACHMENT);
		message.setContent(new MimeMultipart(body, attached));
		// saveChanges updates the headers of the message so the written file carries them.
		message.saveChanges();
		File eml = m_folder.newFile("message.eml");
		OutputStream out = new FileOutputStream(eml);
		message.writeTo(out);
		out.close();
		return eml;
	}

	@Test
	public void parsedMessageHasHeadersBodiesAndAttachment() throws Exception {
		File eml = writeEml();
		MailMessage message = new EmlParser().parseMsg(eml);

		assertEquals("Quarterly report", message.getSubject());
		assertEquals("ann@example.com", message.getFrom().getAddress());
		assertEquals("bob@example.com", message.getTo()[0].getAddress());
		assertEquals("Here it is\r\n-----Original Message-----\r\nSend the report", message.getBodyText());
		// Only the text before the separator, without the line break that ends it.
		assertEquals("Here it is", message.getLastMessage());
		assertEquals(1, message.getAttachments().size());
		FileAttachment attachment = (FileAttachment) message.getAttachments().get(0);
		assertEquals("Report.csv", attachment.getFilename());
		assertArrayEquals("a;b\r\n1;2\r\n".getBytes(StandardCharsets.US_ASCII), attachment.getData());

		FileInputStream in = new FileInputStream(eml);
		// Builds MailMessage straight from a MimeMessage, without going through EmlParser.
		MailMessage raw = new MailMessage(new MimeMessage(Session.getInstance(new Properties()), in));
		in.close();
		// The attachment name is listed in lowercase.
		assertEquals(Arrays.asList("report.csv"), raw.getMimeMultipartFileNames());
		// Lookup ignores case, so REPORT.csv finds the part named Report.csv.
		File part = raw.getMimeMultipartFile("REPORT.csv");
		assertEquals("a;b\r\n1;2\r\n", new String(Files.readAllBytes(part.toPath()), StandardCharsets.US_ASCII));
		part.delete();

		assertEquals("Quarterly report", new EmlParser().parseMsg(eml.getPath()).getSubject());
		assertEquals("Quarterly report", new EmlParser().parseMsg(new FileInputStream(eml)).getSubject());
	}

	@Test
	public void namelessBinaryAttachmentIsKept() throws Exception {
		MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
		message.setSubject("Scan");
		MimeBodyPart body = new MimeBodyPart();
		body.setText("See attached", "UTF-8");
		MimeBodyPart attached = new MimeBodyPart();
		// No file name is set on this part, which is the case the test covers.
		attached.setDataHandler(new DataHandler(new ByteArrayDataSource(new byte[] { 1, 2, 3 }, "application/octet-stream")));
		attached.setDisposition(MimeBodyPart.ATTACHMENT);
		message.setContent(new MimeMultipart(body, attached));
		message.saveChanges();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		message.writeTo(out);

		MailMessage parsed = new EmlParser().parseMsg(new ByteArrayInputStream(out.toByteArray()));
		assertEquals("Scan", parsed.getSubject());
		FileAttachment attachment = (FileAttachment) parsed.getAttachments().get(0);
		// A missing name gives an empty string rather than null.
		assertEquals("", attachment.getFilename());
		assertArrayEquals(new byte[] { 1, 2, 3 }, attachment.getData());
	}

	@Test
	public void resetClearsEveryAddress() throws Exception {
		MailMessage message = new MailMessage();
		message.setTo("bob@example.com");
		message.setReplyTo("ann@example.com");
		message.reset();
		assertNull(message.getTo());
		assertNull(message.getReplyTo());
	}

	@Test
	public void sslProvidersKeepOnlyKnownProtocols() {
		// The list is separated by spaces; names that are not recognized are dropped from the
		// result.
		assertEquals("TLS", MailSSLUtil.addSSLProviders("TLS NoSuchProtocol"));
	}
}
