/*
 * Stand-in for Aspose.Email's Contact: the Exchange form of a MapiContact.
 */
package com.aspose.email;

public class Contact {
	final MapiMessage item;

	private Contact(MapiMessage item) {
		this.item = item;
	}

	public static Contact to_Contact(MapiContact contact) {
		return new Contact(contact.item);
	}
}
