package com.raltaza.ktbapp.gui.activity;

import java.io.Serializable;
import java.util.List;

/**
 * One news item of the pager: its texts and the links of its photos. The page doesn't show the
 * item's place, so it is not kept.
 */
public class NewsObject implements Serializable {
	private String title;
	private List<String> image;
	private String content;
	private String spot;

	public NewsObject(String title, List<String> image, String content, String spot, String latitude, String longitude) {
		this.title = title;
		this.image = image;
		this.content = content;
		this.spot = spot;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Links of the item's photos, in the feed's order; the first one heads the page.
	 */
	public List<String> getImage() {
		return image;
	}

	public String getContent() {
		return content;
	}

	public String getSpot() {
		return spot;
	}
}
