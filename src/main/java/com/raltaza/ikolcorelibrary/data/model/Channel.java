package com.raltaza.ikolcorelibrary.data.model;

/**
 * A push notification channel the user can subscribe to, stored by DBOperations.
 */
public class Channel {

	private int id;
	private String name;

	public Channel(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
