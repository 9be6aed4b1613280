package com.valredex.pstSpilit;
import com.aspose.email.Appointment;
import com.aspose.email.AppointmentLoadOptions;
import com.aspose.email.Contact;
import com.aspose.email.EWSClient;
import com.aspose.email.EmailClient;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiNote;
import com.aspose.email.MapiTask;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Walks the folders of a PST store, copies their items into a remote mailbox by
 * item type, recovers lost connections, and opens the connection to the mailbox.
 */
public class PstToSpilit extends JFrame {
	static IEWSClient clientforexchange_output;

	static long mailcounter;

	PersonalStorage pst;

	boolean stop = false;

	public static boolean demo;

	private JTextField textField;

	static String messageboxtitle;

	Logger logger;

	private JTextField username;

	private JPasswordField userpassword;

	JLabel folderprocess;

	static JLabel totalcount1;

	private JLabel progressbar;

	private JLabel networkcheck;

	static String mailboxUri = "https://outlook.office365.com/EWS/Exchange.asmx";

	/**
	 * Adds a tree node for each folder under the PST root; the root itself gets no node, and each
	 * subfolder keeps its parent's place in the tree.
	 */
	void readpst(DefaultMutableTreeNode node) {
		FolderInfoCollection folder = pst.getRootFolder().getSubFolders();
		for (int i = 0; i < folder.size(); i++) {
			FolderInfo fol = folder.get(i);
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(fol.getDisplayName());
			node.add(child);
			if (fol.hasSubFolders()) {
				readsubfolder(child, fol);
			}
		}
	}

	void readsubfolder(DefaultMutableTreeNode node, FolderInfo parent) {
		FolderInfoCollection folder = parent.getSubFolders();
		for (int i = 0; i < folder.size(); i++) {
			FolderInfo fol = folder.get(i);
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(fol.getDisplayName());
			node.add(child);
			if (fol.hasSubFolders()) {
				readsubfolder(child, fol);
			}
		}
	}

