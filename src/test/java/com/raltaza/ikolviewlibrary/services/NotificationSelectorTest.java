/*
 * Follows a push message from GCMIntentService to a posted notification, then follows the
 * notification's tap through NotificationIntentSelectorActivity to NewsDetailActivity. The item
 * data comes from Screens, served from a temporary folder. The second test shows that the selector
 * opens an item stored on an earlier tap when a later refresh fails.
 */
package com.raltaza.ikolviewlibrary.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gcm.GCMBaseIntentService;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.activities.NewsDetailActivity;
import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ikolviewlibrary.activities.NotificationIntentSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The view library's push service: its notification opens the selector, which opens the item named. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSelectorTest {

	/**
	 * Gives each test its own empty folder for the served module data.
	 */
	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void newsMessageOpensThatNewsItem() throws Exception {
		// Serves two items for module 1; only item 5 has content, and the detail page shows that
		// content below its title.
		Screens.module(data.getRoot(), 1, "{\"id\":4,\"title\":\"Borsa açıldı\"},{\"id\":5,\"title\":\"Hasat başladı\",\"content\":\"Buğday hasadı\"}");
		Screens.serve(data.getRoot());
		Application app = RuntimeEnvironment.getApplication();

		// The message's "u" of 5 comes back below as the notification's id, and its "Message" text
		// becomes the notification text.
		Intent message = new Intent(GCMBaseIntentService.ACTION_RECEIVE).putExtra("message", "{\"Message\":\"Hasat başladı\",\"u\":5,\"t\":1}");
		Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();
		Notification notification = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
		assertEquals("Hasat başladı", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The tap does not open the detail screen directly; it opens the selector, which must then
		// choose the screen.
		Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NotificationIntentSelectorActivity.class.getName(), tap.getComponent().getClassName());

		NotificationIntentSelectorActivity selector = Robolectric.buildActivity(NotificationIntentSelectorActivity.class, tap).setup().get();
		// The selector starts its next activity only after loading, so the test waits for it
		// instead of reading it at once.
		Screens.waitFor(() -> Shadows.shadowOf(selector).peekNextStartedActivity() != null);
		Intent opened = Shadows.shadowOf(selector).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(5, ((IKOLDataObject) opened.getSerializableExtra("IKOLDATAOBJECT")).getId());
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, opened).setup().get();
		WebView page = (WebView) detail.findViewById(R.id.wvNewsDetail);
		// The page is the title as an h1 heading followed by the content, e.g. "<h1>Hasat
		// başladı</h1>Buğday hasadı".
		assertTrue(Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h1>Hasat başladı</h1>Buğday hasadı"));
	}

	@Test
	public void theStoredItemOpensWhenTheNewsCantBeRefreshed() throws Exception {
		Screens.module(data.getRoot(), 1, "{\"id\":5,\"title\":\"Hasat başladı\"}");
		Screens.serve(data.getRoot());
		// The selector is started directly with a notification id and the HABERLER action, so no
		// push is needed.
		Intent tap = new Intent(RuntimeEnvironment.getApplication(), NotificationIntentSelectorActivity.class)
				.putExtra("NOTIFICATIONID", 5).putExtra("NOTIFICATIONACTION", NotificationIntentSelectorActivity.HABERLER);
		assertEquals(5, openedId(tap)); // the first tap stores the news
		Screens.write(data.getRoot(), "smartsync/1/2.json", "not a change set"); // the service fails (500) from now on
		// The same id still opens even though the service now fails, so the selector falls back to
		// the item it stored on the first tap.
		assertEquals(5, openedId(tap));
	}

	/** The id of the item that the selector, started by the tap, opens. */
	static int openedId(Intent tap) {
		// getNextStartedActivity consumes the started intent, so each call builds a new selector,
		// waits until it starts something, and reads the id from that intent.
		NotificationIntentSelectorActivity selector = Robolectric.buildActivity(NotificationIntentSelectorActivity.class, tap).setup().get();
		Screens.waitFor(() -> Shadows.shadowOf(selector).peekNextStartedActivity() != null);
		return ((IKOLDataObject) Shadows.shadowOf(selector).getNextStartedActivity().getSerializableExtra("IKOLDATAOBJECT")).getId();
	}
}
