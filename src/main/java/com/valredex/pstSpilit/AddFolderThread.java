/*
 * Runs on a separate thread, scans a chosen folder tree for files whose extension is exactly
 * "pst", and collects them in the instance list. Each found file whose path does not already
 * appear in the table's first column is then added with its readable size. bytes2String formats
 * the byte length in binary units.
 */
package com.valredex.pstSpilit;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class AddFolderThread extends Thread {
	
	double SPACE_KB = 1024;
	double SPACE_MB = 1024 * SPACE_KB;
	double SPACE_GB = 1024 * SPACE_MB;
	double SPACE_TB = 1024 * SPACE_GB;
	ArrayList<File> list = new ArrayList<File>();
	static JTable table_2;
	static PstToSpilit mf;
	/**
	 * Holds the list passed to the constructor; the scan collects into the instance field list
	 * instead.
	 */
	static ArrayList<File> filelist;
	boolean flag=true;
	static File files;
	
	public AddFolderThread(PstToSpilit mf2, ArrayList<File> list, File files2, JTable table) {
		filelist=list;
		files=files2;
		table_2=table;
		mf=mf2;
	}

	@Override
	public void run() {
		
		System.out.println("Start");
		findPstFiles(files);
		long filelistsize=list.size();
		
		// Duplicate check is repeated per file against the current rows, including rows added
		// earlier in this loop.
		for(int i=0;i<filelistsize;i++) {
			
			int count=table_2.getRowCount();
			for (int j = 0; j < count; j++) {
				if(table_2.getValueAt(j, 0).toString().equals(list.get(i).getPath().toString())) 
					flag=false;
				}
			
			if(flag) {
				// This local shadows the static field of the same name.
				File files=new File(list.get(i).toString());
				long sizeInBytes = files.length();
				DefaultTableModel yourModel_1 = (DefaultTableModel) table_2.getModel();
				yourModel_1.addRow(new Object[] { files, bytes2String(sizeInBytes) });
				
			}
			flag=true;
		}
		
		
	}
	
/**
 * Iterative depth-first search with an explicit stack, avoiding recursion on deep trees.
 */
public void findPstFiles(File fd) {
	
	// listFiles returns null when fd is not a directory or cannot be read, and then nothing is
	// scanned.
	if (fd.listFiles()!=null) {
		File temp[] = fd.listFiles();
		Deque<File> stack = new ArrayDeque<>();
		// Top-level entries are pushed in listing order, so they are popped and visited in reverse
		// order.
		for (File f : temp)
			stack.push(f);
		
		while (!stack.isEmpty()) { // till stack is not empty
			File file = stack.pop();
			String filename=file.getName();
			// Text after the last dot; a name with no dot yields the whole name, so a file named
			// "pst" matches, while "a.PST" does not because the comparison is case-sensitive.
			String extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
			String fl="pst";
			
           if(!file.isDirectory() && fl.equals(extension)) {
				list.add(file);
				System.out.println(file.getName());
			}
            
			if (file.isDirectory()) {

				List<File> files = new ArrayList<>();
				if (file.listFiles()!=null) 
					for (File f : file.listFiles()) 
						files.add(f); 

				// Reversed before pushing so children pop in their listing order.
				Collections.reverse(files); 
				for (File fil : files) {
					stack.push(fil);
				}
			}
		}
	}
}

/**
 * Largest reached unit with at most two decimals: 2048 gives "2 KB", 1572864 gives "1.5 MB"; on
 * failure the raw byte count is returned.
 */
private String bytes2String(long sizeInBytes) {

    NumberFormat nf = new DecimalFormat();
    nf.setMaximumFractionDigits(2);
    
    try {

        if( sizeInBytes < SPACE_KB ) {
            return nf.format(sizeInBytes) + " Byte(s)"; 
        } else if( sizeInBytes < SPACE_MB ) {
            return nf.format(sizeInBytes/SPACE_KB) + " KB";
        } else if( sizeInBytes < SPACE_GB ) {
            return nf.format(sizeInBytes/SPACE_MB) + " MB";
        } else if( sizeInBytes < SPACE_TB ) {
            return nf.format(sizeInBytes/SPACE_GB) + " GB";
        } else {
            return nf.format(sizeInBytes/SPACE_TB) + " TB";
        }
    } catch (Exception e) {
        return sizeInBytes + " Byte(s)";
    }

}

}
