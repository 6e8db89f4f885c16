package com.raltaza.core.data.model;

import java.io.Serializable;

/**
 * A slice of a result list: the index of its first entry and the number of entries.
 */
public class IKOLDataRequestRange implements Serializable {

	private int location;
	private int length;

	public IKOLDataRequestRange(int location, int length) {
		this.location = location;
		this.length = length;
	}

	public int getLocation() {
		return location;
	}

	public int getLength() {
		return length;
	}
}
