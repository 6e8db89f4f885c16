package com.raltaza.ikolviewlibrary.activities;

import static com.raltaza.ikolviewlibrary.Screens.module;
import static com.raltaza.ikolviewlibrary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ikolviewlibrary.adapters.ImagePager;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Screens that hand a smart-sync IKOLDataObject to screens written for the other IKOLDataObject. (A
 * news notification's way to NewsDetailActivity is NotificationSelectorTest's; the gallery's and the
 * head figure's ways to PhotoGalleryActivity are GalleryListActivityTest's and HeadFigureActivityTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class SyncedObjectScreensTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void serve() throws Exception {
		module(folder.getRoot(), 2, "{\"id\":4,\"title\":\"Holiday hours\",\"content\":\"<p>Closed on Monday</p>\"}");
		Screens.serve(folder.getRoot());
	}

	@Test
	public void notificationOpensTheAnnouncement() throws Exception {
		assertTrue(shown(opened(2, 4), WebviewActivity.class).contains("<p>Closed on Monday</p>"));
	}

	@Test
	public void imagePagerOpensTheNewsDetail() throws Exception {
		Activity host = Robolectric.setupActivity(Activity.class);
		IKOLDataObject campaign = new IKOLDataObject();
		campaign.setId(8);
		campaign.setTitle("Spring campaign");
		campaign.setLink("https://www.exchange.example/c/8.jpg");
		ImagePager pager = new ImagePager(host, Collections.singletonList(campaign));
		((View) pager.instantiateItem(new ViewPager(host), 0)).performClick();
		assertTrue(shown(shadowOf(host).getNextStartedActivity(), NewsDetailActivity.class).contains("<h1>Spring campaign</h1>"));
	}

	/** The screen that a notification about the item opens, once the selector has synced its module. */
	static Intent opened(int action, int id) throws Exception {
		Intent tap = new Intent().putExtra("NOTIFICATIONID", id).putExtra("NOTIFICATIONACTION", action);
		Activity selector = Robolectric.buildActivity(NotificationIntentSelectorActivity.class, tap).setup().get();
		waitFor(() -> shadowOf(selector).peekNextStartedActivity() != null);
		return shadowOf(selector).getNextStartedActivity();
	}

	/** Starts the screen with the intent and returns the page that its WebView shows. */
	static String shown(Intent intent, Class<? extends Activity> screen) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		return shadowOf((WebView) activity.findViewById(R.id.wvNewsDetail)).getLastLoadDataWithBaseURL().data;
	}
}
