/*
 * Collects fixed strings: a server base address, relative request paths, SharedPreferences keys
 * and language codes. Nothing here joins them; the base ends with a slash and the paths have none,
 * so simple concatenation gives exactly one separator between them.
 */
package com.raltaza.ktbapp.util.api;

public class ApiConstants {

	/**
	 * ROOTNEW holds the same value, so switching between the two changes nothing.
	 */
	public static final String ROOT = "https://www.server.example/mobile/index.php/";
	
	public static final String ROOTNEW = "https://www.server.example/mobile/index.php/";
	
	
	/**
	 * The login, logout and product paths are relative and are meant to follow a base address such
	 * as ROOT.
	 */
	public static final String LOGIN = "login/logged_in";
	public static final String LOGOUT = "login/logged_out";
	public static final String LOGIN2 = "login/logged_in_2";
	public static final String PERSONAL = "product/personal_record";
	public static final String SOLD_INCOME = "product/sold_daily_income";
	public static final String NOT_SOLD_INCOME = "product/not_sold_daily_income";
	public static final String Notification = "daily_public/notice";
	public static final String ANNOUNCEMENT = "daily_public/announcement";
	public static final String P_BY_ID = "product/product_by_id";
	public static final String DAILY_ON_SALE = "product/selling_daily_income";
	public static final String DAILY_PUBLIC = "daily_public/daily";
	public static final String DAILY = "product/daily";
	public static final String DAILY_ALL = "product/all_products_daily";
	/**
	 * NEWS is the only path with a trailing slash, so anything appended to it follows a separator.
	 */
	public static final String NEWS = "daily_public/news/";
	public static final String DAILY_BULLETIN = "daily_public/journal";
	public static final String MAGAZINE = "daily_public/magazine";
	
	/**
	 * The preference name reuses the package name; the language key below is read and written
	 * under it.
	 */
	public static final String SHAREDPREF_NAME = "com.raltaza.ktbapp";
	public static final String SHAREDPREF_LANGUAGE = "Language";
	public static final String SHAREDPREF_EN = "en";
	/**
	 * SHAREDPREF_TR and SHAREDPREF_TR_SHORT hold the same value, so code comparing a stored value
	 * against either one gets the same result.
	 */
	public static final String SHAREDPREF_TR = "tr";
	public static final String SHAREDPREF_TR_SHORT = "tr";
	/**
	 * These three codes take a language_region form, while the English and Turkish codes above are
	 * bare language codes.
	 */
	public static final String SHAREDPREF_DE = "de_DE";
	public static final String SHAREDPREF_FR = "fr_CA";
	public static final String SHAREDPREF_JA = "ja_JP";
	
	
	public static final String FIRST = "FIRST";
	/**
	 * Uses its own path prefix, separate from the login, product and daily_public groups above.
	 */
	public static final String SUGGESTION = "post_objects/suggestion";
}
