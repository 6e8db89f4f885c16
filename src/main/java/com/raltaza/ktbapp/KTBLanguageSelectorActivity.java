/*
 * Decides the launch route: once the FIRST flag is stored it applies the saved language and jumps
 * to KTBMainActivity, otherwise it shows LanguageChangeFragment so the user can pick a language.
 * Both values are read from the private "com.raltaza.ktbapp" preferences file that
 * KTBIntroActivity also reads.
 */
package com.raltaza.ktbapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;

import com.raltaza.ktbapp.gui.fragment.LanguageChangeFragment;

import java.util.Locale;

public class KTBLanguageSelectorActivity extends FragmentActivity{
	private SharedPreferences userCredentials;
	String first,lang;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		userCredentials = getSharedPreferences("com.raltaza.ktbapp",
				MODE_PRIVATE);
		first = userCredentials.getString(KTBIntroActivity.FIRST, null);
		
		if (first != null && !first.equals("null")) {
			lang = userCredentials.getString("Language", null);

			// A missing or empty Language value leaves the current locale in place.
			if (lang != null && !lang.equalsIgnoreCase(""))
				setLocale(lang);
			Intent intent = new Intent(KTBLanguageSelectorActivity.this,
					KTBMainActivity.class);
			startActivity(intent);
			finish();
		}
		setContentView(R.layout.activity_language_selector);
		LanguageChangeFragment lcFragment = new LanguageChangeFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		// Add the language selection fragment to the UI
		fragmentTransaction.replace(R.id.fragment_place,
				lcFragment);
		fragmentTransaction.commit();
		
		
	}
	
	/**
	 * 
	 * @param lang
	 *            language code {en, tr, th etc}
	 */
	private void setLocale(String lang) {
		// Replaces the locale in the app's resource configuration so later string lookups use it;
		// e.g. "tr" makes R.string values resolve from Turkish resources where they exist.
		Locale myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}
}
