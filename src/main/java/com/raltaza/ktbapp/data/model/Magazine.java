package com.raltaza.ktbapp.data.model;

/**
 * One magazine on the shelf: MagazineParser fills it, MagazineListAdapter shows it. The link is the
 * address of the magazine's file and the image url that of its cover.
 */
public class Magazine {
	private String title;
	private String date;
	private String imageUrl;
	private String link;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
