package com.raltaza.ikolcorelibrary.data.model;

import java.io.Serializable;

/**
 * A sound file of a city guide entry: its row id, the entry it belongs to and its url.
 */
public class IKOLSound implements Serializable {

	private int id;
	private int parentId;
	private String url;

	public void setId(int id) {
		this.id = id;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
