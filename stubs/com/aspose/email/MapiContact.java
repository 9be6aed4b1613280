/*
 * Stand-in for Aspose.Email's MapiContact: the typed view of a IPM.Contact item.
 */
package com.aspose.email;

public class MapiContact {
	final MapiMessage item;

	MapiContact(MapiMessage item) {
		this.item = item;
	}
}
