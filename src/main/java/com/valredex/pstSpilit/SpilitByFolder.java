/*
 * Copies messages from a PST or OLM mailbox into PST output stores. Only folders are kept whose
 * full path, with backslashes turned into the platform separator, equals an entry in the caller's
 * selection list. The constructors copy every setting and Swing control into static fields, so the
 * byfolder overloads, the recursive walkers and the helpers all share one set of state, and
 * building a new instance replaces whatever an earlier instance left. The PST overload walks the
 * source tree either into the static splitpst store (bymergePST) or into a named subfolder of
 * splitPST11 (byfoldersdisplayFolderContents); the OLM overload writes either one PST for all
 * selected folders or one PST per selected folder. Each walker rebuilds the source path under its
 * target root through createFolder, may drop repeats using MD5 keys built from DuplicateMails, and
 * raises mailcounter and the processing label as it copies.
 */
package com.valredex.pstSpilit;

import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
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

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * All working state lives in static fields, so two instances in use at the same time overwrite
 * each other's settings, stores and counters; only p belongs to an instance.
 */
public class SpilitByFolder {

	/**
	 * Stores the settings for the PST-source byfolder overload, including both target stores, the
	 * attachment base file, the date-range lists and the date-filter checkbox. Every assignment
	 * writes a static field, so the recursive walkers read the values from the most recent
	 * constructor call.
	 */
	public SpilitByFolder(PstToSpilit mf, String sourceFileName2, String dest2, boolean single2, boolean seprate2,
			ArrayList<String> pstfolderlist2, String passWord2, boolean applyPassword2, boolean duplicateMails2,
			JLabel byfolderprocessinglabel2, JLabel progressbyfolder2, PersonalStorage splitPST11, PersonalStorage spiltpst2, File filechk2, ArrayList<Date> fromList2, ArrayList<Date> toList2, JCheckBox chckbxNewCheckBox_92) {
		SpilitByFolder.mf = mf;
		sourceFileName = sourceFileName2;
		dest = dest2;
		single = single2;
		seprate = seprate2;
		pstfolderlist = pstfolderlist2;
		passWord = passWord2;
		applyPassword = applyPassword2;
		duplicateMails = duplicateMails2;
		byfolderprocessinglabel = byfolderprocessinglabel2;
		progressbyfolder = progressbyfolder2;
		SpilitByFolder.splitPST11 = splitPST11;
		splitpst = spiltpst2;
		filechk = filechk2;
		fromList = fromList2;
		toList = toList2;
		chckbxNewCheckBox_9 = chckbxNewCheckBox_92;
	}

