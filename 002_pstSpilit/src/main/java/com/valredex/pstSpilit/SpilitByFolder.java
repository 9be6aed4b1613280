package com.valredex.pstSpilit;

import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmMessageInfo;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;
import com.aspose.email.system.collections.generic.IGenericEnumerable;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.JLabel;

public class SpilitByFolder{
	/**
	 * Shared static state: a second instance or a concurrent run overwrites the settings and
	 * output handles of the first.
	 */
	static long totalmailcount, mailcounter;
	static File filechk;
	static PersonalStorage splitpst;
	static HashSet<String> DuplicateMailSet = new HashSet<String>();
	static OlmToSpilit mf;
	static String sourceFileName, dest; 
	static boolean single,seprate;
	static ArrayList<String> pstfolderlist;
	static String passWord;
	static boolean applyPassword;
	static boolean duplicateMails;
	static JLabel byfolderprocessinglabel,progressbyfolder;
	static File tempfile;
	static String name;

	public SpilitByFolder(OlmToSpilit mf,String sourceFileName, String dest, boolean single,boolean seprate,ArrayList<String> pstfolderlist,String passWord,boolean applyPassword,boolean duplicateMails,JLabel byfolderprocessinglabel,JLabel progressbyfolder)
	{
		this.mf=mf;
		this.sourceFileName=sourceFileName;
		this.dest=dest;
		this.single=single;
		this.seprate=seprate;
		this.pstfolderlist=pstfolderlist;
		
		this.passWord=passWord;
		this.applyPassword=applyPassword;
		this.duplicateMails=duplicateMails;
		this.byfolderprocessinglabel=byfolderprocessinglabel;
		this.progressbyfolder=progressbyfolder;
	}

	/**
	 * Entry point. In single mode all selected folders go into one PST; in separate mode each
	 * selected folder gets its own PST in its own directory. When neither flag is set, nothing is
	 * written.
	 */
	public void byfolder(String sourceFileName, String dest, boolean single,boolean seprate,ArrayList<String> pstfolderlist,String passWord,boolean applyPassword,boolean duplicateMails) {
		File file=new File(sourceFileName); 
		if(file.exists()){
			try{
				System.out.println("File Saving :"+sourceFileName+System.lineSeparator());

				File dir=new File(sourceFileName);
				String filename=dir.getName();
				// Assumes a four-character extension such as ".olm"; a shorter name throws here
				// and the exception is logged.
				filename=filename.substring(0,filename.length()-4);
				name=filename;

				filename=dest+File.separator+filename+"_"+"splitbyfolders";
				dir=new File(filename);
				int c=0;
				// Picks a fresh output directory by appending 1, 2, ... to the name, so an earlier
				// run is never overwritten.
				while(dir.exists()){
					c++;
					dir=new File(filename+c);
				}
				if(c!=0)
					filename+=c;
				new File( filename ).mkdirs();

				long count=0;
				// Finds the first unused name_N.pst, starting at N = 0.
				filechk=new File(filename + File.separator + name + "_"+ count + ".pst");
				if(filechk.exists())
				{
					while(filechk.exists())
					{
						count++;
						filechk=new File(filename + File.separator + name + "_"+ count + ".pst");
					}
					
					
				}

				OlmStorage pst = new OlmStorage(sourceFileName);
				List<OlmFolder> folderInfo = pst.getFolderHierarchy();
				if(single){
					try{
						
						splitpst= PersonalStorage.create(filechk.getPath(), 0);

						List<OlmFolder> olmFolder = pst.getFolderHierarchy();
						for (OlmFolder f : olmFolder) 
						{
							String name = f.getName();
							System.out.println(name);
							// Only well-known folder names become predefined PST folders; each
							// name is mapped to its folder-type code, and all other names are
							// created later from the message paths.
							if (splitpst.getRootFolder().getSubFolder(name)== null) {
								if (name.equalsIgnoreCase("INBOX"))
									splitpst.createPredefinedFolder(name,
											0);
								if (name.equalsIgnoreCase("Contacts"))
									splitpst.createPredefinedFolder(name,
											5);
								if (name.equalsIgnoreCase("Drafts"))
									splitpst.createPredefinedFolder(name,
											6);
								if (name.equalsIgnoreCase("Journal"))
									splitpst.createPredefinedFolder(name,
											7);
								if (name.equalsIgnoreCase("Notes"))
									splitpst.createPredefinedFolder(name,
											8);
								if (name.equalsIgnoreCase("Outbox"))
									splitpst.createPredefinedFolder(name,
											2);
								if (name.equalsIgnoreCase("Sent Items"))
									splitpst.createPredefinedFolder(name,
											3);
								if (name.equalsIgnoreCase("Tasks"))
									splitpst.createPredefinedFolder(name,
											9);
								if (name.equalsIgnoreCase("Calendar"))
									splitpst.createPredefinedFolder(name,
											4);
								if (name.equalsIgnoreCase("Deleted Items"))
									splitpst.createPredefinedFolder(name,
											1);
							}
						}
						
						
					}
					catch(Exception ep){
						System.out.println("File not created : "+ep.getMessage()+ System.lineSeparator()+"-------------------!!*****!!----------------------");
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : "+ep.getMessage()+ System.lineSeparator());
						ep.printStackTrace();
					}

					// Runs even when creating the PST failed; splitpst is then null or left over
					// from an earlier call, and each folder's failure is logged.
					byfoldersdisplayFolderContents(folderInfo, pst,pstfolderlist,duplicateMails);
					System.out.println("done1");

				}
				else if(seprate){
					byfoldersmultipledisplayFolderContents(folderInfo, pst,filename,pstfolderlist,applyPassword,passWord,duplicateMails,byfolderprocessinglabel);
					System.out.println("Done2");

				}

			}
			catch(Exception ep)
			{

				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : "+ep.getMessage()+ System.lineSeparator());
				ep.printStackTrace();
			}
		}
		else{
			System.out.println("File not found : Location : "+file.getAbsolutePath()+ System.lineSeparator()+"-------------------!!*****!!----------------------");
		}
		// The password is set only after all messages are written; the store is closed afterwards.
		if(single && applyPassword){
			setPSTPassword(filechk.getAbsolutePath(), passWord);
		}
		if(splitpst != null){
			splitpst.close();
		}
		// mailcounter is static and never reset, so this total includes messages from earlier runs
		// in the same process.
		System.out.println("Total no. of mails saved = "+mailcounter+ System.lineSeparator()
				+"Location = "+"C:\\Users\\Sample User\\Desktop"+System.lineSeparator()+"-------------------!!*****!!----------------------");
		
	}

