package com.raltaza.ktbapp.data.model;

/**
 * A product category traded (or left untraded) on the day, with its document count, total weight
 * in kg and the lowest and highest sale prices as the server sent them.
 */
public class SoldProductCategory {
	private int id;
	private String title;
	private int quantity;
	private double wieght;
	private String minPrice;
	private String maxPrice;

	public SoldProductCategory(int id, String title, int quantity,
			double wieght, String minPrice, String maxPrice) {
		this.id = id;
		this.title = title;
		this.quantity = quantity;
		this.wieght = wieght;
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getQuantity() {
		return quantity;
	}

	public double getWieght() {
		return wieght;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}
}
