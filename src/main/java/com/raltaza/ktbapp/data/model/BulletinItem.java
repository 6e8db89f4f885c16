package com.raltaza.ktbapp.data.model;

/**
 * One product row of the daily bulletin. titleID is the index of its category's title in
 * ArguementManager's bulletin titles, and rows of one category share it.
 */
public class BulletinItem {
	private String code;
	private String type;
	private String degree;
	private String least;
	private String most;
	private String average;
	private String quantity;
	private int titleID;

	public BulletinItem(String code, String type, String degree, String least,
			String most, String average, String quantity, int titleID) {
		this.code = code;
		this.type = type;
		this.degree = degree;
		this.least = least;
		this.most = most;
		this.average = average;
		this.quantity = quantity;
		this.titleID = titleID;
	}

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}

	public String getDegree() {
		return degree;
	}

	public String getLeast() {
		return least;
	}

	public String getMost() {
		return most;
	}

	public String getAverage() {
		return average;
	}

	public String getQuantity() {
		return quantity;
	}

	public int getTitleID() {
		return titleID;
	}
}
