/*
 * Serves a two-item news feed and its photos from the temporary folder and drives NewsActivity,
 * reading the page on screen through NewsTouchObserver's current item. The activity is only
 * created at first and moves on to start, resume and visible once its pager has an adapter. After
 * that, pages are awaited with shown, which requires both the title and a decoded 40x30 photo. The
 * first page's photos button starts NewsImageGallery, built from the recorded intent, and recreate
 * checks that the chosen page survives re-creation. Native graphics mode lets the PNGs decode into
 * real bitmaps.
 */
package com.raltaza.ktbapp.gui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ktbapp.NewsImageGallery;
import com.raltaza.ktbapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The app's own news pager over the portal's feed, one page per item with its photo, and a page's photo gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsPagerTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void pagesThroughTheServedFeedAndOpensAPagesPhotos() throws Exception {
		// Writes blank 40x30 PNGs at the paths the served photo links map to; their width of 40 is
		// what shown checks.
		for (String name : new String[] { "1", "2" }) {
			File photo = new File(data.getRoot(), "files/www.news-portal.example/photos/" + name + ".png");
			photo.getParentFile().mkdirs();
			ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
		}
		// Item 2 comes first with two photos and item 1 has one, so the gallery opened from the
		// first page must count 2.
		Screens.serve(data.getRoot(), "news/news.json", "["
				+ "{\"id\":2,\"title\":\"Hasat başladı\",\"spot\":\"Erken hasat\",\"content\":\"<p>Trakya</p>\",\"activity_title\":\"\",\"video\":\"\","
				+ "\"photos\":[{\"link\":\"http://www.news-portal.example/photos/1.png\",\"width\":40,\"height\":30},"
				+ "{\"link\":\"http://www.news-portal.example/photos/2.png\",\"width\":40,\"height\":30}]},"
				+ "{\"id\":1,\"title\":\"Yeni depo\",\"spot\":\"Lisanslı depo\",\"content\":\"<p>Açıldı</p>\",\"activity_title\":\"\",\"video\":\"\","
				+ "\"photos\":[{\"link\":\"http://www.news-portal.example/photos/2.png\",\"width\":40,\"height\":30}]}]");
		// Only create runs before the adapter is awaited; the other lifecycle steps follow once
		// the pager has one.
		ActivityController<NewsActivity> started = Robolectric.buildActivity(NewsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)).create();
		NewsActivity news = started.get();
		Screens.waitFor(() -> news.newsPager.getAdapter() != null);
		started.start().resume().visible();
		// One page for each feed item.
		assertEquals(2, news.newsPager.getAdapter().getCount());
		Screens.waitFor(() -> shown("Hasat başladı"));
		View first = NewsTouchObserver.getInstance().getCurrentItem().getView();
		assertEquals("Erken hasat", ((TextView) first.findViewById(R.id.textSpot)).getText().toString());
		// The gallery is built from the intent the photos button recorded.
		first.findViewById(R.id.newsPhotosButton).performClick();
		Intent next = Shadows.shadowOf(news).getNextStartedActivity();
		NewsImageGallery gallery = Robolectric.buildActivity(NewsImageGallery.class, next).setup().get();
		assertEquals(2, ((GalleryViewPager) gallery.findViewById(R.id.galleryPager)).getAdapter().getCount());

		// Selecting page 1 must make the second item, Yeni depo, the current one.
		news.newsPager.setCurrentItem(1);
		Screens.waitFor(() -> shown("Yeni depo"));

		// Turning the phone re-creates the screen, which shows the same page again.
		NewsActivity turned = started.recreate().get();
		// The re-created activity has its own pager, so its adapter is awaited again.
		Screens.waitFor(() -> turned.newsPager.getAdapter() != null);
		Screens.waitFor(() -> shown("Yeni depo"));
	}

	@Test
	public void anEmptyFeedShowsNoPage() throws Exception {
		Screens.serve(data.getRoot(), "news/news.json", "[]");
		ActivityController<NewsActivity> started = Robolectric.buildActivity(NewsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)).create();
		NewsActivity news = started.get();
		Screens.waitFor(() -> news.newsPager.getAdapter() != null);
		started.start().resume().visible();
		// An empty list must give an adapter with no items and a pager with no child views.
		assertEquals(0, news.newsPager.getAdapter().getCount());
		assertEquals(0, news.newsPager.getChildCount());
	}

	/** Whether the page on screen is the item of that title, showing the served 40x30 photo. */
	private static boolean shown(String title) {
		NewsFragment page = NewsTouchObserver.getInstance().getCurrentItem();
		// A missing page, a page without a view or a view without the title all count as not shown
		// yet, so waitFor keeps polling.
		if (page == null || page.getView() == null || Screens.text(page.getView(), title) == null) return false;
		// The photo is the image holder's background, and only a bitmap 40 wide counts as the
		// served photo.
		Drawable d = page.getView().findViewById(R.id.imageHolder).getBackground();
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null && ((BitmapDrawable) d).getBitmap().getWidth() == 40;
	}
}
