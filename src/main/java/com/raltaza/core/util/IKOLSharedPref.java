/*
 * Stores which polls have been answered, one boolean per poll id, and the last saved application
 * version code. Both live in one private SharedPreferences file named after the package plus
 * ".pollprefs". Every public method first calls initSharedPref, which opens the file once from the
 * application context and keeps it in a static field. Writes use commit, which saves
 * synchronously.
 */
package com.raltaza.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltaza.core.IKOLApplication;

public class IKOLSharedPref {
	
	public static final String PREFERENCES_NAME = "prefs";
	public static final String POLL_PREFERENCES_NAME = "pollprefs";
	public static final String VERSION_CODE_NAME = "versioncode";
	
	private static SharedPreferences prefs;
	
	private static void initSharedPref()
	{
		if(prefs == null)
		{
			prefs = IKOLApplication.getContext().getSharedPreferences(IKOLApplication.getContext().getPackageName()+"."+POLL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		}
	}
	
	public static void savePoll(String pollId)
	{
		initSharedPref();
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(pollId, true);
		editor.commit();
	}
	public static boolean isPollParticipated(String pollId)
	{
		initSharedPref();
		return prefs.getBoolean(pollId, false);
	}
	
	public static int getSavedApplicationVersion() {
		initSharedPref();
		// With nothing saved yet, this returns the current version code, so a first run reads as
		// unchanged.
		return prefs.getInt(VERSION_CODE_NAME, IKOLCommands.getApplicationVersionCode());
	}

	public static void saveApplicationVersionCode() {
		initSharedPref();
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(VERSION_CODE_NAME, IKOLCommands.getApplicationVersionCode());
		editor.commit();
	}	
}
