/*
 * Splits an OLM mailbox by sender: messages whose sender name and address match a ticked row of a
 * Swing table are copied into one new PST inside a fresh output folder. bysenderemail picks unused
 * folder and file names, creates the PST in the static splitpst, adds predefined folders for
 * matching top-level folder names, then passes the OLM folder list to the recursive walker. The
 * walker rebuilds each OLM folder path inside the PST and, when duplicate filtering is on, drops
 * messages whose MD5 key from DuplicateMails was already seen. State lives in static fields that
 * each new instance or run overwrites, and the optional password is set only after the PST is
 * closed.
 */
package com.valredex.pstSpilit;

import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;

public class ByEmailSplitThread {

	static long totalmailcount;
	static File filechk;
	/**
	 * The PST being written; it is static, so a PST left open by an earlier run is closed at the
	 * start of bysenderemail and again at its end.
	 */
	static PersonalStorage splitpst;
	static File tempfile;
	static long mailcounter;
	/**
	 * Static match flag written per message by the walker and read right after to decide whether
	 * that message is copied.
	 */
	static boolean emailvalidflag = false;
	HashSet<String> emailhashset = new HashSet<String>();
	/**
	 * MD5 keys of messages already copied in this run; cleared once per run before the walk, so
	 * repeats are caught across all folders.
	 */
	static HashSet<String> DuplicateMailSet = new HashSet<String>();
	static PstToSpilit mf;
	static String sourceName;
	static String destpath;
	static JTable table_1;
	static boolean duplicateMail;
	static boolean appPassBySender;
	static String passWord;
	static JLabel bysenderprocessinglabel;
	static JProgressBar bysenderprogressBar;
	static JLabel progressbysender;
	static String name;
	
	/**
	 * Stores every argument in a static field, so creating a second instance replaces the values
	 * seen by the first.
	 */
	public ByEmailSplitThread(PstToSpilit mf, String sourceName, String destpath, JTable table_1, boolean duplicateMail,
			boolean appPassBySender, String passWord, JLabel bysenderprocessinglabel, JLabel progressbysender) {
		ByEmailSplitThread.mf = mf;
		ByEmailSplitThread.sourceName = sourceName;
		ByEmailSplitThread.destpath = destpath;
		ByEmailSplitThread.table_1 = table_1;
		ByEmailSplitThread.duplicateMail = duplicateMail;
		ByEmailSplitThread.appPassBySender = appPassBySender;
		ByEmailSplitThread.passWord = passWord;
		ByEmailSplitThread.bysenderprocessinglabel = bysenderprocessinglabel;
		ByEmailSplitThread.progressbysender = progressbysender;
	}


