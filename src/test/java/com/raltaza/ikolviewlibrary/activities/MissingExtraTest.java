/*
 * Builds each detail screen with no extras and runs only create. It then checks that the screen is
 * finishing and which list screen, if any, it started instead; a null list means no screen may be
 * started.
 */
package com.raltaza.ikolviewlibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A detail screen started without the item it shows goes back to its list (or just closes). */
@RunWith(RobolectricTestRunner.class)
public class MissingExtraTest {

	@Test
	public void detailScreensWithoutTheirItemGoToTheirListOrClose() {
		assertGoesTo(EventsDetailActivity.class, EventsActivity.class);
		assertGoesTo(WebviewActivity.class, AnnouncementListActivity.class);
		assertGoesTo(HeadFigureActivity.class, NewsActivity.class);
		assertGoesTo(MagazineReadActivity.class, null);
		assertGoesTo(PhotoGalleryActivity.class, null);
	}

	private static void assertGoesTo(Class<? extends Activity> screen, Class<? extends Activity> list) {
		// Only create runs, so the screen has to decide to finish during onCreate.
		Activity started = Robolectric.buildActivity(screen).create().get();
		assertTrue(screen.getSimpleName(), started.isFinishing());
		Intent next = shadowOf(started).getNextStartedActivity();
		// Comparing class names, or null with null, covers both outcomes in one assertion.
		assertEquals(list == null ? null : list.getName(), next == null ? null : next.getComponent().getClassName());
	}
}
