/*
 * Follows the gallery from the album list to an album's photo grid, then to the photo pager,
 * starting each screen with the intent the previous one started. Two albums with three and two
 * photos are synced, and photo builds each photo's JSON with its three links. The list is started
 * with an unrelated album in its IKOLDATAOBJECT extra, to show that the tapped row, not that
 * extra, decides which album opens.
 */
package com.raltaza.ikolviewlibrary.activities;

import static com.raltaza.ikolviewlibrary.Screens.label;
import static com.raltaza.ikolviewlibrary.Screens.module;
import static com.raltaza.ikolviewlibrary.Screens.serve;
import static com.raltaza.ikolviewlibrary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.widget.HackyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The albums, an album's photos, and its photos paged one by one. */
@RunWith(RobolectricTestRunner.class)
public class GalleryListActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void albumOpensItsPhotosAndATappedPhotoIsPagedFrom() throws Exception {
		// Album 7 has three photos and album 8 has two, which gives the counts in the row labels
		// and in the grid below.
		module(folder.getRoot(), 10, "{\"id\":7,\"title\":\"Harvest 2015\",\"photos\":[" + photo(71) + "," + photo(72) + "," + photo(73) + "]},"
				+ "{\"id\":8,\"title\":\"Fair opening\",\"photos\":[" + photo(81) + "," + photo(82) + "]}");
		serve(folder.getRoot());

		// Started with an album of its own in the intent, the list still opens the tapped album.
		IKOLDataObject carried = new IKOLDataObject();
		carried.setTitle("Fair opening");
		GalleryListActivity albums = Robolectric.buildActivity(GalleryListActivity.class,
				new Intent().putExtra("IKOLDATAOBJECT", carried)).setup().get();
		ListView list = (ListView) albums.findViewById(R.id.lvGalleryList);
		// Rows load later, so the test waits for both albums before reading labels.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Each label is the title followed by its photo count inside spaced parentheses.
		assertEquals("Harvest 2015 ( 3 )", label(list.getAdapter().getView(0, null, list).findViewById(R.id.tvListviewCompaniesTitle)));
		assertEquals("Fair opening ( 2 )", label(list.getAdapter().getView(1, null, list).findViewById(R.id.tvListviewCompaniesTitle)));

		// The view is null here; only the position picks the album.
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(albums).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("Harvest 2015", ((IKOLDataObject) open.getSerializableExtra("IKOLDATAOBJECT")).getTitle());
		GalleryActivity album = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
		GridView grid = (GridView) album.findViewById(R.id.gridViewGallery);
		assertEquals(3, grid.getAdapter().getCount());

		// Tapping position 2, the third photo, opens the pager on index 2 while it still holds all
		// three photos.
		grid.performItemClick(null, 2, 2);
		Intent page = shadowOf(album).getNextStartedActivity();
		assertEquals(PhotoGalleryActivity.class.getName(), page.getComponent().getClassName());
		PhotoGalleryActivity photos = Robolectric.buildActivity(PhotoGalleryActivity.class, page).setup().get();
		HackyViewPager pager = (HackyViewPager) photos.findViewById(R.id.hvpPhotoGalleryActivity);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
	}

	/**
	 * Builds a photo object whose link, l_link and h_link share one base and differ only by
	 * suffix.
	 */
	private static String photo(int id) {
		String link = "https://www.appservice.example/photos/" + id;
		return "{\"link\":\"" + link + ".jpg\",\"l_link\":\"" + link + "-l.jpg\",\"h_link\":\"" + link + "-h.jpg\"}";
	}
}
