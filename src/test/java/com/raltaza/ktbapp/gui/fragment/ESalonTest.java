package com.raltaza.ktbapp.gui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltaza.ktbapp.Carousel;
import com.raltaza.ktbapp.ESalonGallery;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Item 5, the e-salon: its about page in the app's language, its gallery and its video. */
@RunWith(RobolectricTestRunner.class)
public class ESalonTest {

	@Test
	public void eSalonOpensItsPageGalleryAndVideo() {
		KTBMainActivity main = Carousel.start("en");
		Fragment salon = Carousel.open(main, 5, FragmentTags.ESALON);

		salon.getView().findViewById(R.id.esalonGaleri).performClick();
		assertEquals(ESalonGallery.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		salon.getView().findViewById(R.id.esalonVideo).performClick();
		assertEquals(VideoActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		salon.getView().findViewById(R.id.esalonHakkinda).performClick();
		Fragment page = Carousel.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentTags.E_W_HAKKINDA));
		Carousel.idle(100);
		assertEquals("Electronic Sales Hall", ((TextView) page.getView().findViewById(R.id.webContentLblTitle)).getText().toString());
		WebView web = (WebView) page.getView().findViewById(R.id.webContentWebView);
		assertEquals("file:///android_asset/pages/elektronikSatis_en.html", Shadows.shadowOf(web).getLastLoadedUrl());
	}
}