	/**
	 * Splits a PST source. With seprate2 it chooses free output names and then runs bymergePST
	 * from the source root into the static splitpst. With single2 it adds a subfolder named after
	 * the source file to splitPST11 and runs byfoldersdisplayFolderContents into that subfolder.
	 * If both flags are set, both passes run. An exception inside the outer try is logged and
	 * reported in a message dialog, and pst1 is closed afterwards if it was opened. A missing
	 * source file only prints its location.
	 */
	public void byfolder(String sourceFileName2, String dest2, boolean single2, boolean seprate2,
			ArrayList<String> pstfolderlist2, String passWord2, boolean applyPassword2, boolean duplicateMails2,
			PersonalStorage splitPST11, PersonalStorage spiltpst2, File filechk2, ArrayList<Date> fromList2, ArrayList<Date> toList2, JCheckBox checkboxNewcheckboc_92) {

		File file = new File(sourceFileName2);
		if (file.exists()) {
			PersonalStorage pst1 = null;
			try {
				FolderInfo rootf = null;
				FolderInfo mergef = null;
				if (seprate2) {
					File f = new File(sourceFileName2);
					String filename = f.getName();
					// The base name is the file name without its last four characters, e.g.
					// "backup.pst" gives "backup". A name shorter than four characters makes
					// substring throw, which lands in the outer catch and shows the dialog.
					filename = filename.substring(0, filename.length() - 4);
					name = filename;
					int c = 0;
					p = 0;
					// The directory name is resolved against the working directory. If "backup"
					// exists, "backup1", "backup2" and so on are tried until one is free, and that
					// suffix is appended to filename.
					f = new File(filename);
					if (f.exists()) {

						while (true) {
							if (f.exists()) {
								c++;
								f = new File(filename + c);
							} else {
								break;
							}
						}
						filename = filename + c;
					}
					System.out.println(filename+" 88");
					long count = 0;
					// Picks the first free "<dir>/<base>_<n>.pst", starting at n = 0. Only the
					// parameter filechk2 is reassigned, so the static filechk used for attachment
					// output keeps the value the constructor stored.
					filechk2 = new File(filename + File.separator + name + "_" + count + ".pst");
					if (filechk2.exists()) {

						while (true) {
							if (filechk2.exists()) {
								count++;
								filechk2 = new File(
										filename + File.separator + name + "_" + count + ".pst");
							} else {
								break;
							}
						}
					}
					// Opens the source for the separate pass; rootf is the tree that bymergePST
					// walks from.
					pst1 = PersonalStorage.fromFile(sourceFileName2);
					rootf = pst1.getRootFolder();
				}

				if (single2) {
					pst1 = PersonalStorage.fromFile(sourceFileName2);
					rootf = pst1.getRootFolder();

					File f = new File(sourceFileName2);
					String filename = f.getName();
					filename = filename.substring(0, filename.length() - 4);

					name = filename;

					try {
						// If addSubFolder throws, a second attempt uses the name plus "_" plus p.
						// Since p is only ever set to 0, this gives e.g. "backup_0". If the second
						// attempt also fails, the outer catch takes over.
						mergef = splitPST11.getRootFolder().addSubFolder(name);
					} catch (Exception e) {
						mergef = splitPST11.getRootFolder().addSubFolder(name + "_" + p);
					}

					String path = name + File.separator + pst1.getRootFolder().getDisplayName();
					System.out.println(path + File.separator + pst1.getRootFolder().getDisplayName());
				}

				// The loop only reads each top-level source folder; its catch logs a read failure
				// without stopping the walk that follows.
				if (single2 == true) {
					try {
						FolderInfoCollection folder2 = pst1.getRootFolder().getSubFolders();

						for (int i = 0; i < folder2.size(); i++) {

							FolderInfo f = folder2.get(i);
						}
					} catch (Exception ep) {
						System.out.println("File not created : " + ep.getMessage() + System.lineSeparator()+ "-------------------!!*****!!----------------------" );
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						ep.printStackTrace();

					}
					// Every copied item lands under mergef, so the source tree is rebuilt inside
					// the subfolder named after the source file rather than at the root of
					// splitPST11.
					byfoldersdisplayFolderContents(rootf, pst1, pstfolderlist2, duplicateMails2, mergef);
					System.out.println("done1");
				}

				// Before the walk, a top-level source folder is created as a predefined folder at
				// the root of spiltpst2 only if three things hold: its display name matches one of
				// ten standard names, ignoring case; spiltpst2 has no root folder of that name
				// yet; and each such folder gets a fixed type code. Other names get no folder at
				// this step.
				if (seprate2) {
					try {
						FolderInfoCollection folder2 = pst1.getRootFolder().getSubFolders();
						for (int k = 0; k < folder2.size(); k++) {
							FolderInfo f = folder2.get_Item(k);
							String name = f.getDisplayName();
							System.out.println(name);

							if (spiltpst2.getRootFolder().getSubFolder(name) == null) {

								if (name.equalsIgnoreCase("Inbox")) {
									spiltpst2.createPredefinedFolder(name, 0);
								}
								if (name.equalsIgnoreCase("Contacts")) {
									spiltpst2.createPredefinedFolder(name, 5);
								}
								if (name.equalsIgnoreCase("Drafts")) {
									spiltpst2.createPredefinedFolder(name, 6);
								}
								if (name.equalsIgnoreCase("Journal")) {
									spiltpst2.createPredefinedFolder(name, 7);
								}
								if (name.equalsIgnoreCase("Notes")) {
									spiltpst2.createPredefinedFolder(name, 8);
								}
								if (name.equalsIgnoreCase("Outbox")) {
									spiltpst2.createPredefinedFolder(name, 2);
								}
								if (name.equalsIgnoreCase("Sent Items")) {
									spiltpst2.createPredefinedFolder(name, 3);
								}
								if (name.equalsIgnoreCase("Tasks")) {
									spiltpst2.createPredefinedFolder(name, 9);
								}
								if (name.equalsIgnoreCase("Calendar")) {
									spiltpst2.createPredefinedFolder(name, 4);
								}
								if (name.equalsIgnoreCase("Deleted Items")) {
									spiltpst2.createPredefinedFolder(name, 1);
								}
							}
						}

					} catch (Exception ep) {
						System.out.println("File not created : " + ep.getMessage() + System.lineSeparator()+ "-------------------!!*****!!----------------------" +"   150");
						mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						ep.printStackTrace();

					}
					// bymergePST writes into the static splitpst, not into the spiltpst2 parameter
					// prepared above. The two are the same store only when the caller passed the
					// same object both here and to the constructor.
					bymergePST(rootf, pst1, pstfolderlist2, duplicateMails2);
					System.out.println("done1");
				}
			} catch (Exception ep) {
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
				// This dialog text is shown for any exception raised in the steps above, whatever
				// its cause.
				JOptionPane.showMessageDialog(mf,
						"You can not join this PST file :" + sourceFileName2 + " \n because it is already joined !!", PstToSpilit.messageboxtitle,
						JOptionPane.INFORMATION_MESSAGE, null);
			}
			// Runs on both the success and the failure path. pst1 is still null only if opening
			// failed or neither mode flag was set.
			if (pst1 != null) {
				pst1.close();
			}

		} else {
			System.out.println("File not found : " + "Location : " + file.getAbsolutePath() + System.lineSeparator()
			+ "-------------------!!*****!!----------------------");
		}
	}

