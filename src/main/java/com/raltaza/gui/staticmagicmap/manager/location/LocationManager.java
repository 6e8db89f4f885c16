/*
 * A single shared instance owns one LocationHandler and forwards pause, resume, location and
 * connectivity queries to it. It also holds a last category and a state string for its callers.
 */
package com.raltaza.gui.staticmagicmap.manager.location;

import android.content.Context;
import android.location.Location;

public class LocationManager {

	private static LocationManager instance;
	private static Context newContext;
	private LocationHandler locationHandler;
	private String lastCategory;
	private String STATE;
	private String language;

	private LocationManager(Context context) {
		locationHandler = new LocationHandler(context);
	}

	/**
	 * @param context
	 * @return the Location Manager instance
	 */
	public static LocationManager getInstance(Context context) {

		// Stored on every call, but only the context from the first call builds the handler.
		newContext = context;
		if (instance == null) {
			instance = new LocationManager(context);

		}

		return instance;
	}

	public void appIsPause() {
		locationHandler.pauseLocationManager();

	}

	public void appIsResume() {
		locationHandler.resumeLocationManager();

	}

	public String getLastCategory() {
		return lastCategory;
	}

	public boolean isLocationAvailable() {
		return locationHandler.isLocationAvailable();
	}

	public void setLastCategory(String lastCategory) {
		this.lastCategory = lastCategory;
	}

	public Location getUserLocation() {
		 return locationHandler.getUserLocation();
	}

	/**
	 * Returns the same value as getUserLocation.
	 */
	public Location getLocation() {
		return locationHandler.getUserLocation();
	}

	public boolean checkInternetConnection() {
		return locationHandler.checkInternetConnection();
	}

	public void setState(String state) {
		this.STATE = state;
	}

	public String getState() {
		return STATE;
	}
}
