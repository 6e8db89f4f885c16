/*
 * Receives push messaging callbacks and turns incoming message payloads into status-bar
 * notifications. Registration and unregistration are forwarded to the application object, which is
 * fetched from the application context the first time a callback needs it. Each message's JSON
 * supplies text, an id and an action code. generateNotification turns these into a notification,
 * using the static icon and the intent returned by getIntent. Parse and notification failures are
 * printed, not rethrown.
 */
package com.raltaza.ikolcorelibrary.data.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.raltaza.ikolcorelibrary.IKOLApplication;
import com.raltaza.ikolcorelibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

public class IKOLGCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";

	/**
	 * Each callback fills this lazily by casting getApplicationContext(), so the running
	 * application must be an IKOLApplication.
	 */
	private IKOLApplication aController = null;

	public static final String TYPE = "type";

	public static final String CHANNELS = "channels";

	public static String LINK = "";

	public static String TITLE = "";

	/**
	 * The Icon shown on the Notification Bar
	 */
	public static int icon = -1;

	public IKOLGCMIntentService() {
		super("");
	}

	@Override
	public void onCreate() {

		super.onCreate();

	}

	/**
	 * Method called on device registered
	 **/
	@Override
	protected void onRegistered(Context context, String registrationId) {

		if (aController == null)
			aController = (IKOLApplication) getApplicationContext();

		aController.register(context, registrationId);
	}

	/**
	 * Method called on device unregistred
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		if (aController == null)
			aController = (IKOLApplication) getApplicationContext();

		aController.unregister(context, registrationId);
	}

	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {

		if (aController == null)
			aController = (IKOLApplication) getApplicationContext();

		String mMessage = intent.getExtras().getString(Config.EXTRA_MESSAGE);

		// These are the fallbacks for a non-JSON payload: id 1 and action 0. For JSON, optInt
		// returns 0 when "u" is absent, so such a message posts under id 0.
		int ID = 1;
		int ACTION = 0;
		if (mMessage != null) {
			try {
				// If only "t" is missing, getInt throws after Message and u were already read, so
				// those values are kept and action stays 0.
				JSONObject json = new JSONObject(mMessage);
				mMessage = json.optString("Message");
				ID = json.optInt("u");
				ACTION = json.getInt("t");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Showing received message
			try {
				generateNotification(context, mMessage, ACTION, ID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(Context context, int total) {

	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void onError(Context context, String errorId) {

		if (aController == null)
			aController = (IKOLApplication) getApplicationContext();

	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {

		if (aController == null)
			aController = (IKOLApplication) getApplicationContext();

		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(Context context, String message,
			int action, int id) throws Exception {
		// icon stays -1 until the host app assigns a drawable resource id.
		if (icon == -1)
			throw new IllegalStateException("field icon is not set");
		int icon = IKOLGCMIntentService.icon;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
		String title = context.getString(R.string.app_name);
		Intent notificationIntent = getIntent(context, action, id);
		// Together these flags bring an already running target activity to the top instead of
		// stacking another copy.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		notification.setLatestEventInfo(context, title, message, intent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The id from the payload is the notification id, so a later message with the same u
		// replaces the notification already shown.
		notificationManager.notify(id, notification);
	}

	public static Intent getIntent(Context context, int action, int id)
			throws Exception {
		throw new Exception("getIntent method must be implemented");
	}
}
