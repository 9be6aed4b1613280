/*
 * Copies every message of a PST file to a Gmail mailbox over IMAP from the command line. main
 * connects with credentials from the gmail.user and gmail.password system properties, or the
 * literal defaults when those are unset, and opens a fixed PST path. It creates a timestamp folder
 * and, under it, a folder named after the PST file. uploadFolderContents then walks the PST folder
 * tree depth-first, creating matching IMAP folders and appending each message. The static
 * mailcounter totals the appended messages and main prints it at the end.
 */
package com.valredex.pstSpilit;

import com.aspose.email.EmailClient;
import com.aspose.email.FolderInfo;
import com.aspose.email.IConnection;
import com.aspose.email.ImapClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.util.Calendar;

public class Gmail_Auth {

	/**
	 * Static so the recursive upload can increment it on each append and main can print the total
	 * after the walk returns.
	 */
	static long mailcounter;

	public static void main(String[] args) {

		PersonalStorage pst = null;

		String path = null;
		
		ImapClient client = new ImapClient();
		client.setHost("imap.gmail.com");
        client.setPort(993);
		// Port 993 is the standard port for IMAP over TLS.
		client.setUsername(System.getProperty("gmail.user", "user@mail.example"));
		client.setPassword(System.getProperty("gmail.password", "YOUR_APP_PASSWORD"));
		EmailClient.setSocketsLayerVersion2(true);
		// One connection object is created here and passed down the recursion for every folder
		// creation, while folder selection and appends go through the client itself.
		IConnection iconnforimap_output = client.createConnection();
			
		System.out.println("Connection Done ");
		Calendar cal = Calendar.getInstance();
		// The current moment in Date.toString form names the top-level folder, so each run writes
		// under a folder of its own.
		String calendertime = cal.getTime().toString();
		
			File f = new File("C:\\Users\\pc\\Desktop\\PST Files\\TESTING3.PST");
			
			pst = PersonalStorage.fromFile(f.getAbsolutePath());
			FolderInfo folderInfo = pst.getRootFolder();
			
			// Both parent folders must exist before the recursion, because every folder it creates
			// is nested under calendertime/fileName.
			client.createFolder(iconnforimap_output, calendertime);				
			client.createFolder(iconnforimap_output, calendertime+"/"+f.getName());
			path = calendertime+"/"+f.getName();		
		uploadFolderContents(folderInfo, pst, client, calendertime, f, iconnforimap_output, path);
			System.out.println(mailcounter+"   49");
	}

	/**
	 * Creates the target folder for this PST folder, appends its messages, then recurses into each
	 * subfolder; the target is always path plus this folder's full PST path, so nesting follows
	 * the PST tree.
	 */
	private static void uploadFolderContents(FolderInfo folderInfo, PersonalStorage pst, ImapClient client, String calendertime, File f, IConnection iconnforimap_output, String path) {
		MessageInfoCollection coll = folderInfo.getContents();

		String name = folderInfo.getDisplayName();
		System.out.println(name+"   =====55====");
		
		String folderPathstr = folderInfo.retrieveFullPath();
		
		// IMAP paths here use '/', so a PST path such as A\B becomes A/B and the folder lands at
		// path/A/B.
		if (folderPathstr.contains("\\")) 
			folderPathstr = folderPathstr.replace("\\", "/");

		
			client.createFolder(iconnforimap_output, path+"/"+folderPathstr);


			int collsize = coll.size();

		System.out.println(collsize);

		MailConversionOptions options = new MailConversionOptions();
		MailMessage mail = null;
		MessageInfo msgInfo = null;
		MapiMessage mapi = null;
		
		for (int i = 0; i < collsize; i++) {
			System.out.println(i + "  63");
				msgInfo = coll.get(i);
				mapi = pst.extractMessage(msgInfo);
				mail = mapi.toMailMessage(options);
					
				// The folder is selected again for each message, and the name read back from
				// getCurrentFolder is what the subscribe and append calls use.
				client.selectFolder(path+"/"+folderPathstr);
				client.subscribeFolder(client.getCurrentFolder().getName());
				client.appendMessage(client.getCurrentFolder().getName(), mail);
				mailcounter++;

		}
		System.out.println(folderPathstr + " 45");

		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				uploadFolderContents(subfolderInfo, pst, client, folderPathstr, f, iconnforimap_output, path);
			}
		}
	}

}
