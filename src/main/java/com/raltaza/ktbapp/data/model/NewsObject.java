package com.raltaza.ktbapp.data.model;

import java.util.Date;
import java.util.List;

/**
 * One entry of the news feed. date and eventDate are null when the feed leaves them out, as are
 * latitude and longitude.
 */
public class NewsObject {
	private int id;
	private String title;
	private String spot;
	private String image;
	private String latitude;
	private String longitude;
	private Date date;
	private Date eventDate;
	private String eventTitle;
	private String video;
	private List<Photo> photos;
	private String content;

	public NewsObject(int id, String title, String spot, String image, String latitude, String longitude,
			Date date, Date eventDate, String eventTitle, String video, List<Photo> photos, String content) {
		this.id = id;
		this.title = title;
		this.spot = spot;
		this.image = image;
		this.latitude = latitude;
		this.longitude = longitude;
		this.date = date;
		this.eventDate = eventDate;
		this.eventTitle = eventTitle;
		this.video = video;
		this.photos = photos;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public List<Photo> getPhotos() {
		return photos;
	}
}
