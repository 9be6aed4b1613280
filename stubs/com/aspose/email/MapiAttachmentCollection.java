/*
 * Stand-in for Aspose.Email's MapiAttachmentCollection.
 */
package com.aspose.email;

import java.util.ArrayList;

public class MapiAttachmentCollection extends ArrayList<MapiAttachment> {
	private static final long serialVersionUID = 1L;

	public void add(String name, byte[] data) {
		add(new MapiAttachment(name, data));
	}
}
