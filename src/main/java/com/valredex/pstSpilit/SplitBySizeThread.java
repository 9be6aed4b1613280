/*
 * Copies messages from an OLM mailbox into a series of numbered PST files, starting a new file
 * each time the current one grows past a byte limit. bysizeSplit counts the messages, picks a free
 * output directory and first file name, and creates well-known top-level folders in the first PST.
 * It then hands control to the recursive bysizedisplayFolderContents, which copies every folder
 * whose path is in the selection list. The copy pass and the rollover share static state: splitpst
 * and filechk are the open output store and its file, name is the file prefix, and mailcounter and
 * DuplicateMailSet span the whole run. Duplicate filtering by an MD5 key and a password on each
 * finished PST are optional.
 */
package com.valredex.pstSpilit;

import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.StreamSupport;

import javax.swing.JLabel;

/**
 * All fields are static, so every instance shares one set of run state; totalmailcount is reset
 * at the start of each run.
 */
public class SplitBySizeThread {
	/**
	 * Sum of getMessageCount over the whole hierarchy, filled by mailCount and printed after
	 * counting.
	 */
	static long totalmailcount;
	/**
	 * File behind splitpst; its length is read after each message, and it is the file that gets
	 * the password when it is closed.
	 */
	static File filechk;
	/**
	 * Output store that messages are added to; a new one replaces it on each rollover.
	 */
	static PersonalStorage splitpst;
	static File tempfile;
	/**
	 * Messages added in this run, across all output files.
	 */
	static long mailcounter;
	/**
	 * MD5 keys of copied messages; it is cleared at the start of a run and on every call of
	 * bysizedisplayFolderContents, including each recursive call.
	 */
	static HashSet<String> DuplicateMailSet = new HashSet<String>();
	static PstToSpilit mf;
	/**
	 * Byte threshold; a file is closed only after its length already exceeds it, so each finished
	 * file ends a little above it.
	 */
	static long maxsize;
	static String sourceFileName;
	static String destpth;
	static String temp;
	static boolean duplicate;
	static boolean applyPassword;
	static String password;
	/**
	 * Selected folder paths, using the platform separator and compared against the folder path
	 * with its last character dropped.
	 */
	static ArrayList<String> pstfolderlist;
	static JLabel bysizefolderprocessinglabel;
	/**
	 * Source file name without its last four characters, used as the prefix of every output PST.
	 */
	static String name;
	
