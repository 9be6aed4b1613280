/*
 * Stand-in for Aspose.Email's Appointment: an iCalendar event as read from a file.
 */
package com.aspose.email;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Appointment {
	final String ics;

	private Appointment(String ics) {
		this.ics = ics;
	}

	/**
	 * options is ignored in this stub, while Aspose.Email applies the given load options.
	 */
	public static Appointment load(String path, AppointmentLoadOptions options) {
		try {
			String ics = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
			if (!ics.startsWith("BEGIN:VCALENDAR") || !ics.contains("BEGIN:VEVENT")) {
				throw new IllegalArgumentException("Not an iCalendar event: " + path);
			}
			return new Appointment(ics);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
