/*
 * Stand-in for Aspose.Email's IConnection: one signed-in IMAP connection (a Jakarta Mail store).
 */
package com.aspose.email;

import jakarta.mail.Store;

public class IConnection {
	final Store store;
	final char separator;

	IConnection(Store store) throws jakarta.mail.MessagingException {
		this.store = store;
		this.separator = store.getDefaultFolder().getSeparator();
	}
}
