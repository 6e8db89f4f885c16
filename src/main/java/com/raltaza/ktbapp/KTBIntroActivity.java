/*
 * Shows the first-run intro pages, or jumps straight to the main screen once the FIRST flag is
 * stored. onCreate reads FIRST from the private "com.raltaza.ktbapp" preferences; a value that is
 * present and not the text "null" starts KTBMainActivity and finishes. Otherwise the intro
 * ViewPager is filled by IntroAdapter and linked to a circle page indicator. Two static helpers
 * read and write strings in the default preferences.
 */
package com.raltaza.ktbapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.raltaza.ktbapp.gui.adapter.IntroAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class KTBIntroActivity extends Activity {
	
	public static final String FIRST = "FIRST";
	
	ViewPager pager;

	CirclePageIndicator indicator;

	private SharedPreferences userCredentials;
	private SharedPreferences.Editor userCredentialsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		userCredentials = getSharedPreferences("com.raltaza.ktbapp",
				MODE_PRIVATE);
		String first=userCredentials.getString(FIRST, null);
		// A missing key and the literal text "null" both count as unset, so storing "null" brings
		// the intro back.
		if (first != null && !first.equals("null")) {
			System.out.println(userCredentials.getString(FIRST, null)+"      "+R.string.why+"?");
			Intent intent = new Intent(KTBIntroActivity.this,
					KTBMainActivity.class);
			startActivity(intent);
			finish();
		}
		
		System.out.println(R.string.ktb_intro_activity);
		
		this.setContentView(R.layout.activity_intro_layout);
		pager = (ViewPager) this.findViewById(R.id.introPager);
		pager.setAdapter(new IntroAdapter(this));
		// The pager gets its adapter before the indicator is attached to it, so the indicator can
		// read the page count.
		indicator = (CirclePageIndicator) this.findViewById(R.id.introIndicator);
		indicator.setViewPager(pager);
		// Keeps three pages on each side of the current one alive, so swiping back doesn't rebuild
		// them.
		pager.setOffscreenPageLimit(3);
	}

	/**
	 * These helpers use the default preferences file, not the "com.raltaza.ktbapp" file that
	 * FIRST is read from. Values written here are not seen by onCreate.
	 */
	public static void setDefaults(String key, String value, Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	public static String getDefaults(String key, Context context) {
		SharedPreferences pref=PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getString(key, null);
	}
	

}
