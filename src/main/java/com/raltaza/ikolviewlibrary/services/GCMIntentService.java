/*
 * Receives GCM callbacks and passes them to the IKOLViewApplication instance, which each callback
 * fetches lazily into aController. Registration and unregistration ids are forwarded to the
 * application's register and unregister methods. An incoming message is shown through the
 * application, then read as JSON for its text ("Message"), notification id ("u") and action ("t").
 * It is then posted as a status-bar notification that opens NotificationIntentSelectorActivity
 * with those values as extras. Errors are logged and shown through the application.
 */
package com.raltaza.ikolviewlibrary.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.activities.IKOLViewApplication;
import com.raltaza.ikolviewlibrary.activities.NotificationIntentSelectorActivity;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 
 * Service to notify server about events that will hapen when push notifications received
 * 
 */
public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCMIntentService";
	public static final String TYPE = "type";
	public static final String CHANNELS = "channels";
	public static final String EXPIREDATE = "expire_date";

	private IKOLViewApplication aController = null;

	public static String TITLE = "SATSO";

	PowerManager.WakeLock wakeLock;

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	public void onCreate() {	
		super.onCreate();

	}

	@Override
	protected void onRegistered(Context context, String registrationId) {

		if (aController == null)
			aController = (IKOLViewApplication) getApplicationContext();

		// send message to register app to server
		aController.register(context, registrationId);
		Log.e(TAG, "onRegistered");
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {

		if (aController == null)
			aController = (IKOLViewApplication) getApplicationContext();

		// send message to unregister app from server
		aController.unregister(context, registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock keeps the device awake while the message is handled, and the finally block
		// releases it even if handling throws.
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "SATSO WAKE LOCK");
		wakeLock.acquire();
		try {

		if (aController == null)
			aController = (IKOLViewApplication) context.getApplicationContext();

		Log.e(TAG, "DENEME Received message");
		// A null message extra skips parsing, and no notification is posted.
		String message = intent.getExtras().getString("message");

		aController.displayMessageOnScreen(context, message);

		String msg = "";
		// These defaults are used when the JSON can't be parsed: empty message text, notification
		// id 1, action 0.
		int id = 1;
		int action = 0;

		if (message != null) {
			try {
				JSONObject messageJson = new JSONObject(message);
				msg = messageJson.optString("Message");
				id = messageJson.optInt("u");
				// getInt throws when "t" is missing, after msg and id are already set. For
				// example, {"Message":"Hi","u":4} posts "Hi" with id 4 and action 0. optInt gives
				// 0 for a missing "u".
				action = messageJson.getInt("t");
				Log.d("MESSAGE", msg);
			} catch (JSONException e) {
				Log.e("MESSAGE", "ERROR");
				e.printStackTrace();
			}
			generateNotification(context, msg, id, action);
		}

		} finally {
			wakeLock.release();
		}
	}

	public void initilizaIntent() {
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		if (aController == null)
			aController = (IKOLViewApplication) getApplicationContext();

		// The deleted-messages text comes from a string resource filled with the count and goes
		// through the same JSON parsing as onMessage. If it is not JSON, a notification with the
		// defaults is posted.
		String message = getString(R.string.gcm_deleted, total);
		aController.displayMessageOnScreen(context, message);

		String msg = "";
		int id = 1;
		int action = 0;

		if (message != null) {
			try {
				JSONObject messageJson = new JSONObject(message);
				msg = messageJson.optString("Message");
				id = messageJson.optInt("u");
				action = messageJson.getInt("t");
				Log.d("MESSAGE", msg);
			} catch (JSONException e) {
				Log.e("MESSAGE", "ERROR");
				e.printStackTrace();
			}
			generateNotification(context, msg, id, action);
		}
	}

	@Override
	public void onError(Context context, String errorId) {

		if (aController == null)
			aController = (IKOLViewApplication) getApplicationContext();

		Log.i(TAG, "Received error: " + errorId);

		aController.displayMessageOnScreen(context,
				getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {

		if (aController == null)
			aController = (IKOLViewApplication) getApplicationContext();
		Log.i(TAG, "Received recoverable error: " + errorId);
		aController.displayMessageOnScreen(context,
				getString(R.string.gcm_recoverable_error, errorId));
		// The base class's return value tells the GCM library whether to retry.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(Context context, String message,
			int id, int action) {
		int icon = R.drawable.ic_launcher;

		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Set the icon, scrolling text and timestamp
		Notification notification = new Notification(icon, message, when);

		Log.e("GCMIntService", "Notification: " + message);
		Log.e("GCMIntService", "ID : " + id + "   ACTION " + action);
		// The notification title is always the app name; the message text is both the body and the
		// ticker.
		String title = context.getString(R.string.app_name);

		Intent notificationIntent = new Intent(context,NotificationIntentSelectorActivity.class);

		notificationIntent.removeExtra("NOTIFICATIONID");
		notificationIntent.removeExtra("NOTIFICATIONACTION");
		notificationIntent.removeExtra("NOTIFICATIONMESSAGE");

		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		notificationIntent.putExtra("NOTIFICATIONID", id);
		notificationIntent.putExtra("NOTIFICATIONACTION", action);
		notificationIntent.putExtra("NOTIFICATIONMESSAGE", message);

		// setFlags replaces the flags added above, so the intent carries only CLEAR_TOP and
		// SINGLE_TOP.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Random request code keeps each pending intent distinct
		Random generator = new Random();
		int random = generator.nextInt();
		// FLAG_ONE_SHOT lets this pending intent be sent only once.
		PendingIntent intent = PendingIntent.getActivity(context, random,
				notificationIntent, PendingIntent.FLAG_ONE_SHOT);

		Log.e("GCMIntService", "generator : " + generator.nextInt());

		notification.setLatestEventInfo(context, title, message, intent);
		// Auto-cancel removes the notification from the status bar once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Play default notification sound
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Vibrate
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The JSON "u" value is the notification id, so a later message with the same id replaces
		// the earlier one. For example, two messages with u=4 leave a single notification.
		notificationManager.notify(id, notification);

	}
}
