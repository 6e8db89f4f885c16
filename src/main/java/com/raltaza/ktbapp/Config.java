/*
 * Holds the push sender ID, server endpoint and intent keys; GCMIntentService reads the sender ID
 * and message key.
 */
package com.raltaza.ktbapp;

public class Config {

	static final String GOOGLE_SENDER_ID = "YOUR_GCM_SENDER_ID";
	static final String YOUR_SERVER_URL = "http://www.push-server.example/ktb/index.php/api/post_objects/insert_receiver";

	static String DISPLAY_MESSAGE_ACTION = "com.raltaza.satso.DISPLAY_MESSAGE";
	static String EXTRA_MESSAGE = "message";

}
