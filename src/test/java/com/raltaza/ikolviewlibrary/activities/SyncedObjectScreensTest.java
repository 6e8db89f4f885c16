package com.raltaza.ikolviewlibrary.activities;

import static com.raltaza.ikolviewlibrary.Screens.freshSmartSync;
import static com.raltaza.ikolviewlibrary.Screens.module;
import static com.raltaza.ikolviewlibrary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncManager;
import com.raltaza.ikolcorelibrary.data.smartsync.callback.SimpleUpdateCallback;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.adapters.ImagePager;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Screens that hand a smart-sync IKOLDataObject to screens written for the other IKOLDataObject. */
@RunWith(RobolectricTestRunner.class)
public class SyncedObjectScreensTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void serve() throws Exception {
		module(folder.getRoot(), 1, "{\"id\":5,\"title\":\"Harvest begins\",\"content\":\"<p>Wheat harvest</p>\"}");
		module(folder.getRoot(), 2, "{\"id\":4,\"title\":\"Holiday hours\",\"content\":\"<p>Closed on Monday</p>\"}");
		module(folder.getRoot(), 10, "{\"id\":30,\"title\":\"Trading floor\",\"photos\":[{\"l_link\":\"https://www.exchange.example/g/30.jpg\",\"h_link\":\"https://www.exchange.example/g/30-h.jpg\"}]}");
		StandInServer.serve(folder.getRoot());
		freshSmartSync();
	}

	@Test
	public void notificationsOpenTheNewsAndTheAnnouncement() throws Exception {
		assertTrue(shown(opened(1, 5), NewsDetailActivity.class).contains("<h1>Harvest begins</h1><p>Wheat harvest</p>"));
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

	@Test
	public void galleryAndHeadFigureOpenThePhotoGallery() throws Exception {
		IKOLDataObject[] gallery = new IKOLDataObject[1];
		SmartSyncManager.getInstance(RuntimeEnvironment.getApplication()).getGalleries(0, SmartSyncManager.Policy.LOCAL_IF_FAILS, new SimpleUpdateCallback() {
			@Override
			public void onSuccess(List<IKOLDataObject> galleries) {
				gallery[0] = galleries.get(0);
			}
		});
		waitFor(() -> gallery[0] != null);

		GalleryActivity galleryScreen = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("IKOLDATAOBJECT", gallery[0])).setup().get();
		GridView grid = (GridView) galleryScreen.findViewById(R.id.gridViewGallery);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		grid.performItemClick(null, 0, 0);
		assertFalse(Robolectric.buildActivity(PhotoGalleryActivity.class, shadowOf(galleryScreen).getNextStartedActivity()).setup().get().isFinishing());

		IKOLDataObject mayor = new IKOLDataObject();
		mayor.setName("Ali Yılmaz");
		HeadFigureActivity headFigure = Robolectric.buildActivity(HeadFigureActivity.class, new Intent().putExtra("IKOLDATAOBJECT", mayor)).setup().get();
		headFigure.findViewById(R.id.arivHeadFigureGallery).performClick();
		assertFalse(Robolectric.buildActivity(PhotoGalleryActivity.class, shadowOf(headFigure).getNextStartedActivity()).setup().get().isFinishing());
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
