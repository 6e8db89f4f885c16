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

	/** No screen of the app reports to analytics, so the tracker is not set up. */
	@Override
	protected boolean willGoogleAnalyticsInitialize() {
		return false;
	}

	/** The app has its own push through GCM (Config, GCMIntentService) and no Parse keys. */
	@Override
	protected boolean willParseInitialize() {
		return false;
	}
}
