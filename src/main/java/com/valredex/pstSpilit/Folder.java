/*
 * Opens a source PST with Aspose.Email, creates a second PST and walks the source root's top-level
 * subfolders, printing each display name. Each name gets a case-insensitive check against seven
 * fixed names, and a match becomes a predefined folder in the new store; any other name is
 * skipped. No messages are copied, and both stores are closed at the end.
 */
package com.valredex.pstSpilit;

import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.PersonalStorage;

public class Folder {
	 public static void main(String[] args) {
		String sourceFileName = "C:\\Users\\Demo User\\Desktop\\Gmail\\sample-user@mailhost.example.pst";
		PersonalStorage pst = PersonalStorage.fromFile(sourceFileName);
		
		PersonalStorage newpst=PersonalStorage.create("C:\\Users\\Demo User\\Desktop\\Gmail\\my3.pst", 0);
		
		FolderInfoCollection folcoll = pst.getRootFolder().getSubFolders();
		
		 for (int i = 0; i < folcoll.size(); i++){
				 FolderInfo f = folcoll.get_Item(i);
				 String name= f.getDisplayName();
				 System.out.println(name);
				 // Only names that getSubFolder does not already find under the new root are
				 // considered for creation.
				 if(newpst.getRootFolder().getSubFolder(name) == null)
				 {
					 // Recreate well-known top-level folders as predefined folders of the matching type
					 if(name.equalsIgnoreCase("INBOX"))
					 {
						 newpst.createPredefinedFolder(name, 0);
					 }
					 if(name.equalsIgnoreCase("Deleted Items"))
					 {
						 newpst.createPredefinedFolder(name, 1);
					 }
					 if(name.equalsIgnoreCase("Drafts"))
					 {
						 newpst.createPredefinedFolder(name, 6);
					 }
					 if(name.equalsIgnoreCase("Sent Items"))
					 {
						 newpst.createPredefinedFolder(name, 3);
					 }
					 if(name.equalsIgnoreCase("Outbox"))
					 {
						 newpst.createPredefinedFolder(name, 2);
					 }
					 if(name.equalsIgnoreCase("Calendar"))
					 {
						 newpst.createPredefinedFolder(name, 4);
					 }
					 if(name.equalsIgnoreCase("Tasks"))
					 {
						 newpst.createPredefinedFolder(name, 9);
					 }
					 
				 }
			 }
		pst.close();
		newpst.close();
	}
}
