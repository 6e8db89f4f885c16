/*
 * Channel model holding an id, a data type, a display name and a checked flag that starts false.
 * It is built from JSON keys "id", "title" and "data_type", from explicit values, or by parsing a
 * channel string. generateNameForSubOrUnSub writes the string form that the string constructor
 * parses back.
 */
package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

public class IKOLChannelObject extends IKOLDataContainer implements Serializable {

	private int		id;
	private int		dataType;
	private boolean isChecked	= false;
	private String	name;

	public IKOLChannelObject() {
		super(new JSONObject());
	}

	public IKOLChannelObject(int id, int dataType, String name) {
		super(new JSONObject());
		this.id = id;
		this.dataType = dataType;
		this.name = name;
	}

	/**
	 * For example, "ikolparse_dataType-3_id-42" splits on "_" into three parts, giving dataType 3
	 * and id 42, and the prefix is not checked. Any other part count sets both fields to 0. A part
	 * without "-" throws ArrayIndexOutOfBoundsException.
	 */
	public IKOLChannelObject(String channel) {
		super(null);
		String[] splittedArray = channel.split("_");

		if (splittedArray.length == 3) {
			id = Integer.parseInt(splittedArray[2].split("-")[1]);
			dataType = Integer.parseInt(splittedArray[1].split("-")[1]);
		} else {
			id = 0;
			dataType = 0;
		}

		name = "";
	}

	public IKOLChannelObject(JSONObject jsonObject) {
		super(jsonObject);
		id = jsonObject.optInt("id");
		name = jsonObject.optString("title");
		dataType = jsonObject.optInt("data_type");
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean checked) {
		isChecked = checked;
	}

	public String generateNameForSubOrUnSub() {
		return "ikolparse_dataType-" + dataType + "_id-" + id;
	}
}
