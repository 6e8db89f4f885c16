/*
 * Process-wide singleton that wraps one LocationHandler and forwards lifecycle, location and
 * connectivity calls to it, and also holds a last category and a state string set by callers. The
 * first getInstance call builds the handler with its context, which starts location updates at
 * once; later calls return the same instance.
 */
package com.raltaza.ktbapp.gui.model.magicmap.managers;

import android.content.Context;
import android.location.Location;

public class LocationManager {

    private String STATE;

    private String lastCategory;

    private LocationHandler geoHandler;
    private String language;

    private static LocationManager instance = null;
    private static Context newContext;

    public static LocationManager getInstance(Context context) {
        // Every call stores the newest context, but only the first one reaches the
        // LocationHandler.
        newContext = context;
        if (instance == null) {
            instance = new LocationManager(context);
        }
        return instance;
    }

    private LocationManager(Context context) {
        geoHandler = new LocationHandler(context);
    }

    public void appIsPause() {
        geoHandler.pauseLocationManager();
    }

    public void appIsResume() {
        geoHandler.resumeLocationManager();
    }

    public String getLastCategory() {
        return lastCategory;
    }

    public boolean isLocationAvailable() {
        return geoHandler.isLocationAvailable();
    }

    public void setLastCategory(String lastCategory) {
        this.lastCategory = lastCategory;
    }

    public Location getUserLocation() {
        return geoHandler.getUserLocation();
    }

    public Location getLocation() {
        return geoHandler.getUserLocation();
    }

    public boolean checkInternetConnection() {
        return geoHandler.checkInternetConnection();
    }

    public void setState(String s) {
        this.STATE = s;
    }

    public String getState() {
        return this.STATE;
    }

}
