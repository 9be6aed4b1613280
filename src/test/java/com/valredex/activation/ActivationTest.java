/*
 * Drives the start and activation windows end to end, with user.home pointed at a temporary folder
 * so the licence file lands there on non-Windows systems. Dialogs are answered through the Ui
 * helpers, and find polls the open frames until one of the wanted class is showing. The tests
 * expect the licence server to refuse KEY-1 with ORDER-1 for verification and activation, and not
 * to confirm its release.
 */
package com.valredex.activation;

import static com.valredex.pstSpilit.Ui.answer;
import static com.valredex.pstSpilit.Ui.button;
import static com.valredex.pstSpilit.Ui.click;
import static com.valredex.pstSpilit.Ui.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valredex.pstSpilit.PstToSpilit;
import com.valredex.pstSpilit.Ui;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import licenseserver.LicenseServer;

/**
 * Start and licence: a saved licence the server refuses gives the start window; Try Demo
 * opens the demo program; Activate is refused and writes no licence; Uninstall removes the file.
 */
class ActivationTest {
	@TempDir
	static File home;

	@BeforeAll
	static void setHome() {
		// Set once before all tests, since Starting_Frame.licenseFile builds the path from
		// user.home on every call.
		System.setProperty("user.home", home.getPath());
	}

	@AfterEach
	void closeAll() {
		// Disposing every frame after each test keeps find from returning a window left over from
		// an earlier test.
		onEdt(() -> {
			for (Frame f : Frame.getFrames()) {
				f.dispose();
			}
		});
	}

	static <T> T find(Class<T> type) {
		// Up to 100 checks 100 ms apart, about ten seconds, before failing.
		for (int i = 0; i < 100; i++) {
			for (Frame f : Frame.getFrames()) {
				if (type.isInstance(f) && f.isShowing()) {
					return type.cast(f);
				}
			}
			Ui.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	@Test
	void refusedLicenceLeadsToDemoWithTheChosenDestination() throws Exception {
		File lic = Starting_Frame.licenseFile();
		lic.getParentFile().mkdirs();
		Files.write(lic.toPath(), "KEY-1\nORDER-1".getBytes());
		// main only queues its work on the event thread, so find waits for the refused licence to
		// lead to the start window.
		Starting_Frame.main(new String[0]);
		Starting_Frame start = find(Starting_Frame.class);
		click((JButton) button(start.getContentPane(), "Click here to try the demo version."));
		// Answering with the third option must reach the demo window as response 3.
		assertEquals("Where should the result be saved?", answer("Office 365", null));
		PstToSpilit demo = find(PstToSpilit.class);
		assertEquals(All_Data.messageboxtitle + "(Demo)", demo.getTitle());
		assertEquals(3, (int) Ui.<Integer>field(demo, "response"));
		// Checked on the event thread because the start window is disposed there once the dialog
		// closes.
		onEdt(() -> assertFalse(start.isDisplayable()));
	}

	@Test
	void activationIsRefusedAndNoLicenceIsWritten() {
		File lic = Starting_Frame.licenseFile();
		lic.delete();
		onEdt(() -> new Starting_Frame().setVisible(true));
		click((JButton) button(find(Starting_Frame.class).getContentPane(), "Click here to activate the software."));
		OnlineActivation activation = find(OnlineActivation.class);
		JButton activate = (JButton) button(activation.getContentPane(), "Click here to activate the software.");
		click(activate);
		// Empty fields are rejected before the server is asked.
		assertEquals("Please enter the activation key and order id.", answer());
		onEdt(() -> {
			Ui.<JTextField>field(activation, "activationKey").setText("KEY-1");
			Ui.<JTextField>field(activation, "orderId").setText("ORDER-1");
		});
		click(activate);
		// The server's refusal text is shown as is, and no licence file may exist afterwards.
		assertEquals(LicenseServer.REFUSED, answer());
		assertFalse(lic.exists());
		click(activation.btnBack);
		// Back disposes the activation window, whose listener shows the hidden start window again.
		assertTrue(find(Starting_Frame.class).isShowing());
	}

	@Test
	void uninstallRemovesTheLicenceFile() throws Exception {
		File lic = Starting_Frame.licenseFile();
		lic.getParentFile().mkdirs();
		Files.write(lic.toPath(), "KEY-1\nORDER-1".getBytes());
		// Run off the test thread because Uninstall blocks in its message dialog until answer
		// closes it.
		new Thread(() -> new Uninstall(Starting_Frame.ToolUri, All_Data.messageboxtitle, "KEY-1", "ORDER-1")).start();
		assertTrue(answer().contains("licence file is removed"));
		// The file is deleted even though the server did not confirm the release.
		assertFalse(lic.exists());
	}
}
