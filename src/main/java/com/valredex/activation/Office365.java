/*
 * Applies a library license, then connects to the Office 365 Exchange Web Services endpoint and
 * prints the client. The license comes from a bundled resource that is decrypted with ency,
 * written to a temp file, given to License by path and then deleted. uploadFolderContents walks a
 * PST folder tree depth-first, creating a matching server folder for each folder and appending
 * every converted message to it. The static mailcounter is shared across the recursive calls.
 */
package com.valredex.activation;

import com.valredex.pstSpilit.ency;
import com.aspose.email.EWSClient;
import com.aspose.email.FolderInfo;
import com.aspose.email.IEWSClient;
import com.aspose.email.License;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Office365 {
	/**
	 * Counts messages for which an append was attempted, failed ones included, across all
	 * recursive calls; it is never reset.
	 */
	static long mailcounter;

	public static void main(String[] args) {
		try {
			
			InputStream is = Office365.class.getResourceAsStream("/data.txt");
			byte buff[] = new byte[is.available()];
			is.read(buff);
			ency td = new ency();
			String decrpt = td.decrypt(buff);			
			
			// The decrypted text goes to a fixed name in the system temp directory because
			// setLicense below is given a file path.
			OutputStream outStream = new FileOutputStream(
					System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			outStream.write(decrpt.getBytes());
			is.close();
			outStream.flush();
			outStream.close();
			File file = new File(System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			if (file.exists()) {
				License lic_email = new License();
				lic_email.setLicense(file.getPath());
				// Removed right after the license is applied so the decrypted text stays on disk
				// only briefly.
				file.delete();
			}
			// Repeats the delete in case the first one left the file in place.
			file = new File(System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			if (file.exists()) {
				file.delete();
			}
		
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// The user name and password are read from the system properties office365.user and
		// office365.password, with fallbacks when unset.
		IEWSClient client = EWSClient.getEWSClient("https://outlook.office365.com/ews/exchange.asmx",
				System.getProperty("office365.user", "user@tenant.example"),
				System.getProperty("office365.password", "PASSWORD"), "tenant");

		System.out.println(client +" 62 ");
		System.out.println("done");

	}

	/**
	 * Mirrors one PST folder and, recursively, its subfolders under the server folder path,
	 * appending each message in order.
	 */
	private static void uploadFolderContents(FolderInfo folderInfo, PersonalStorage pst, IEWSClient client,
			String calendertime, File f, String path) {

		MessageInfoCollection coll = folderInfo.getContents();
		String name = folderInfo.getDisplayName();

		System.out.println(name + "   =====55====");

		String folderPathstr = folderInfo.retrieveFullPath();
		// PST paths use backslashes; for example "Inbox\Work" with path "Backup" yields the server
		// folder "Backup/Inbox/Work".
		if (folderPathstr.contains("\\")) {
			folderPathstr = folderPathstr.replace("\\", "/");
		}
		// The URI of the newly created folder is the target for every append in this folder.
		String n = client.createFolder(path + "/" + folderPathstr).getUri();

		int collsize = coll.size();
		System.out.println(collsize);
		MailConversionOptions options = new MailConversionOptions();
		for (int i = 0; i < collsize; i++) {
			System.out.println(i + "  63");
			MessageInfo msgInfo = coll.get(i);
			MapiMessage mapi = pst.extractMessage(msgInfo);
			MailMessage mail = mapi.toMailMessage(options);

			// A failed append is printed and skipped, so one bad message does not stop the rest of
			// the folder.
			try {
				client.appendMessage(n, mail);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mailcounter++;
		}

		System.out.println(folderPathstr + " 45");
		// Each subfolder's full path already contains its parents' names, so the same base path is
		// passed down unchanged.
		if (folderInfo.hasSubFolders()) {
			// Display sub folders contents
			for (int w = 0; w < folderInfo.getSubFolders().size(); w++) {
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(w);
				uploadFolderContents(subfolderInfo, pst, client, folderPathstr, f, path);
			}
		}

	}

}
