package com.valredex.pstSpilit;

import static com.valredex.pstSpilit.Ui.onEdt;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the main window in demo mode (PST file as destination) for each test, with the user's
 * home, Documents (the log path) and a fresh work folder under a temporary directory.
 */
abstract class DemoWindowTest {
	@TempDir
	static File home;
	PstToSpilit frame;
	File dir;

	@BeforeAll
	static void setHome() {
		System.setProperty("user.home", home.getPath());
		// Documents must exist beforehand, because FileListTest looks there for the log file.
		new File(home, "Documents").mkdirs();
	}

	@BeforeEach
	void open() throws Exception {
		// A fresh folder for each test, so one test's files never show up in another test's folder
		// scan.
		dir = Files.createTempDirectory(home.toPath(), "t").toFile();
		onEdt(() -> {
			frame = new PstToSpilit(true, 1);
			frame.setVisible(true);
		});
	}

	@AfterEach
	void close() {
		onEdt(frame::dispose);
	}
}