	void openBrowser(String url) {
		if (Desktop.isDesktopSupported()) {
			Desktop desktop = Desktop.getDesktop();
			try {
				desktop.browse(new URI(url));
			} catch (IOException | URISyntaxException e) {
				logger.severe(e.getMessage());
				logger.warning("Exception : " + (e.getMessage() + System.lineSeparator()));
			}
		} else {
			// Without Desktop support this falls back to xdg-open, which exists only on desktops
			// that provide that command.
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec(new String[] { "xdg-open", url });
			} catch (IOException e) {
				logger.severe(e.getMessage());
				logger.warning("Exception : " + (e.getMessage() + System.lineSeparator()));
			}
		}
	}

	/**
	 * Returns the given string after getting rid of some illegal folder name
	 * characters, cut to 80 characters
	 */
	static String getRidOfIllegalFileNameCharacters(String strName) {
		// For example "a:b?c" becomes "a bc": a colon turns into a space, and the other listed
		// characters are removed. A null strName throws.
		String strLegalName = strName.replace(":", " ").replace("?", "").replace("|", "").replace("*", "")
				.replace("<", "").replace(">", "").replace("\t", "").replace("//s", "");
		// Names of 80 characters or more are cut to exactly 80.
		if (strLegalName.length() >= 80)
			strLegalName = strLegalName.substring(0, 80);
		return strLegalName;
	}

	public Logger logFile() {
		Logger logger = Logger.getLogger(messageboxtitle + ".log");
		try {
			Calendar cal = Calendar.getInstance();
			// Date.toString contains colons, which are replaced here before the text becomes part
			// of the log file name.
			String d = getRidOfIllegalFileNameCharacters(cal.getTime().toString());
			// The log file is written to the directory typed into textField; if it cannot be
			// opened, the error goes to the logger without a file handler.
			FileHandler fh = new FileHandler(textField.getText() + File.separator + messageboxtitle + "_" + d + ".log");
			logger.addHandler(fh);
			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);
		} catch (SecurityException e) {
			logger.severe(e.getMessage());
			logger.severe(e.getMessage());
			logger.warning("Exception : " + (e.getMessage() + System.lineSeparator()));
		} catch (IOException e) {
			logger.severe(e.getMessage());
		} catch (Error e) {
			logger.severe(e.getMessage());
		}
		return logger;
	}

	/**
	 * Copies the items of one PST folder into the mailbox through client, choosing the target by
	 * message class. Contacts, tasks, sticky notes and appointments go to folders under the
	 * matching default folder, and all other items are appended to the folder made from this
	 * folder's full path. Then it repeats for each subfolder.
	 */
	protected void byoffice365(FolderInfo folderInfo, PersonalStorage pst, IEWSClient client, String calendertime,
			File f, String path) {
		MessageInfoCollection coll = folderInfo.getContents();
		String name = folderInfo.getDisplayName();
		System.out.println(name + "   =====55====");
		String folderPathstr = folderInfo.retrieveFullPath();
		folderPathstr = getRidOfIllegalFileNameCharacters(folderPathstr);
		// n starts as the URI of the folder made just below for this PST folder. A typed branch
		// replaces it only when it creates a new typed folder, so when that folder already exists,
		// n keeps its last value.
		String n = null;
		n = client.createFolder(path + ("/") + folderPathstr).getUri();
		// ss keeps the URI of this call's folder so it can be checked and deleted after the loop,
		// whatever n becomes.
		String ss = n;
		int collsize = coll.size();
		System.out.println(collsize);
		ExchangeFolderInfo[] subfolderInfo1 = new ExchangeFolderInfo[1];
		for (int i = 0; i < collsize; i++) {
			System.out.println(i + "Number of Mails Fetch  : " + mailcounter);
			// Reads as (i == 25 && demo) || stop, so demo mode copies at most the first 25 items
			// of each folder, and setting stop ends the loop at any item.
			if (i == 25 && demo || stop)
				break;
			MessageInfo msgInfo = coll.get(i);
			MapiMessage mapi = pst.extractMessage(msgInfo);
			folderprocess.setText(folderPathstr);
			totalcount1.setText("" + mailcounter);
			// reconnect every 500 items
			if (mailcounter % 500 == 0) {
				{
					try {
						// Reassigning client only changes this call's copy; a caller, including a
						// parent folder's recursive call, keeps the reference it passed in.
						client.close();
						client = EWSClient.getEWSClient("https://outlook.office365.com/EWS/Exchange.asmx",
								username.getText(), String.valueOf(userpassword.getPassword()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// Drops the last four characters of path, for example "Mail.pst" to "Mail". A path
			// shorter than four characters throws here.
			String pathname = path.substring(0, path.length() - 4);

			if (msgInfo.getMessageClass().equals("IPM.Contact")) {
				// With slash as separator switched off, "pathname/name" is taken as a single
				// folder name and not a nested path. The switch is set back to true only after a
				// successful create.
				client.setUseSlashAsFolderSeparator(false);
				if (client.folderExists(client.getMailboxInfo().getContactsUri(),
						new StringBuilder(pathname).append("/").append(name).toString(), subfolderInfo1)) {

				} else {
					n = client.createFolder(client.getMailboxInfo().getContactsUri(),
							new StringBuilder(pathname).append("/").append(name).toString(), null, "IPF.Contact")
							.getUri();

				}
				MapiContact con = (MapiContact) mapi.toMapiMessageItem();

				Contact conn = Contact.to_Contact(con);
				try {

					client.createContact(n, conn);

					client.setUseSlashAsFolderSeparator(true);
				} catch (Exception e) {
					progressbar.setVisible(false);
					networkcheck.setText("Connection is lost pls wait till connected to internet");
					System.out.println(e.getMessage());
					// Only these messages count as a lost connection and lead to a reconnect and a
					// retry of the item; any other failure is printed and the item is counted as
					// done.
					if (e.getMessage().equalsIgnoreCase(
							"The operation 'FetchMessage' terminated. Timeout '100000' has been reached.")
							|| e.getMessage().contains(
									"The support for the specified socket type does not exist in this address family")
							|| e.getMessage().contains("ConnectFailure") || e.getMessage().contains("Rate limit hit")
							|| e.getMessage().contains("Operation failed")
							|| e.getMessage().contains(
									"No connection could be made because the target machine actively refused it.")
							|| e.getMessage().contains("Operation has been canceled")
							|| e.getMessage().contains(
									"The operation 'AppendMessage' terminated. Timeout '100000' has been reached")
							|| e.getMessage()
									.contains("An existing connection was forcibly closed by the remote host.")) {
						System.out.println("Connection Lost");

						// retry until the connection is back, then redo this item
						while (true) {

							try {
								client = EWSClient.getEWSClient("https://outlook.office365.com/EWS/Exchange.asmx",
										username.getText(), String.valueOf(userpassword.getPassword()));

								// Stepping i back makes the loop's i++ retry this same item on the
								// new client; the decrement of mailcounter cancels the
								// ++mailcounter after the branch, so the count is unchanged.
								i--;
								mailcounter = mailcounter - 1;
								break;
							} catch (Exception e1) {
								// Prints the message of the first failure, not of e1.
								System.out.println(e.getMessage() + " 3092");
							}
						}

					}

				}
			} else if (msgInfo.getMessageClass().equals("IPM.Task")) {
				client.setUseSlashAsFolderSeparator(false);
				if (client.folderExists(client.getMailboxInfo().getTasksUri(),
						new StringBuilder(pathname).append("/").append(name).toString(), subfolderInfo1)) {

				} else {
					n = client.createFolder(client.getMailboxInfo().getTasksUri(),
							new StringBuilder(pathname).append("/").append(name).toString(), null, "IPF.Task").getUri();
				}
				MapiTask con = (MapiTask) mapi.toMapiMessageItem();
				try {
					client.createTask(n, con);

					client.setUseSlashAsFolderSeparator(true);
				} catch (Exception e) {
					progressbar.setVisible(false);
					networkcheck.setText("Connection is lost pls wait till connected to internet");
					System.out.println(e.getMessage());
					if (e.getMessage().equalsIgnoreCase(
							"The operation 'FetchMessage' terminated. Timeout '100000' has been reached.")
							|| e.getMessage().contains(
									"The support for the specified socket type does not exist in this address family")
							|| e.getMessage().contains("ConnectFailure") || e.getMessage().contains("Rate limit hit")
							|| e.getMessage().contains("Operation failed")
							|| e.getMessage().contains(
									"No connection could be made because the target machine actively refused it.")
							|| e.getMessage().contains("Operation has been canceled")
							|| e.getMessage().contains(
									"The operation 'AppendMessage' terminated. Timeout '100000' has been reached")
							|| e.getMessage()
									.contains("An existing connection was forcibly closed by the remote host.")) {
						System.out.println("Connection Lost");

						while (true) {

							try {
								client = EWSClient.getEWSClient("https://outlook.office365.com/EWS/Exchange.asmx",
										username.getText(), String.valueOf(userpassword.getPassword()));

								i--;
								mailcounter = mailcounter - 1;
								break;
							} catch (Exception e1) {
								System.out.println(e.getMessage() + " 3092");
							}
						}

					}

				}
			} else if (msgInfo.getMessageClass().equals("IPM.StickyNote")) {
				client.setUseSlashAsFolderSeparator(false);
				if (client.folderExists(client.getMailboxInfo().getNotesUri(),
						new StringBuilder(pathname).append("/").append(name).toString(), subfolderInfo1)) {

				} else {
					n = client.createFolder(client.getMailboxInfo().getNotesUri(),
							new StringBuilder(pathname).append("/").append(name).toString(), null, "IPF.StickyNote")
							.getUri();
				}
				MapiNote con = (MapiNote) mapi.toMapiMessageItem();
				try {
					client.createNote(n, con);

					client.setUseSlashAsFolderSeparator(true);
				} catch (Exception e) {
					progressbar.setVisible(false);
					networkcheck.setText("Connection is lost pls wait till connected to internet");
					System.out.println(e.getMessage());
					if (e.getMessage().equalsIgnoreCase(
							"The operation 'FetchMessage' terminated. Timeout '100000' has been reached.")
							|| e.getMessage().contains(
									"The support for the specified socket type does not exist in this address family")
							|| e.getMessage().contains("ConnectFailure") || e.getMessage().contains("Rate limit hit")
							|| e.getMessage().contains("Operation failed")
							|| e.getMessage().contains(
									"No connection could be made because the target machine actively refused it.")
							|| e.getMessage().contains("Operation has been canceled")
							|| e.getMessage().contains(
									"The operation 'AppendMessage' terminated. Timeout '100000' has been reached")
							|| e.getMessage()
									.contains("An existing connection was forcibly closed by the remote host.")) {
						System.out.println("Connection Lost");

						while (true) {

							try {
								client = EWSClient.getEWSClient("https://outlook.office365.com/EWS/Exchange.asmx",
										username.getText(), String.valueOf(userpassword.getPassword()));

								i--;
								mailcounter = mailcounter - 1;
								break;
							} catch (Exception e1) {
								System.out.println(e.getMessage() + " 3092");
							}
						}

					}

				}
			} else if (msgInfo.getMessageClass().equals("IPM.Appointment")) {
				client.setUseSlashAsFolderSeparator(false);
				if (client.folderExists(client.getMailboxInfo().getCalendarUri(),
						new StringBuilder(pathname).append("/").append(name).toString(), subfolderInfo1)) {

				} else {
					n = client.createFolder(client.getMailboxInfo().getCalendarUri(),
							new StringBuilder(pathname).append("/").append(name).toString(), null, "IPF.Appointment")
							.getUri();
				}
				Appointment calDoc = null;
				try {
					// round-trip the calendar item through a temporary .ics file
					MapiCalendar con = (MapiCalendar) mapi.toMapiMessageItem();
					// Every calendar item uses the same file, "1.ics" in the temp directory, so
					// each save overwrites the last one.
					con.save(System.getProperty("java.io.tmpdir") + File.separator + 1 + (".ics"), 0);

					AppointmentLoadOptions optiona = new AppointmentLoadOptions();
					optiona.getIgnoreSmtpAddressCheck();
					// If saving or loading fails, calDoc stays null and is still passed to
					// createAppointment below.
					calDoc = Appointment
							.load(System.getProperty("java.io.tmpdir") + File.separator + 1 + (".ics"), optiona);
				} catch (Exception e2) {

					e2.printStackTrace();
					System.out.println(e2.getMessage() + "3221");
				}
				try {

					client.createAppointment(calDoc, n);
					client.setUseSlashAsFolderSeparator(true);
				} catch (Exception e) {
					progressbar.setVisible(false);
					networkcheck.setText("Connection is lost pls wait till connected to internet");
					System.out.println(e.getMessage());
					if (e.getMessage().equalsIgnoreCase(
							"The operation 'FetchMessage' terminated. Timeout '100000' has been reached.")
							|| e.getMessage().contains(
									"The support for the specified socket type does not exist in this address family")
							|| e.getMessage().contains("ConnectFailure") || e.getMessage().contains("Rate limit hit")
							|| e.getMessage().contains("Operation failed")
							|| e.getMessage().contains(
									"No connection could be made because the target machine actively refused it.")
							|| e.getMessage().contains("Operation has been canceled")
							|| e.getMessage().contains(
									"The operation 'AppendMessage' terminated. Timeout '100000' has been reached")
							|| e.getMessage()
									.contains("An existing connection was forcibly closed by the remote host.")) {
						System.out.println("Connection Lost");

						while (true) {

							try {
								client = EWSClient.getEWSClient("https://outlook.office365.com/EWS/Exchange.asmx",
										username.getText(), String.valueOf(userpassword.getPassword()));

								i--;
								mailcounter = mailcounter - 1;
								break;
							} catch (Exception e1) {
								System.out.println(e.getMessage() + " 3092");
							}
						}

					}

				}

			} else {

				try {
					client.appendMessage(n, mapi, true);
				} catch (Exception e) {
					progressbar.setVisible(false);
					networkcheck.setText("Connection is lost pls wait till connected to internet");
					System.out.println(e.getMessage());
					if (e.getMessage().equalsIgnoreCase(
							"The operation 'FetchMessage' terminated. Timeout '100000' has been reached.")
							|| e.getMessage().contains(
									"The support for the specified socket type does not exist in this address family")
							|| e.getMessage().contains("ConnectFailure") || e.getMessage().contains("Rate limit hit")
							|| e.getMessage().contains("Operation failed")
							|| e.getMessage().contains(
									"No connection could be made because the target machine actively refused it.")
							|| e.getMessage().contains("Operation has been canceled")
							|| e.getMessage().contains(
									"The operation 'AppendMessage' terminated. Timeout '100000' has been reached")
							|| e.getMessage()
									.contains("An existing connection was forcibly closed by the remote host.")) {
						// This branch ends with continue and skips ++mailcounter, so these
						// decrements and those in the retry loop below change both i and
						// mailcounter with nothing added back.
						i--;
						mailcounter = mailcounter - 1;
						System.out.println("Connection Lost");

						while (true) {

							try {
								client = EWSClient.getEWSClient("https://outlook.office365.com/EWS/Exchange.asmx",
										username.getText(), String.valueOf(userpassword.getPassword()));
								EmailClient.setSocketsLayerVersion2(true);
								client.setTimeout(300000);
								EmailClient.setSocketsLayerVersion2DisableSSLCertificateValidation(false);
								i--;

								mailcounter = mailcounter - 1;
								break;
							} catch (Exception e1) {
								System.out.println(e.getMessage() + " 4128");
							}
						}

					}
					logger.warning("Exception : " + e.getMessage());
					continue;
				}
				progressbar.setVisible(true);
				networkcheck.setText("");

			}
			++mailcounter;
		}

		System.out.println(client.getFolderInfo(ss).getDisplayName());
		System.out.println(client.getFolderInfo(ss).getSize() + "  4142");
		// A folder that is still empty after copying is deleted, so PST folders with no copied
		// items leave no empty folder in the mailbox.
		if (client.getFolderInfo(ss).getSize() == 0) {
			try {
				client.deleteFolder(ss);
			} catch (Exception e) {
				System.out.println(e.getMessage() + " 4147");
			}
		}

		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				// In demo mode recursion stops at the 26th subfolder; otherwise every subfolder is
				// copied until stop is set.
				if (i != 25 || !demo) {
					if (!stop) {
						FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
						// The sanitised folderPathstr goes in as calendertime, but path is passed
						// through unchanged, so the folders of every level are created under the
						// same path.
						byoffice365(subfolderInfo, pst, client, folderPathstr, f, path);
					} else {
						break;
					}
				} else {
					break;
				}
			}
		}
	}

	static class SelectAll extends TextAction {

		public SelectAll() {
			super("Select All");
			// Bound to Ctrl+S, not Ctrl+A.
			putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("control S"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			JTextComponent component = getFocusedComponent();
			component.selectAll();
			component.requestFocusInWindow();
		}
	}

	/**
	 * Retries with no delay until a connection succeeds and never gives up, so it blocks the
	 * calling thread while the service is unreachable.
	 */
	public void connectionHandle() {
		do {
			try {
				conntiontooffice365_output();
				break;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (true);
	}

	public IEWSClient conntiontooffice365_output() throws Exception {
		// Username and password are trimmed here, but the reconnects in byoffice365 pass them
		// untrimmed.
		clientforexchange_output = EWSClient.getEWSClient(mailboxUri, username.getText().trim(),
				String.valueOf(userpassword.getPassword()).trim());
		EmailClient.setSocketsLayerVersion2(true);
		// 300000 ms is a five-minute timeout for each call on this client.
		clientforexchange_output.setTimeout(300000);
		EmailClient.setSocketsLayerVersion2DisableSSLCertificateValidation(false);
		return clientforexchange_output;
	}

}
