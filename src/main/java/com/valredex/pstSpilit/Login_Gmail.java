/*
 * Shows a modal sign-in dialog and, after validating the entered address, migrates one PST file to
 * Gmail over IMAP or to Office 365 over EWS. The constructor builds two cards, a login form and a
 * progress screen. The Sign In handler checks the fields and starts a worker thread, which
 * connects, switches to the progress card and creates a timestamp folder with a file-named folder
 * under it. The worker then calls bygmail or byoffice365 to walk the PST tree depth-first,
 * mirroring folders and updating the progress labels and the static mailcounter. Failures are told
 * apart by a test connection to an outside host, which separates credential errors from lost
 * connectivity.
 */
package com.valredex.pstSpilit;

import com.valredex.activation.All_Data;
import com.aspose.email.EWSClient;
import com.aspose.email.EmailClient;
import com.aspose.email.FolderInfo;
import com.aspose.email.IConnection;
import com.aspose.email.IEWSClient;
import com.aspose.email.ImapClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class Login_Gmail extends JDialog {

	private JPanel contentPane;
	private JTextField username;
	private JPasswordField password;
	private JButton login;
	/**
	 * Shown when sign-in fails while the probe to an outside host still connects, meaning the
	 * network works but the login was refused.
	 */
	String errorMessage = "Authentication Error" + System.lineSeparator()
			+ "Please enter valid email address and its password" + System.lineSeparator()
			+ "Make sure you turn off \"Two step Authentication\"" + System.lineSeparator()
			+ "and turn on \"Less Secured apps" + "\"";

	/**
	 * Static, so every dialog instance shares one count; the worker resets it to zero at the start
	 * of each run and the upload methods add one per item.
	 */
	static long mailcounter;
	private JCheckBox showpassword;
	private JLabel progressbar;
	private JLabel fileprocess;
	private JLabel folderprocess;
	private JLabel totalcount;
	private JLabel loginbar;


	/**
	 * mf is the modal owner whose logger and checkIcon the worker uses, and filechk is the PST
	 * path to migrate. A response of 2 targets Gmail and 3 targets Office 365; any other value
	 * gets no title, and its worker only resets the counter.
	 */
	public Login_Gmail(PstToSpilit mf, String filechk, int response) {
		super(mf, true);
		System.out.println(filechk);

		setIconImage(
				Toolkit.getDefaultToolkit().getImage(PstToSpilit.class.getResource("/128x128.png")));
		setBounds(100, 100, 628, 316);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// Two cards: "p", the login form, shown first because it is added first, and "p1", the
		// spinner and progress labels, shown once the migration starts.
		contentPane.setLayout(new CardLayout(0, 0));

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		contentPane.add(panel, "p");

		JButton btnNewButton = new JButton("More Help");
		btnNewButton.setBounds(375, 50, 89, 23);
		btnNewButton.setBorderPainted(false);
		btnNewButton.setContentAreaFilled(false);
		btnNewButton.setDefaultCapable(false);
		btnNewButton.setFocusPainted(false);
		btnNewButton.setFocusTraversalKeysEnabled(false);
		btnNewButton.setFocusable(false);
		btnNewButton.setOpaque(false);
		btnNewButton.setRequestFocusEnabled(false);
		btnNewButton.setRolloverEnabled(false);
		// URI and browse failures are swallowed, so a click does nothing when no browser can be
		// opened.
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(
							new URI("http://messenger.providesupport.com/messenger/YOUR_ACCOUNT_ID.html"));
				} catch (URISyntaxException | IOException e1) {
				}
			}
		});
		// With a null layout, every component on this card depends on its explicit setBounds
		// rectangle.
		panel.setLayout(null);
        btnNewButton.setBackground(Color.WHITE);
		panel.add(btnNewButton);
		
		if(response==2) {

			JLabel lblNewLabel = new JLabel("                                                 Sign To Gmail Account");
			lblNewLabel.setBounds(0, 0, 602, 49);
			lblNewLabel.setBackground(Color.WHITE);
			lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
			panel.add(lblNewLabel);
		}
		else if(response==3) {
			JLabel lblNewLabel = new JLabel("                                                 Sign To Office 365 Account");
			lblNewLabel.setBounds(0, 0, 602, 49);
			lblNewLabel.setBackground(Color.WHITE);
			lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
			panel.add(lblNewLabel);
		}

		JLabel lblNewLabel_1 = new JLabel("User Name :");
		lblNewLabel_1.setBounds(27, 90, 95, 30);
		lblNewLabel_1.setBackground(Color.WHITE);
		lblNewLabel_1.setFont(new Font("Tahoma", Font.BOLD, 14));
		panel.add(lblNewLabel_1);

		username = new JTextField();
		username.setBounds(132, 90, 332, 30);
		username.setFont(new Font("Tahoma", Font.BOLD, 14));
		username.setBackground(Color.WHITE);
		username.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(username);
		username.setColumns(10);

		JLabel lblNewLabel_2 = new JLabel("Password   :");
		lblNewLabel_2.setBounds(27, 150, 95, 30);
		lblNewLabel_2.setBackground(Color.WHITE);
		lblNewLabel_2.setFont(new Font("Tahoma", Font.BOLD, 14));
		panel.add(lblNewLabel_2);

		password = new JPasswordField();
		password.setBounds(132, 150, 332, 30);
		password.setFont(new Font("Tahoma", Font.BOLD, 14));
		password.setBackground(Color.WHITE);
		password.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(password);
		password.setColumns(10);

		login = new JButton("Sign In ");
		login.setBounds(375, 204, 89, 30);
		login.setBorderPainted(false);
		login.setContentAreaFilled(false);
		login.setFocusPainted(false);
		login.setFocusTraversalKeysEnabled(false);
		login.setFocusable(false);
		login.setOpaque(false);
		login.setRequestFocusEnabled(false);
		login.setRolloverEnabled(false);
		login.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				loginbar.setVisible(true);
				// Accepts dot-separated runs of letters, digits and _+&*-, an @, one or more
				// label-and-dot groups, then a final label of 2 to 7 letters.
				String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\."
						+ "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z"
						+ "A-Z]{2,7}$";
				Pattern pat = Pattern.compile(emailRegex);
				
				// The empty-field check comes first, so the format check runs only on a non-empty
				// username.
				if(username.getText().equals("") || password.getPassword().length == 0) {
					JOptionPane.showMessageDialog(Login_Gmail.this, "Please fill all the fields",
							All_Data.messageboxtitle, JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(PstToSpilit.class.getResource("/information.png")));
				}
				else
				{
					if(pat.matcher(username.getText()).matches()==false) {
						JOptionPane.showMessageDialog(Login_Gmail.this, "Please enter a valid email address",
								All_Data.messageboxtitle, JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(PstToSpilit.class.getResource("/information.png")));
					}
					else {
				
						
						// The migration runs on its own thread, so this handler returns at once;
						// that thread reads the fields and sets the labels directly.
						Thread th = new Thread(new Runnable() {
							
							
							public void run() {
								
							mailcounter = 0;
							if (response == 2) {
								try {

									System.out.println("Login in Gmail");
									PersonalStorage pst = null;
									String path = null;
									ImapClient client = null;
									IConnection iconnforimap_output = null;
									// A failed login is caught here, shown as a dialog and printed
									// with its stack trace.
									try {
										 client = new ImapClient();
										client.setHost("imap.gmail.com");
										client.setPort(993);
										client.setUsername(username.getText());
										client.setPassword(String.valueOf(password.getPassword()));
										EmailClient.setSocketsLayerVersion2(true);
										iconnforimap_output = client.createConnection();
										// Raised to the largest int once connected, which leaves
										// the client's timeout effectively unbounded for the long
										// append loop.
										client.setTimeout(Integer.MAX_VALUE);
										System.out.println("====Login Successfull====");
										}catch(Exception e1)
										{
											JOptionPane.showMessageDialog(Login_Gmail.this, "Login Failed !!",
													All_Data.messageboxtitle, JOptionPane.INFORMATION_MESSAGE, mf.checkIcon);
											
											e1.printStackTrace();
										}

									// Switches to the progress card after the connection step.
									CardLayout card = (CardLayout) contentPane.getLayout();
									card.show(contentPane, "p1");

									Calendar cal = Calendar.getInstance();
									String calendertime = cal.getTime().toString();

									System.out.println(filechk + "  200 Line Number");
									File f = new File(filechk);
									fileprocess.setText("File Processing :" + filechk);
									pst = PersonalStorage.fromFile(f.getAbsolutePath());
									FolderInfo folderInfo = pst.getRootFolder();

									// The second folder is the base path for bygmail, so a PST
									// folder A\B ends up at time/fileName/A/B.
									client.createFolder(iconnforimap_output, calendertime);
									client.createFolder(iconnforimap_output, calendertime + "/" + f.getName());
									path = calendertime + "/" + f.getName();

									bygmail(folderInfo, pst, client, calendertime, f, iconnforimap_output, path);
									// The PST is closed only after the whole tree has been
									// uploaded; the success dialog then shows, and dispose closes
									// this dialog.
									pst.close();
									JOptionPane.showMessageDialog(Login_Gmail.this, "Migration is  Successfully ",
											All_Data.messageboxtitle, JOptionPane.INFORMATION_MESSAGE, mf.checkIcon);
									dispose();
								} catch (Exception ex) {

									// Any exception from opening the PST through the end of the
									// upload lands here and is logged through the owner's logger.
									mf.logger.warning(ex.getMessage());

									try {

										// a reachable host means the failure was authentication, not connectivity
										Socket sock = new Socket();
										InetSocketAddress add = new InetSocketAddress("www.google.com", 80);
										sock.connect(add, 3000);
										JOptionPane.showMessageDialog(Login_Gmail.this, errorMessage,
												All_Data.messageboxtitle, JOptionPane.INFORMATION_MESSAGE,
												new ImageIcon(PstToSpilit.class.getResource("/information.png")));
									} catch (Exception e1) {
										mf.logger.warning(e1.getMessage());

										JOptionPane.showMessageDialog(Login_Gmail.this,
												"Please establish internet connection", All_Data.messageboxtitle,
												JOptionPane.INFORMATION_MESSAGE,
												new ImageIcon(PstToSpilit.class.getResource("/information.png")));
									}

								}
							} else if (response == 3) {
								PersonalStorage pst = null;
								String path = null;
								IEWSClient client = null;
								System.out.println("Username is  : "+username.getText());
								try {
								// The Office 365 EWS endpoint, opened with the entered
								// credentials.
								client = EWSClient.getEWSClient("https://outlook.office365.com/ews/exchange.asmx",username.getText(), String.valueOf(password.getPassword()));
								}catch (Exception e) {
									
									
													
								// The same reachability probe as in the Gmail branch picks between
								// the credentials message and the connectivity message; both paths
								// return, so no migration starts without a client.
								try {
									Socket sock = new Socket();
									InetSocketAddress add = new InetSocketAddress("www.google.com", 80);
									sock.connect(add, 3000);
									JOptionPane.showMessageDialog(Login_Gmail.this, errorMessage,
											All_Data.messageboxtitle, JOptionPane.INFORMATION_MESSAGE,
											new ImageIcon(PstToSpilit.class.getResource("/information.png")));
									return;
								} catch (Exception e1) {
									mf.logger.warning(e1.getMessage());
									JOptionPane.showMessageDialog(Login_Gmail.this,
											"Please establish internet connection", All_Data.messageboxtitle,
											JOptionPane.INFORMATION_MESSAGE,
											new ImageIcon(PstToSpilit.class.getResource("/information.png")));
									return;
								}
									
									
								}
	
								CardLayout card = (CardLayout) contentPane.getLayout();
								card.show(contentPane, "p1");

								Calendar cal = Calendar.getInstance();
								String calendertime = cal.getTime().toString();

								File f = new File(filechk);
								fileprocess.setText("File Processing :" + filechk);
								pst = PersonalStorage.fromFile(f.getAbsolutePath());
								FolderInfo folderInfo = pst.getRootFolder();

								System.out.println(filechk + "  304 line ");
								
								// With slash as the separator, the "/"-joined names below create
								// nested folders, matching the separator byoffice365 produces from
								// PST paths.
								client.setUseSlashAsFolderSeparator(true);
								
								client.createFolder(calendertime);
								client.createFolder(calendertime + "/" + f.getName());
								path = calendertime + "/" + f.getName();

								byoffice365(folderInfo, pst, client, calendertime, f, path);
								pst.close();
								JOptionPane.showMessageDialog(Login_Gmail.this, "Migration is  Successfully ",
										All_Data.messageboxtitle, JOptionPane.INFORMATION_MESSAGE, mf.checkIcon);
								dispose();

							}
								
							}

						});
						
						// Starting the thread ends the handler; completion is signalled only by
						// the worker's dialogs and dispose.
						th.start();
					}
					
				}
			}
		});
		login.setBackground(Color.WHITE);
		login.setFont(new Font("Tahoma", Font.BOLD, 14));
		panel.add(login);

		showpassword = new JCheckBox("Show Password");
		showpassword.setBounds(482, 150, 124, 30);
		showpassword.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// checks the state of the check box each time the button is clicked

				if (showpassword.isSelected()) {
					// An echo character of zero shows the password as typed; otherwise each
					// character is masked with a black circle.
					password.setEchoChar((char) 0);
				} else {
					password.setEchoChar('\u25CF');
				}

			}
		});
		showpassword.setRolloverEnabled(false);
		showpassword.setRequestFocusEnabled(false);
		showpassword.setOpaque(false);
		showpassword.setFocusable(false);
		showpassword.setFocusTraversalKeysEnabled(false);
		showpassword.setFocusPainted(false);
		showpassword.setContentAreaFilled(false);
		showpassword.setBackground(Color.WHITE);
		showpassword.setFont(new Font("Tahoma", Font.BOLD, 11));
		panel.add(showpassword);
		
		// Loading icon, hidden until the Sign In button is clicked.
		loginbar = new JLabel(new ImageIcon(PstToSpilit.class.getResource("/loading.gif")));
		loginbar.setBounds(265, 191, 50, 50);
		loginbar.setVisible(false);
		panel.add(loginbar);
		
		
		// Progress card "p1", shown by the worker once the connection step is done.
		JPanel panel_1 = new JPanel();
		panel_1.setFont(new Font("Tahoma", Font.PLAIN, 13));	
		panel_1.setBackground(Color.WHITE);
		contentPane.add(panel_1, "p1");
		panel_1.setLayout(null);

		// Set once per run to the PST path being processed.
		fileprocess = new JLabel("");
		fileprocess.setBounds(24, 165, 549, 30);
		fileprocess.setFont(new Font("Tahoma", Font.PLAIN, 13));
		panel_1.add(fileprocess);

		JLabel lblNewLabel_3 = new JLabel("                                                       Sign To Gmail Account");
		lblNewLabel_3.setBounds(0, 0, 602, 49);
		lblNewLabel_3.setFont(new Font("Tahoma", Font.BOLD, 14));
		panel_1.add(lblNewLabel_3);

		progressbar = new JLabel(new ImageIcon(PstToSpilit.class.getResource("/Spinner.gif")));
		progressbar.setBounds(235, 38, 140, 140);
		progressbar.setBackground(Color.WHITE);
		panel_1.add(progressbar);

		// folderprocess and totalcount are rewritten for every message by bygmail and byoffice365.
		folderprocess = new JLabel("");
		folderprocess.setBounds(24, 200, 549, 30);
		folderprocess.setBackground(Color.WHITE);
		folderprocess.setFont(new Font("Tahoma", Font.PLAIN, 13));
		panel_1.add(folderprocess);

		totalcount = new JLabel("");
		totalcount.setFont(new Font("Tahoma", Font.PLAIN, 13));
		totalcount.setBounds(24, 236, 549, 25);
		panel_1.add(totalcount);
	}

	/**
	 * Mirrors one PST folder into IMAP and appends its messages, then recurses into each subfolder
	 * so that parents are always created before their children.
	 */
	protected void bygmail(FolderInfo folderInfo, PersonalStorage pst, ImapClient client, String calendertime, File f,
			IConnection iconnforimap_output, String path) {
		MessageInfoCollection coll = folderInfo.getContents();

		String folderPathstr = folderInfo.retrieveFullPath();

		if (folderPathstr.contains("\\"))
			folderPathstr = folderPathstr.replace("\\", "/");

		// The target is built from the base path and this folder's full PST path, so each
		// recursion level adds its own nesting.
		client.createFolder(iconnforimap_output, path + "/" + folderPathstr);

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

			// The target folder is selected again for each message, and the name read back from
			// getCurrentFolder is what the subscribe and append calls use.
			client.selectFolder(path + "/" + folderPathstr);
			client.subscribeFolder(client.getCurrentFolder().getName());
			folderprocess.setText("Folder name :" + folderPathstr);
			// Shows the count before this message's append, so the first message of a run displays
			// 0 and the label stays one behind the running total.
			totalcount.setText("Total Messages Save Count : " + mailcounter);
			client.appendMessage(client.getCurrentFolder().getName(), mail);
			mailcounter++;
		}
		System.out.println(folderPathstr + " 45");

		if (folderInfo.hasSubFolders()) {
			// The subfolder collection is read again on each iteration, both for its size and for
			// the item.
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				bygmail(subfolderInfo, pst, client, folderPathstr, f, iconnforimap_output, path);
			}
		}
	}

	/**
	 * Office 365 counterpart of bygmail: creates this folder through EWS, walks its items, then
	 * recurses into subfolders with the same path rule.
	 */
	protected void byoffice365(FolderInfo folderInfo, PersonalStorage pst, IEWSClient client, String calendertime,
			File f, String path) {

		MessageInfoCollection coll = folderInfo.getContents();

		String name = folderInfo.getDisplayName();
		System.out.println(name + "   =====55====");

		String folderPathstr = folderInfo.retrieveFullPath();
		
		if (folderPathstr.contains("\\")) 
			folderPathstr = folderPathstr.replace("\\", "/");
				
		String n = null;
		
		// createFolder returns the new folder's info, and its URI is the destination that
		// archiveItem needs below.
		n = client.createFolder(path + "/" + folderPathstr).getUri();
				
		int collsize = coll.size();
		System.out.println(collsize);

		MailConversionOptions options = new MailConversionOptions();

		MapiMessage mapi = null;
		MessageInfo msgInfo = null;

		for (int i = 0; i < collsize; i++) {

			System.out.println(i + "  63");

			msgInfo = coll.get(i);
			mapi = pst.extractMessage(msgInfo);
			// The converted MailMessage is discarded; only the MapiMessage is passed to the
			// server.
			mapi.toMailMessage(options);

			folderprocess.setText("Folder name :" + folderPathstr);
			totalcount.setText("Total Messages Save Count : " + mailcounter);
				
			// Only items whose message class is exactly IPM.Contact go to archiveItem; other items
			// are read and counted without a call. Archive failures are printed, and the loop goes
			// on.
			if (msgInfo.getMessageClass().equals("IPM.Contact")) {
				try {
					client.archiveItem(n, mapi);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Incremented for every item, whether or not it was archived.
			mailcounter++;

		}

		// Depth-first, as in bygmail: each subfolder is handled in full before the next one.
		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				byoffice365(subfolderInfo, pst, client, folderPathstr, f, path);
			}
		}
	}
}
