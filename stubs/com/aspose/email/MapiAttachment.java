/*
 * Stand-in for Aspose.Email's MapiAttachment: a file name and its bytes.
 */
package com.aspose.email;

import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MapiAttachment implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String longFileName;
	final byte[] data;

	MapiAttachment(String longFileName, byte[] data) {
		this.longFileName = longFileName;
		this.data = data;
	}

	public String getLongFileName() {
		return longFileName;
	}

	public void save(String path) {
		try {
			Files.write(Paths.get(path), data);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
