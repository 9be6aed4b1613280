/*
 * Tests the file list card of the demo main window, adding rows by running AddFilesThread and
 * AddFolderThread directly on the test thread and clicking the remove and Next buttons with their
 * dialogs answered. Next needs at least two files and asks in turn for the password of each locked
 * PST. Only then does it show the folder tree card and write a log under Documents.
 */
package com.valredex.pstSpilit;

import static com.valredex.pstSpilit.Ui.answer;
import static com.valredex.pstSpilit.Ui.click;
import static com.valredex.pstSpilit.Ui.field;
import static com.valredex.pstSpilit.Ui.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

/**
 * The file list card and its Next button: adding, removing, the two-file rule, the
 * password prompt, the tree and the log file.
 */
class FileListTest extends DemoWindowTest {
	JTable files() {
		// The file table is fetched by its field name.
		return field(frame, "table_2");
	}

	@Test
	void addFilesAndFolderSkipListedPathsAndRemove() throws Exception {
		File a = TestData.pst(new File(dir, "a.pst"), "A", null);
		// The same file given twice yields one row, because paths already listed are skipped.
		new AddFilesThread(frame, new File[] { a, a }, files()).run();
		assertEquals(1, files().getRowCount());
		// Column 1 holds the size as digits with separators followed by " KB".
		assertTrue(files().getValueAt(0, 1).toString().matches("[0-9.,]+ KB"), files().getValueAt(0, 1).toString());
		new File(dir, "sub/deeper").mkdirs();
		TestData.pst(new File(dir, "sub/deeper/b.pst"), "B", null);
		Files.write(new File(dir, "sub/notes.txt").toPath(), "x".getBytes());
		// The folder scan descends into sub/deeper, ignores the .txt file and adds only b.pst, as
		// the second row.
		new AddFolderThread(frame, new ArrayList<>(), dir, files()).run();
		assertEquals(2, files().getRowCount());
		assertEquals(new File(dir, "sub/deeper/b.pst").getPath(), files().getValueAt(1, 0).toString());

		// With nothing selected, Remove only warns.
		click(field(frame, "removeFiles"));
		assertEquals("Please Select file(s) to remove.", answer());
		onEdt(() -> files().setRowSelectionInterval(0, 0));
		click(field(frame, "removeFiles"));
		// Removal finishes after the click returns, so the row count is read after a pause.
		Ui.sleep(500);
		assertEquals(1, files().getRowCount());
		click(field(frame, "removeall"));
		Ui.sleep(500);
		assertEquals(0, files().getRowCount());
	}

	@Test
	void nextNeedsTwoFiles() {
		click(field(frame, "btnNext"));
		assertEquals("Please add PST Files.", answer());
		// One file is still too few; the message moves from no files to needing more than one.
		new AddFilesThread(frame, new File[] { TestData.pst(new File(dir, "a.pst"), "A", null) }, files()).run();
		click(field(frame, "btnNext"));
		assertEquals("Add More Than One PST Files.", answer());
	}

	static void type(Object panel, String password) {
		// Fills every password field in the prompt panel that answer hands over.
		for (java.awt.Component c : ((JPanel) panel).getComponents()) {
			if (c instanceof JPasswordField) {
				((JPasswordField) c).setText(password);
			}
		}
	}

	@Test
	void lockedFileAsksForItsPasswordThenTheTreeAndLogAreMade() {
		File a = TestData.pst(new File(dir, "a.pst"), "A", null);
		File locked = TestData.pst(new File(dir, "locked.pst"), "L", "secret");
		new AddFilesThread(frame, new File[] { a, locked }, files()).run();
		click(field(frame, "btnNext"));
		// An empty password and then a wrong one are each refused, the prompt returning after
		// each, before the right password lets Next finish.
		answer("Ok", p -> type(p, ""));
		assertEquals("Please Enter Password !!", answer());
		answer("Ok", p -> type(p, "wrong"));
		assertEquals("Password Incorrect !!", answer());
		answer("Ok", p -> type(p, "secret"));
		JPanel tree = field(frame, "panel_2");
		for (int i = 0; i < 100 && !tree.isShowing(); i++) {
			Ui.sleep(100);
		}
		assertTrue(tree.isShowing());
		TreeModel model = ((javax.swing.JTree) field(frame, "tree1")).getModel();
		// The locked file is the root's second child, holding a root folder named after the file
		// with Inbox beneath it.
		Object lockedNode = model.getChild(model.getRoot(), 1);
		assertEquals(locked.getAbsolutePath(), lockedNode.toString());
		Object lockedRoot = model.getChild(lockedNode, 0);
		assertEquals("locked", lockedRoot.toString());
		assertEquals("Inbox", model.getChild(lockedRoot, 0).toString());
		// Documents under the temporary home must gain at least one .log file.
		File[] logs = new File(home, "Documents").listFiles((d, n) -> n.endsWith(".log"));
		assertTrue(logs.length > 0);
	}

	@Test
	void cancelOnThePasswordRemovesTheFile() {
		File a = TestData.pst(new File(dir, "a.pst"), "A", null);
		File locked = TestData.pst(new File(dir, "locked.pst"), "L", "secret");
		new AddFilesThread(frame, new File[] { a, locked }, files()).run();
		click(field(frame, "btnNext"));
		// Cancelling the password drops the locked file, leaving one row, so Next reports too few
		// files.
		answer("Cancel", null);
		assertEquals("Add More Than One PST Files.", answer());
		assertEquals(1, files().getRowCount());
	}
}