	/**
	 * Copies one source folder into the static splitpst and then recurses into its subfolders. The
	 * folder is processed once for each list entry equal to its normalised path, so a path listed
	 * twice is copied twice unless the duplicate check removes the repeats. Each message goes
	 * through the attachment option, the optional date-range filter, the item-type checkboxes and,
	 * when duplicate is true, the MD5 check. Every copied item raises both the per-call counter
	 * and the static mailcounter.
	 */
	private void bymergePST(FolderInfo folderInfo, PersonalStorage pst, ArrayList<String> pstfolderlist, boolean duplicate) {
		mf.lblNewLabel_16.setText("Folder Processing : ");
		// With merge_new_pst selected, the duplicate set is emptied on entry to every folder, so
		// repeats are caught only within one folder. Otherwise keys accumulate across folders in
		// the static set until some other walker clears it.
		if (mf.merge_new_pst.isSelected()) {
			DuplicateMailSet.clear();
		}
		MessageInfoCollection coll = folderInfo.getContents();
		String folderPathstr = folderInfo.retrieveFullPath();
		// Backslashes in the store path become File.separator, so the result can be compared with
		// list entries and later split on the separator. On Windows the replacement leaves the
		// text unchanged.
		folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));
		System.out.println("Folder Saving :" + folderPathstr + System.lineSeparator());

		int counter = 0;
		String Rootfolder = pst.getRootFolder().getDisplayName();
		// The stop flag ends the scan of the list. The subfolder recursion below checks the flag
		// separately.
		for (String selfolder : pstfolderlist) {
			
			if (mf.stop) {
				break;
			}
			try {
				if (selfolder.equals(folderPathstr)) {
					byfolderprocessinglabel.setText(folderInfo.getDisplayName());
					if (folderPathstr.equals(Rootfolder)) {
						FolderInfo rootFolder = splitpst.getRootFolder();
					}

					int foldermailsize = coll.size();
					System.out.println(foldermailsize);
					for (int j = 0; j < foldermailsize; j++) {
						// In demo mode at most 25 messages per folder are copied, indices 0 to 24.
						if (PstToSpilit.demo == true) {
							if (j == 25) {
								break;
							}
						}
						if (mf.stop) {
							break;
						}
						MessageInfo msgInfo = coll.get(j);
						// An exception here, or anywhere else in the message loop, jumps to the
						// catch below and abandons the rest of this folder's messages for the
						// current list entry.
						MapiMessage mapi = pst.extractMessage(msgInfo);
						// Attachments with a long file name are saved under "<parent of
						// filechk>/Attachment/<folder path>", with illegal characters removed from
						// the name. Then all attachments are cleared from mapi before it is added.
						// Attachments whose long name is null are cleared without being saved. If
						// clearing throws, the error is ignored and the message is copied with its
						// attachments.
						if (mf.removeAttachment.isSelected()) {
							String folderPath = folderInfo.retrieveFullPath().replace("\\", File.separator);
							System.out.println(filechk.getParent() + "  Path ");
							File f1 = new File(filechk.getParent() + File.separator + "Attachment" + File.separator + folderPath);
							f1.mkdirs();
							for (MapiAttachment attachment : mapi.getAttachments()) {
								if (attachment.getLongFileName() != null) {
									attachment.save(f1.getAbsolutePath() + File.separator + PstToSpilit.getRidOfIllegalFileNameCharacters(attachment.getLongFileName()));
								}
							}
							try {
								mapi.getAttachments().clear();
							} catch (Exception p) {

							}
						}
						// When the date checkbox is ticked, an item is kept only if its delivery
						// time falls strictly between some pair mf.fromList[i] and mf.toList[i].
						// The owner's lists are read, not this class's fromList and toList fields.
						// Items with no delivery time are always skipped, and so is every item
						// when the range list is empty. If toList is shorter than fromList, get
						// throws and the rest of the folder is abandoned.
						if (chckbxNewCheckBox_9.isSelected()) {

							datevalidflag = false;
							for (int i = 0; i < mf.fromList.size(); i++) {
								fromdate = mf.fromList.get(i);
								todate = mf.toList.get(i);
								if (mapi.getDeliveryTime() != null) {

									// Both bounds are exclusive. With a range from 09:00 to 17:00,
									// a message delivered at exactly 09:00 is skipped and one
									// delivered at 09:01 is kept.
									if (mapi.getDeliveryTime().after(fromdate) && mapi.getDeliveryTime().before(todate)) {
										datevalidflag = true;
										break;
									} else {
										datevalidflag = false;
									}
								}

							}
							if (datevalidflag == false) {
								continue;
							}

							// quoteReplacement escapes a backslash separator so that the regex
							// matches a single backslash; e.g. "Root\Inbox\Work" splits into Root,
							// Inbox and Work. Segments equal to the source root's display name are
							// skipped, and the rest are found or made one level at a time under
							// splitpst's root, so the item ends up in Inbox/Work there.
							String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));
							FolderInfo splitrootfolder = splitpst.getRootFolder();
							for (String folder : paths) {

								if (!folder.equals(Rootfolder)) {
									try {
										splitrootfolder = createFolder(splitrootfolder, folder);

									} catch (Exception ep) {

										// If createFolder throws, the child of that name is
										// fetched with getSubFolder instead.
										splitrootfolder = splitrootfolder.getSubFolder(folder);
									}
								}
							}
							// With duplicate set, contacts, appointments, tasks, sticky notes and
							// journal items must pass their own checkbox and then the MD5 key
							// check. Distribution lists fall in this group but match no branch, so
							// they are not copied. Every other class counts as mail.
							if (duplicate) {
								if ((msgInfo.getMessageClass().equals("IPM.DistList") || msgInfo.getMessageClass().equals("IPM.Contact")
										|| msgInfo.getMessageClass().equals("IPM.Appointment") || msgInfo.getMessageClass().equals("IPM.Task")
										|| msgInfo.getMessageClass().equals("IPM.StickyNote") || msgInfo.getMessageClass().equals("IPM.Activity"))) {
									if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
											&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
											&& !msgInfo.getMessageClass().equals("IPM.StickyNote") && !msgInfo.getMessageClass().equals("IPM.Activity"))) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.contact.isSelected() && msgInfo.getMessageClass().equals("IPM.Contact")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.calendar.isSelected() && msgInfo.getMessageClass().equals("IPM.Appointment")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.tasks.isSelected() && msgInfo.getMessageClass().equals("IPM.Task")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.notes.isSelected() && msgInfo.getMessageClass().equals("IPM.StickyNote")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Activity")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									}
								} else {
									// Mail is copied only when its key is new and the mail box is
									// ticked. The key is added before the checkbox is read, so
									// with mail unticked the key is still recorded, and a later
									// identical item then counts as a repeat.
									if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi))) && mf.mail.isSelected()) {
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								}
							} else {

								// Without duplicate checking, the same type routing applies with
								// no key test. Mail is anything outside the six listed classes,
								// and IPM.DistList is never copied because no branch accepts it.
								if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
										&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
										&& !msgInfo.getMessageClass().equals("IPM.Activity")
										&& !msgInfo.getMessageClass().equals("IPM.StickyNote"))) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.contact.isSelected() && msgInfo.getMessageClass().equals("IPM.Contact")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.calendar.isSelected() && msgInfo.getMessageClass().equals("IPM.Appointment")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.notes.isSelected() && msgInfo.getMessageClass().equals("IPM.StickyNote")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.tasks.isSelected() && msgInfo.getMessageClass().equals("IPM.Task")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Activity")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}
							}
							// Shows the folder name and this call's running count, e.g. "Inbox
							// (12)".
							byfolderprocessinglabel.setText(folderInfo.getDisplayName() + "  (" + counter + ")");

							System.out.println("Mails Saved :" + counter + "/" + foldermailsize + System.lineSeparator());
						} else {

							// Applies the same folder rebuild and type routing as the date branch
							// above, to every message, when the date checkbox is off.
							String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));
							FolderInfo splitrootfolder = splitpst.getRootFolder();
							for (String folder : paths) {

								if (!folder.equals(Rootfolder)) {
									try {
										splitrootfolder = createFolder(splitrootfolder, folder);

									} catch (Exception ep) {

										splitrootfolder = splitrootfolder.getSubFolder(folder);
									}
								}
							}
							if (duplicate) {
								if ((msgInfo.getMessageClass().equals("IPM.DistList") || msgInfo.getMessageClass().equals("IPM.Contact")
										|| msgInfo.getMessageClass().equals("IPM.Appointment") || msgInfo.getMessageClass().equals("IPM.Task")
										|| msgInfo.getMessageClass().equals("IPM.StickyNote") || msgInfo.getMessageClass().equals("IPM.Activity"))) {
									if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
											&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
											&& !msgInfo.getMessageClass().equals("IPM.StickyNote") && !msgInfo.getMessageClass().equals("IPM.Activity"))) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {

											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.contact.isSelected() && msgInfo.getMessageClass().equals("IPM.Contact")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.calendar.isSelected() && msgInfo.getMessageClass().equals("IPM.Appointment")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.tasks.isSelected() && msgInfo.getMessageClass().equals("IPM.Task")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.notes.isSelected() && msgInfo.getMessageClass().equals("IPM.StickyNote")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Activity")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									}
								} else {
									if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi))) && mf.mail.isSelected()) {
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								}
							} else {
								if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
										&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
										&& !msgInfo.getMessageClass().equals("IPM.Activity")
										&& !msgInfo.getMessageClass().equals("IPM.StickyNote"))) {

									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.contact.isSelected() && msgInfo.getMessageClass().equals("IPM.Contact")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.calendar.isSelected() && msgInfo.getMessageClass().equals("IPM.Appointment")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.notes.isSelected() && msgInfo.getMessageClass().equals("IPM.StickyNote")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.tasks.isSelected() && msgInfo.getMessageClass().equals("IPM.Task")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Activity")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}
							}
							byfolderprocessinglabel.setText(folderInfo.getDisplayName() + "  (" + counter + ")");
							System.out.println("Mails Saved :" + counter + "/" + foldermailsize + System.lineSeparator());

						}
					}
				}

			} catch (Exception ep) {
				// A failure is logged and the scan moves on to the next list entry; this folder's
				// remaining messages are not retried for the current entry.
				System.out.println("kya aap mujhe dhundh rhe ho ");
				System.out.println("mai line number 482 pr milunga");
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			} catch (OutOfMemoryError ep) {
				System.out.println("kya aap mujhe dhundh rhe ho ");
				System.out.println("mai line number 487 pr milunga");

				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();

			}
		}
		// Recursively call the method for each subfolder
		if (folderInfo.hasSubFolders()) {
			// Subfolders are visited in order, after the folder's own items. Demo mode stops after
			// 25 children per level. The subfolder collection is fetched again on each pass.
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				if (PstToSpilit.demo == true) {
					if (i == 25) {
						break;
					}
				}
				if (mf.stop) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				bymergePST(subfolderInfo, pst, pstfolderlist, duplicate);
			}
		}
	}

	/**
	 * Does the same walk as bymergePST, for the single-file mode, with three differences. The
	 * target is mergef. The duplicate set is cleared on entry to every folder. A message that
	 * cannot be read is logged and skipped instead of ending the folder. The stop flag is checked
	 * per message and per subfolder, but not per list entry.
	 */
	private static void byfoldersdisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst, ArrayList<String> pstfolderlist,
			boolean duplicate, FolderInfo mergef) {
		mf.lblNewLabel_16.setText("Folder Processing : ");
		// Because each recursive call clears the set again before copying its own items, repeats
		// are detected only among one folder's messages.
		DuplicateMailSet.clear();
		MessageInfoCollection coll = folderInfo.getContents();
		String folderPathstr = folderInfo.retrieveFullPath();
		folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));
		System.out.println("Folder Saving :" + folderPathstr + System.lineSeparator());

		int counter = 0;
		String Rootfolder = pst.getRootFolder().getDisplayName();
		for (String selfolder : pstfolderlist) {
			try {
				if (selfolder.equals(folderPathstr)) {
					byfolderprocessinglabel.setText(folderInfo.getDisplayName());

					int foldermailsize = coll.size();
					System.out.println(foldermailsize);

					for (int j = 0; j < foldermailsize; j++) {
						if (PstToSpilit.demo == true) {
							if (j == 25) {
								break;
							}
						}
						if (mf.stop) {
							break;
						}
						MessageInfo msgInfo = null;
						MapiMessage mapi = null;
						// Read failures are handled per message: the error is logged and the loop
						// moves to the next index.
						try {
							msgInfo = coll.get(j);
							mapi = pst.extractMessage(msgInfo);
						} catch (Exception ep) {
							mf.logger.severe(ep.getMessage());
							mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
							continue;
						}
						// Handles attachments as bymergePST does: they are saved under Attachment
						// beside filechk's parent directory, then cleared from mapi.
						if (mf.removeAttachment.isSelected()) {
							String folderPath = folderInfo.retrieveFullPath().replace("\\", File.separator);
							System.out.println(filechk.getParent() + "  Path ");
							File f1 = new File(filechk.getParent() + File.separator + "Attachment" + File.separator + folderPath);
							f1.mkdirs();
							for (MapiAttachment attachment : mapi.getAttachments()) {
								if (attachment.getLongFileName() != null) {
									attachment.save(f1.getAbsolutePath() + File.separator + PstToSpilit.getRidOfIllegalFileNameCharacters(attachment.getLongFileName()));
								}
							}
							try {
								mapi.getAttachments().clear();
							} catch (Exception p) {

							}
						}

						if (chckbxNewCheckBox_9.isSelected()) {

							datevalidflag = false;
							for (int i = 0; i < mf.fromList.size(); i++) {
								fromdate = mf.fromList.get(i);
								todate = mf.toList.get(i);
								if (mapi.getDeliveryTime() != null) {
									if (mapi.getDeliveryTime().after(fromdate) && mapi.getDeliveryTime().before(todate)) {
										datevalidflag = true;
										break;
									} else {
										datevalidflag = false;
									}
								}
							}
							if (datevalidflag == false) {
								continue;
							}
							String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));
							// Path segments are rebuilt under mergef rather than at the store
							// root, so Inbox/Work ends up as <source name>/Inbox/Work in
							// splitPST11.
							FolderInfo splitrootfolder = mergef;
							for (String folder : paths) {
								if (!folder.equals(Rootfolder)) {
									try {
										splitrootfolder = createFolder(splitrootfolder, folder);

									} catch (Exception ep) {

										splitrootfolder = splitrootfolder.getSubFolder(folder);
									}
								}
							}
							if (duplicate) {
								if ((msgInfo.getMessageClass().equals("IPM.DistList") || msgInfo.getMessageClass().equals("IPM.Contact")
										|| msgInfo.getMessageClass().equals("IPM.Appointment") || msgInfo.getMessageClass().equals("IPM.Task")
										|| msgInfo.getMessageClass().equals("IPM.StickyNote") || msgInfo.getMessageClass().equals("IPM.Activity"))) {
									if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
											&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
											&& !msgInfo.getMessageClass().equals("IPM.StickyNote") && !msgInfo.getMessageClass().equals("IPM.Activity"))) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.contact.isSelected() && msgInfo.getMessageClass().equals("IPM.Contact")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.calendar.isSelected() && msgInfo.getMessageClass().equals("IPM.Appointment")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.tasks.isSelected() && msgInfo.getMessageClass().equals("IPM.Task")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.notes.isSelected() && msgInfo.getMessageClass().equals("IPM.StickyNote")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Activity")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									}
								} else {
									if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi))) && mf.mail.isSelected()) {
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								}
							} else {

								if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
										&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
										&& !msgInfo.getMessageClass().equals("IPM.Activity")
										&& !msgInfo.getMessageClass().equals("IPM.StickyNote"))) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.contact.isSelected() && msgInfo.getMessageClass().equals("IPM.Contact")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.calendar.isSelected() && msgInfo.getMessageClass().equals("IPM.Appointment")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.notes.isSelected() && msgInfo.getMessageClass().equals("IPM.StickyNote")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.tasks.isSelected() && msgInfo.getMessageClass().equals("IPM.Task")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Activity")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}
							}

							byfolderprocessinglabel.setText(folderInfo.getDisplayName() + "  (" + counter + ")");
							System.out.println("Mails Saved :" + counter + "/" + foldermailsize + System.lineSeparator());

						} else {

							String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));
							FolderInfo splitrootfolder = mergef;
							for (String folder : paths) {
								System.out.println(folder + "   782");

								// This branch skips the root segment ignoring case, while the date
								// branch above matches it case-sensitively. A segment that differs
								// from the root name only in case is therefore skipped here but
								// created there.
								if (!folder.equalsIgnoreCase(Rootfolder)) {
									try {
										splitrootfolder = createFolder(splitrootfolder, folder);

									} catch (Exception ep) {

										splitrootfolder = splitrootfolder.getSubFolder(folder);
									}
								}
							}
							if (duplicate) {
								if ((msgInfo.getMessageClass().equals("IPM.DistList") || msgInfo.getMessageClass().equals("IPM.Contact")
										|| msgInfo.getMessageClass().equals("IPM.Appointment") || msgInfo.getMessageClass().equals("IPM.Task")
										|| msgInfo.getMessageClass().equals("IPM.StickyNote") || msgInfo.getMessageClass().equals("IPM.Activity"))) {
									if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
											&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
											&& !msgInfo.getMessageClass().equals("IPM.StickyNote") && !msgInfo.getMessageClass().equals("IPM.Activity"))) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {

											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.contact.isSelected() && msgInfo.getMessageClass().equals("IPM.Contact")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.calendar.isSelected() && msgInfo.getMessageClass().equals("IPM.Appointment")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.tasks.isSelected() && msgInfo.getMessageClass().equals("IPM.Task")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.notes.isSelected() && msgInfo.getMessageClass().equals("IPM.StickyNote")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Activity")) {
										if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi)))) {
											splitrootfolder.addMessage(mapi);
											mailcounter++;
											counter++;
										}
									}
								} else {
									if (DuplicateMailSet.add(getMd5(DuplicateMails(mapi))) && mf.mail.isSelected()) {
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								}
							} else {
								if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
										&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
										&& !msgInfo.getMessageClass().equals("IPM.Activity")
										&& !msgInfo.getMessageClass().equals("IPM.StickyNote"))) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.contact.isSelected() && msgInfo.getMessageClass().equals("IPM.Contact")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.calendar.isSelected() && msgInfo.getMessageClass().equals("IPM.Appointment")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.notes.isSelected() && msgInfo.getMessageClass().equals("IPM.StickyNote")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.tasks.isSelected() && msgInfo.getMessageClass().equals("IPM.Task")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Activity")) {
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}
							}

							byfolderprocessinglabel.setText(folderInfo.getDisplayName() + "  (" + counter + ")");
							System.out.println("Mails Saved :" + counter + "/" + foldermailsize + System.lineSeparator());

						}
					}
				}

			} catch (Exception ep) {

				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			} catch (OutOfMemoryError ep) {
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}
		}

		// Recursion reuses mergef, so every level is placed under the same subfolder. Demo mode
		// limits each level to 25 subfolders.
		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				if (PstToSpilit.demo == true) {
					if (i == 25) {
						break;
					}
				}
				if (mf.stop) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				byfoldersdisplayFolderContents(subfolderInfo, pst, pstfolderlist, duplicate, mergef);
			}
		}
	}

	/**
	 * Holds the settings for the OLM overload of byfolder. Like the other constructor, it writes
	 * the static fields, because this.x on a static field names the same field. The target stores,
	 * date ranges and checkbox keep whatever an earlier constructor left.
	 */
	public SpilitByFolder(PstToSpilit mf,String sourceFileName, String dest, boolean single,boolean seprate,ArrayList<String> pstfolderlist,String passWord,boolean applyPassword,boolean duplicateMails,JLabel byfolderprocessinglabel,JLabel progressbyfolder)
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
	 * Splits an OLM source into PST files inside a new folder under dest. In single mode every
	 * selected folder goes into one new store at filechk, which is closed and optionally given a
	 * password at the end. In seprate mode each selected folder gets its own store and its own
	 * password step. Single takes precedence when both flags are set. Exceptions are logged
	 * without a dialog.
	 */
	public void byfolder(String sourceFileName, String dest, boolean single,boolean seprate,ArrayList<String> pstfolderlist,String passWord,boolean applyPassword,boolean duplicateMails) {
		File file=new File(sourceFileName); 
		// Reset before anything else, so the closing total covers only this run.
		mailcounter=0;
		if(file.exists()){
			try{
				System.out.println("File Saving :"+sourceFileName+System.lineSeparator());

				File dir=new File(sourceFileName);
				String filename=dir.getName();
				// The file name minus four characters, e.g. "mail.olm" gives "mail". It is kept in
				// the static name, which the per-folder stores also use for their file names.
				filename=filename.substring(0,filename.length()-4);
				name=filename;

				// The output folder is dest/mail_splitbyfolders, with 1, 2 and so on appended
				// until the path is free; e.g. mail_splitbyfolders2 when the plain name and the
				// name with 1 both exist.
				filename=dest+File.separator+filename+"_"+"splitbyfolders";
				dir=new File(filename);
				int c=0;
				while(dir.exists()){
					c++;
					dir=new File(filename+c);
				}
				if(c!=0)
					filename+=c;
				new File( filename ).mkdirs();

				long count=0;
				// Picks the first free mail_<n>.pst inside the new folder, with n starting at 0.
				// Since the folder was free until mkdirs just made it, this is mail_0.pst.
				filechk=new File(filename + File.separator + name + "_"+ count + ".pst");
				if(filechk.exists())
				{
					while(filechk.exists())
					{
						count++;
						filechk=new File(filename + File.separator + name + "_"+ count + ".pst");
					}
					
					
				}

				// The OLM store is read by both modes and closed at the end of the try.
				OlmStorage pst = new OlmStorage(sourceFileName);
				List<OlmFolder> folderInfo = pst.getFolderHierarchy();
				if(single){
					try{
						
						// The static splitpst set here is the store the OLM single walker writes
						// to and the one closed at the end of this method.
						splitpst= PersonalStorage.create(filechk.getPath(), 0);

						List<OlmFolder> olmFolder = pst.getFolderHierarchy();
						// A top-level OLM folder gets a predefined folder with a fixed type code
						// only if it has one of ten standard names and no folder of that name
						// exists at the root yet. If this setup fails, the error is logged and the
						// walk below still runs.
						for (OlmFolder f : olmFolder) 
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
						System.out.println("File not created : "+ep.getMessage()+ System.lineSeparator()+"-------------------!!*****!!----------------------");
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : "+ep.getMessage()+ System.lineSeparator());
						ep.printStackTrace();
					}

					// Cleared once per run here, so in single mode repeats are detected across all
					// folders of the OLM file.
					DuplicateMailSet.clear();
					byfoldersdisplayFolderContents(folderInfo, pst,pstfolderlist,duplicateMails);
					System.out.println("done1");

				}
				else if(seprate){
					// Each selected folder gets its own store under filename; the walker points
					// splitpst at each new store in turn.
					byfoldersmultipledisplayFolderContents(folderInfo, pst,filename,pstfolderlist,applyPassword,passWord,duplicateMails,byfolderprocessinglabel);
					System.out.println("Done2");

				}
				pst.close();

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
		// The store is closed once all messages are written; the password is set afterwards.
		if(splitpst != null){
			splitpst.close();
		}
		// Only single mode is handled here. The per-folder stores get their password inside the
		// separate walker, right after each store is closed.
		if(single && applyPassword){
			setPSTPassword(filechk.getAbsolutePath(), passWord);
		}
		System.out.println("Total no. of mails saved = "+mailcounter+ System.lineSeparator()
				+"Location = "+dest+System.lineSeparator()+"-------------------!!*****!!----------------------");
		
	}

	/**
	 * Reopens the finished store at path, changes its password and closes it again.
	 */
	private static void setPSTPassword(String path,String password){
		 File file = new File(path);
			String filename=file.getAbsolutePath();
	        // setting PST file password
	        PersonalStorage pst = PersonalStorage.fromFile(filename);
	        pst.getStore().changePassword(password);
	        pst.close();
	        System.out.println("Password Set");
	}

	private static void multisetPSTPassword(String path,String password){
		// the password is applied to the last file listed in the folder
		 File file = new File(path);
			String filename=file.getAbsolutePath();
			String lastPath="";
			// The entries come from File.list, whose order is not specified, so "last" is whatever
			// entry the listing puts last. The caller passes a directory it has just created and
			// written one store into. For an empty directory lastPath stays empty.
			String[] contents = file.list();
			for (int i = 0; i < contents.length; i++) {
			    System.out.println(filename+"/"+contents[i]);
			    lastPath=filename+"/"+contents[i];
			}
	        
	        // setting PST file password
	        PersonalStorage pst = PersonalStorage.fromFile(lastPath);
	        pst.getStore().changePassword(password);
	        pst.close();
	        System.out.println("Password Set");
	}

	/**
	 * Walks the OLM folders for separate mode. For each folder in collection whose trimmed path is
	 * selected, it makes a uniquely named directory under filename, creates a store there and
	 * copies the folder's messages into it. It then closes the store, optionally sets its
	 * password, and recurses into the folder's subfolders. No item-type or date filtering applies
	 * here.
	 */
	private static void byfoldersmultipledisplayFolderContents(List<OlmFolder> collection,OlmStorage pst, String filename,ArrayList<String> pstfolderlist, boolean appPass, String pass, boolean duplicate,JLabel byfolderprocessinglabel) {
		
		// The set is cleared on every call, recursive ones included, so a key recorded in one
		// folder can be cleared before a later sibling is processed.
		DuplicateMailSet.clear();

		totalmailcount = 0;
		for (OlmFolder folder : collection) {
			String folderPathstr = folder.getPath();
			folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),Matcher.quoteReplacement(File.separator));
			System.out.println("Folder Saving :"+ folderPathstr);
			// The path loses its final character before the comparison; e.g. "Inbox/" becomes
			// "Inbox". This runs outside the try, so an empty path would throw
			// StringIndexOutOfBoundsException out of the whole walk.
			folderPathstr = folderPathstr.substring(0,
					folderPathstr.length() - 1);
			

			long count = 0;
			
			int counter = 0;
			// Trimmed the same way as folderPathstr but without the backslash conversion.
			String Rootfolder = folder.getPath();
			Rootfolder = Rootfolder.substring(0, Rootfolder.length() - 1);
			
				

			for(String selfolder:pstfolderlist)
			{
				if(mf.stop)
				{
					break;
				}
				
				try {

					// Exact match against the list entry. A path listed twice gives two
					// directories and two stores.
					if(selfolder.equals(folderPathstr))
					{
						
						byfolderprocessinglabel.setText("Folder Processing : "+ folder.getName());
						
						// The characters : * ? " < > | become "-", e.g. "Inbox/Q?A" gives
						// "Inbox/Q-A". Separators are kept, so nested folders give nested
						// directories.
						String filteredfolderPath= folderPathstr.replaceAll("[:*?\"<>|]","-");
						
						// If the directory exists, 1, 2 and so on are appended to the whole path,
						// e.g. Inbox1. The count is shared by all list entries for this folder.
						filechk= new File( filename+ File.separator+ filteredfolderPath);
						if(filechk.exists())
						{
							while(filechk.exists())
							{
								count++;
								filechk= new File( filename+ File.separator + filteredfolderPath+ count);
							}
						}	
						
						filechk.mkdirs();

						int foldermailsize=folder.getMessageCount();
						
						
						
						try{
							// The store file is "<name>_.pst" inside the new directory. If
							// creation or the predefined-folder setup throws, the entry is skipped
							// with continue and none of its messages are copied.
							splitpst=PersonalStorage.create(filechk.getAbsolutePath()+File.separator+name+"_"+".pst", 0);
							List<OlmFolder> folderInfoCollection = folder.getSubFolders();
	
							
							// Predefined folders are created at the new store's root for this
							// folder's subfolders that carry a standard name.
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
							continue;
						}
						
						
						if (folderPathstr.equals(Rootfolder)) {
							splitpst.getRootFolder();
						}
						long messagecount= folder.getMessageCount();
						System.out.println(messagecount);
						// Messages are pulled from an enumerator while the index runs up to the
						// folder's message count. Once the enumerator is empty, the remaining
						// indexes do nothing, and a null or failing read skips that index.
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
							
							
							// Demo mode stops at index 50, after that message has already been
							// read, so at most 50 messages (0 to 49) are copied. The stop flag
							// ends the folder the same way.
							if((i==50 && mf.demo) || mf.stop)
							{
								break;
							}
							
							
							// Rebuilds the folder's own path under the new store's root. The
							// condition compares the OlmFolder object folder, not the segment
							// folder1, with the string Rootfolder.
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
							// Distribution lists, contacts and appointments are always copied;
							// every other class is copied only when its MD5 key is new. Without
							// duplicate, every message is copied.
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
						// The store is closed before the password step, because
						// multisetPSTPassword reopens the file from the directory.
						splitpst.close();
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
			
			if (folder.getSubFolders() != null) {
				int i=0;
				for (i = 0; i < folder.getSubFolders().size(); i++) {
					if((i==50 && mf.demo) || mf.stop)
					{
						break;
					}
				}
				// Recursion covers every subfolder of a folder whose subfolder list is not null,
				// and places their directories under the same filename root.
				List<OlmFolder> subfolderInfo = folder

						.getSubFolders();
				byfoldersmultipledisplayFolderContents(subfolderInfo, pst, filename,pstfolderlist,appPass,pass,duplicate,byfolderprocessinglabel);
			}
			
			
		}
	
}

	/**
	 * Walks the OLM folders for single mode. It uses the same selection, path rebuild and
	 * duplicate rules as the separate walker, but every item goes into the one static splitpst
	 * created by byfolder. The duplicate set is not cleared here, so keys persist across all
	 * folders. Neither type nor date filters apply.
	 */
	private static void byfoldersdisplayFolderContents(
			List<OlmFolder> collection,OlmStorage pst,ArrayList<String> pstfolderlist,boolean duplicate) {

		// Reset on every call, including recursive ones.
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
						// Same enumerator loop as the separate walker: indexes after the last
						// message do nothing, and null or failing reads are skipped.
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
							
							String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));
							// Every item starts from the root of the single output store, so the
							// paths of all selected folders share one tree there.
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
							// Same rule as the separate walker: lists, contacts and appointments
							// bypass the key check.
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
				// Recursion passes the same store on, so subfolders land in the same output file.
				byfoldersdisplayFolderContents(subfolderInfo, pst, pstfolderlist,duplicate);
			}
			
			
		}
	
}

	/**
	 * Returns the MD5 of str as 32 lowercase hex digits. The bytes come from String.getBytes(),
	 * which uses the platform default charset, so the same text can hash differently on machines
	 * with different defaults.
	 */
	static String getMd5(String str) {
		try {

			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] messageDigest = md.digest(str.getBytes());
			BigInteger no = new BigInteger(1, messageDigest);
			String hashtext = no.toString(16);
			// BigInteger drops leading zeros. A digest whose first byte is 0x0a gives 31 digits
			// starting with "a", and one "0" is prefixed to reach 32.
			while (hashtext.length() < 32) {

				hashtext = "0" + hashtext;
			}
			return hashtext;
		} catch (NoSuchAlgorithmException e) {

			// MD5 is required of every Java platform, so this wrap is not expected to fire.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds the duplicate key from the sender address, reply-to, delivery time and subject. A
	 * field that is null or throws adds an empty string. A message with none of these fields
	 * therefore gives an empty key, and all such messages count as one.
	 */
	static String DuplicateMails(MapiMessage message) {
		String DupliFromstr = "";
		String Duplitostr = "";
		try {
			if (message.getSenderEmailAddress() != null) {
				String fr = message.getSenderEmailAddress();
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
			if (message.getReplyTo() != null) {
				String t = message.getReplyTo();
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
		// No separator is placed between the fields, so sender "ab" with reply-to "c" gives the
		// same text as sender "a" with reply-to "bc". The delivery time comes from Date.toString,
		// which depends on the default time zone.
		return DupliFromstr + Duplitostr + Duplidatestr + Duplifilesub;

	}

	/**
	 * Returns the child of folderinfo whose display name equals newfolder ignoring case, or else
	 * adds a new child with that name. For example, asking for "Inbox" under a parent that holds
	 * "inbox" returns the existing "inbox". Only the first match is used.
	 */
	private static FolderInfo createFolder(FolderInfo folderinfo, String newfolder) {
		FolderInfoCollection fold = folderinfo.getSubFolders();
		Boolean flag = true;
		FolderInfo Folderinfonew = null;
		for (int s = 0; s < fold.size(); s++) {
			if (fold.get(s).getDisplayName().equalsIgnoreCase(newfolder)) {
				flag = false;
				Folderinfonew = fold.get(s);
				break;
			}
		}
		// Exceptions from addSubFolder propagate; the callers then look the child up with
		// getSubFolder.
		if (flag) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
		}
		return Folderinfonew;
	}

	/**
	 * Keys of items already copied. The set is static, so it is shared across instances and modes,
	 * and it is emptied only where a walker calls clear.
	 */
	static HashSet<String> DuplicateMailSet = new HashSet<>();
	/**
	 * The owning window, which supplies the stop and demo flags, checkboxes, labels, logger and
	 * date-range lists.
	 */
	static PstToSpilit mf;
	static String sourceFileName;
	static String dest;
	static boolean single;
	static boolean seprate;
	static ArrayList<String> pstfolderlist;
	static String passWord;
	static boolean applyPassword;
	static boolean duplicateMails;
	static JLabel byfolderprocessinglabel;
	static JLabel progressbyfolder;
	/**
	 * Target store for PST single mode; a subfolder named after the source is added to its root.
	 */
	static PersonalStorage splitPST11;
	/**
	 * The store the walkers write to. The first constructor sets it; the OLM byfolder and the
	 * separate OLM walker replace it with each store they create.
	 */
	static PersonalStorage splitpst;
	static long totalmailcount;
	/**
	 * Items copied during a run. Only the OLM byfolder resets it, so PST runs keep adding to it.
	 */
	static long mailcounter;
	/**
	 * In PST mode, its parent directory is the base for saved attachments. In OLM mode, it holds
	 * the single output file or the most recent per-folder directory.
	 */
	static File filechk;
	static File tempfile;
	/**
	 * Source file name without its last four characters, used for output names and for the
	 * single-mode subfolder.
	 */
	static String name;
	static ArrayList<Date> toList;
	static ArrayList<Date> fromList;
	static Date fromdate;
	static Date todate;
	/**
	 * Result of the date-range check for the current item, kept in a static field shared by both
	 * PST walkers.
	 */
	static boolean datevalidflag = false;
	static JCheckBox chckbxNewCheckBox_9;
	/**
	 * Suffix for the fallback subfolder name in PST single mode. It is only ever set to 0.
	 */
	int p;
	static boolean check = false;
}
