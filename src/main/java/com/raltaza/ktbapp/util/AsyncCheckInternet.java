package com.raltaza.ktbapp.util;

import android.os.AsyncTask;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Checks off the main thread whether the device has a network interface that is up (other than
 * loopback) and stores the answer in InternetConnectionManager's baskan flag, which the
 * suggestion form's check uses.
 */
public class AsyncCheckInternet extends AsyncTask<Void, Void, Boolean> {

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (ni.isUp() && !ni.isLoopback())
					return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean online) {
		InternetConnectionManager.getInstance().setOnlinebaskan(online);
	}
}
