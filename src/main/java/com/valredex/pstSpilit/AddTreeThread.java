/*
 * Opens a PST file and shows its folders as a checkbox tree, marking folders that hold items with
 * an "<html><b>" prefix. addTree resets the static state and sets a root node labeled with the
 * file path. It then gathers item counts keyed by folder path, and generateFolderPath builds
 * labeled paths in pre-order into treepathslist. After the file is closed, getTree turns each path
 * into a node, and search locates the parent node through the shared lastNode. Every member shares
 * the static root, model, lastNode and treepathslist, so addTree must run before getTree.
 */
package com.valredex.pstSpilit;

import com.valredex.activation.All_Data;
import com.aspose.email.FolderInfo;
import com.aspose.email.PersonalStorage;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class AddTreeThread {
	static long totalmailcount;
	static DefaultMutableTreeNode lastNode;
	static DefaultMutableTreeNode root;
	static DefaultTreeModel model;
	static ArrayList<String> treepathslist = new ArrayList<>();
	
	public static void addTree(String sourceFileName, CheckboxTree tree) {

		
		// Cleared so that loading another file does not keep the previous file's counts or paths.
		totalmailcount = 0;
		treepathslist.clear();
	
		File file = new File(sourceFileName);
    	model =(DefaultTreeModel) tree.getModel();
    	root=new DefaultMutableTreeNode(file.getPath());
        model.setRoot(root);
		
		if (file.exists()) {
			try {
				PersonalStorage pst = PersonalStorage.fromFile(sourceFileName);
				FolderInfo rootFolder = pst.getRootFolder();
				String folder = "";
				
				// The root label is bold only when the root itself holds items.
				if (rootFolder.getContentCount() > 0) {
					folder = "<html><b>" + rootFolder.getDisplayName();
				} else {
					folder = rootFolder.getDisplayName();
				}
				
				treepathslist.add(folder);

				HashMap<String, String> paths = new HashMap<>();
				paths.put(rootFolder.getDisplayName(), folder);
				HashMap<String, Integer> contents = new HashMap<>();
				// The root is keyed by display name, while subfolders are keyed by their full
				// paths.
				contents.put(rootFolder.getDisplayName(), rootFolder.getContentCount());
				getFolderContentCount(rootFolder, contents);
				getFolderPaths(rootFolder, paths, contents);
				// Closed before nodes are built, since treepathslist already holds every label
				// needed.
				pst.close();
				
				for(String str: treepathslist) {
					getTree(str);
				}
				
				expandAllNodes(tree);
				// Marks the first row, the root, as checked.
				tree.getCheckingModel().setCheckingPath(tree.getPathForRow(0));
				return;
				
			} catch (Exception ep) {
				System.out.println("File is in use:" + ep.getMessage() + System.lineSeparator()
						+ "-------------------!!*****!!----------------------");
				
				JOptionPane.showMessageDialog(null, "File is in use or File not found", All_Data.messageboxtitle, JOptionPane.ERROR_MESSAGE,
						null);
			}
		} else {
			System.out.println("File not found : Location : " + file.getAbsolutePath() + System.lineSeparator()
					+ "-------------------!!*****!!----------------------");
			
			JOptionPane.showMessageDialog(null, "File not found!!", All_Data.messageboxtitle, JOptionPane.ERROR_MESSAGE,
					null);
		}
	}

	/**
	 * Pre-order walk that adds each folder's items to totalmailcount and records each subfolder's
	 * count under its full path.
	 */
	private static void getFolderContentCount(FolderInfo folderInfo, HashMap<String, Integer> contents) {
		totalmailcount += folderInfo.getContentCount();
		if (folderInfo.hasSubFolders()) {
			for (FolderInfo subfolderInfo : folderInfo.getSubFolders()) {
				contents.put(subfolderInfo.retrieveFullPath(), subfolderInfo.getContentCount());
				getFolderContentCount(subfolderInfo, contents);
			}
		}
	}
	
	/**
	 * Visits subfolders in pre-order; generateFolderPath appends to treepathslist as a side
	 * effect, so parents are listed before their children.
	 */
	private static void getFolderPaths(FolderInfo folderInfo, HashMap<String, String> paths,
			HashMap<String, Integer> contents) {
		if (folderInfo.hasSubFolders()) {
			for (FolderInfo subfolderInfo : folderInfo.getSubFolders()) {
				paths.put(subfolderInfo.retrieveFullPath(),
						generateFolderPath(subfolderInfo.retrieveFullPath(), contents));
				getFolderPaths(subfolderInfo, paths, contents);
			}
		}
	}
	
	
	/**
	 * Rebuilds the path one segment at a time, bolding a segment when its prefix folder holds
	 * items: "Top\Inbox\Work" with counts Top=0, Top\Inbox=3, Top\Inbox\Work=0 gives
	 * "Top\<html><b>Inbox\Work". Every prefix must be a key in contents, or get returns null and
	 * toString throws.
	 */
	private static String generateFolderPath(String fullPath, HashMap<String, Integer> contents) {
		String path = "";
		String[] parts = fullPath.split(Matcher.quoteReplacement("\\"));
		int i = 0;
		for (String part : parts) {
			String identifier = "";
			for (int j = 0; j <= i; j++) {
				identifier += parts[j] + "\\";
			}
			// Drops the trailing backslash added by the loop.
			identifier = identifier.substring(0, identifier.length() - 1);
			if (contents.get(identifier).toString().equals("0")) {
				path += part + "\\";
			} else {
				path += "<html><b>" + part + "\\";
			}
			i++;
		}
		
		String folderPathstr="";
		
		folderPathstr=path.substring(0, path.length() - 1);
		
		treepathslist.add(folderPathstr);
		
		
		return path.substring(0, path.length() - 1);
	}
	
	
	

	/**
	 * For a path such as "Top\<html><b>Inbox\Work", only the last two segments are used: "Work" is
	 * added under the node labeled "<html><b>Inbox". A path without a backslash becomes a direct
	 * child of the root and the new lastNode.
	 */
	public static void getTree(String folderName) {
		
		
		DefaultMutableTreeNode node = null;
		if (folderName.contains("\\")) {
			String[] parts = folderName.split(Matcher.quoteReplacement("\\"));
			
			DefaultMutableTreeNode par = new DefaultMutableTreeNode(parts[parts.length-2]);
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(parts[parts.length-1]);
			
			search(root, par);
			lastNode.add(child);
			
		} 
		else{
				node = new DefaultMutableTreeNode(folderName);
				model.insertNodeInto(node, root, root.getChildCount());
				lastNode=node;
			}
	}


	/**
	 * Depth-first scan that sets lastNode to each node whose label matches and does not descend
	 * into a matched node. The last match found wins, and lastNode keeps its old value when
	 * nothing matches.
	 */
	public static void search(TreeNode rootNode,DefaultMutableTreeNode searchNode){
		
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			if (rootNode.getChildAt(i).toString().equals(searchNode.toString())) {
				        lastNode=(DefaultMutableTreeNode) rootNode.getChildAt(i);
			} else {
				   search(rootNode.getChildAt(i),searchNode);
				}
			}
		}
	
	
	/**
	 * Expands row by row, rereading the row count because each expansion adds rows, and sleeps 500
	 * ms per row. An interrupt propagates to addTree's catch block, which shows the file-in-use
	 * dialog.
	 */
	private static void expandAllNodes(CheckboxTree tree) throws InterruptedException {
        int j = tree.getRowCount();
        int i = 0;
        while (i < j) {
            tree.expandRow(i);	
            Thread.sleep(500);
            i += 1;
            j = tree.getRowCount();
            if (i == j) {
                break;
            }
        }
    }

}
