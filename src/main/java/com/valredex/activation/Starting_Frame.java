/*
 * Starts the program on the event thread by reading the saved licence file; if the licence server
 * verifies its key and order id, it asks for the result destination and opens the full main
 * window. Otherwise it shows an unactivated start window whose buttons open the demo or the
 * activation window. The key and order id live in static fields shared with OnlineActivation,
 * filled from the file or by activation. askResponse followed by openProgram is how every path
 * launches the main window.
 */
package com.valredex.activation;

import com.valredex.pstSpilit.PstToSpilit;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import licenseserver.LicenseServer;

/**
 * Start window. A saved licence opens the full program only when the licence server confirms it;
 * otherwise the window offers Try Demo and Activate.
 */
public class Starting_Frame extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Set to the most recently constructed instance.
	 */
	public static Starting_Frame mf;
	/**
	 * The server address can be replaced through the license.server system property.
	 */
	public static String ToolUri = System.getProperty("license.server", "https://example.com/pst-join-merge/activation");
	public static String activationKey = "";
	public static String orderId = "";

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				Starting_Frame sf = new Starting_Frame();
				// When verified, this frame is never shown; it is disposed after the destination
				// question whether or not a choice was made.
				if (sf.licensed()) {
					int response = askResponse(null);
					if (response > 0) {
						openProgram(false, response);
					}
					sf.dispose();
				} else {
					sf.setLocationRelativeTo(null);
					sf.setVisible(true);
				}
			}
		});
	}

	/** The licence file, at the path the main window uses for it. */
	public static File licenseFile() {
		// On Windows the file lives under APPDATA; every other system gets a path under user.home,
		// so that property decides where the file goes.
		if (System.getProperty("os.name").toLowerCase().contains("windows")) {
			return new File(System.getenv("APPDATA") + File.separator + All_Data.messageboxtitle + File.separator
					+ "licenseOnline.lic");
		}
		return new File(System.getProperty("user.home") + File.separator + "Library" + File.separator
				+ "Application Support" + File.separator + All_Data.messageboxtitle + File.separator
				+ "licenseOnline.lic");
	}

	boolean licensed() {
		File lic = licenseFile();
		if (!lic.exists()) {
			return false;
		}
		try {
			// A missing first or second line reads as empty text instead of failing, while a read
			// error counts as unlicensed.
			List<String> lines = Files.readAllLines(lic.toPath());
			activationKey = lines.size() > 0 ? lines.get(0) : "";
			orderId = lines.size() > 1 ? lines.get(1) : "";
		} catch (Exception e) {
			return false;
		}
		// The key and order fields stay filled even when the server refuses them.
		return LicenseServer.verify(ToolUri, activationKey, orderId);
	}

	/** Asks where the result goes: 1 PST file, 2 Gmail, 3 Office 365; 0 when the dialog is closed. */
	public static int askResponse(JFrame parent) {
		String[] options = new String[] { "PST File", "Gmail", "Office 365" };
		// showOptionDialog returns the chosen index 0 to 2, or -1 when closed, so adding 1 gives 1
		// to 3 or 0; for example the third button gives 3.
		return JOptionPane.showOptionDialog(parent, "Where should the result be saved?", All_Data.messageboxtitle,
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]) + 1;
	}

	static void openProgram(boolean demo, int response) {
		// A new main window is made on each call, with demo and response passed straight to it.
		PstToSpilit frame = new PstToSpilit(demo, response);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	public Starting_Frame() {
		mf = this;
		setTitle(All_Data.messageboxtitle);
		setIconImage(Toolkit.getDefaultToolkit().getImage(Starting_Frame.class.getResource("/128x128.png")));
		// Closing this window by hand ends the application, unlike the activation window it opens.
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setResizable(false);
		setBounds(100, 100, 450, 260);
		JPanel contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JLabel lblTitle = new JLabel(All_Data.messageboxtitle);
		lblTitle.setFont(new Font("Tahoma", Font.BOLD, 16));
		lblTitle.setBounds(30, 25, 390, 30);
		contentPane.add(lblTitle);

		JLabel lblInfo = new JLabel("This copy is not activated. Try the demo or activate it.");
		lblInfo.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblInfo.setBounds(30, 70, 390, 30);
		contentPane.add(lblInfo);

		JButton btnDemo = new JButton("Try Demo");
		btnDemo.setToolTipText("Click here to try the demo version.");
		btnDemo.setBounds(60, 150, 140, 35);
		btnDemo.addActionListener(e -> {
			int response = askResponse(Starting_Frame.this);
			if (response > 0) {
				openProgram(true, response);
				// The start window is disposed only when a destination was chosen.
				dispose();
			}
		});
		contentPane.add(btnDemo);

		JButton btnActivate = new JButton("Activate");
		btnActivate.setToolTipText("Click here to activate the software.");
		btnActivate.setBounds(240, 150, 140, 35);
		btnActivate.addActionListener(e -> {
			OnlineActivation oa = new OnlineActivation(Starting_Frame.this, licenseFile(), false);
			oa.setLocationRelativeTo(null);
			oa.setVisible(true);
			// Hidden rather than disposed, so the activation window's close listener can show it
			// again.
			setVisible(false);
		});
		contentPane.add(btnActivate);
	}
}
