package com.raltaza.ikolviewlibrary.notification;

/**
 * A notification channel, stored in the CHANNELS table by its id and name; the same as the core
 * library's channel, under the name that this package's DBOperations uses.
 */
public class Channel extends com.raltaza.ikolcorelibrary.data.model.Channel {

	public Channel(int id, String name) {
		super(id, name);
	}
}
