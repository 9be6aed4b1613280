/*
 * Tests the OLM split card of the demo main window on zip archives of .eml entries built by
 * TestData. The card is the last component added to the content pane, and its fields are found by
 * type and position. split fills source and output, picks a split type, applies options on the
 * event thread, clicks Split and returns the sorted PST files in the first subfolder of the work
 * folder. Each split type writes into a folder named after the source, so a test that splits twice
 * moves the first output folder away.
 */
package com.valredex.pstSpilit;

import static com.valredex.pstSpilit.Ui.answer;
import static com.valredex.pstSpilit.Ui.click;
import static com.valredex.pstSpilit.Ui.find;
import static com.valredex.pstSpilit.Ui.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.PersonalStorage;
import com.toedter.calendar.JDateChooser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The OLM split card in demo mode: by size, date, sender and folder, and its messages.
 */
class OlmSplitTest extends DemoWindowTest {
	JPanel card;

	@BeforeEach
	void openCard() {
		click(Ui.button(frame.getContentPane(), "Click here to split an OLM file."));
		// The card is taken as the content pane's last child, so a component added after it would
		// change what this finds.
		card = (JPanel) frame.getContentPane().getComponent(frame.getContentPane().getComponentCount() - 1);
		for (int i = 0; i < 50 && !card.isShowing(); i++) {
			Ui.sleep(100);
		}
		assertTrue(card.isShowing());
	}

