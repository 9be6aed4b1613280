/*
 * Runs hi, Folder and AddTreeThread.addTree on PST files from TestData and checks their output:
 * hi's count and copied folder tree, the predefined folders of the store Folder writes, and the
 * tree's labels, ticks and missing-file dialog.
 */
package com.valredex.pstSpilit;

import static com.valredex.pstSpilit.Ui.answer;
import static com.valredex.pstSpilit.Ui.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.PersonalStorage;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;

import java.io.File;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;

/**
 * The small programs Folder and hi in the working folder (target/), where their Windows-style
 * file names are plain file names, and the tree helper.
 */
class SmallProgramsTest {

	@Test
	void hiCountsTheMessagesAndRebuildsTheFolderTree() {
		File source = TestData.pst(new File("C:\\Users\\Sample User\\Desktop\\Gmail\\user@mail.example.pst"), "H", null);
		PersonalStorage pst = PersonalStorage.fromFile(source.getPath());
		// Adds folders with no items (Inbox\Work\Deep, Archive\2020), so the asserts below show
		// that hi copies empty branches too.
		pst.getRootFolder().getSubFolder("Inbox").addSubFolder("Work").addSubFolder("Deep");
		pst.getRootFolder().addSubFolder("Archive").addSubFolder("2020");
		hi.main(new String[0]);
		// 7 is every item TestData.pst makes: two Inbox mails, one in Sent Items\Old, and one each
		// in Contacts, Tasks, Notes and Calendar. The added folders hold none.
		assertEquals(7, hi.totalmailcount);
		PersonalStorage created = PersonalStorage.fromFile("C:\\Users\\Sample User\\Desktop\\converter\\0.pst");
		String tree = TestData.dump(created, created.getRootFolder(), "").replace("C:\\Users\\Sample User\\Desktop\\converter\\", "");
		assertTrue(tree.contains("0\\Inbox\n0\\Inbox\\Work\n0\\Inbox\\Work\\Deep\n0\\Sent Items\n0\\Sent Items\\Old\n"), tree);
		assertTrue(tree.contains("0\\Calendar\n") && tree.contains("0\\Contacts\n"), tree);
		assertTrue(tree.contains("0\\Archive\n0\\Archive\\2020\n"), tree);
		// The copied Inbox holds nothing, so hi copies the folders but not their items.
		assertEquals(0, created.getPredefinedFolder(0).getContentCount());
	}

	@Test
	void folderCreatesThePredefinedFolders() {
		TestData.pst(new File("C:\\Users\\Demo User\\Desktop\\Gmail\\sample-user@mailhost.example.pst"), "F", null);
		Folder.main(new String[0]);
		PersonalStorage created = PersonalStorage.fromFile("C:\\Users\\Demo User\\Desktop\\Gmail\\my3.pst");
		assertEquals("Inbox", created.getPredefinedFolder(0).getDisplayName());
		assertEquals("Sent Items", created.getPredefinedFolder(3).getDisplayName());
		assertEquals("Calendar", created.getPredefinedFolder(4).getDisplayName());
		assertEquals("Tasks", created.getPredefinedFolder(9).getDisplayName());
		assertEquals(4, created.getRootFolder().getSubFolders().size());
	}

	@Test
	void addTreeShowsFoldersBoldWhereTheyHoldItemsAllTicked() throws Exception {
		File file = TestData.pst(new File("tree.pst"), "T", null);
		CheckboxTree tree = new CheckboxTree();
		onEdt(() -> tree.setModel(new DefaultTreeModel(null)));
		AddTreeThread.addTree(file.getPath(), tree);
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		assertEquals("tree", root.getChildAt(0).toString());
		TreeNode top = root.getChildAt(0);
		// A <html><b> label marks a folder that holds items itself. Inbox has two mails; Sent
		// Items has none, but its child Old has one.
		assertEquals("<html><b>Inbox", top.getChildAt(0).toString());
		assertEquals("Sent Items", top.getChildAt(1).toString());
		assertEquals("<html><b>Old", top.getChildAt(1).getChildAt(0).toString());
		// Every row showing is among the checking paths, so addTree ticks all of them.
		assertEquals(tree.getRowCount(), tree.getCheckingPaths().length);
		assertNotNull(tree.getCheckingPaths());
		// Runs on its own thread so this thread can find and close the error dialog with answer().
		new Thread(() -> AddTreeThread.addTree("missing.pst", tree)).start();
		assertEquals("File not found!!", answer());
	}

	@Test
	void progressReportBuildsWithTheMainWindow() {
		onEdt(() -> new Progress_report(null).dispose());
	}
}
