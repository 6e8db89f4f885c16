package com.raltaza.ktbapp;

import android.app.Activity;

import com.raltaza.ikolviewlibrary.activities.IKOLViewApplication;

/**
 * The app's application class. It gives the libraries the addresses and identities of the
 * exchange's services; push registration (register/unregister) reaches Config.YOUR_SERVER_URL
 * through getNotificationServerURL.
 */
public class KTBApplication extends IKOLViewApplication {

	@Override
	public String getRootURL() {
		return "https://www.appservice.example";
	}

	@Override
	public String getPostURL() {
		return "https://www.appservice.example/api/v3/post_item";
	}

	@Override
	public String getIKOLApplicationID() {
		return "ktb";
	}

	@Override
	public String getIKOLPubClientID() {
		return "ktb";
	}

	@Override
	public double getWebServiceVersion() {
		return 3.0;
	}

	/** Turkish first: it is the language that data falls back to. */
	@Override
	public String[] getSupportedLanguages() {
		return new String[] { "tr", "en" };
	}

	@Override
	public Class<? extends Activity> getMainActivity() {
		return KTBMainActivity.class;
	}

	@Override
	public String getGoogleSenderID() {
		return Config.GOOGLE_SENDER_ID;
	}

	@Override
	public String getNotificationServerURL() {
		return Config.YOUR_SERVER_URL;
	}

	@Override
	public String getGoogleAnalyticTrackingID() {
		return "UA-KTB-1";
	}

	@Override
	public String getParseApplicationID() {
		return "ktbapp";
	}

	@Override
	public String getParseClientKey() {
		return "ktbapp-client";
	}

	@Override
	public String getParseGCMSenderID() {
		return Config.GOOGLE_SENDER_ID;
	}

	@Override
	public String getParseApplicationName() {
		return "ktbapp";
	}
}
