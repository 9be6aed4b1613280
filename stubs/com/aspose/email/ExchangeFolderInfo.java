/*
 * Stand-in for Aspose.Email's ExchangeFolderInfo: a folder of the local mailbox that stands in
 * for Office 365; its URI is the directory's path.
 */
package com.aspose.email;

import java.io.File;

public class ExchangeFolderInfo {
	private final File dir;

	ExchangeFolderInfo(File dir) {
		this.dir = dir;
	}

	public String getUri() {
		return dir.getPath();
	}

	public String getDisplayName() {
		return dir.getName();
	}

	/** The number of items (files) in the folder. */
	public long getSize() {
		File[] files = dir.listFiles(File::isFile);
		return files == null ? 0 : files.length;
	}
}
