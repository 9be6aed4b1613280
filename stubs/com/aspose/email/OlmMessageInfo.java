/*
 * Stand-in for Aspose.Email's OlmMessageInfo: the entry of one message in an OLM folder.
 */
package com.aspose.email;

public class OlmMessageInfo {
	final String entryName;

	OlmMessageInfo(String entryName) {
		this.entryName = entryName;
	}
}
