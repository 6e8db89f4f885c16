/*
 * Drives push receipt end to end under Robolectric. receive sends the GCM RECEIVE broadcast, idles
 * the main looper so the receiver runs, then runs the service that the receiver asked for by hand
 * and returns the notifications the notification manager holds. tapIntent reads back the intent
 * saved in a notification's content PendingIntent. opens starts the main activity with that intent
 * and polls until the fragment with the expected tag shows the expected text. serve resets the
 * carousel and stages the data those screens load before each test.
 */
package com.raltaza.ktbapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.raltaza.ikolviewlibrary.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Push receipt: a message handed to GCM's receiver posts a notification whose tap opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	/**
	 * A fresh folder for each test holds the files the served screens read, so one test's files
	 * never reach another.
	 */
	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void serve() throws Exception {
		Carousel.freshStart();
		// Stages today's journal, whose one row has the English title Wheat that the bulletin test
		// waits for, and an announcement list whose Holiday hours title the announcement test
		// waits for.
		Screens.serve(data.getRoot(), "auth/api_keys", "ktb-auth-store\n",
				"members/journal/" + MembersArea.TODAY + ".json",
				"{\"data\":[{\"title\":\"Buğday\",\"title_en\":\"Wheat\",\"children\":[{\"urunkodu\":\"B1\",\"uruncinsi_en\":\"Durum\",\"s_ortalama\":\"1.20\"}]}]}",
				"cloud/2.json", "[{\"id\":4,\"title\":\"Holiday hours\",\"content\":\"Closed on Monday\",\"date\":\"2026-01-05 10:00:00\",\"language\":\"en\"}]");
	}

	@Test
	public void bulletinMessageOpensTheBulletin() throws Exception {
		// Only one message is sent here, so the notification at index 0 is the one it posted, and
		// its text must be the message's text unchanged.
		Notification notification = receive("{\"Message\":\"Günlük bülten yayında\",\"u\":7,\"t\":50}").get(0);
		assertEquals("Günlük bülten yayında", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		opens(notification, "BULLETIN", "Wheat");
	}

	@Test
	public void announcementMessageOpensTheAnnouncements() throws Exception {
		opens(receive("{\"Message\":\"Yeni duyuru\",\"u\":8,\"t\":2}").get(0), "ANNOUNCEMENT", "Holiday hours");
	}

	@Test
	public void newsMessageOpensTheNewsInTheDevicesLanguage() {
		// The tap must target KTBNewsENActivity, with HEADERTEXT set to the app's news string as
		// resolved for the current locale.
		Intent tap = tapIntent(receive("{\"Message\":\"Haber\",\"u\":9,\"t\":1}").get(0));
		assertEquals(KTBNewsENActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(app.getString(R.string.news), tap.getStringExtra("HEADERTEXT"));
	}

	/** Two messages of different types, both unread: each notification opens its own screen. */
	@Test
	public void eachNotificationKeepsItsOwnScreen() {
		receive("{\"Message\":\"Bülten\",\"u\":1,\"t\":50}");
		// Both receives post through the same notification manager, and receive returns all it
		// holds, so this list must hold both notifications.
		List<Notification> both = receive("{\"Message\":\"Duyuru\",\"u\":2,\"t\":2}");
		assertEquals(2, both.size());
		for (Notification notification : both) {
			// Tells the notifications apart by their text: Bülten was sent with 50 and Duyuru with
			// 2, and each tap intent's TYPE extra must carry that number, where -1 would mean the
			// extra is missing.
			int type = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals("Bülten") ? 50 : 2;
			assertEquals(type, tapIntent(notification).getIntExtra(KTBMainActivity.TYPE, -1));
		}
	}

	/** Starts the screen that the notification's tap starts and waits for the fragment it opens, showing text. */
	private static void opens(Notification notification, String tag, String text) throws InterruptedException {
		// setup drives the activity through create, start and resume, with the tap intent as its
		// launching intent.
		KTBMainActivity main = Robolectric.buildActivity(KTBMainActivity.class, tapIntent(notification)).setup().get();
		// Polled rather than checked once, because the fragment, its view and the text may appear
		// only after the screen has loaded.
		Screens.waitFor(() -> {
			Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
			return f != null && f.getView() != null && Screens.text(f.getView(), text) != null;
		});
	}

	private static Intent tapIntent(Notification notification) {
		// Robolectric's shadow of the PendingIntent keeps the Intent it was built from, which is
		// the intent a tap would send.
		return Shadows.shadowOf(notification.contentIntent).getSavedIntent();
	}

	/** Sends the GCM broadcast, runs the service that GCM's receiver starts, returns the notifications shown. */
	private List<Notification> receive(String message) {
		// GCM broadcasts carry the app's package name as their category, and the receiver's filter
		// matches on it.
		Intent broadcast = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
		app.sendBroadcast(broadcast.putExtra("message", message));
		// Robolectric delivers the broadcast on the main looper, so idling it runs the receiver
		// before the started service is looked for.
		ShadowLooper.idleMainLooper();
		// Robolectric records service starts instead of running them, so the intent is fetched and
		// checked to be for GCMIntentService.
		Intent started = Shadows.shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		// handleIntent runs the intent on this thread, so the notification is posted by the time
		// it returns.
		Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
		// Returns every notification still held, not only the new one, which
		// eachNotificationKeepsItsOwnScreen relies on.
		return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}
}
