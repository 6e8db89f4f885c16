package com.raltaza.ktbapp.util;

import java.util.Locale;

/**
 * Small text helpers of the app.
 */
public class KTBUtil {

	/**
	 * Lowercases the text in the given locale and uppercases the first letter of each word, e.g.
	 * "KIRMIZI BUĞDAY" becomes "Kırmızı Buğday" in Turkish. str must not be null.
	 */
	public static String getCapitalizedString(String str, Locale loc) {
		char chars[] = str.toLowerCase(loc).toCharArray();
		boolean found = false;

		for (int i = 0; i < chars.length; i++) {
			if (!found && Character.isLetter(chars[i])) {
				chars[i] = String.valueOf(chars[i]).toUpperCase(loc).charAt(0);
				found = true;
			} else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') {
				found = false;
			}
		}
		return String.valueOf(chars);
	}
}
