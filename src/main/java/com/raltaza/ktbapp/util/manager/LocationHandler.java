/*
 * Tracks the device location by seeding it from the last known fix and then listening for updates
 * on a background thread. Construction checks for a last known location, from GPS if that provider
 * is enabled or else from the network provider, creates two listeners once, and starts a thread
 * that prepares a Looper, registers the listeners and loops. Each listener writes currentLocation
 * and the availability flag from that thread, and removes itself once a fix is accurate to 250
 * metres or better. pauseLocationManager removes both listeners and stops the loop;
 * resumeLocationManager runs the whole setup again, starting a new thread.
 */
package com.raltaza.ktbapp.util.manager;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

public class LocationHandler {

	private android.location.LocationManager locationManager;
	/**
	 * Written from the listener thread and read from callers, hence volatile.
	 */
	private volatile Location currentLocation;
	/**
	 * Starts true, but isLocationAvailable also needs a non-null fix with a nonzero latitude, so
	 * it cannot report a location before one arrives.
	 */
	private volatile boolean locationAvailable = true;
	private LocationListener listenerCoarse, listenerFine;
	private Criteria coarse, fine;
	private Context context;
	private Thread thread;
	private volatile Looper looper;

	public LocationHandler(Context context){

		this.context = context;
		// This placeholder has latitude 0, so isLocationAvailable reports false for it.
		this.currentLocation = new Location("userLoc");

		registerLocationListeners();

	}

	private void registerLocationListeners() {
		locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		System.out.println("Location Manager: " + locationManager);

		//Access Fine Location
		fine = new Criteria();
		fine.setAccuracy(Criteria.ACCURACY_FINE);
		//Access Coarse Location
		coarse = new Criteria();
		coarse.setAccuracy(Criteria.ACCURACY_COARSE);

		// The GPS check comes first, so the network provider is used only when GPS is off; if no
		// last known fix exists, the placeholder is replaced with null.
		if(locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER))
			currentLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(fine, true));
		else if(locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER))
			currentLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(coarse, true));

		// A missing fix leaves the flag as it was rather than clearing it.
		if(currentLocation != null)
			locationAvailable = true;

		// Creates the listeners once and reuses them on resume, so removeUpdates in pause always
		// targets the objects that were registered.
		if(listenerFine == null || listenerCoarse == null)
			createLocationListeners();

		requestLocation();
	}

	private void requestLocation(){
		
		thread = new Thread(new Runnable() {

			public void run() {

				// requestLocationUpdates without a Looper argument delivers callbacks on the
				// calling thread's Looper, so one must be prepared here first.
				Looper.prepare();
				looper = Looper.myLooper();

				System.out.println("Provider: gps");

				if(locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)){

					System.out.println("location handler, gps acik");

					// Asks for updates at most every 500 ms and only after moving 250 metres.
					locationManager.requestLocationUpdates(locationManager.getBestProvider(fine, true), 500, 250, listenerFine);

				}

				System.out.println("location handler");

				System.out.println("Provider: network");

				if(locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)){

					System.out.println("location handler, network acik");

					locationManager.requestLocationUpdates(locationManager.getBestProvider(coarse, true), 500, 250, listenerCoarse);

				}

				// Blocks this thread and delivers callbacks until pauseLocationManager quits the
				// looper.
				Looper.loop();

			}
		});

		thread.start();

	}

	private void createLocationListeners() {

		listenerCoarse = new LocationListener(){

			@Override
			public void onLocationChanged(Location location) {

				System.out.println("Location Wifi || Cellular Changed");

				locationAvailable = true;

				currentLocation = location;

				// An accuracy of 40 metres stops further updates for this listener, while 300
				// metres keeps them coming; after removal, updates resume only through
				// resumeLocationManager.
				if(location.getAccuracy() <= 250 && location.hasAccuracy())
					locationManager.removeUpdates(this);

			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {
				// Statuses other than the three listed leave the flag unchanged.
				switch (status) {
				case android.location.LocationProvider.OUT_OF_SERVICE:
				case android.location.LocationProvider.TEMPORARILY_UNAVAILABLE:
					locationAvailable = false;
					break;
				case android.location.LocationProvider.AVAILABLE:
					locationAvailable = true;
					break;
				}

			}

		};

		listenerFine = new LocationListener(){

			@Override
			public void onLocationChanged(Location location) {

				currentLocation = location;
				locationAvailable = true;

				System.out.println("Location GPS Changed");
				System.out.println("Location Available: " + locationAvailable);

				if(location.getAccuracy() <= 250 && location.hasAccuracy())
					locationManager.removeUpdates(this);

			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {

				switch (status) {
				case android.location.LocationProvider.OUT_OF_SERVICE:
				case android.location.LocationProvider.TEMPORARILY_UNAVAILABLE:
					locationAvailable = false;
					break;
				case android.location.LocationProvider.AVAILABLE:
					locationAvailable = true;
					break;
				}

			}

		};

	}

	public boolean isLocationAvailable(){
		
		System.out.println("Location Available:" + locationAvailable);
		
		// For example, a fix at latitude 0 on the equator, or the initial placeholder, makes this
		// return false even when the flag is true.
		return locationAvailable && currentLocation != null && currentLocation.getLatitude() != 0;
		
	}

	public Location getUserLocation(){
		return currentLocation;
	}

	/**
	 * If the thread has not prepared its Looper yet, looper is null and only the listener removal
	 * takes effect.
	 */
	public void pauseLocationManager(){
		locationManager.removeUpdates(listenerCoarse);
		locationManager.removeUpdates(listenerFine);
		if (looper != null) {
			looper.quit();
			looper = null;
		}
	}

	public void resumeLocationManager(){

		registerLocationListeners();

	}
	
	public boolean checkInternetConnection() {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		// Connecting counts as connected here, unlike CoreClass.getConnectionState, which needs a
		// CONNECTED state.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}

		return false;

	}
	
}
