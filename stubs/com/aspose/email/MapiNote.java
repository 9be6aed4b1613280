/*
 * Stand-in for Aspose.Email's MapiNote: the typed view of a IPM.StickyNote item.
 */
package com.aspose.email;

public class MapiNote {
	final MapiMessage item;

	MapiNote(MapiMessage item) {
		this.item = item;
	}
}