	/**
	 * Stores the settings in the shared static fields; the run methods read mf from the field,
	 * while bysizeSplit receives the other values again as parameters.
	 */
	public SplitBySizeThread(PstToSpilit mf, long maxsize, String sourceFileName, String destpth, String temp, boolean duplicate, boolean applyPassword, String password, ArrayList<String> pstfolderlist, JLabel bysizefolderprocessinglabel) {
		SplitBySizeThread.mf=mf;
		SplitBySizeThread.maxsize = maxsize;
		SplitBySizeThread.sourceFileName = sourceFileName;
		SplitBySizeThread.destpth = destpth;
		SplitBySizeThread.temp = temp;
		SplitBySizeThread.duplicate = duplicate;
		SplitBySizeThread.applyPassword = applyPassword;
		SplitBySizeThread.pstfolderlist = pstfolderlist;
		SplitBySizeThread.bysizefolderprocessinglabel = bysizefolderprocessinglabel;
	}
	public void bysizeSplit(final long maxsize, final String sourceFileName, final String destpth, final String temp, final boolean duplicate, final boolean applyPassword, final String password, final ArrayList<String> pstfolderlist,final JLabel bysizefolderprocessinglabel)
	{
				// Resets run state, because the static fields keep their values from any earlier
				// run.
				mailcounter=0;
				totalmailcount=0;
				filechk=null;
				DuplicateMailSet.clear();
				System.out.println(sourceFileName);
				File file = new File(sourceFileName);
				if (file.exists()) {
					try {
						// First pass only counts messages; the storage is closed and opened again
						// for copying.
						OlmStorage pst = new OlmStorage(sourceFileName);
					List<OlmFolder> rootfolder = pst.getFolderHierarchy();
						
					mailCount(rootfolder,pst);
						System.out.println(" All Mail =" + totalmailcount);
						pst.close();
					File dir = new File(sourceFileName);
					String filename = dir.getName();
					// Drops the extension, e.g. "mail.olm" becomes "mail".
					filename = filename.substring(0, filename.length() - 4);
					name=filename;
					filename = destpth + File.separator + filename + "_splitbysize";
					dir = new File(filename);
					int c = 0;
					// If dest/mail_splitbysize exists, the suffixes 1, 2, … are tried and the
					// first free name is used, e.g. mail_splitbysize2.
					if (dir.exists()) {

						while (dir.exists()) {
							c++;
							dir = new File(filename + c);
						}
						filename = filename + c;
					}
					dir = new File(filename);
					dir.mkdirs();
					long count = 0;
					// The first PST is mail_0.pst, or the next number not yet taken.
					filechk = new File(filename + File.separator + name + "_" + count + ".pst");
					if (filechk.exists()) {
						while (filechk.exists()) {
							count++;
							filechk = new File(filename + File.separator + name + "_" + count + ".pst");
						}
					}
					pst = new OlmStorage(sourceFileName);
						try {
							splitpst = PersonalStorage.create(filechk.getPath(), 0);
							
							List<OlmFolder> olmFolder = pst.getFolderHierarchy();
							for (OlmFolder f : olmFolder) {
								String name = f.getName();	
								System.out.println(name);
								// Only top-level folders with one of these ten names are created
								// here; any other folder is created by path while messages are
								// copied.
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
									System.out.println("folders created");
								}
							}
						} catch (Exception ep) {
							System.out.println("File not created :"
									+ ep.getMessage() + System.lineSeparator() + "-------------------!!*****!!----------------------");
							mf.logger.severe(ep.getMessage());
							mf.logger.warning("Exception : "+ep.getMessage() + System.lineSeparator()) ;
							ep.printStackTrace();
						}
					List<OlmFolder> folderInfo = pst.getFolderHierarchy();
					System.out.println("method call ");
					bysizedisplayFolderContents(folderInfo, pst, filename, temp, maxsize, duplicate, applyPassword,
							password, pstfolderlist,bysizefolderprocessinglabel);
					System.out.println("done");
					pst.close();
					// splitpst can be null if creating the PST failed.
					if (splitpst != null) {
						splitpst.close();
					}
					
					} catch (Exception e) {
						 mf.logger.severe(e.getMessage());
						 mf.logger.warning("Exception : "+e.getMessage() + System.lineSeparator()) ;
						e.printStackTrace();
					}
					// Runs after the try block, so the last file gets its password even when
					// copying threw.
					if (applyPassword && filechk != null) {
						setPSTPassword(filechk.getAbsolutePath(), password);
					}
					System.out.println(
							"Total no. of mails saved = " + mailcounter + System.lineSeparator() + "Location = " + destpth+ System.lineSeparator() + "-------------------!!*****!!----------------------");
				}
				else 
				{
					System.out.println("File not found: Location: " + file.getAbsolutePath() + System.lineSeparator() + "-------------------!!*****!!----------------------");
				}
	}
		
	
	/**
	 * Opens the already closed PST again to change its store password, so callers must close
	 * splitpst first.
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
	 * Recursive copy pass over a folder list and all its subfolders.
	 */
	private static void bysizedisplayFolderContents(List<OlmFolder> folderInfo, OlmStorage pst, String filename,
			String temp, long maxsize, boolean duplicate, boolean appPass, String pass, ArrayList<String> pstfolderlist1,JLabel bysizefolderprocessinglabel) {
		DuplicateMailSet.clear();
		for (OlmFolder folder : folderInfo) {

			int coll = folder.getMessageCount();
			String folderPathstr = folder.getPath();
			// Normalizes the path, e.g. "A\B\" becomes "A/B" where the separator is "/", so it can
			// be matched against the selection list.
			folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),
					Matcher.quoteReplacement(File.separator));
			System.out.println("Folder Saving :" + folderPathstr);
			FolderInfo splitrootfolder;
			folderPathstr = folderPathstr.substring(0, folderPathstr.length() - 1);
			long count = 0;
			String Rootfolder = folder.getPath();
			Rootfolder = Rootfolder.substring(0, Rootfolder.length() - 1);

			String selfolder;
			// A folder is copied once for each matching entry, so a path listed twice is copied
			// twice.
			for (String s : pstfolderlist1) {

				selfolder = s;
				if (selfolder.equals(folderPathstr)) {
					if (folderPathstr.equals(Rootfolder)) {
						splitrootfolder = splitpst.getRootFolder();

					}
					splitrootfolder = splitpst.getRootFolder();
					int collsize = coll;
					int counter = 0;
					Iterator<MapiMessage> it;
					long messagecount = folder.getMessageCount();
					System.out.println(messagecount);

					it = pst.enumerateMessages(folder).iterator();
					// Bounded by the folder's message count; an exhausted iterator or a null
					// message skips that index.
					for (int i = 0; i < messagecount; i++) {
						MapiMessage message = null;
						try {
							if (it.hasNext()) {
								message = it.next();
								if (message == null) {

									continue;
								}
							} else {
								continue;
							}
						} catch (Exception e) {
							// a failed read still falls through; adding the message then fails and is logged
						}

						// In demo mode only indices 0 to 49 are processed, i.e. 50 messages per
						// folder; the stop flag ends the folder at once.
						if (i == 50 && mf.demo) {
							break;
						}else if(mf.stop) 
						break;
			
						try {
							MapiMessage mapi = message;

							if (folder.equals(Rootfolder)) {
								splitrootfolder = splitpst.getRootFolder();

							} else {
								// Rebuilds the folder chain under the PST root for every message,
								// e.g. "A/B" gives root→A→B; when createFolder throws, the
								// existing subfolder of that name is fetched instead.
								String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));
								splitrootfolder = splitpst.getRootFolder();
								for (String folder1 : paths) {
									try {
										if (!folder.equals(Rootfolder)) {
											splitrootfolder = createFolder(splitrootfolder, folder1);

										}

									} catch (Exception ep) {
										splitrootfolder = splitrootfolder.getSubFolder(folder1);
									}

								}
							}

							// Distribution lists, contacts and appointments are always copied; any
							// other message is copied only if its key was not already in the set,
							// because add returns false for a key already present.
							if (duplicate) {
								if ("IPM.DistList".equals(mapi.getMessageClass())) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;						
								}

								else if ("IPM.Contact".equals(mapi.getMessageClass())) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}
								
								else if ("IPM.Appointment".equals(mapi.getMessageClass())) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}
								else if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {

									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}
							}

							else {

								splitrootfolder.addMessage(mapi);
								mailcounter++;
								counter++;
							}

							// Checked after every message, whether or not it was added; once the
							// length is over maxsize the file is closed, optionally protected, and
							// a fresh PST is opened.
							long currentsize = filechk.length();
							if (currentsize > maxsize) {
								splitpst.close();
								if (appPass) {
									setPSTPassword(filechk.getAbsolutePath(), pass);
								}
								// count starts at 0 on each call, and the loop skips names already
								// on disk, e.g. with mail_0 and mail_1 present the next file is
								// mail_2.
								filechk = new File(filename + File.separator + name + "_" + count + ".pst");
								System.out.println(filechk.getName() + "     " + currentsize);
								if (filechk.exists()) {
									while (filechk.exists()) {
										count++;
										filechk = new File(filename + File.separator + name + "_" + count + ".pst");
									}
								}
								
								try {
									splitpst = PersonalStorage.create(filechk.getPath(), 0);
									// The new PST gets predefined folders from the current
									// folder's subfolders, not from the top level.
									List<OlmFolder> folderInfoCollection = folder.getSubFolders();
									for (OlmFolder f : folderInfoCollection) {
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
									mf.logger.severe(ep.getMessage());
									mf.logger.warning("Exception : "+ep.getMessage() + System.lineSeparator()) ;
									ep.printStackTrace();
									System.out.println("File not created : " + ep.getMessage()+System.lineSeparator());
								}
				
							}

						} catch (Exception ep) {
							mf.logger.severe(ep.getMessage());
							mf.logger.warning("Exception : "+ep.getMessage() + System.lineSeparator()) ;
							ep.printStackTrace();
						}
						catch (OutOfMemoryError ep) {
							mf.logger.severe(ep.getMessage());
							mf.logger.warning("Exception : "+ep.getMessage() + System.lineSeparator()) ;
							ep.printStackTrace();
						}
						// Updates the label held by mf, not the label passed in.
						mf.bysizefolderprocessinglabel.setText("Folder Processing : "+folder.getName()+"  ("+counter+")");	
				}
					System.out.println("Mails Saved : "+folder.getName()+"  " + counter + "/" + collsize+System.lineSeparator());

				}
			}

			if (folder.getSubFolders() != null) {
				for(int i=0; i< folder.getSubFolders().size(); i++) {
				if(i==50 && mf.demo) break;
				if(mf.stop) break;
				}
				
				// Recursion into subfolders happens after the selection loop; stop and demo are
				// checked again per message inside the recursive call.
				List<OlmFolder> subfolderInfo = folder.getSubFolders();
				bysizedisplayFolderContents(subfolderInfo, pst, filename, temp, maxsize, duplicate, appPass, pass,
						pstfolderlist1,bysizefolderprocessinglabel);
			}
			
		}
	}

	/**
	 * Hex MD5 of the platform-default bytes, padded to 32 characters; a digest starting with byte
	 * 0x0a prints as "a…", so one "0" is prepended.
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
	 * Key is sender address, Bcc display, delivery time text and subject joined with no separator;
	 * a part that is null or throws contributes an empty string.
	 */
	static String DuplicateMails(MapiMessage message) {
		String DupliFromstr = "";
		String Duplitostr = "";
		String Duplidatestr;
		String Duplifilesub;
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
		try {
			if (message.getDeliveryTime() != null) {
				Date Duplifiledate = message.getDeliveryTime();
				Duplidatestr = Duplifiledate.toString();
			} else {
				Duplidatestr = "";
			}
		} catch (Exception ep) {
			Duplidatestr = "";
		}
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

	/**
	 * Adds the subfolder and looks it up by name; the caller handles an exception from
	 * addSubFolder.
	 */
	static FolderInfo createFolder(FolderInfo Folder, String newfolder) {
		Folder.addSubFolder(newfolder);
		return Folder.getSubFolder(newfolder);
	}

	/**
	 * Splits a path into its name elements, e.g. "a/b/c" gives ["a","b","c"]; a root component is
	 * not included.
	 */
	String[] splitPath(final String pathString) {
		Path path = Paths.get(pathString);

		return StreamSupport.stream(path.spliterator(), false).map(Path::toString).toArray(String[]::new);
	}

	/**
	 * Adds each folder's count to totalmailcount and recurses, printing each subfolder's name and
	 * count on the way.
	 */
	private static void mailCount(List<OlmFolder> folderInfo, OlmStorage olm) {
		for (OlmFolder olmFolder : folderInfo) {
			totalmailcount += olmFolder.getMessageCount();
			if (olmFolder.getSubFolders() != null) {
				List<OlmFolder> subfolderInfo = olmFolder.getSubFolders();
				for (OlmFolder olmFolder2 : subfolderInfo) {

					System.out.println(olmFolder2.getName().toString() + "  " + olmFolder2.getMessageCount());
				}
				mailCount(subfolderInfo, olm);

			}

		}

	}

}
