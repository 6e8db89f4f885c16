package com.raltaza.core.data.notification;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * A BroadCastReceiver adapter receiver class for GCM push notification
 * implemented {@link IKOLGCMIntentService}
 * 
 * 
 */
public class IKOLGCMBroadcastReceiver extends GCMBroadcastReceiver {

	@Override
	protected String getGCMIntentServiceClassName(Context context) {

		// This name must match IKOLGCMIntentService's fully qualified class name, because it is
		// the service the GCM receiver starts for each broadcast.
		return "com.raltaza.core.data.notification.IKOLGCMIntentService";
	}

}
