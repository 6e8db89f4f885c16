/*
 * Shows two synced projects as cards, one with a picture and one without, plus a footer image
 * passed in FOOTERIMAGEID. The picture is copied under the served folder at files/ followed by the
 * link's host and path, the same layout PublishTest uses for its PDF. Only the first card gets the
 * footer image. Once its picture loads, that card's image height is set from the screen width.
 */
package com.raltaza.ikolviewlibrary.activities;

import static com.raltaza.ikolviewlibrary.Screens.label;
import static com.raltaza.ikolviewlibrary.Screens.module;
import static com.raltaza.ikolviewlibrary.Screens.serve;
import static com.raltaza.ikolviewlibrary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.raltaza.ikolviewlibrary.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Projects as cards: title, the project's picture in the card's proportions, and the footer mark. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsListActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void projectsShowAsCardsWithTheirPictures() throws Exception {
		File data = folder.getRoot();
		module(data, 4, "{\"id\":41,\"title\":\"Cold storage for grain\",\"photos\":[{\"link\":\"https://www.appservice.example/photos/41.jpg\","
				+ "\"l_link\":\"https://www.appservice.example/photos/41.jpg\",\"l_width\":320,\"l_height\":240}]},"
				+ "{\"id\":42,\"title\":\"New laboratory\"}");
		File picture = new File(data, "files/www.appservice.example/photos/41.jpg");
		picture.getParentFile().mkdirs();
		Files.copy(new File("src/main/assets/gallery/gallery_image_0.jpg").toPath(), picture.toPath());
		serve(data);

		Intent start = new Intent(RuntimeEnvironment.getApplication(), ProjectsListActivity.class)
				.putExtra("FOOTERIMAGEID", R.drawable.ikolviewlibrary_news_logo_thumb_card_logo);
		ProjectsListActivity projects = Robolectric.buildActivity(ProjectsListActivity.class, start).setup().get();
		ListView list = projects.lvTickets;
		waitFor(() -> list.getChildCount() > 0);
		// The count is read only after a child appears, since the adapter fills later.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getChildAt(0), second = list.getAdapter().getView(1, null, list);
		assertEquals("Cold storage for grain", label(first.findViewById(R.id.tvCard)));
		assertEquals("New laboratory", label(second.findViewById(R.id.tvCard)));
		// Only the first card shows the footer image; the second, built with getView, has none.
		assertNotNull(((ImageView) first.findViewById(R.id.imgBottom)).getDrawable());
		assertNull(((ImageView) second.findViewById(R.id.imgBottom)).getDrawable());

		// The loaded picture sets the card's image to the screen's width in the picture's proportions.
		View image = first.findViewById(R.id.cardImage);
		int width = projects.getResources().getDisplayMetrics().widthPixels;
		// With l_width 320 and l_height 240, a screen 480 pixels wide gives a height of round(240
		// × 480 / 320) = 360.
		waitFor(() -> image.getLayoutParams().height == Math.round(240 * (float) width / 320));
	}
}
