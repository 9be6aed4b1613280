/*
 * Stand-in for Aspose.Email's FolderInfo: one folder of a PersonalStorage; changes are written
 * through to the store's file.
 */
package com.aspose.email;

public class FolderInfo {
	final PersonalStorage pst;
	final PersonalStorage.Node node;
	private final FolderInfo parent;

	FolderInfo(PersonalStorage pst, PersonalStorage.Node node, FolderInfo parent) {
		this.pst = pst;
		this.node = node;
		this.parent = parent;
	}

	public String getDisplayName() {
		return node.name;
	}

	/** Names from the root folder's display name down to this folder, joined with "\". */
	public String retrieveFullPath() {
		return parent == null ? node.name : parent.retrieveFullPath() + "\\" + node.name;
	}

	public int getContentCount() {
		return node.items.size();
	}

	public MessageInfoCollection getContents() {
		MessageInfoCollection coll = new MessageInfoCollection();
		for (MapiMessage m : node.items) {
			coll.add(new MessageInfo(m));
		}
		return coll;
	}

	public boolean hasSubFolders() {
		return !node.folders.isEmpty();
	}

	public FolderInfoCollection getSubFolders() {
		FolderInfoCollection coll = new FolderInfoCollection();
		for (PersonalStorage.Node n : node.folders) {
			coll.add(new FolderInfo(pst, n, this));
		}
		return coll;
	}

	public FolderInfo getSubFolder(String name) {
		return getSubFolder(name, false);
	}

	public FolderInfo getSubFolder(String name, boolean ignoreCase) {
		for (PersonalStorage.Node n : node.folders) {
			if (ignoreCase ? n.name.equalsIgnoreCase(name) : n.name.equals(name)) {
				return new FolderInfo(pst, n, this);
			}
		}
		return null;
	}

	/** Throws when a subfolder of that name already exists. */
	public FolderInfo addSubFolder(String name) {
		if (getSubFolder(name) != null) {
			throw new IllegalArgumentException("Folder '" + name + "' already exists.");
		}
		PersonalStorage.Node n = new PersonalStorage.Node(name);
		node.folders.add(n);
		pst.save();
		return new FolderInfo(pst, n, this);
	}

	public void addMessage(MapiMessage message) {
		node.items.add(message.copy());
		pst.save();
	}
}
