package com.raltaza.gui.staticmagicmap.data.model;

import java.util.Date;

/**
 * An event: its id, title and start date, and the point where it takes place. The coordinates
 * are kept as text, as StaticMagicMap parses them.
 */
public class NewsObject {

	private int id;
	private String eventTitle;
	private Date eventDate;
	private String latitude;
	private String longitude;

	public NewsObject(int id, String eventTitle, Date eventDate, String latitude, String longitude) {
		this.id = id;
		this.eventTitle = eventTitle;
		this.eventDate = eventDate;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getId() {
		return id;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public Date getEventDate() {
		return eventDate;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
