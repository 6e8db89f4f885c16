package com.raltaza.ktbapp.data.model;

/**
 * One announcement as AnnouncementJSONParser builds it. The date is already formatted text and
 * may be null when the source had no date.
 */
public class Anouncement {
	private String content;
	private String title;
	private String date;

	/**
	 * Content comes before title, in the order the parser passes them. No screen shows the id, so
	 * it is not kept.
	 */
	public Anouncement(String id, String content, String title, String date) {
		this.content = content;
		this.title = title;
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}
}
