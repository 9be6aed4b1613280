package com.valredex.pstSpilit;
import com.valredex.activation.All_Data;
import com.aspose.email.FolderInfo;
import com.aspose.email.IEWSClient;
import com.aspose.email.PersonalStorage;
import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/*
 * Main window of the PST split and merge tool; holds the state shared by
 * the split, merge and login screens.
 */
public class PstToSpilit extends JFrame {

    /**
     * These static fields hold state shared by every instance and by the other screens. Reset them
     * before another run, because values left over from an earlier run stay in place.
     */
    static String Folder, filefoldername;
    static long count_destination=0;
    static  String path;
    static IEWSClient clientforexchange_output;
    /**
     * Only needed because JFrame is Serializable. This window is not expected to be serialized.
     */
    private static final long serialVersionUID = 1L;

    private  JPanel contentPane;
    File file;
    private JPanel panel_1;
    private JButton btnNext;

    /**
     * The filter matches by the "pst" extension only; the file chooser shows such files under the
     * label "PST File".
     */
    FileNameExtensionFilter filter = new FileNameExtensionFilter("PST File", "pst");
    /**
     * The counter is static and starts at zero only when the class loads, so counts from an
     * earlier operation carry over unless it is cleared.
     */
    static  long mailcounter = 0;
    JFileChooser j;
    FolderInfo folderInfo;
    private JPanel panel_2;
    private JPanel panel_3;
    private JPanel panel_3_b;
    PersonalStorage pst;
    private CheckboxTree tree1;
    JTextFieldDateEditor fromdateeditor;
    JTextFieldDateEditor todateeditor;
    String from, to;
    /**
     * The pattern renders dates like 05-Mar-2024. The MMM month name follows the default locale,
     * so text typed in another locale may not parse back. SimpleDateFormat is not thread-safe, so
     * this instance should be used from one thread at a time.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");

    static File licFileon =  null;
    static File licFileonoff =  null;
    long totalcount;
    JLabel label;
    JPasswordField pass;
    JSpinner spinner;
    long maxsize;
    private JPanel panel_4;
    private JTextField textField_9;
    private final ButtonGroup buttonGroup = new ButtonGroup();

    private final ButtonGroup buttonGroup1 = new ButtonGroup();

    ArrayList<Date> fromList = new ArrayList<Date>();
    ArrayList<Date> toList = new ArrayList<Date>();
    boolean check;
    boolean duplicatemailsize;
    boolean duplicatemailbydte;
    boolean duplicateMail;
    boolean appPassword ;
    String password;
    boolean single;
    boolean seprate;
    JCheckBox chckbxNewCheckBox_1;
    ArrayList<String> pstfolderlist = new ArrayList<>();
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
    JLabel byfolderprocessinglabel;
    JLabel progress;
    JLabel progressbyfolder;
    JButton bySizeStopBtn;
    /**
     * This flag is set by the stop buttons and read while processing runs. The field is not
     * volatile, so a worker thread is not guaranteed to see the change.
     */
    boolean stop = false;
    Action selectAll;
    private JButton byFolderStopBtn;
    private JTable table_2;
    private JButton AddFiles;
    private JButton AddFolder;
    ArrayList<File> list =  new ArrayList<File>();
    private JButton removeFiles;
    private JButton removeall;
    /**
     * No set is created here, so it is null until it is assigned before first use.
     */
    HashSet<String> hasfile ;
    DefaultMutableTreeNode parent;
    DefaultTreeModel model;
    DefaultMutableTreeNode root;
    static IEWSClient client;
    int selRows[];
    String selectedpath;
    /**
     * Built once per window with System.lineSeparator(), so the four lines of the authentication
     * error break correctly on the platform where the dialog is shown.
     */
    String errorMessage = new StringBuilder("Authentication Error")
            .append(System.lineSeparator()).append("Please enter valid email address and its password")
            .append(System.lineSeparator()).append("Make sure you turn off \"Two step Authentication\"")
            .append(System.lineSeparator()).append("and turn on \"Less Secured apps\"").toString();
    /**
     * Each key maps to its own list of strings. Looking up a key that is absent returns null
     * rather than an empty list.
     */
    HashMap<String, ArrayList<String>> hashmap = new HashMap<String, ArrayList<String>>();
               
    static PstToSpilit  frame;

    /**
     * getResource returns null when a resource is missing from the classpath, and ImageIcon then
     * throws while this field is being initialised. That means all three icons must be packaged or
     * the frame cannot be created.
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

    public static boolean demo = false;
    static int response;
    /**
     * This is copied from All_Data.messageboxtitle when the class is initialised. Later changes to
     * that field are not reflected here.
     */
    public static String projectTitle = All_Data.messageboxtitle;

    private JTextField textField;
    String ProductUrl;
    String HelpUrl;
    String buyurl;
    static  String messageboxtitle;
    Logger logger;
    /**
     * Resolved from the user.home system property when the frame is constructed, giving the
     * Documents folder under the current user's home directory.
     */
    String LogFileName = System.getProperty("user.home")+File.separator+"Documents";
    String passWord;
    PersonalStorage splitPST11;
    PersonalStorage splitpst;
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
    public static Login_Gmail lg = null;
    private JPanel panel_7;
    private JLabel lblNewLabel_7;
    private JLabel lblNewLabel_8;
    private JLabel lblNewLabel_12;
    private JTextField username;
    private JPasswordField userpassword;
    private JLabel loginbar;
    File filechk =null;
    private JLabel fileprocess;
    JLabel folderprocess;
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
    /**
     * These credentials are public and static and start as empty strings, so they outlive any
     * single window and can be read from other classes in the program.
     */
    public static String password_p="";
    public static String username_p="";
    /**
     * This is the Exchange Web Services endpoint that the static IEWSClient fields are expected to
     * connect to. It is static, so every window shares the same value.
     */
    static String mailboxUri= "https://outlook.office365.com/EWS/Exchange.asmx";

}
