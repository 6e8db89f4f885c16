/*
 * Checks the three buttons of the e-salon screen, item 5 of the carousel, under Robolectric. The
 * gallery and video buttons start activities, so each Intent is taken from the main activity's
 * shadow and the target activity is built from it to check what it shows. The about button instead
 * opens a web content fragment, whose title and loaded asset must follow the app's language, here
 * English.
 */
package com.raltaza.ktbapp.gui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.raltaza.ktbapp.Carousel;
import com.raltaza.ktbapp.ESalonGallery;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

/** Item 5, the e-salon: its about page in the app's language, its gallery and its video. */
@RunWith(RobolectricTestRunner.class)
public class ESalonTest {

	@Test
	public void eSalonOpensItsPageGalleryAndVideo() {
		KTBMainActivity main = Carousel.start("en");
		Fragment salon = Carousel.open(main, 5, FragmentTags.ESALON);

		salon.getView().findViewById(R.id.esalonGaleri).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so the later call
		// returns the video intent and not this one again.
		Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
		ESalonGallery gallery = Robolectric.buildActivity(ESalonGallery.class, intent).setup().get();
		GalleryViewPager pager = (GalleryViewPager) gallery.findViewById(R.id.galleryPager);
		// The pager must hold 15 images, and the current one must already have a drawable.
		assertEquals(15, pager.getAdapter().getCount());
		assertNotNull(pager.mCurrentView.getDrawable());

		salon.getView().findViewById(R.id.esalonVideo).performClick();
		intent = Shadows.shadowOf(main).getNextStartedActivity();
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		VideoView player = (VideoView) video.findViewById(R.id.videoView);
		// The video comes from a raw resource, addressed by the app package and its resource id,
		// and must already be playing after setup.
		assertEquals("android.resource://com.raltaza.ktbapp/" + R.raw.esalon_video, Shadows.shadowOf(player).getVideoURIString());
		assertEquals(true, player.isPlaying());

		salon.getView().findViewById(R.id.esalonHakkinda).performClick();
		Fragment page = Carousel.screen(main, FragmentTags.E_W_HAKKINDA);
		assertEquals("Electronic Sales Hall", ((TextView) page.getView().findViewById(R.id.webContentLblTitle)).getText().toString());
		WebView web = (WebView) page.getView().findViewById(R.id.webContentWebView);
		// The _en suffix of the page follows the language passed to Carousel.start.
		assertEquals("file:///android_asset/pages/elektronikSatis_en.html", Shadows.shadowOf(web).getLastLoadedUrl());
	}
}
