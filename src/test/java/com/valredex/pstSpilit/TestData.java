/*
 * Builds sample data for tests and manual tries: PST stores with mails and one item of each kind,
 * an OLM-style zip of .eml files, and a text listing of a store. pst() fills a new store through
 * item(), olm() writes each entry with eml(), and dump() walks folders depth first, passing one
 * growing string through its recursion.
 */
package com.valredex.pstSpilit;

import com.aspose.email.FolderInfo;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MessageInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * Makes PST files through the PST stand-in for tests and tries: {@code main(dir)} writes
 * a.pst, b.pst, locked.pst (password "secret") and mail.olm into dir; {@code main("dump", pst)} prints a store.
 */
public class TestData {
	public static void main(String[] args) throws Exception {
		// Needs at least one argument. "dump" takes the store path from args[1]; any other first
		// argument is the output folder.
		if (args[0].equals("dump")) {
			PersonalStorage pst = PersonalStorage.fromFile(args[1]);
			System.out.print(dump(pst, pst.getRootFolder(), ""));
			return;
		}
		// Creates the folder and its parents so the files below can be written into a new path.
		new File(args[0]).mkdirs();
		pst(new File(args[0], "a.pst"), "A", null);
		pst(new File(args[0], "b.pst"), "B", null);
		// Same content as a.pst and b.pst; the password is set only after every item is in.
		pst(new File(args[0], "locked.pst"), "L", "secret");
		olm(new File(args[0], "mail.olm"));
	}

	static MapiMessage item(String messageClass, String from, String subject, Date date) {
		MapiMessage m = new MapiMessage(from, "to@example.com", subject, "Body of " + subject);
		m.setMessageClass(messageClass);
		m.setDeliveryTime(date);
		return m;
	}

	/** Inbox (two mails, one with an attachment, dated 2020 and 2023), Sent Items\Old, and one typed item each. */
	static File pst(File file, String tag, String password) {
		PersonalStorage pst = PersonalStorage.create(file.getPath(), 0);
		FolderInfo inbox = pst.createPredefinedFolder("Inbox", 0);
		MapiMessage withAttachment = item("IPM.Note", "alice@example.com", tag + " mail 1", new Date(1580000000000L));
		// The attachment text carries the tag, so files made with different tags differ in content
		// too.
		withAttachment.getAttachments().add("report.txt", ("report " + tag).getBytes());
		inbox.addMessage(withAttachment);
		inbox.addMessage(item("IPM.Note", "bob@example.com", tag + " mail 2", new Date(1690000000000L)));
		FolderInfo old = pst.createPredefinedFolder("Sent Items", 3).addSubFolder("Old");
		old.addMessage(item("IPM.Note", "carol@example.com", tag + " sent", new Date(1600000000000L)));
		pst.createPredefinedFolder("Contacts", 5).addMessage(item("IPM.Contact", "dan@example.com", tag + " Dan", new Date(1600000000000L)));
		pst.createPredefinedFolder("Tasks", 9).addMessage(item("IPM.Task", "me@example.com", tag + " task", new Date(1600000000000L)));
		pst.createPredefinedFolder("Notes", 8).addMessage(item("IPM.StickyNote", "me@example.com", tag + " note", new Date(1600000000000L)));
		pst.createPredefinedFolder("Calendar", 4).addMessage(item("IPM.Appointment", "me@example.com", tag + " meeting", new Date(1600000000000L)));
		if (password != null) {
			pst.getStore().changePassword(password);
		}
		return file;
	}

	/** The whole store in a file, as dump writes it. */
	static String dump(File pst) {
		PersonalStorage store = PersonalStorage.fromFile(pst.getPath());
		return dump(store, store.getRootFolder(), "");
	}

	/** One line a folder (its full path) and one a item (class, subject, attachment names), depth first. */
	static String dump(PersonalStorage pst, FolderInfo folder, String out) {
		// out is passed in and returned rather than shared, so each caller must keep the returned
		// string.
		out += folder.retrieveFullPath() + "\n";
		for (MessageInfo info : folder.getContents()) {
			// Extracts the full message to read its class, subject and attachment names.
			MapiMessage m = pst.extractMessage(info);
			out += "  " + m.getMessageClass() + " " + m.getSubject();
			for (MapiAttachment a : m.getAttachments()) {
				out += " [" + a.getLongFileName() + "]";
			}
			out += "\n";
		}
		for (FolderInfo sub : folder.getSubFolders()) {
			// Reassigns out because strings are immutable; dropping the result would lose the
			// subtree's lines.
			out = dump(pst, sub, out);
		}
		return out;
	}

	static void eml(ZipOutputStream zip, String entry, String from, String subject, Date date, String attachment)
			throws Exception {
		MimeMessage mime = new MimeMessage(Session.getInstance(new Properties()));
		mime.setFrom(new InternetAddress(from, from.substring(0, from.indexOf('@'))));
		mime.setRecipients(Message.RecipientType.TO, "me@example.com");
		mime.setSubject(subject);
		mime.setSentDate(date);
		// The text body is always the first part. The attachment, when given, is added second as
		// note.txt.
		MimeMultipart multi = new MimeMultipart();
		MimeBodyPart text = new MimeBodyPart();
		text.setText("Body of " + subject);
		multi.addBodyPart(text);
		if (attachment != null) {
			MimeBodyPart part = new MimeBodyPart();
			part.setText(attachment);
			part.setFileName("note.txt");
			multi.addBodyPart(part);
		}
		mime.setContent(multi);
		// The entry name carries the folder path: Inbox/Work/4.eml sits in Inbox/Work.
		zip.putNextEntry(new ZipEntry(entry));
		mime.writeTo(zip);
		zip.closeEntry();
	}

	/** An OLM archive: Inbox (alice 2020, bob 2023, bob 2023 again), Inbox/Work (carol, attachment), Sent Items (me). */
	static File olm(File file) throws Exception {
		// Closing the zip in try-with-resources writes its central directory; without that the
		// archive cannot be read.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			eml(zip, "Inbox/1.eml", "alice@example.com", "hello", new Date(1580000000000L), null);
			eml(zip, "Inbox/2.eml", "bob@example.com", "report", new Date(1690000000000L), null);
			// Same sender, subject and date as 2.eml, so the archive holds an exact repeat.
			eml(zip, "Inbox/3.eml", "bob@example.com", "report", new Date(1690000000000L), null);
			eml(zip, "Inbox/Work/4.eml", "carol@example.com", "plan", new Date(1690000000000L), "the plan");
			eml(zip, "Sent Items/5.eml", "me@example.com", "reply", new Date(1600000000000L), null);
		}
		return file;
	}
}
