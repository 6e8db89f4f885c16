/*
 * Stand-in for novoda's location library's Locator, which is not served from a package registry;
 * only what this project needs. It hands on to Android's LocationManager (GPS and network
 * providers) and broadcasts the settings' update action whenever a new location arrives.
 */
package com.novoda.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.novoda.location.exception.NoProviderAvailable;

public class Locator {

	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER };

	private Context context;
	private LocatorSettings settings;
	private LocationManager locationManager;
	private Location location;

	private final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location newLocation) {
			location = newLocation;
			context.sendBroadcast(new Intent(settings.getUpdateAction())
					.setPackage(context.getPackageName()));
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	Locator() {
	}

	public void prepare(Context context, LocatorSettings settings) {
		this.context = context.getApplicationContext();
		this.settings = settings;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * The latest update, or before the first one the newest last known fix of the providers;
	 * null when there is none.
	 */
	public Location getLocation() {
		if (location != null)
			return location;
		Location best = null;
		for (String provider : PROVIDERS) {
			try {
				Location last = locationManager.getLastKnownLocation(provider);
				if (last != null && (best == null || last.getTime() > best.getTime()))
					best = last;
			} catch (SecurityException | IllegalArgumentException e) {
				// No permission for this provider, or the device lacks it.
			}
		}
		return best;
	}

	/**
	 * Requests updates from every enabled provider until stopLocationUpdates.
	 */
	public void startActiveLocationUpdates() throws NoProviderAvailable {
		boolean started = false;
		for (String provider : PROVIDERS) {
			try {
				if (locationManager.isProviderEnabled(provider)) {
					locationManager.requestLocationUpdates(provider,
							settings.getUpdatesInterval(), settings.getUpdatesDistance(),
							listener, Looper.getMainLooper());
					started = true;
				}
			} catch (SecurityException | IllegalArgumentException e) {
				// No permission for this provider, or the device lacks it.
			}
		}
		if (!started)
			throw new NoProviderAvailable();
	}

	public void stopLocationUpdates() {
		locationManager.removeUpdates(listener);
	}
}
