/*
 * Holds app-wide session values in one lazily created object: a curtain flag, a product number and
 * status, a selected item, a year, month and day, and a news object. The user name, password and
 * date are static fields, so every reference to the class shares them, and the name and password
 * can be read without an instance. The private constructor sets date to the current day when the
 * instance is first made; after that only setDate changes it.
 */
package com.raltaza.ktbapp.util.manager;

import com.raltaza.ktbapp.gui.activity.NewsObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppManager {

	/**
	 * CoreClass.checkLogin looks for a database file with this name to decide whether a login has
	 * been stored.
	 */
	public static final String DB_NAME = "LOGINDB";
	
	private static AppManager instance;
	
	private boolean curtain;

	/**
	 * Starts at zero, so getProduct returns 0 until setProduct is called.
	 */
	private int product = 0;
	private String pstatus;

	private static String userName;
	private static String password;
	private static String date;
	
	/**
	 * These are kept apart from the date string; nothing here keeps the two in step.
	 */
	private int year,month,day;
	
	private int selectedItem;
	
	private NewsObject newsObject;
	
	
	
	public int getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}

	public boolean isCurtain() {
		return curtain;
	}

	public void setCurtain(boolean curtain) {
		this.curtain = curtain;
	}

	public int getProduct() {
		return product;
	}

	public void setProduct(int product) {
		this.product = product;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	/**
	 * Formats the current day as two-digit day, two-digit month and four-digit year, separated by
	 * dots, and stores it in the static date field.
	 */
	private AppManager() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		date = dateFormat.format(new Date());
	}
	
	/**
	 * Creates the instance on the first call only, so the date is stamped once, at that moment.
	 */
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		
		return instance;
	}

	public static String getUserName() {
		return userName;
	}

	/**
	 * Writes the static field, so the new name is seen through every reference and through the
	 * static getter.
	 */
	public void setUserName(String userName) {
		AppManager.userName = userName;
	}

	public static String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		AppManager.password = password;
	}
	
	/**
	 * Prints the date to standard output on each call, then returns it.
	 */
	public String getDate() {
		System.out.println("date : " + date);
		return date;
	}

	public void setDate(String date) {
		AppManager.date = date;
	}
	
	/**
	 * pstatus starts as null and changes only through this setter.
	 */
	public void setStatus(String pstatus)
	{
		this.pstatus = pstatus;
	}
	public String getStatus()
	{	
		return pstatus;
	}


	public NewsObject getNewsObject() {
		return newsObject;
	}

	public void setNewsObject(NewsObject newsObject) {
		this.newsObject = newsObject;
	}
	
}
