/*
 * Syncs one head figure through SmartSyncManager, then starts HeadFigureActivity with the synced
 * object in its IKOLDATAOBJECT extra. The page shows the name, loads the biography into its
 * WebView, and switches it to the message when that tab is clicked. Its tweet button starts a link
 * carrying the title, and its gallery button starts PhotoGalleryActivity with the same module
 * number. That gallery is expected to stay open.
 */
package com.raltaza.ikolviewlibrary.activities;

import static com.raltaza.ikolviewlibrary.Screens.label;
import static com.raltaza.ikolviewlibrary.Screens.module;
import static com.raltaza.ikolviewlibrary.Screens.serve;
import static com.raltaza.ikolviewlibrary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncManager;
import com.raltaza.ikolcorelibrary.data.smartsync.callback.SimpleUpdateCallback;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The head figure's page, started by the host app with the synced head figure. */
@RunWith(RobolectricTestRunner.class)
public class HeadFigureActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsNameCvAndMessageTabsAndItsButtons() throws Exception {
		module(folder.getRoot(), 8, "{\"id\":3,\"title\":\"Chairman\",\"name\":\"Mehmet Demir\",\"biography\":\"<p>Born in Konya.</p>\","
				+ "\"message\":\"<p>Welcome to our exchange.</p>\"}");
		serve(folder.getRoot());
		List<IKOLDataObject> synced = new ArrayList<IKOLDataObject>();
		// The callback adds the synced objects to the list the test waits on, since the result is
		// not there right after the call.
		SmartSyncManager.getInstance(RuntimeEnvironment.getApplication()).getMayor(0, SmartSyncManager.Policy.LOCAL_IF_FAILS,
				new SimpleUpdateCallback() {
					@Override
					public void onSuccess(List<IKOLDataObject> objects) {
						synced.addAll(objects);
					}
				});
		waitFor(() -> !synced.isEmpty());

		// The synced object, not a hand-built one, goes into the intent, so the page is tested
		// with what sync produces.
		Intent start = new Intent().putExtra("IKOLDATAOBJECT", synced.get(0));
		HeadFigureActivity page = Robolectric.buildActivity(HeadFigureActivity.class, start).setup().get();
		assertEquals("Mehmet Demir", label(page.findViewById(R.id.lblHeadFigureName)));
		WebView content = (WebView) page.findViewById(R.id.lblHeadFigureContent);
		// The biography is shown first, without any tab click.
		assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>Born in Konya.</p>"));
		page.findViewById(R.id.RLTabHeadFigureMessage).performClick();
		assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>Welcome to our exchange.</p>"));

		page.findViewById(R.id.arivHeadFigureTwitter).performClick();
		// The tweet text is the title followed by a newline, not the name.
		assertEquals("https://twitter.com/intent/tweet?text=Chairman\n",
				shadowOf(page).getNextStartedActivity().getData().toString());
		page.findViewById(R.id.arivHeadFigureGallery).performClick();
		Intent gallery = shadowOf(page).getNextStartedActivity();
		assertEquals(PhotoGalleryActivity.class.getName(), gallery.getComponent().getClassName());
		// The gallery intent carries 8, the same module number the row was synced under.
		assertEquals(8, gallery.getIntExtra("MODULE", 0));
		// A gallery started without its item finishes at once (see MissingExtraTest), so staying
		// open shows that the intent carried what it needs.
		assertFalse(Robolectric.buildActivity(PhotoGalleryActivity.class, gallery).setup().get().isFinishing());
	}
}
