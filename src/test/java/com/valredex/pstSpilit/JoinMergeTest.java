/*
 * Runs the join and merge workflow through the demo main window as a user would and reads the
 * written PST back with TestData.dump. The helpers toTree, toOptions and run must be called in
 * that order, each waiting for the next card to show. Join keeps each source under a folder named
 * after its file, while merge pools folders of the same name. Further tests cover item types, a
 * date range, attachment removal, a password, duplicates with the demo limit, unticked folders and
 * stopping.
 */
package com.valredex.pstSpilit;

import static com.valredex.pstSpilit.Ui.answer;
import static com.valredex.pstSpilit.Ui.button;
import static com.valredex.pstSpilit.Ui.click;
import static com.valredex.pstSpilit.Ui.field;
import static com.valredex.pstSpilit.Ui.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * The join and merge program driven through its own window in demo mode, as a user
 * would: files added, Next, tree, options, Join/Merge, and the result read back.
 */
class JoinMergeTest extends DemoWindowTest {
	JTable files() {
		return field(frame, "table_2");
	}

	void add(File... pst) {
		// Runs the add thread synchronously, so the table is filled when this returns.
		new AddFilesThread(frame, pst, files()).run();
	}

	static void waitFor(JPanel card) {
		// Waits up to 300 times 100 ms, about thirty seconds, because loading the tree or writing
		// the result can take a while.
		for (int i = 0; i < 300 && !card.isShowing(); i++) {
			Ui.sleep(100);
		}
		assertTrue(card.isShowing(), "card not shown");
	}

	/** Next on p1; answers nothing, so the files must not be locked. */
	void toTree() {
		click(field(frame, "btnNext"));
		waitFor(field(frame, "panel_2"));
	}

	/** From the tree to the options card (p4) with Join or Merge chosen. */
	void toOptions(boolean merge) {
		// Sets Join or Merge on the tree card before its Next button is clicked.
		onEdt(() -> ((JRadioButton) field(frame, merge ? "mergePST" : "joinPST")).setSelected(true));
		click(frame.btnNewButton_1);
		waitFor(field(frame, "panel_3"));
	}

	/** From p4 to p5, sets the destination and runs Join/Merge; returns the result file. */
	File run(String destination, boolean existing) {
		click(button(field(frame, "panel_3"), "Click here to go to the next panel."));
		waitFor(field(frame, "panel_4"));
		// existing chooses between adding to the PST named in the destination field and creating a
		// new PST under that folder.
		onEdt(() -> {
			(existing ? frame.merge_existing_pst : frame.merge_new_pst).setSelected(true);
			((JTextField) field(frame, "textField_9")).setText(destination);
		});
		click(frame.btnNewButton_5);
		assertEquals("File(s) Successfully Saved at " + destination + ".", answer());
		// filechk holds the file just written, whatever its name.
		return frame.filechk;
	}

	/** The item lines listed under the folder line of a dump. */
	static List<String> items(String dump, String folder) {
		List<String> items = new ArrayList<>();
		String[] lines = dump.split("\n");
		// Starts after the folder's own line and stops at the first line without the two-space
		// indent; a missing folder makes indexOf give -1, so i starts at 0, the loop never runs
		// and the list is empty.
		for (int i = Arrays.asList(lines).indexOf(folder) + 1; i > 0 && i < lines.length && lines[i].startsWith("  "); i++) {
			items.add(lines[i]);
		}
		// Sorted so the comparison does not depend on the order items come out of the store.
		Collections.sort(items);
		return items;
	}

	@Test
	void joinIntoNewPstKeepsEachFileUnderItsOwnFolder() {
		add(TestData.pst(new File(dir, "a.pst"), "A", null), TestData.pst(new File(dir, "b.pst"), "B", null));
		toTree();
		toOptions(false);
		File result = run(dir.getPath(), false);
		assertEquals("Join_PST.pst", result.getName());
		// The new Join_PST.pst is placed in a subfolder of the chosen folder, not directly in it.
		assertEquals(dir, result.getParentFile().getParentFile());
		String tree = TestData.dump(result);
		// Dump lines give each folder as its backslash path, with its items below, indented two
		// spaces, as message class, subject and bracketed attachment names.
		assertTrue(tree.contains("Join_PST.pst\\a\\Sent Items\\Old\n  IPM.Note A sent"), tree);
		assertTrue(tree.contains("Join_PST.pst\\b\\Inbox\n  IPM.Note B mail 1 [report.txt]\n  IPM.Note B mail 2"), tree);
		assertTrue(tree.contains("Join_PST.pst\\b\\Calendar\n  IPM.Appointment B meeting"), tree);
	}