	public void bysenderemail(String sourceFileName, String destpath, JTable table, boolean duplicateMail,
			boolean appPassBySender, String password, JLabel bysenderprocessinglabel, JLabel progressbysender) {
		// Resets the per-run counter and output file so the summary and password step reflect only
		// this run.
		mailcounter =0; 
		filechk = null;
		long emailtablesize=table.getModel().getRowCount();	
		System.out.println(emailtablesize);
		// Closes a PST still open from a previous run before splitpst is reassigned.
		if(splitpst!=null){
			splitpst.close();
		}
		File file = new File(sourceFileName);
		if(file.exists()){
		OlmStorage olm = null;
		try {
			System.out.println("File Saving :"+sourceFileName+System.lineSeparator() );
			File dir = new File(sourceFileName);
				String filename=dir.getName();
				// Drops the last four characters of the file name, so "mail.olm" becomes "mail",
				// which is also kept in name for the PST file names.
				filename = filename.substring(0,filename.length() - 4);
				name = filename;
				filename = destpath+File.separator + filename +"_splitbyemail";
				dir = new File(filename);
				int c = 0;
				// If "<dest>/mail_splitbyemail" exists, tries mail_splitbyemail1,
				// mail_splitbyemail2 and so on, and uses the first free one.
				if(dir.exists()){
					while(dir.exists()){
					c++;
					dir = new File(filename+c);	
					}
				filename = filename + c;
				
				
				}
				
			new File(filename).mkdirs();
			
			long count = 0;
			filechk = new File(filename+File.separator+name+"_"+count+".pst");
			// Same numbering for the PST: starts at mail_0.pst and counts up until the name is
			// free.
			if(filechk.exists())
			{
				while(filechk.exists()){
					count++;
					filechk=new File(filename+File.separator+name+"_"+count+".pst");
				}
			}
			olm=new OlmStorage(sourceFileName);
			try{
				// Folder setup errors are caught below so the copy still runs into whatever PST
				// was created.
				splitpst = PersonalStorage.create(filechk.getPath(), 0);
				List<OlmFolder> folderInfoCollection = olm.getFolderHierarchy();
				// Create the standard folders in the new PST for matching top-level folders
				for (OlmFolder f : folderInfoCollection) {
					String name = f.getName();
					System.out.println(name);
					
					// A predefined folder is created only when the root has no subfolder of that
					// name; names are compared ignoring case.
					if(splitpst.getRootFolder().getSubFolder(name)==null){
						if(name.equalsIgnoreCase("INBOX")){
							splitpst.createPredefinedFolder(name, 0);
						}
						if(name.equalsIgnoreCase("Contacts")){
							splitpst.createPredefinedFolder(name, 5);
						}
						if(name.equalsIgnoreCase("Drafts")){
							splitpst.createPredefinedFolder(name, 6);
						}
						if(name.equalsIgnoreCase("Journal")){
							splitpst.createPredefinedFolder(name, 7);
						}
						if(name.equalsIgnoreCase("Notes")){
							splitpst.createPredefinedFolder(name, 8);
						}
						if(name.equalsIgnoreCase("Outbox")){
							splitpst.createPredefinedFolder(name, 2);
						}
						if(name.equalsIgnoreCase("Sent Items")){
							splitpst.createPredefinedFolder(name, 3);
						}
						if(name.equalsIgnoreCase("Tasks")){
							splitpst.createPredefinedFolder(name, 9);
						}											
						if(name.equalsIgnoreCase("Calendar")){
							splitpst.createPredefinedFolder(name, 4);
						}
						if(name.equalsIgnoreCase("Deleted Items")){
							splitpst.createPredefinedFolder(name, 1);
						}
					}
					}
				}catch(Exception ep){
					mf.logger.severe(ep.getMessage());
					mf.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
					ep.printStackTrace();
				}
				// The hierarchy is read again here because the copy runs even when the setup block
				// above failed.
				List<OlmFolder> folderInfo = olm.getFolderHierarchy();
				DuplicateMailSet.clear();
				byemaildisplayFolderContents(folderInfo,olm,filename,emailtablesize,table,duplicateMail,bysenderprocessinglabel);
				olm.close();
				}catch(Exception ep){
					mf.logger.severe(ep.getMessage());
					mf.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
					ep.printStackTrace();
			}		
		}else{
				
			System.out.println("File not found : Location : "+file.getAbsolutePath()+System.lineSeparator()+"-------------------!!*****!!----------------------");	
		}
			// The PST must be closed before setPSTPassword reopens the same file from disk.
			if(splitpst!=null){
			splitpst.close();
			}
		
			System.out.println("Total no. of mails saved = "+mailcounter+System.lineSeparator()+"Location = "+ destpath +System.lineSeparator()+"-------------------!!*****!!----------------------");
		// filechk is only assigned when the source exists; with a missing source no password is set.
		if(appPassBySender && filechk != null){
			setPSTPassword(filechk.getAbsolutePath(), password);
		}		
	}
	
	/**
	 * Reopens the finished PST by path and changes its store password, then closes it again.
	 */
	private static void setPSTPassword(String s, String password) {
		File file = new File(s);
		String filename = file.getAbsolutePath();
		PersonalStorage olm = PersonalStorage.fromFile(filename);
		olm.getStore().changePassword(password);
		olm.close();
		System.out.println("Password Set");
	}

