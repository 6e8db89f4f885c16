/*
 * Follows an announcement from module 2's served data into AnnouncementListActivity's ListView
 * and, by clicking a row, into WebviewActivity. The module is written before serve, which resets
 * cached singletons, so the list's first sync sees these two items. The test waits for both rows
 * and checks the header taken from the PERSONHEADER extra and each row's title and date. It then
 * checks that the started activity shows the clicked item's title and loads its HTML content.
 */
package com.raltaza.ikolviewlibrary.activities;

import static com.raltaza.ikolviewlibrary.Screens.label;
import static com.raltaza.ikolviewlibrary.Screens.module;
import static com.raltaza.ikolviewlibrary.Screens.serve;
import static com.raltaza.ikolviewlibrary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.raltaza.ikolviewlibrary.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The announcements list, and an announcement's content opened from it. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementListActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void listedAnnouncementOpensWithItsContent() throws Exception {
		module(folder.getRoot(), 2, "{\"id\":4,\"title\":\"Exchange closed on Monday\",\"content\":\"<p>No trading on the holiday.</p>\",\"date_added\":\"2015-03-09 14:05:00\"},"
				+ "{\"id\":5,\"title\":\"New warehouse receipts\",\"content\":\"<p>Receipts can now be traded.</p>\",\"date_added\":\"2015-03-10 09:30:00\"}");
		serve(folder.getRoot());

		Intent start = new Intent(RuntimeEnvironment.getApplication(), AnnouncementListActivity.class).putExtra("PERSONHEADER", "Announcements");
		AnnouncementListActivity announcements = Robolectric.buildActivity(AnnouncementListActivity.class, start).setup().get();
		ListView list = (ListView) announcements.findViewById(R.id.lvUnitsList);
		// Rows appear only after the background sync answers, so the main looper is run until both
		// are laid out.
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("Announcements", label(announcements.findViewById(R.id.tvUnitsHeader)));
		assertEquals("Exchange closed on Monday", label(list.getChildAt(0).findViewById(R.id.tvAnnouncementTitle)));
		// The stored date 2015-03-09 14:05:00 is shown as day, month name and hour:minute, with
		// the minute not zero-padded, hence "14:5".
		assertEquals("9 March 14:5", label(list.getChildAt(0).findViewById(R.id.tvAnnouncementDate)));
		assertEquals("New warehouse receipts", label(list.getChildAt(1).findViewById(R.id.tvAnnouncementTitle)));

		// Clicking position 1 must open the second item, so the started intent is expected to
		// carry that item's title and content.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent open = shadowOf(announcements).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());
		WebviewActivity announcement = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
		assertEquals("New warehouse receipts", label(announcement.findViewById(R.id.lblAnnouncementDetailHeader)));
		// The page is loaded with loadDataWithBaseURL, and its data must contain the item's HTML
		// content unchanged.
		String page = shadowOf((WebView) announcement.findViewById(R.id.wvNewsDetail)).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<p>Receipts can now be traded.</p>"));
	}
}
