/*
 * Keeps one object created with a Context that is stored in a static field. getConnectionState
 * reports whether the mobile or Wi-Fi network is fully connected, and the static checkLogin tests
 * whether the login database file exists. checkLogin reads that static Context, so getInstance
 * must have been called once before it, or the Context is still null. Later getInstance calls
 * ignore their argument and return the first object.
 */
package com.raltaza.ktbapp.util.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;

// this class manages various Android actions.
public class CoreClass {
	
	static Context context;
	static CoreClass instance;
	
	private boolean connected = false;
	
	private CoreClass(Context context) {
		CoreClass.context = context;
	}
	
	/**
	 * Only the first call's Context is kept; later arguments are discarded because the instance
	 * already exists.
	 */
	public static CoreClass getInstance(Context context) {
		if (instance == null) {
			instance = new CoreClass(context);
		}
		
		return instance;
	}
	
	// returns internet state
	public boolean getConnectionState()
	{
		// Reads the Context stored by the first getInstance call.
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// either network type may be absent on the device
		NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				
		// Only the CONNECTED state counts, so a network that is still connecting makes this return
		// false.
		if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
				|| (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) 
		{			
			
			connected = true;
		}
		else
			connected = false;
		
		// The field is overwritten on every call, so it holds only the result of the most recent
		// check.
		return connected;
	}
	
	
	/**
	 * Static, but it depends on the Context stored by getInstance; it reports only that the file
	 * exists, not what it contains.
	 */
	public static boolean checkLogin() {
		File database = context
				.getDatabasePath(AppManager.DB_NAME);

		boolean dbExist;
		if (!(database.exists())) {
			Log.i("Database", "Not Found");
			dbExist = false;
		} else {
			Log.i("Database", "Found");
			dbExist = true;
		}
		
		
		return dbExist;
	}
	
}
