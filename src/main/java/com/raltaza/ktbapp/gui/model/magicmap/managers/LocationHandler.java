/*
 * Tracks the device position for the map by seeding a Location from the last known fix of an
 * enabled provider and then listening for updates on a dedicated looper thread. The constructor
 * and resumeLocationManager both go through registerLocationListeners, which builds the two
 * Criteria, creates the listeners once and starts the update thread. pauseLocationManager removes
 * both listeners and quits that thread's looper. The listeners write currentLocation and
 * locationAvailable from the looper thread, which is why those fields are volatile, while
 * isLocationAvailable and getUserLocation read them from the caller's thread.
 */
package com.raltaza.ktbapp.gui.model.magicmap.managers;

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

    private LocationListener listenerCoarse;
    private LocationListener listenerFine;
    /**
     * Starts true, and the listeners flip it on provider status changes; it only counts together
     * with a non-null fix whose latitude is not zero.
     */
    private volatile boolean locationAvailable = true;

    /**
     * The placeholder built in the constructor has latitude 0.0, which isLocationAvailable treats
     * as no fix.
     */
    private volatile Location currentLocation;
    /**
     * Fully qualified because this package declares its own LocationManager class, which the
     * simple name would resolve to.
     */
    private android.location.LocationManager locationManager;
    private Thread thread;
    /**
     * Set by the update thread after Looper.prepare and read by pauseLocationManager on another
     * thread, so it is volatile; null means no update thread is looping.
     */
    private volatile Looper looper;

    private Criteria fine, coarse;

    public LocationHandler(final Context context) {
        super();
        this.context = context;
        currentLocation = new Location("userLoc");
        registerLocationListeners();
    }

    private void registerLocationListeners() {

        locationManager = (android.location.LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);


        System.out.println("Location Manager: " + locationManager);

        fine = new Criteria();
        fine.setAccuracy(Criteria.ACCURACY_FINE);

        coarse = new Criteria();
        coarse.setAccuracy(Criteria.ACCURACY_COARSE);

        // Seed the current location from the last known fix of an enabled provider
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            // getLastKnownLocation returns null when the provider has no known fix, which leaves
            // currentLocation null until a listener delivers one.
            currentLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(fine, true));
        } else if (locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
            currentLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(coarse, true));
        }

        if (currentLocation != null) {
            locationAvailable = true;
        }

        // Listeners are created only once, so a resume after a pause re-registers the same
        // instances that pauseLocationManager removed.
        if (listenerFine == null || listenerCoarse == null) {
            createLocationListeners();
        }



        requestLocation();
    }

    // Location updates are requested on a separate looper thread
    private void requestLocation() {
        // requestLocationUpdates without a Looper argument delivers callbacks on the calling
        // thread's looper, so this thread prepares one first and then blocks in Looper.loop until
        // pauseLocationManager quits it; each resume starts a new such thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                looper = Looper.myLooper();
                System.out.println("Provider: " + android.location.LocationManager.GPS_PROVIDER);
                if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                    System.out.println("location handler, gps acik");
                    // Asks for updates with a 500 ms minimum interval and a 250 m minimum
                    // distance.
                    locationManager.requestLocationUpdates(locationManager.getBestProvider(coarse, true), 500, 250, listenerFine);
                }
                System.out.println("location handler");
                System.out.println("Provider: " + android.location.LocationManager.NETWORK_PROVIDER);
                if (locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
                    System.out.println("location handler, network acik");
                    locationManager.requestLocationUpdates(locationManager.getBestProvider(fine, true), 500, 250, listenerCoarse);
                }
                Looper.loop();
            }
        });

        thread.start();
    }

    private void createLocationListeners() {
        listenerCoarse = new LocationListener() {
            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE fall through to mark the location
                // unavailable, and AVAILABLE sets it back.
                switch (status) {
                    case LocationProvider.OUT_OF_SERVICE:
                    case LocationProvider.TEMPORARILY_UNAVAILABLE:
                        locationAvailable = false;
                        break;
                    case LocationProvider.AVAILABLE:
                        locationAvailable = true;
                }
            }

            @Override
            public void onLocationChanged(Location location) {
                System.out.println("Location Wifi || Cellular Changed");
                locationAvailable = true;
                currentLocation = location;
                // Stop listening once the fix is accurate enough
                if (location.getAccuracy() <= 250 && location.hasAccuracy())
                    locationManager.removeUpdates(this);
            }
        };
        listenerFine = new LocationListener() {
            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onLocationChanged(Location location) {
                currentLocation = location;
                locationAvailable = true;
                System.out.println("Location GPS Changed");
                System.out.println("Location Available: " + locationAvailable);
                // getAccuracy returns 0.0 when the fix carries no accuracy, so hasAccuracy keeps
                // such a fix from ending updates; a fix with 30 m accuracy removes this listener,
                // while one with 400 m keeps it registered.
                if (location.getAccuracy() <= 250 && location.hasAccuracy())
                    locationManager.removeUpdates(this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                switch (status) {
                    case LocationProvider.OUT_OF_SERVICE:
                    case LocationProvider.TEMPORARILY_UNAVAILABLE:
                        locationAvailable = false;
                        break;
                    case LocationProvider.AVAILABLE:
                        locationAvailable = true;
                        break;
                }
            }
        };
    }

    /**
     * Returns true only when the availability flag is set and a fix exists with nonzero latitude,
     * so the constructor's placeholder at latitude 0.0 reads as unavailable.
     */
    public boolean isLocationAvailable() {
        System.out.println("Location Available:" + locationAvailable);
        if (locationAvailable && currentLocation != null) {
            return currentLocation.getLatitude() != 0.0;
        }
        return false;
    }

    public Location getUserLocation() {
        return currentLocation;
    }

    /**
     * Removing both listeners stops deliveries before the looper quits, which lets Looper.loop
     * return and the update thread end; a second call finds looper null and only repeats the
     * removals.
     */
    public void pauseLocationManager() {
        locationManager.removeUpdates(listenerCoarse);
        locationManager.removeUpdates(listenerFine);
        if (looper != null) {
            looper.quit();
            looper = null;
        }
    }

    public void resumeLocationManager() {
        registerLocationListeners();
    }

    /**
     * A null active network means no connection; otherwise a network that is connected or still
     * connecting counts as online.
     */
    public boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
