/*
 * Process-wide holder that looks up string resources in a chosen language. getInstance returns
 * null until initInstance has run. The first supported language serves as the default and the main
 * language. Each lookup switches the locale of the shared Resources configuration in place, reads
 * the string, then restores the saved locale. Code reading that configuration during a lookup
 * therefore sees the temporary locale.
 */
package com.raltaza.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class IKOLLocalization {

	Context context;
	List<String> supportedLanguages;
	private static IKOLLocalization ourInstance;

	public static void initInstance(Context context, String[] supportedLanguages) {
		// A later call replaces the previous instance.
		ourInstance = new IKOLLocalization(context, supportedLanguages);
	}
	
	public static IKOLLocalization getInstance() {
		return ourInstance;
	}

	private IKOLLocalization(Context context, String[] supportedLanguages) {
		this.context = context;
		// Fixed-size list view over the array. An empty array makes get(0) below throw
		// IndexOutOfBoundsException.
		this.supportedLanguages = Arrays.asList(supportedLanguages);
	}

	public String getRequestLanguage() {
		// Current language code; with supported ["en", "de"], a device set to "de" yields "de" and
		// one set to "fr" falls back to "en".
		String actualLanguage = context.getResources().getConfiguration().locale.getLanguage();

		if (!supportedLanguages.contains(actualLanguage)) {
			actualLanguage = supportedLanguages.get(0); // default data
		}

		return actualLanguage;
	}
	
	public String getLocalizedStringWithLanguage(String localeStringIn, int resourcesIdIn) {
		if(localeStringIn == null)
		{
			// Null means the current request language.
			localeStringIn = getRequestLanguage();
		}
		
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		Locale savedLocale = configuration.locale;// restored after the lookup
		configuration.locale = new Locale(localeStringIn);
		resources.updateConfiguration(configuration, null);

		// a missing resource yields an empty string
		String localizedStr =  "";
		try {
			localizedStr = resources.getString(resourcesIdIn);
		}
		catch (Resources.NotFoundException e){
			localizedStr = "";
		}

		// Restores the caller's locale so the temporary switch does not outlast the lookup.
		configuration.locale = savedLocale;
		resources.updateConfiguration(configuration, null);

		return localizedStr;
	}

	public String getLocalizedStringWithMainLanguage(int resId) {
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		Locale savedLocale = configuration.locale;
		configuration.locale = new Locale(supportedLanguages.get(0));
		resources.updateConfiguration(configuration, null);
		// Unlike the language-specific variant, a missing id throws Resources.NotFoundException to
		// the caller instead of yielding "".
		String localizedStr = resources.getString(resId);
		configuration.locale = savedLocale;
		resources.updateConfiguration(configuration, null);
		return localizedStr;
	}
}
