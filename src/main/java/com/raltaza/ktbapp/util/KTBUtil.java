package com.raltaza.ktbapp.util;

import com.raltaza.core.util.IKOLCommands;

import java.util.Locale;

/**
 * Small text helpers of the app.
 */
public class KTBUtil {

	/**
	 * The core library's capitalisation: lowercases the text in the given locale and uppercases the
	 * first letter of each word, e.g. "KIRMIZI BUĞDAY" becomes "Kırmızı Buğday" in Turkish.
	 */
	public static String getCapitalizedString(String str, Locale loc) {
		return IKOLCommands.getCapitalizedString(str, loc);
	}
}
