/*
 * Stand-in for Aspose.Email's MessageInfo: the entry of one item in a folder's contents.
 */
package com.aspose.email;

public class MessageInfo {
	final MapiMessage message;

	MessageInfo(MapiMessage message) {
		this.message = message;
	}

	public String getMessageClass() {
		return message.getMessageClass();
	}
}
