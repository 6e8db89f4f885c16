/*
 * Keeps one lazily created object that wraps a single LocationHandler and passes location, pause,
 * resume and internet-check calls through to it. It also stores a state string and a last-category
 * value. The handler is built only once, with the first Context passed in.
 */
package com.raltaza.ktbapp.util.manager;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;

public class LocationManager {

	/**
	 * Each getInstance call overwrites this, but the handler keeps the Context it was built with.
	 */
	private static Context newContext;
	private LocationHandler locationHandler;
	private String STATE;
	private String lastCategory;
	private ArrayList<String> spotTitleArray;
	private ArrayList<String> titleArray;
	private ArrayList<String> titleTemp;
	private String language;
	
	private static LocationManager instance;
	
	private LocationManager(Context context) {

		this.locationHandler = new LocationHandler(context);


	}

	/**
	 * Stores the given Context every time, yet builds the handler only on the first call.
	 */
	public static LocationManager getInstance(Context context) {

		newContext = context;

		if (instance == null) {
			instance = new LocationManager(context);
		}

		return instance;
	}

	/**
	 * Stops the listeners and their looper thread; pair it with appIsResume to start receiving
	 * updates again.
	 */
	public void appIsPause() {
		locationHandler.pauseLocationManager();
	}

	/**
	 * Re-runs the full handler setup, which starts a new listener thread.
	 */
	public void appIsResume() {
		locationHandler.resumeLocationManager();
	}

	public String getLastCategory(){
		return lastCategory;
	}

	public boolean isLocationAvailable(){
		return locationHandler.isLocationAvailable();
	}

	public Location getUserLocation(){
		return locationHandler.getUserLocation();
	}

	/**
	 * Returns the same object as getUserLocation; both may be null when no last known fix was
	 * found.
	 */
	public Location getLocation()
	{
		return locationHandler.getUserLocation();	
	}

	public boolean checkInternetConnection(){
		return locationHandler.checkInternetConnection();
	}

	/**
	 * STATE is a free-form string; nothing here checks its value.
	 */
	public void setState(String namedState)
	{
		STATE = namedState;
	}
	public String getState()
	{
		return STATE;
	}

}