	private static void setPSTPassword(String path,String password){
		 File file = new File(path);
			String filename=file.getAbsolutePath();
	        // setting PST file password
	        PersonalStorage pst = PersonalStorage.fromFile(filename);
	        pst.getStore().changePassword(password);
	        System.out.println("Password Set");
	}

	private static void multisetPSTPassword(String path,String password){
		// the password is applied to the last file listed in the folder
		 File file = new File(path);
			String filename=file.getAbsolutePath();
			String lastPath="";
			String[] contents = file.list();
			// An unreadable or missing folder makes list() return null, and this loop then throws
			// a NullPointerException.
			for (int i = 0; i < contents.length; i++) {
			    // The password goes only onto the last name returned by File.list(), whose order
			    // the JDK does not fix; with several files in the folder, which one gets it is not
			    // predictable.
			    System.out.println(filename+"/"+contents[i]);
			    lastPath=filename+"/"+contents[i];
			}
	        
	        // setting PST file password
	        PersonalStorage pst = PersonalStorage.fromFile(lastPath);
	        pst.getStore().changePassword(password);
	        System.out.println("Password Set");
	}

	private static void byfoldersmultipledisplayFolderContents(List<OlmFolder> collection,OlmStorage pst, String filename,ArrayList<String> pstfolderlist, boolean appPass, String pass, boolean duplicate,JLabel byfolderprocessinglabel) {
		
		DuplicateMailSet.clear();

		totalmailcount = 0;
		for (OlmFolder folder : collection) {
			String folderPathstr = folder.getPath();
			folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),Matcher.quoteReplacement(File.separator));
			System.out.println("Folder Saving :"+ folderPathstr);
			// The path reported by the folder ends with a separator; dropping the last character
			// lets it match the entries in pstfolderlist exactly.
			folderPathstr = folderPathstr.substring(0,
					folderPathstr.length() - 1);
			

			long count = 0;
			
			int counter = 0;
			String Rootfolder = folder.getPath();
			Rootfolder = Rootfolder.substring(0, Rootfolder.length() - 1);
			
				

