/*
 * Stand-in for the GCM client library's GCMBroadcastReceiver, which is not served from a package
 * registry; only the members this project calls. It hands each GCM broadcast (a message or a
 * registration answer) to the app's GCMBaseIntentService subclass.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.setClassName(context, getGCMIntentServiceClassName(context));
		context.startService(intent);
	}

	/**
	 * The service started for each broadcast: <package>.GCMIntentService unless overridden.
	 */
	protected String getGCMIntentServiceClassName(Context context) {
		return GCMRegistrar.getDefaultServiceName(context);
	}
}
