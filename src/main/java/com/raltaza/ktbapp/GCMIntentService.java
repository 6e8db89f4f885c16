/*
 * Receives push messages and registration events from GCM and turns each message into a status-bar
 * notification. The constructor passes the sender ID from Config, and the registration callbacks
 * fetch the application object on first use and forward the registration ID to its register or
 * unregister method. onMessage parses the JSON payload, and generateNotification picks the screen
 * to open: type 1 (NEWS) opens a news list chosen by the device language, and any other type opens
 * KTBMainActivity with the type as the TYPE extra.
 */
package com.raltaza.ktbapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gcm.GCMBaseIntentService;
import com.raltaza.ikolviewlibrary.activities.NewsActivity;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCMIntentService";
	/**
	 * Extra key under which the message type reaches KTBMainActivity.
	 */
	public static final String TYPE = "TYPE";
	/**
	 * NEWS is static because the static generateNotification compares against it.
	 */
	static int NEWS = 1;
	int BULLETIN = 50;
	int ANNOUNCEMENTS = 2;

	private KTBApplication aController = null;

	public GCMIntentService() {
		super(Config.GOOGLE_SENDER_ID);
	}

	/**
	 * Method called on device registered
	 **/
	@Override
	protected void onRegistered(Context context, String registrationId) {
		if (aController == null)
			aController = (KTBApplication) getApplicationContext();

		Log.i(TAG, "Device registered: regId = " + registrationId);

		aController.register(context, registrationId);
	}

	/**
	 * Method called on device un registred
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		if (aController == null)
			aController = (KTBApplication) getApplicationContext();
		Log.i(TAG, "Device unregistered");

		aController.unregister(context, registrationId);
	}

	/**
	 * Method called on Receiving a new message from GCM server
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {
		if (aController == null) {
			aController = (KTBApplication) getApplicationContext();
		}

		Bundle extras = intent.getExtras();
		// The payload is a JSON string, e.g. {"Message":"Hi","u":7,"t":1} gives the text "Hi",
		// notification id 7 and the news screen.
		String message = extras.getString(Config.EXTRA_MESSAGE);
		String mMessage = "";
		int ACTION = 0;
		// Defaults for a missing message or one that isn't valid JSON: empty text, type 0 (main
		// screen) and id 1; a notification is still posted.
		int ID = 1;
		if (message != null) {
			JSONObject json;
			try {
				json = new JSONObject(message);
				Log.d("MESSAGE", message);
				mMessage = json.optString("Message");
				// optInt returns 0 for a missing key, so once the JSON parses, a payload without
				// "u" or "t" gets id 0 and type 0 instead of the defaults above.
				ID = json.optInt("u");
				ACTION = json.optInt("t");

			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
		generateNotification(context, mMessage, ACTION, ID);
	}

	/**
	 * Method called on error
	 * */
	@Override
	public void onError(Context context, String errorId) {
		if (aController == null) {
			aController = (KTBApplication) getApplicationContext();
		}
	}

	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(Context context, String message,
			int ACTIONID, int ID) {

		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);

		String title = context.getString(R.string.app_name);

		Intent notificationIntent;

		if (ACTIONID == NEWS) {
			notificationIntent = new Intent(
					context.getApplicationContext(),
					NewsActivity.class);
			// Getting Current Locale.
			Configuration config = context.getApplicationContext()
					.getResources().getConfiguration();

			Log.d("LANG", config.locale.getLanguage());
			Log.d("LANG", new Locale("tr").getLanguage());

			// Any language code containing "tr" keeps the Turkish NewsActivity; e.g. "en" or "de"
			// switches to KTBNewsENActivity.
			if (!config.locale.getLanguage().toLowerCase().contains("tr")) {
				// Non-Turkish locale: open the English news list.
				notificationIntent = new Intent(
						context.getApplicationContext(),
						KTBNewsENActivity.class);
			}
			// KTBNewsENActivity applies these extras in setExtras; View.INVISIBLE hides its header
			// background image and the drawable becomes the container background.
			notificationIntent.putExtra("HEADERTEXT",
					context.getResources().getString(R.string.news));
			notificationIntent.putExtra("HEADERBACKGROUNDVISIBLITY",
					View.INVISIBLE);

			notificationIntent.putExtra("CONTAINERBACKGROUNDIMAGERESOURCE",
					R.drawable.fold_background);
		} else {
			notificationIntent = new Intent(context.getApplicationContext(),
					KTBMainActivity.class);

			Bundle extra = new Bundle();
			extra.putInt(TYPE, ACTIONID);
			notificationIntent.putExtras(extra);

			notificationIntent.putExtra(TYPE, ACTIONID);
			notificationIntent.putExtra(TYPE, ACTIONID);

		}

		// With CLEAR_TOP and SINGLE_TOP, an instance already on top receives the intent in
		// onNewIntent instead of a new copy being stacked.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);


		// The type is the request code, so notifications of different types don't share one
		// PendingIntent, which would keep the first one's TYPE extra.
		PendingIntent intent = PendingIntent.getActivity(context, ACTIONID,
				notificationIntent, 0);
		notification.setLatestEventInfo(context, title, message, intent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Play default notification sound
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Vibrate if vibrate is enabled
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The "u" value is the notification id, so a later message with the same id replaces the
		// one shown instead of adding another.
		notificationManager.notify(ID, notification);

	}

}
