/*
 * Opens an existing PST file with Aspose.Email, walks its folder tree to total and print message
 * counts, then creates a new PST and rebuilds the source's folder hierarchy in it. readpst handles
 * the top level, choosing a predefined folder type from the folder name, and readsubpst recurses
 * below that, adding plain folders by display name. A folder whose name already exists under the
 * target parent is reused rather than added again, so same-named siblings merge. The static
 * totalmailcount is the only shared state and is filled by mailCount. Both stores stay open until
 * copying ends, and main closes them last.
 */
package com.valredex.pstSpilit;

import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;

public class hi {
	/**
	 * Running total across the whole tree; it is static and never reset, so each mailCount pass
	 * over the same store adds to the earlier sum.
	 */
	static long totalmailcount;
	public static void main(String[] args) {	
		PersonalStorage oldpst=PersonalStorage.fromFile("C:\\Users\\Sample User\\Desktop\\Gmail\\user@mail.example.pst");
        FolderInfo folderInfo = oldpst.getRootFolder();  
        // Counting runs before the new store is created and only reads the source; it prints each
        // subfolder's name and count as it goes.
        mailCount(folderInfo, oldpst);
        long count=0;
        // With count at 0 the target file is named 0.pst in the converter directory; the second
        // argument is passed as 0.
        PersonalStorage newpst = PersonalStorage.create("C:\\Users\\Sample User\\Desktop\\converter\\" + count + ".pst", 0);
        readpst(oldpst,newpst);
        oldpst.close();
        newpst.close();
}
	
	private static void readFolderContents(FolderInfo folderInfo,PersonalStorage oldpst) {
        MessageInfoCollection coll = folderInfo.getContents();
        //read mail from the source pst 
        int collsize = coll.size();
        // Each message is extracted on its own; a failure is printed and the loop moves on to the
        // next index, so one bad message does not stop the rest of the folder.
        for(int i=0; i<collsize; i++) {
        	try{
        	MessageInfo msgInfo = coll.get(i);
        	oldpst.extractMessage(msgInfo);
        	}
        	catch(Exception e) {
        		e.printStackTrace();
        	}
        }
    }
	

	 private static void mailCount(FolderInfo folderInfo,PersonalStorage oldpst) {
	        // The folder's own count is added before its children's, so the root's messages are
	        // included even though only subfolders are printed. Example: root 2, Inbox 5 and
	        // Inbox/Old 3 give a total of 10.
	        totalmailcount=totalmailcount+folderInfo.getContentCount();
	        //counting subfolder mails
	        if (folderInfo.hasSubFolders())
	        {
	            // getSubFolders() is fetched again for the bound and for each item; the walk is
	            // depth-first, finishing one child's subtree before the next child.
	            for (int i=0;i<folderInfo.getSubFolders().size();i++)
	            {
	                FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
	                System.out.println(subfolderInfo.getDisplayName().toString() + " " + subfolderInfo.getContentCount());
	                mailCount(subfolderInfo,oldpst);
	            }
	        }
	    }

	 static void readpst(PersonalStorage oldpst,PersonalStorage newpst)
	 {	
		FolderInfoCollection collectionrootfolder = oldpst.getRootFolder().getSubFolders();
		for(int i=0;i<collectionrootfolder.size();i++){
			 FolderInfo oldpstrootfolder = collectionrootfolder.get_Item(i);
			 String name=oldpstrootfolder.getDisplayName();
			 FolderInfo newfolder = null;
			 // A name lookup decides between creating the folder and reusing one already in the
			 // target; getrootsubfolder then finds it through the same name tests, not by the name
			 // itself.
			 if(newpst.getRootFolder().getSubFolder(name)== null)
			 {
				 newfolder = createRootsubfolder(name,newpst);				 
			 }
			 else
			 {
				 newfolder = getrootsubfolder(name,newpst);
			 }
			 // Only folders are built along this path; no message is copied.
			 if((oldpstrootfolder.hasSubFolders())== true)
			 {readsubpst(oldpstrootfolder,newfolder);}
		     }
	 		}	
	 
	 static void readsubpst(FolderInfo oldpstrootfolder,FolderInfo newfolder)
	 {
		 FolderInfoCollection collectionsubfolder = oldpstrootfolder.getSubFolders();
		 for(int i=0;i<collectionsubfolder.size();i++)
		 {
			FolderInfo oldpstsubfolder = collectionsubfolder.get_Item(i);
			 String subname=oldpstsubfolder.getDisplayName();
			 FolderInfo newsubfolder =null;
			 // Reusing an existing child of the same name means two source siblings named alike
			 // end up as one target folder holding both subtrees.
			 if(newfolder.getSubFolder(subname) == null)
			 {				 
				 newsubfolder = createsubfolder(oldpstsubfolder,newfolder);			 
			 }
			 else
			 {				 
				 newsubfolder = getsubfolder(newfolder,subname);
			 }
			 if(oldpstsubfolder.hasSubFolders())
			 {
				 // The matching target folder is passed down, so depth in the target tracks depth
				 // in the source.
				 readsubpst(oldpstsubfolder,newsubfolder);
			 }
		 }
	 }
	 
