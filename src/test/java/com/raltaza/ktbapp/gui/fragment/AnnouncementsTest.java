/*
 * Tests carousel item 2 against a served announcement list. Carousel.open reaches the list
 * fragment under its tag, rows are read with the text helper, and a row click opens the details
 * fragment that Carousel.screen finds by tag. The second test serves a body that isn't a list and
 * checks that the progress dialog shown while loading closes again. BulletinTest uses the text
 * helper too.
 */
package com.raltaza.ktbapp.gui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ktbapp.Carousel;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Item 2, announcements: the served list, one announcement opened from it, and a list that can't be had. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void announcementsListTheServedItemsAndOpenOne() throws Exception {
		// Two of the three items are tr and one is en; with the app started in tr, the list must
		// show just the two tr rows.
		Screens.serve(data.getRoot(), "cloud/2.json", "["
				+ "{\"id\":7,\"title\":\"Hububat seansı\",\"content\":\"<p>Seans 10.00'da</p>\",\"date\":\"2024-03-05 14:30:00\",\"language\":\"tr\"},"
				+ "{\"id\":8,\"title\":\"Bayram tatili\",\"content\":\"<p>Borsa kapalı</p>\",\"date\":\"2024-04-09 09:00:00\",\"language\":\"tr\"},"
				+ "{\"id\":9,\"title\":\"Holiday\",\"content\":\"closed\",\"date\":\"2024-04-09 09:00:00\",\"language\":\"en\"}]");
		KTBMainActivity main = Carousel.start("tr");
		ListFragment list = (ListFragment) Carousel.open(main, 2, FragmentTags.ANNOUNCEMENT);

		ListView rows = list.getListView();
		Screens.waitFor(() -> rows.getChildCount() == 2);
		assertEquals("Hububat seansı", text(rows.getChildAt(0), R.id.announcementRowTitle));
		assertEquals("2024-03-05 14:30:00", text(rows.getChildAt(0), R.id.announcementRowDate));
		assertEquals("Bayram tatili", text(rows.getChildAt(1), R.id.announcementRowTitle));

		// Clicks position 1, the second tr item.
		Shadows.shadowOf(rows).performItemClick(1);
		Fragment details = Carousel.screen(main, FragmentTags.D_ANNOUNCEMENT);
		assertEquals("Bayram tatili", text(details.getView(), R.id.announcementDetailsTitle));
		assertEquals("2024-04-09 09:00:00", text(details.getView(), R.id.announcementDetailsDate));
		WebView content = (WebView) details.getView().findViewById(R.id.announcementDetailsContent);
		// The content reaches the WebView as data with a base URL, and the shadow keeps the last
		// such call so its HTML can be checked.
		assertTrue(Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>Borsa kapalı</p>"));
	}

	@Test
	public void loadingDialogClosesWhenTheListCantBeHad() throws Exception {
		Screens.serve(data.getRoot(), "cloud/2.json", "not a list"); // the service fails (500), and nothing is stored
		KTBMainActivity main = Carousel.start("en");
		// Only taps item 2, since no list is expected to load; the test waits for the loading
		// dialog instead of a fragment.
		Carousel.tap(main, 2);
		// Returns the latest dialog once it is a ProgressDialog, null otherwise so waitFor keeps
		// polling.
		Dialog loading = Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog ? ShadowDialog.getLatestDialog() : null);
		assertTrue(loading.isShowing());
		// The failed load must close the dialog rather than leave it showing.
		Screens.waitFor(() -> !loading.isShowing());
	}

	static String text(View parent, int id) {
		// Throws if the view with that id is missing from parent or isn't a TextView.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
