package com.raltaza.ikolcorelibrary;

import android.content.Context;
import android.util.Log;

import com.novoda.location.Locator;
import com.novoda.location.LocatorFactory;
import com.novoda.location.LocatorSettings;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Application base of the library screens: it prepares the shared locator and tells the
 * notification server about push registrations.
 */
public class IKOLApplication extends com.raltaza.core.IKOLApplication {

	static final String TAG = "IKOLApplication";

	/**
	 * Broadcast by the locator with each fresh location; screens register a receiver for it.
	 */
	public static final String LOCATION_UPDATE_ACTION = "com.raltaza.ikolcorelibrary.action.ACTION_FRESH_LOCATION";

	private static Locator locator;

	@Override
	public void onCreate() {
		super.onCreate();

		LocatorSettings settings = new LocatorSettings(LOCATION_UPDATE_ACTION);
		settings.setUpdatesInterval(Long.parseLong(getString(R.string.location_refresh_interval)));
		settings.setUpdatesDistance(Float.parseFloat(getString(R.string.location_refresh_distance)));
		locator = LocatorFactory.getInstance();
		locator.prepare(getApplicationContext(), settings);
	}

	public static Locator getLocator() {
		return locator;
	}

	/**
	 * Sends the device's push registration id to the notification server. GCM calls this on its
	 * service thread, so the request blocks.
	 */
	public void register(Context context, String regId) {
		post(getNotificationServerURL(), regId);
	}

	public void unregister(Context context, String regId) {
		post(getNotificationServerURL() + "/unregister", regId);
	}

	/**
	 * Posts regId as a form field; a failure is only logged.
	 */
	void post(String serverUrl, String regId) {
		HttpURLConnection connection = null;
		try {
			byte[] body = ("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8");
			connection = (HttpURLConnection) new URL(serverUrl).openConnection();
			connection.setConnectTimeout(getRequestTimeout());
			connection.setReadTimeout(getRequestTimeout());
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, serverUrl + " answered " + status);
			}
		} catch (Exception e) {
			Log.e(TAG, "posting the registration to " + serverUrl + " failed: " + e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
