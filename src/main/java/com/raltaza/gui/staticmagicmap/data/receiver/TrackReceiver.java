/*
 * Turns a broadcast that carries title, message, app name and id extras into a status-bar
 * notification with default vibration and sound. Tapping the notification opens Test2Activity.
 */
package com.raltaza.gui.staticmagicmap.data.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.raltaza.gui.staticmagicmap.Test2Activity;
import com.raltaza.ikolviewlibrary.R;

public class TrackReceiver extends BroadcastReceiver {
	public static final String TITLE = "title";
	public static final String MESSAGE = "message";
	public static final String APP_NAME = "appName";
	public static final String ID = "id";

	public TrackReceiver() {
		super();
	}

	NotificationManager mng;
	Notification notification;
	private SQLiteDatabase db;
	private String title;
	private String message;
	private String appName;
	private int id;

	// onReceive is called when receiver is called
	@Override
	public void onReceive(Context context, Intent intent) {

		// The sender must put the extras under the four key constants declared above, or the
		// matching fields read as null or 0.
		Bundle extras = intent.getExtras();
		title = extras.getString(TITLE);
		message = extras.getString(MESSAGE);
		appName = extras.getString(APP_NAME);
		// Bundle.getInt returns 0 when the key is absent, so a sender without an id posts under id
		// 0.
		id = extras.getInt(ID);
		System.out.println(id);
		mng = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();
		// The message alone is the ticker text, and the fuller title text goes into the expanded
		// view below.
		notification = new Notification(icon, message, when);
		CharSequence contentTitle = appName;
		// A title "Run" with message "done" shows as "Run done" under the app name.
		CharSequence contentText = title + " " + message;
		Intent notificationIntent = new Intent(context, Test2Activity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		// Posting again with an id already shown replaces that notification and does not add a
		// second one.
		mng.notify(id, notification);

	}
}