			for(String selfolder:pstfolderlist)
			{
				if(mf.stop)
				{
					break;
				}
				
				try {

					if(selfolder.equals(folderPathstr))
					{
						
						mf.byfolderprocessinglabel.setText("Folder Processing : "+ folder.getName());
						
						// Characters Windows forbids in file names are replaced by '-', so the
						// folder path can be used as a directory name.
						String filteredfolderPath= folderPathstr.replaceAll("[:*?\"<>|]","-");
						
						filechk= new File( filename+ File.separator+ filteredfolderPath);
						if(filechk.exists())
						{
							// Appends an increasing number until the directory name is unused,
							// e.g. "Inbox", "Inbox1", "Inbox2".
							while(filechk.exists())
							{
								count++;
								filechk= new File( filename+ File.separator + filteredfolderPath+ count);
							}
						}	
						
						filechk.mkdirs();

						int foldermailsize=folder.getMessageCount();
						
						
						
						try{
							// One new PST per selected folder, each in its own directory, so every
							// file can share the same name.
							splitpst=PersonalStorage.create(filechk.getAbsolutePath()+File.separator+name+"_"+".pst", 0);
							List<OlmFolder> folderInfoCollection = folder.getSubFolders();
	
							
							for (OlmFolder f : folderInfoCollection) 
							{
								String name = f.getName();
								System.out.println(name);
								if (splitpst.getRootFolder().getSubFolder(name)== null) {
									
									if (name.equalsIgnoreCase("INBOX"))
										splitpst.createPredefinedFolder(name,
												0);
									if (name.equalsIgnoreCase("Contacts"))
										splitpst.createPredefinedFolder(name,
												5);
									if (name.equalsIgnoreCase("Drafts"))
										splitpst.createPredefinedFolder(name,
												6);
									if (name.equalsIgnoreCase("Journal"))
										splitpst.createPredefinedFolder(name,
												7);
									if (name.equalsIgnoreCase("Notes"))
										splitpst.createPredefinedFolder(name,
												8);
									if (name.equalsIgnoreCase("Outbox"))
										splitpst.createPredefinedFolder(name,
												2);
									if (name.equalsIgnoreCase("Sent Items"))
										splitpst.createPredefinedFolder(name,
												3);
									if (name.equalsIgnoreCase("Tasks"))
										splitpst.createPredefinedFolder(name,
												9);
									if (name.equalsIgnoreCase("Calendar"))
										splitpst.createPredefinedFolder(name,
												4);
									if (name.equalsIgnoreCase("Deleted Items"))
										splitpst.createPredefinedFolder(name,
												1);
									
								}
							}
							
							
						}
						catch(Exception ep){
							System.out.println("File not created :"+ep.getMessage()+ System.lineSeparator()+"-------------------!!*****!!----------------------");
							mf.logger.severe(ep.getMessage());
							mf.logger.warning("Exception : "+ep.getMessage()+ System.lineSeparator());
							ep.printStackTrace();
						}
						
						
						if (folderPathstr.equals(Rootfolder)) {
							splitpst.getRootFolder();
						}
						long messagecount= folder.getMessageCount();
						System.out.println(messagecount);
						Iterator<MapiMessage> it = pst.enumerateMessages(folder).iterator();
						
						// Loops up to the reported count rather than until the iterator ends; once
						// the iterator is exhausted or an item fails, the remaining indices are
						// skipped with continue, so fewer messages than the count may be written.
						for(int i=0;i<messagecount;i++)
						{
							MapiMessage mapi = null;
							try{
								if (!it.hasNext()) {
								    continue;
								}
								mapi = it.next();
								if (mapi == null) {
								    continue;
								}
							}
							catch(Exception e)
							{
								continue;
							}
							
							
							// In demo mode the loop stops at index 50, so at most 50 messages are
							// taken from each folder. This check runs after the message is
							// fetched, so the fetched message at index 50 is discarded.
							if((i==50 && mf.demo) || mf.stop)
							{
								break;
							}
							IGenericEnumerable<OlmMessageInfo> msgInfo = folder.enumerateMessages();
							
							
							// Each path segment is created under the previous one; when
							// addSubFolder throws, the existing subfolder of that name is reused
							// instead, so repeated messages land in the same nested folder.
							String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));
							FolderInfo splitrootfolder = splitpst.getRootFolder();

							for (String folder1 : paths) {
								// This compares an OlmFolder with a String; the chain of folders
								// is rebuilt for every message.
								if (!folder.equals(Rootfolder)) {
									try {
										
										splitrootfolder = createFolder(splitrootfolder,folder1);

									} catch (Exception ep) {
										splitrootfolder = splitrootfolder.getSubFolder(folder1);
										
									}
								}
							}
							if(duplicate)
							{
								// Distribution lists, contacts and appointments skip the duplicate
								// check and are always added, even when the same item was already
								// written.
								if("IPM.DistList".equals(mapi.getMessageClass()) || "IPM.Contact".equals(mapi.getMessageClass()) || "IPM.Appointment".equals(mapi.getMessageClass()))
								{
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								
								}
								else
								{
									// The set is static and cleared only when a top-level
									// traversal starts, so in separate mode a message seen in one
									// folder's file suppresses identical messages in every later
									// selected folder too.
									if(DuplicateMailSet.add(getMd5(DuplicateMails(mapi))))
									{
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
								
									}
								}
							}
							else
							{
								
								splitrootfolder.addMessage(mapi);
								mailcounter++;
								counter++;
							}
							
							
							mf.byfolderprocessinglabel.setText("Folder Processing : "+ folder.getName()+"  ("+counter+")");
							
							
						}
						System.out.println("Mails Saved :"+counter+"/"+foldermailsize+System.lineSeparator());
						if(appPass){
							SpilitByFolder.multisetPSTPassword(filechk.getAbsolutePath(), pass);
						}
						
	
					}
				}
				catch(Exception ep)
				{

					mf.logger.severe(ep.getMessage());
					mf.logger.warning("Exception : "+ep.getMessage()+ System.lineSeparator());
					ep.printStackTrace();
				}
				catch(OutOfMemoryError ep)
				{
					mf.logger.severe(ep.getMessage());
					mf.logger.warning("Exception : "+ep.getMessage()+ System.lineSeparator());
					ep.printStackTrace();
				}
			}
			
			// The counting loop only breaks and has no other effect; all subfolders are then
			// recursed into regardless of demo mode.
			if (folder.getSubFolders() != null) {
				int i=0;
				for (i = 0; i < folder.getSubFolders().size(); i++) {
					if((i==50 && mf.demo) || mf.stop)
					{
						break;
					}
				}
				List<OlmFolder> subfolderInfo = folder

						.getSubFolders();
				byfoldersmultipledisplayFolderContents(subfolderInfo, pst, filename,pstfolderlist,appPass,pass,duplicate,byfolderprocessinglabel);
			}
			
			
		}
	
}

	private static void byfoldersdisplayFolderContents(
			List<OlmFolder> collection,OlmStorage pst,ArrayList<String> pstfolderlist,boolean duplicate) {
		DuplicateMailSet.clear();

		totalmailcount = 0;
		for (OlmFolder folder : collection) {
			String folderPathstr = folder.getPath();
			folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),Matcher.quoteReplacement(File.separator));
			System.out.println("Folder Saving :"+ folderPathstr);
			folderPathstr = folderPathstr.substring(0,
					folderPathstr.length() - 1);
			
			int counter = 0;
			String Rootfolder = folder.getPath();
			Rootfolder = Rootfolder.substring(0, Rootfolder.length() - 1);
			
				

			for(String selfolder:pstfolderlist)
			{
				if(mf.stop)
				{
					break;
				}
				
				try {
					

					if(selfolder.equals(folderPathstr))
					{
						
						byfolderprocessinglabel.setText("Folder Processing : "+ folder.getName());
						

						if (folderPathstr.equals(Rootfolder)) {
							splitpst.getRootFolder();
						}
						int foldermailsize=folder.getMessageCount();
						System.out.println(foldermailsize);
						
						
						long messagecount= folder.getMessageCount();
						System.out.println(messagecount);
						Iterator<MapiMessage> it = pst.enumerateMessages(folder).iterator();
						
						for(int i=0;i<messagecount;i++)
						{
							MapiMessage mapi = null;
							try{
								if (!it.hasNext()) {
								    continue;
								}
								mapi = it.next();
								if (mapi == null) {
								    continue;
								}
							}
							catch(Exception e)
							{
								continue;
							}
							
							if((i==50 && mf.demo) || mf.stop)
							{
								break;
							}
							IGenericEnumerable<OlmMessageInfo> msgInfo = folder.enumerateMessages();
							
							String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));
							FolderInfo splitrootfolder = splitpst.getRootFolder();

							for (String folder1 : paths) {
								if (!folder.equals(Rootfolder)) {
									try {
										
										splitrootfolder = createFolder(splitrootfolder,folder1);

									} catch (Exception ep) {
										splitrootfolder = splitrootfolder.getSubFolder(folder1);
										
									}
								}
							}
							if(duplicate)
							{
								if("IPM.DistList".equals(mapi.getMessageClass()) || "IPM.Contact".equals(mapi.getMessageClass()) || "IPM.Appointment".equals(mapi.getMessageClass()))
								{
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								
								}
								else
								{
									if(DuplicateMailSet.add(getMd5(DuplicateMails(mapi))))
									{
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
								
									}
								}
							}
							else
							{
								
								splitrootfolder.addMessage(mapi);
								mailcounter++;
								counter++;
							}
							byfolderprocessinglabel.setText("Folder Processing : "+ folder.getName()+"  ("+counter+")");
							
		
						}
						System.out.println("Mails Saved :"+counter+"/"+foldermailsize+System.lineSeparator());
						
	
					}
				}
				catch(Exception ep)
				{

					mf.logger.severe(ep.getMessage());
					mf.logger.warning("Exception : "+ep.getMessage()+ System.lineSeparator());
					ep.printStackTrace();
				}
				catch(OutOfMemoryError ep)
				{
					mf.logger.severe(ep.getMessage());
					mf.logger.warning("Exception : "+ep.getMessage()+ System.lineSeparator());
					ep.printStackTrace();
				}
			}
			
			if (folder.getSubFolders() != null) {
				int i=0;
				for (i = 0; i < folder.getSubFolders().size(); i++) {
					if((i==50 && mf.demo) || mf.stop)
					{
						break;
					}
				}
				List<OlmFolder> subfolderInfo = folder

						.getSubFolders();
				byfoldersdisplayFolderContents(subfolderInfo, pst, pstfolderlist,duplicate);
			}
			
			
		}
	
}

	static String getMd5(String input) {
		try {

			// Static getInstance method is called with hashing MD5
			MessageDigest md = MessageDigest.getInstance("MD5");

			// digest() method is called to calculate message digest
			// of an input digest() return array of byte
			byte[] messageDigest = md.digest(input.getBytes());

			// Convert byte array into signum representation
			BigInteger no = new BigInteger(1, messageDigest);

			// Convert message digest into hex value
			String hashtext = no.toString(16);

			// Add preceding 0s to make it 32 hex characters long
			while (hashtext.length() < 32) {
				hashtext = "0" + hashtext;
			}

			// return the HashText
			return hashtext;
		}

		// For specifying wrong message digest algorithms
		catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds the duplicate key from sender, Bcc display text, delivery time and subject, with no
	 * separators. Any part that is null or throws becomes empty, so two messages whose parts
	 * concatenate to the same text count as duplicates.
	 */
	static String DuplicateMails(MapiMessage message) {
		String DupliFromstr = "";
		String Duplitostr = "";
		try {
			if (message.getSentRepresentingEmailAddress() != null) {
				String fr = message.getSentRepresentingEmailAddress();
				if (fr != null) {
					DupliFromstr = fr;
				} else {
					DupliFromstr = "";
				}
			}
		} catch (Exception ep) {
			DupliFromstr = "";
		}

		try {
			if (message.getDisplayBcc() != null) {
				String t = message.getDisplayBcc();
				if (t != null) {

					Duplitostr = t;
				} else {
					Duplitostr = "";
				}
			}
		} catch (Exception ep) {
			Duplitostr = "";
		}
		String Duplidatestr;

		try {
			if (message.getDeliveryTime() != null) {
				Date Duplifiledate = message.getDeliveryTime();
				// Date.toString() uses the default time zone, so keys built on machines with
				// different zones differ for the same message.
				Duplidatestr = Duplifiledate.toString();
			} else {
				Duplidatestr = "";
			}
		} catch (Exception ep) {
			Duplidatestr = "";
		}
		String Duplifilesub;
		try {
			if (message.getSubject() != null) {
				Duplifilesub = message.getSubject().toString();
			} else {
				Duplifilesub = "";
			}
		} catch (Exception ep) {
			Duplifilesub = "";
		}

		return DupliFromstr + Duplitostr + Duplidatestr + Duplifilesub;

	}
	private static FolderInfo createFolder(FolderInfo folderinfo,String newfolder)
	{
		folderinfo.addSubFolder(newfolder);
		return folderinfo.getSubFolder(newfolder);
		
	}


}
