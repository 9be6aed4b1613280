/*
 * Stand-in for Aspose.Email's PersonalStorage (Aspose is not served). A store is one file holding
 * its display name, password, folders and items, written through on every change.
 */
package com.aspose.email;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.aspose.email.system.exceptions.FileNotFoundException;

public class PersonalStorage {
	static final String[] PREDEFINED = { "Inbox", "Deleted Items", "Outbox", "Sent Items", "Calendar", "Contacts",
			"Drafts", "Journal", "Notes", "Tasks" };

	static class Node implements Serializable {
		private static final long serialVersionUID = 1L;
		String name;
		int type = -1;
		List<Node> folders = new ArrayList<>();
		List<MapiMessage> items = new ArrayList<>();

		Node(String name) {
			this.name = name;
		}
	}

	static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		String displayName;
		String password = "";
		Node root;
	}

	final File file;
	Data data;

	private PersonalStorage(File file, Data data) {
		this.file = file;
		this.data = data;
	}

	public static PersonalStorage create(String path, int format) {
		// The format argument is ignored, and the file holds Java-serialized data, not a PST that
		// Outlook can open.
		Data data = new Data();
		String name = new File(path).getName();
		data.displayName = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
		data.root = new Node(data.displayName);
		PersonalStorage pst = new PersonalStorage(new File(path), data);
		pst.save();
		return pst;
	}

	public static PersonalStorage fromFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			throw new FileNotFoundException("Could not find file '" + path + "'.");
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return new PersonalStorage(file, (Data) in.readObject());
		} catch (Exception e) {
			throw new IllegalStateException("Not a PST file: " + path, e);
		}
	}

	synchronized void save() {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(data);
		} catch (Exception e) {
			throw new IllegalStateException("Could not write " + file, e);
		}
	}

	public FolderInfo getRootFolder() {
		return new FolderInfo(this, data.root, null);
	}

	public MessageStore getStore() {
		return new MessageStore(this);
	}

	public MapiMessage extractMessage(MessageInfo info) {
		return info.message.copy();
	}

	public FolderInfo createPredefinedFolder(String name, int type) {
		FolderInfo folder = getRootFolder().getSubFolder(name);
		if (folder == null) {
			folder = getRootFolder().addSubFolder(name);
		}
		folder.node.type = type;
		save();
		return folder;
	}

	public FolderInfo getPredefinedFolder(int type) {
		for (Node n : data.root.folders) {
			if (n.type == type) {
				return new FolderInfo(this, n, getRootFolder());
			}
		}
		return null;
	}

	/**
	 * Nothing is released, since no file stays open between saves, unlike Aspose.Email, which
	 * frees the open store.
	 */
	public void close() {
	}
}
