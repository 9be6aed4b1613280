package com.valredex.pstSpilit;

import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.regex.Matcher;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class SpilitByFolder {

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
					filename = filename.substring(0, filename.length() - 4);
					name = filename;
					int c = 0;
					p = 0;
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
						mergef = splitPST11.getRootFolder().addSubFolder(name);
					} catch (Exception e) {
						mergef = splitPST11.getRootFolder().addSubFolder(name + "_" + p);
					}

					String path = name + File.separator + pst1.getRootFolder().getDisplayName();
					System.out.println(path + File.separator + pst1.getRootFolder().getDisplayName());
				}

				if (single2 == true) {
					try {
						FolderInfoCollection folder2 = pst1.getRootFolder().getSubFolders();

						for (int pointer44 = 0; pointer44 < folder2.size(); pointer44++) {

							FolderInfo f = folder2.get(pointer44);
						}
					} catch (Exception ep) {
						System.out.println("File not created : " + ep.getMessage() + System.lineSeparator()+ "-------------------!!*****!!----------------------" );
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						ep.printStackTrace();

					}
					byfoldersdisplayFolderContents(rootf, pst1, pstfolderlist2, duplicateMails2, mergef);
					System.out.println("done1");
				}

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
					bymergePST(rootf, pst1, pstfolderlist2, duplicateMails2);
					System.out.println("done1");
				}
			} catch (Exception ep) {
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
				JOptionPane.showMessageDialog(mf,
						"You can not join this PST file :" + sourceFileName2 + " \n because it is already joined !!", PstToSpilit.messageboxtitle,
						JOptionPane.INFORMATION_MESSAGE, null);
			}

		} else {
			System.out.println("File not found : " + "Location : " + file.getAbsolutePath() + System.lineSeparator()
			+ "-------------------!!*****!!----------------------");
		}
	}

	private void bymergePST(FolderInfo folderInfo, PersonalStorage pst, ArrayList<String> pstfolderlist, boolean duplicate) {
		mf.lblNewLabel_16.setText("Folder Processing : ");
		if (mf.merge_new_pst.isSelected()) {
			DuplicateMailSet.clear();
		}
		MessageInfoCollection coll = folderInfo.getContents();
		String folderPathstr = folderInfo.retrieveFullPath();
		folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));
		System.out.println("Folder Saving :" + folderPathstr + System.lineSeparator());

		int counter = 0;
		String Rootfolder = pst.getRootFolder().getDisplayName();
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
						if (PstToSpilit.demo == true) {
							if (j == 25) {
								break;
							}
						}
						if (mf.stop) {
							break;
						}
						MessageInfo msgInfo = coll.get(j);
						MapiMessage mapi = pst.extractMessage(msgInfo);
						if (mf.removeAttachment.isSelected()) {
							String folderPath = folderInfo.retrieveFullPath().replace("//", File.separator);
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
										|| msgInfo.getMessageClass().equals("IPM.StickyNote") || msgInfo.getMessageClass().equals("IPM.Journal"))) {
									if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
											&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
											&& !msgInfo.getMessageClass().equals("IPM.StickyNote") && !msgInfo.getMessageClass().equals("IPM.Journal"))) {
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
									} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Journal")) {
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
							FolderInfo splitrootfolder = splitpst.getRootFolder();
							for (String folder : paths) {

								if (!folder.equals(Rootfolder)) {
									try {
										splitrootfolder = createFolder(splitrootfolder, folder);

									} catch (Exception ep) {

										splitrootfolder = splitrootfolder.getSubFolder(Rootfolder, duplicate);
									}
								}
							}
							if (duplicate) {
								if ((msgInfo.getMessageClass().equals("IPM.DistList") || msgInfo.getMessageClass().equals("IPM.Contact")
										|| msgInfo.getMessageClass().equals("IPM.Appointment") || msgInfo.getMessageClass().equals("IPM.Task")
										|| msgInfo.getMessageClass().equals("IPM.StickyNote") || msgInfo.getMessageClass().equals("IPM.Journal"))) {
									if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
											&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
											&& !msgInfo.getMessageClass().equals("IPM.StickyNote") && !msgInfo.getMessageClass().equals("IPM.Journal"))) {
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
									} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Journal")) {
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

	private static void byfoldersdisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst, ArrayList<String> pstfolderlist,
			boolean duplicate, FolderInfo mergef) {
		mf.lblNewLabel_16.setText("Folder Processing : ");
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
					if (folderPathstr.equals(Rootfolder)) {
						FolderInfo rootFolder = mergef;
					}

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
						try {
							msgInfo = coll.get(j);
							mapi = pst.extractMessage(msgInfo);
						} catch (Exception ep) {
							mf.logger.severe(ep.getMessage());
							mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						}
						if (mf.removeAttachment.isSelected()) {
							String folderPath = folderInfo.retrieveFullPath().replace("//", File.separator);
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
										|| msgInfo.getMessageClass().equals("IPM.StickyNote") || msgInfo.getMessageClass().equals("IPM.Journal"))) {
									if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
											&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
											&& !msgInfo.getMessageClass().equals("IPM.StickyNote") && !msgInfo.getMessageClass().equals("IPM.Journal"))) {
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
									} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Journal")) {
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
										|| msgInfo.getMessageClass().equals("IPM.StickyNote") || msgInfo.getMessageClass().equals("IPM.Journal"))) {
									if (mf.mail.isSelected() && (!msgInfo.getMessageClass().equals("IPM.DistList") && !msgInfo.getMessageClass().equals("IPM.Contact")
											&& !msgInfo.getMessageClass().equals("IPM.Appointment") && !msgInfo.getMessageClass().equals("IPM.Task")
											&& !msgInfo.getMessageClass().equals("IPM.StickyNote") && !msgInfo.getMessageClass().equals("IPM.Journal"))) {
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
									} else if (mf.journal.isSelected() && msgInfo.getMessageClass().equals("IPM.Journal")) {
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
		return DupliFromstr + Duplitostr + Duplidatestr + Duplifilesub;

	}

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
		if (flag) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
		}
		return Folderinfonew;
	}

	static HashSet<String> DuplicateMailSet = new HashSet<>();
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
	static PersonalStorage splitPST11;
	static PersonalStorage splitpst;
	static long totalmailcount;
	static long mailcounter;
	static File filechk;
	static File tempfile;
	static String name;
	static ArrayList<Date> toList;
	static ArrayList<Date> fromList;
	static Date fromdate;
	static Date todate;
	static boolean datevalidflag = false;
	static JCheckBox chckbxNewCheckBox_9;
	int p;
	static boolean check = false;
}