	@Test
	void joinIntoExistingPstAddsToIt() {
		File existing = TestData.pst(new File(dir, "target.pst"), "T", null);
		add(TestData.pst(new File(dir, "a.pst"), "A", null), TestData.pst(new File(dir, "b.pst"), "B", null));
		toTree();
		toOptions(false);
		// Adding to an existing PST returns that same file, and its own items stay in place.
		assertEquals(existing, run(existing.getPath(), true));
		String tree = TestData.dump(existing);
		assertTrue(tree.contains("target.pst\\Inbox\n  IPM.Note T mail 1"), tree);
		assertTrue(tree.contains("target.pst\\a\\Inbox\n  IPM.Note A mail 1"), tree);
		assertTrue(tree.contains("target.pst\\b\\Tasks\n  IPM.Task B task"), tree);
	}

	@Test
	void mergeJoinsLikeNamedFolders() {
		add(TestData.pst(new File(dir, "a.pst"), "A", null), TestData.pst(new File(dir, "b.pst"), "B", null));
		toTree();
		toOptions(true);
		File result = run(dir.getPath(), false);
		assertEquals("Merge_PST.pst", result.getName());
		String tree = TestData.dump(result);
		// The Inbox items of both files end up side by side, and no per-file folder such as a
		// remains.
		assertEquals(Arrays.asList("  IPM.Note A mail 1 [report.txt]", "  IPM.Note A mail 2",
				"  IPM.Note B mail 1 [report.txt]", "  IPM.Note B mail 2"), items(tree, "Merge_PST.pst\\Inbox"));
		assertEquals(Arrays.asList("  IPM.Note A sent", "  IPM.Note B sent"),
				items(tree, "Merge_PST.pst\\Sent Items\\Old"));
		assertFalse(tree.contains("\\a\\"), tree);
	}

	@Test
	void itemTypesDateRangeAttachmentsAndPasswordOptions() {
		add(TestData.pst(new File(dir, "a.pst"), "A", null), TestData.pst(new File(dir, "b.pst"), "B", null));
		// An item with no date goes into a.pst to exercise the date filter.
		PersonalStorage.fromFile(new File(dir, "a.pst").getPath()).getRootFolder().getSubFolder("Inbox")
				.addMessage(TestData.item("IPM.Note", "x@example.com", "A undated", null));
		toTree();
		toOptions(true);
		onEdt(() -> {
			// Unticking these four types leaves only mail.
			frame.calendar.setSelected(false);
			frame.tasks.setSelected(false);
			frame.contact.setSelected(false);
			frame.notes.setSelected(false);
			((AbstractButton) field(frame, "chckbxNewCheckBox_9")).setSelected(true);
			((DefaultTableModel) ((JTable) field(frame, "table")).getModel())
					.addRow(new Object[] { "01-Jan-2023", "31-Dec-2023" });
			// With the date row, attachment removal and the password set, the result must hold
			// only the two mail 2 items.
			frame.removeAttachment.setSelected(true);
			frame.chckbxNewCheckBox_1.setSelected(true);
			((JPasswordField) field(frame, "passwordField_1")).setText("pw");
		});
		File result = run(dir.getPath(), false);
		String tree = TestData.dump(result);
		assertEquals(Arrays.asList("  IPM.Note A mail 2", "  IPM.Note B mail 2"),
				items(tree, "Merge_PST.pst\\Inbox"));
		assertFalse(tree.contains("mail 1") || tree.contains("IPM.Task") || tree.contains("sent"), tree);
		assertTrue(PersonalStorage.fromFile(result.getPath()).getStore().isPasswordValid("pw"));
		// A second run into a new folder with the password box cleared must give a store without a
		// password, so the option does not carry over between runs.
		File again = new File(dir, "again");
		again.mkdirs();
		onEdt(() -> {
			frame.chckbxNewCheckBox_1.setSelected(false);
			((JTextField) field(frame, "textField_9")).setText(again.getPath());
		});
		click(frame.btnNewButton_5);
		assertEquals("File(s) Successfully Saved at " + again + ".", answer());
		assertFalse(PersonalStorage.fromFile(frame.filechk.getPath()).getStore().isPasswordProtected());
	}

