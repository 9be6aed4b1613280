/*
 * Stand-in for Aspose.Email's EWSClient. Office 365 can't be had here, so a local folder stands in
 * for the mailbox: the system property "ews.mailbox" (default ~/Office365Mailbox) holds one folder
 * per account; mail folders are directories and each item is written as a readable file
 * (.eml, .vcf, .ics, .txt). Sign-in accepts the account.
 */
package com.aspose.email;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

public class EWSClient implements IEWSClient {
	private final File root;
	private boolean slashSeparator = true;
	private int counter;

	private EWSClient(File root) {
		this.root = root;
		root.mkdirs();
	}

	/**
	 * mailboxUri and password are ignored and no sign-in happens in this stub, unlike
	 * Aspose.Email, which connects to the server and authenticates.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password) {
		File base = new File(System.getProperty("ews.mailbox",
				System.getProperty("user.home") + File.separator + "Office365Mailbox"));
		return new EWSClient(new File(base, username));
	}

	public static IEWSClient getEWSClient(String mailboxUri, String username, String password, String domain) {
		return getEWSClient(mailboxUri, username, password);
	}

	private File child(File parent, String name) {
		return slashSeparator ? new File(parent, name) : new File(parent, name.replace("/", "%2F"));
	}

	public ExchangeFolderInfo createFolder(String path) {
		return createFolder(root.getPath(), path, null, "IPF.Note");
	}

	public ExchangeFolderInfo createFolder(String parentUri, String name, Object permissions, String folderClass) {
		File dir = child(new File(parentUri), name);
		dir.mkdirs();
		return new ExchangeFolderInfo(dir);
	}

	public boolean folderExists(String parentUri, String name, ExchangeFolderInfo[] found) {
		File dir = child(new File(parentUri), name);
		found[0] = dir.isDirectory() ? new ExchangeFolderInfo(dir) : null;
		return dir.isDirectory();
	}

	public ExchangeFolderInfo getFolderInfo(String uri) {
		return new ExchangeFolderInfo(new File(uri));
	}

	public void deleteFolder(String uri) {
		try (Stream<java.nio.file.Path> paths = Files.walk(new File(uri).toPath())) {
			paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public ExchangeMailboxInfo getMailboxInfo() {
		return new ExchangeMailboxInfo(root);
	}

	public void setUseSlashAsFolderSeparator(boolean value) {
		slashSeparator = value;
	}

	/**
	 * Empty in this stub; Aspose.Email's client applies the timeout to its requests.
	 */
	public void setTimeout(int milliseconds) {
	}

	private synchronized File item(String uri, String extension) {
		return new File(uri, String.format("item%05d.%s", ++counter, extension));
	}

	private void write(File file, String text) {
		try {
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void appendMessage(String uri, MapiMessage message, boolean markAsSent) {
		appendMessage(uri, message.toMailMessage(new MailConversionOptions()));
	}

	public void appendMessage(String uri, MailMessage message) {
		try (OutputStream out = new FileOutputStream(item(uri, "eml"))) {
			message.mime.writeTo(out);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void archiveItem(String uri, MapiMessage message) {
		appendMessage(uri, message, true);
	}

	public void createContact(String uri, Contact contact) {
		MapiMessage m = contact.item;
		write(item(uri, "vcf"), "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:" + m.getSubject() + "\r\nEMAIL:"
				+ m.getSenderEmailAddress() + "\r\nNOTE:" + MapiCalendar.icsText(m.getBody()) + "\r\nEND:VCARD\r\n");
	}

	public void createTask(String uri, MapiTask task) {
		write(item(uri, "txt"), "Task: " + task.item.getSubject() + "\r\n\r\n" + task.item.getBody());
	}

	public void createNote(String uri, MapiNote note) {
		write(item(uri, "txt"), "Note: " + note.item.getSubject() + "\r\n\r\n" + note.item.getBody());
	}

	public void createAppointment(Appointment appointment, String uri) {
		write(item(uri, "ics"), appointment.ics);
	}

	/**
	 * Does nothing in this stub; Aspose.Email's close releases the client's resources.
	 */
	public void close() {
	}
}
