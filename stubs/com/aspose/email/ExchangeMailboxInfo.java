/*
 * Stand-in for Aspose.Email's ExchangeMailboxInfo: the default folders of the local mailbox.
 */
package com.aspose.email;

import java.io.File;

/**
 * Unlike Aspose.Email, whose URIs name server folders, each getter here also creates the local
 * directory.
 */
public class ExchangeMailboxInfo {
	private final File root;

	ExchangeMailboxInfo(File root) {
		this.root = root;
	}

	private String uri(String name) {
		File dir = new File(root, name);
		dir.mkdirs();
		return dir.getPath();
	}

	public String getContactsUri() {
		return uri("Contacts");
	}

	public String getTasksUri() {
		return uri("Tasks");
	}

	public String getNotesUri() {
		return uri("Notes");
	}

	public String getCalendarUri() {
		return uri("Calendar");
	}
}
