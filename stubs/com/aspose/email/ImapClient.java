/*
 * Stand-in for Aspose.Email's ImapClient, handing on to Jakarta Mail. Folder paths use "/" (and the
 * "\" of a Windows-style name) and are mapped to the server's own separator. The system property
 * "imap.server" (host:port) points the client at a plain IMAP server on this machine instead of the
 * host and port the program sets.
 */
package com.aspose.email;

import java.util.Properties;

import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;

public class ImapClient {
	private String host;
	private int port;
	private String username;
	private String password;
	private int timeout = 100000;
	private IConnection connection;
	private String currentFolder;

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public IConnection createConnection() {
		// Aspose.Email reads no "imap.server" property; here, when it is set, plain IMAP replaces
		// IMAPS and its host:port replaces the ones set.
		String server = System.getProperty("imap.server");
		String protocol = server == null ? "imaps" : "imap";
		Properties props = new Properties();
		props.put("mail." + protocol + ".timeout", String.valueOf(timeout));
		props.put("mail." + protocol + ".connectiontimeout", String.valueOf(timeout));
		try {
			Store store = Session.getInstance(props).getStore(protocol);
			if (server == null) {
				store.connect(host, port, username, password);
			} else {
				String[] hostPort = server.split(":");
				store.connect(hostPort[0], Integer.parseInt(hostPort[1]), username, password);
			}
			connection = new IConnection(store);
			return connection;
		} catch (MessagingException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private Folder folder(IConnection conn, String path) throws MessagingException {
		return conn.store.getFolder(path.replace('/', conn.separator).replace('\\', conn.separator));
	}

	public void createFolder(IConnection conn, String path) {
		try {
			Folder folder = folder(conn, path);
			if (!folder.exists()) {
				folder.create(Folder.HOLDS_MESSAGES | Folder.HOLDS_FOLDERS);
			}
		} catch (MessagingException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void selectFolder(String path) {
		try {
			if (!folder(connection, path).exists()) {
				throw new IllegalStateException("Folder not found: " + path);
			}
			// Only the path is recorded and no IMAP SELECT is sent, unlike Aspose.Email, which
			// selects the folder on the server.
			currentFolder = path;
		} catch (MessagingException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public ImapFolderInfo getCurrentFolder() {
		return new ImapFolderInfo(currentFolder);
	}

	public void subscribeFolder(String path) {
		try {
			folder(connection, path).setSubscribed(true);
		} catch (MessagingException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void appendMessage(String path, MailMessage message) {
		try {
			folder(connection, path).appendMessages(new Message[] { message.mime });
		} catch (MessagingException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
