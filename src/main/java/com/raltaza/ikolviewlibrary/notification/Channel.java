package com.raltaza.ikolviewlibrary.notification;

/** 
 * 
 * A notification channel, stored in the CHANNELS table by its id and name
 *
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
