package com.valredex.activation;

import javax.swing.JOptionPane;

import licenseserver.LicenseServer;

/**
 * Deactivation: asks the licence server to release the key and removes the licence file.
 */
public class Uninstall {
	public Uninstall(String toolUri, String title, String activationKey, String orderId) {
		boolean released = LicenseServer.deactivate(toolUri, activationKey, orderId);
		// The licence file is deleted whether or not the server confirmed the release; only the
		// message differs.
		Starting_Frame.licenseFile().delete();
		JOptionPane.showMessageDialog(null,
				released ? "Software deactivated." : "The licence server did not confirm the release; the licence file is removed.",
				title, JOptionPane.INFORMATION_MESSAGE);
	}
}
