/*
 * Stand-in for Aspose.Email's MapiCalendar: an appointment item, saved as an iCalendar file.
 */
package com.aspose.email;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MapiCalendar {
	final MapiMessage item;

	MapiCalendar(MapiMessage item) {
		this.item = item;
	}

	static String icsDate(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date == null ? new Date() : date);
	}

	static String icsText(String text) {
		return text == null ? "" : text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n");
	}

	public void save(String path, int format) {
		// The format argument is ignored: only iCalendar with start, summary and description is
		// written, where Aspose.Email can also save MSG.
		String ics = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//stubs//MapiCalendar//EN\r\nBEGIN:VEVENT\r\n"
				+ "DTSTART:" + icsDate(item.getDeliveryTime()) + "\r\nSUMMARY:" + icsText(item.getSubject())
				+ "\r\nDESCRIPTION:" + icsText(item.getBody()) + "\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n";
		try {
			Files.write(Paths.get(path), ics.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