	AbstractButton named(String text) {
		// Buttons match on their exact text, including the trailing space of the password option.
		return find(card, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
	}

	/** Chooses the file, the split type and the options, runs Split and returns the output folder's PSTs. */
	File[] split(File olm, String type, Runnable options) {
		// The source and output fields are told apart only by their positions, x 130 with y 85 and
		// y 120.
		onEdt(() -> {
			((JTextField) find(card, c -> c instanceof JTextField && c.getX() == 130 && c.getY() == 85)).setText(olm.getPath());
			((JTextField) find(card, c -> c instanceof JTextField && c.getX() == 130 && c.getY() == 120)).setText(dir.getPath());
			named(type).setSelected(true);
			options.run();
		});
		click(named("Split"));
		assertEquals("File(s) Successfully Saved at " + dir.getPath() + ".", answer());
		// Only the first subfolder is read, so the work folder must hold exactly one output folder
		// at this point.
		File out = dir.listFiles(File::isDirectory)[0];
		File[] parts = out.listFiles((d, n) -> n.endsWith(".pst"));
		Arrays.sort(parts);
		return parts;
	}

	@Test
	void bySizeRollsOverToANewPart() throws Exception {
		File olm = new File(dir, "big.olm");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(olm))) {
			// Three messages with bodies of 700 × 1024 'x' characters; with the spinner at 1 the
			// first two land in big_0 and the third rolls over into big_1, as asserted below.
			char[] big = new char[700 * 1024];
			Arrays.fill(big, 'x');
			for (int i = 0; i < 3; i++) {
				TestData.eml(zip, "Inbox/" + i + ".eml", "a@example.com", "big " + i, new Date(i), new String(big));
			}
		}
		File[] parts = split(olm, "Split by Size", () -> frame.spinner.setValue(1));
		assertEquals(2, parts.length);
		assertEquals("big_0.pst", parts[0].getName());
		assertTrue(TestData.dump(parts[0]).contains("big_0\\Inbox\n  IPM.Note big 0 [note.txt]\n  IPM.Note big 1 [note.txt]\n"));
		assertTrue(TestData.dump(parts[1]).contains("big_1\\Inbox\n  IPM.Note big 2 [note.txt]\n"));
	}

	@Test
	void byDateKeepsTheRangeAndRemovesDuplicatesWithPassword() throws Exception {
		File olm = TestData.olm(new File(dir, "mail.olm"));
		File[] parts = split(olm, "Split by Date", () -> {
			// The two date choosers are told apart by their x positions, 150 and 380.
			JDateChooser[] dates = { find(card, c -> c instanceof JDateChooser && c.getX() == 150),
					find(card, c -> c instanceof JDateChooser && c.getX() == 380) };
			dates[0].setDate(new Date(1672531200000L));
			dates[1].setDate(new Date(1703980800000L));
			named("Remove Duplicate Mails").setSelected(true);
			named("Apply Password ").setSelected(true);
			((JPasswordField) find(card, c -> c instanceof JPasswordField)).setText("pw");
		});
		String tree = TestData.dump(parts[0]);
		// Within the range, report survives once, plan in Inbox\Work keeps its attachment, and
		// hello and reply are left out.
		assertTrue(tree.contains("\\Inbox\n  IPM.Note report\n") && tree.contains("\\Inbox\\Work\n  IPM.Note plan [note.txt]\n"), tree);
		assertFalse(tree.contains("hello") || tree.contains("reply"), tree);
		assertTrue(PersonalStorage.fromFile(parts[0].getPath()).getStore().isPasswordValid("pw"));
		// Moving the first output away leaves only the next run's folder for split to find.
		new File(dir, "mail_splitbydate").renameTo(new File(home, "bydate"));
		File undated = new File(dir, "undated.olm");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(undated))) {
			TestData.eml(zip, "Inbox/1.eml", "bob@example.com", "dated", new Date(1690000000000L), null);
			zip.putNextEntry(new ZipEntry("Inbox/2.eml"));
			// This entry has no Date header, so the date split must leave it out while keeping the
			// dated one.
			zip.write("From: bob <bob@example.com>\r\nSubject: undated\r\n\r\nNo date\r\n".getBytes());
		}
		// Password off, so the result can be read without one.
		tree = TestData.dump(split(undated, "Split by Date", () -> named("Apply Password ").setSelected(false))[0]);
		assertTrue(tree.contains("IPM.Note dated") && !tree.contains("IPM.Note undated"), tree);
	}

	@Test
	void aSourceThatCannotBeReadLeavesAnEarlierRunsFileWithoutPassword() throws Exception {
		File bad = new File(dir, "bad.olm");
		Files.write(bad.toPath(), "not an archive".getBytes());
		String missing = new File(dir, "missing.olm").getPath();
		File earlier = TestData.pst(new File(dir, "earlier.pst"), "E", null);
		// filechk is static and is primed with an earlier run's PST; each split method below,
		// given an unreadable or missing source, must leave that file without a password.
		SplitBySizeThread.filechk = earlier;
		// The source here is plain text, not a zip archive.
		new SplitBySizeThread(frame, 1, bad.getPath(), dir.getPath(), "", false, true, "pw", new ArrayList<>(), frame.bysizefolderprocessinglabel)
				.bysizeSplit(1, bad.getPath(), dir.getPath(), "", false, true, "pw", new ArrayList<>(), frame.bysizefolderprocessinglabel);
		SpilitByDate.filechk = earlier;
		// This source path does not exist.
		new SpilitByDate(frame, missing, dir.getPath(), true, new ArrayList<>(), new ArrayList<>(), false, new ArrayList<>(), true, "pw",
				frame.bydateprocessinglabel, frame.progressbysender).date(missing, dir.getPath(), true, new ArrayList<>(), new ArrayList<>(),
						false, new ArrayList<>(), true, "pw", frame.bydateprocessinglabel, frame.progressbysender);
		ByEmailSplitThread.filechk = earlier;
		JTable table = new JTable();
		new ByEmailSplitThread(frame, missing, dir.getPath(), table, false, true, "pw", frame.bysenderprocessinglabel, frame.progressbysender)
				.bysenderemail(missing, dir.getPath(), table, false, true, "pw", frame.bysenderprocessinglabel, frame.progressbysender);
		assertFalse(PersonalStorage.fromFile(earlier.getPath()).getStore().isPasswordProtected());
	}

	@Test
	void bySenderCopiesOnlyTheTickedSenders() throws Exception {
		File olm = TestData.olm(new File(dir, "mail.olm"));
		// Only the source field, at y 85, is filled before Senders loads the list.
		onEdt(() -> ((JTextField) find(card, c -> c instanceof JTextField && c.getY() == 85)).setText(olm.getPath()));
		click(named("Senders"));
		JTable senders = find(card, c -> c instanceof JTable);
		// Waits for four sender rows, then pauses again so loading has finished before the rows
		// are counted.
		for (int i = 0; i < 100 && senders.getRowCount() < 4; i++) {
			Ui.sleep(100);
		}
		Ui.sleep(500);
		assertEquals(4, senders.getRowCount());
		File[] parts = split(olm, "Split by Sender", () -> {
			for (int row = 0; row < senders.getRowCount(); row++) {
				// Column 2 holds the address and column 0 the tick; addresses starting with alice
				// or me are unticked and all others ticked.
				senders.setValueAt(!senders.getValueAt(row, 2).toString().matches("alice.*|me.*"), row, 0);
			}
		});
		String tree = TestData.dump(parts[0]);
		// report appears twice here, since no duplicate removal was asked for.
		assertTrue(tree.contains("\\Inbox\n  IPM.Note report\n  IPM.Note report\n"), tree);
		assertTrue(tree.contains("\\Inbox\\Work\n  IPM.Note plan [note.txt]\n"), tree);
		assertFalse(tree.contains("hello") || tree.contains("reply"), tree);
	}

	@Test
	void byFolderIntoOnePstOrOnePerFolder() throws Exception {
		File olm = TestData.olm(new File(dir, "mail.olm"));
		String tree = TestData.dump(split(olm, "Split by Folder", () -> {
		})[0]);
		// The default by-folder split puts every folder into one PST.
		assertTrue(tree.contains("\\Inbox\n  IPM.Note hello\n  IPM.Note report\n  IPM.Note report\n"), tree);
		assertTrue(tree.contains("\\Sent Items\n  IPM.Note reply\n"), tree);
		new File(dir, "mail_splitbyfolders").renameTo(new File(home, "first"));
		// PST per folder writes a mail_.pst into a directory path that mirrors each folder, so
		// Inbox's file holds none of the Work items.
		split(olm, "Split by Folder", () -> named("PST per folder").setSelected(true));
		File out = new File(dir, "mail_splitbyfolders");
		assertTrue(TestData.dump(new File(out, "Inbox/Work/mail_.pst")).contains("\\Inbox\\Work\n  IPM.Note plan [note.txt]\n"));
		assertFalse(TestData.dump(new File(out, "Inbox/mail_.pst")).contains("plan"));
		assertTrue(TestData.dump(new File(out, "Sent Items/mail_.pst")).contains("IPM.Note reply"));
	}

	@Test
	void noFileChosenIsTold() {
		click(named("Split"));
		// With no source chosen, Split only shows this message, trailing space included.
		assertEquals("Please Select OLM File !! ", answer());
	}
}
