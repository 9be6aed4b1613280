/*
 * Stand-in for Aspose.Email's AppointmentLoadOptions.
 */
package com.aspose.email;

public class AppointmentLoadOptions {
	private boolean ignoreSmtpAddressCheck;

	/**
	 * Stored but read by nothing in this stub, unlike Aspose.Email.
	 */
	public void setIgnoreSmtpAddressCheck(boolean value) {
		ignoreSmtpAddressCheck = value;
	}
}
