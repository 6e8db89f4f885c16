/*
 * Posts one push message as a notification titled with the app name; on API 26 and above it first
 * creates a default-importance channel named after the app, which posting there requires.
 */
package com.raltaza.core.data.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.raltaza.core.IKOLApplication;
import com.raltaza.ikolviewlibrary.R;

/**
 * Posts the status bar notification of a push message; tapping it opens the application's main
 * activity.
 */
public class IKOLNotificationHelper {

	static final String CHANNEL_ID = "ikol_push";
	static final int NOTIFICATION_ID = 1;

	/**
	 * @param silent
	 *            true posts it without sound and vibration
	 */
	public static void generateNotification(Context context, String message, boolean silent) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String title = context.getString(R.string.app_name);

		Intent intent = new Intent(context, IKOLApplication.getApplication().getMainActivity());
		// CLEAR_TOP with SINGLE_TOP brings a running main activity to the front instead of
		// stacking a new copy of it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with UPDATE_CURRENT reuses one PendingIntent and refreshes it with this
		// intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(message)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		// A silent message sets no defaults, so the default sound and vibration are not added.
		if (!silent) {
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		}

		// Every call uses the same id, so a new message replaces the notification still shown
		// instead of adding another.
		notificationManager.notify(NOTIFICATION_ID, builder.build());
	}
}
