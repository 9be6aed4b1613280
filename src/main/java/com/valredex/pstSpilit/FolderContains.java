/*
 * Opens a PST and prints the root folder's display name, then its first subfolder's name, then a
 * marker line if the root has a subfolder named "Deleted Items".
 */
package com.valredex.pstSpilit;

import com.aspose.email.FolderInfo;
import com.aspose.email.PersonalStorage;

public class FolderContains {
	public static void main(String[] args) {
		String sourceFileName = "C:\\Users\\Demo User\\Desktop\\eml\\DuplicateOTest.pst";
		PersonalStorage pst = PersonalStorage.fromFile(sourceFileName);
		FolderInfo folderInfo = pst.getRootFolder();
		System.out.println(folderInfo.getDisplayName());

		// get_Item(0) requires the root to have at least one subfolder.
		FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(0);
		System.out.println(subfolderInfo.getDisplayName());
		
		FolderInfo deletedItems=folderInfo.getSubFolder("Deleted Items");
		if(deletedItems!= null)
		{
			System.out.println("hii");
		}

	}
}
