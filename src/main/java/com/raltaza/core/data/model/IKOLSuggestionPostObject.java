package com.raltaza.core.data.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A suggestion form; the photo, when there is one, is the path of a JPEG file.
 */
public class IKOLSuggestionPostObject extends IKOLDataPostObject implements Serializable {

	private String name = "";
	private String subject = "";
	private String message = "";
	private String mail = "";
	private String phone = "";
	// An empty path sends no photo.
	private String file = "";

	public void setName(String name) {
		this.name = name;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setFile(String file) {
		this.file = file;
	}

	@Override
	public Map<String, String> getPostHashmap() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("name", name);
		map.put("subject", subject);
		map.put("message", message);
		map.put("mail", mail);
		map.put("phone", phone);
		map.put("file", file);
		return map;
	}
}
