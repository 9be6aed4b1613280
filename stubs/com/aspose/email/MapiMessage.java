/*
 * Stand-in for Aspose.Email's MapiMessage: one item of a store (mail, contact, task, note,
 * appointment) with the properties the program reads and its attachments.
 */
package com.aspose.email;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

public class MapiMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String messageClass = "IPM.Note";
	private String subject;
	private String body;
	private String senderName;
	private String senderEmailAddress;
	private String displayTo;
	private String displayCc;
	private String displayBcc;
	private String replyTo;
	private Date deliveryTime;
	private final MapiAttachmentCollection attachments = new MapiAttachmentCollection();

	public MapiMessage(String from, String to, String subject, String body) {
		this.senderEmailAddress = from;
		this.senderName = from;
		this.displayTo = to;
		this.subject = subject;
		this.body = body;
	}

	MapiMessage copy() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new ObjectOutputStream(bytes).writeObject(this);
			return (MapiMessage) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getMessageClass() {
		return messageClass;
	}

	public void setMessageClass(String messageClass) {
		this.messageClass = messageClass;
	}

	public String getSubject() {
		return subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderEmailAddress() {
		return senderEmailAddress;
	}

	/**
	 * Both sent-representing getters return the sender values here, where Aspose.Email reads
	 * separate sent-representing properties.
	 */
	public String getSentRepresentingName() {
		return senderName;
	}

	public String getSentRepresentingEmailAddress() {
		return senderEmailAddress;
	}

	public String getDisplayTo() {
		return displayTo;
	}

	public String getDisplayCc() {
		return displayCc;
	}

	public void setDisplayCc(String displayCc) {
		this.displayCc = displayCc;
	}

	public String getDisplayBcc() {
		return displayBcc;
	}

	public void setDisplayBcc(String displayBcc) {
		this.displayBcc = displayBcc;
	}

	public String getReplyTo() {
		return replyTo;
	}

	public Date getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(Date deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public MapiAttachmentCollection getAttachments() {
		return attachments;
	}

	public MailMessage toMailMessage(MailConversionOptions options) {
		// The conversion options are ignored.
		return new MailMessage(this);
	}

	/** The typed item for contacts, tasks, sticky notes and appointments; the message otherwise. */
	public Object toMapiMessageItem() {
		switch (messageClass) {
		case "IPM.Contact":
			return new MapiContact(this);
		case "IPM.Task":
			return new MapiTask(this);
		case "IPM.StickyNote":
			return new MapiNote(this);
		case "IPM.Appointment":
			return new MapiCalendar(this);
		default:
			return this;
		}
	}

	public void close() {
	}
}
