/*
 * Runs a Swing wizard that joins or merges chosen folders of several PST files into one output
 * PST, passes OLM files to split classes, and can then upload the output PST to Office 365 or hand
 * it to Login_Gmail. A CardLayout swaps the panels: p1 lists the source files, p3 shows their
 * folder tree, p4 takes item types and date ranges, p5 sets the destination and options and starts
 * the run, p7 uploads, and p8 splits OLM files. Worker threads share fields such as hashmap, the
 * two output stores, filechk and the stop flag, which the stop buttons set.
 */
package com.valredex.pstSpilit;
import com.valredex.activation.AboutDialog;
import com.valredex.activation.All_Data;
import com.valredex.activation.OnlineActivation;
import com.valredex.activation.Starting_Frame;
import com.valredex.activation.Uninstall;
import com.aspose.email.Appointment;
import com.aspose.email.AppointmentLoadOptions;
import com.aspose.email.Contact;
import com.aspose.email.EWSClient;
import com.aspose.email.EmailClient;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.License;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiNote;
import com.aspose.email.MapiTask;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.DefaultCheckboxTreeCellRenderer;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/*
 * Main window of the PST split and merge tool; holds the state shared by
 * the split, merge and login screens.
 */
public class PstToSpilit extends JFrame {

    /**
     * These two static names are declared here but are not read or written anywhere in the methods
     * of this class.
     */
    static String Folder, filefoldername;
    static long count_destination=0;
    /**
     * Exchange folder path for the upload. The sign-in thread sets it to the timestamp folder, a
     * slash and the output file name. byoffice365 receives it on every recursive call and cuts its
     * last four characters to name the folders for typed items.
     */
    static  String path;
    /**
     * Client stored by conntiontooffice365_output. connectionHandle calls that method in a loop
     * until it returns without an exception.
     */
    static IEWSClient clientforexchange_output;
    private static final long serialVersionUID = 1L;

    private  JPanel contentPane;
    File file;
    private JPanel panel_1;
    private JButton btnNext;

    FileNameExtensionFilter filter = new FileNameExtensionFilter("PST File", "pst");
    /**
     * Running count of items uploaded by byoffice365, shown in totalcount1. The sign-in thread
     * resets it to 1 and each finished item adds one. A value divisible by 500 triggers a
     * reconnect, so the first reconnect comes after 499 items and the later ones every 500 items
     * after that.
     */
    static  long mailcounter = 0;
    JFileChooser j;
    FolderInfo folderInfo;
    private JPanel panel_2;
    private JPanel panel_3;
    private JPanel panel_3_b;
    /**
     * Store most recently opened by the p1 Next handler. readpst reads the folders of this field,
     * not of a parameter, so the field must point at the file whose tree is being built. The
     * sign-in thread later points it at the output file for the upload.
     */
    PersonalStorage pst;
    /**
     * Checkbox tree on card p3. The p1 Next handler rebuilds it with a root named PST FILE, one
     * child per source file holding its absolute path, and under each child the store's root
     * folder name with its subfolders. The p3 Next handler reads the checked paths back in that
     * layout.
     */
    private CheckboxTree tree1;
    JTextFieldDateEditor fromdateeditor;
    JTextFieldDateEditor todateeditor;
    String from, to;
    /**
     * Date pattern shared with both date choosers. The OLM by-date split formats a chosen date
     * with it and then reparses the text with a time appended.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");

    /**
     * License file path rebuilt by every demo activation handler from os.name before
     * OnlineActivation opens.
     */
    static File licFileon =  null;
    static File licFileonoff =  null;
    long totalcount;
    JLabel label;
    JPasswordField pass;
    JSpinner spinner;
    /**
     * Byte limit for the OLM size split: the spinner value in megabytes multiplied by 1024 twice.
     */
    long maxsize;
    private JPanel panel_4;
    private JTextField textField_9;
    private final ButtonGroup buttonGroup = new ButtonGroup();

    private final ButtonGroup buttonGroup1 = new ButtonGroup();

    /**
     * Parallel lists of range starts and ends, where index i of both lists makes one range. The
     * dated join or merge branch and the OLM date split clear and refill them before use. Starts
     * get 00:00 and ends get 23:59 of the chosen days.
     */
    ArrayList<Date> fromList = new ArrayList<Date>();
    ArrayList<Date> toList = new ArrayList<Date>();
    boolean check;
    boolean duplicatemailsize;
    boolean duplicatemailbydte;
    /**
     * Set when a duplicate option is ticked. A join or merge run clears it when it finishes, while
     * the OLM split assigns it directly from its own box.
     */
    boolean duplicateMail;
    /**
     * Whether the output gets a password. After the stores are closed, the run reads it to reopen
     * filechk and call changePassword with the password field.
     */
    boolean appPassword ;
    String password;
    /**
     * Join sets single true and seprate false, Merge does the reverse, and the OLM folder split
     * sets them from its One PST and PST per folder buttons. Both flags are passed to
     * SpilitByFolder.
     */
    boolean single;
    boolean seprate;
    JCheckBox chckbxNewCheckBox_1;
    /**
     * Folder list handed to the split classes. In the p3 Next handler it points at the list of
     * whichever file hashmap updated last. olmFolders replaces it with a new list of the OLM
     * folder paths.
     */
    ArrayList<String> pstfolderlist = new ArrayList<>();
    /**
     * Reused buffer for one hashmap entry during a join or merge run. It is cleared and refilled
     * with that file's folders before each SpilitByFolder call, so the same list object is passed
     * each time.
     */
    ArrayList<String> pstfolderlist1 = new ArrayList<>();
    private JPasswordField passwordField_1;
    JCheckBox chckbxNewCheckBox_2;
    JCheckBox chckbxNewCheckBox;
    boolean appPassbydate;

    String pass1;
    JPopupMenu menu;
    Action cut;
    long totalmailcount;
    long allcount;
    boolean appPassBySender ;

    JLabel bysizefolderprocessinglabel;
    JLabel bydateprocessinglabel;
    JLabel bysenderprocessinglabel;
    JLabel progressbysender;
    JLabel byfolderprocessinglabel;
    JLabel progress;
    JLabel progressbyfolder;
    JButton bySizeStopBtn;
    /**
     * Cooperative cancel flag. Each run resets it to false, and the stop buttons and the close
     * confirmation set it to true. byoffice365 checks it before each item and before each
     * subfolder.
     */
    boolean stop = false;
    Action selectAll;
    private JButton byFolderStopBtn;
    private JTable table_2;
    private JButton AddFiles;
    private JButton AddFolder;
    /**
     * File list that Add Folder empties and then hands to AddFolderThread together with the chosen
     * folder.
     */
    ArrayList<File> list =  new ArrayList<File>();
    private JButton removeFiles;
    private JButton removeall;
    HashSet<String> hasfile ;
    DefaultMutableTreeNode parent;
    DefaultTreeModel model;
    DefaultMutableTreeNode root;
    /**
     * Exchange client for the upload. The sign-in thread sets it, and the periodic reconnects in
     * byoffice365 replace it.
     */
    static IEWSClient client;
    int selRows[];
    String selectedpath;
    String errorMessage = new StringBuilder("Authentication Error")
            .append(System.lineSeparator()).append("Please enter valid email address and its password")
            .append(System.lineSeparator()).append("Make sure you turn off \"Two step Authentication\"")
            .append(System.lineSeparator()).append("and turn on \"Less Secured apps\"").toString();
    /**
     * Selected folders for each source file, built by the p3 Next handler. The key is the file
     * path from the tree's second level. The value lists the folder paths below it, joined with
     * File.separator and starting with the store's root folder name.
     */
    HashMap<String, ArrayList<String>> hashmap = new HashMap<String, ArrayList<String>>();
               
    static PstToSpilit  frame;

    /**
     * Icons are loaded from the class path root when the frame is created, so the frame cannot be
     * built without these image resources.
     */
    ImageIcon confirmIcon = new ImageIcon(PstToSpilit.class.getResource("/about-icon-2.png"));
    ImageIcon showmessageIcon = new ImageIcon(PstToSpilit.class.getResource("/information-2.png"));
    ImageIcon checkIcon = new ImageIcon(PstToSpilit.class.getResource("/check.png"));

    JLabel bysizefileprocessinglabel;
    private JLabel fileprocessinglabel;
    private JLabel lblNewLabel;
    private JLabel lblNewLabel_3;
    private JLabel lblNewLabel_1;
    private JLabel lblNewLabel_4;
    JButton btnNewButton_1;
    JButton btnBack_1;
    JButton btnBack_2;
    JButton btnSplit;
    private JLabel lblNewLabel_9;
    private JLabel lblNewLabel_10;
    JButton btnNewButton_4;
    JButton btnNewButton_5;
    JButton btnNewButton_3;
    JButton btnNewButton_2;
    JButton btnNewButton;
    private JButton buyButton;
    private JButton activationButton;

    /**
     * Demo mode shows the buy buttons and opens the product page on exit. It also makes
     * byoffice365 stop after 25 items in each folder and after 25 subfolders of each folder.
     */
    public static boolean demo = false;
    /**
     * Chooses what upload does after a successful join or merge. A value of 2 opens Login_Gmail
     * with the output file, 3 shows the Office 365 card p7, and any other value does nothing.
     */
    static int response;
    /**
     * Copied from All_Data. It also names the folder that holds licenseOnline.lic in the
     * activation handlers.
     */
    public static String projectTitle = All_Data.messageboxtitle;

    private JTextField textField;
    String ProductUrl;
    String HelpUrl;
    String buyurl;
    /**
     * Dialog title and log file prefix, copied from All_Data in the constructor.
     */
    static  String messageboxtitle;
    /**
     * Starts as this class's logger. The p1 Next handler replaces it with the logger from logFile,
     * so messages logged before that go only to the class logger's handlers.
     */
    Logger logger = Logger.getLogger(PstToSpilit.class.getName());
    /**
     * Default log folder, the user's Documents folder. It is shown in textField, and logFile reads
     * that field when it names the log file.
     */
    String LogFileName = System.getProperty("user.home")+File.separator+"Documents";
    String passWord;
    /**
     * Output store of a join run. It is created or opened before the loop over source files and
     * closed after it.
     */
    PersonalStorage splitPST11;
    /**
     * Output store of a merge run, set up and closed the same way as splitPST11.
     */
    PersonalStorage splitpst;
    /**
     * Set true once a table row's store opens. Cancel in the password dialog sets it false, which
     * leaves that file out of the tree.
     */
    boolean test = false;
    private JRadioButton joinPST;
    private JRadioButton mergePST;
    JRadioButton merge_new_pst;
    JRadioButton merge_existing_pst;
    private JLabel lable1;
    private JLabel lable2;
    private JPanel panel_5;
    JCheckBox mail;
    JCheckBox calendar;
    JCheckBox tasks;
    JCheckBox contact;
    JCheckBox journal;
    JCheckBox notes ;
    private JPanel panel_6;
    private JLabel lblNewLabel_5;
    private JTable table;
    private JScrollPane scrollPane_1;
    private JCheckBox chckbxNewCheckBox_9;
    private JDateChooser fromdateChooser;
    private JDateChooser todateChooser;
    private JLabel lblNewLabel_11;
    private JButton btnNewButton_7;
    /**
     * Login_Gmail window created by upload when response is 2.
     */
    public static Login_Gmail lg = null;
    private JPanel panel_7;
    private JLabel lblNewLabel_7;
    private JLabel lblNewLabel_8;
    private JLabel lblNewLabel_12;
    private JTextField username;
    private JPasswordField userpassword;
    private JLabel loginbar;
    /**
     * Output PST of the last join or merge: a new Join_PST.pst or Merge_PST.pst, or the existing
     * file the user chose. The password step, upload and the Office 365 upload all read it.
     */
    File filechk =null;
    private JLabel fileprocess;
    JLabel folderprocess;
    /**
     * Shows mailcounter during the upload. byoffice365 writes it before each item.
     */
    static JLabel totalcount1;
    private JCheckBox showpassword;
    private JLabel progressbar;
    private JEditorPane dtrpnUsingTheMerge;
    private JEditorPane dtrpnUsingTheJoin;
    private JButton btnNewButton_8;
    private JButton btnNewButton_9;
    private JLabel fileprocessing;
    private JLabel foldername;
    private JLabel tmsg;
    private JLabel lblNewLabel_14;
    private JLabel lblNewLabel_15;
    JLabel lblNewLabel_16;
    private JPanel panel_8;
    boolean checkconnection = false;
    private JLabel networkcheck;
    int avinash;
    boolean yugank = false;
    private JButton btnNewButton_10;
    private JButton btnNewButton_11;
    private JButton btnNewButton_12;
    private JButton btnNewButton_13;
    private JButton btnNewButton_14;
    private JButton btnNewButton_15;
    private JButton btnNewButton_16;
    private JButton btnNewButton_17;
    private JButton btnNewButton_18;
    private JButton btnNewButton_19;
    private JButton btnNewButton_20;
    private JButton btnNewButton_21;
    private JButton btnNewButton_22;
    private JButton btnNewButton_23;
    private JButton btnNewButton_24;
    private JButton btnNewButton_25;
    JCheckBox removeAttachment;
    public static String password_p="";
    public static String username_p="";
    /**
     * EWS endpoint used by conntiontooffice365_output. The sign-in thread and the reconnects in
     * byoffice365 write the same address out in full.
     */
    static String mailboxUri= "https://outlook.office365.com/EWS/Exchange.asmx";

