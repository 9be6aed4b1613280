/*
 * Stand-in for Aspose.Email's FileNotFoundException, thrown by PersonalStorage.fromFile.
 */
package com.aspose.email.system.exceptions;

public class FileNotFoundException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FileNotFoundException(String message) {
		super(message);
	}
}