	@Test
	void removedAttachmentsAreSavedBesideTheResult() throws Exception {
		add(TestData.pst(new File(dir, "a.pst"), "A", null), TestData.pst(new File(dir, "b.pst"), "B", null));
		toTree();
		toOptions(false);
		onEdt(() -> frame.removeAttachment.setSelected(true));
		File result = run(dir.getPath(), false);
		assertFalse(TestData.dump(result).contains("[report.txt]"));
		File saved = new File(result.getParentFile(), "Attachment/a/Inbox/report.txt");
		assertEquals("report A", new String(Files.readAllBytes(saved.toPath())));
	}

	@Test
	void duplicatesRemovedAndDemoCopiesAtMost25AFolder() {
		File many = new File(dir, "many.pst");
		PersonalStorage pst = PersonalStorage.create(many.getPath(), 0);
		for (int i = 0; i < 30; i++) {
			// Subjects pair up: an even i keeps i and an odd i gives i-1, so mail 0, mail 0, mail
			// 2, mail 2 and so on, fifteen distinct subjects, all with the same date.
			MapiMessage m = TestData.item("IPM.Note", "x@example.com", "mail " + (i % 2 == 0 ? i : i - 1), new Date(0));
			pst.createPredefinedFolder("Inbox", 0).addMessage(m);
		}
		add(many, TestData.pst(new File(dir, "b.pst"), "B", null));
		toTree();
		toOptions(false);
		onEdt(() -> ((AbstractButton) field(frame, "chckbxNewCheckBox")).setSelected(true));
		String tree = TestData.dump(run(dir.getPath(), false));
		// The expected 13 follows from the first 25 items, whose subjects run from mail 0 to mail
		// 24 in pairs, giving 13 distinct ones once duplicates are dropped.
		assertEquals(13, items(tree, "Join_PST.pst\\many\\Inbox").size(), tree);
	}

	@Test
	void untickedFoldersAreLeftOut() {
		add(TestData.pst(new File(dir, "a.pst"), "A", null), TestData.pst(new File(dir, "b.pst"), "B", null));
		toTree();
		onEdt(() -> {
			it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree tree = field(frame, "tree1");
			// Unticks each visible Sent Items row in the checkbox tree.
			for (int row = 0; row < tree.getRowCount(); row++) {
				if (tree.getPathForRow(row).getLastPathComponent().toString().equals("Sent Items")) {
					tree.getCheckingModel().toggleCheckingPath(tree.getPathForRow(row));
				}
			}
		});
		toOptions(false);
		// hashmap maps each source path to its ticked folders, written as file name, slash and
		// folder name; Sent Items is no longer among them.
		List<String> selected = new ArrayList<>(frame.hashmap.get(new File(dir, "a.pst").getPath()));
		Collections.sort(selected);
		assertEquals(Arrays.asList("a/Calendar", "a/Contacts", "a/Inbox", "a/Notes", "a/Tasks"), selected);
		String tree = TestData.dump(run(dir.getPath(), false));
		assertFalse(tree.contains("Sent"), tree);
		assertTrue(tree.contains("\\b\\Inbox\n  IPM.Note B mail 1"), tree);
	}

	@Test
	void stopButtonStopsTheCopy() {
		add(TestData.pst(new File(dir, "a.pst"), "A", null), TestData.pst(new File(dir, "b.pst"), "B", null));
		toTree();
		toOptions(false);
		// The progress panel is shown by hand so that stopping has something to hide.
		onEdt(() -> frame.progressbyfolder.setVisible(true));
		click(field(frame, "byFolderStopBtn"));
		assertEquals("Do you want to stop the process?", answer());
		// Confirming the dialog sets the stop flag and hides the progress panel.
		assertTrue(frame.stop);
		assertFalse(frame.progressbyfolder.isVisible());
		File out = new File(dir, "out.pst");
		PersonalStorage result = PersonalStorage.create(out.getPath(), 0);
		// A by-folder copy run directly while the stop flag is still set must write no items at
		// all.
		new SpilitByFolder(frame, new File(dir, "a.pst").getPath(), dir.getPath(), true, false,
				frame.hashmap.get(new File(dir, "a.pst").getPath()), null, false, false, frame.byfolderprocessinglabel,
				frame.progressbyfolder, result, null, out, frame.fromList, frame.toList, new javax.swing.JCheckBox())
				.byfolder(new File(dir, "a.pst").getPath(), dir.getPath(), true, false,
						frame.hashmap.get(new File(dir, "a.pst").getPath()), null, false, false, result, null, out,
						frame.fromList, frame.toList, new javax.swing.JCheckBox());
		assertFalse(TestData.dump(out).contains("IPM."), TestData.dump(out));
	}
}
