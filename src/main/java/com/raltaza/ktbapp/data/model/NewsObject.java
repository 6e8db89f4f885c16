package com.raltaza.ktbapp.data.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One entry of the news feed as its card shows it: the title and the photos. The card reads
 * nothing else, so the other values that the parser hands over are not kept.
 */
public class NewsObject implements Serializable {
	private String title;
	private List<Photo> photos;

	public NewsObject(int id, String title, String spot, String image, String latitude, String longitude,
			Date date, Date eventDate, String eventTitle, String video, List<Photo> photos, String content) {
		this.title = title;
		this.photos = photos;
	}

	public String getTitle() {
		return title;
	}

	public List<Photo> getPhotos() {
		return photos;
	}
}
