/*
 * Tracks the device's latest location. It seeds the location from the last known fix, then
 * requests GPS and network updates on a dedicated looper thread. Two listeners write the volatile
 * currentLocation and locationAvailable fields from that thread, and callers read them through
 * isLocationAvailable and getUserLocation. Each listener unregisters itself once a fix reports
 * accuracy of 250 m or better. pauseLocationManager removes both listeners and quits the looper,
 * and resumeLocationManager re-runs the whole registration, which starts a new thread. It also
 * reports whether any network connection is active.
 */
package com.raltaza.gui.staticmagicmap.manager.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

public class LocationHandler {

	private Context context;
	private Criteria fine;
	private Criteria coarse;
	/**
	 * Written by listener callbacks on the update thread and read by callers on other threads. It
	 * becomes null when a provider is enabled but has no cached fix.
	 */
	private volatile Location currentLocation;
	private android.location.LocationManager locationManager;
	private volatile boolean locationAvailable = true;
	private LocationListener listenerCoarse;
	private LocationListener listenerFine;
	private Thread thread;
	/**
	 * Set by the update thread after Looper.prepare, and cleared by pauseLocationManager after
	 * quitting it.
	 */
	private volatile Looper looper;

	public LocationHandler(Context context) {
		this.context = context;
		// This placeholder survives only when neither GPS nor network is enabled. Its zero
		// latitude keeps isLocationAvailable false.
		currentLocation = new Location("userLoc");
		registerLocationListeners();
	}

	/**
	 * registers location listeners
	 */
	private void registerLocationListeners() {

		locationManager = (android.location.LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		System.out.println("Location Manager: " + locationManager);

		fine = new Criteria();

		fine.setAccuracy(Criteria.ACCURACY_FINE);

		coarse = new Criteria();

		coarse.setAccuracy(Criteria.ACCURACY_COARSE);

		// GPS is preferred over network for the seed fix, and the chosen provider's cached fix may
		// be null.
		if (locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER))
			currentLocation = locationManager
					.getLastKnownLocation(locationManager.getBestProvider(
							fine, true));
		else if (locationManager
				.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER))
			currentLocation = locationManager
					.getLastKnownLocation(locationManager.getBestProvider(
							coarse, true));

		if (currentLocation != null)
			locationAvailable = true;

		// Listeners are built once and reused across resumes, so removeUpdates in
		// pauseLocationManager targets the same instances that were registered.
		if (listenerFine == null || listenerCoarse == null)
			createLocationListeners();

		requestLocation();

	}

	/**
	 * requests current location
	 */

	private void requestLocation() {

		// requestLocationUpdates without a looper argument delivers callbacks on the calling
		// thread's Looper. This thread prepares one, so the listeners run here.
		thread = new Thread(new Runnable() {

			@Override
			public void run() {

				Looper.prepare();

				looper = Looper.myLooper();

				System.out.println("Provider: "
						+ android.location.LocationManager.GPS_PROVIDER);

				if (locationManager
						.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {

					System.out
							.println("location handler, gps acik");

					// 250m, 500ms res. iskenebilir...

					locationManager.requestLocationUpdates(
							locationManager
									.getBestProvider(fine, true),
							500, 250, listenerFine);

				}

				System.out.println("location handler");

				System.out.println("Provider: "
						+ android.location.LocationManager.NETWORK_PROVIDER);

				if (locationManager
						.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {

					System.out
							.println("location handler, network acik");

					// 250m, 500ms res. iskenebilir...

					locationManager.requestLocationUpdates(
							locationManager.getBestProvider(coarse, true),
							500, 250, listenerCoarse);

				}

				// Blocks this thread until its Looper is quit. pauseLocationManager quits it.
				Looper.loop();

			}

		});

		thread.start();

	}

	/**
	 * Creates location listeners
	 */

	private void createLocationListeners() {

		listenerCoarse = new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {

				// Both unavailable states clear the flag, and the next onLocationChanged sets it
				// again.
				switch (status) {

				case LocationProvider.TEMPORARILY_UNAVAILABLE:

					locationAvailable = false;
					break;

				case LocationProvider.AVAILABLE:

					locationAvailable = true;
					break;

				case LocationProvider.OUT_OF_SERVICE:

					locationAvailable = false;

				}

			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onLocationChanged(Location location) {

				System.out.println("Location Wifi || Cellular Changed");

				locationAvailable = true;

				currentLocation = location;

				// getAccuracy returns 0 when no accuracy is attached, so the hasAccuracy test
				// keeps such fixes from stopping updates. A 40 m fix unregisters this listener,
				// while a 300 m fix keeps it running until resumeLocationManager registers again.
				if (location.getAccuracy() <= 250
						&& location.hasAccuracy()) {

					locationManager.removeUpdates(this);

				}

			}

		};

		listenerFine = new LocationListener() {

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onLocationChanged(Location location) {

				currentLocation = location;

				locationAvailable = true;

				System.out.println("Location GPS Changed");

				System.out.println("Location Available: "
						+ locationAvailable);

				if (location.getAccuracy() <= 250
						&& location.hasAccuracy()) {

					locationManager.removeUpdates(this);

				}

			}

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {

				switch (status) {

				case LocationProvider.TEMPORARILY_UNAVAILABLE:

					locationAvailable = false;
					break;

				case LocationProvider.AVAILABLE:

					locationAvailable = true;
					break;

				case LocationProvider.OUT_OF_SERVICE:

					locationAvailable = false;

				}

			}

		};

	}

	public boolean isLocationAvailable() {

		System.out.println("Location Available:" + locationAvailable);

		// Requires the flag, a fix, and a nonzero latitude. The latitude test also rejects the
		// constructor's placeholder.
		if (locationAvailable && currentLocation != null
				&& currentLocation.getLatitude() != 0)
			return true;

		return false;

	}

	public Location getUserLocation() {

		return currentLocation;

	}

	/**
	 * Removes both listeners and quits the looper thread started by requestLocation.
	 */
	public void pauseLocationManager() {

		locationManager.removeUpdates(listenerCoarse);

		locationManager.removeUpdates(listenerFine);

		// The volatile field is read once, so the null check and quit act on the same Looper.
		Looper current = looper;
		if (current != null) {
			current.quit();
			looper = null;
		}

	}

	public void resumeLocationManager() {

		// Reseeds from the last known location and starts another update thread with fresh update
		// requests.
		registerLocationListeners();

	}

	/**
	 * Checks is there internet connection
	 * 
	 * @return true if a network is connected or connecting
	 */

	public boolean checkInternetConnection() {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo returns null when no network is active, which makes this false.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnectedOrConnecting()) {

			return true;

		}

		return false;

	}

}
