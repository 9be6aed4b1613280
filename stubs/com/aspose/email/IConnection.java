/*
 * Stand-in for Aspose.Email's IConnection: one signed-in IMAP connection (a Jakarta Mail store).
 */
package com.aspose.email;

import jakarta.mail.Store;

public class IConnection {
	final Store store;

	IConnection(Store store) {
		this.store = store;
	}
}
