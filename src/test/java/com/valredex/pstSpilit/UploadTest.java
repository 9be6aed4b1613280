/*
 * Runs uploads end to end and also runs the byoffice365 routine alone. joinOrMerge drives a
 * PstToSpilit window through its panels to a Join or Merge of two sample stores. The Office 365
 * tests then list the files EWSClient wrote under the mailbox folder in the temporary home, and
 * the Gmail test counts messages on a GreenMail IMAP server. Other tests call byoffice365
 * directly, some through a proxy client that fails or closes, and set the static
 * PstToSpilit.client and mailcounter themselves.
 */
package com.valredex.pstSpilit;

import static com.valredex.pstSpilit.Ui.answer;
import static com.valredex.pstSpilit.Ui.click;
import static com.valredex.pstSpilit.Ui.field;
import static com.valredex.pstSpilit.Ui.find;
import static com.valredex.pstSpilit.Ui.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.EWSClient;
import com.aspose.email.IEWSClient;
import com.aspose.email.PersonalStorage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jakarta.mail.Folder;
import jakarta.mail.Session;
import jakarta.mail.Store;

/**
 * Uploads after a join or merge (Office 365 into the local mailbox folder, Gmail into an
 * in-process IMAP server), and the rules of the two byoffice365 forms.
 */
class UploadTest {
	@TempDir
	static File home;
	PstToSpilit frame;

	@BeforeAll
	static void setHome() {
		// Set once before any window or client is made. getEWSClient reads ews.mailbox, so every
		// Office 365 item lands in home/mailbox/<account>.
		System.setProperty("user.home", home.getPath());
		System.setProperty("ews.mailbox", new File(home, "mailbox").getPath());
	}

