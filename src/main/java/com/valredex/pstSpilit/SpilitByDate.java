/*
 * Splits a mailbox read through OlmStorage into PST files by delivery-date range. date() counts
 * the source messages, picks an unused output directory and file name, and then works in one of
 * two modes: with check set, messages that fall into any range go into one PST; otherwise each
 * range gets its own PST. In both modes a recursive walk of the folder tree copies messages only
 * from folders listed in pstfolderlist, rebuilds each folder's path in the output, and can skip
 * repeated mails by an MD5 key. The output store, counters, date bounds and duplicate set are
 * static fields shared by date() and the walkers. splitpst must therefore be created before a walk
 * starts and closed after it, while the stop and demo flags are read from mf on every pass.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.JLabel;

public class SpilitByDate {
	/**
	 * Sum of message counts over every folder, built by mailCount() and reset at the start of
	 * date().
	 */
	static long totalmailcount;
	/**
	 * PST file currently being written, or last written; it is null when the source file was
	 * missing, which keeps the final password step from running.
	 */
	static File filechk;
	/**
	 * Set per message by the walkers; true only when the message's delivery time lies strictly
	 * inside a range.
	 */
	static boolean datevalidflag = false;
	/**
	 * Output store that both walkers write into; it is reassigned for each output file.
	 */
	static PersonalStorage splitpst;
	static File tempfile;
	/**
	 * Messages added in the current run; per-range mode resets it for each range.
	 */
	static long mailcounter;
	static Date fromdate;
	static Date todate;
	/**
	 * MD5 keys of mails already written to the current output file; it is cleared before each
	 * walk, so duplicates are found only within one file.
	 */
	static HashSet<String> DuplicateMailSet = new HashSet<String>();

	/**
	 * Owner object supplying the logger, the stop and demo flags, the progress label and the range
	 * lists that bydatedisplayFolderContents reads.
	 */
	static PstToSpilit mf;
	static String sourceFileName;
	static String destpath;
	static boolean check;
	static ArrayList<Date> fromList;
	static ArrayList<Date> toList;
	static boolean duplicatemailbydte;
	static ArrayList<String> pstfolderlist;
	static boolean passbydate;
	static String passWord;
	static JLabel bydateprocessinglabel;
	static JLabel progressbydate;
	static String name;

	/**
	 * Stores every argument in a static field, so all instances share them and a later instance
	 * overwrites the values for earlier ones.
	 */
	public SpilitByDate(PstToSpilit mf, String sourceFileName, String destpath, boolean check,
			ArrayList<Date> fromList, ArrayList<Date> toList, boolean duplicatemailbydte,
			ArrayList<String> pstfolderlist, boolean passbydate, String passWord, JLabel bydateprocessinglabel,
			JLabel progressbydate) {
		this.mf = mf;
		this.sourceFileName = sourceFileName;
		this.destpath = destpath;
		this.check = check;
		this.fromList = fromList;
		this.toList = toList;
		this.duplicatemailbydte = duplicatemailbydte;
		this.pstfolderlist = pstfolderlist;
		this.passbydate = passbydate;
		this.passWord = passWord;
		this.bydateprocessinglabel = bydateprocessinglabel;
		this.progressbydate = progressbydate;
	}

	/**
	 * Runs one split. date() uses its own parameters for paths, mode and ranges, but the walkers
	 * read the range lists and label from mf. A missing source only prints a message.
	 */
	public void date(String sourceFileName, String destpath, boolean check, ArrayList<Date> fromList,
			ArrayList<Date> toList, boolean duplicatemailbydte, ArrayList<String> pstfolderlist, boolean passbydate,
			String passWord, JLabel bydateprocessinglabel, JLabel progressbydate) {
		mailcounter = 0;
		totalmailcount = 0;
		filechk = null;
		File file = new File(sourceFileName);
		if (file.exists()) {
			try {
				System.out.println("File Saving :" + sourceFileName + System.lineSeparator());
				OlmStorage pst = new OlmStorage(sourceFileName);

				List<OlmFolder> rootfolder = pst.getFolderHierarchy();
				// The source is opened just to total the messages, then closed and reopened for
				// the real pass.
				mailCount(rootfolder, pst);
				pst.close();
				File dir = new File(sourceFileName);
				String filename = dir.getName();
				// drop the file extension
				filename = filename.substring(0, filename.length() - 4);
				this.name = filename;

				// Output directory name; if base_splitbydate exists it tries base_splitbydate1,
				// base_splitbydate2 and so on, taking the first free name.
				filename = destpath + File.separator + filename + "_splitbydate";
				dir = new File(filename);
				int c = 0;
				if (dir.exists()) {
					while (dir.exists()) {
						c++;
						dir = new File(filename + c);
					}
					filename = filename + c;
				}
				new File(filename).mkdirs();

				long count = 0;
				// Starts at base_0.pst and counts up past existing files, so a leftover base_0.pst
				// leads to base_1.pst.
				filechk = new File(filename + File.separator + this.name + "_" + count + ".pst");
				if (filechk.exists()) {
					while (filechk.exists()) {
						count++;
						filechk = new File(filename + File.separator + name + "_" + count + ".pst");
					}
				}
				// Single-file mode: one PST holds every message matching any of the ranges.
				if(check){

					pst = new OlmStorage(sourceFileName);
					try {
						// Top-level source folders with one of the ten known names get a
						// predefined folder of the matching type code; other names are created
						// later by createFolder only when a message is copied into them.
						splitpst = PersonalStorage.create(filechk.getPath(), 0);
						List<OlmFolder> olmFolder = pst.getFolderHierarchy();
						for (OlmFolder f : olmFolder) {
							String name = f.getName();
							if (splitpst.getRootFolder().getSubFolder(name) == null) {
								if (name.equalsIgnoreCase("INBOX")) {
									splitpst.createPredefinedFolder(name, 0);

								}
								if (name.equalsIgnoreCase("Contacts")) {
									splitpst.createPredefinedFolder(name, 5);

								}

								if (name.equalsIgnoreCase("Drafts")) {
									splitpst.createPredefinedFolder(name, 6);

								}
								if (name.equalsIgnoreCase("Journal")) {
									splitpst.createPredefinedFolder(name, 7);

								}

								if (name.equalsIgnoreCase("Notes")) {
									splitpst.createPredefinedFolder(name, 8);

								}
								if (name.equalsIgnoreCase("Outbox")) {
									splitpst.createPredefinedFolder(name, 2);

								}

								if (name.equalsIgnoreCase("Sent Items")) {
									splitpst.createPredefinedFolder(name, 3);

								}

								if (name.equalsIgnoreCase("Tasks")) {
									splitpst.createPredefinedFolder(name, 9);

								}
								if (name.equalsIgnoreCase("Calendar")) {
									splitpst.createPredefinedFolder(name, 4);

								}
								if (name.equalsIgnoreCase("Deleted Items")) {

									splitpst.createPredefinedFolder(name, 1);
								}
							}
						}
					} catch (Exception ep) {
						System.out.println("File not created!!" + ep.getMessage() + System.lineSeparator());
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						ep.printStackTrace();
						pst.close();
						return;

					}

					// The hierarchy is read again from the still-open source for the walk.
					List<OlmFolder> folderInfo = pst.getFolderHierarchy();
					DuplicateMailSet.clear();
					// Failed creation already returned above, so splitpst is open here.
					bydatedisplayFolderContents(folderInfo, pst, filename, fromList, toList, duplicatemailbydte,
							pstfolderlist, passbydate, passWord, bydateprocessinglabel);
					if(splitpst!=null){
					splitpst.close();
					}
					pst.close();
					

				}

				else if(!check){
					 // Per-range mode: one PST per index k, with fromList.get(k) and toList.get(k)
					 // as its bounds, so both lists must have at least as many entries as
					 // fromList.
					 pst=new OlmStorage(sourceFileName);
					 pst.getFolderHierarchy();
					// one output PST per date range
					for (int k = 0; k < fromList.size(); k++) {
						// In demo mode only the first 50 ranges are written, and a stop request
						// ends the loop between ranges.
						if (k == 50 && mf.demo)
							break;
						if (mf.stop)
							break;
						fromdate = fromList.get(k);
						todate = toList.get(k);
						mailcounter = 0;

						// count is not advanced after a file is made, so this name is the previous
						// range's file. Finding it existing triggers its password and moves count
						// to the next free index; for k = 0 the name is the free one picked above.
						filechk = new File(filename + File.separator + name + "_" + count + ".pst");
						if (filechk.exists()) {
							if (passbydate) {
								setPSTPassword(filechk.getAbsolutePath(), passWord);
							}

							while (filechk.exists()) {
								count++;
								filechk = new File(filename + File.separator + name + "_" + count + ".pst");
							}
						}
						try {
							splitpst = PersonalStorage.create(filechk.getPath(), 0);
							splitpst.close();
					
							splitpst = PersonalStorage.create(filechk.getPath(), 0);
			
							
							List<OlmFolder> olmFolder = pst.getFolderHierarchy();
							
							for (OlmFolder f : olmFolder) {
								String name = f.getName();
								
								// Same predefined-folder setup as single-file mode, repeated for
								// every new PST.
								if (splitpst.getRootFolder().getSubFolder(name) == null) {
									if (name.equalsIgnoreCase("INBOX")) {
										splitpst.createPredefinedFolder(name, 0);

									}
									if (name.equalsIgnoreCase("Contacts")) {
										splitpst.createPredefinedFolder(name, 5);

									}

									if (name.equalsIgnoreCase("Drafts")) {
										splitpst.createPredefinedFolder(name, 6);

									}
									if (name.equalsIgnoreCase("Journal")) {
										splitpst.createPredefinedFolder(name, 7);

									}

									if (name.equalsIgnoreCase("Notes")) {
										splitpst.createPredefinedFolder(name, 8);

									}
									if (name.equalsIgnoreCase("Outbox")) {
										splitpst.createPredefinedFolder(name, 2);

									}

									if (name.equalsIgnoreCase("Sent Items")) {
										splitpst.createPredefinedFolder(name, 3);

									}

									if (name.equalsIgnoreCase("Tasks")) {
										splitpst.createPredefinedFolder(name, 9);

									}
									if (name.equalsIgnoreCase("Calendar")) {
										splitpst.createPredefinedFolder(name, 4);

									}
									if (name.equalsIgnoreCase("Deleted Items")) {

										splitpst.createPredefinedFolder(name, 1);
									}
								}

							}

						} catch (Exception ep) {
							System.out.println("File not created :Location: " + ep.getMessage() + System.lineSeparator());
							mf.logger.severe(ep.getMessage());
							mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
							ep.printStackTrace();
							pst.close();
							return;

						}

						
					
						// Each range walks a freshly opened source store; pst stays open after the
						// loop so the close below has something to close.
						pst.close();
						pst = new OlmStorage(sourceFileName);
                       List<OlmFolder> folderInfo2 = pst.getFolderHierarchy();
						// Duplicates are tracked per output file, so the same mail can appear once
						// in each range's PST.
						DuplicateMailSet.clear();
						bydateMultipstdisplayFolderContents(folderInfo2, pst, filename, fromdate, todate, pstfolderlist,
								duplicatemailbydte, passbydate, passWord, bydateprocessinglabel);
						if(splitpst!=null){
						splitpst.close();
						}

					

					}
					pst.close();

				}
			} catch (Exception ep) {

				// Any failure is logged and swallowed; the password step and the summary below
				// still run.
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}

			catch (OutOfMemoryError ep) {

				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}
		}

		else {
			System.out.println("File not found: Location: " + file.getAbsolutePath() + System.lineSeparator()
					+ "-------------------!!*****!!----------------------");

		}
		
		
		// Only the file last held in filechk gets its password here; in per-range mode, earlier
		// files got theirs in the loop above. No file is set when the source was missing.
		if (passbydate && filechk != null) {
			setPSTPassword(filechk.getAbsolutePath(), passWord);
		}
		
		
		// In per-range mode mailcounter was reset for each range, so this shows only the last
		// range's count.
		System.out.println("Total no. of mails saved = " + mailcounter + System.lineSeparator() + "Location = " + destpath
				+ System.lineSeparator() + "-------------------!!*****!!----------------------");

	}

	/**
	 * Reopens the finished PST from disk and changes its store password; the file should not be
	 * held open by splitpst, which the callers close first.
	 */
	private static void setPSTPassword(String s, String password) {
		File file = new File(s);
		String filename = file.getAbsolutePath();
		PersonalStorage pst = PersonalStorage.fromFile(filename);
		pst.getStore().changePassword(password);
		pst.close();
		System.out.println("Password Set");
	}

	


	/**
	 * Depth-first walk used by single-file mode. A message in a selected folder is kept if it
	 * falls into any range held in mf.fromList and mf.toList; the fromList and toList parameters
	 * are not used.
	 */
	private static void bydatedisplayFolderContents(List<OlmFolder> folderInfo, OlmStorage pst, String filename,
			ArrayList<Date> fromList, ArrayList<Date> toList, boolean duplicatemailbydte,
			ArrayList<String> pstfolderlist, boolean passbydate, String pass,
			JLabel bydateprocessinglabel) {
		for (OlmFolder folder : folderInfo) {
			System.out.println("Folder Processing : " + folder.getName());
			String folderPathstr = folder.getPath();
			// The quoted backslash acts as a regex for one literal backslash, so each backslash
			// becomes the platform separator; dropping the last character then turns a path such
			// as Inbox\Work\ into Inbox/Work on a slash-separated platform.
			folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),
					Matcher.quoteReplacement(File.separator));
			System.out.println("Folder Saving :" + folderPathstr);
			folderPathstr = folderPathstr.substring(0, folderPathstr.length() - 1);
			System.out.println("Folder Saving :" + folderPathstr + System.lineSeparator());

			FolderInfo splitrootfolder = null;
			
            
		   String Rootfolder = folder.getPath();
			
			Rootfolder = Rootfolder.substring(0, Rootfolder.length() - 1);
			// Matching is exact and case-sensitive against the converted path. A path listed twice
			// in pstfolderlist is processed twice, with the iterator already spent on the second
			// pass.
			for (String selfolder : pstfolderlist) {
				if (mf.stop)
					break;
				
				if (selfolder.equals(folderPathstr)) {
					System.out.println("Folder Processing : " + folder.getName());
					mf.bydateprocessinglabel.setText("Folder Processing : " + folder.getName());
					

					
					if (folderPathstr.equals(Rootfolder)) {
						splitrootfolder = splitpst.getRootFolder();
					}
					
					int collsize = folder.getMessageCount();

					int counter = 0;

					long messagecount = folder.getMessageCount();

					System.out.println(messagecount);

					// The loop is bounded by the folder's reported count. If the iterator ends
					// first, the hasNext check below skips the remaining indexes instead of
					// calling next().
					Iterator<MapiMessage> it = pst.enumerateMessages(folder).iterator();
					for (int i = 0; i < messagecount; i++) {
						try {
							if (it.hasNext())
								{
							
							} else
								continue;
						} catch (Exception e) {

						}

						// Demo mode copies at most the first 50 messages of each folder.
						if (i == 50 && mf.demo)
							break;
						if (mf.stop)
							break;
						try {
							MapiMessage mapi = it.next();

							// the message is kept if it falls into any of the selected date ranges
							datevalidflag = false;
							// Bounds are exclusive: with a range from 1 March 00:00 to 31 March
							// 00:00, a message delivered exactly at either instant is not kept. A
							// message with no delivery time leaves the flag false.
							for (int k = 0; k < mf.fromList.size(); k++) {

								fromdate = mf.fromList.get(k);
								todate = mf.toList.get(k);

								// A message with no delivery time is not in any range.
								if (mapi.getDeliveryTime() != null) {
									if (mapi.getDeliveryTime().after(fromdate)
											&& mapi.getDeliveryTime().before(todate)) {
										datevalidflag = true;
										break;
									} else {
										datevalidflag = false;
									}
								}

							}

							if (datevalidflag) {

								// The output path is rebuilt from the root for every kept message.
								// For Inbox/Work, createFolder adds Inbox under the root and then
								// Work under it; if adding throws, the catch takes the existing
								// subfolder with that name.
								String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));
								splitrootfolder = splitpst.getRootFolder();
								for (String folder1 : paths) {
									if ((folder.equals(Rootfolder))) {
									} else {
										try {
											splitrootfolder = createFolder(splitrootfolder, folder1);
										} catch (Exception ep) {
											splitrootfolder = splitrootfolder.getSubFolder(folder1);
										}

									}
								}
							
								// With duplicate removal on, distribution lists, contacts and
								// appointments are always copied; other items are copied only the
								// first time their key is seen.
								if (duplicatemailbydte) {

									if (!"IPM.DistList".equals(mapi.getMessageClass())
											&& !"IPM.Contact".equals(mapi.getMessageClass())
											&& !"IPM.Appointment".equals(mapi.getMessageClass())) {

										// HashSet.add returns false for a key already present, so
										// a repeat is skipped and not counted.
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											
											splitrootfolder.addMessage(mapi);

											mailcounter++;
											counter++;
										}
									} else {
										splitrootfolder.addMessage(mapi);

										mailcounter++;
										counter++;
									}

								} else {

									splitrootfolder.addMessage(mapi);

									mailcounter++;

									counter++;

								}
							}

						} catch (Exception ep) {
							mf.logger.severe(ep.getMessage());
							mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
							ep.printStackTrace();
						}

						catch (OutOfMemoryError ep) {

							mf.logger.severe(ep.getMessage());
							mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
							ep.printStackTrace();
						}
						// The label shows the running count of messages copied from this folder,
						// updated after every message including skipped ones.
						mf.bydateprocessinglabel.setText(
								"Folder Processing : " + folder.getName() + "  (" + counter + ")");

					}
					System.out.println("Mails Saved :" + counter + "/" + collsize + System.lineSeparator());

				}

			}
			
			if (folder.getSubFolders() != null) {
				for (int i = 0; i < folder.getSubFolders().size(); i++) {
					if (i == 50 && mf.demo)
						break;
					if (mf.stop)
						break;
				}
				// Subfolders are walked whether or not the parent was selected, so a selected
				// folder under an unselected parent is still processed.
				List<OlmFolder> subfolderInfo = folder.getSubFolders();

				bydatedisplayFolderContents(subfolderInfo, pst, filename, fromList, toList, duplicatemailbydte,
						pstfolderlist, passbydate, pass, bydateprocessinglabel);
			}

		}
	}

	/**
	 * Returns the MD5 of the string's default-charset bytes as lowercase hex. BigInteger drops
	 * leading zeros, so a digest starting with byte 0x0f prints 31 digits, and the loop pads it
	 * back to 32.
	 */
	static String getMd5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] messageDigest = md.digest(str.getBytes());
			BigInteger no = new BigInteger(1, messageDigest);

			String hashtext = no.toString(16);
			while (hashtext.length() < 32) {
				hashtext = "0" + hashtext;
			}
			return hashtext;
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds the duplicate key from sender address, Bcc display, delivery time and subject, in
	 * that order. A part that is null or throws becomes empty, so two messages with all four parts
	 * missing share one key.
	 */
	static String DuplicateMails(MapiMessage message) {
		
		String DupliFromstr = "";
		String Duplitostr = "";
		String Duplidatestr;
		String Duplifilesub;

		try {
			if (message.getSentRepresentingEmailAddress() != null) {
				String fr = message.getSentRepresentingEmailAddress();

				if (fr != null)
					DupliFromstr = fr;
				else
					DupliFromstr = "";
			} else
				DupliFromstr = "";
		} catch (Exception ep) {

			DupliFromstr = "";
		}

		try {
			if (message.getDisplayBcc() != null) {

				String t = message.getDisplayBcc();
				if (t != null)
					Duplitostr = t;
				else
					Duplitostr = "";
			} else
				Duplitostr = "";
		} catch (Exception ep) {

			Duplitostr = "";
		}

		try {
			if (message.getDeliveryTime() != null) {

				Date Duplifiledate = message.getDeliveryTime();
				// Date.toString keeps whole seconds, so two mails from the same sender, with the
				// same Bcc and subject, delivered within the same second, produce the same key.
				Duplidatestr = Duplifiledate.toString();
			} else
				Duplidatestr = "";
		} catch (Exception ep) {

			Duplidatestr = "";
		}

		try {
			if (message.getSubject() != null) {
				Duplifilesub = message.getSubject().toString();
			} else
				Duplifilesub = "";
		} catch (Exception ep) {

			Duplifilesub = "";
		}

		return DupliFromstr + Duplitostr + Duplidatestr + Duplifilesub;

	}

	/**
	 * Adds the named subfolder and returns it by name lookup. A failure in addSubFolder propagates
	 * to the caller, which falls back to getSubFolder.
	 */
	private static FolderInfo createFolder(FolderInfo Folder, String newfolder) {
		
		Folder.addSubFolder(newfolder);
		
		return Folder.getSubFolder(newfolder);
	}

	
	/**
	 * Depth-first walk for per-range mode. It keeps a message only if its delivery time lies
	 * strictly between the single pair of bounds passed in; everything else matches
	 * bydatedisplayFolderContents.
	 */
	private static void bydateMultipstdisplayFolderContents(List<OlmFolder> folderInfo, OlmStorage pst, String filename,
			Date fromdateitem, Date todateitem, ArrayList<String> pstfolderlist, boolean duplicatemailbydte,
			boolean passbydate, String pass, JLabel bydateprocessinglabel) {

		for (OlmFolder folder : folderInfo) {


			String folderPathstr = folder.getPath();
			folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),
					Matcher.quoteReplacement(File.separator));
			System.out.println("Folder Saving :" + folderPathstr);
			folderPathstr = folderPathstr.substring(0, folderPathstr.length() - 1);

			FolderInfo splitrootfolder;

			
			String Rootfolder = folder.getPath();
			Rootfolder = Rootfolder.substring(0, Rootfolder.length() - 1);
			for (String selfolder : pstfolderlist) {
				if (mf.stop)
					break;


				if (selfolder.equals(folderPathstr)) {

					mf.bydateprocessinglabel.setText("Folder Processing : " + folder.getName());
					

					if (folderPathstr.equals(Rootfolder)) {
						splitrootfolder = splitpst.getRootFolder();
					}

					int collsize = folder.getMessageCount();


					int counter = 0;

					long messagecount = folder.getMessageCount();
					System.out.println(messagecount);
					Iterator<MapiMessage> it = pst.enumerateMessages(folder).iterator();
					for (int i = 0; i < messagecount; i++) {
						try {
							if (it.hasNext())
								{
							
							} else
								continue;
						} catch (Exception e) {

						}
						if (i == 50 && mf.demo)
							break;
						if (mf.stop)
							break;
						try {
							MapiMessage mapi = it.next();
							// With one range there is no early exit; a null delivery time leaves
							// the flag false, so such messages are never copied.
							datevalidflag = false;
							if (mapi.getDeliveryTime() != null) {
								if (mapi.getDeliveryTime().after(fromdateitem)
										&& mapi.getDeliveryTime().before(todateitem)) {
									datevalidflag = true;
								} else {
									datevalidflag = false;
								}
							}

							if (datevalidflag) {
								// splitrootfolder is set to the output root here before use, so
								// each kept message starts its path from the root.
								String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));
								splitrootfolder = splitpst.getRootFolder();
								for (String folder1 : paths) {
									if ((folder.equals(Rootfolder))) {
									} else {
										try {
											splitrootfolder = createFolder(splitrootfolder, folder1);
										} catch (Exception ep) {
											splitrootfolder = splitrootfolder.getSubFolder(folder1);
										}

									}
								}

								if (duplicatemailbydte) {

									if (!"IPM.DistList".equals(mapi.getMessageClass())
											&& !"IPM.Contact".equals(mapi.getMessageClass())
											&& !"IPM.Appointment".equals(mapi.getMessageClass())) {

										// DuplicateMailSet was cleared before this range's walk,
										// so keys from earlier ranges do not block mails here.
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);

											mailcounter++;
											counter++;
										}
									} else {
										splitrootfolder.addMessage(mapi);

										mailcounter++;
										counter++;
									}

								} else {
									splitrootfolder.addMessage(mapi);

									mailcounter++;
									counter++;

								}
							}

						} catch (Exception ep) {
							ep.printStackTrace();
							mf.logger.severe(ep.getMessage());

							mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
							ep.printStackTrace();
						}

						catch (OutOfMemoryError ep) {

							mf.logger.severe(ep.getMessage());
							mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
							ep.printStackTrace();
						}
						mf.bydateprocessinglabel.setText(
								"Folder Processing : " + folder.getName() + "  (" + counter + ")");

					}
					System.out.println("Mails Saved :" + counter + "/" + collsize + System.lineSeparator());

				}

			}
			if (folder.getSubFolders() != null) {
				for (int i = 0; i < folder.getSubFolders().size(); i++) {
					if (i == 50 && mf.demo)
						break;
					if (mf.stop)
						break;
				}
				List<OlmFolder> subfolderInfo = folder.getSubFolders();

				// Recursion passes the same bounds down, so every level of the tree uses the
				// current range.
				bydateMultipstdisplayFolderContents(subfolderInfo, pst, filename, fromdateitem, todateitem,
						pstfolderlist, duplicatemailbydte, passbydate, pass, bydateprocessinglabel);
			}

		}
		
	}

	/**
	 * Adds every folder's message count into the static totalmailcount, which date() resets at the
	 * start of each run.
	 */
	private static void mailCount(List<OlmFolder> folderInfo, OlmStorage olm) {

		// Depth-first: a folder's count is added before its subfolders', and mailCount() then
		// recurses into each child list.
		for (OlmFolder olmFolder : folderInfo) {

			totalmailcount = totalmailcount + olmFolder.getMessageCount();
			if (olmFolder.getSubFolders() != null) {
				List<OlmFolder> subfolderInfo = olmFolder.getSubFolders();

				for (OlmFolder olmFolder2 : subfolderInfo)

				{
					// Prints each child's name and count for the log. These children are counted
					// by the recursive call below, not here.
					System.out.println(olmFolder2.getName().toString() + "  " + olmFolder2.getMessageCount());
				}

				mailCount(subfolderInfo, olm);
			}

		}

	}

	
}
