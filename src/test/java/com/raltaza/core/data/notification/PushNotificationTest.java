/*
 * Drives a GCM receive intent through the receiver, the started intent service and the
 * notification manager. The broadcast must make IKOLGCMBroadcastReceiver start
 * IKOLGCMIntentService. The test then runs that service on the captured intent and expects exactly
 * one notification, whose text is the message extra and whose tap intent targets KTBMainActivity.
 */
package com.raltaza.core.data.notification;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.raltaza.ktbapp.KTBMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The core library's GCM receiver and service: a message becomes a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	@Test
	public void messageToTheReceiverPostsANotificationThatOpensTheApp() {
		Application app = RuntimeEnvironment.getApplication();
		Intent message = new Intent(GCMBaseIntentService.ACTION_RECEIVE).setClass(app, IKOLGCMBroadcastReceiver.class);
		app.sendBroadcast(message.putExtra("message", "Fiyatlar güncellendi"));
		// Broadcast delivery is queued on the main looper; without idling it the receiver never
		// runs and no service start is recorded.
		ShadowLooper.idleMainLooper();
		Intent started = Shadows.shadowOf(app).getNextStartedService();
		assertEquals(IKOLGCMIntentService.class.getName(), started.getComponent().getClassName());
		// Robolectric records the service start without running it, so the service is built here
		// and handleIntent is called on the same intent.
		Robolectric.buildIntentService(IKOLGCMIntentService.class, started).create().handleIntent();

		List<Notification> shown = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("Fiyatlar güncellendi", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The content intent is a PendingIntent; its shadow gives back the Intent it wraps, whose
		// component is the screen opened on tap.
		Intent tap = Shadows.shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals(KTBMainActivity.class.getName(), tap.getComponent().getClassName());
	}
}