	@AfterEach
	void close() {
		// Disposes leftovers, including dialogs a failed test left open, so answer() and window
		// lookups in the next test do not pick them up.
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	/** Opens the demo program for response and runs Join (or Merge) of a.pst and b.pst into dir. */
	void joinOrMerge(int response, boolean merge, File dir) {
		// response is the constructor's second argument; the tests pass 3 for the Office 365
		// upload and 2 for Gmail.
		onEdt(() -> {
			frame = new PstToSpilit(true, response);
			frame.setVisible(true);
		});
		// run() is called directly, not start(), so both files are in table_2 before Next is
		// clicked.
		new AddFilesThread(frame, new File[] { TestData.pst(new File(dir, "a.pst"), "A", null),
				TestData.pst(new File(dir, "b.pst"), "B", null) }, field(frame, "table_2")).run();
		click(field(frame, "btnNext"));
		JoinMergeTest.waitFor(field(frame, "panel_2"));
		onEdt(() -> ((JRadioButton) field(frame, merge ? "mergePST" : "joinPST")).setSelected(true));
		click(frame.btnNewButton_1);
		JoinMergeTest.waitFor(field(frame, "panel_3"));
		click(Ui.button(field(frame, "panel_3"), "Click here to go to the next panel."));
		JoinMergeTest.waitFor(field(frame, "panel_4"));
		onEdt(() -> ((JTextField) field(frame, "textField_9")).setText(dir.getPath()));
		click(frame.btnNewButton_5);
		assertEquals("File(s) Successfully Saved at " + dir + ".", answer());
	}

	/**
	 * Every file and folder under root, as a sorted relative path; root itself appears as an empty
	 * string.
	 */
	static List<String> files(File root) throws Exception {
		try (Stream<java.nio.file.Path> paths = Files.walk(root.toPath())) {
			return paths.map(p -> root.toPath().relativize(p).toString()).sorted().collect(Collectors.toList());
		}
	}

	@Test
	void office365UploadsTheJoinedPstIntoTypedFolders() throws Exception {
		File dir = Files.createTempDirectory(home.toPath(), "o").toFile();
		joinOrMerge(3, false, dir);
		JPanel p7 = field(frame, "panel_7");
		JoinMergeTest.waitFor(p7);
		AbstractButton signin = Ui.button(p7, "Click here to Sign in. ");
		onEdt(() -> ((JTextField) field(frame, "username")).setText("user@tenant.example"));
		click(signin);
		// Only the user name is filled, so the empty-field message comes before any address check.
		assertEquals("Please fill all the fields", answer());
		onEdt(() -> {
			((JTextField) field(frame, "username")).setText("not-an-address");
			((JPasswordField) field(frame, "userpassword")).setText("pw");
		});
		click(signin);
		assertEquals("Please enter a valid email address", answer());
		onEdt(() -> ((JTextField) field(frame, "username")).setText("user@tenant.example"));
		click(signin);
		assertEquals("Migration Completed", answer());
		File box = new File(home, "mailbox/user@tenant.example");
		List<String> files = files(box);
		// The top folder's name is not known ahead, so it is taken as an entry that is not one of
		// the four typed folders.
		String top = box.list((d, n) -> !n.matches("Contacts|Tasks|Notes|Calendar"))[0];
		// '/' splits directories, while the backslashes of the PST folder path stay inside one
		// file name.
		String joined = top + "/Join_PST.pst/Join_PST.pst\\";
		// Either source may come first in the joined store, so a's or b's Inbox is accepted.
		assertTrue(files.contains(joined + "a\\Inbox/item00001.eml") || files.contains(joined + "b\\Inbox/item00001.eml"), files.toString());
		// 6 is two Inbox mails plus one Sent Items\Old mail from each of a.pst and b.pst. Typed
		// items are written as .vcf, .ics or .txt instead.
		assertEquals(6, files.stream().filter(f -> f.endsWith(".eml")).count(), files.toString());
		assertFalse(files.contains(joined + "a\\Contacts"), files.toString());
		// Here '/' appears as %2F, as EWSClient writes names when its slash separator is off,
		// which keeps the whole path in one directory name.
		String typed = top + "%2FJoin_PST%2F";
		assertTrue(files.stream().anyMatch(f -> f.startsWith("Contacts/" + typed + "Contacts/") && f.endsWith(".vcf")), files.toString());
		assertTrue(files.stream().anyMatch(f -> f.startsWith("Tasks/" + typed + "Tasks/") && f.endsWith(".txt")), files.toString());
		assertTrue(files.stream().anyMatch(f -> f.startsWith("Notes/" + typed + "Notes/") && f.endsWith(".txt")), files.toString());
		String ics = files.stream().filter(f -> f.startsWith("Calendar/" + typed + "Calendar/")).filter(f -> f.endsWith(".ics"))
				.findFirst().orElseThrow();
		assertTrue(new String(Files.readAllBytes(new File(box, ics).toPath())).contains("SUMMARY:A meeting")
				|| new String(Files.readAllBytes(new File(box, ics).toPath())).contains("SUMMARY:B meeting"));
	}

	@Test
	void gmailCopiesTheMergedPstIntoATimeNamedTree() throws Exception {
		GreenMail mail = new GreenMail(ServerSetupTest.IMAP.dynamicPort());
		mail.start();
		try {
			mail.setUser("user@mail.example", "app-password");
			// Carries the local server's host and port; it is cleared in finally so later tests do
			// not see it.
			System.setProperty("imap.server", "127.0.0.1:" + mail.getImap().getPort());
			File dir = Files.createTempDirectory(home.toPath(), "g").toFile();
			// On its own thread so this one can fill in and submit the Login_Gmail window that
			// appears during the run.
			new Thread(() -> joinOrMerge(2, true, dir)).start();
			Login_Gmail login = null;
			// Polls up to 100 times, 100 ms apart, so for about ten seconds.
			for (int i = 0; i < 100 && login == null; i++) {
				login = (Login_Gmail) Arrays.stream(Window.getWindows()).filter(w -> w instanceof Login_Gmail && w.isShowing())
						.findFirst().orElse(null);
				Ui.sleep(100);
			}
			Login_Gmail dialog = login;
			onEdt(() -> {
				((JTextField) field(dialog, "username")).setText("user@mail.example");
				((JPasswordField) field(dialog, "password")).setText("app-password");
			});
			click(find(dialog.getContentPane(), c -> c instanceof AbstractButton && "Sign In ".equals(((AbstractButton) c).getText())));
			assertEquals("Migration is  Successfully ", answer());
			Store store = Session.getInstance(new java.util.Properties()).getStore("imap");
			store.connect("127.0.0.1", mail.getImap().getPort(), "user@mail.example", "app-password");
			String inbox = null;
			int messages = 0;
			// "*" lists folders at every depth, not only the top level.
			for (Folder f : store.getDefaultFolder().list("*")) {
				if (f.getFullName().endsWith("Inbox")) {
					inbox = f.getFullName();
				}
				if ((f.getType() & Folder.HOLDS_MESSAGES) != 0) {
					messages += f.getMessageCount();
				}
			}
			assertTrue(inbox != null && inbox.contains("Merge_PST"), inbox);
			// 14 is seven items from each of a.pst and b.pst. On this path, contacts, tasks, notes
			// and appointments all arrive as messages.
			assertEquals(14, messages);
			store.close();
		} finally {
			System.clearProperty("imap.server");
			mail.stop();
		}
	}

	@Test
	void lostConnectionRetriesTheSameItem() throws Exception {
		File dir = Files.createTempDirectory(home.toPath(), "r").toFile();
		onEdt(() -> frame = new PstToSpilit(true, 3));
		onEdt(() -> ((JTextField) field(frame, "username")).setText("retry@tenant.example"));
		PersonalStorage pst = PersonalStorage.fromFile(TestData.pst(new File(dir, "a.pst"), "A", null).getPath());
		IEWSClient real = EWSClient.getEWSClient("", "retry@tenant.example", "");
		int[] calls = { 0 };
		IEWSClient failing = (IEWSClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IEWSClient.class },
				(proxy, method, args) -> {
					// Only the first appendMessage throws, with the text ConnectFailure; every
					// later call goes to the real client.
					if (method.getName().equals("appendMessage") && calls[0]++ == 0) {
						throw new IllegalStateException("ConnectFailure");
					}
					return method.invoke(real, args);
				});
		frame.byoffice365(pst.getRootFolder().getSubFolder("Inbox"), pst, failing, "t", new File(dir, "a.pst"), "t/a.pst");
		File[] inbox = new File(home, "mailbox/retry@tenant.example/t/a.pst/a\\Inbox").listFiles();
		// 2 is both Inbox mails: the failed one was retried and was neither lost nor written
		// twice.
		assertEquals(2, inbox.length, Arrays.toString(inbox));
	}

