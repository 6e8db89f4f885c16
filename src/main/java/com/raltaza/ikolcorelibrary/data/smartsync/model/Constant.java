/*
 * Defines the codes shared by the smart-sync layer: action codes that name the per-action arrays
 * in a sync response, numeric module ids, event types and local table names. getModuleFromTable
 * maps a table name back to its module id. generateUrlString builds a request URL for a module and
 * node from string resources, and adds a client suffix only when a client id is set.
 */
package com.raltaza.ikolcorelibrary.data.smartsync.model;

import android.content.Context;
import android.content.res.Resources;

import com.raltaza.ikolcorelibrary.R;

public class Constant {

	/**
	 * Action codes. The parsers loop j from 1 to 5 and read the JSON arrays keyed "1" to "5", so
	 * these values also serve as response keys and must stay 1 through 5.
	 */
	public static final int INSERT = 1, UPDATE = 2, DELETE = 3, ORDER = 4, RESET = 5;

	/**
	 * Module ids used in request URLs and returned by getModuleFromTable. The values are not
	 * contiguous, so they cannot serve as array indices.
	 */
	public static final int MODULE_NEWS = 1, MODULE_ANNOUNCEMENT = 2, MODULE_ACTIVITY = 3, MODULE_PROJECTS = 4, MODULE_SERVICE = 5;
	public static final int MODULE_MAGAZINE = 6, MODULE_POLL = 7 , MODULE_MAYOR = 8 , MODULE_UNITS = 9,MODULE_GALLERY = 10,MODULE_CULTURE = 13,MODULE_SUGGESTION = 14,MODULE_CAMERA = 15,MODULE_FIRMS = 16;
	public static final int MODULE_NEWSPAPER = 12 ;
	public static final int MODULE_MAGAZINE_SECONDARY = 20 ;
	public static final int MODULE_CAMPAIGN = 23 ;
	public static final int MODULE_BIDDINGS = 24 ;
	public static final int MODULE_PUBLISHER_INFO = 25 ;
	public static final int MODULE_CORPORATION_INFO = 26 ;
	public static final int MODULE_NOTICE = 99;
    
	public static final int MODULE_FAIR = 19 ;
	
	public static final int MODULE_CITY_GUIDE = 501 ;
	public static final int MODULE_CITY_GUIDE_CONTENT = 502 ;
    
	/**
	 * Java assigns ordinals in declaration order, starting with IKOLEventTypeNone at 0, so
	 * inserting or reordering constants changes the ordinal() of every later one.
	 */
	public enum IkolEventType
	{
		IKOLEventTypeNone,
		IKOLEventTypeConcert,
		IKOLEventTypeTheatre,
		IKOLEventTypeConference,
		IKOLEventTypeConversation,
		IKOLEventTypePanel,
		IKOLEventTypeSeminar,
		IKOLEventTypeGallery,
		IKOLEventTypeOpening,
		IKOLEventTypeFestival,
		IKOLEventTypeFilmFestival,
		IKOLEventTypeSports,
		IKOLEventTypeBookGallery,
		IKOLEventTypeBazaar,
		IKOLEventTypeRemembrance,
		IKOLEventTypeSema,
	}
	

	/**
	 * Table names that getModuleFromTable matches with case-sensitive equals, so "News" would not
	 * map to MODULE_NEWS.
	 */
	public static final String TABLE_NEWS = "news";
	public static final String TABLE_ANNOUNCEMENT = "announcement";
	public static final String TABLE_ACTIVITY = "activity";
	public static final String TABLE_PROJECT = "project";
	public static final String TABLE_SERVICE = "bel_service";
	public static final String TABLE_MAGAZINES = "magazine";
	public static final String TABLE_POLL = "poll";
	public static final String TABLE_MAYOR = "mayor";
	public static final String TABLE_UNITS = "units";
	public static final String TABLE_PHOTOS = "photo_sizes";
	public static final String TABLE_GALLERY = "gallery";
	public static final String TABLE_CAMS = "cams";
	public static final String TABLE_NEWSPAPER = "newspaper";
	public static final String TABLE_FAIR = "fair";
	public static final String TABLE_CULTURE = "culture";
	public static final String TABLE_MAGAZINE_SECONDARY = "magazine_secondary";
	public static final String TABLE_CAMPAIGN = "campaigns";
	public static final String TABLE_BIDDINGS = "biddings";
	public static final String TABLE_PUBLISHER = "pub_info";
	public static final String TABLE_CORPRATION = "corp_info";
	public static final String TABLE_CITYGUIDE = "drilldown";
	public static final String TABLE_CITYGUIDE_CONTENT = "drilldown_content";
	

