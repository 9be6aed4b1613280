/*
 * Builds an undecorated Swing dialog whose one child is a label showing an animated bar image, and
 * keeps the PstToSpilit instance it is given. Only the one-argument constructor builds this
 * layout; the no-argument constructor leaves the dialog empty.
 */
package com.valredex.pstSpilit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.SystemColor;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.MatteBorder;

public class Progress_report extends JDialog {
	private PstToSpilit mf;
	private final JPanel contentpanel = new JPanel();
	public Progress_report(PstToSpilit mf1) {
	this.mf=mf1;
	setUndecorated(true);
	getRootPane().setWindowDecorationStyle(JRootPane.NONE);
	setIconImage(Toolkit.getDefaultToolkit().getImage("/128x128.png"));
	setBounds(100, 100, 564, 294);
	getContentPane().setLayout(new BorderLayout());
	contentpanel.setBackground(SystemColor.text);
	contentpanel.setBorder(new MatteBorder(1, 1, 1, 1, Color.blue));
	getContentPane().add(contentpanel, BorderLayout.CENTER);
	// With a null layout each child is placed only by its own setBounds, so the label's position
	// and size are fixed in pixels.
	contentpanel.setLayout(null);
	// The label is built hidden and shown only when made visible.
	JLabel label_3Bar = new JLabel("");
	label_3Bar.setBackground(new Color(240, 248, 255));
	label_3Bar.setBounds(10, 220, 544, 23);
	label_3Bar.setVisible(false);
	label_3Bar.setIcon(new ImageIcon(PstToSpilit.class.getResource("/bar.gif")));
	contentpanel.add(label_3Bar);
	}
	public Progress_report() {
	}
}
