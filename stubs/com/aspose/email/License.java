/*
 * Stand-in for Aspose.Email's License: loads nothing.
 */
package com.aspose.email;

public class License {
	/**
	 * Ignores the path; Aspose.Email loads the license from it.
	 */
	public void setLicense(String path) {
	}
}