	/**
	 * Builds API_ROOT + SMART_OBJECT + MODULE + module_id + "-" + node from string resources; for
	 * module_id 501 and node 7 the variable part is "501-7". When CLIENT_ID is not "-",
	 * CLIENT_ID_PREFIX and CLIENT_ID are appended after the node.
	 */
	public static String generateUrlString(int node, int module_id, Context context) {

		Resources r = context.getResources();

		// A CLIENT_ID of "-" means no client id is set, so the URL ends at the node.
		if (r.getString(R.string.CLIENT_ID).equalsIgnoreCase("-")) {
			String generated = r.getString(R.string.API_ROOT) + r.getString(R.string.SMART_OBJECT) + r.getString(R.string.MODULE) + module_id + "-" + node;
			return generated;
		} else {
			String generated = r.getString(R.string.API_ROOT) + r.getString(R.string.SMART_OBJECT) + r.getString(R.string.MODULE) + module_id + "-" + node
					+ r.getString(R.string.CLIENT_ID_PREFIX) + r.getString(R.string.CLIENT_ID);
			return generated;
		}

	}

	/**
	 * Tests the table names in turn and returns the first matching module id, or 0 when none
	 * matches. poll, photo_sizes, cams and pub_info have no branch, so they return 0. A null table
	 * throws NullPointerException at the first equals call.
	 */
	public static int getModuleFromTable(String table) {
		int module = 0;

		if (table.equals(TABLE_PROJECT)) {
			module = Constant.MODULE_PROJECTS;
		} else if (table.equals(TABLE_ACTIVITY)) {
			module = Constant.MODULE_ACTIVITY;
		} else if (table.equals(TABLE_NEWS)) {
			module = Constant.MODULE_NEWS;
		} else if (table.equals(TABLE_ANNOUNCEMENT)) {
			module = Constant.MODULE_ANNOUNCEMENT;
		} else if (table.equals(TABLE_UNITS)) {
			module = Constant.MODULE_UNITS;
		} else if (table.equals(TABLE_MAYOR)) {
			module = Constant.MODULE_MAYOR;
		} else if (table.equals(TABLE_MAGAZINES)) {
			module = Constant.MODULE_MAGAZINE;
		} else if (table.equals(TABLE_GALLERY)) {
			module = Constant.MODULE_GALLERY;
		} else if (table.equals(TABLE_CULTURE)) {
			module = Constant.MODULE_CULTURE;
		} else if (table.equals(TABLE_NEWSPAPER)) {
			module = Constant.MODULE_NEWSPAPER;
		} else if (table.equals(TABLE_CITYGUIDE)) {
			module = Constant.MODULE_CITY_GUIDE;
		} else if (table.equals(TABLE_CITYGUIDE_CONTENT)) {
			module = Constant.MODULE_CITY_GUIDE_CONTENT;
		} else if (table.equals(TABLE_CITYGUIDE_CONTENT)) {
			module = Constant.MODULE_CITY_GUIDE_CONTENT;
		} else if (table.equals(TABLE_FAIR)) {
			module = Constant.MODULE_FAIR;
		} else if (table.equals(TABLE_BIDDINGS)) {
			module = Constant.MODULE_BIDDINGS;
		} else if (table.equals(TABLE_MAGAZINE_SECONDARY)) {
			module = Constant.MODULE_MAGAZINE_SECONDARY;
		} else if (table.equals(TABLE_CAMPAIGN)) {
			module = Constant.MODULE_CAMPAIGN;
		} else if (table.equals(TABLE_CORPRATION)) {
			module = Constant.MODULE_CORPORATION_INFO;
		} else if (table.equals(TABLE_SERVICE)) {
			module = Constant.MODULE_SERVICE;
		}  

		return module;
	}


}
