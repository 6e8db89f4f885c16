/*
 * Starts the main screen in English, then removes the active network. Items 2, 3 and 7 must each
 * add exactly one toast and leave the fragment container empty. Item 4's suggestion form still
 * opens, and only sending it shows the message.
 */
package com.raltaza.ktbapp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.raltaza.ikolviewlibrary.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Without a connection, the carousel items that load from the services say so instead of opening. */
@RunWith(RobolectricTestRunner.class)
public class NoConnectionTest {

	@Test
	public void itemsThatNeedTheServicesShowTheNoConnectionMessage() {
		KTBMainActivity main = Carousel.start("en");
		// A null active network is what the app reads as having no connection.
		Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		int[] items = { 2, 3, 7 };
		for (int i = 0; i < items.length; i++) {
			Carousel.tap(main, items[i]);
			Screens.idle(2000);
			// The toast count must reach i + 1 after each tap, so each item shows exactly one
			// toast.
			assertEquals(i + 1, ShadowToast.shownToastCount());
			assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
			// No screen was added for the tapped item.
			assertEquals(0, main.fragmentContainer.getChildCount());
		}

		// The suggestion form opens, and says so when it is sent.
		View form = Carousel.open(main, 4, "SUGGESTION").getView();
		((EditText) form.findViewById(R.id.txtSuggestName)).setText("Ali Veli");
		((EditText) form.findViewById(R.id.txtSuggestTopic)).setText("Kantar");
		((EditText) form.findViewById(R.id.txtSuggestEmail)).setText("ali@example.com");
		((EditText) form.findViewById(R.id.txtSuggestContent)).setText("Sıra uzun");
		// Sending the form makes the fourth toast: three from the items, then this one.
		form.findViewById(R.id.sendSuggestionButton).performClick();
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
	}
}
