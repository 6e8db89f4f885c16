/*
 * Covers the publication screens. Tiles on PublishActivity and PublishDownlodActivity start
 * PublishListActivity with a PUBLISH value; a magazine's read button opens the viewer; a report's
 * download button copies its file to external storage; and an empty shelf closes. start builds a
 * shelf for one PUBLISH value and waits for two rows. opened clicks a tile and returns the PUBLISH
 * extra of the list it started, and title reads a row's title label.
 */
package com.raltaza.ikolviewlibrary.activities;

import static com.raltaza.ikolviewlibrary.Screens.label;
import static com.raltaza.ikolviewlibrary.Screens.module;
import static com.raltaza.ikolviewlibrary.Screens.serve;
import static com.raltaza.ikolviewlibrary.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.raltaza.ikolviewlibrary.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Magazines, books and reports: the tiles that open their lists, reading one, and downloading one. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

	/**
	 * Base of the PDF links; a served copy of a file sits under files/ plus this base's host and
	 * path.
	 */
	private static final String F = "https://www.appservice.example/files/";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void eachTileOpensItsList() {
		Activity read = Robolectric.setupActivity(PublishActivity.class);
		Activity download = Robolectric.setupActivity(PublishDownlodActivity.class);
		int[] tiles = { R.id.imgPublishBooks, R.id.imgPublishReport, R.id.imgPublishMagazine };
		String[] lists = { "BOOKS", "REPORTS", "MAGAZINE" };
		for (int i = 0; i < tiles.length; i++) {
			// Both screens open the same list for a tile; the download screen adds the
			// PUBLISH_DOWNLOAD_ prefix to the value.
			assertEquals(lists[i], opened(read, tiles[i]));
			assertEquals("PUBLISH_DOWNLOAD_" + lists[i], opened(download, tiles[i]));
		}
	}

	@Test
	public void magazineIsReadInTheViewer() throws Exception {
		module(folder.getRoot(), 6, "{\"id\":61,\"title\":\"Exchange Review, March\",\"pdf\":\"" + F + "review-3.pdf\"},"
				+ "{\"id\":62,\"title\":\"Exchange Review, April\",\"pdf\":\"" + F + "review-4.pdf\"}");
		serve(folder.getRoot());

		ListView list = start("MAGAZINE");
		assertEquals("Exchange Review, March", title(list.getChildAt(0)));
		assertEquals("Exchange Review, April", title(list.getChildAt(1)));
		list.getChildAt(1).findViewById(R.id.btnShelfRowRead).performClick();
		// The read button starts the viewer through the application rather than the shelf
		// activity, so the intent is taken from the application's shadow.
		Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MagazineReadActivity.class.getName(), read.getComponent().getClassName());

		MagazineReadActivity reader = Robolectric.buildActivity(MagazineReadActivity.class, read).setup().get();
		// The viewer loads an embedded document-viewer link with the PDF address URL-encoded as
		// its url parameter.
		assertEquals("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(F + "review-4.pdf"),
				shadowOf(reader.wvContent).getLastLoadedUrl());
	}

	@Test
	public void reportIsDownloaded() throws Exception {
		module(folder.getRoot(), 20, "{\"id\":21,\"title\":\"Annual report 2014\",\"pdf\":\"" + F + "annual-2014.pdf\"},"
				+ "{\"id\":22,\"title\":\"Cotton market report\",\"pdf\":\"https://unreachable.example/cotton.pdf\"}");
		File pdf = new File(folder.getRoot(), "files/www.appservice.example/files/annual-2014.pdf");
		pdf.getParentFile().mkdirs();
		// Only the first report's file is written under the served folder; the second report's
		// link points at a different host.
		Files.write(pdf.toPath(), "%PDF-1.4 annual report".getBytes(StandardCharsets.US_ASCII));
		serve(folder.getRoot());

		ListView list = start("PUBLISH_DOWNLOAD_REPORTS");
		assertEquals("Cotton market report", title(list.getChildAt(1)));
		list.getChildAt(0).findViewById(R.id.btnShelfRowDownload).performClick();
		File saved = new File(Environment.getExternalStorageDirectory(), "annual-2014.pdf");
		// The download finishes later; the file lands in external storage under the link's last
		// segment, and its bytes must match the source.
		waitFor(saved::isFile);
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(saved.toPath()));

		// A download that can't reach its server says so.
		list.getChildAt(1).findViewById(R.id.btnShelfRowDownload).performClick();
		// The failed download is reported with the intkon toast, the same message the contact form
		// shows without a connection.
		waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.intkon).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void emptyShelfCloses() throws Exception {
		// No module rows are written here, so the shelf has nothing to show.
		serve(folder.getRoot());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishListActivity.class).putExtra("PUBLISH", "BOOKS");
		PublishListActivity shelf = Robolectric.buildActivity(PublishListActivity.class, intent).setup().get();
		// Its "no content" alert is made for a screen that is closing, so only the closing shows.
		waitFor(shelf::isFinishing);
	}

	private static ListView start(String publish) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishListActivity.class).putExtra("PUBLISH", publish);
		PublishListActivity shelf = Robolectric.buildActivity(PublishListActivity.class, intent).setup().get();
		ListView list = (ListView) shelf.findViewById(R.id.lvPublishListListview);
		// Both rows must be laid out as children, since the tests click buttons inside
		// getChildAt(0) and getChildAt(1).
		waitFor(() -> list.getChildCount() == 2);
		return list;
	}

	private static String opened(Activity screen, int tile) {
		screen.findViewById(tile).performClick();
		// The started screen is checked to be the list before its extra is returned, so a wrong
		// target fails here and not as a mismatched value.
		Intent list = shadowOf(screen).getNextStartedActivity();
		assertEquals(PublishListActivity.class.getName(), list.getComponent().getClassName());
		return list.getStringExtra("PUBLISH");
	}

	private static String title(View row) {
		return label(row.findViewById(R.id.lblShelfRowTitle));
	}
}
