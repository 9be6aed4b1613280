/*
 * Stand-in for Aspose.Email's OlmStorage: an OLM file is read as a zip archive whose directories
 * are folders and whose .eml files are messages, parsed with Jakarta Mail.
 */
package com.aspose.email;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

import jakarta.mail.Address;
import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

public class OlmStorage {
	private final ZipFile zip;
	private final List<OlmFolder> roots = new ArrayList<>();

	public OlmStorage(String path) {
		try {
			zip = new ZipFile(path);
		} catch (Exception e) {
			throw new IllegalStateException("Not an OLM file: " + path, e);
		}
		Map<String, OlmFolder> folders = new LinkedHashMap<>();
		zip.stream().forEach(entry -> {
			String[] parts = entry.getName().split("/");
			int dirs = entry.isDirectory() ? parts.length : parts.length - 1;
			OlmFolder parent = null;
			String key = "";
			for (int i = 0; i < dirs; i++) {
				key += parts[i] + "/";
				OlmFolder folder = folders.get(key);
				if (folder == null) {
					folder = new OlmFolder(parts[i], parent);
					folders.put(key, folder);
					(parent == null ? roots : parent.subFolders).add(folder);
				}
				parent = folder;
			}
			// Only .eml entries count as messages; a real OLM archive holds items as XML, which
			// Aspose.Email reads and this stub skips.
			if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".eml") && parent != null) {
				parent.entries.add(entry.getName());
			}
		});
	}

	public List<OlmFolder> getFolderHierarchy() {
		return roots;
	}

	public List<OlmFolder> getFolders() {
		return roots;
	}

	public IGenericEnumerable<MapiMessage> enumerateMessages(OlmFolder folder) {
		return () -> folder.entries.stream().map(this::read).iterator();
	}

	private MapiMessage read(String entryName) {
		ZipEntry entry = zip.getEntry(entryName);
		try (InputStream in = zip.getInputStream(entry)) {
			MimeMessage mime = new MimeMessage(Session.getInstance(new Properties()), in);
			InternetAddress from = mime.getFrom() == null ? null : (InternetAddress) mime.getFrom()[0];
			MapiMessage m = new MapiMessage(from == null ? null : from.getAddress(),
					join(mime.getRecipients(Message.RecipientType.TO)), mime.getSubject(), null);
			m.setSenderName(from == null || from.getPersonal() == null ? "" : from.getPersonal());
			m.setDisplayCc(join(mime.getRecipients(Message.RecipientType.CC)));
			m.setDisplayBcc(join(mime.getRecipients(Message.RecipientType.BCC)));
			Date date = mime.getSentDate();
			m.setDeliveryTime(date);
			m.setBody(readParts(mime, m));
			return m;
		} catch (Exception e) {
			throw new IllegalStateException("Could not read " + entryName, e);
		}
	}

	/** Returns the first text part and adds every part with a file name as an attachment. */
	private static String readParts(Part part, MapiMessage m) throws Exception {
		if (part.getFileName() != null) {
			m.getAttachments().add(part.getFileName(), part.getInputStream().readAllBytes());
			return null;
		}
		if (part.isMimeType("multipart/*")) {
			Multipart multi = (Multipart) part.getContent();
			String text = null;
			for (int i = 0; i < multi.getCount(); i++) {
				String t = readParts(multi.getBodyPart(i), m);
				if (text == null) {
					text = t;
				}
			}
			return text;
		}
		return part.isMimeType("text/*") ? part.getContent().toString() : null;
	}

	private static String join(Address[] addresses) {
		return addresses == null ? "" : InternetAddress.toString(addresses);
	}

	public void close() {
		try {
			zip.close();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
