/*
 * Scans selected folders of an OLM mailbox and fills a Swing table with one row per distinct
 * sender, each row ticked with name and address. The public emailtrace resets counters and the
 * seen set, opens the OLM storage and hands its folder hierarchy to the recursive emailtrace. That
 * walker reads messages only from folders whose path matches an entry of the selection list, but
 * it always descends into subfolders so nested selections are reached. Senders are deduplicated by
 * the MD5 of address plus name, and the rows use the tick, name, address column order that
 * ByEmailSplitThread reads back.
 */
package com.valredex.pstSpilit;

import com.valredex.activation.All_Data;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class EmailTracingThread {

	static long totalmailcount;
	static File filechk;
	static PersonalStorage splitpst;
	static File tempfile;
	static long mailcounter;
	/**
	 * Static MD5 set of sender keys already added; cleared at the start of each run, so
	 * deduplication covers one run only.
	 */
	static HashSet<String> emailhashset = new HashSet<String>();
	static PstToSpilit mf;
	static String sourcefile;
	static JTable table_1;
	static ArrayList<String> pstfolderlist1;
	static JLabel progressbysender;
	
	public EmailTracingThread(PstToSpilit mf, String sourcefile, JTable table_1, ArrayList<String> pstfolderlist1,
			JLabel progressbysender) {
		EmailTracingThread.mf = mf;
		EmailTracingThread.sourcefile = sourcefile;
		EmailTracingThread.table_1 = table_1;
		EmailTracingThread.pstfolderlist1 = pstfolderlist1;
		EmailTracingThread.progressbysender = progressbysender;
	}

	/**
	 * Any exception while opening or walking the OLM hides the progress label and shows a file
	 * error dialog; a missing file gets its own dialog.
	 */
	public void emailtrace(PstToSpilit mf, String sourceFileName, JTable emailIdtable, ArrayList<String> pstfolderlist1, JLabel progressbysender) {
		totalmailcount =0;
		mailcounter = 0;
		// The table itself is not cleared here, only the set of seen senders.
		emailhashset.clear();
		File file = new File(sourceFileName);
		if(file.exists()){
			List<OlmFolder> rootfolder;
			OlmStorage olm;
			try{
				olm = new OlmStorage(sourceFileName);
				rootfolder = olm.getFolderHierarchy();
				mailCount(rootfolder,olm);
				emailtrace(rootfolder,olm,emailhashset,emailIdtable,pstfolderlist1);
				olm.close();	
			}catch(Exception ep){				
				ep.printStackTrace();
				mf.progressbysender.setVisible(false);
				System.out.println("File not found: Location: "+ep.getMessage()+System.lineSeparator()+"-------------------!!*****!!----------------------");
				JOptionPane.showMessageDialog(null, "File is in use or File is missing!!", All_Data.messageboxtitle, JOptionPane.ERROR_MESSAGE);
			}catch(OutOfMemoryError ep){
				System.out.println("Memory Error : "+ep.getMessage()+System.lineSeparator());
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
				ep.printStackTrace();
			}			
		}else{
			mf.progressbysender.setVisible(false);
			System.out.println("File not found: Location: "+file.getAbsolutePath()+System.lineSeparator()+"-------------------!!*****!!----------------------");
			JOptionPane.showMessageDialog(null, "File not found!!");
		}
	}

	private static void emailtrace(List<OlmFolder> folderInfo, OlmStorage olm, HashSet<String> set, JTable table,
			ArrayList<String> pstfolderlist1) {
		for(OlmFolder folder: folderInfo){
			System.out.println("Folder Processing : "+folder.getName());
			 String folderPathstr = folder.getPath();
			// Backslashes become the platform separator so the path can be compared with entries
			// in pstfolderlist1.
			folderPathstr=folderPathstr.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));
			 System.out.println("Folder Saving :"+folderPathstr);
			// Drops the path's last character before it is compared with the selected folder
			// paths.
			folderPathstr=folderPathstr.substring(0, folderPathstr.length()-1);
			 String Rootfolder = folder.getPath();
			 Rootfolder = Rootfolder.substring(0, Rootfolder.length()-1);
				
			// A folder is scanned only when its trimmed path equals a selected entry exactly; the
			// stop flag ends the scan of the selection list.
			for(String selfolder: pstfolderlist1){
				if(mf.stop){
					break;
				}
				if(selfolder.equals(folderPathstr)){
				System.out.println("Folder Processing : "+folder.getName());
			 List<OlmFolder> splitrootfolder;
			 if(folderPathstr.equals(Rootfolder)){
				 splitrootfolder = olm.getFolders();
				 System.out.println(splitrootfolder.toString());
			 }
			
			 long messagecount = folder.getMessageCount();
		     System.out.println(messagecount);
		     Iterator<MapiMessage> it=olm.enumerateMessages(folder).iterator();
			
		     MapiMessage d = null;
		     // The loop runs messagecount times; when the iterator ends or throws, the remaining
		     // passes continue without work.
		     for(int i = 0; i<messagecount;i++){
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
					
				if(mf.stop){
					break;
				}					
					try{
						 IGenericEnumerable<OlmMessageInfo> msgInfo = folder.enumerateMessages();
						 if(msgInfo != null){
							MapiMessage mapi = d;
									if(mapi!=null){
										String sendername = "";
										try{
											// A missing name or failing call leaves an empty name,
											// so the sender can still be listed by address.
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
										if(senderemailaddress !=null && sendername !=null){
											String str = senderemailaddress+sendername;
											if(set.add(emailgetMd5(str))){
												DefaultTableModel model = (DefaultTableModel) table.getModel();
												// New rows start ticked, so every found sender is
												// selected by default in the split.
												model.addRow(new Object[]{true,sendername,senderemailaddress});					
											}
										}
										}
									mapi.close();
								}
							}catch(Exception ep){
								System.out.println("Error : "+ep.getMessage()+System.lineSeparator());
								mf.logger.severe(ep.getMessage());
								mf.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
								ep.printStackTrace();
							}		
							catch(OutOfMemoryError ep ){
								System.out.println("Memory Error : "+ep.getMessage()+System.lineSeparator());
								mf.logger.severe(ep.getMessage());
								mf.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
								ep.printStackTrace();
							}
					
					// Counts each message pass that got past the skip checks, whether or not it
					// added a row.
					mailcounter++;
				}
			
			}
		 }
	 // Subfolders are walked whether or not this folder was selected, so a selected child of an
	 // unselected parent is still scanned.
	 if (folder.getSubFolders() != null){
			for(int i =0;i<folder.getSubFolders().size();i++){
				if(mf.stop){
					break;
				}
			}
			List<OlmFolder> subfolderInfo = folder.getSubFolders();
			emailtrace(subfolderInfo,olm,set,table,pstfolderlist1);
			}
		}
	}
	

	private static String emailgetMd5(String input) {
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
            // Left-pads the hex digest to 32 characters, because BigInteger drops leading zeros.
            while (hashtext.length() < 32) { 
                hashtext = "0" + hashtext; 
            } 
            return hashtext; 
        }  
  
        // For specifying wrong message digest algorithms 
        catch (NoSuchAlgorithmException e) { 
        	System.out.println("Algo not found :"+e.getMessage()+System.lineSeparator()+"-------------------!!*****!!----------------------");
            throw new RuntimeException(e); 
        } 
    } 
	
	private static void mailCount(List<OlmFolder> rootfolder, OlmStorage olm) {
		for(OlmFolder olmFolder: rootfolder){					
				if (olmFolder.getSubFolders() != null){
					for(int i =0;i<olmFolder.getSubFolders().size();i++){
						if(mf.stop){
							break;
						}
						List<OlmFolder> subfolderInfo = olmFolder.getSubFolders();
						mailCount(subfolderInfo,olm);
					}
				}
		}

	}
}
