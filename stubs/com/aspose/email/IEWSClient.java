/*
 * Stand-in for Aspose.Email's IEWSClient: the calls the program makes on an Exchange (Office 365)
 * mailbox.
 */
package com.aspose.email;

public interface IEWSClient {
	ExchangeFolderInfo createFolder(String path);

	ExchangeFolderInfo createFolder(String parentUri, String name, Object permissions, String folderClass);

	boolean folderExists(String parentUri, String name, ExchangeFolderInfo[] found);

	ExchangeFolderInfo getFolderInfo(String uri);

	void deleteFolder(String uri);

	ExchangeMailboxInfo getMailboxInfo();

	void setUseSlashAsFolderSeparator(boolean value);

	void setTimeout(int milliseconds);

	void appendMessage(String uri, MapiMessage message, boolean markAsSent);

	void appendMessage(String uri, MailMessage message);

	void archiveItem(String uri, MapiMessage message);

	void createContact(String uri, Contact contact);

	void createTask(String uri, MapiTask task);

	void createNote(String uri, MapiNote note);

	void createAppointment(Appointment appointment, String uri);

	void close();
}
