/*
 * Stand-in for Aspose.Email's OlmFolder: a directory of the OLM archive.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

public class OlmFolder {
	private final String name;
	private final OlmFolder parent;
	final List<OlmFolder> subFolders = new ArrayList<>();
	final List<String> entries = new ArrayList<>();

	OlmFolder(String name, OlmFolder parent) {
		this.name = name;
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	/** The folder names from the top, each followed by "\", e.g. "Inbox\Work\". */
	public String getPath() {
		return (parent == null ? "" : parent.getPath()) + name + "\\";
	}

	public int getMessageCount() {
		return entries.size();
	}

	public List<OlmFolder> getSubFolders() {
		return subFolders;
	}

	public IGenericEnumerable<OlmMessageInfo> enumerateMessages() {
		return () -> entries.stream().map(OlmMessageInfo::new).iterator();
	}
}