	/**
	 * Walks folders depth-first and copies selected senders' messages into a PST folder path
	 * mirroring the OLM path. The duplicate set is cleared once by the caller, so duplicates are
	 * found across all folders walked.
	 */
	private static void byemaildisplayFolderContents(List<OlmFolder> folderInfo, OlmStorage olm, String filename,
			long tablesize, JTable table, boolean duplicateMail, JLabel bysenderprocessinglabel) {
		for(OlmFolder folder: folderInfo){
		System.out.println("Folder Processing : "+folder.getName());
		 String folderPathstr = folder.getPath();
		// The regex built from a quoted backslash matches one backslash, so every backslash in the
		// OLM path becomes the platform separator.
		folderPathstr=folderPathstr.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));
		 System.out.println("Folder Saving :"+folderPathstr);
		// Drops the path's last character; the raw path gets the same trim, so the two match only
		// when the path had no backslashes.
		folderPathstr=folderPathstr.substring(0, folderPathstr.length()-1);
		 FolderInfo splitrootfolder = null;
		 String Rootfolder = folder.getPath();
		 Rootfolder = Rootfolder.substring(0, Rootfolder.length()-1);
		 if(folderPathstr.equals(Rootfolder)){
		 	splitrootfolder = splitpst.getRootFolder();
		 }	
		 
