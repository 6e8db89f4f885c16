/*
 * Checks the magazine shelf, item 3, in Turkish against a served cloud/6.json list of two issues.
 * The cover of the first issue is written as a PNG under files/, at a path that mirrors the host
 * and path of its m_link; the second issue has no cover. Once both rows appear, the test checks
 * titles and subtitles and waits for the cover. It then taps Read on the second row and expects an
 * ACTION_VIEW intent for the file URL.
 */
package com.raltaza.ktbapp.gui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.ImageView;
import android.widget.ListView;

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

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Item 3, magazines: the shelf of served issues with their covers, and an issue opened for reading. */
@RunWith(RobolectricTestRunner.class)
public class MagazinesTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void shelfShowsTheIssuesAndReadOpensTheFile() throws Exception {
		File cover = new File(data.getRoot(), "files/www.appservice.example/covers/12.png");
		cover.getParentFile().mkdirs();
		// A blank 30 by 40 RGB image is enough for the thumbnail to get a drawable.
		ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", cover);
		Screens.serve(data.getRoot(), "cloud/6.json", "["
				+ "{\"id\":12,\"title\":\"Borsa Dergisi 12\",\"content\":\"<p>Mart 2024</p>\",\"language\":\"tr\","
				+ "\"cover\":{\"m_link\":\"https://www.appservice.example/covers/12.png\"},\"file\":{\"id\":31,\"title\":\"12.pdf\"}},"
				+ "{\"id\":11,\"title\":\"Borsa Dergisi 11\",\"content\":\"Şubat 2024\",\"language\":\"tr\",\"file\":{\"id\":30}}]");
		KTBMainActivity main = Carousel.start("tr");
		ListFragment shelf = (ListFragment) Carousel.open(main, 3, FragmentTags.P_MAGAZINE_LIST);

		ListView rows = shelf.getListView();
		Screens.waitFor(() -> rows.getChildCount() == 2);
		assertEquals("Borsa Dergisi 12", AnnouncementsTest.text(rows.getChildAt(0), R.id.magazineRowTitle));
		// The subtitle is the content without its HTML tags: <p>Mart 2024</p> shows as Mart 2024,
		// and plain text stays as it is.
		assertEquals("Mart 2024", AnnouncementsTest.text(rows.getChildAt(0), R.id.magazineRowSubTitle));
		assertEquals("Şubat 2024", AnnouncementsTest.text(rows.getChildAt(1), R.id.magazineRowSubTitle));
		// The cover loads after the rows, so the thumbnail's drawable is awaited instead of
		// asserted at once.
		Screens.waitFor(() -> ((ImageView) rows.getChildAt(0).findViewById(R.id.magazineThumb)).getDrawable());

		rows.getChildAt(1).findViewById(R.id.magazineRowBtnRead).performClick();
		Intent read = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, read.getAction());
		// The URL carries data type 6 of the served list, language tr, the app id, and the second
		// issue's file id 30, not its issue id 11.
		assertEquals("https://www.appservice.example/api/v3/get_file?data_type_id=6&language=tr&app_id=ktb&id=30", read.getDataString());
	}
}
