package com.raltaza.ktbapp.data.model;

import java.io.Serializable;

/**
 * A news photo: its link and its size in pixels as the feed gives them.
 */
public class Photo implements Serializable {
	private int width;
	private int height;
	private String link;

	public Photo(int width, int height, String link) {
		this.width = width;
		this.height = height;
		this.link = link;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getLink() {
		return link;
	}
}
