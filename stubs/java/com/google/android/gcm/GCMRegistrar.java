/*
 * Stand-in for the GCM client library's GCMRegistrar, which is not served from a package
 * registry; only the members this project calls. There is no GCM server behind it: register makes
 * the registration id locally (one per install until unregister, kept in SharedPreferences) and
 * hands it to the app's GCMIntentService, as the library does once Google answers.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/**
	 * The same id comes back on every call until unregister; the sender ids are not needed to
	 * make it.
	 */
	public static void register(Context context, String... senderIds) {
		String regId = getRegistrationId(context);
		if (regId.length() == 0) {
			regId = UUID.randomUUID().toString();
			getPreferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
		}
		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, regId);
		startService(context, intent);
	}

	/**
	 * Forgets the id, then reports the old id to onUnregistered.
	 */
	public static void unregister(Context context) {
		String regId = getRegistrationId(context);
		getPreferences(context).edit().remove(PROPERTY_REG_ID).commit();
		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
		intent.putExtra(GCMBaseIntentService.EXTRA_UNREGISTERED, regId);
		startService(context, intent);
	}

	/**
	 * Empty string when not registered.
	 */
	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	static String getDefaultServiceName(Context context) {
		return context.getPackageName() + ".GCMIntentService";
	}

	private static void startService(Context context, Intent intent) {
		intent.setClassName(context, getDefaultServiceName(context));
		context.startService(intent);
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