	/**
	 * Builds every card, wires all handlers and loads the mail library license. demo and response
	 * go into static fields, so the frame built last decides them for every handler that reads
	 * them.
	 */
	public PstToSpilit(boolean demo, int response) {
		PstToSpilit.demo = demo;
		PstToSpilit.response = response;
		messageboxtitle = All_Data.messageboxtitle;
		projectTitle = All_Data.messageboxtitle;
		buyurl = All_Data.buyurl;
		ProductUrl = All_Data.infourl;
		HelpUrl = All_Data.helpurl;
		setIconImage(Toolkit.getDefaultToolkit().getImage(PstToSpilit.class.getResource("/128x128.png")));
		if (demo) {
			setTitle(messageboxtitle + "(" + "Demo" + ")");
		} else {
			setTitle(messageboxtitle + "(" + "Full" + ")");
		}
		setBackground(Color.WHITE);
		setResizable(false);
		// Closing is left to the listener below. On Yes it sets stop, opens the product page in
		// demo mode and ends the whole JVM. On No the window stays open.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowEvent) {
				if (JOptionPane.showConfirmDialog(PstToSpilit.this, "Do you want to close this application?",
						All_Data.messageboxtitle, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, confirmIcon) == JOptionPane.YES_OPTION) {
					stop = true;
					if (demo) {
						openBrowser(ProductUrl);
					}
					System.exit(0);
				}
			}
		});
		// This size fits the absolute layouts below. Every card uses a null layout, with
		// components placed inside a 705-pixel width.
		setBounds(100, 100, 711, 552);
		// Loads the mail library license. The /data.txt resource is decrypted by ency, written to
		// Email.txt in the temp folder, passed to License.setLicense and then deleted. Any
		// exception is logged and the frame still opens without this call having succeeded.
		try {
			InputStream is = PstToSpilit.class.getResourceAsStream("/data.txt");
			// The buffer size comes from available(), and one read call fills it.
			byte[] buff = new byte[is.available()];
			is.read(buff);
			ency td = new ency();
			String decrpt = td.decrypt(buff);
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
				file.delete();
			}
			// Checks for Email.txt again and deletes it if it is still there after the block
			// above.
			file = new File(System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			logger.severe(e.getMessage());
			logger.warning("Exception : " + e.getMessage() + System.lineSeparator());
			e.printStackTrace();
		}

		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		setContentPane(contentPane);
		// Cards are named p1, p3, p4, p5, p7 and p8. Navigation calls show with these exact names,
		// so renaming a card breaks every button that shows it.
		contentPane.setLayout(new CardLayout(0, 0));

		panel_1 = new JPanel();
		panel_1.setFocusTraversalKeysEnabled(false);
		panel_1.setFocusable(false);
		panel_1.setRequestFocusEnabled(false);
		panel_1.setOpaque(false);
		panel_1.setFont(new Font("Tahoma", Font.PLAIN, 14));
		panel_1.setBackground(Color.WHITE);
		contentPane.add(panel_1, "p1");

		// ///Next Button with action Starts/////////////

		btnNext = new JButton("");
		// p1 Next button. It is placed at the bottom right, the same spot as the Next buttons on
		// the later cards.
		btnNext.setBounds(585, 475, 90, 30);
		btnNext.setToolTipText("Click here to go to the next panel.");
		btnNext.setBackground(Color.WHITE);
		btnNext.setRolloverEnabled(false);
		btnNext.setRequestFocusEnabled(false);
		btnNext.setOpaque(false);
		btnNext.setFocusable(false);
		btnNext.setFocusTraversalKeysEnabled(false);
		btnNext.setFocusPainted(false);
		btnNext.setDefaultCapable(false);
		btnNext.setContentAreaFilled(false);
		btnNext.setBorderPainted(false);
		btnNext.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnNext.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNext.setIcon(new ImageIcon(PstToSpilit.class.getResource("/next-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNext.setIcon(new ImageIcon(PstToSpilit.class.getResource("/next.png")));
			}
		});
		btnNext.setIcon(new ImageIcon(PstToSpilit.class.getResource("/next.png")));
		// Opens every listed PST, asks for a password where the store needs one, and builds tree1
		// before moving to card p3. logFile runs first, so this run's messages also go to a new
		// file in the chosen log folder.
		btnNext.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				logger = logFile();
				String calendertime = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss")
						.format(Calendar.getInstance().getTime());
				logger.info("Start Time : " + calendertime + System.lineSeparator());
				// At least two files are required. With one or none, the handler stops before any
				// store is opened.
				if (table_2.getModel().getRowCount() == 0) {
					JOptionPane.showMessageDialog(PstToSpilit.this, "Please add PST Files.", messageboxtitle,
							JOptionPane.WARNING_MESSAGE, showmessageIcon);
				} else {
					if (table_2.getModel().getRowCount() < 2) {
						JOptionPane.showMessageDialog(PstToSpilit.this, "Add More Than One PST Files.",
								messageboxtitle, JOptionPane.WARNING_MESSAGE, showmessageIcon);
					} else {
						int num = table_2.getRowCount();
						joinPST.setSelected(true);
						System.out.println(num + "    341");
						model = (DefaultTreeModel) tree1.getModel();
						// The tree is rebuilt from a new root. Returning to p1 and pressing Next
						// again discards any earlier checks.
						root = new DefaultMutableTreeNode("PST FILE");
						model.setRoot(root);
						int ki = table_2.getRowCount();
						for (int k = 0; k < ki; k++) {
							String s = table_2.getValueAt(k, 0).toString();
							File d = new File(s);
							// If a store cannot be opened, the handler reports it and returns at
							// once. Later rows are not read and the wizard stays on p1.
							try {
								pst = PersonalStorage.fromFile(d.getAbsolutePath());
							} catch (FileNotFoundException e) {
								JOptionPane.showMessageDialog(PstToSpilit.this, "File is used by another process.",
										messageboxtitle, JOptionPane.INFORMATION_MESSAGE, showmessageIcon);
								logger.severe(e.getMessage());
								logger.warning("Exception : " + e.getMessage() + System.lineSeparator());
								return;
							} catch (Exception e) {
								JOptionPane.showMessageDialog(PstToSpilit.this, "File is used by another process.",
										messageboxtitle, JOptionPane.INFORMATION_MESSAGE, showmessageIcon);
								logger.severe(e.getMessage());
								logger.warning("Exception : " + e.getMessage() + System.lineSeparator());
								return;
							}
							test = true;
							// Password loop that repeats until isPasswordValid accepts the text.
							// Option indexes follow the options array: 0 Ok, 1 Cancel, 2 Show
							// Password. Closing the dialog returns -1 and is handled like Ok.
							if (pst.getStore().isPasswordProtected()) {
								boolean check = true;
								while (check) {
									JPanel panel = new JPanel();
									d = new File(s);
									// The prompt names the file, so each protected store gets its
									// own labelled dialog.
									label = new JLabel(d.getName() + "        " + "Enter Password");
									pass = new JPasswordField(10);
									pass.setEchoChar('\u25CF');
									panel.add(label);
									panel.add(pass);
									String[] options = new String[] { "Ok", "Cancel", "Show Password" };
									int option = JOptionPane.showOptionDialog(PstToSpilit.this, panel,
											messageboxtitle, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
											null, options, options[0]);
									// Cancel removes the row from the table and steps k and ki
									// back by one, so the row that moves up into index k is still
									// read. Example: with three rows, cancelling row 0 makes the
									// old row 1 the new row 0, and the loop reads index 0 again.
									if (option == 1) {
										test = false;
										((DefaultTableModel) table_2.getModel()).removeRow(k);
										ki--;
										k--;
										break;
									} else if (option == 2) {
										String p = String.valueOf(pass.getPassword());
										if (!p.isEmpty()) {

											pass.setEchoChar((char) 0);
											pass.setText(p);
											panel.repaint();
											JOptionPane.showOptionDialog(PstToSpilit.this, panel,
													messageboxtitle, JOptionPane.YES_NO_CANCEL_OPTION,
													JOptionPane.PLAIN_MESSAGE, null, options, null);
											System.out.println("Press Show Button");
										}
									}
									// Validity is checked after every dialog, including the second
									// Show Password dialog. An empty field gets its own message
									// before the prompt repeats.
									if (pst.getStore().isPasswordValid(String.valueOf(pass.getPassword()))) {
										check = false;
									} else {
										String p = String.valueOf(pass.getPassword());
										if (p.isEmpty()) {
											JOptionPane.showMessageDialog(PstToSpilit.this,
													"Please Enter Password !!", messageboxtitle,
													JOptionPane.ERROR_MESSAGE, null);
										} else {
											JOptionPane.showMessageDialog(PstToSpilit.this, "Password Incorrect !!",
													messageboxtitle, JOptionPane.ERROR_MESSAGE, null);
										}
										check = true;
										System.out.println("hereeeeeee");
									}
								}
							}
							// Each opened file becomes a node named by its absolute path, holding
							// a node with its root folder's display name. readpst then adds the
							// subfolders from the current pst.
							if (test) {
								DefaultMutableTreeNode parent1 = new DefaultMutableTreeNode(d.getAbsolutePath());
								root.add(parent1);
								String rootname = pst.getRootFolder().getDisplayName();
								parent = new DefaultMutableTreeNode(rootname);
								parent1.add(parent);
								readpst(parent);
							}
						}
						tree1.expandAll();
						// Marks row 0, the PST FILE root, as checked once the whole tree is
						// expanded.
						tree1.getCheckingModel().setCheckingPath(tree1.getPathForRow(0));
						// Checked again because cancelled password prompts may have removed rows
						// and left fewer than two files.
						if (table_2.getModel().getRowCount() < 2) {
							JOptionPane.showMessageDialog(PstToSpilit.this, "Add More Than One PST Files.",
									messageboxtitle, JOptionPane.WARNING_MESSAGE, showmessageIcon);
						} else {
							CardLayout card = (CardLayout) contentPane.getLayout();
							card.show(contentPane, "p3");
						}
					}
				}
			}
		});

		// ////////////////////////////////////////Next Button with
		// action Ends/////////////////////////////////////////

		// ///Help JButton (topbar)/////////////////////

		JButton helpButton = new JButton("");
		// Top bar icons sit at x 530 (buy), 570 (activation), 610 (help) and 650 (about). Hovering
		// swaps each icon for its -hvr image, and leaving restores the plain one.
		helpButton.setBounds(610, 35, 30, 30);
		helpButton.setToolTipText("Click here for software guide.");
		helpButton.setRolloverEnabled(false);
		helpButton.setRequestFocusEnabled(false);
		helpButton.setOpaque(false);
		helpButton.setFocusable(false);
		helpButton.setFocusTraversalKeysEnabled(false);
		helpButton.setFocusPainted(false);
		helpButton.setDefaultCapable(false);
		helpButton.setContentAreaFilled(false);
		helpButton.setBorderPainted(false);
		helpButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				openBrowser(HelpUrl);
			}
		});
		helpButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				helpButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				helpButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help.png")));
			}
		});

		// ////////////////////////////////////Help JButton
		// (topbar)//////////////////////////

		// ////Buy Button///////////////////////////////////////

		buyButton = new JButton("");
		buyButton.setBounds(530, 35, 30, 30);
		buyButton.setToolTipText("Click here to purchase the software.");
		buyButton.setBorderPainted(false);
		buyButton.setContentAreaFilled(false);
		buyButton.setDefaultCapable(false);
		buyButton.setFocusable(false);
		buyButton.setFocusTraversalKeysEnabled(false);
		buyButton.setFocusPainted(false);
		buyButton.setOpaque(false);
		buyButton.setRequestFocusEnabled(false);
		buyButton.setRolloverEnabled(false);
		// The buy button is hidden unless demo is set.
		buyButton.setVisible(false);
		if (demo) {
			buyButton.setVisible(true);
		}
		buyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openBrowser(buyurl);
			}
		});
		buyButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				buyButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				buyButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy.png")));
			}
		});

		// ////////////////////////////////Buy
		// Button///////////////////////////////////////
		panel_1.setLayout(null);
		buyButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy.png")));
		panel_1.add(buyButton);
		activationButton = new JButton("");
		activationButton.setBounds(570, 35, 30, 30);
		activationButton.setToolTipText("Click here to activate the software.");
		activationButton.setRolloverEnabled(false);
		activationButton.setRequestFocusEnabled(false);
		activationButton.setOpaque(false);
		activationButton.setFocusable(false);
		activationButton.setFocusTraversalKeysEnabled(false);
		activationButton.setFocusPainted(false);
		activationButton.setDefaultCapable(false);
		activationButton.setContentAreaFilled(false);
		activationButton.setBorderPainted(false);
		// ////////////////////Activation///////////////////
		if (demo) {
			activationButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent arg0) {
					activationButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation-hvr.png")));
				}

				@Override
				public void mouseExited(MouseEvent e) {
					activationButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation.png")));
				}
			});
			activationButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation.png")));

		} else {
			activationButton.setToolTipText("Click here to deactivate  the software.");
			activationButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent arg0) {
					activationButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall-hvr.png")));
				}

				@Override
				public void mouseExited(MouseEvent e) {
					activationButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall.png")));
				}
			});
			activationButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall.png")));
		}
		// In demo mode this opens online activation with a license path under APPDATA on Windows,
		// or under Library/Application Support in the home folder elsewhere, and disables this
		// frame until that window closes. In full mode it asks to deactivate, constructs
		// Uninstall, disposes this frame and shows a new Starting_Frame.
		activationButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (demo) {
					if (System.getProperty("os.name").toLowerCase().contains("windows")) {
						licFileon = new File(System.getenv("APPDATA") + File.separator + projectTitle + File.separator
								+ "licenseOnline.lic");
					} else {
						licFileon = new File(
								System.getProperty("user.home") + File.separator + "Library" + File.separator
										+ "Application Support" + File.separator + projectTitle + File.separator
										+ "licenseOnline.lic");
					}
					boolean activatefromdemo = true;
					Starting_Frame sf = new Starting_Frame();
					// OnlineActivation receives Starting_Frame.mf, the license path and
					// activatefromdemo set to true. Its Back button is then hidden.
					final OnlineActivation mf = new OnlineActivation(Starting_Frame.mf, licFileon, activatefromdemo);
					mf.setLocationRelativeTo(null);
					mf.setVisible(true);
					PstToSpilit.this.setEnabled(false);
					mf.btnBack.setVisible(false);
					mf.addWindowListener(new WindowAdapter() {
						// Swing frames and dialogs apply the default close operation after their
						// window listeners run, so setting it here decides this same close. Yes
						// disposes the activation window and re-enables this frame. No keeps the
						// activation window open.
						public void windowClosing(WindowEvent arg0) {
							String warn = "Do you want to close?";
							int ans = JOptionPane.showConfirmDialog(mf, warn, messageboxtitle,
									JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
									new ImageIcon(PstToSpilit.class.getResource("/about-icon-2.png")));
							if (ans == JOptionPane.YES_OPTION) {
								PstToSpilit.this.setEnabled(true);
								mf.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
							} else {
								mf.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
							}
						}
					});
				} else {
					String warn = "Do you want to Deactivate the application?";
					int ans = JOptionPane.showConfirmDialog(PstToSpilit.this, warn, messageboxtitle,
							JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(PstToSpilit.class.getResource("/about-icon-2.png")));
					if (ans == JOptionPane.YES_OPTION) {
						Starting_Frame sf = new Starting_Frame();
						// Uninstall receives Starting_Frame's static ToolUri, activationKey and
						// orderId before this frame is disposed.
						Uninstall u = new Uninstall(Starting_Frame.ToolUri, messageboxtitle,
								Starting_Frame.activationKey, Starting_Frame.orderId);
						PstToSpilit.this.dispose();
						sf.setLocationRelativeTo(null);
						sf.setResizable(false);
						sf.setVisible(true);
					}
				}
			}
		});
		// ////////////////////Activation///////////////////

		panel_1.add(activationButton);
		helpButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help.png")));
		panel_1.add(helpButton);
		panel_1.add(btnNext);

		// ///Info (about) Button (topbar)/////////////////////

		JButton about = new JButton("");
		about.setBounds(650, 35, 30, 30);
		about.setToolTipText("Click here for software information.");
		about.setRolloverEnabled(false);
		about.setRequestFocusEnabled(false);
		about.setOpaque(false);
		about.setFocusable(false);
		about.setFocusTraversalKeysEnabled(false);
		about.setFocusPainted(false);
		about.setDefaultCapable(false);
		about.setContentAreaFilled(false);
		about.setBorderPainted(false);

		about.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AboutDialog ob;
				if (!demo) {
					// Opens the modal about dialog, labelled Full or Demo to match demo.
					ob = new AboutDialog(PstToSpilit.this, true, "Full");
				} else {
					ob = new AboutDialog(PstToSpilit.this, true, "Demo");
				}
				ob.setLocationRelativeTo(PstToSpilit.this);
				ob.setVisible(true);
			}
		});

		about.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				about.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				about.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info.png")));
			}
		});

		// //////////////////////////Info (about) Button
		// (topbar)//////////////////////////

		about.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info.png")));
		panel_1.add(about);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(161, 113, 544, 280);
		scrollPane.setOpaque(false);
		scrollPane.setRequestFocusEnabled(false);
		scrollPane.setVerifyInputWhenFocusTarget(false);
		scrollPane.setFont(new Font("Tahoma", Font.PLAIN, 11));
		scrollPane.setFocusTraversalKeysEnabled(false);
		scrollPane.setFocusable(false);
		scrollPane.setBackground(Color.WHITE);
		panel_1.add(scrollPane);

		Object[][] data = new Object[0][0];
		String cols[] = { "<html><b>File Path", "<html><b>File Size" };
		// Source list. Column 0 holds the file path that the Next handler opens, and column 1
		// holds the size. Cells are read-only. AddFilesThread and AddFolderThread receive this
		// table when they start.
		DefaultTableModel tablemodel = new DefaultTableModel(data, cols) {
			private static final long serialVersionUID = 1L;

			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};

		table_2 = new JTable(tablemodel);
		table_2.setBorder(new LineBorder(new Color(0, 0, 0)));
		table_2.setFont(new Font("Tahoma", Font.PLAIN, 12));
		table_2.setBackground(Color.WHITE);
		table_2.getTableHeader().setReorderingAllowed(false);
		table_2.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		scrollPane.setViewportView(table_2);

		AddFiles = new JButton("");

		AddFiles.setBounds(0, 113, 160, 70);
		AddFiles.setToolTipText("Click here to add single or multiple file(s).");
		AddFiles.setFont(new Font("Tahoma", Font.PLAIN, 14));
		AddFiles.setBackground(Color.WHITE);
		AddFiles.setRolloverEnabled(false);
		AddFiles.setRequestFocusEnabled(false);
		AddFiles.setOpaque(false);
		AddFiles.setFocusable(false);
		AddFiles.setFocusTraversalKeysEnabled(false);
		AddFiles.setFocusPainted(false);
		AddFiles.setDefaultCapable(false);
		AddFiles.setContentAreaFilled(false);
		AddFiles.setBorderPainted(false);
		AddFiles.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				AddFiles.setIcon(new ImageIcon(PstToSpilit.class.getResource("/add-file-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				AddFiles.setIcon(new ImageIcon(PstToSpilit.class.getResource("/add-file.png")));
			}
		});
		AddFiles.setIcon(new ImageIcon(PstToSpilit.class.getResource("/add-file.png")));
		AddFiles.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {

				// Several .pst files can be picked at once, starting in the Desktop folder, with
				// the all-files filter turned off.
				JFileChooser chooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");

				chooser.setAcceptAllFileFilterUsed(false);
				chooser.setMultiSelectionEnabled(true);
				chooser.setFileFilter(new FileNameExtensionFilter("Pst File", "pst"));
				int ret = chooser.showOpenDialog(PstToSpilit.this);
				if (ret == JFileChooser.APPROVE_OPTION) {
					// Only the file from getSelectedFile is checked for existence. After that,
					// every selected file goes to a new AddFilesThread.
					File check = new File(chooser.getSelectedFile() + "");
					if (!check.exists()) {
						JOptionPane.showMessageDialog(PstToSpilit.this, "File doesn't exists!!", messageboxtitle,
								JOptionPane.ERROR_MESSAGE, null);
					} else {
						File[] files = chooser.getSelectedFiles();
						AddFilesThread addobj = new AddFilesThread(PstToSpilit.this, files, table_2);
						addobj.start();
					}
				}

			}
		});
		panel_1.add(AddFiles);

		AddFolder = new JButton("");
		AddFolder.setBounds(0, 183, 160, 70);
		AddFolder.setToolTipText("Click here to add folder.");
		AddFolder.setFont(new Font("Tahoma", Font.PLAIN, 14));
		AddFolder.setBackground(Color.WHITE);
		AddFolder.setRolloverEnabled(false);
		AddFolder.setRequestFocusEnabled(false);
		AddFolder.setOpaque(false);
		AddFolder.setFocusable(false);
		AddFolder.setFocusTraversalKeysEnabled(false);
		AddFolder.setFocusPainted(false);
		AddFolder.setDefaultCapable(false);
		AddFolder.setContentAreaFilled(false);
		AddFolder.setBorderPainted(false);
		AddFolder.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				AddFolder.setIcon(new ImageIcon(PstToSpilit.class.getResource("/add-folder-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				AddFolder.setIcon(new ImageIcon(PstToSpilit.class.getResource("/add-folder.png")));
			}
		});
		AddFolder.setIcon(new ImageIcon(PstToSpilit.class.getResource("/add-folder.png")));
		AddFolder.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The shared list is emptied first, so files from an earlier folder are not handed
				// on again.
				list.clear();
				JFileChooser chooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
				// Only a single directory can be picked.
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setMultiSelectionEnabled(false);
				chooser.setAcceptAllFileFilterUsed(true);
				int ret = chooser.showOpenDialog(PstToSpilit.this);
				if (ret == JFileChooser.APPROVE_OPTION) {
					File check = new File(chooser.getSelectedFile() + "");
					if (!check.exists()) {
						JOptionPane.showMessageDialog(PstToSpilit.this, "Folder doesn't exists!!", messageboxtitle,
								JOptionPane.ERROR_MESSAGE, null);
					} else {
						File files = chooser.getSelectedFile();
						AddFolderThread addFolderobj = new AddFolderThread(PstToSpilit.this, list, files, table_2);
						addFolderobj.start();
					}
				}

			}
		});
		panel_1.add(AddFolder);

		removeFiles = new JButton("");

		removeFiles.setBounds(0, 253, 160, 70);
		removeFiles.setToolTipText("Click here to remove selected files.");
		removeFiles.setFont(new Font("Tahoma", Font.PLAIN, 14));
		removeFiles.setBackground(Color.WHITE);
		removeFiles.setRolloverEnabled(false);
		removeFiles.setRequestFocusEnabled(false);
		removeFiles.setOpaque(false);
		removeFiles.setFocusable(false);
		removeFiles.setFocusTraversalKeysEnabled(false);
		removeFiles.setFocusPainted(false);
		removeFiles.setDefaultCapable(false);
		removeFiles.setContentAreaFilled(false);
		removeFiles.setBorderPainted(false);
		removeFiles.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				removeFiles.setIcon(new ImageIcon(PstToSpilit.class.getResource("/remove-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				removeFiles.setIcon(new ImageIcon(PstToSpilit.class.getResource("/remove.png")));
			}
		});
		removeFiles.setIcon(new ImageIcon(PstToSpilit.class.getResource("/remove.png")));
		removeFiles.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DefaultTableModel tablemodel = (DefaultTableModel) table_2.getModel();
				int[] selectedRows = table_2.getSelectedRows();
				// An empty table and an empty selection both show the same prompt.
				if (tablemodel.getRowCount() < 1) {
					JOptionPane.showMessageDialog(PstToSpilit.this, "Please Select file(s) to remove.",
							messageboxtitle, JOptionPane.INFORMATION_MESSAGE, null);
				} else {
					if (selectedRows.length < 1) {
						JOptionPane.showMessageDialog(PstToSpilit.this, "Please Select file(s) to remove.",
								messageboxtitle, JOptionPane.INFORMATION_MESSAGE, null);
					} else
						for (int i = selectedRows.length - 1; i >= 0; i--) {
							tablemodel.removeRow(selectedRows[i]);
						}
				}
			}
		});
		panel_1.add(removeFiles);

		removeall = new JButton("");
		removeall.setBounds(0, 323, 160, 70);
		removeall.setToolTipText("Click here to remove all files. ");
		removeall.setFont(new Font("Tahoma", Font.PLAIN, 14));
		removeall.setBackground(Color.WHITE);
		removeall.setOpaque(false);
		removeall.setRequestFocusEnabled(false);
		removeall.setRolloverEnabled(false);
		removeall.setFocusable(false);
		removeall.setFocusTraversalKeysEnabled(false);
		removeall.setFocusPainted(false);
		removeall.setContentAreaFilled(false);
		removeall.setDefaultCapable(false);
		removeall.setBorderPainted(false);
		removeall.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				removeall.setIcon(new ImageIcon(PstToSpilit.class.getResource("/remove-all-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				removeall.setIcon(new ImageIcon(PstToSpilit.class.getResource("/remove-all.png")));
			}
		});
		removeall.setIcon(new ImageIcon(PstToSpilit.class.getResource("/remove-all.png")));
		removeall.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DefaultTableModel tablemodel = (DefaultTableModel) table_2.getModel();
				int Rows = table_2.getModel().getRowCount();
				// Empties the table from the last row up to the first.
				for (int i = Rows - 1; i >= 0; i--) {
					tablemodel.removeRow(i);
				}
			}
		});
		panel_1.add(removeall);

		lblNewLabel_3 = new JLabel("");
		lblNewLabel_3.setBounds(0, 456, 705, 67);
		lblNewLabel_3.setIcon(new ImageIcon(PstToSpilit.class.getResource("/bottom.png")));
		panel_1.add(lblNewLabel_3);

		textField = new JTextField();
		textField.setBounds(56, 405, 478, 30);
		textField.setRequestFocusEnabled(false);
		textField.setOpaque(false);
		textField.setFocusable(false);
		textField.setFocusTraversalKeysEnabled(false);
		textField.setFont(new Font("Tahoma", Font.PLAIN, 14));
		textField.setBackground(Color.WHITE);
		textField.setEditable(false);
		panel_1.add(textField);
		textField.setColumns(10);
		// logFile reads the folder shown here when it creates the log file. The log path button
		// below can replace it.
		textField.setText(LogFileName);

		JButton logPath = new JButton("");
		logPath.setBounds(552, 405, 90, 30);
		logPath.setToolTipText("Click here to set the Log Path.");
		logPath.setBorderPainted(false);
		logPath.setContentAreaFilled(false);
		logPath.setDefaultCapable(false);
		logPath.setFocusPainted(false);
		logPath.setFocusTraversalKeysEnabled(false);
		logPath.setFocusable(false);
		logPath.setOpaque(false);
		logPath.setRequestFocusEnabled(false);
		logPath.setRolloverEnabled(false);
		logPath.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only directories can be picked, starting in Documents. The chosen folder
				// replaces the log folder text.
				JFileChooser j = new JFileChooser(System.getProperty("user.home") + File.separator + "Documents");
				j.setDialogTitle("Specify a file to save");
				j.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int n = j.showSaveDialog(PstToSpilit.this);
				if (n == JFileChooser.APPROVE_OPTION) {
					file = new File(j.getSelectedFile().getAbsolutePath());
					textField.setText(file.toString());
				}

			}
		});
		logPath.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				logPath.setIcon(new ImageIcon(PstToSpilit.class.getResource("/log-path-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				logPath.setIcon(new ImageIcon(PstToSpilit.class.getResource("/log-path.png")));
			}
		});
		logPath.setIcon(new ImageIcon(PstToSpilit.class.getResource("/log-path.png")));
		panel_1.add(logPath);

		JButton olmSplit = new JButton("Split OLM");
		olmSplit.setBounds(25, 40, 120, 30);
		olmSplit.setToolTipText("Click here to split an OLM file.");
		// Opens the OLM split card p8 directly, with no PST files needed.
		olmSplit.addActionListener(e -> ((CardLayout) contentPane.getLayout()).show(contentPane, "p8"));
		panel_1.add(olmSplit);
		lblNewLabel = new JLabel("");
		lblNewLabel.setBounds(0, 0, 705, 112);
		lblNewLabel.setIcon(new ImageIcon(PstToSpilit.class.getResource("/topbar (1).png")));
		panel_1.add(lblNewLabel);

		panel_2 = new JPanel();
		panel_2.setFont(new Font("Tahoma", Font.PLAIN, 14));
		panel_2.setBackground(Color.WHITE);
		contentPane.add(panel_2, "p3");

		// Card p4: item type boxes and the optional date range area.
		panel_3 = new JPanel();
		panel_3.setFont(new Font("Tahoma", Font.PLAIN, 14));
		panel_3.setBackground(Color.WHITE);
		contentPane.add(panel_3, "p4");

		chckbxNewCheckBox_9 = new JCheckBox("<html><b>Specify Date Range");
		chckbxNewCheckBox_9.setBounds(35, 208, 143, 23);
		chckbxNewCheckBox_9.setRequestFocusEnabled(false);
		chckbxNewCheckBox_9.setOpaque(false);
		chckbxNewCheckBox_9.setFocusable(false);
		chckbxNewCheckBox_9.setFocusTraversalKeysEnabled(false);
		chckbxNewCheckBox_9.setFocusPainted(false);
		chckbxNewCheckBox_9.setContentAreaFilled(false);
		// Ticking enables the date choosers, the range table and its buttons. Unticking disables
		// them, empties the table and clears both choosers, so no old range carries over.
		chckbxNewCheckBox_9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (chckbxNewCheckBox_9.isSelected()) {
					fromdateChooser.setEnabled(true);
					todateChooser.setEnabled(true);
					table.setEnabled(true);
					btnNewButton.setEnabled(true);
					btnNewButton_2.setEnabled(true);
				} else {
					fromdateChooser.setEnabled(false);
					todateChooser.setEnabled(false);
					table.setEnabled(false);
					btnNewButton.setEnabled(false);
					btnNewButton_2.setEnabled(false);
					DefaultTableModel model = (DefaultTableModel) table.getModel();
					model.setRowCount(0);
					fromdateChooser.setDate(null);
					todateChooser.setDate(null);
					chckbxNewCheckBox_9.setSelected(false);
				}
			}
		});
		JButton btnNewButton_6 = new JButton("");
		btnNewButton_6.setBounds(585, 475, 90, 30);
		btnNewButton_6.setToolTipText("Click here to go to the next panel.");
		btnNewButton_6.setRequestFocusEnabled(false);
		btnNewButton_6.setOpaque(false);
		btnNewButton_6.setFocusable(false);
		btnNewButton_6.setFocusTraversalKeysEnabled(false);
		btnNewButton_6.setFocusPainted(false);
		btnNewButton_6.setDefaultCapable(false);
		btnNewButton_6.setContentAreaFilled(false);
		btnNewButton_6.setBorderPainted(false);
		btnNewButton_6.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_6.setIcon(new ImageIcon(PstToSpilit.class.getResource("/next-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnNewButton_6.setIcon(new ImageIcon(PstToSpilit.class.getResource("/next.png")));
			}
		});

		btnNewButton_6.setIcon(new ImageIcon(PstToSpilit.class.getResource("/next.png")));
		// Moves from p4 to p5 only when at least one item type is ticked and the date box matches
		// the table. A ticked box needs at least one range, and an unticked box needs an empty
		// table. With new-PST output chosen, the destination is reset to the Desktop first.
		btnNewButton_6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!mail.isSelected() && !calendar.isSelected() && !tasks.isSelected() && !journal.isSelected()
						&& !notes.isSelected() && !contact.isSelected()) {
					JOptionPane.showMessageDialog(PstToSpilit.this, "Please Select atleast one item type.",
							messageboxtitle, JOptionPane.ERROR_MESSAGE, showmessageIcon);
				} else {
					if (merge_new_pst.isSelected()) {
						textField_9.setText(System.getProperty("user.home") + File.separator + "Desktop");
					}
					if (chckbxNewCheckBox_9.isSelected() && table.getModel().getRowCount() < 1) {
						JOptionPane.showMessageDialog(PstToSpilit.this, "Please Add date in the table.", messageboxtitle,
								JOptionPane.ERROR_MESSAGE, showmessageIcon);

					} else if (!chckbxNewCheckBox_9.isSelected() && table.getModel().getRowCount() >= 1) {

						JOptionPane.showMessageDialog(PstToSpilit.this,
								"Please check Specify Date Range Or Remove selected date from the table !!",
								messageboxtitle, JOptionPane.ERROR_MESSAGE, showmessageIcon);

					} else {
						CardLayout card = (CardLayout) contentPane.getLayout();
						card.show(contentPane, "p5");

					}
				}
			}
		});

		// ///Back Button with action/////////////

		btnNewButton_7 = new JButton("");
		btnNewButton_7.setBounds(25, 475, 90, 30);
		btnNewButton_7.setToolTipText("Click here to go to the previous panel.");
		btnNewButton_7.setBorderPainted(false);
		btnNewButton_7.setContentAreaFilled(false);
		btnNewButton_7.setDefaultCapable(false);
		btnNewButton_7.setFocusPainted(false);
		btnNewButton_7.setFocusTraversalKeysEnabled(false);
		btnNewButton_7.setFocusable(false);
		btnNewButton_7.setOpaque(false);
		btnNewButton_7.setRequestFocusEnabled(false);
		btnNewButton_7.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_7.setIcon(new ImageIcon(PstToSpilit.class.getResource("/back-vhr.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnNewButton_7.setIcon(new ImageIcon(PstToSpilit.class.getResource("/back.png")));
			}
		});
		btnNewButton_7.setIcon(new ImageIcon(PstToSpilit.class.getResource("/back.png")));
		// Back to p3. It resets the date inputs, the progress labels, the new-PST output choice
		// and the Join choice, so the next pass starts from the defaults.
		btnNewButton_7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fromdateChooser.setEnabled(false);
				todateChooser.setEnabled(false);
				table.setEnabled(false);
				btnNewButton.setEnabled(false);
				btnNewButton_2.setEnabled(false);

				byfolderprocessinglabel.setVisible(false);
				lblNewLabel_15.setVisible(false);
				lblNewLabel_16.setVisible(false);
				progressbyfolder.setVisible(false);
				merge_new_pst.setSelected(true);
				merge_existing_pst.setSelected(false);
				chckbxNewCheckBox_9.setSelected(false);
				joinPST.setSelected(true);
				mergePST.setSelected(false);
				DefaultTableModel model = (DefaultTableModel) table.getModel();
				model.setRowCount(0);
				fromdateChooser.setDate(null);
				todateChooser.setDate(null);
				CardLayout card = (CardLayout) contentPane.getLayout();
				card.show(contentPane, "p3");
			}
		});

		// ///////////////////////Back Button with action////////////////////

		btnNewButton_14 = new JButton("");

		// Card p4's top bar repeats the buy, activation, help and about buttons of p1, each with
		// its own copy of the handler.
		btnNewButton_14.setBounds(529, 22, 30, 30);
		btnNewButton_14.setToolTipText("Click here to purchase the software.");
		btnNewButton_14.setBorderPainted(false);
		btnNewButton_14.setContentAreaFilled(false);
		btnNewButton_14.setDefaultCapable(false);
		btnNewButton_14.setFocusable(false);
		btnNewButton_14.setFocusTraversalKeysEnabled(false);
		btnNewButton_14.setFocusPainted(false);
		btnNewButton_14.setOpaque(false);
		btnNewButton_14.setRequestFocusEnabled(false);
		btnNewButton_14.setRolloverEnabled(false);
		btnNewButton_14.setVisible(false);
		if (demo) {
			btnNewButton_14.setVisible(true);
		}
		btnNewButton_14.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openBrowser(buyurl);
			}
		});
		btnNewButton_14.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_14.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_14.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy.png")));
			}
		});

		btnNewButton_15 = new JButton("");
		btnNewButton_15.setBounds(569, 22, 30, 30);
		btnNewButton_15.setToolTipText("Click here to activate the software.");
		btnNewButton_15.setRolloverEnabled(false);
		btnNewButton_15.setRequestFocusEnabled(false);
		btnNewButton_15.setOpaque(false);
		btnNewButton_15.setFocusable(false);
		btnNewButton_15.setFocusTraversalKeysEnabled(false);
		btnNewButton_15.setFocusPainted(false);
		btnNewButton_15.setDefaultCapable(false);
		btnNewButton_15.setContentAreaFilled(false);
		btnNewButton_15.setBorderPainted(false);

		// ////////////////////Activation///////////////////
		if (demo) {
			btnNewButton_15.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent arg0) {
					btnNewButton_15.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation-hvr.png")));
				}

				@Override
				public void mouseExited(MouseEvent e) {
					btnNewButton_15.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation.png")));
				}
			});
			btnNewButton_15.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation.png")));

		} else {
			btnNewButton_15.setToolTipText("Click here to deactivate  the software.");
			btnNewButton_15.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent arg0) {
					btnNewButton_15.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall-hvr.png")));
				}

				@Override
				public void mouseExited(MouseEvent e) {
					btnNewButton_15.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall.png")));
				}
			});
			btnNewButton_15.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall.png")));
		}
		// Same activation or deactivation flow as the p1 activation button, started from card p4.
		btnNewButton_15.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (demo) {
					if (System.getProperty("os.name").toLowerCase().contains("windows")) {
						licFileon = new File(System.getenv("APPDATA") + File.separator + projectTitle + File.separator
								+ "licenseOnline.lic");
					} else {
						licFileon = new File(
								System.getProperty("user.home") + File.separator + "Library" + File.separator
										+ "Application Support" + File.separator + projectTitle + File.separator
										+ "licenseOnline.lic");
					}
					boolean activatefromdemo = true;
					Starting_Frame sf = new Starting_Frame();
					final OnlineActivation mf = new OnlineActivation(Starting_Frame.mf, licFileon, activatefromdemo);
					mf.setLocationRelativeTo(null);
					mf.setVisible(true);
					PstToSpilit.this.setEnabled(false);
					mf.btnBack.setVisible(false);
					mf.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent arg0) {
							String warn = "Do you want to close?";
							int ans = JOptionPane.showConfirmDialog(mf, warn, messageboxtitle,
									JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
									new ImageIcon(PstToSpilit.class.getResource("/about-icon-2.png")));
							if (ans == JOptionPane.YES_OPTION) {
								PstToSpilit.this.setEnabled(true);
								mf.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

							} else {
								mf.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
							}
						}
					});
				} else {
					String warn = "Do you want to Deactivate the application?";
					int ans = JOptionPane.showConfirmDialog(PstToSpilit.this, warn, messageboxtitle,
							JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(PstToSpilit.class.getResource("/about-icon-2.png")));
					if (ans == JOptionPane.YES_OPTION) {
						Starting_Frame sf = new Starting_Frame();
						Uninstall u = new Uninstall(Starting_Frame.ToolUri, messageboxtitle,
								Starting_Frame.activationKey, Starting_Frame.orderId);
						PstToSpilit.this.dispose();
						sf.setLocationRelativeTo(null);
						sf.setResizable(false);
						sf.setVisible(true);
					}
				}
			}
		});

		// ////////////////////Activation///////////////////

		btnNewButton_16 = new JButton("");
		btnNewButton_16.setBounds(610, 22, 30, 30);
		btnNewButton_16.setToolTipText("Click here for software guide.");
		btnNewButton_16.setRolloverEnabled(false);
		btnNewButton_16.setRequestFocusEnabled(false);
		btnNewButton_16.setOpaque(false);
		btnNewButton_16.setFocusable(false);
		btnNewButton_16.setFocusTraversalKeysEnabled(false);
		btnNewButton_16.setFocusPainted(false);
		btnNewButton_16.setDefaultCapable(false);
		btnNewButton_16.setContentAreaFilled(false);
		btnNewButton_16.setBorderPainted(false);
		btnNewButton_16.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {

				openBrowser(HelpUrl);
			}
		});
		btnNewButton_16.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_16.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_16.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help.png")));
			}
		});

		btnNewButton_17 = new JButton("");

		btnNewButton_17.setBounds(650, 22, 30, 30);
		btnNewButton_17.setToolTipText("Click here for software information.");
		btnNewButton_17.setRolloverEnabled(false);
		btnNewButton_17.setRequestFocusEnabled(false);
		btnNewButton_17.setOpaque(false);
		btnNewButton_17.setFocusable(false);
		btnNewButton_17.setFocusTraversalKeysEnabled(false);
		btnNewButton_17.setFocusPainted(false);
		btnNewButton_17.setDefaultCapable(false);
		btnNewButton_17.setContentAreaFilled(false);
		btnNewButton_17.setBorderPainted(false);

		btnNewButton_17.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AboutDialog ob;
				if (!demo) {
					ob = new AboutDialog(PstToSpilit.this, true, "Full");
				} else {
					ob = new AboutDialog(PstToSpilit.this, true, "Demo");
				}
				ob.setLocationRelativeTo(PstToSpilit.this);
				ob.setVisible(true);
			}
		});

		btnNewButton_17.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_17.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_17.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info.png")));
			}
		});
		panel_3.setLayout(null);
		btnNewButton_17.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info.png")));
		panel_3.add(btnNewButton_17);
		btnNewButton_16.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help.png")));
		panel_3.add(btnNewButton_16);
		panel_3.add(btnNewButton_15);
		btnNewButton_14.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy.png")));
		panel_3.add(btnNewButton_14);
		panel_3.add(btnNewButton_7);
		panel_3.add(btnNewButton_6);
		chckbxNewCheckBox_9.setFont(new Font("Tahoma", Font.PLAIN, 11));
		chckbxNewCheckBox_9.setBackground(Color.WHITE);

		panel_3.add(chckbxNewCheckBox_9);
		panel_5 = new JPanel();
		panel_5.setBounds(27, 93, 655, 80);
		panel_5.setRequestFocusEnabled(false);
		panel_5.setOpaque(false);
		panel_5.setFocusable(false);
		panel_5.setFocusTraversalKeysEnabled(false);
		panel_5.setFont(new Font("Tahoma", Font.PLAIN, 14));
		panel_5.setBackground(Color.WHITE);
		panel_5.setBorder(new TitledBorder(null, "<html><b>Select Item Types",
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_3.add(panel_5);
		panel_5.setLayout(null);
		mail = new JCheckBox("Mail");
		mail.setRolloverEnabled(false);
		mail.setRequestFocusEnabled(false);
		mail.setOpaque(false);
		mail.setFocusable(false);
		mail.setFocusTraversalKeysEnabled(false);
		mail.setFocusPainted(false);
		mail.setContentAreaFilled(false);
		mail.setFont(new Font("Tahoma", Font.PLAIN, 13));
		mail.setBackground(Color.WHITE);
		mail.setBounds(26, 31, 58, 23);
		panel_5.add(mail);

		calendar = new JCheckBox("Calendar");
		calendar.setContentAreaFilled(false);
		calendar.setFocusPainted(false);
		calendar.setFocusTraversalKeysEnabled(false);
		calendar.setFocusable(false);
		calendar.setOpaque(false);
		calendar.setRequestFocusEnabled(false);
		calendar.setRolloverEnabled(false);
		calendar.setFont(new Font("Tahoma", Font.PLAIN, 13));
		calendar.setBackground(Color.WHITE);
		calendar.setBounds(114, 31, 81, 23);
		panel_5.add(calendar);

		tasks = new JCheckBox("Tasks");
		tasks.setContentAreaFilled(false);
		tasks.setFocusPainted(false);
		tasks.setFocusTraversalKeysEnabled(false);
		tasks.setFocusable(false);
		tasks.setOpaque(false);
		tasks.setRequestFocusEnabled(false);
		tasks.setRolloverEnabled(false);
		tasks.setFont(new Font("Tahoma", Font.PLAIN, 13));
		tasks.setBackground(Color.WHITE);
		tasks.setBounds(214, 31, 75, 23);
		panel_5.add(tasks);

		contact = new JCheckBox("Contacts");
		contact.setRolloverEnabled(false);
		contact.setRequestFocusEnabled(false);
		contact.setOpaque(false);
		contact.setFocusable(false);
		contact.setFocusTraversalKeysEnabled(false);
		contact.setFocusPainted(false);
		contact.setContentAreaFilled(false);
		contact.setFont(new Font("Tahoma", Font.PLAIN, 13));
		contact.setBackground(Color.WHITE);
		contact.setBounds(314, 31, 81, 23);
		panel_5.add(contact);

		journal = new JCheckBox("Journal");
		journal.setRolloverEnabled(false);
		journal.setRequestFocusEnabled(false);
		journal.setOpaque(false);
		journal.setFocusable(false);
		journal.setFocusTraversalKeysEnabled(false);
		journal.setFocusPainted(false);
		journal.setContentAreaFilled(false);
		journal.setFont(new Font("Tahoma", Font.PLAIN, 13));
		journal.setBackground(Color.WHITE);
		journal.setBounds(414, 31, 75, 23);
		panel_5.add(journal);

		notes = new JCheckBox("Notes");
		notes.setContentAreaFilled(false);
		notes.setFocusPainted(false);
		notes.setFocusTraversalKeysEnabled(false);
		notes.setFocusable(false);
		notes.setOpaque(false);
		notes.setRequestFocusEnabled(false);
		notes.setRolloverEnabled(false);
		notes.setFont(new Font("Tahoma", Font.PLAIN, 13));
		notes.setBackground(Color.WHITE);
		notes.setBounds(514, 31, 97, 23);
		panel_5.add(notes);

		// Date range area with the From and To choosers, the range table and its add and remove
		// buttons. All of them start disabled until the date box is ticked.
		panel_6 = new JPanel();
		panel_6.setBounds(27, 214, 655, 202);
		panel_6.setFont(new Font("Tahoma", Font.PLAIN, 14));
		panel_6.setBackground(Color.WHITE);
		panel_6.setEnabled(true);

		panel_6.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, new Color(255, 255, 255),
				new Color(160, 160, 160)), "                                           ", TitledBorder.LEADING,
				TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_3.add(panel_6);

		fromdateChooser = new JDateChooser();
		fromdateChooser.getCalendarButton().setBorderPainted(false);
		fromdateChooser.getCalendarButton().setContentAreaFilled(false);
		fromdateChooser.getCalendarButton().setDefaultCapable(false);
		fromdateChooser.getCalendarButton().setFocusPainted(false);
		fromdateChooser.getCalendarButton().setFocusTraversalKeysEnabled(false);
		fromdateChooser.getCalendarButton().setOpaque(false);
		fromdateChooser.getCalendarButton().setRequestFocusEnabled(false);
		fromdateChooser.getCalendarButton().setRolloverEnabled(false);
		fromdateChooser.getCalendarButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
			}
		});
		fromdateChooser.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				fromdateChooser.setIcon(new ImageIcon(PstToSpilit.class.getResource("/calender-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				fromdateChooser.setIcon(new ImageIcon(PstToSpilit.class.getResource("/calender.png")));
			}
		});
		fromdateChooser.setIcon(new ImageIcon(PstToSpilit.class.getResource("/calender.png")));
		fromdateChooser.getCalendarButton().setToolTipText("Click here to select date.");
		fromdateChooser.setEnabled(false);
		fromdateChooser.setBounds(108, 20, 133, 25);
		fromdateChooser.setDateFormatString("dd-MMM-yyyy");
		// The text editor is read-only, so dates are picked from the popup and the text follows
		// dd-MMM-yyyy, the pattern the run later parses.
		fromdateeditor = (JTextFieldDateEditor) fromdateChooser.getDateEditor();
		fromdateeditor.setEditable(false);
		fromdateChooser.getJCalendar().setPreferredSize(new Dimension(250, 200));
		panel_6.setLayout(null);
		fromdateChooser.setFont(new Font("Tahoma", Font.PLAIN, 14));
		fromdateChooser.setBackground(Color.WHITE);
		panel_6.add(fromdateChooser);
		todateChooser = new JDateChooser();
		todateChooser.getCalendarButton().setRolloverEnabled(false);
		todateChooser.getCalendarButton().setRequestFocusEnabled(false);
		todateChooser.getCalendarButton().setOpaque(false);
		todateChooser.getCalendarButton().setFocusTraversalKeysEnabled(false);
		todateChooser.getCalendarButton().setFocusPainted(false);
		todateChooser.getCalendarButton().setDefaultCapable(false);
		todateChooser.getCalendarButton().setContentAreaFilled(false);
		todateChooser.getCalendarButton().setBorderPainted(false);
		todateChooser.getCalendarButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
			}
		});
		todateChooser.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				todateChooser.setIcon(new ImageIcon(PstToSpilit.class.getResource("/calender-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				todateChooser.setIcon(new ImageIcon(PstToSpilit.class.getResource("/calender.png")));
			}
		});
		todateChooser.setIcon(new ImageIcon(PstToSpilit.class.getResource("/calender.png")));
		todateChooser.getCalendarButton().setToolTipText("Click here to select date.");
		todateChooser.setEnabled(false);
		todateChooser.setBounds(348, 20, 133, 25);
		todateChooser.setDateFormatString("dd-MMM-yyyy");
		todateeditor = (JTextFieldDateEditor) todateChooser.getDateEditor();
		todateeditor.setEditable(false);
		todateChooser.getJCalendar().setPreferredSize(new Dimension(250, 200));
		todateChooser.setFont(new Font("Tahoma", Font.PLAIN, 14));
		todateChooser.setBackground(Color.WHITE);
		panel_6.add(todateChooser);

		JLabel lblNewLabel_2 = new JLabel("From :");
		lblNewLabel_2.setBounds(61, 20, 46, 25);
		lblNewLabel_2.setFont(new Font("Tahoma", Font.BOLD, 13));
		lblNewLabel_2.setBackground(Color.WHITE);
		panel_6.add(lblNewLabel_2);
		lblNewLabel_5 = new JLabel("To :");
		lblNewLabel_5.setBounds(317, 20, 31, 25);
		lblNewLabel_5.setFont(new Font("Tahoma", Font.BOLD, 13));
		lblNewLabel_5.setBackground(Color.WHITE);
		panel_6.add(lblNewLabel_5);

		scrollPane_1 = new JScrollPane();
		scrollPane_1.setBorder(new LineBorder(new Color(130, 135, 144)));
		scrollPane_1.setFont(new Font("Tahoma", Font.PLAIN, 11));
		scrollPane_1.setBounds(61, 67, 430, 105);

		panel_6.add(scrollPane_1);

		table = new JTable();
		table.setBorder(new LineBorder(new Color(0, 0, 0)));
		table.setEnabled(false);
		// A null default editor stops in-place editing of range cells, so rows change only through
		// the add and remove buttons.
		table.setDefaultEditor(Object.class, null);
		table.setFont(new Font("Tahoma", Font.PLAIN, 14));
		table.setBackground(Color.WHITE);
		table.getTableHeader().setReorderingAllowed(false);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Columns From and To hold the formatted date texts that the run later turns into Date
		// values.
		table.setModel(new DefaultTableModel(new Object[][] {}, new String[] { "From", "To" }));
		scrollPane_1.setViewportView(table);
		JTableHeader tableHeader = table.getTableHeader();
		tableHeader.setFont(new Font("Tahoma", Font.BOLD, 12));
		btnNewButton = new JButton("");
		btnNewButton.setToolTipText("Click here to add date in table.");
		btnNewButton.setEnabled(false);
		btnNewButton.setRequestFocusEnabled(false);
		btnNewButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/add-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/add.png")));
			}
		});
		btnNewButton.setIcon(new ImageIcon(PstToSpilit.class.getResource("/add.png")));
		btnNewButton.setBorderPainted(false);
		btnNewButton.setContentAreaFilled(false);
		btnNewButton.setDefaultCapable(false);
		btnNewButton.setFocusPainted(false);
		btnNewButton.setFocusTraversalKeysEnabled(false);
		btnNewButton.setFocusable(false);
		btnNewButton.setOpaque(false);
		btnNewButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Adds one range row made of the two editors' text. The To date must come after
				// the From date by Date.after, so an equal or earlier To is rejected. A row whose
				// two texts both match an existing row is refused as a duplicate. Both choosers
				// are cleared afterwards in every case.
				if (!fromdateeditor.getText().isEmpty() && !todateeditor.getText().isEmpty()) {
					from = fromdateeditor.getText();
					to = todateeditor.getText();
					boolean flag = true;
					if (todateChooser.getDate().after(fromdateChooser.getDate())) {
						for (int i = 0; i < table.getModel().getRowCount(); i++) {
							String tempFrom = table.getModel().getValueAt(i, 0) + "";
							String tempTo = table.getModel().getValueAt(i, 1) + "";
							if (from.equals(tempFrom) && to.equals(tempTo)) {
								flag = false;
							}
						}
						if (flag) {
							((DefaultTableModel) table.getModel()).addRow(new Object[] { from, to });
							fromdateChooser.setDate(null);
							todateChooser.setDate(null);
							return;
						} else {
							JOptionPane.showMessageDialog(PstToSpilit.this,
									"Duplicate date cannot be added in the table ,Please add new date.", messageboxtitle,
									JOptionPane.INFORMATION_MESSAGE);
						}
					} else {
						JOptionPane.showMessageDialog(PstToSpilit.this, "Invalid Date, Please add valid date.",
								messageboxtitle, JOptionPane.INFORMATION_MESSAGE);
					}
				} else if ((fromdateeditor.getText().isEmpty()) || (todateeditor.getText().isEmpty())) {
					JOptionPane.showMessageDialog(PstToSpilit.this, "Please add date From Or To .", messageboxtitle,
							JOptionPane.INFORMATION_MESSAGE);

				}
				fromdateChooser.setDate(null);
				todateChooser.setDate(null);
			}
		});
		btnNewButton.setBounds(522, 67, 90, 30);
		panel_6.add(btnNewButton);

		btnNewButton_2 = new JButton("");
		btnNewButton_2.setToolTipText("Click here to remove date from table.");
		btnNewButton_2.setEnabled(false);
		btnNewButton_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_2.setIcon(new ImageIcon(PstToSpilit.class.getResource("/remove-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_2.setIcon(new ImageIcon(PstToSpilit.class.getResource("/remove-btn.png")));
			}
		});
		btnNewButton_2.setIcon(new ImageIcon(PstToSpilit.class.getResource("/remove-btn.png")));
		btnNewButton_2.setRequestFocusEnabled(false);
		btnNewButton_2.setOpaque(false);
		btnNewButton_2.setFocusable(false);
		btnNewButton_2.setFocusTraversalKeysEnabled(false);
		btnNewButton_2.setFocusPainted(false);
		btnNewButton_2.setDefaultCapable(false);
		btnNewButton_2.setContentAreaFilled(false);
		btnNewButton_2.setBorderPainted(false);
		btnNewButton_2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DefaultTableModel model = (DefaultTableModel) table.getModel();
				int rows[] = table.getSelectedRows();
				// Same two prompts as the file table: nothing to remove, or nothing selected.
				if (table.getRowCount() < 1) {
					JOptionPane.showMessageDialog(PstToSpilit.this, "Please add date to remove.", messageboxtitle,
							JOptionPane.INFORMATION_MESSAGE, null);
				} else {
					if (rows.length < 1) {
						JOptionPane.showMessageDialog(PstToSpilit.this, "Please select date to remove.",
								messageboxtitle, JOptionPane.INFORMATION_MESSAGE, null);
					}else{
					// getSelectedRows returns indexes in ascending order, and each removal moves
					// later rows up by one, so the row first at rows[i] is now at rows[i] - i.
					// Example: with rows 2 and 5 selected, row 2 is removed, then row 4, which now
					// holds the old row 5.
					for (int i = 0; i < rows.length; i++) {
						model.removeRow(rows[i] - i);
					}}
				}
			}
		});
		btnNewButton_2.setBounds(522, 137, 90, 30);
		panel_6.add(btnNewButton_2);

		JLabel lblNewLabel_6 = new JLabel("");
		lblNewLabel_6.setBounds(0, 0, 705, 73);
		lblNewLabel_6.setIcon(new ImageIcon(PstToSpilit.class.getResource("/topbar.png")));
		panel_3.add(lblNewLabel_6);

		lblNewLabel_11 = new JLabel("");
		lblNewLabel_11.setBounds(0, 456, 705, 63);
		lblNewLabel_11.setIcon(new ImageIcon(PstToSpilit.class.getResource("/bottom.png")));
		panel_3.add(lblNewLabel_11);

		// Top bar buttons of panel 2

		btnNewButton_10 = new JButton("");

		// Card p3's top bar, with the same four buttons again.
		btnNewButton_10.setBounds(529, 22, 30, 30);
		btnNewButton_10.setToolTipText("Click here to purchase the software.");
		btnNewButton_10.setBorderPainted(false);
		btnNewButton_10.setContentAreaFilled(false);
		btnNewButton_10.setDefaultCapable(false);
		btnNewButton_10.setFocusable(false);
		btnNewButton_10.setFocusTraversalKeysEnabled(false);
		btnNewButton_10.setFocusPainted(false);
		btnNewButton_10.setOpaque(false);
		btnNewButton_10.setRequestFocusEnabled(false);
		btnNewButton_10.setRolloverEnabled(false);
		btnNewButton_10.setVisible(false);
		if (demo) {
			btnNewButton_10.setVisible(true);
		}
		btnNewButton_10.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openBrowser(buyurl);
			}
		});
		btnNewButton_10.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_10.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_10.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy.png")));
			}
		});

		panel_1.setLayout(null);

		btnNewButton_11 = new JButton("");

		btnNewButton_11.setBounds(569, 22, 30, 30);
		btnNewButton_11.setToolTipText("Click here to activate the software.");
		btnNewButton_11.setRolloverEnabled(false);
		btnNewButton_11.setRequestFocusEnabled(false);
		btnNewButton_11.setOpaque(false);
		btnNewButton_11.setFocusable(false);
		btnNewButton_11.setFocusTraversalKeysEnabled(false);
		btnNewButton_11.setFocusPainted(false);
		btnNewButton_11.setDefaultCapable(false);
		btnNewButton_11.setContentAreaFilled(false);
		btnNewButton_11.setBorderPainted(false);

		// ////////////////////Activation///////////////////
		if (demo) {
			btnNewButton_11.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent arg0) {
					btnNewButton_11.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation-hvr.png")));
				}

				@Override
				public void mouseExited(MouseEvent e) {
					btnNewButton_11.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation.png")));
				}
			});
			btnNewButton_11.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation.png")));

		} else {
			btnNewButton_11.setToolTipText("Click here to deactivate  the software.");
			btnNewButton_11.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent arg0) {
					btnNewButton_11.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall-hvr.png")));
				}

				@Override
				public void mouseExited(MouseEvent e) {
					btnNewButton_11.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall.png")));
				}
			});
			btnNewButton_11.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall.png")));
		}
		// Activation or deactivation for card p3, a copy of the p1 handler.
		btnNewButton_11.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (demo) {
					if (System.getProperty("os.name").toLowerCase().contains("windows")) {
						licFileon = new File(System.getenv("APPDATA") + File.separator + projectTitle + File.separator
								+ "licenseOnline.lic");
					} else {
						licFileon = new File(
								System.getProperty("user.home") + File.separator + "Library" + File.separator
										+ "Application Support" + File.separator + projectTitle + File.separator
										+ "licenseOnline.lic");
					}
					boolean activatefromdemo = true;
					Starting_Frame sf = new Starting_Frame();
					final OnlineActivation mf = new OnlineActivation(Starting_Frame.mf, licFileon, activatefromdemo);
					mf.setLocationRelativeTo(null);
					mf.setVisible(true);
					PstToSpilit.this.setEnabled(false);
					mf.btnBack.setVisible(false);
					mf.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent arg0) {
							String warn = "Do you want to close?";
							int ans = JOptionPane.showConfirmDialog(mf, warn, messageboxtitle,
									JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
									new ImageIcon(PstToSpilit.class.getResource("/about-icon-2.png")));
							if (ans == JOptionPane.YES_OPTION) {
								PstToSpilit.this.setEnabled(true);
								mf.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
							} else {
								mf.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
							}
						}
					});
				} else {
					String warn = "Do you want to Deactivate the application?";
					int ans = JOptionPane.showConfirmDialog(PstToSpilit.this, warn, messageboxtitle,
							JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(PstToSpilit.class.getResource("/about-icon-2.png")));
					if (ans == JOptionPane.YES_OPTION) {
						Starting_Frame sf = new Starting_Frame();
						Uninstall u = new Uninstall(Starting_Frame.ToolUri, messageboxtitle,
								Starting_Frame.activationKey, Starting_Frame.orderId);
						PstToSpilit.this.dispose();
						sf.setLocationRelativeTo(null);
						sf.setResizable(false);
						sf.setVisible(true);
					}
				}
			}
		});

		// ////////////////////Activation///////////////////

		btnNewButton_12 = new JButton("");

		btnNewButton_12.setBounds(610, 22, 30, 30);
		btnNewButton_12.setToolTipText("Click here for software guide.");
		btnNewButton_12.setRolloverEnabled(false);
		btnNewButton_12.setRequestFocusEnabled(false);
		btnNewButton_12.setOpaque(false);
		btnNewButton_12.setFocusable(false);
		btnNewButton_12.setFocusTraversalKeysEnabled(false);
		btnNewButton_12.setFocusPainted(false);
		btnNewButton_12.setDefaultCapable(false);
		btnNewButton_12.setContentAreaFilled(false);
		btnNewButton_12.setBorderPainted(false);
		btnNewButton_12.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {

				openBrowser(HelpUrl);
			}
		});
		btnNewButton_12.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_12.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_12.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help.png")));
			}
		});

		btnNewButton_13 = new JButton("");

		btnNewButton_13.setBounds(650, 22, 30, 30);
		btnNewButton_13.setToolTipText("Click here for software information.");
		btnNewButton_13.setRolloverEnabled(false);
		btnNewButton_13.setRequestFocusEnabled(false);
		btnNewButton_13.setOpaque(false);
		btnNewButton_13.setFocusable(false);
		btnNewButton_13.setFocusTraversalKeysEnabled(false);
		btnNewButton_13.setFocusPainted(false);
		btnNewButton_13.setDefaultCapable(false);
		btnNewButton_13.setContentAreaFilled(false);
		btnNewButton_13.setBorderPainted(false);

		btnNewButton_13.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AboutDialog ob;
				if (!demo) {
					ob = new AboutDialog(PstToSpilit.this, true, "Full");
				} else {
					ob = new AboutDialog(PstToSpilit.this, true, "Demo");
				}
				ob.setLocationRelativeTo(PstToSpilit.this);
				ob.setVisible(true);
			}
		});

		btnNewButton_13.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_13.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_13.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info.png")));
			}
		});
		panel_2.setLayout(null);
		btnNewButton_13.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info.png")));
		panel_2.add(btnNewButton_13);
		btnNewButton_12.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help.png")));
		panel_2.add(btnNewButton_12);
		panel_2.add(btnNewButton_11);
		btnNewButton_10.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy.png")));
		panel_2.add(btnNewButton_10);
		panel_3_b = new JPanel();
		panel_3_b.setBounds(334, 73, 371, 382);
		panel_3_b.setFont(new Font("Tahoma", Font.PLAIN, 14));
		panel_3_b.setBackground(Color.WHITE);
		panel_3_b.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel_2.add(panel_3_b);
		panel_3_b.setLayout(null);
		// Join and Merge are exclusive through buttonGroup. The p1 Next handler selects Join each
		// time it builds the tree.
		joinPST = new JRadioButton("Join PST");
		joinPST.setRolloverEnabled(false);
		joinPST.setRequestFocusEnabled(false);
		joinPST.setOpaque(false);
		joinPST.setFocusable(false);
		joinPST.setFocusPainted(false);
		joinPST.setContentAreaFilled(false);
		buttonGroup.add(joinPST);
		joinPST.setFont(new Font("Tahoma", Font.BOLD, 13));
		joinPST.setBackground(Color.WHITE);
		joinPST.setBounds(27, 65, 233, 23);
		panel_3_b.add(joinPST);
		mergePST = new JRadioButton("Merge PST");
		mergePST.setContentAreaFilled(false);
		mergePST.setFocusPainted(false);
		mergePST.setFocusable(false);
		mergePST.setOpaque(false);
		mergePST.setRequestFocusEnabled(false);
		mergePST.setRolloverEnabled(false);
		buttonGroup.add(mergePST);
		mergePST.setFont(new Font("Tahoma", Font.BOLD, 13));
		mergePST.setBackground(Color.WHITE);
		mergePST.setBounds(27, 218, 233, 23);
		panel_3_b.add(mergePST);
		dtrpnUsingTheJoin = new JEditorPane();
		dtrpnUsingTheJoin.setEditable(false);
		dtrpnUsingTheJoin.setFont(new Font("Tahoma", Font.PLAIN, 13));
		dtrpnUsingTheJoin.setText(" Using the Join PST, You can join or combine the \n selected PST file(s). It helps to maintain the PST \n folder hierarchy as the original"); //$NON-NLS-1$
		dtrpnUsingTheJoin.setBounds(40, 90, 306, 81);
		panel_3_b.add(dtrpnUsingTheJoin);
		dtrpnUsingTheMerge = new JEditorPane();
		dtrpnUsingTheMerge.setEditable(false);
		dtrpnUsingTheMerge.setText("Using the Merge PST, You can merge the selected PST file(s) with all the folders within the PST file(s)");
		dtrpnUsingTheMerge.setFont(new Font("Tahoma", Font.PLAIN, 13));
		dtrpnUsingTheMerge.setBounds(43, 240, 302, 81);
		panel_3_b.add(dtrpnUsingTheMerge);
		btnBack_1 = new JButton("");
		btnBack_1.setBounds(25, 475, 90, 30);
		btnBack_1.setToolTipText("Click here to go to the previous panel.");
		btnBack_1.setRolloverEnabled(false);
		btnBack_1.setRequestFocusEnabled(false);
		btnBack_1.setOpaque(false);
		btnBack_1.setFocusable(false);
		btnBack_1.setFocusTraversalKeysEnabled(false);
		btnBack_1.setFocusPainted(false);
		btnBack_1.setDefaultCapable(false);
		btnBack_1.setContentAreaFilled(false);
		btnBack_1.setBorderPainted(false);
		btnBack_1.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnBack_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnBack_1.setIcon(new ImageIcon(PstToSpilit.class.getResource("/back-vhr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnBack_1.setIcon(new ImageIcon(PstToSpilit.class.getResource("/back.png")));
			}
		});
		btnBack_1.setIcon(new ImageIcon(PstToSpilit.class.getResource("/back.png")));
		btnBack_1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				CardLayout card = (CardLayout) contentPane.getLayout();
				card.show(contentPane, "p1");
			}
		});
		panel_2.add(btnBack_1);

		// //////////////////// Back button
		// //////////////////////////////////////////////////////////

		btnNewButton_1 = new JButton("");
		btnNewButton_1.setBounds(585, 475, 90, 30);
		btnNewButton_1.setToolTipText("Click here to go to the next panel.");
		btnNewButton_1.setBorderPainted(false);
		btnNewButton_1.setContentAreaFilled(false);
		btnNewButton_1.setDefaultCapable(false);
		btnNewButton_1.setFocusPainted(false);
		btnNewButton_1.setFocusTraversalKeysEnabled(false);
		btnNewButton_1.setFocusable(false);
		btnNewButton_1.setOpaque(false);
		btnNewButton_1.setRequestFocusEnabled(false);
		btnNewButton_1.setRolloverEnabled(false);
		btnNewButton_1.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnNewButton_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_1.setIcon(new ImageIcon(PstToSpilit.class.getResource("/next-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_1.setIcon(new ImageIcon(PstToSpilit.class.getResource("/next.png")));
			}
		});
		btnNewButton_1.setIcon(new ImageIcon(PstToSpilit.class.getResource("/next.png")));
		// Moves from p3 to p4. It ticks every item type, selects new-PST output, sets single and
		// seprate from the Join or Merge choice, relabels the output options and the run button,
		// and rebuilds hashmap from the checked tree paths.
		btnNewButton_1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				pstfolderlist.clear();
				hashmap.clear();
				progressbyfolder.setVisible(false);
				merge_new_pst.setSelected(true);
				mail.setSelected(true);
				calendar.setSelected(true);
				tasks.setSelected(true);
				contact.setSelected(true);
				journal.setSelected(true);
				notes.setSelected(true);
				System.out.println(joinPST.isSelected() + "  944");
				System.out.println(mergePST.isSelected() + "  945");
				if (joinPST.isSelected()) {
					System.out.println("  947");
					lable1.setText("Join in new PST");
					lable2.setText("Join in existing PST");
					btnNewButton_5.addMouseListener(new MouseAdapter() {
						@Override
						public void mouseEntered(MouseEvent arg0) {
							btnNewButton_5.setIcon(new ImageIcon(PstToSpilit.class.getResource("/join-hvr.png")));
						}

						@Override
						public void mouseExited(MouseEvent e) {
							btnNewButton_5.setIcon(new ImageIcon(PstToSpilit.class.getResource("/join.png")));
						}
					});
					btnNewButton_5.setIcon(new ImageIcon(PstToSpilit.class.getResource("/join.png")));
					single = true;
					seprate = false;
				} else if (mergePST.isSelected()) {
					System.out.println("  951");
					lable1.setText("Merge in new PST");
					lable2.setText("Merge in existing PST");
					btnNewButton_5.addMouseListener(new MouseAdapter() {
						@Override
						public void mouseEntered(MouseEvent arg0) {
							btnNewButton_5.setIcon(new ImageIcon(PstToSpilit.class.getResource("/merge-hvr.png")));
						}

						@Override
						public void mouseExited(MouseEvent e) {
							btnNewButton_5.setIcon(new ImageIcon(PstToSpilit.class.getResource("/merge.png")));
						}
					});
					btnNewButton_5.setIcon(new ImageIcon(PstToSpilit.class.getResource("/merge.png")));
					single = false;
					seprate = true;
				}
				// Each checked path is split up. Element 1 is the source file path, and elements
				// from 2 onward are folder names joined with backslashes. The root alone, or a
				// file node alone, gives no backslash and is passed over by the contains test
				// below.
				TreePath[] paths = tree1.getCheckingPaths();
				System.out.println(paths.length);
				if (paths.length < 1) {
					JOptionPane.showMessageDialog(PstToSpilit.this, "Select file(s) from tree.", messageboxtitle,
							JOptionPane.ERROR_MESSAGE, null);
				} else {
					for (int i = 0; i < paths.length; i++) {
						TreePath tp = paths[i];
						String selectedPath = "";
						Object[] path = tp.getPath();
						String filename = "";
						for (int k = 1; k < path.length; k++) {
							Object pathPart = path[k];
							if (k == 1) {
								filename = pathPart.toString();
							} else {
								selectedPath = selectedPath + pathPart + "\\";
							}
						}
						selectedPath = selectedPath.substring(0, selectedPath.length());

						String root = null;
						try {
							root = tree1.getModel().getRoot().toString();
						} catch (Exception ep) {
							JOptionPane.showMessageDialog(PstToSpilit.this, "Select file(s) from tree.",
									messageboxtitle, JOptionPane.ERROR_MESSAGE, null);
						}
						if (!root.equals(selectedPath)) {
							if (selectedPath.contains("\\")) {
								// Drops the trailing backslash, strips any <html><b> prefix from
								// names, and switches to File.separator. Example: the path PST
								// FILE, a.pst, Root, Inbox gives key a.pst and folder Root\Inbox
								// on Windows, or Root/Inbox where the separator is a slash.
								selectedPath = selectedPath.substring(0, selectedPath.length() - 1);
								selectedPath = selectedPath.replaceAll("<html><b>", "");
								selectedPath = selectedPath.replaceAll(Matcher.quoteReplacement("\\"),
										Matcher.quoteReplacement(File.separator));
								// The folder is added to the file's existing list, or a new list
								// is put in the map. A folder already listed for that file is not
								// added twice.
								if (hashmap.size() != 0) {
									pstfolderlist = hashmap.get(filename);
									if (pstfolderlist != null) {
										if (!pstfolderlist.contains(selectedPath)) {
											pstfolderlist.add(selectedPath);
											hashmap.put(filename, pstfolderlist);
										}
									} else {
										pstfolderlist = new ArrayList<>();
										if (!pstfolderlist.contains(selectedPath)) {
											pstfolderlist.add(selectedPath);
										}
										hashmap.put(filename, pstfolderlist);
									}
								} else {
									pstfolderlist = new ArrayList<>();
									pstfolderlist.add(selectedPath);
									hashmap.put(filename, pstfolderlist);
								}
							}
						}
					}
					// pstfolderlist here is the list last touched above, or the list emptied at
					// the start if no folder matched. An empty list therefore means no usable
					// folder was checked.
					if (pstfolderlist.isEmpty()) {
						JOptionPane.showMessageDialog(PstToSpilit.this, "Select file(s) from tree.", messageboxtitle,
								JOptionPane.ERROR_MESSAGE, null);
					} else {

						CardLayout card = (CardLayout) contentPane.getLayout();
						card.show(contentPane, "p4");
					}
				}
			}
		});
		panel_2.add(btnNewButton_1);

		// /////////////////////next button
		// /////////////////////////////////////////////////////////////////////////////////////////
		JScrollPane scrollPane_4 = new JScrollPane();
		scrollPane_4.setBounds(0, 73, 334, 382);
		scrollPane_4.setBorder(new LineBorder(Color.BLACK));

		panel_2.add(scrollPane_4);

		tree1 = new CheckboxTree();
		scrollPane_4.setViewportView(tree1);
		DefaultTreeCellRenderer r1 = new DefaultTreeCellRenderer();
		DefaultCheckboxTreeCellRenderer ren1 = new DefaultCheckboxTreeCellRenderer();
		ren1.setLeafIcon(r1.getDefaultClosedIcon());
		ren1.setFont(new Font("Tahoma", Font.PLAIN, 12));
		tree1.setCellRenderer(ren1);
		// Placeholder root shown until the p1 Next handler sets the real root.
		tree1.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Root Folder") {
			private static final long serialVersionUID = 1L;
		}));

		lblNewLabel_1 = new JLabel("");
		lblNewLabel_1.setBounds(0, 0, 705, 73);
		lblNewLabel_1.setIcon(new ImageIcon(PstToSpilit.class.getResource("/topbar.png")));
		panel_2.add(lblNewLabel_1);

		lblNewLabel_4 = new JLabel("");
		lblNewLabel_4.setBounds(0, 456, 705, 67);
		lblNewLabel_4.setIcon(new ImageIcon(PstToSpilit.class.getResource("/bottom.png")));
		panel_2.add(lblNewLabel_4);

		// Megabyte limit for the OLM size split. It starts at 5 and runs from 1 to 900 in steps of
		// 1, and it is placed on card p8 further down.
		spinner = new JSpinner(new SpinnerNumberModel(5, 1, 900, 1));

		panel_4 = new JPanel();
		panel_4.setFont(new Font("Tahoma", Font.PLAIN, 14));
		panel_4.setBackground(Color.WHITE);
		contentPane.add(panel_4, "p5");

		// Card p5's top bar, with the same buy, activation, help and about buttons.
		btnNewButton_18 = new JButton("");

		btnNewButton_18.setBounds(529, 22, 30, 30);
		btnNewButton_18.setToolTipText("Click here to purchase the software.");
		btnNewButton_18.setBorderPainted(false);
		btnNewButton_18.setContentAreaFilled(false);
		btnNewButton_18.setDefaultCapable(false);
		btnNewButton_18.setFocusable(false);
		btnNewButton_18.setFocusTraversalKeysEnabled(false);
		btnNewButton_18.setFocusPainted(false);
		btnNewButton_18.setOpaque(false);
		btnNewButton_18.setRequestFocusEnabled(false);
		btnNewButton_18.setRolloverEnabled(false);
		btnNewButton_18.setVisible(false);
		if (demo) {
			btnNewButton_18.setVisible(true);
		}
		btnNewButton_18.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openBrowser(buyurl);
			}
		});
		btnNewButton_18.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_18.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_18.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy.png")));
			}
		});

		panel_1.setLayout(null);

		btnNewButton_19 = new JButton("");

		btnNewButton_19.setBounds(570, 22, 30, 30);
		btnNewButton_19.setToolTipText("Click here to activate the software.");
		btnNewButton_19.setRolloverEnabled(false);
		btnNewButton_19.setRequestFocusEnabled(false);
		btnNewButton_19.setOpaque(false);
		btnNewButton_19.setFocusable(false);
		btnNewButton_19.setFocusTraversalKeysEnabled(false);
		btnNewButton_19.setFocusPainted(false);
		btnNewButton_19.setDefaultCapable(false);
		btnNewButton_19.setContentAreaFilled(false);
		btnNewButton_19.setBorderPainted(false);

		// ////////////////////Activation///////////////////
		if (demo) {
			btnNewButton_19.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent arg0) {
					btnNewButton_19.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation-hvr.png")));
				}

				@Override
				public void mouseExited(MouseEvent e) {
					btnNewButton_19.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation.png")));
				}
			});
			btnNewButton_19.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation.png")));

		} else {
			btnNewButton_19.setToolTipText("Click here to deactivate  the software.");

			btnNewButton_19.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent arg0) {
					btnNewButton_19.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall-hvr.png")));

				}

				@Override
				public void mouseExited(MouseEvent e) {

					btnNewButton_19.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall.png")));
				}
			});
			btnNewButton_19.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall.png")));

		}
		// Activation or deactivation for card p5, the same flow as on p1.
		btnNewButton_19.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (demo) {
					if (System.getProperty("os.name").toLowerCase().contains("windows")) {
						licFileon = new File(System.getenv("APPDATA") + File.separator + projectTitle + File.separator
								+ "licenseOnline.lic");
					} else {
						licFileon = new File(
								System.getProperty("user.home") + File.separator + "Library" + File.separator
										+ "Application Support" + File.separator + projectTitle + File.separator
										+ "licenseOnline.lic");
					}
					boolean activatefromdemo = true;
					Starting_Frame sf = new Starting_Frame();
					final OnlineActivation mf = new OnlineActivation(Starting_Frame.mf, licFileon, activatefromdemo);
					mf.setLocationRelativeTo(null);
					mf.setVisible(true);
					PstToSpilit.this.setEnabled(false);
					mf.btnBack.setVisible(false);
					mf.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent arg0) {
							String warn = "Do you want to close?";

							int ans = JOptionPane.showConfirmDialog(mf, warn, messageboxtitle,
									JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
									new ImageIcon(PstToSpilit.class.getResource("/about-icon-2.png")));
							if (ans == JOptionPane.YES_OPTION) {

								PstToSpilit.this.setEnabled(true);
								mf.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

							} else {
								mf.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
							}
						}
					});
				} else {
					String warn = "Do you want to Deactivate the application?";
					int ans = JOptionPane.showConfirmDialog(PstToSpilit.this, warn, messageboxtitle,
							JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(PstToSpilit.class.getResource("/about-icon-2.png")));
					if (ans == JOptionPane.YES_OPTION) {
						Starting_Frame sf = new Starting_Frame();
						Uninstall u = new Uninstall(Starting_Frame.ToolUri, messageboxtitle,
								Starting_Frame.activationKey, Starting_Frame.orderId);
						PstToSpilit.this.dispose();
						sf.setLocationRelativeTo(null);
						sf.setResizable(false);
						sf.setVisible(true);
					}
				}
			}
		});

		// ////////////////////Activation///////////////////

		btnNewButton_20 = new JButton("");
		btnNewButton_20.setBounds(610, 22, 30, 30);
		btnNewButton_20.setToolTipText("Click here for software guide.");
		btnNewButton_20.setRolloverEnabled(false);
		btnNewButton_20.setRequestFocusEnabled(false);
		btnNewButton_20.setOpaque(false);
		btnNewButton_20.setFocusable(false);
		btnNewButton_20.setFocusTraversalKeysEnabled(false);
		btnNewButton_20.setFocusPainted(false);
		btnNewButton_20.setDefaultCapable(false);
		btnNewButton_20.setContentAreaFilled(false);
		btnNewButton_20.setBorderPainted(false);
		btnNewButton_20.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {

				openBrowser(HelpUrl);
			}
		});
		btnNewButton_20.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_20.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_20.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help.png")));
			}
		});

		btnNewButton_21 = new JButton("");
		btnNewButton_21.setBounds(650, 22, 30, 30);
		btnNewButton_21.setToolTipText("Click here for software information.");
		btnNewButton_21.setRolloverEnabled(false);
		btnNewButton_21.setRequestFocusEnabled(false);
		btnNewButton_21.setOpaque(false);
		btnNewButton_21.setFocusable(false);
		btnNewButton_21.setFocusTraversalKeysEnabled(false);
		btnNewButton_21.setFocusPainted(false);
		btnNewButton_21.setDefaultCapable(false);
		btnNewButton_21.setContentAreaFilled(false);
		btnNewButton_21.setBorderPainted(false);
		btnNewButton_21.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AboutDialog ob;
				if (!demo) {
					ob = new AboutDialog(PstToSpilit.this, true, "Full");
				} else {
					ob = new AboutDialog(PstToSpilit.this, true, "Demo");
				}
				ob.setLocationRelativeTo(PstToSpilit.this);
				ob.setVisible(true);
			}
		});

		btnNewButton_21.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_21.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_21.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info.png")));
			}
		});

		panel_4.setLayout(null);
		btnNewButton_21.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info.png")));
		panel_4.add(btnNewButton_21);
		btnNewButton_20.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help.png")));
		panel_4.add(btnNewButton_20);
		panel_4.add(btnNewButton_19);
		btnNewButton_18.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy.png")));
		panel_4.add(btnNewButton_18);
		// Duplicate option for join or merge. The run turns it into duplicateMail for
		// SpilitByFolder.
		chckbxNewCheckBox = new JCheckBox("Remove Duplicate Mails on basis of  To , From , Subject , Date");
		chckbxNewCheckBox.setBounds(44, 255, 401, 31);
		chckbxNewCheckBox.setContentAreaFilled(false);
		chckbxNewCheckBox.setFocusPainted(false);
		chckbxNewCheckBox.setFocusTraversalKeysEnabled(false);
		chckbxNewCheckBox.setFocusable(false);
		chckbxNewCheckBox.setOpaque(false);

		chckbxNewCheckBox.setFont(new Font("Tahoma", Font.BOLD, 11));
		chckbxNewCheckBox.setBackground(Color.WHITE);
		panel_4.add(chckbxNewCheckBox);

		JPanel panel_5_a = new JPanel();
		panel_5_a.setBounds(44, 101, 617, 115);
		panel_5_a.setFont(new Font("Tahoma", Font.PLAIN, 14));
		panel_5_a.setBackground(Color.WHITE);
		panel_5_a.setBorder(new TitledBorder(null, "<html><b>Select Folder Path To Save Files",
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_4.add(panel_5_a);
		panel_5_a.setLayout(null);

		// Destination: a folder for new-PST output, or the path of an existing PST. It is not
		// editable, so only the destination button and the two output radio handlers change it.
		textField_9 = new JTextField();
		textField_9.setText(System.getProperty("user.home") + File.separator + "Desktop");
		textField_9.setColumns(10);
		textField_9.setBounds(25, 70, 449, 30);
		textField_9.setFont(new Font("Tahoma", Font.PLAIN, 14));
		textField_9.setBackground(Color.WHITE);
		textField_9.setEditable(false);
		panel_5_a.add(textField_9);

		btnNewButton_3 = new JButton("");
		btnNewButton_3.setRolloverEnabled(false);
		btnNewButton_3.setRequestFocusEnabled(false);
		btnNewButton_3.setOpaque(false);
		btnNewButton_3.setFocusable(false);

		btnNewButton_3.setFocusTraversalKeysEnabled(false);
		btnNewButton_3.setFocusPainted(false);
		btnNewButton_3.setDefaultCapable(false);
		btnNewButton_3.setContentAreaFilled(false);
		btnNewButton_3.setBorderPainted(false);

		btnNewButton_3.setToolTipText("Click here to set the destination path.");
		btnNewButton_3.setBounds(500, 70, 90, 30);
		btnNewButton_3.setFont(new Font("Tahoma", Font.PLAIN, 14));
		btnNewButton_3.setBackground(Color.WHITE);
		btnNewButton_3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_3.setIcon(new ImageIcon(PstToSpilit.class.getResource("/destination-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_3.setIcon(new ImageIcon(PstToSpilit.class.getResource("/destination.png")));
			}
		});
		btnNewButton_3.setIcon(new ImageIcon(PstToSpilit.class.getResource("/destination.png")));
		// New-PST output asks for a folder, starting from the Desktop. Existing-PST output asks
		// for a single .pst file, which the run then opens as the output store.
		btnNewButton_3.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (merge_new_pst.isSelected()) {
					textField_9.setText(System.getProperty("user.home") + File.separator + "Desktop");
					JFileChooser j = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
					j.setDialogTitle("Specify a file to save");
					j.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					int n = j.showSaveDialog(PstToSpilit.this);
					if (n == JFileChooser.APPROVE_OPTION) {
						file = new File(j.getSelectedFile().getAbsolutePath());
						textField_9.setText(file.toString());
					}
				} else if (merge_existing_pst.isSelected()) {
					JFileChooser chooser = new JFileChooser(
							System.getProperty("user.home") + File.separator + "Desktop");
					chooser.setMultiSelectionEnabled(false);
					chooser.setFileFilter(new FileNameExtensionFilter("Pst File", "pst"));
					chooser.setAcceptAllFileFilterUsed(false);
					int ret = chooser.showOpenDialog(PstToSpilit.this);
					if (ret == JFileChooser.APPROVE_OPTION) {
						File check = new File(chooser.getSelectedFile() + "");
						if (!check.exists()) {
							JOptionPane.showMessageDialog(PstToSpilit.this, "Folder doesn't exists!!", messageboxtitle,
									JOptionPane.ERROR_MESSAGE, null);
						} else {
							File files = chooser.getSelectedFile();
							textField_9.setText(files.getAbsolutePath());
							System.out.println(files.getAbsolutePath() + "  1124");
						}
					}

				}
			}
		});
		btnNewButton_3.setFont(new Font("Tahoma", Font.PLAIN, 13));
		panel_5_a.add(btnNewButton_3);

		merge_new_pst = new JRadioButton("");
		merge_new_pst.setBounds(25, 30, 25, 23);
		// Choosing new-PST output resets the destination to the Desktop folder.
		merge_new_pst.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnNewButton_3.setToolTipText("Click here to set the destination path.");
				textField_9.setText(System.getProperty("user.home") + File.separator + "Desktop");
				btnNewButton_3.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseEntered(MouseEvent arg0) {
						btnNewButton_3.setIcon(new ImageIcon(PstToSpilit.class.getResource("/destination-hvr.png")));
					}

					@Override
					public void mouseExited(MouseEvent e) {
						btnNewButton_3.setIcon(new ImageIcon(PstToSpilit.class.getResource("/destination.png")));
					}
				});
				btnNewButton_3.setIcon(new ImageIcon(PstToSpilit.class.getResource("/destination.png")));
			}
		});
		buttonGroup1.add(merge_new_pst);
		merge_new_pst.setContentAreaFilled(false);
		merge_new_pst.setFocusPainted(false);
		merge_new_pst.setFocusable(false);
		merge_new_pst.setOpaque(false);
		merge_new_pst.setRequestFocusEnabled(false);
		merge_new_pst.setRolloverEnabled(false);
		merge_new_pst.setFont(new Font("Tahoma", Font.PLAIN, 13));
		merge_new_pst.setBackground(Color.WHITE);
		panel_5_a.add(merge_new_pst);

		merge_existing_pst = new JRadioButton("");
		merge_existing_pst.setBounds(312, 30, 25, 23);
		// Choosing existing-PST output empties the destination. The run then stops with a prompt
		// until a PST file is picked.
		merge_existing_pst.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnNewButton_3.setToolTipText("Click here to select the existing PST file.");
				textField_9.setText("");
				btnNewButton_3.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseEntered(MouseEvent arg0) {

						btnNewButton_3.setIcon(new ImageIcon(PstToSpilit.class.getResource("/destination-hvr.png")));
					}

					@Override
					public void mouseExited(MouseEvent e) {
						btnNewButton_3.setIcon(new ImageIcon(PstToSpilit.class.getResource("/destination.png")));
					}
				});
				btnNewButton_3.setIcon(new ImageIcon(PstToSpilit.class.getResource("/destination.png")));
			}
		});
		buttonGroup1.add(merge_existing_pst);
		merge_existing_pst.setRolloverEnabled(false);
		merge_existing_pst.setRequestFocusEnabled(false);
		merge_existing_pst.setOpaque(false);
		merge_existing_pst.setFocusable(false);
		merge_existing_pst.setFocusPainted(false);
		merge_existing_pst.setContentAreaFilled(false);
		merge_existing_pst.setFont(new Font("Tahoma", Font.PLAIN, 13));
		merge_existing_pst.setBackground(Color.WHITE);
		panel_5_a.add(merge_existing_pst);

		// Labels beside the two output radio buttons. The p3 Next handler sets them to Join or
		// Merge wording.
		lable1 = new JLabel("");
		lable1.setFocusable(false);
		lable1.setFocusTraversalKeysEnabled(false);
		lable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lable1.setBackground(Color.WHITE);
		lable1.setBounds(56, 30, 195, 23);
		panel_5_a.add(lable1);

		lable2 = new JLabel("");
		lable2.setFocusTraversalKeysEnabled(false);
		lable2.setFocusable(false);
		lable2.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lable2.setBackground(Color.WHITE);
		lable2.setBounds(343, 30, 195, 23);
		panel_5_a.add(lable2);

		// ////////////////////////////Back Button/////////////////////////////
		btnNewButton_4 = new JButton("");
		btnNewButton_4.setBounds(25, 475, 90, 30);
		btnNewButton_4.setToolTipText("Click here to go to the previous panel.");
		btnNewButton_4.setBorderPainted(false);
		btnNewButton_4.setContentAreaFilled(false);
		btnNewButton_4.setDefaultCapable(false);
		btnNewButton_4.setFocusPainted(false);
		btnNewButton_4.setFocusTraversalKeysEnabled(false);
		btnNewButton_4.setFocusable(false);
		btnNewButton_4.setOpaque(false);

		btnNewButton_4.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_4.setIcon(new ImageIcon(PstToSpilit.class.getResource("/back-vhr.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnNewButton_4.setIcon(new ImageIcon(PstToSpilit.class.getResource("/back.png")));
			}
		});
		btnNewButton_4.setIcon(new ImageIcon(PstToSpilit.class.getResource("/back.png")));
		// Back to p4. It clears the date range state and every p5 option, so an old password or
		// duplicate choice is not reused.
		btnNewButton_4.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				chckbxNewCheckBox_9.setSelected(false);
				fromdateChooser.setEnabled(false);
				todateChooser.setEnabled(false);
				table.setEnabled(false);
				btnNewButton.setEnabled(false);
				btnNewButton_2.setEnabled(false);
				DefaultTableModel model = (DefaultTableModel) table.getModel();
				model.setRowCount(0);
				fromdateChooser.setDate(null);
				todateChooser.setDate(null);
				chckbxNewCheckBox_1.setSelected(false);
				passwordField_1.setText("");
				chckbxNewCheckBox_2.setSelected(false);
				chckbxNewCheckBox.setSelected(false);
				removeAttachment.setSelected(false);
				CardLayout card = (CardLayout) contentPane.getLayout();
				card.show(contentPane, "p4");
			}
		});
		btnNewButton_4.setFont(new Font("Tahoma", Font.PLAIN, 13));
		panel_4.add(btnNewButton_4);

		// ///////////////////////Next Button with action on PANEL
		// 5////////////////////////////////////
		btnNewButton_5 = new JButton("");
		// The run button. The p3 Next handler sets its icon to join or merge.
		btnNewButton_5.setBounds(585, 475, 90, 30);
		btnNewButton_5.setToolTipText("Click here for the conversion process to begin.");
		btnNewButton_5.setOpaque(false);
		btnNewButton_5.setFocusable(false);
		btnNewButton_5.setFocusTraversalKeysEnabled(false);
		btnNewButton_5.setFocusPainted(false);
		btnNewButton_5.setDefaultCapable(false);
		btnNewButton_5.setContentAreaFilled(false);
		btnNewButton_5.setBorderPainted(false);
		// Runs the join or merge on a new thread so the window keeps responding. With no date rows
		// it runs directly. With the date box ticked and rows present, it first turns the rows
		// into fromList and toList. Both branches then go through the same steps.
		btnNewButton_5.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Thread th = new Thread(new Runnable() {
					public void run() {
						if (table.getModel().getRowCount() < 1) {
							String name=null;
							if (textField_9.getText().isEmpty()) {
								JOptionPane.showMessageDialog(PstToSpilit.this, "Please Select PST File !! ",
										messageboxtitle, JOptionPane.INFORMATION_MESSAGE, null);
							} else {
								// If Apply Password is ticked and the password is empty, the run
								// stops before any file is created.
								appPassword = chckbxNewCheckBox_1.isSelected();
								if (chckbxNewCheckBox_1.isSelected()) {
									if (String.valueOf(passwordField_1.getPassword()).isEmpty()) {
										JOptionPane.showMessageDialog(PstToSpilit.this, "Please Enter Password !! ",
												messageboxtitle, JOptionPane.INFORMATION_MESSAGE, null);
										return;
									} else {
										password = String.valueOf(passwordField_1.getPassword());
										appPassword = true;
									}
								}

								// Controls that would change the run are disabled, and the
								// progress labels and stop button are shown. The end of a
								// completed run reverses each of these.
								stop = false;
								btnNewButton_3.setEnabled(false);
								chckbxNewCheckBox_1.setEnabled(false);
								chckbxNewCheckBox.setEnabled(false);
								btnNewButton_4.setEnabled(false);
								btnNewButton_5.setEnabled(false);
								passwordField_1.setEnabled(false);
								chckbxNewCheckBox_2.setEnabled(false);
								removeAttachment.setEnabled(false);
								progressbyfolder.setVisible(true);
								byFolderStopBtn.setVisible(true);
								fileprocessinglabel.setVisible(true);
								byfolderprocessinglabel.setVisible(true);
								lblNewLabel_15.setVisible(true);
								lblNewLabel_16.setVisible(true);
								merge_existing_pst.setEnabled(false);
								merge_new_pst.setEnabled(false);
								lblNewLabel_15.setText("File Processing   :");
								// Read again here so single and seprate match the current Join or
								// Merge choice.
								if (joinPST.isSelected()) {
									single = true;
									seprate = false;
								} else if (mergePST.isSelected()) {
									single = false;
									seprate = true;
								}
								if (chckbxNewCheckBox.isSelected()) {
									duplicateMail = true;
								}
								String dest = textField_9.getText();
								Calendar cal = Calendar.getInstance();
								// Folder name for new output: the Date.toString text with every
								// colon replaced by an underscore, since Windows file names cannot
								// contain colons.
								String date = cal.getTime().toString().replace(":", "_");
								File file = null;
								if (joinPST.isSelected() && merge_new_pst.isSelected()) {

									file = new File(dest);
									name = "Join_PST";
									// Finds a free subfolder name. It tries dest/date and appends
									// _1 as long as that path exists. Example: if dest/T and
									// dest/T_1 exist, the output goes into dest/T_1_1. If dest
									// itself is missing, the loop is skipped.
									if (file.exists()) {
										while (file.exists()) {
											file = new File(dest + File.separator + date);
											if (file.exists()) {
												date = date + "_1";
											}
										}
									}
									// mkdirs also creates dest and any missing parents.
									new File(dest + File.separator + date).mkdirs();
									filechk = new File(
											dest + File.separator + date + File.separator + name + ".pst");
									// New output store, with its display name set to its file
									// name, Join_PST.pst.
									splitPST11 = PersonalStorage.create(filechk.getPath(), 0);
									splitPST11.getStore().changeDisplayName(filechk.getName());
									System.out.println(filechk.getName() + " 2001");
								} else if (joinPST.isSelected() && merge_existing_pst.isSelected()) {
									// Existing output: the chosen PST is opened as the join store
									// and its display name is set to its file name.
									file = new File(textField_9.getText().toString());
									System.out.println(textField_9.getText().toString() + "   1312");
									splitPST11 = PersonalStorage.fromFile(file.getPath());
									splitPST11.getStore().changeDisplayName(file.getName());
									filechk = new File(textField_9.getText().toString());
								} else if (mergePST.isSelected() && merge_existing_pst.isSelected()) {
									file = new File(dest);
									file = new File(textField_9.getText().toString());
									System.out.println(textField_9.getText().toString() + "   1312");
									splitpst = PersonalStorage.fromFile(file.getPath());
									splitpst.getStore().changeDisplayName(file.getName());
									filechk = new File(textField_9.getText().toString());
								} else if (mergePST.isSelected() && merge_new_pst.isSelected()) {
									file = new File(dest);
									name = "Merge_PST";
									if (file.exists()) {
										while (file.exists()) {
											file = new File(dest + File.separator + date);
											if (file.exists()) {
												date = date + "_1";
											}
										}
									}
									new File(dest + File.separator + date).mkdirs();
									filechk = new File(
											dest + File.separator + date + File.separator + name + ".pst");
									// New merge store, named Merge_PST.pst and set up the same way
									// as the join store.
									splitpst = PersonalStorage.create(filechk.getPath(), 0);
									splitpst.getStore().changeDisplayName(filechk.getName());
									System.out.println(filechk.getName() + "   1473");
								}
								// One SpilitByFolder call per source file. pstfolderlist1 is
								// refilled with only that file's folders, and selectedpath holds
								// the source path.
								Iterator<Entry<String, ArrayList<String>>> it = hashmap.entrySet().iterator();
								while (it.hasNext()) {
									pstfolderlist1.clear();
									selectedpath = null;
									Map.Entry<String, ArrayList<String>> pair = it.next();
									pstfolderlist1.addAll(pair.getValue());
									selectedpath = pair.getKey();
									File fil = new File(selectedpath);
									// Shows the name of the source file being processed.
									fileprocessinglabel.setText(fil.getName());
									// With existing-PST output, a source whose path equals the
									// destination is skipped, so a file is not merged into itself.
									// With new-PST output, every source runs.
									if (!selectedpath.equals(textField_9.getText().toString())
											&& merge_existing_pst.isSelected()) {
										System.out.println("mai yha hu uuuuuu");
										final SpilitByFolder sptf = new SpilitByFolder(PstToSpilit.this, selectedpath,
												file.getAbsolutePath(), single, seprate, pstfolderlist1, password,
												appPassword, duplicateMail, byfolderprocessinglabel, progressbyfolder,
												splitPST11, splitpst, filechk, fromList, toList,
												chckbxNewCheckBox_9);
										// byfolder receives both output stores, the join or merge
										// flags, the date lists and the date box. The box is
										// unticked in this branch, since p4 rejects a ticked box
										// with an empty table.
										sptf.byfolder(selectedpath, file.getAbsolutePath(), single, seprate,
												pstfolderlist1, password, appPassword, duplicateMail, splitPST11,
												splitpst, filechk, fromList, toList, chckbxNewCheckBox_9);
									} else if (merge_new_pst.isSelected()) {
										System.out.println("mai yha nhiiii huuuuuuu");
										final SpilitByFolder sptf = new SpilitByFolder(PstToSpilit.this, selectedpath,
												file.getAbsolutePath(), single, seprate, pstfolderlist1, password,
												appPassword, duplicateMail, byfolderprocessinglabel, progressbyfolder,
												splitPST11, splitpst, filechk, fromList, toList,
												chckbxNewCheckBox_9);
										sptf.byfolder(selectedpath, file.getAbsolutePath(), single, seprate,
												pstfolderlist1, password, appPassword, duplicateMail, splitPST11,
												splitpst, filechk, fromList, toList, chckbxNewCheckBox_9);
									}
								}
								System.out.println(appPassword);
								// the written store is closed before the password is set on its file
								if (splitPST11 != null) {
									splitPST11.close();
								}
								if (splitpst != null) {
									splitpst.close();
								}
								// The password is applied by opening the closed output file again
								// from filechk and calling changePassword on its store.
								if (appPassword) {
									String aa = filechk.getAbsolutePath();
									System.out.println(aa + "  1948");
									PersonalStorage pst = PersonalStorage.fromFile(aa);
									pst.getStore().changePassword(password);
									System.out.println("Password Set");
								}
								// Resets the run state, hides the progress display and re-enables
								// the controls disabled at the start.
								removeAttachment.setSelected(false);
								duplicateMail = false;
								progressbyfolder.setVisible(false);
								fileprocessinglabel.setVisible(false);
								byfolderprocessinglabel.setVisible(false);
								lblNewLabel_15.setVisible(false);
								lblNewLabel_16.setVisible(false);
								byFolderStopBtn.setVisible(false);
								btnNewButton_3.setEnabled(true);
								chckbxNewCheckBox_1.setEnabled(true);
								chckbxNewCheckBox.setEnabled(true);
								btnNewButton_4.setEnabled(true);
								btnNewButton_5.setEnabled(true);
								passwordField_1.setEnabled(true);
								chckbxNewCheckBox_2.setEnabled(true);
								removeAttachment.setEnabled(true);
								merge_existing_pst.setEnabled(true);
								merge_new_pst.setEnabled(true);

								// The success message appears whenever the run reaches this point,
								// and nothing here checks stop.
								JOptionPane.showMessageDialog(PstToSpilit.this,
										"File(s) Successfully Saved at " + dest + ".", messageboxtitle,
										JOptionPane.INFORMATION_MESSAGE, checkIcon);
								// Passes the finished file on according to response.
								upload();

							}
						} else if (chckbxNewCheckBox_9.isSelected() && table.getModel().getRowCount() >= 1) {
							// Each table row becomes one range. The From text gets 00:00 and the
							// To text gets 23:59, parsed with dd-MMM-yyyy HH:mm, so both end days
							// are covered in full. A text that fails to parse is logged.
							SimpleDateFormat df2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
							fromList.clear();
							toList.clear();
							for (int i = 0; i < table.getModel().getRowCount(); i++) {

								try {
									Date frmdate = df2.parse(table.getValueAt(i, 0).toString() + " 00:00");
									System.out.println(frmdate);
									fromList.add(frmdate);
									Date todate = df2.parse(table.getValueAt(i, 1).toString() + " 23:59");
									System.out.println(todate);
									toList.add(todate);
								} catch (ParseException e2) {
									logger.severe(e2.getMessage());
									logger.warning("Exception : " + e2.getMessage() + System.lineSeparator());
									e2.printStackTrace();
								}
							}
							for (int i = 0; i < fromList.size(); i++) {
								System.out.println("From :" + fromList.get(i));
								System.out.println("To :" + toList.get(i));

							}
							String name=null;
							if (textField_9.getText().isEmpty()) {
								JOptionPane.showMessageDialog(PstToSpilit.this, "Please Select PST File !! ",
										messageboxtitle, JOptionPane.INFORMATION_MESSAGE, null);
							} else {
								appPassword = chckbxNewCheckBox_1.isSelected();
								if (chckbxNewCheckBox_1.isSelected()) {
									if (String.valueOf(passwordField_1.getPassword()).isEmpty()) {
										JOptionPane.showMessageDialog(PstToSpilit.this, "Please Enter Password !! ",
												messageboxtitle, JOptionPane.INFORMATION_MESSAGE, null);
										return;
									} else {
										password = String.valueOf(passwordField_1.getPassword());
										appPassword = true;
									}
								}

								stop = false;
								btnNewButton_3.setEnabled(false);
								chckbxNewCheckBox_1.setEnabled(false);
								chckbxNewCheckBox.setEnabled(false);
								btnNewButton_4.setEnabled(false);
								btnNewButton_5.setEnabled(false);
								passwordField_1.setEnabled(false);
								chckbxNewCheckBox_2.setEnabled(false);
								removeAttachment.setEnabled(false);
								progressbyfolder.setVisible(true);
								byFolderStopBtn.setVisible(true);
								fileprocessinglabel.setVisible(true);
								byfolderprocessinglabel.setVisible(true);
								lblNewLabel_15.setVisible(true);
								lblNewLabel_16.setVisible(true);
								merge_existing_pst.setEnabled(false);
								merge_new_pst.setEnabled(false);
								lblNewLabel_15.setText("File Processing   :");
								if (joinPST.isSelected()) {
									single = true;
									seprate = false;
								} else if (mergePST.isSelected()) {
									single = false;
									seprate = true;
								}
								if (chckbxNewCheckBox.isSelected()) {
									duplicateMail = true;
								}
								String dest = textField_9.getText();
								Calendar cal = Calendar.getInstance();
								String date = cal.getTime().toString().replace(":", "_");
								File file = null;
								if (joinPST.isSelected() && merge_new_pst.isSelected()) {
									file = new File(dest);
									name = "Join_PST";
									if (file.exists()) {
										while (file.exists()) {
											file = new File(dest + File.separator + date);
											if (file.exists()) {
												date = date + "_1";
											}
										}
									}
									new File(dest + File.separator + date).mkdirs();
									filechk = new File(
											dest + File.separator + date + File.separator + name + ".pst");
									// Same output store setup as the undated branch.
									splitPST11 = PersonalStorage.create(filechk.getPath(), 0);
									splitPST11.getStore().changeDisplayName(filechk.getName());
								} else if (joinPST.isSelected() && merge_existing_pst.isSelected()) {

									file = new File(textField_9.getText().toString());
									System.out.println(textField_9.getText().toString() + "   1312");
									splitPST11 = PersonalStorage.fromFile(file.getPath());
									splitPST11.getStore().changeDisplayName(file.getName());
									filechk = new File(textField_9.getText().toString());
								} else if (mergePST.isSelected() && merge_existing_pst.isSelected()) {
									file = new File(dest);
									file = new File(textField_9.getText().toString());
									System.out.println(textField_9.getText().toString() + "   1312");
									splitpst = PersonalStorage.fromFile(file.getPath());
									splitpst.getStore().changeDisplayName(file.getName());
									filechk = new File(textField_9.getText().toString());
								} else if (mergePST.isSelected() && merge_new_pst.isSelected()) {
									file = new File(dest);
									name = "Merge_PST";
									if (file.exists()) {
										while (file.exists()) {
											file = new File(dest + File.separator + date);
											if (file.exists()) {
												date = date + "_1";
											}
										}
									}
									new File(dest + File.separator + date).mkdirs();
									filechk = new File(
											dest + File.separator + date + File.separator + name + ".pst");
									splitpst = PersonalStorage.create(filechk.getPath(), 0);
									splitpst.getStore().changeDisplayName(filechk.getName());
									System.out.println(filechk.getName() + "   1473");
								}
								Iterator<Entry<String, ArrayList<String>>> it = hashmap.entrySet().iterator();
								while (it.hasNext()) {
									pstfolderlist1.clear();
									selectedpath = null;
									Map.Entry<String, ArrayList<String>> pair = it.next();
									pstfolderlist1.addAll(pair.getValue());
									selectedpath = pair.getKey();
									// In this branch file is set to the source, so SpilitByFolder
									// receives the source path as its second argument. The undated
									// branch passes the output or destination path instead.
									file = new File(selectedpath);
									fileprocessinglabel.setText(file.getName());

									if (!selectedpath.equals(textField_9.getText().toString())
											&& merge_existing_pst.isSelected()) {
										System.out.println("mai yha hu uuuuuu");
										final SpilitByFolder sptf = new SpilitByFolder(PstToSpilit.this, selectedpath,
												file.getAbsolutePath(), single, seprate, pstfolderlist1, password,
												appPassword, duplicateMail, byfolderprocessinglabel, progressbyfolder,
												splitPST11, splitpst, filechk, fromList, toList,
												chckbxNewCheckBox_9);
										sptf.byfolder(selectedpath, file.getAbsolutePath(), single, seprate,
												pstfolderlist1, password, appPassword, duplicateMail, splitPST11,
												splitpst, filechk, fromList, toList, chckbxNewCheckBox_9);
									} else if (merge_new_pst.isSelected()) {
										System.out.println("mai yha nhiiii huuuuuuu");
										final SpilitByFolder sptf = new SpilitByFolder(PstToSpilit.this, selectedpath,
												file.getAbsolutePath(), single, seprate, pstfolderlist1, password,
												appPassword, duplicateMail, byfolderprocessinglabel, progressbyfolder,
												splitPST11, splitpst, filechk, fromList, toList,
												chckbxNewCheckBox_9);
										sptf.byfolder(selectedpath, file.getAbsolutePath(), single, seprate,
												pstfolderlist1, password, appPassword, duplicateMail, splitPST11,
												splitpst, filechk, fromList, toList, chckbxNewCheckBox_9);
									}
								}
								System.out.println(appPassword);
								// the written store is closed before the password is set on its file
								if (splitPST11 != null) {
									splitPST11.close();
								}
								if (splitpst != null) {
									splitpst.close();
								}
								if (appPassword) {
									String aa = filechk.getAbsolutePath();
									System.out.println(aa + "  1948");
									PersonalStorage pst = PersonalStorage.fromFile(aa);
									pst.getStore().changePassword(password);
									System.out.println("Password Set");
								}
								removeAttachment.setSelected(false);
								duplicateMail = false;
								progressbyfolder.setVisible(false);
								fileprocessinglabel.setVisible(false);
								byfolderprocessinglabel.setVisible(false);
								lblNewLabel_15.setVisible(false);
								lblNewLabel_16.setVisible(false);
								byFolderStopBtn.setVisible(false);
								btnNewButton_3.setEnabled(true);
								chckbxNewCheckBox_1.setEnabled(true);
								chckbxNewCheckBox.setEnabled(true);
								btnNewButton_4.setEnabled(true);
								btnNewButton_5.setEnabled(true);
								passwordField_1.setEnabled(true);
								chckbxNewCheckBox_2.setEnabled(true);
								removeAttachment.setEnabled(true);
								merge_existing_pst.setEnabled(true);
								merge_new_pst.setEnabled(true);

								JOptionPane.showMessageDialog(PstToSpilit.this,
										"File(s) Successfully Saved at " + dest + ".", messageboxtitle,
										JOptionPane.INFORMATION_MESSAGE, checkIcon);
								upload();

							}
						}
					}
				});
				th.start();
			}
		});

		btnNewButton_5.setFont(new Font("Tahoma", Font.PLAIN, 13));
		panel_4.add(btnNewButton_5);

		chckbxNewCheckBox_1 = new JCheckBox("Apply Password ");
		chckbxNewCheckBox_1.setBounds(44, 220, 150, 22);
		chckbxNewCheckBox_1.setOpaque(false);
		chckbxNewCheckBox_1.setFocusable(false);
		chckbxNewCheckBox_1.setFocusTraversalKeysEnabled(false);
		chckbxNewCheckBox_1.setFocusPainted(false);
		chckbxNewCheckBox_1.setContentAreaFilled(false);

		chckbxNewCheckBox_1.setFont(new Font("Tahoma", Font.BOLD, 11));
		chckbxNewCheckBox_1.setBackground(Color.WHITE);
		// Unticking disables the password field and clears it.
		chckbxNewCheckBox_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (chckbxNewCheckBox_1.isSelected()) {
					passwordField_1.setEnabled(true);
				} else {
					passwordField_1.setEnabled(false);
					passwordField_1.setText("");
				}
			}
		});
		panel_4.add(chckbxNewCheckBox_1);

		passwordField_1 = new JPasswordField();
		// Periods are removed from the field after every key press and release, so the password
		// cannot contain one.
		passwordField_1.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				String value = String.valueOf(passwordField_1.getPassword()).replace(".", "");
				passwordField_1.setText(value);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				String value = String.valueOf(passwordField_1.getPassword()).replace(".", "");
				passwordField_1.setText(value);
			}

		});
		passwordField_1.setBounds(210, 220, 167, 20);
		passwordField_1.setEnabled(false);
		passwordField_1.setFont(new Font("Tahoma", Font.PLAIN, 14));
		passwordField_1.setBackground(Color.WHITE);
		panel_4.add(passwordField_1);

		chckbxNewCheckBox_2 = new JCheckBox("Show Password");
		chckbxNewCheckBox_2.setBounds(444, 220, 145, 22);
		chckbxNewCheckBox_2.setOpaque(false);
		chckbxNewCheckBox_2.setFocusable(false);
		chckbxNewCheckBox_2.setFocusTraversalKeysEnabled(false);
		chckbxNewCheckBox_2.setFocusPainted(false);
		chckbxNewCheckBox_2.setContentAreaFilled(false);

		chckbxNewCheckBox_2.setFont(new Font("Tahoma", Font.BOLD, 11));
		chckbxNewCheckBox_2.setBackground(Color.WHITE);
		chckbxNewCheckBox_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (chckbxNewCheckBox_2.isSelected()) {
					passwordField_1.setEchoChar((char) 0);
				} else {
					passwordField_1.setEchoChar('\u25CF');
				}
			}
		});
		panel_4.add(chckbxNewCheckBox_2);

		byfolderprocessinglabel = new JLabel("");

		byfolderprocessinglabel.setBounds(210, 380, 451, 30);
		byfolderprocessinglabel.setFont(new Font("Tahoma", Font.PLAIN, 13));
		byfolderprocessinglabel.setBackground(Color.WHITE);

		panel_4.add(byfolderprocessinglabel);

		// Animated bar shown while a join or merge runs.
		progressbyfolder = new JLabel(new ImageIcon(PstToSpilit.class.getResource("/com/valredex/pstSpilit/progress-bar2.gif")));
		progressbyfolder.setBounds(44, 300, 617, 22);
		progressbyfolder.setFont(new Font("Tahoma", Font.PLAIN, 14));
		progressbyfolder.setBackground(Color.WHITE);
		panel_4.add(progressbyfolder);

		byFolderStopBtn = new JButton("");
		byFolderStopBtn.setBounds(465, 475, 90, 30);
		byFolderStopBtn.setToolTipText("Click here to stop the process.");
		byFolderStopBtn.setOpaque(false);
		byFolderStopBtn.setFocusable(false);
		byFolderStopBtn.setFocusTraversalKeysEnabled(false);
		byFolderStopBtn.setDefaultCapable(false);
		byFolderStopBtn.setContentAreaFilled(false);
		byFolderStopBtn.setBorderPainted(false);
		byFolderStopBtn.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				byFolderStopBtn.setIcon(new ImageIcon(PstToSpilit.class.getResource("/stop-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				byFolderStopBtn.setIcon(new ImageIcon(PstToSpilit.class.getResource("/stop.png")));
			}
		});
		byFolderStopBtn.setIcon(new ImageIcon(PstToSpilit.class.getResource("/stop.png")));
		byFolderStopBtn.setVisible(false);
		// Stop sets stop and hides the progress display at once. The running thread is not
		// interrupted, so stopping depends on code that checks the flag.
		byFolderStopBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				final int result = JOptionPane.showConfirmDialog(PstToSpilit.this, "Do you want to stop the process?",
						messageboxtitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
				if (result == JOptionPane.YES_OPTION) {
					stop = true;
					progressbyfolder.setVisible(false);
					fileprocessinglabel.setVisible(false);
					byfolderprocessinglabel.setVisible(false);
					lblNewLabel_15.setVisible(false);
					lblNewLabel_16.setVisible(false);
					byFolderStopBtn.setVisible(false);
				}
			}
		});
		panel_4.add(byFolderStopBtn);

		fileprocessinglabel = new JLabel("");

		fileprocessinglabel.setBounds(210, 333, 451, 28);
		fileprocessinglabel.setFont(new Font("Tahoma", Font.PLAIN, 13));
		fileprocessinglabel.setBackground(Color.WHITE);

		panel_4.add(fileprocessinglabel);

		lblNewLabel_9 = new JLabel("");
		lblNewLabel_9.setBounds(0, 0, 705, 73);
		lblNewLabel_9.setIcon(new ImageIcon(PstToSpilit.class.getResource("/topbar.png")));
		panel_4.add(lblNewLabel_9);

		lblNewLabel_10 = new JLabel("");
		lblNewLabel_10.setBounds(0, 456, 705, 67);
		lblNewLabel_10.setIcon(new ImageIcon(PstToSpilit.class.getResource("/bottom.png")));
		panel_4.add(lblNewLabel_10);

		lblNewLabel_15 = new JLabel("");

		lblNewLabel_15.setBounds(44, 333, 150, 30);
		lblNewLabel_15.setFont(new Font("Tahoma", Font.BOLD, 13));
		panel_4.add(lblNewLabel_15);

		lblNewLabel_16 = new JLabel("");
		lblNewLabel_16.setBounds(44, 380, 150, 30);
		lblNewLabel_16.setFont(new Font("Tahoma", Font.BOLD, 13));
		panel_4.add(lblNewLabel_16);

		removeAttachment = new JCheckBox("Remove Attachments");
		removeAttachment.setBounds(444, 260, 213, 23);
		removeAttachment.setOpaque(false);
		removeAttachment.setFocusable(false);
		removeAttachment.setFocusTraversalKeysEnabled(false);
		removeAttachment.setFocusPainted(false);
		removeAttachment.setContentAreaFilled(false);

		removeAttachment.setFont(new Font("Tahoma", Font.BOLD, 11));
		removeAttachment.setBackground(Color.WHITE);
		panel_4.add(removeAttachment);

		// Office 365 upload card p7, shown through upload when response is 3.
		panel_7 = new JPanel();
		panel_7.setBackground(Color.WHITE);

		contentPane.add(panel_7, "p7");
		JButton signin = new JButton("");
		signin.setBounds(442, 250, 90, 30);

		signin.setRolloverEnabled(false);
		signin.setRequestFocusEnabled(false);
		signin.setOpaque(false);
		signin.setFocusable(false);
		signin.setFocusPainted(false);
		signin.setFocusTraversalKeysEnabled(false);
		signin.setDefaultCapable(false);
		signin.setContentAreaFilled(false);
		signin.setBorderPainted(false);
		signin.setToolTipText("Click here to Sign in. ");
		signin.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent arg0) {
				signin.setIcon(new ImageIcon(PstToSpilit.class.getResource("/sign-in-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				signin.setIcon(new ImageIcon(PstToSpilit.class.getResource("/sign-in.png")));
			}
		});
		signin.setIcon(new ImageIcon(PstToSpilit.class.getResource("/sign-in.png")));
		// Signs in to Office 365 through EWS and uploads filechk. Both fields must be filled and
		// the user name must match the address pattern. The connection and the upload then run on
		// a new thread.
		signin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				stop = false;
				// Pattern: a local part of letters, digits and _+&*- with optional dot-separated
				// parts, an @, one or more dotted domain labels, and a final label of 2 to 7
				// letters.
				String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\."
						+ "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z"
						+ "A-Z]{2,7}$";
				Pattern pat = Pattern.compile(emailRegex);
				if ((username.getText().equals("")) || (userpassword.getPassword().length == 0)) {
					JOptionPane.showMessageDialog(PstToSpilit.this, "Please fill all the fields", All_Data.messageboxtitle,
							JOptionPane.INFORMATION_MESSAGE, new ImageIcon(PstToSpilit.class.getResource("/information.png")));
				} else {
					if (!pat.matcher(username.getText()).matches()) {
						JOptionPane.showMessageDialog(PstToSpilit.this, "Please enter a valid email address",
								All_Data.messageboxtitle, JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(PstToSpilit.class.getResource("/information.png")));
					} else {
						Thread th = new Thread(new Runnable() {
							public void run() {
								// Shows the login spinner and locks the form while connecting.
								loginbar.setVisible(true);
								signin.setEnabled(false);
								username.setEnabled(false);
								userpassword.setEnabled(false);
								showpassword.setEnabled(false);
								// The counter starts at 1, which sets when the first reconnect in
								// byoffice365 happens.
								mailcounter = 1;
								System.out.println("Username is  : " + username.getText());
								try {
									// The address is written out here instead of being taken from
									// mailboxUri, although both hold the same endpoint.
									client = EWSClient.getEWSClient("https://outlook.office365.com/EWS/Exchange.asmx",
											username.getText().trim(), String.valueOf(userpassword.getPassword()).trim());
								} catch (Exception e) {
									try {
										Socket sock = new Socket();
										InetSocketAddress add = new InetSocketAddress("www.google.com", 80);
										sock.connect(add, 3000);
										JOptionPane.showMessageDialog(PstToSpilit.this, errorMessage,
												All_Data.messageboxtitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(
														PstToSpilit.class.getResource("/information.png")));
										loginbar.setVisible(false);
										signin.setEnabled(true);
										username.setEnabled(true);
										userpassword.setEnabled(true);
										showpassword.setEnabled(true);
										return;
									} catch (Exception e1) {
										logger.warning(e1.getMessage());
										JOptionPane.showMessageDialog(PstToSpilit.this,
												"Please establish internet connection", All_Data.messageboxtitle,
												JOptionPane.INFORMATION_MESSAGE, new ImageIcon(
														PstToSpilit.class.getResource("/information.png")));
										return;
									}
								}

								// After sign-in, the progress panel and stop button appear, and
								// Home is disabled until the upload ends.
								loginbar.setVisible(false);
								progressbar.setVisible(true);
								signin.setEnabled(false);
								username.setEnabled(false);
								userpassword.setEnabled(false);
								showpassword.setEnabled(false);
								progressbar.setVisible(true);
								folderprocess.setVisible(true);
								fileprocessing.setVisible(true);
								panel_8.setVisible(true);
								totalcount1.setVisible(true);
								fileprocess.setVisible(true);
								panel_8.setVisible(true);
								foldername.setVisible(true);
								tmsg.setVisible(true);
								btnNewButton_8.setVisible(true);
								btnNewButton_9.setEnabled(false);
								fileprocess.setText(filechk.getName());
								// Creates a folder named by the current time and a subfolder named
								// after the file, then uploads from the store's root folder. Any
								// exception ends the upload and is logged, and the completion
								// message still appears.
								try {
									String calendertime = Calendar.getInstance().getTime().toString();
									pst = PersonalStorage.fromFile(filechk.getAbsolutePath());
									// With slash as the separator, the two-part names below create
									// nested folders.
									client.setUseSlashAsFolderSeparator(true);
									// path keeps timestamp/file name. byoffice365 uses it for
									// every folder and to name the typed folders.
									client.createFolder(calendertime);
									client.createFolder(calendertime + "/" + filechk.getName());
									path = calendertime + "/" + filechk.getName();
									byoffice365(pst.getRootFolder(), pst, client, calendertime, filechk, path);
								} catch (Exception e) {
									logger.warning("Exception : " + e.getMessage() + System.lineSeparator());
								}
								// The upload has ended: the form is unlocked and the progress
								// labels are cleared before the completion message.
								signin.setEnabled(true);
								username.setEnabled(true);
								userpassword.setEnabled(true);
								showpassword.setEnabled(true);
								progressbar.setVisible(false);
								folderprocess.setVisible(false);
								fileprocess.setVisible(false);
								totalcount1.setVisible(false);
								fileprocessing.setVisible(false);
								panel_8.setVisible(false);
								fileprocess.setVisible(false);
								foldername.setVisible(false);
								tmsg.setVisible(false);
								btnNewButton_8.setVisible(false);
								btnNewButton_9.setEnabled(true);
								folderprocess.setText("");
								fileprocess.setText("");
								totalcount1.setText("");
								JOptionPane.showMessageDialog(PstToSpilit.this, "Migration Completed", All_Data.messageboxtitle,
										JOptionPane.INFORMATION_MESSAGE, checkIcon);
								// Home stays hidden until an upload has finished.
								btnNewButton_9.setVisible(true);

							}
						});
						th.start();
					}
				}

			}

		});

		btnNewButton_9 = new JButton("");
		btnNewButton_9.setBounds(305, 475, 90, 30);
		btnNewButton_9.setVisible(false);
		// Home resets every option and returns to p1 for a new set of files.
		btnNewButton_9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				chckbxNewCheckBox_1.setSelected(false);
				passwordField_1.setText("");
				chckbxNewCheckBox_2.setSelected(false);
				chckbxNewCheckBox.setSelected(false);
				removeAttachment.setSelected(false);
				byfolderprocessinglabel.setVisible(false);
				lblNewLabel_15.setVisible(false);
				lblNewLabel_16.setVisible(false);
				progressbyfolder.setVisible(false);
				merge_new_pst.setSelected(true);
				merge_existing_pst.setSelected(false);
				chckbxNewCheckBox_9.setSelected(false);
				joinPST.setSelected(true);
				mergePST.setSelected(false);
				DefaultTableModel model = (DefaultTableModel) table.getModel();
				model.setRowCount(0);
				fromdateChooser.setDate(null);
				todateChooser.setDate(null);
				CardLayout card = (CardLayout) contentPane.getLayout();
				card.show(contentPane, "p1");
			}
		});
		btnNewButton_9.setToolTipText("Click here to go to the previous panel.");
		btnNewButton_9.setBorderPainted(false);
		btnNewButton_9.setContentAreaFilled(false);
		btnNewButton_9.setDefaultCapable(false);
		btnNewButton_9.setFocusPainted(false);
		btnNewButton_9.setFocusTraversalKeysEnabled(false);
		btnNewButton_9.setFocusable(false);
		btnNewButton_9.setOpaque(false);
		btnNewButton_9.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_9.setIcon(new ImageIcon(PstToSpilit.class.getResource("/home-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnNewButton_9.setIcon(new ImageIcon(PstToSpilit.class.getResource("/home.png")));
			}
		});
		fileprocessing = new JLabel("File Processing :");
		fileprocessing.setBounds(20, 321, 106, 30);
		fileprocessing.setFont(new Font("Tahoma", Font.BOLD, 13));
		fileprocessing.setVisible(false);
		foldername = new JLabel("Folder name :");
		foldername.setBounds(20, 370, 101, 30);
		foldername.setFont(new Font("Tahoma", Font.BOLD, 13));
		foldername.setVisible(false);
		tmsg = new JLabel("Total Messages Save Count :");
		tmsg.setBounds(20, 411, 192, 30);
		tmsg.setFont(new Font("Tahoma", Font.BOLD, 13));
		tmsg.setVisible(false);
		// Spinner shown during the upload. byoffice365 hides it while a connection is lost and
		// shows it again after a successful append.
		progressbar = new JLabel(new ImageIcon(PstToSpilit.class.getResource("/Spinner.gif")));
		progressbar.setBounds(561, 324, 116, 82);
		progressbar.setVisible(false);
		panel_7.setLayout(null);

		btnNewButton_22 = new JButton("");

		btnNewButton_22.setBounds(529, 22, 30, 30);
		btnNewButton_22.setToolTipText("Click here to purchase the software.");
		btnNewButton_22.setBorderPainted(false);
		btnNewButton_22.setContentAreaFilled(false);
		btnNewButton_22.setDefaultCapable(false);
		btnNewButton_22.setFocusable(false);
		btnNewButton_22.setFocusTraversalKeysEnabled(false);
		btnNewButton_22.setFocusPainted(false);
		btnNewButton_22.setOpaque(false);
		btnNewButton_22.setRequestFocusEnabled(false);
		btnNewButton_22.setRolloverEnabled(false);
		btnNewButton_22.setVisible(false);
		if (demo) {
			btnNewButton_22.setVisible(true);
		}
		btnNewButton_22.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openBrowser(buyurl);
			}
		});
		btnNewButton_22.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_22.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_22.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy.png")));
			}
		});

		btnNewButton_23 = new JButton("");

		btnNewButton_23.setBounds(570, 22, 30, 30);
		btnNewButton_23.setToolTipText("Click here to activate the software.");
		btnNewButton_23.setRolloverEnabled(false);
		btnNewButton_23.setRequestFocusEnabled(false);
		btnNewButton_23.setOpaque(false);
		btnNewButton_23.setFocusable(false);
		btnNewButton_23.setFocusTraversalKeysEnabled(false);
		btnNewButton_23.setFocusPainted(false);
		btnNewButton_23.setDefaultCapable(false);
		btnNewButton_23.setContentAreaFilled(false);
		btnNewButton_23.setBorderPainted(false);

		// ////////////////////Activation///////////////////
		if (demo) {
			btnNewButton_23.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent arg0) {
					btnNewButton_23.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation-hvr.png")));
				}

				@Override
				public void mouseExited(MouseEvent e) {
					btnNewButton_23.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation.png")));
				}
			});
			btnNewButton_23.setIcon(new ImageIcon(PstToSpilit.class.getResource("/activation.png")));

		} else {
			btnNewButton_23.setToolTipText("Click here to deactivate  the software.");

			btnNewButton_23.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent arg0) {
					btnNewButton_23.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall-hvr.png")));

				}

				@Override
				public void mouseExited(MouseEvent e) {

					btnNewButton_23.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall.png")));
				}
			});
			btnNewButton_23.setIcon(new ImageIcon(PstToSpilit.class.getResource("/uninstall.png")));

		}
		// Activation or deactivation for card p7, the same flow as on p1.
		btnNewButton_23.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (demo) {
					if (System.getProperty("os.name").toLowerCase().contains("windows")) {
						licFileon = new File(System.getenv("APPDATA") + File.separator + projectTitle + File.separator
								+ "licenseOnline.lic");
					} else {
						licFileon = new File(
								System.getProperty("user.home") + File.separator + "Library" + File.separator
										+ "Application Support" + File.separator + projectTitle + File.separator
										+ "licenseOnline.lic");
					}
					boolean activatefromdemo = true;
					Starting_Frame sf = new Starting_Frame();
					final OnlineActivation mf = new OnlineActivation(Starting_Frame.mf, licFileon, activatefromdemo);
					mf.setLocationRelativeTo(null);
					mf.setVisible(true);
					PstToSpilit.this.setEnabled(false);
					mf.btnBack.setVisible(false);
					mf.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent arg0) {
							String warn = "Do you want to close?";

							int ans = JOptionPane.showConfirmDialog(mf, warn, messageboxtitle,
									JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
									new ImageIcon(PstToSpilit.class.getResource("/about-icon-2.png")));
							if (ans == JOptionPane.YES_OPTION) {

								PstToSpilit.this.setEnabled(true);
								mf.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

							} else {
								mf.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
							}
						}
					});
				} else {
					String warn = "Do you want to Deactivate the application?";
					int ans = JOptionPane.showConfirmDialog(PstToSpilit.this, warn, messageboxtitle,
							JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(PstToSpilit.class.getResource("/about-icon-2.png")));
					if (ans == JOptionPane.YES_OPTION) {
						Starting_Frame sf = new Starting_Frame();
						Uninstall u = new Uninstall(Starting_Frame.ToolUri, messageboxtitle,
								Starting_Frame.activationKey, Starting_Frame.orderId);
						PstToSpilit.this.dispose();
						sf.setLocationRelativeTo(null);
						sf.setResizable(false);
						sf.setVisible(true);
					}
				}
			}
		});

		btnNewButton_24 = new JButton("");
		btnNewButton_24.setBounds(610, 22, 30, 30);
		btnNewButton_24.setToolTipText("Click here for software guide.");
		btnNewButton_24.setRolloverEnabled(false);
		btnNewButton_24.setRequestFocusEnabled(false);
		btnNewButton_24.setOpaque(false);
		btnNewButton_24.setFocusable(false);
		btnNewButton_24.setFocusTraversalKeysEnabled(false);
		btnNewButton_24.setFocusPainted(false);
		btnNewButton_24.setDefaultCapable(false);
		btnNewButton_24.setContentAreaFilled(false);
		btnNewButton_24.setBorderPainted(false);
		btnNewButton_24.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {

				openBrowser(HelpUrl);
			}
		});
		btnNewButton_24.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_24.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_24.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help.png")));
			}
		});

		btnNewButton_25 = new JButton("");

		btnNewButton_25.setBounds(650, 22, 30, 30);
		btnNewButton_25.setToolTipText("Click here for software information.");
		btnNewButton_25.setRolloverEnabled(false);
		btnNewButton_25.setRequestFocusEnabled(false);
		btnNewButton_25.setOpaque(false);
		btnNewButton_25.setFocusable(false);
		btnNewButton_25.setFocusTraversalKeysEnabled(false);
		btnNewButton_25.setFocusPainted(false);
		btnNewButton_25.setDefaultCapable(false);
		btnNewButton_25.setContentAreaFilled(false);
		btnNewButton_25.setBorderPainted(false);

		btnNewButton_25.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AboutDialog ob;
				if (!demo) {
					ob = new AboutDialog(PstToSpilit.this, true, "Full");
				} else {
					ob = new AboutDialog(PstToSpilit.this, true, "Demo");
				}
				ob.setLocationRelativeTo(PstToSpilit.this);
				ob.setVisible(true);
			}
		});

		btnNewButton_25.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_25.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_25.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info.png")));
			}
		});
		btnNewButton_25.setIcon(new ImageIcon(PstToSpilit.class.getResource("/info.png")));
		panel_7.add(btnNewButton_25);
		btnNewButton_24.setIcon(new ImageIcon(PstToSpilit.class.getResource("/help.png")));
		panel_7.add(btnNewButton_24);
		panel_7.add(btnNewButton_23);
		btnNewButton_22.setIcon(new ImageIcon(PstToSpilit.class.getResource("/buy.png")));
		panel_7.add(btnNewButton_22);
		panel_7.add(progressbar);
		panel_7.add(tmsg);

		folderprocess = new JLabel("");
		folderprocess.setBounds(131, 370, 396, 30);
		folderprocess.setFont(new Font("Tahoma", Font.PLAIN, 12));
		folderprocess.setBackground(Color.WHITE);
		panel_7.add(folderprocess);
		panel_7.add(foldername);

		fileprocess = new JLabel("");
		fileprocess.setBounds(131, 321, 412, 30);
		fileprocess.setFont(new Font("Tahoma", Font.PLAIN, 12));
		fileprocess.setBackground(Color.WHITE);
		panel_7.add(fileprocess);
		panel_7.add(fileprocessing);
		btnNewButton_9.setIcon(new ImageIcon(PstToSpilit.class.getResource("/home.png")));
		panel_7.add(btnNewButton_9);
		btnNewButton_8 = new JButton("");
		btnNewButton_8.setBounds(573, 475, 90, 30);

		btnNewButton_8.setVisible(false);
		// Only sets stop. byoffice365 ends at its next item or subfolder check.
		btnNewButton_8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final int result = JOptionPane.showConfirmDialog(PstToSpilit.this, "Do you want to stop the process?",
						messageboxtitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
				if (result == JOptionPane.YES_OPTION) {
					stop = true;
				}
			}
		});
		btnNewButton_8.setToolTipText("Click here to stop the process.");
		btnNewButton_8.setOpaque(false);
		btnNewButton_8.setFocusable(false);
		btnNewButton_8.setFocusTraversalKeysEnabled(false);
		btnNewButton_8.setDefaultCapable(false);
		btnNewButton_8.setContentAreaFilled(false);
		btnNewButton_8.setBorderPainted(false);
		btnNewButton_8.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_8.setIcon(new ImageIcon(PstToSpilit.class.getResource("/stop-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_8.setIcon(new ImageIcon(PstToSpilit.class.getResource("/stop.png")));
			}
		});
		btnNewButton_8.setIcon(new ImageIcon(PstToSpilit.class.getResource("/stop.png")));
		panel_7.add(btnNewButton_8);
		panel_7.add(signin);

		showpassword = new JCheckBox("Show Password");
		showpassword.setBounds(537, 200, 149, 30);
		showpassword.setOpaque(false);
		showpassword.setFocusable(false);
		showpassword.setFocusTraversalKeysEnabled(false);
		showpassword.setFocusPainted(false);
		showpassword.setContentAreaFilled(false);

		showpassword.setToolTipText("Click here to show password. ");
		showpassword.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (showpassword.isSelected()) {
					userpassword.setEchoChar((char) 0);
				} else {
					userpassword.setEchoChar('\u25CF');
				}
			}
		});
		showpassword.setBackground(Color.WHITE);
		showpassword.setFont(new Font("Tahoma", Font.BOLD, 14));
		panel_7.add(showpassword);

		JLabel lblNewLabel_13 = new JLabel("Password :");
		lblNewLabel_13.setBounds(45, 200, 81, 30);
		lblNewLabel_13.setBackground(Color.WHITE);
		lblNewLabel_13.setFont(new Font("Tahoma", Font.BOLD, 14));
		panel_7.add(lblNewLabel_13);

		userpassword = new JPasswordField("");
		userpassword.setBounds(131, 200, 400, 30);
		userpassword.setHorizontalAlignment(SwingConstants.CENTER);
		userpassword.setFont(new Font("Tahoma", Font.BOLD, 14));
		userpassword.setBackground(Color.WHITE);
		panel_7.add(userpassword);

		// The password field and the user field each get their own popup with cut, copy, paste and
		// select all. The text actions work on the focused text component.
		JPopupMenu menu = new JPopupMenu();
		Action cut = new DefaultEditorKit.CutAction();
		cut.putValue(Action.NAME, "Cut");
		cut.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control X"));
		menu.add(cut);
		Action copy = new DefaultEditorKit.CopyAction();
		copy.putValue(Action.NAME, "Copy");
		copy.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control C"));
		menu.add(copy);
		Action paste = new DefaultEditorKit.PasteAction();
		paste.putValue(Action.NAME, "Paste");
		paste.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control V"));
		menu.add(paste);
		selectAll = new SelectAll();
		menu.add(selectAll);
		userpassword.setComponentPopupMenu(menu);
		username = new JTextField("");
		username.setBounds(131, 150, 400, 30);
		username.setHorizontalAlignment(SwingConstants.CENTER);
		username.setFont(new Font("Tahoma", Font.BOLD, 14));
		username.setBackground(Color.WHITE);
		panel_7.add(username);
		username.setColumns(10);
		menu = new JPopupMenu();
		cut = new DefaultEditorKit.CutAction();
		cut.putValue(Action.NAME, "Cut");
		cut.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control X"));
		menu.add(cut);
		copy = new DefaultEditorKit.CopyAction();
		copy.putValue(Action.NAME, "Copy");
		copy.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control C"));
		menu.add(copy);
		paste = new DefaultEditorKit.PasteAction();
		paste.putValue(Action.NAME, "Paste");
		paste.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control V"));
		menu.add(paste);
		selectAll = new SelectAll();
		menu.add(selectAll);
		username.setComponentPopupMenu(menu);
		lblNewLabel_12 = new JLabel("User Id :");
		lblNewLabel_12.setBounds(45, 150, 81, 30);
		lblNewLabel_12.setBackground(Color.WHITE);
		lblNewLabel_12.setFont(new Font("Tahoma", Font.BOLD, 14));
		panel_7.add(lblNewLabel_12);

		lblNewLabel_7 = new JLabel("");
		lblNewLabel_7.setBounds(0, 0, 705, 73);
		lblNewLabel_7.setIcon(new ImageIcon(PstToSpilit.class.getResource("/topbar.png")));
		panel_7.add(lblNewLabel_7);

		lblNewLabel_8 = new JLabel("");
		lblNewLabel_8.setBounds(0, 465, 705, 63);
		lblNewLabel_8.setIcon(new ImageIcon(PstToSpilit.class.getResource("/bottom.png")));
		panel_7.add(lblNewLabel_8);

		JPanel panel = new JPanel();
		panel.setBounds(10, 80, 685, 220);

		panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel.setBackground(Color.WHITE);

		panel_7.add(panel);
		panel.setLayout(null);

		lblNewLabel_14 = new JLabel("");
		lblNewLabel_14.setIcon(new ImageIcon(PstToSpilit.class.getResource("/login-to-office365.png")));
		lblNewLabel_14.setBounds(0, 0, 685, 50);
		panel.add(lblNewLabel_14);

		loginbar = new JLabel(new ImageIcon(PstToSpilit.class.getResource("/loading.gif")));
		loginbar.setBounds(300, 159, 50, 50);
		panel.add(loginbar);
		loginbar.setVisible(false);

		// Progress box of p7, hidden until an upload starts. networkcheck shows the
		// lost-connection text that byoffice365 writes.
		panel_8 = new JPanel();
		panel_8.setBounds(10, 310, 687, 143);
		panel_8.setFont(new Font("Tahoma", Font.PLAIN, 11));
		panel_8.setBorder(new TitledBorder(
				new EtchedBorder(EtchedBorder.LOWERED, new Color(255, 255, 255), new Color(160, 160, 160)),
				"<html><b>Progress ", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_8.setBackground(Color.WHITE);
		panel_8.setVisible(false);
		panel_7.add(panel_8);
		panel_8.setLayout(null);

		networkcheck = new JLabel("");
		networkcheck.setFont(new Font("Tahoma", Font.BOLD, 13));
		networkcheck.setBounds(339, 100, 338, 30);
		panel_8.add(networkcheck);

		totalcount1 = new JLabel("");
		totalcount1.setBounds(219, 100, 110, 30);
		panel_8.add(totalcount1);
		totalcount1.setFont(new Font("Tahoma", Font.PLAIN, 12));
		totalcount1.setBackground(Color.WHITE);

		// ////////////////////////// OLM split card (p8) //////////////////////////

		JPanel panel_9 = new JPanel();
		panel_9.setBackground(Color.WHITE);
		panel_9.setLayout(null);
		contentPane.add(panel_9, "p8");

		// Card p8's top bar buttons reuse the p1 buttons through doClick, so the same handlers
		// run. activation8 copies the icon and tooltip only once, when it is built.
		JButton buy8 = new JButton(new ImageIcon(PstToSpilit.class.getResource("/buy.png")));
		buy8.setBounds(529, 22, 30, 30);
		buy8.setToolTipText("Click here to purchase the software.");
		buy8.setVisible(demo);
		buy8.addActionListener(e -> buyButton.doClick());
		panel_9.add(buy8);
		JButton activation8 = new JButton(activationButton.getIcon());
		activation8.setBounds(570, 22, 30, 30);
		activation8.setToolTipText(activationButton.getToolTipText());
		activation8.addActionListener(e -> activationButton.doClick());
		panel_9.add(activation8);
		JButton help8 = new JButton(new ImageIcon(PstToSpilit.class.getResource("/help.png")));
		help8.setBounds(610, 22, 30, 30);
		help8.setToolTipText("Click here for software guide.");
		help8.addActionListener(e -> openBrowser(HelpUrl));
		panel_9.add(help8);
		JButton about8 = new JButton(new ImageIcon(PstToSpilit.class.getResource("/info.png")));
		about8.setBounds(650, 22, 30, 30);
		about8.setToolTipText("Click here for software information.");
		about8.addActionListener(e -> about.doClick());
		panel_9.add(about8);

		JLabel lblOlm = new JLabel("OLM File :");
		lblOlm.setFont(new Font("Tahoma", Font.BOLD, 13));
		lblOlm.setBounds(25, 85, 100, 28);
		panel_9.add(lblOlm);
		JTextField olmFile = new JTextField();
		olmFile.setEditable(false);
		olmFile.setBackground(Color.WHITE);
		olmFile.setBounds(130, 85, 430, 28);
		panel_9.add(olmFile);
		JButton olmBrowse = new JButton("Browse");
		olmBrowse.setToolTipText("Click here to select the OLM file.");
		olmBrowse.setBounds(575, 85, 100, 28);
		// Only .olm files are offered. The chosen path goes into the read-only field that every p8
		// action reads.
		olmBrowse.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
			chooser.setAcceptAllFileFilterUsed(false);
			chooser.setFileFilter(new FileNameExtensionFilter("OLM File", "olm"));
			if (chooser.showOpenDialog(PstToSpilit.this) == JFileChooser.APPROVE_OPTION) {
				olmFile.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		});
		panel_9.add(olmBrowse);

		JLabel lblDest = new JLabel("Destination :");
		lblDest.setFont(new Font("Tahoma", Font.BOLD, 13));
		lblDest.setBounds(25, 120, 100, 28);
		panel_9.add(lblDest);
		// Destination starts at the Desktop, and the chooser below opens at the current value.
		JTextField olmDest = new JTextField(System.getProperty("user.home") + File.separator + "Desktop");
		olmDest.setEditable(false);
		olmDest.setBackground(Color.WHITE);
		olmDest.setBounds(130, 120, 430, 28);
		panel_9.add(olmDest);
		JButton destBrowse = new JButton("Browse");
		destBrowse.setToolTipText("Click here to set the destination path.");
		destBrowse.setBounds(575, 120, 100, 28);
		destBrowse.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser(olmDest.getText());
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (chooser.showSaveDialog(PstToSpilit.this) == JFileChooser.APPROVE_OPTION) {
				olmDest.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		});
		panel_9.add(destBrowse);

		ButtonGroup splitType = new ButtonGroup();
		JRadioButton bySize = new JRadioButton("Split by Size", true);
		JRadioButton byDate = new JRadioButton("Split by Date");
		JRadioButton bySender = new JRadioButton("Split by Sender");
		JRadioButton byFolder = new JRadioButton("Split by Folder");
		JRadioButton[] types = { bySize, byDate, bySender, byFolder };
		// Four exclusive split types side by side at x = 25 + 165 * i, which gives 25, 190, 355
		// and 520.
		for (int i = 0; i < types.length; i++) {
			types[i].setFont(new Font("Tahoma", Font.BOLD, 12));
			types[i].setBackground(Color.WHITE);
			types[i].setBounds(25 + 165 * i, 160, 160, 25);
			splitType.add(types[i]);
			panel_9.add(types[i]);
		}

		JLabel lblSize = new JLabel("Size (MB) :");
		lblSize.setBounds(45, 195, 100, 25);
		panel_9.add(lblSize);
		// The spinner built earlier is placed here. Its value times 1024 * 1024 becomes maxsize.
		spinner.setBounds(150, 195, 80, 25);
		panel_9.add(spinner);
		ButtonGroup folderMode = new ButtonGroup();
		// Folder split mode: One PST sets single, and PST per folder sets seprate.
		JRadioButton onePst = new JRadioButton("One PST", true);
		JRadioButton pstPerFolder = new JRadioButton("PST per folder");
		onePst.setBounds(380, 195, 100, 25);
		pstPerFolder.setBounds(490, 195, 150, 25);
		for (JRadioButton r : new JRadioButton[] { onePst, pstPerFolder }) {
			r.setBackground(Color.WHITE);
			folderMode.add(r);
			panel_9.add(r);
		}

		JLabel lblFrom = new JLabel("From :");
		lblFrom.setBounds(45, 228, 100, 25);
		panel_9.add(lblFrom);
		JDateChooser olmFrom = new JDateChooser();
		olmFrom.setDateFormatString("dd-MMM-yyyy");
		olmFrom.setBounds(150, 228, 133, 25);
		panel_9.add(olmFrom);
		JLabel lblTo = new JLabel("To :");
		lblTo.setBounds(340, 228, 40, 25);
		panel_9.add(lblTo);
		JDateChooser olmTo = new JDateChooser();
		olmTo.setDateFormatString("dd-MMM-yyyy");
		olmTo.setBounds(380, 228, 133, 25);
		panel_9.add(olmTo);

		// Sender list for the by-sender split. Column 0 is a Boolean checkbox and the only
		// editable cell, and the other two columns show name and address. EmailTracingThread and
		// ByEmailSplitThread both receive this table.
		DefaultTableModel senders = new DefaultTableModel(new Object[][] {}, new String[] { "", "Name", "Email Address" }) {
			private static final long serialVersionUID = 1L;

			public Class<?> getColumnClass(int column) {
				return column == 0 ? Boolean.class : String.class;
			}

			public boolean isCellEditable(int row, int column) {
				return column == 0;
			}
		};
		JTable senderTable = new JTable(senders);
		senderTable.getColumnModel().getColumn(0).setMaxWidth(30);
		JScrollPane senderScroll = new JScrollPane(senderTable);
		senderScroll.setBounds(150, 261, 525, 80);
		panel_9.add(senderScroll);
		JButton senderTrace = new JButton("Senders");
		senderTrace.setToolTipText("Click here to list the senders of the OLM file.");
		senderTrace.setBounds(45, 261, 100, 25);
		panel_9.add(senderTrace);

		JCheckBox olmDuplicate = new JCheckBox("Remove Duplicate Mails");
		olmDuplicate.setFont(new Font("Tahoma", Font.BOLD, 11));
		olmDuplicate.setBackground(Color.WHITE);
		olmDuplicate.setBounds(25, 350, 190, 23);
		panel_9.add(olmDuplicate);
		JCheckBox olmApplyPass = new JCheckBox("Apply Password ");
		olmApplyPass.setFont(new Font("Tahoma", Font.BOLD, 11));
		olmApplyPass.setBackground(Color.WHITE);
		olmApplyPass.setBounds(240, 350, 130, 23);
		panel_9.add(olmApplyPass);
		JPasswordField olmPassword = new JPasswordField();
		olmPassword.setBounds(375, 350, 167, 23);
		panel_9.add(olmPassword);

		// Animated bar shared by every p8 action.
		progressbysender = new JLabel(new ImageIcon(PstToSpilit.class.getResource("/com/valredex/pstSpilit/progress-bar2.gif")));
		progressbysender.setBounds(25, 385, 650, 22);
		progressbysender.setVisible(false);
		panel_9.add(progressbysender);
		bysizefolderprocessinglabel = new JLabel("");
		bydateprocessinglabel = new JLabel("");
		bysenderprocessinglabel = new JLabel("");
		// The three progress labels share the same bounds. Each split type writes to its own
		// label, and all three are cleared when a split starts.
		JLabel[] olmProgressLabels = { bysizefolderprocessinglabel, bydateprocessinglabel, bysenderprocessinglabel };
		for (JLabel l : olmProgressLabels) {
			l.setFont(new Font("Tahoma", Font.PLAIN, 13));
			l.setBounds(25, 415, 650, 28);
			panel_9.add(l);
		}

		JLabel lblNewLabel_17 = new JLabel("");
		lblNewLabel_17.setBounds(0, 0, 705, 73);
		lblNewLabel_17.setIcon(new ImageIcon(PstToSpilit.class.getResource("/topbar.png")));
		panel_9.add(lblNewLabel_17);

		btnBack_2 = new JButton(new ImageIcon(PstToSpilit.class.getResource("/back.png")));
		btnBack_2.setBounds(25, 475, 90, 30);
		btnBack_2.setToolTipText("Click here to go to the previous panel.");
		btnBack_2.addActionListener(e -> ((CardLayout) contentPane.getLayout()).show(contentPane, "p1"));
		panel_9.add(btnBack_2);

		bySizeStopBtn = new JButton(new ImageIcon(PstToSpilit.class.getResource("/stop.png")));
		bySizeStopBtn.setBounds(465, 475, 90, 30);
		bySizeStopBtn.setToolTipText("Click here to stop the process.");
		bySizeStopBtn.setVisible(false);
		// Only sets stop. The running split is not interrupted.
		bySizeStopBtn.addActionListener(e -> {
			if (JOptionPane.showConfirmDialog(PstToSpilit.this, "Do you want to stop the process?", messageboxtitle,
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null) == JOptionPane.YES_OPTION) {
				stop = true;
			}
		});
		panel_9.add(bySizeStopBtn);

		btnSplit = new JButton("Split");
		btnSplit.setBounds(585, 475, 90, 30);
		btnSplit.setToolTipText("Click here for the split process to begin.");
		panel_9.add(btnSplit);

		JLabel lblNewLabel_18 = new JLabel("");
		lblNewLabel_18.setBounds(0, 456, 705, 67);
		lblNewLabel_18.setIcon(new ImageIcon(PstToSpilit.class.getResource("/bottom.png")));
		panel_9.add(lblNewLabel_18);

		// Lists senders on a new thread. olmFolders fills pstfolderlist first, then emailtrace
		// runs inline on this thread, so the bar hides only after it returns.
		senderTrace.addActionListener(e -> new Thread(() -> {
			if (!olmFolders(olmFile.getText())) {
				return;
			}
			senders.setRowCount(0);
			stop = false;
			progressbysender.setVisible(true);
			new EmailTracingThread(PstToSpilit.this, olmFile.getText(), senderTable, pstfolderlist, progressbysender)
					.emailtrace(PstToSpilit.this, olmFile.getText(), senderTable, pstfolderlist, progressbysender);
			progressbysender.setVisible(false);
		}).start());

		// Checks the inputs, copies the shared options into fields, then calls one split method
		// inline on this new thread and reports success when it returns.
		btnSplit.addActionListener(e -> new Thread(() -> {
			if (!olmFolders(olmFile.getText())) {
				return;
			}
			// The password is read on every run. It matters only when Apply Password is ticked,
			// and in that case an empty password stops the split.
			password = String.valueOf(olmPassword.getPassword());
			if (olmApplyPass.isSelected() && password.isEmpty()) {
				JOptionPane.showMessageDialog(PstToSpilit.this, "Please Enter Password !! ", messageboxtitle,
						JOptionPane.INFORMATION_MESSAGE, null);
				return;
			}
			// By-date needs both dates. This check runs before any flag or control is changed.
			if (byDate.isSelected() && (olmFrom.getDate() == null || olmTo.getDate() == null)) {
				JOptionPane.showMessageDialog(PstToSpilit.this, "Please add date From Or To .", messageboxtitle,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// The chained assignment gives all three password flags the same value. The next line
			// does the same for the three duplicate flags.
			appPassword = appPassbydate = appPassBySender = olmApplyPass.isSelected();
			duplicateMail = duplicatemailsize = duplicatemailbydte = olmDuplicate.isSelected();
			String source = olmFile.getText();
			String dest = olmDest.getText();
			stop = false;
			for (JLabel l : olmProgressLabels) {
				l.setText("");
			}
			// Split and Back are disabled for the run, and the stop button and bar appear.
			btnSplit.setEnabled(false);
			btnBack_2.setEnabled(false);
			bySizeStopBtn.setVisible(true);
			progressbysender.setVisible(true);
			if (bySize.isSelected()) {
				// Example: a spinner value of 5 gives 5 * 1024 * 1024 = 5,242,880 bytes.
				maxsize = ((Integer) spinner.getValue()) * 1024L * 1024L;
				// The split object is constructed and bysizeSplit is called directly, so the work
				// runs on this thread.
				new SplitBySizeThread(PstToSpilit.this, maxsize, source, dest, "", duplicatemailsize, appPassword, password,
						pstfolderlist, bysizefolderprocessinglabel).bysizeSplit(maxsize, source, dest, "", duplicatemailsize,
								appPassword, password, pstfolderlist, bysizefolderprocessinglabel);
			} else if (byDate.isSelected()) {
				SimpleDateFormat df2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
				fromList.clear();
				toList.clear();
				try {
					// The chosen dates are formatted as dd-MMM-yyyy and parsed again with 00:00
					// and 23:59. This drops the time of day the choosers hold, so the range covers
					// both whole days.
					fromList.add(df2.parse(df.format(olmFrom.getDate()) + " 00:00"));
					toList.add(df2.parse(df.format(olmTo.getDate()) + " 23:59"));
				} catch (ParseException e2) {
					logger.severe(e2.getMessage());
				}
				new SpilitByDate(PstToSpilit.this, source, dest, true, fromList, toList, duplicatemailbydte, pstfolderlist,
						appPassbydate, password, bydateprocessinglabel, progressbysender).date(source, dest, true, fromList,
								toList, duplicatemailbydte, pstfolderlist, appPassbydate, password, bydateprocessinglabel,
								progressbysender);
			} else if (bySender.isSelected()) {
				// The sender split receives senderTable with its ticked rows as they stand.
				new ByEmailSplitThread(PstToSpilit.this, source, dest, senderTable, duplicateMail, appPassBySender, password,
						bysenderprocessinglabel, progressbysender).bysenderemail(source, dest, senderTable, duplicateMail,
								appPassBySender, password, bysenderprocessinglabel, progressbysender);
			} else {
				// single and seprate come from the folder mode radio buttons.
				single = onePst.isSelected();
				seprate = pstPerFolder.isSelected();
				new SpilitByFolder(PstToSpilit.this, source, dest, single, seprate, pstfolderlist, password, appPassword,
						duplicateMail, bysizefolderprocessinglabel, progressbysender).byfolder(source, dest, single, seprate,
								pstfolderlist, password, appPassword, duplicateMail);
			}
			// Restores the p8 controls and shows the success message once the split call returns.
			bySizeStopBtn.setVisible(false);
			progressbysender.setVisible(false);
			btnSplit.setEnabled(true);
			btnBack_2.setEnabled(true);
			JOptionPane.showMessageDialog(PstToSpilit.this, "File(s) Successfully Saved at " + dest + ".", messageboxtitle,
					JOptionPane.INFORMATION_MESSAGE, checkIcon);
		}).start());

	}


	/**
	 * Adds the subfolders of pst's root folder under node, in store order. It reads the field pst
	 * rather than a parameter, so the caller must point pst at the file being shown first.
	 */
	void readpst(DefaultMutableTreeNode node) {
		FolderInfoCollection folder = pst.getRootFolder().getSubFolders();
		for (int i = 0; i < folder.size(); i++) {
			FolderInfo fol = folder.get(i);
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(fol.getDisplayName());
			node.add(child);
			// Recursion happens only for folders that report subfolders.
			if (fol.hasSubFolders()) {
				readsubfolder(child, fol);
			}
		}
	}

	/**
	 * Depth-first copy of a folder's subfolders into the tree. Each display name becomes a child
	 * node.
	 */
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

	/**
	 * Fills pstfolderlist with every folder of the OLM file, in the form the split classes compare:
	 * the path with this machine's separator and without the trailing one. Tells and returns false
	 * when there is no file.
	 */
	boolean olmFolders(String source) {
		// A new list is made instead of clearing the old one, because pstfolderlist may still
		// point at a list stored in hashmap.
		pstfolderlist = new ArrayList<>();
		try {
			OlmStorage olm = new OlmStorage(source);
			// The OLM storage is closed after the folder walk. If opening or walking throws, the
			// prompt below appears and false is returned.
			olmFolders(olm.getFolderHierarchy());
			olm.close();
			return true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(PstToSpilit.this, "Please Select OLM File !! ", messageboxtitle,
					JOptionPane.INFORMATION_MESSAGE, null);
			return false;
		}
	}

	void olmFolders(List<OlmFolder> folders) {
		for (OlmFolder folder : folders) {
			// Example: an OLM path Inbox\Work\ becomes Inbox/Work on systems that use a slash.
			String path = folder.getPath().replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));
			pstfolderlist.add(path.substring(0, path.length() - 1));
			olmFolders(folder.getSubFolders());
		}
	}

	/**
	 * After a join or merge: response 2 opens the Gmail sign-in for the result file, response 3
	 * shows the Office 365 card.
	 */
	void upload() {
		if (response == 2) {
			// Login_Gmail receives this frame, the output file path and response.
			lg = new Login_Gmail(this, filechk.getPath(), response);
			lg.setLocationRelativeTo(this);
			lg.setVisible(true);
		} else if (response == 3) {
			((CardLayout) contentPane.getLayout()).show(contentPane, "p7");
		}
	}

	/**
	 * Opens url in the default browser when Desktop browsing is supported. Errors are logged and
	 * otherwise ignored.
	 */
	void openBrowser(String url) {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop desktop = Desktop.getDesktop();
			try {
				desktop.browse(new URI(url));
			} catch (IOException | URISyntaxException e) {
				logger.severe(e.getMessage());
				logger.warning("Exception : " + (e.getMessage() + System.lineSeparator()));
			}
		} else {
			// Without Desktop browse support this falls back to xdg-open, which exists only on
			// desktops that provide that command.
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
		// Example: a:b?c becomes a bc. The last replace removes the literal text //s. A result of
		// 80 or more characters is cut to its first 80.
		String strLegalName = strName.replace(":", " ").replace("?", "").replace("|", "").replace("*", "")
				.replace("<", "").replace(">", "").replace("\t", "").replace("//s", "");
		if (strLegalName.length() >= 80)
			strLegalName = strLegalName.substring(0, 80);
		return strLegalName;
	}

	/**
	 * Logger.getLogger returns the same logger for the same name, so each call adds one more
	 * FileHandler to it. After the second call, messages go to every log file opened so far. The
	 * file name is the title, an underscore and the current time cleaned by
	 * getRidOfIllegalFileNameCharacters.
	 */
	public Logger logFile() {
		Logger logger = Logger.getLogger(messageboxtitle + ".log");
		try {
			Calendar cal = Calendar.getInstance();
			String d = getRidOfIllegalFileNameCharacters(cal.getTime().toString());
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
	 * Uploads one PST folder to Exchange, then its subfolders recursively. Ordinary mail goes to a
	 * folder named path/folderPathstr. Contacts, tasks, sticky notes and appointments go to
	 * folders named after the file and the PST folder, under the mailbox's matching default
	 * folders. The mail folder is deleted if it ends up empty.
	 */
	protected void byoffice365(FolderInfo folderInfo, PersonalStorage pst, IEWSClient client, String calendertime,
			File f, String path) {
		// coll lists the folder's items. The loop extracts each one from pst as a MapiMessage.
		MessageInfoCollection coll = folderInfo.getContents();
		String name = folderInfo.getDisplayName();
		System.out.println(name + "   =====55====");
		// The folder's full path, with characters that folder names cannot hold removed, names
		// this folder's Exchange folder.
		String folderPathstr = folderInfo.retrieveFullPath();
		folderPathstr = getRidOfIllegalFileNameCharacters(folderPathstr);
		// n starts as the URI of the folder made just below for this PST folder. A typed branch
		// points it at the typed folder, found or created.
		String n = null;
		n = client.createFolder(path + ("/") + folderPathstr).getUri();
		// ss keeps the URI of this call's folder, which takes the mail and is checked and deleted
		// after the loop, whatever n becomes.
		String ss = n;
		// The item count is fixed before the loop, and a retry steps i back within it.
		int collsize = coll.size();
		System.out.println(collsize);
		// One-element array that folderExists fills with the info of the folder it finds.
		ExchangeFolderInfo[] subfolderInfo1 = new ExchangeFolderInfo[1];
		for (int i = 0; i < collsize; i++) {
			System.out.println(i + "Number of Mails Fetch  : " + mailcounter);
			// Reads as (i == 25 && demo) || stop. Demo mode uploads at most the first 25 items of
			// a folder, and stop ends the loop before the next item.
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
						// The new client is kept in the static field too, so a parent folder's call
						// goes on with it after this subfolder's call returns.
						client.close();
						client = PstToSpilit.client = EWSClient.getEWSClient("https://outlook.office365.com/EWS/Exchange.asmx",
								username.getText(), String.valueOf(userpassword.getPassword()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// Drops the last four characters of path, the .pst of the file name. Example: the path
			// T/a.pst gives T/a, so a contact from folder Inbox goes to a folder named T/a/Inbox
			// under Contacts.
			String pathname = path.substring(0, path.length() - 4);

			if (msgInfo.getMessageClass().equals("IPM.Contact")) {
				// With slash as separator switched off, "pathname/name" is taken as a single
				// folder name and not a nested path. The switch is set back to true once the
				// folder is found or made.
				client.setUseSlashAsFolderSeparator(false);
				if (client.folderExists(client.getMailboxInfo().getContactsUri(),
						new StringBuilder(pathname).append("/").append(name).toString(), subfolderInfo1)) {
					n = subfolderInfo1[0].getUri();
				} else {
					n = client.createFolder(client.getMailboxInfo().getContactsUri(),
							new StringBuilder(pathname).append("/").append(name).toString(), null, "IPF.Contact")
							.getUri();

				}
				client.setUseSlashAsFolderSeparator(true);
				// The PST item is converted to a MapiContact and then to the library's Contact
				// before createContact.
				MapiContact con = (MapiContact) mapi.toMapiMessageItem();

				Contact conn = Contact.to_Contact(con);
				try {

					client.createContact(n, conn);
				} catch (Exception e) {
					progressbar.setVisible(false);
					networkcheck.setText("Connection is lost pls wait till connected to internet");
					System.out.println(e.getMessage());
					// Only the listed connection messages lead to a reconnect and a retry. Any
					// other failure leaves this item unsent, and mailcounter still grows by one
					// after the branch.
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

								// Stepping i and mailcounter back, followed by the ++mailcounter
								// after the branch and the loop's i++, leaves both where they
								// were. Example: a failure at i = 7 with mailcounter 40 retries i
								// = 7 with mailcounter still 40.
								i--;
								mailcounter = mailcounter - 1;
								break;
							} catch (Exception e1) {
								System.out.println(e.getMessage() + " 3092");
							}
						}

					}

				}
			} else if (msgInfo.getMessageClass().equals("IPM.Task")) {
				// Tasks follow the contact pattern, using the Tasks root and IPF.Task, with the
				// same reconnect and retry on the listed failures.
				client.setUseSlashAsFolderSeparator(false);
				if (client.folderExists(client.getMailboxInfo().getTasksUri(),
						new StringBuilder(pathname).append("/").append(name).toString(), subfolderInfo1)) {
					n = subfolderInfo1[0].getUri();
				} else {
					n = client.createFolder(client.getMailboxInfo().getTasksUri(),
							new StringBuilder(pathname).append("/").append(name).toString(), null, "IPF.Task").getUri();
				}
				client.setUseSlashAsFolderSeparator(true);
				MapiTask con = (MapiTask) mapi.toMapiMessageItem();
				try {
					client.createTask(n, con);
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
				// Sticky notes use the Notes root and IPF.StickyNote, otherwise following the
				// contact pattern.
				client.setUseSlashAsFolderSeparator(false);
				if (client.folderExists(client.getMailboxInfo().getNotesUri(),
						new StringBuilder(pathname).append("/").append(name).toString(), subfolderInfo1)) {
					n = subfolderInfo1[0].getUri();
				} else {
					n = client.createFolder(client.getMailboxInfo().getNotesUri(),
							new StringBuilder(pathname).append("/").append(name).toString(), null, "IPF.StickyNote")
							.getUri();
				}
				client.setUseSlashAsFolderSeparator(true);
				MapiNote con = (MapiNote) mapi.toMapiMessageItem();
				try {
					client.createNote(n, con);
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
				// Appointments use the Calendar root and IPF.Appointment, and are converted
				// through an .ics file before upload.
				client.setUseSlashAsFolderSeparator(false);
				if (client.folderExists(client.getMailboxInfo().getCalendarUri(),
						new StringBuilder(pathname).append("/").append(name).toString(), subfolderInfo1)) {
					n = subfolderInfo1[0].getUri();
				} else {
					n = client.createFolder(client.getMailboxInfo().getCalendarUri(),
							new StringBuilder(pathname).append("/").append(name).toString(), null, "IPF.Appointment")
							.getUri();
				}
				client.setUseSlashAsFolderSeparator(true);
				Appointment calDoc = null;
				try {
					// round-trip the calendar item through a temporary .ics file
					MapiCalendar con = (MapiCalendar) mapi.toMapiMessageItem();
					// The temporary file is always named 1.ics in the temp folder, so each
					// appointment overwrites the one before it.
					con.save(System.getProperty("java.io.tmpdir") + File.separator + 1 + (".ics"), 0);

					// The SMTP address check is turned off for loading, so items whose addresses
					// would fail that check still load.
					AppointmentLoadOptions optiona = new AppointmentLoadOptions();
					optiona.setIgnoreSmtpAddressCheck(true);
					// If saving or loading fails, the item is logged and skipped.
					calDoc = Appointment
							.load(System.getProperty("java.io.tmpdir") + File.separator + 1 + (".ics"), optiona);
				} catch (Exception e2) {

					e2.printStackTrace();
					System.out.println(e2.getMessage() + "3221");
					logger.warning("Exception : " + e2.getMessage());
					// continue also skips the counter increment, so skipped appointments are not
					// counted.
					continue;
				}
				try {

					// The appointment goes to the calendar folder found or created above.
					client.createAppointment(calDoc, n);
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
					client.appendMessage(ss, mapi, true);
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
								// Only this mail reconnect also turns on the second sockets layer
								// and sets a timeout of 300000 ms, which is five minutes.
								EmailClient.setSocketsLayerVersion2(true);
								client.setTimeout(300000);
								EmailClient.setSocketsLayerVersion2DisableSSLCertificateValidation(false);
								// the branch ends with continue, so stepping i back retries this item
								i--;
								break;
							} catch (Exception e1) {
								System.out.println(e.getMessage() + " 4128");
							}
						}

					}
					// A failure that matches none of the messages is logged, and the item is
					// skipped without being counted. A matching failure continues with i stepped
					// back.
					logger.warning("Exception : " + e.getMessage());
					continue;
				}
				// A successful append shows the upload spinner again and clears the
				// lost-connection text.
				progressbar.setVisible(true);
				networkcheck.setText("");

			}
			++mailcounter;
		}

		System.out.println(client.getFolderInfo(ss).getDisplayName());
		System.out.println(client.getFolderInfo(ss).getSize() + "  4142");
		// Example: a PST folder that holds only contacts leaves ss empty, so that mail folder is
		// removed.
		if (client.getFolderInfo(ss).getSize() == 0) {
			try {
				client.deleteFolder(ss);
			} catch (Exception e) {
				System.out.println(e.getMessage() + " 4147");
			}
		}

		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				// Demo mode stops before the subfolder at index 25, so at most 25 subfolders are
				// visited. stop also ends the walk.
				if (i != 25 || !demo) {
					if (!stop) {
						FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
						// Each subfolder receives the same path, not a path extended by this
						// folder's name. Its own full path still gives it a separate folder.
						byoffice365(subfolderInfo, pst, client, folderPathstr, f, path);
						client = PstToSpilit.client;
					} else {
						break;
					}
				} else {
					break;
				}
			}
		}
	}

	/**
	 * Select All action for the popup menus, with Control+S as its accelerator. It selects the
	 * text of the last focused text component and returns focus to it.
	 */
	static class SelectAll extends TextAction {

		public SelectAll() {
			super("Select All");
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
	 * Calls conntiontooffice365_output until it returns normally. Each failure is printed and the
	 * call is made again at once, with no limit on attempts.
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

	/**
	 * Connects with the trimmed user name and password from the p7 fields and keeps the client in
	 * the static field. It also turns on the library's second sockets layer and sets a 300000 ms
	 * timeout.
	 */
	public IEWSClient conntiontooffice365_output() throws Exception {
		clientforexchange_output = EWSClient.getEWSClient(mailboxUri, username.getText().trim(),
				String.valueOf(userpassword.getPassword()).trim());
		EmailClient.setSocketsLayerVersion2(true);
		clientforexchange_output.setTimeout(300000);
		EmailClient.setSocketsLayerVersion2DisableSSLCertificateValidation(false);
		return clientforexchange_output;
	}

}
