/*
 * Starts the app in Turkish, serves a news/news.json feed from a temporary folder, and calls
 * parseNewsObjectFeed. cards then waits until the NEWS_LIST fragment has a view and returns its
 * card holder. Graphics run in native mode, so the photo written as a 40 by 30 PNG can be checked
 * by its bitmap width. One test checks two cards, their titles, the photo, the click toast and the
 * cards after the activity is re-created. The other checks that an empty feed leaves only a hidden
 * view.
 */
package com.raltaza.ktbapp.util.parse;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ktbapp.Carousel;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.model.cardview.CardView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The exchange's news feed read by parseNewsObjectFeed, shown by LoadCVLCommand as a list of cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsCardsTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	private LinearLayout cards(KTBMainActivity main) {
		// The fragment is awaited because it is found with a view only after the feed has been
		// read and shown.
		NewsJSONParser.parseNewsObjectFeed(main);
		Screens.waitFor(() -> {
			Fragment list = main.getSupportFragmentManager().findFragmentByTag("NEWS_LIST");
			return list != null && list.getView() != null;
		});
		return (LinearLayout) main.getSupportFragmentManager().findFragmentByTag("NEWS_LIST").getView().findViewById(R.id.newsContentHolder);
	}

	@Test
	public void theFeedShowsOneCardPerItemWithItsPhoto() throws Exception {
		// The photo path mirrors the host and path of the feed's link, so the image request is
		// answered from this file.
		File photo = new File(data.getRoot(), "files/exchange.example/photos/7.png");
		photo.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
		// Both items share this same photo entry.
		String photos = "\"photos\":[{\"link\":\"https://exchange.example/photos/7.png\",\"width\":40,\"height\":30}]";
		Screens.serve(data.getRoot(), "news/news.json", "["
				+ "{\"id\":7,\"title\":\"Hasat başladı\",\"spot\":\"Erken\",\"content\":\"<p>Trakya</p>\",\"activity_title\":\"Hasat\",\"video\":\"\","
				+ "\"date_added\":\"2024-06-03 10:00:00\",\"latitude\":\"41.6\",\"longitude\":\"26.5\"," + photos + "},"
				+ "{\"id\":6,\"title\":\"Yeni depo\",\"spot\":\"\",\"content\":\"<p>Açıldı</p>\",\"activity_title\":\"\",\"video\":\"\"," + photos + "}]");
		LinearLayout holder = cards(Carousel.start("tr"));

		// With two cards that is 1 + 2 × 2 = 5 children, so the cards sit at indexes 1 and 3.
		assertEquals(5, holder.getChildCount()); // a spacer before the first card and after each card
		CardView first = (CardView) holder.getChildAt(1);
		assertEquals("Hasat başladı", ((TextView) first.findViewById(R.id.lblTitle)).getText().toString());
		assertEquals("Yeni depo", ((TextView) holder.getChildAt(3).findViewById(R.id.lblTitle)).getText().toString());
		ImageView image = (ImageView) first.findViewById(R.id.cardImage);
		// The wait ends only when the image holds a bitmap 40 pixels wide, the width of the served
		// photo.
		Screens.waitFor(() -> {
			Drawable d = image.getDrawable();
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 40;
		});
		first.performClick();
		// Clicking a card shows its title in a toast.
		assertEquals("Hasat başladı", ShadowToast.getTextOfLatestToast());

		// Re-created by the system, the screen shows the same cards.
		KTBMainActivity again = Carousel.started.recreate().get();
		// After recreate, the fragment is looked up by its tag in the new activity, and the second
		// card must still be at index 3.
		LinearLayout restored = (LinearLayout) Carousel.screen(again, "NEWS_LIST").getView().findViewById(R.id.newsContentHolder);
		assertEquals("Yeni depo", ((TextView) restored.getChildAt(3).findViewById(R.id.lblTitle)).getText().toString());
	}

	@Test
	public void anEmptyFeedShowsAnEmptyList() throws Exception {
		Screens.serve(data.getRoot(), "news/news.json", "[]");
		LinearLayout holder = cards(Carousel.start("tr"));
		// An empty feed leaves a single child, and that child is invisible.
		assertEquals(1, holder.getChildCount());
		assertEquals(View.INVISIBLE, holder.getChildAt(0).getVisibility());
	}
}