		 int counter=0;
		 int collsize=folder.getMessageCount();
		 long messagecount = folder.getMessageCount();
	     System.out.println(messagecount);
		 Iterator<MapiMessage> it=olm.enumerateMessages(folder).iterator();
		MapiMessage d = null;
		// The loop runs messagecount times; once the iterator is exhausted or throws, the
		// remaining passes just continue.
		for(int i=0;i<messagecount;i++){
			try{
			if(it.hasNext()){
				d= it.next();	
				if(d==null){
					continue;
				}
			}else{
				continue;
			}
			}catch(Exception e){				
				continue;
			}
			
			// In demo mode the break at index 50 leaves at most 50 messages read per folder.
			if(i==50 && mf.demo) {
				break;
			}
			if(mf.stop){
				break;
			}
			try{
					MapiMessage mapi = d;
					if(mapi!=null){
						String sendername = "";
						try{
							// A missing name or a failing call leaves the name empty instead of
							// skipping the message.
							sendername = mapi.getSentRepresentingName().toString();
						}catch(Exception ep){
							sendername = "";
						}
						if(sendername == null){
							sendername = "";
						}				
						String senderemailaddress = "";
						try{
							senderemailaddress = mapi.getSentRepresentingEmailAddress().toString();
						}catch(Exception ep){
							senderemailaddress = "";
						}
						// A sender matches only when address plus name equals a ticked row's
						// address plus name exactly; the flag is reset for each message.
						emailvalidflag = false;
						if(senderemailaddress != null && sendername != null){
							String str = senderemailaddress+sendername;
								for(long k=0;k<tablesize;k++){
									if((boolean)table.getValueAt((int)k, 0) == true){
										String Sname = table.getValueAt((int)k, 1).toString();
										String Saddress = table.getValueAt((int)k, 2).toString();
										String str1 = Saddress+Sname;
										if(str1.equals(str)){
											emailvalidflag = true;
											break;
										}
										else{
											emailvalidflag = false;
										}
									}
								}
						}
					}
					
					if(emailvalidflag){
				// The PST path is rebuilt from the root for each matching message by splitting the
				// folder path into segments.
				String paths[] = folderPathstr.split(Matcher.quoteReplacement(File.separator));
				splitrootfolder = splitpst.getRootFolder();
				for(String folder1:paths){
						if (!folder.equals(Rootfolder) )	{
								try{
								// Adds each segment as a subfolder; if that throws, the existing
								// subfolder of that name is used instead.
								splitrootfolder = createFolder(splitrootfolder, folder1);
								}catch(Exception ep){
									splitrootfolder = splitrootfolder.getSubFolder(folder1);
								}
						}						
				}
				// With duplicate filtering, distribution lists, contacts and appointments are
				// always copied; other messages are copied only when their MD5 key is new to the
				// set.
				if(duplicateMail){
					if(!"IPM.DistList".equals(mapi.getMessageClass()) && !"IPM.Contact".equals(mapi.getMessageClass()) && !"IPM.Appointment".equals(mapi.getMessageClass())){
					   if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))){
						   splitrootfolder.addMessage(mapi);
						mailcounter++;
						counter++;
					   }						
					}
					else{
						splitrootfolder.addMessage(mapi);
						mailcounter++;
						counter++;
					}
				}else{
					splitrootfolder.addMessage(mapi);
					mailcounter++;
					counter++;
					}
				}
				}catch(Exception ep){
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
				ep.printStackTrace();
				}	
				catch(OutOfMemoryError ep ){
					mf.logger.severe(ep.getMessage());
					mf.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
					ep.printStackTrace();
				}
			// Shows the folder name and how many messages from it were saved so far.
			mf.bysenderprocessinglabel.setText("Folder Processing : "+folder.getName()+"  ("+counter+")"); 
			}
		System.out.println("Mails Saved :"+counter+"/"+collsize+System.lineSeparator());
			// Subfolders are walked after the folder's own messages, with the same table and
			// duplicate set.
			if (folder.getSubFolders() != null){
			for(int i =0;i<folder.getSubFolders().size();i++){
				if(mf.stop){
					break;
				}
				if(i == 50 && mf.demo){
					break;
				}
			}
			List<OlmFolder> subfolderInfo = folder.getSubFolders();
			byemaildisplayFolderContents(subfolderInfo,olm,filename,tablesize,table,duplicateMail,bysenderprocessinglabel);
			}
		}
	}

	
	/**
	 * Adds the subfolder and looks it up again to return its FolderInfo, which the caller uses as
	 * the next parent.
	 */
	private static FolderInfo createFolder(FolderInfo folderinfo, String newfolder) {
		folderinfo.addSubFolder(newfolder);
		return folderinfo.getSubFolder(newfolder);
	}
	
	static String getMd5(String input) {
        try { 
      
            // Static getInstance method is called with hashing MD5 
            MessageDigest md = MessageDigest.getInstance("MD5"); 
      
            // digest() method is called to calculate message digest 
            //  of an input digest() return array of byte 
            byte[] messageDigest = md.digest(input.getBytes()); 
      
            // Convert byte array into signum representation 
            BigInteger no = new BigInteger(1, messageDigest); 
      
            // Convert message digest into hex value 
            String hashtext = no.toString(16); 
            // BigInteger drops leading zeros, so a digest starting with byte 0x0a gives 31 hex
            // digits; padding restores a fixed 32-character key.
            while (hashtext.length() < 32) { 
                hashtext = "0" + hashtext; 
            } 
            return hashtext; 
        }  
  
        // For specifying wrong message digest algorithms 
        catch (NoSuchAlgorithmException e) { 
            throw new RuntimeException(e); 
        } 
    } 
	
	/**
	 * Builds the duplicate key as sender address, Bcc display, delivery time text and subject
	 * joined with no separator; any part that is null or throws becomes empty.
	 */
	static String DuplicateMails(MapiMessage message){
		String DupliFromstr = "";
		String Duplitostr = "";	
		String Duplidatestr = "";
		String Duplifilesub = "";
		
		try{
			if(message.getSentRepresentingEmailAddress()!=null){
				 String fr = message.getSentRepresentingEmailAddress();
				if(fr!=null){
					DupliFromstr = fr;
				}					
				else {
					DupliFromstr="";
				}
				}
				else {
					DupliFromstr="";
				}
		}catch(Exception ep){
			DupliFromstr = "";			
		}
		
		try{
			if(message.getDisplayBcc()!=null){
				String t = message.getDisplayBcc();
			if(t!=null){
                Duplitostr = t;
			}
			else {
                Duplitostr = "";
			}
		}else {
            Duplitostr="";
		}
		}catch(Exception ep){
            Duplitostr="";
		}

		try{
			if(message.getDeliveryTime()!=null){
				Date Duplifiledate = message.getDeliveryTime();
				Duplidatestr=Duplifiledate.toString();
			}else {
				Duplidatestr="";
			}
		}catch(Exception ep){
			Duplidatestr="";
		}
		
		try{
			if(message.getSubject()!=null){
				Duplifilesub = message.getSubject().toString();
			}else {
				Duplifilesub="";
			}
		}catch(Exception ep){
			Duplifilesub="";
		}
		return DupliFromstr+Duplitostr+Duplidatestr+Duplifilesub;
	}



}
