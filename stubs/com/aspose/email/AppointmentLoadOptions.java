/*
 * Stand-in for Aspose.Email's AppointmentLoadOptions.
 */
package com.aspose.email;

public class AppointmentLoadOptions {
	private boolean ignoreSmtpAddressCheck;

	public boolean getIgnoreSmtpAddressCheck() {
		return ignoreSmtpAddressCheck;
	}
}
