/*
 * Opens the first of the two news rows served by NewsListTest.serveNews in a Turkish locale and
 * checks the detail screen it starts. openFirstRow is shared by both tests: it waits for two list
 * children, clicks row 0 and builds the NewsDetailActivity that was started. One test checks the
 * page, the header photo and the tweet intent; the other opens the gallery and pages to the second
 * photo.
 */
package com.raltaza.ikolviewlibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ikolviewlibrary.widget.HackyViewPager;
import com.raltaza.ktbapp.NewsListTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A news row opens its detail (photo, title, content), whose gallery button pages through its photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class NewsDetailTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	private NewsDetailActivity openFirstRow() throws Exception {
		NewsListTest.serveNews(data.getRoot());
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class, new Intent().putExtra("HEADERTEXT", "Haberler")).setup().get();
		ListView rows = (ListView) news.findViewById(R.id.lvActivityEvents);
		// Rows load later, so the click waits until both are laid out as children.
		Screens.waitFor(() -> rows.getChildCount() == 2);
		Shadows.shadowOf(rows).performItemClick(0);
		Intent detail = Shadows.shadowOf(news).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		return Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
	}

	@Test
	public void aRowOpensItsDetailWithPhotoTitleAndContent() throws Exception {
		NewsDetailActivity detail = openFirstRow();
		String page = Shadows.shadowOf(detail.wvContent).getLastLoadDataWithBaseURL().data;
		// The detail page puts the title in h1, followed by the row's HTML content.
		assertTrue(page.contains("<h1>Hasat başladı</h1><p>Trakya'da hasat</p>"));
		// The header photo loads after the page text, so it is waited for on its own.
		Screens.waitFor(() -> NewsListTest.hasPhoto(detail.arivHeader));

		detail.imTwitter.performClick();
		Intent tweet = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		// The text parameter is the title with a trailing newline.
		assertEquals("Hasat başladı\n", tweet.getData().getQueryParameter("text"));
	}

	@Test
	public void theGalleryPagesThroughThePhotos() throws Exception {
		NewsDetailActivity detail = openFirstRow();
		detail.imGallery.performClick();
		Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
		PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, next).setup().get();
		HackyViewPager pager = (HackyViewPager) gallery.findViewById(R.id.hvpPhotoGalleryActivity);
		assertEquals(2, pager.getAdapter().getCount());
		// The first page's photo loads later, so it is waited for before paging on.
		Screens.waitFor(() -> NewsListTest.hasPhoto(pager.getChildAt(0)));
		pager.setCurrentItem(1);
		// Page 1 is waited for only after setCurrentItem(1), together with a child count of two,
		// before its photo is checked.
		Screens.waitFor(() -> pager.getChildCount() == 2 && NewsListTest.hasPhoto(pager.getChildAt(1)));
		assertEquals(1, pager.getCurrentItem());
	}
}
