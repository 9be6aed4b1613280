/*
 * Shows a fixed-size about box with absolutely placed labels for the product title, a version line
 * carrying the given edition text and the info web address, closed by its OK button.
 */
package com.valredex.activation;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * About box: product title, edition (Full or Demo) and product page.
 */
public class AboutDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public AboutDialog(Frame owner, boolean modal, String edition) {
		super(owner, modal);
		setTitle("About " + All_Data.messageboxtitle);
		setResizable(false);
		setBounds(100, 100, 420, 220);
		JPanel contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		// With a null layout every component needs its own setBounds; the labels end at x 385
		// inside the 420-wide window.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JLabel lblTitle = new JLabel(All_Data.messageboxtitle);
		lblTitle.setFont(new Font("Tahoma", Font.BOLD, 15));
		lblTitle.setBounds(25, 20, 360, 30);
		contentPane.add(lblTitle);

		// edition is shown as given, inside parentheses; for example "Full" gives "Version 1.0
		// (Full)".
		JLabel lblEdition = new JLabel("Version 1.0 (" + edition + ")");
		lblEdition.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblEdition.setBounds(25, 60, 360, 25);
		contentPane.add(lblEdition);

		JLabel lblUrl = new JLabel(All_Data.infourl);
		lblUrl.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblUrl.setBounds(25, 90, 360, 25);
		contentPane.add(lblUrl);

		JButton btnOk = new JButton("OK");
		btnOk.setBounds(300, 135, 85, 30);
		// OK only disposes the dialog and returns nothing to the owner.
		btnOk.addActionListener(e -> dispose());
		contentPane.add(btnOk);
	}
}
