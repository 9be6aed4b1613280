/*
 * Stand-in for Aspose.Email's FolderInfoCollection.
 */
package com.aspose.email;

import java.util.ArrayList;

public class FolderInfoCollection extends ArrayList<FolderInfo> {
	private static final long serialVersionUID = 1L;

	public FolderInfo get_Item(int index) {
		return get(index);
	}
}
