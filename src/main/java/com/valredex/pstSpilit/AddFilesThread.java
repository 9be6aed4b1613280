/*
 * Runs on a separate thread and adds chosen files to a two-column table holding the file and a
 * readable size. A file is skipped when its path equals the first-column text of any existing row.
 * bytes2String turns the byte length into binary units.
 */
package com.valredex.pstSpilit;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class AddFilesThread extends Thread {

	/**
	 * Unit thresholds in powers of 1024, kept as doubles so that divisions below keep fractions.
	 */
	double SPACE_KB = 1024;
	double SPACE_MB = 1024 * SPACE_KB;
	double SPACE_GB = 1024 * SPACE_MB;
	double SPACE_TB = 1024 * SPACE_GB;
	File[] files;
	boolean flag=true;
	/**
	 * Static, so each new instance replaces the table and owner seen by every instance.
	 */
	static JTable table_2;
	static PstToSpilit mf;
	
	public AddFilesThread(PstToSpilit mf2, File[] files2,JTable table) {
		files=files2;
		table_2=table;
		mf=mf2;
	}

	@Override
	public void run() {
		
		DefaultTableModel yourModel_1 = (DefaultTableModel) table_2.getModel();
		long size=files.length;
    	for(int i=0; i<size ;i++) {
    		
    		
    		// The row count is read again for each file, so rows added earlier in this run also
    		// count as duplicates.
    		int count=table_2.getRowCount();
    		for (int j = 0; j < count; j++) {
    			if(table_2.getValueAt(j, 0).toString().equals(files[i].getPath().toString())) {
    				flag=false;
				}
			}
    		
    		if(flag) {
				File file=new File(files[i].getPath());
				long sizeInBytes = file.length();
				// A File is stored; its toString is its path, which is what the duplicate check
				// compares against.
				yourModel_1.addRow(new Object[] { files[i], bytes2String(sizeInBytes) });
    
    		}
    
    		// Reset so that the next file is checked on its own.
    		flag=true;

	}
    	
	}
	
	/**
	 * Picks the largest unit the size reaches, with at most two decimals: 1536 gives "1.5 KB",
	 * 1048576 gives "1 MB", 500 gives "500 Byte(s)".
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
	        // Fallback is the raw byte count.
	        return sizeInBytes + " Byte(s)";
	    }

	}

}
