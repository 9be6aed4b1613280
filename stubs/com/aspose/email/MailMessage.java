/*
 * Stand-in for Aspose.Email's MailMessage: a MIME message built with Jakarta Mail.
 */
package com.aspose.email;

import java.util.Properties;

import jakarta.activation.DataHandler;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;

public class MailMessage {
	final MimeMessage mime;

	MailMessage(MapiMessage m) {
		try {
			mime = new MimeMessage(Session.getInstance(new Properties()));
			if (m.getSenderEmailAddress() != null) {
				mime.setFrom(new InternetAddress(m.getSenderEmailAddress(), m.getSenderName()));
			}
			setRecipients(Message.RecipientType.TO, m.getDisplayTo());
			setRecipients(Message.RecipientType.CC, m.getDisplayCc());
			mime.setSubject(m.getSubject() == null ? "" : m.getSubject(), "UTF-8");
			if (m.getDeliveryTime() != null) {
				mime.setSentDate(m.getDeliveryTime());
			}
			MimeMultipart multipart = new MimeMultipart();
			MimeBodyPart text = new MimeBodyPart();
			text.setText(m.getBody() == null ? "" : m.getBody(), "UTF-8");
			multipart.addBodyPart(text);
			for (MapiAttachment a : m.getAttachments()) {
				MimeBodyPart part = new MimeBodyPart();
				// Every attachment is typed application/octet-stream here, where Aspose.Email
				// keeps each attachment's own content type.
				part.setDataHandler(new DataHandler(new ByteArrayDataSource(a.data, "application/octet-stream")));
				part.setFileName(a.getLongFileName());
				multipart.addBodyPart(part);
			}
			mime.setContent(multipart);
			mime.saveChanges();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void setRecipients(Message.RecipientType type, String list) throws Exception {
		if (list != null && !list.isEmpty()) {
			mime.setRecipients(type, InternetAddress.parse(list.replace(';', ','), false));
		}
	}
}
