/*
 * Serves news as data type 1 and opens carousel item 1 in Turkish and in English. Each language's
 * list screen must show only the items in its language, with photos where an item has them. The
 * third test starts the English list alone with an empty feed and checks that the header colours
 * come from the starting intent. The first two tests start through Carousel.start, which resets
 * the app's singletons first.
 */
package com.raltaza.ktbapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ikolviewlibrary.activities.NewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Carousel item 1: the served news of the app's language, listed as ThumbCard rows with their photos. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	/** Two Turkish news items, the first with two photos and the second with none, and one English item, served as data type 1. */
	public static void serveNews(File folder) throws Exception {
		// Each photo is written as a 40×30 PNG under the same host and path that item's links
		// name, e.g. name "1" gives news/1.png.
		for (String name : new String[] { "1", "2", "3" }) {
			File photo = new File(folder, "files/www.appservice.example/news/" + name + ".png");
			photo.getParentFile().mkdirs();
			ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
		}
		// Items 5 and 4 are Turkish, and only item 5 has photos (two); item 3 is English with one
		// photo.
		Screens.serve(folder, "cloud/1.json", "["
				+ item(5, "tr", "Hasat başladı", "Buğday hasadı erken başladı", "<p>Trakya'da hasat</p>", "1", "2") + ","
				+ item(4, "tr", "Yeni depo", "", "<p>Lisanslı depo açıldı</p>") + ","
				+ item(3, "en", "Harvest began", "Wheat harvest began early", "<p>Harvest in Thrace</p>", "3") + "]");
	}

	/**
	 * Builds one news item as JSON; the values go in unescaped, so they must hold no quote or
	 * backslash.
	 */
	static String item(int id, String language, String title, String spot, String content, String... photos) {
		StringBuilder links = new StringBuilder();
		// Each photo gets the same link for both l_link and h_link; with no photos, the array
		// stays empty.
		for (String p : photos) {
			String link = "https://www.appservice.example/news/" + p + ".png";
			// A comma goes before every link but the first.
			links.append(links.length() == 0 ? "" : ",").append("{\"l_link\":\"" + link + "\",\"h_link\":\"" + link + "\"}");
		}
		return "{\"id\":" + id + ",\"language\":\"" + language + "\",\"title\":\"" + title + "\",\"spot\":\"" + spot
				+ "\",\"content\":\"" + content + "\",\"date\":\"2024-06-0" + id + " 10:00:00\",\"photos\":[" + links + "]}";
	}

	@Test
	public void turkishItemOneListsTheNewsWithPhotos() throws Exception {
		serveNews(data.getRoot());
		KTBMainActivity main = Carousel.start("tr");
		// In Turkish, the tap starts the library's NewsActivity.
		Carousel.tap(main, 1);
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());

		NewsActivity news = Robolectric.buildActivity(NewsActivity.class, next).setup().get();
		ListView rows = (ListView) news.findViewById(R.id.lvActivityEvents);
		// The rows appear only after loading, and two rows means the English item was left out.
		Screens.waitFor(() -> rows.getChildCount() == 2);
		assertNotNull(Screens.text(rows, "Hasat başladı"));
		assertNotNull(Screens.text(rows, "Buğday hasadı erken başladı"));
		// Item 4 has an empty spot, so its row shows the content, HTML tags included, with "..."
		// added.
		assertNotNull(Screens.text(rows, "<p>Lisanslı depo açıldı</p>..."));
		assertNotNull(Screens.text(news.getWindow().getDecorView(), "Haberler"));
		// The first row is item 5, and its photo shows only once Picasso's load completes, hence
		// the wait.
		Screens.waitFor(() -> hasPhoto(rows.getChildAt(0)));
		// The row, bound again to the item without photos, shows none.
		assertFalse(hasPhoto(rows.getAdapter().getView(1, rows.getChildAt(0), rows)));
	}

	@Test
	public void englishItemOneListsTheEnglishNews() throws Exception {
		serveNews(data.getRoot());
		KTBMainActivity main = Carousel.start("en");
		Carousel.tap(main, 1);
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		// In English, the tap starts the app's own KTBNewsENActivity instead.
		assertEquals(KTBNewsENActivity.class.getName(), next.getComponent().getClassName());

		KTBNewsENActivity news = Robolectric.buildActivity(KTBNewsENActivity.class, next).setup().get();
		ListView rows = (ListView) news.findViewById(R.id.lvActivityEvents);
		// Only item 3 is English, so exactly one row is expected.
		Screens.waitFor(() -> rows.getChildCount() == 1);
		assertNotNull(Screens.text(rows, "Harvest began"));
		assertNotNull(Screens.text(news.getWindow().getDecorView(), "News"));
		Screens.waitFor(() -> hasPhoto(rows.getChildAt(0)));
	}

	/** The English list, started with header colours: an empty feed lists nothing under them. */
	@Test
	public void anEmptyFeedListsNothingUnderTheGivenHeaderColours() throws Exception {
		Screens.serve(data.getRoot(), "cloud/1.json", "[]");
		// The intent names no component and carries only the two header colours.
		Intent styled = new Intent().putExtra("HEADERTEXTCOLOR", Color.RED).putExtra("HEADERBACKGROUNDCOLOR", Color.BLUE);
		KTBNewsENActivity news = Robolectric.buildActivity(KTBNewsENActivity.class, styled).setup().get();
		ListView rows = (ListView) news.findViewById(R.id.lvActivityEvents);
		// The adapter is set only once loading ends, so its presence shows that the empty feed was
		// read.
		Screens.waitFor(() -> rows.getAdapter() != null);
		assertEquals(0, rows.getAdapter().getCount());
		assertEquals(View.GONE, news.findViewById(R.id.pbEventsLoading).getVisibility());
		assertEquals(Color.RED, ((TextView) news.findViewById(R.id.lblActivityNewsHeader)).getCurrentTextColor());
		assertEquals(Color.BLUE, ((ColorDrawable) news.findViewById(R.id.arivNewsHeaderBackground).getBackground()).getColor());
	}

	/** Whether a view under root shows a photo that Picasso loaded (not a placeholder). */
	public static boolean hasPhoto(View root) {
		// A placeholder is also a drawable, so only the class name shows that the loaded photo is
		// in place.
		if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
				&& ((ImageView) root).getDrawable().getClass().getName().equals("com.squareup.picasso.PicassoDrawable"))
			return true;
		// Depth-first search through the tree; the first match found ends it.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
			if (hasPhoto(((ViewGroup) root).getChildAt(i))) return true;
		return false;
	}
}
