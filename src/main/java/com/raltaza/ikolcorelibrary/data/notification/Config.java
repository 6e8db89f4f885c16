/*
 * Holds the display-message broadcast action and the message extra key.
 */
package com.raltaza.ikolcorelibrary.data.notification;

public class Config {
	static String DISPLAY_MESSAGE_ACTION = "com.raltaza.satso.DISPLAY_MESSAGE";

	static String EXTRA_MESSAGE = "message";
}