	@Test
	void reconnectInASubfolderHandsTheNewClientBack() throws Exception {
		File dir = Files.createTempDirectory(home.toPath(), "n").toFile();
		onEdt(() -> frame = new PstToSpilit(true, 3));
		PersonalStorage pst = PersonalStorage.fromFile(TestData.pst(new File(dir, "a.pst"), "A", null).getPath());
		IEWSClient real = EWSClient.getEWSClient("", "again@tenant.example", "");
		boolean[] closed = { false };
		PstToSpilit.client = (IEWSClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IEWSClient.class },
				(proxy, method, args) -> {
					if (closed[0]) {
						throw new IllegalStateException("client is closed");
					}
					// Records whether the latest call was close. After that every call throws, so
					// any use of the old client after closing fails.
					closed[0] = method.getName().equals("close");
					return method.invoke(real, args);
				});
		onEdt(() -> ((JTextField) field(frame, "username")).setText("again@tenant.example"));
		PstToSpilit.mailcounter = 500;
		frame.byoffice365(pst.getRootFolder(), pst, PstToSpilit.client, "t", new File(dir, "a.pst"), "t/a.pst");
		assertTrue(closed[0]);
		// All 7 items were still written after the close, so the later ones went through a new
		// client.
		assertEquals(7, files(new File(home, "mailbox/again@tenant.example")).stream().filter(f -> f.matches(".*item\\d+\\..*")).count());
	}

	@Test
	void aCalendarItemThatCannotBeReadIsSkippedAndFoldersStayNested() throws Exception {
		File dir = Files.createTempDirectory(home.toPath(), "k").toFile();
		onEdt(() -> frame = new PstToSpilit(true, 3));
		PersonalStorage pst = PersonalStorage.create(new File(dir, "cal.pst").getPath(), 0);
		com.aspose.email.FolderInfo calendar = pst.createPredefinedFolder("Calendar", 4);
		calendar.addMessage(TestData.item("IPM.Appointment", "x@example.com", "meeting", new java.util.Date(0)));
		calendar.addMessage(TestData.item("IPM.Note", "x@example.com", "mail", new java.util.Date(0)));
		pst.getRootFolder().addSubFolder("Later").addMessage(TestData.item("IPM.Note", "x@example.com", "later", new java.util.Date(0)));
		PstToSpilit.mailcounter = 1;
		String tmp = System.getProperty("java.io.tmpdir");
		// Points java.io.tmpdir at a folder that does not exist for the length of the upload; it
		// is restored in finally.
		System.setProperty("java.io.tmpdir", new File(dir, "missing").getPath());
		try {
			PstToSpilit.client = EWSClient.getEWSClient("", "cal@tenant.example", "");
			frame.byoffice365(pst.getRootFolder(), pst, PstToSpilit.client, "t", dir, "t/cal.pst");
		} finally {
			System.setProperty("java.io.tmpdir", tmp);
		}
		File box = new File(home, "mailbox/cal@tenant.example/t/cal.pst");
		// Only the IPM.Note mail is in Calendar; the appointment was skipped and the upload went
		// on.
		assertEquals(1, new File(box, "cal\\Calendar").list().length);
		assertEquals(1, new File(box, "cal\\Later").list().length);
		// From 1 to 3 is two increments, for the two mails; the skipped appointment adds none.
		assertEquals(3, PstToSpilit.mailcounter);
	}

	@Test
	void mailAfterATypedItemStaysInTheMailFolder() throws Exception {
		File dir = Files.createTempDirectory(home.toPath(), "m").toFile();
		onEdt(() -> frame = new PstToSpilit(true, 3));
		PersonalStorage pst = PersonalStorage.create(new File(dir, "mixed.pst").getPath(), 0);
		com.aspose.email.FolderInfo inbox = pst.createPredefinedFolder("Inbox", 0);
		// A mail, an appointment, then a mail, to check that the second mail is not sent to the
		// appointment's folder.
		for (String type : new String[] { "IPM.Note", "IPM.Appointment", "IPM.Note" }) {
			inbox.addMessage(TestData.item(type, "x@example.com", type, new java.util.Date(0)));
		}
		frame.byoffice365(inbox, pst, EWSClient.getEWSClient("", "mixed@tenant.example", ""), "t", dir, "t/mixed.pst");
		// 2 is both IPM.Note items; the appointment in between goes elsewhere.
		assertEquals(2, new File(home, "mailbox/mixed@tenant.example/t/mixed.pst/mixed\\Inbox").list().length);
	}

	@Test
	void gmailFormOfOffice365UploadsContactsOnly() throws Exception {
		File dir = Files.createTempDirectory(home.toPath(), "c").toFile();
		File a = TestData.pst(new File(dir, "a.pst"), "A", null);
		onEdt(() -> frame = new PstToSpilit(true, 3));
		Login_Gmail login = new Login_Gmail(frame, a.getPath(), 3);
		PersonalStorage pst = PersonalStorage.fromFile(a.getPath());
		IEWSClient client = EWSClient.getEWSClient("", "contacts@tenant.example", "");
		login.byoffice365(pst.getRootFolder(), pst, client, "t", a, "t/a.pst");
		List<String> files = files(new File(home, "mailbox/contacts@tenant.example"));
		// Only the contact arrives, as an .eml under a plain '/'-separated path; no mail or other
		// typed item is written.
		assertEquals(Arrays.asList("t/a.pst/a/Contacts/item00001.eml"),
				files.stream().filter(f -> f.endsWith(".eml")).collect(Collectors.toList()));
		login.dispose();
	}
}
