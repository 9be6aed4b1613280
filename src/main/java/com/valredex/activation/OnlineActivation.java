/*
 * Takes an activation key and order id, checks them with the licence server, and only on
 * acceptance writes them to the given licence file. It then copies them into the start window's
 * shared static fields and opens the main program with the chosen destination. Whenever this
 * window is disposed, a listener shows the parent again unless the window was opened from the
 * demo.
 */
package com.valredex.activation;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import licenseserver.LicenseServer;

/**
 * Activation window: sends the key and order id to the licence server and saves the licence file
 * only when the server accepts them.
 */
public class OnlineActivation extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Public; Back only disposes this window, and the windowClosed listener below decides whether
	 * the parent reappears.
	 */
	public JButton btnBack;
	private JTextField activationKey;
	private JTextField orderId;

	public OnlineActivation(JFrame parent, File licFile, boolean activatefromdemo) {
		setTitle(All_Data.messageboxtitle + " - Activation");
		setIconImage(Toolkit.getDefaultToolkit().getImage(OnlineActivation.class.getResource("/128x128.png")));
		// Disposing on close, rather than hiding, fires windowClosed, so the parent-restoring
		// listener also runs when the title-bar close is used.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setBounds(100, 100, 470, 280);
		JPanel contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JLabel lblKey = new JLabel("Activation Key :");
		lblKey.setFont(new Font("Tahoma", Font.BOLD, 13));
		lblKey.setBounds(25, 40, 120, 30);
		contentPane.add(lblKey);
		activationKey = new JTextField();
		activationKey.setBounds(150, 40, 280, 30);
		contentPane.add(activationKey);

		JLabel lblOrder = new JLabel("Order Id :");
		lblOrder.setFont(new Font("Tahoma", Font.BOLD, 13));
		lblOrder.setBounds(25, 90, 120, 30);
		contentPane.add(lblOrder);
		orderId = new JTextField();
		orderId.setBounds(150, 90, 280, 30);
		contentPane.add(orderId);

		JButton btnActivate = new JButton("Activate");
		btnActivate.setToolTipText("Click here to activate the software.");
		btnActivate.setBounds(300, 170, 130, 35);
		btnActivate.addActionListener(e -> {
			// Both fields are trimmed, so input made only of spaces counts as empty and is refused
			// before any server call.
			String key = activationKey.getText().trim();
			String order = orderId.getText().trim();
			if (key.isEmpty() || order.isEmpty()) {
				JOptionPane.showMessageDialog(OnlineActivation.this, "Please enter the activation key and order id.",
						All_Data.messageboxtitle, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// A null return means the server accepted the pair; any other value is the message
			// shown to the user, and nothing is written.
			String refusal = LicenseServer.activate(Starting_Frame.ToolUri, key, order);
			if (refusal != null) {
				JOptionPane.showMessageDialog(OnlineActivation.this, refusal, All_Data.messageboxtitle,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			try {
				// Creates the licence folder if needed; the file holds the key on line one and the
				// order id on line two, the layout Starting_Frame.licensed reads back.
				licFile.getParentFile().mkdirs();
				Files.write(licFile.toPath(), (key + System.lineSeparator() + order).getBytes());
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(OnlineActivation.this, ex.getMessage(), All_Data.messageboxtitle,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The shared fields are set only after the file is written, so a write failure leaves
			// them unchanged.
			Starting_Frame.activationKey = key;
			Starting_Frame.orderId = order;
			int response = Starting_Frame.askResponse(OnlineActivation.this);
			// A response of 0 means the destination dialog was closed; the window then stays open
			// while the licence file stays saved.
			if (response > 0) {
				Starting_Frame.openProgram(false, response);
				dispose();
			}
		});
		contentPane.add(btnActivate);

		btnBack = new JButton("Back");
		btnBack.setBounds(25, 170, 130, 35);
		btnBack.addActionListener(e -> dispose());
		contentPane.add(btnBack);

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				// parent may be null or already disposed, and in either case nothing is shown.
				if (!activatefromdemo && parent != null && parent.isDisplayable()) {
					parent.setVisible(true);
				}
			}
		});
	}
}
