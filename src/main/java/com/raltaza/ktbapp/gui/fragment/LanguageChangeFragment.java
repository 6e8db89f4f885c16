/*
 * Lets the user pick English or Turkish by tapping one of two images. Each tap stores a two-letter
 * code under "Language" in the private "com.raltaza.ktbapp" preferences and switches the app
 * resources to that locale. It then opens the intro screen when no "FIRST" value is stored, and
 * refreshes the menu and curtain when the host is the main activity. Static helpers read and write
 * strings in the default preferences file, and a factory returns a plain instance.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltaza.ktbapp.KTBIntroActivity;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;

import java.util.Locale;

public class LanguageChangeFragment extends Fragment {

	/**
	 * Filled only by setlblLanguage with the stored "Language" value, or null when none has been
	 * chosen.
	 */
	String language;

	private SharedPreferences userCredentials;
	ImageView imgLanguageSelectorEnglish, imgLanguageSelectorTurkish;
	protected static final String TAG = "LanguageChange";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View languageView = inflater.inflate(
				R.layout.fragment_language_selector, container, false);

		imgLanguageSelectorEnglish = (ImageView) languageView
				.findViewById(R.id.imgLanguageSelectorEnglish);
		imgLanguageSelectorEnglish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				userCredentials = getActivity().getSharedPreferences(
						"com.raltaza.ktbapp",
						getActivity().MODE_PRIVATE);
				SharedPreferences.Editor userCredentialsEditor = userCredentials.edit();
				userCredentialsEditor.putString("Language", "en");
				// commit() writes synchronously, so the chosen code is stored before the locale
				// changes and before "FIRST" is checked in the same file.
				userCredentialsEditor.commit();
				// Changes the configuration of this fragment's resources, so strings looked up
				// afterwards come from the English resources.
				setLocale("en");
				Log.d(TAG, "imgLanguageSelectorEnglish en");
				// The intro screen opens only while "FIRST" has no value in this file; this
				// fragment never writes that key itself.
				if (userCredentials
						.getString("FIRST", null) == null) {
					startActivity(new Intent(getActivity(),
							KTBIntroActivity.class));
					Log.d(TAG, "FIRST en");
				}
				// The instanceof check keeps the cast from failing under any other host; only the
				// main activity gets its menu rebuilt and curtain toggled.
				if (getActivity() instanceof KTBMainActivity) {
					KTBMainActivity activity = (KTBMainActivity) getActivity();
					activity.renewMenu();
					activity.toggleCurtain();
				}
			}
		});
		imgLanguageSelectorTurkish = (ImageView) languageView
				.findViewById(R.id.imgLanguageSelectorTurkish);
		imgLanguageSelectorTurkish
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						userCredentials = getActivity().getSharedPreferences(
								"com.raltaza.ktbapp",
								getActivity().MODE_PRIVATE);
						SharedPreferences.Editor userCredentialsEditor = userCredentials.edit();
						userCredentialsEditor.putString("Language", "tr");
						userCredentialsEditor.commit();
						// Same sequence as the English handler, with "tr" as both the stored code
						// and the locale.
						setLocale("tr");
						Log.d(TAG, "imgLanguageSelectorTurkish tr");
						if (userCredentials.getString(
								"FIRST", null) == null) {
							startActivity(new Intent(getActivity(),
									KTBIntroActivity.class));
							Log.d(TAG, "FIRST tr");
						}

						if (getActivity() instanceof KTBMainActivity) {
							KTBMainActivity activity = (KTBMainActivity) getActivity();
							activity.renewMenu();
							activity.toggleCurtain();
						}
					}
				});

		return languageView;
	}

	private void setlblLanguage() {
		userCredentials = getActivity().getSharedPreferences(
				"com.raltaza.ktbapp", getActivity().MODE_PRIVATE);
		language = userCredentials.getString("Language", null);
	}

	/**
	 * Uses the default preferences file, not the "com.raltaza.ktbapp" file that the language
	 * choice goes to.
	 */
	public static void setDefaults(String key, String value, Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getDefaults(String key, Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns null when the key has never been stored.
		return preferences.getString(key, null);
	}

	/**
	 * New Instance of {@link LanguageChangeFragment}.
	 */
	public static LanguageChangeFragment getNewInstance() {
		// No arguments bundle is attached; the fragment reads everything it needs from preferences
		// at click time.
		LanguageChangeFragment languageChangeFragment = new LanguageChangeFragment();
		return languageChangeFragment;
	}

	public void setLocale(String lang) {
		// Builds a locale from a bare language code with no country, so "tr" gives Turkish without
		// a region.
		Locale myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// The Configuration from getResources is changed in place and pushed back with the current
		// display metrics; text already set on views is not changed by this call.
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

}
