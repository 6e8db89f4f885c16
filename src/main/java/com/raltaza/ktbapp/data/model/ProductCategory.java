package com.raltaza.ktbapp.data.model;

/**
 * One product category of the day: how many documents came in, how many of them were traded and
 * their total weight in kg.
 */
public class ProductCategory {
	private int id;
	private String title;
	private int quantity;
	private int sold_quantity;
	private double wieght;

	public ProductCategory(int id, String title, int quantity,
			int sold_quantity, double wieght) {
		this.id = id;
		this.title = title;
		this.quantity = quantity;
		this.sold_quantity = sold_quantity;
		this.wieght = wieght;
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

	public int getSold_quantity() {
		return sold_quantity;
	}

	public double getWieght() {
		return wieght;
	}
}