	 // maps well-known folder names to the matching predefined folder type
	 static FolderInfo createRootsubfolder(String inputfoldernamepst,PersonalStorage pst){
		// Matching is a case-sensitive contains test on two spellings, so "Sent Items" passes the
		// first test but "INBOX" passes none. The tests are separate ifs, not else-if, so a name
		// passing several calls createPredefinedFolder for each and the last match is returned;
		// "Inbox Notes" ends with type 8.
		FolderInfo newpstfolder = null;
        if(inputfoldernamepst.contains("Sent Item") || inputfoldernamepst.contains("sent item"))
        {
        	newpstfolder = pst.createPredefinedFolder(inputfoldernamepst, 3);
        }
        if(inputfoldernamepst.contains("Inbox") || inputfoldernamepst.contains("inbox"))
        {
        	newpstfolder = pst.createPredefinedFolder(inputfoldernamepst, 0);
        }
        if(inputfoldernamepst.contains("Drafts") || inputfoldernamepst.contains("drafts"))
        {
        	newpstfolder = pst.createPredefinedFolder(inputfoldernamepst, 6);
        }
        if(inputfoldernamepst.contains("Journal") || inputfoldernamepst.contains("journal"))
        {
        	newpstfolder = pst.createPredefinedFolder(inputfoldernamepst, 7);
        }
        if(inputfoldernamepst.contains("Notes") || inputfoldernamepst.contains("notes"))
        {
        	newpstfolder = pst.createPredefinedFolder(inputfoldernamepst, 8);
        }
        if(inputfoldernamepst.contains("Outbox") || inputfoldernamepst.contains("outbox"))
        {
        	newpstfolder = pst.createPredefinedFolder(inputfoldernamepst, 2);
        }
        if(inputfoldernamepst.contains("Contacts") || inputfoldernamepst.contains("contacts"))
        {
        	newpstfolder = pst.createPredefinedFolder(inputfoldernamepst, 5);
        }
        if(inputfoldernamepst.contains("Tasks") || inputfoldernamepst.contains("tasks"))
        {
        	newpstfolder = pst.createPredefinedFolder(inputfoldernamepst, 9);				        	
        }
        if(inputfoldernamepst.contains("Calendar") || inputfoldernamepst.contains("calendar"))
        {
        	newpstfolder = pst.createPredefinedFolder(inputfoldernamepst, 4);
		}
        if(inputfoldernamepst.contains("Deleted Items") || inputfoldernamepst.contains("deleted items"))
        {
        	newpstfolder = pst.createPredefinedFolder(inputfoldernamepst, 1);
        }
        // any other name becomes a plain folder under the root
        if(newpstfolder == null)
        {
        	newpstfolder = pst.getRootFolder().addSubFolder(inputfoldernamepst);
        }
		return newpstfolder;		 
	 }
	 
	 /**
	  * Looks up the predefined folder that matches the name, using the same tests as
	  * createRootsubfolder. When several tests match, the last one wins. If none match, it
	  * returns null.
	  */
	 static FolderInfo getrootsubfolder(String inputfoldernamepst,PersonalStorage pst){
		FolderInfo newpstfolder = null;
        if(inputfoldernamepst.contains("Sent Item") || inputfoldernamepst.contains("sent item"))
        {
        	newpstfolder = pst.getPredefinedFolder(3);
        }
        if(inputfoldernamepst.contains("Inbox") || inputfoldernamepst.contains("inbox"))
        {
        	newpstfolder = pst.getPredefinedFolder(0);
        }
        if(inputfoldernamepst.contains("Drafts") || inputfoldernamepst.contains("drafts"))
        {
        	newpstfolder = pst.getPredefinedFolder(6);
        }
        if(inputfoldernamepst.contains("Journal") || inputfoldernamepst.contains("journal"))
        {
        	newpstfolder = pst.getPredefinedFolder(7);
        }
        if(inputfoldernamepst.contains("Notes") || inputfoldernamepst.contains("notes"))
        {
        	newpstfolder = pst.getPredefinedFolder(8);
        }
        if(inputfoldernamepst.contains("Outbox") || inputfoldernamepst.contains("outbox"))
        {
        	newpstfolder = pst.getPredefinedFolder(2);
        }
        if(inputfoldernamepst.contains("Contacts") || inputfoldernamepst.contains("contacts"))
        {
        	newpstfolder = pst.getPredefinedFolder(5);
        }
        if(inputfoldernamepst.contains("Tasks") || inputfoldernamepst.contains("tasks"))
        {
        	newpstfolder = pst.getPredefinedFolder(9);				        	
        }
        if(inputfoldernamepst.contains("Calendar") || inputfoldernamepst.contains("calendar"))
        {
        	newpstfolder = pst.getPredefinedFolder(4);
		}
        if(inputfoldernamepst.contains("Deleted Items") || inputfoldernamepst.contains("deleted items"))
        {
        	newpstfolder = pst.getPredefinedFolder(1);
        }
		return newpstfolder;		 
	 }
	 
	 static FolderInfo createsubfolder(FolderInfo inputpstFolder,FolderInfo outputpstparentfoldername) 
	 {		 
		 String foldername=inputpstFolder.getDisplayName();
		 // Only the display name is carried over, and the new folder is added directly under the
		 // given target parent.
		 FolderInfo subfolder = outputpstparentfoldername.addSubFolder(foldername);
		 
		 return subfolder;
	 }
	 
	 static FolderInfo getsubfolder(FolderInfo newpstparentfolder,String foldername) 
	 {
		 // Returns null when the parent has no child of that name; readsubpst calls this only
		 // after the same lookup came back non-null.
		 return newpstparentfolder.getSubFolder(foldername);
	 }
	 
}
