package com.raltaza.gui.staticmagicmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.activities.ContactActivity;
import com.raltaza.ktbapp.Carousel;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.gui.fragment.ContactFragment;
import com.raltaza.ktbapp.gui.fragment.FragmentTags;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The contact screens' static maps show the image of the map URL built for their point. (Their
 * route buttons are ContactTest's and CorporateTest's.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaticMapTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Before
	public void serveMaps() throws Exception {
		Screens.serve(data.getRoot(), "maps/keys", "ktb-maps-key\n");
	}

	@Test
	public void libraryContactMapShowsItsPoint() throws Exception {
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
		StaticMagicMap map = (StaticMagicMap) contact.findViewById(R.id.staticMagicMap);
		double longitude = Double.parseDouble(contact.getString(R.string.contact_longtitude));
		assertMapOf(contact, (ImageView) contact.findViewById(R.id.imageMap), longitude,
				map.getPositionForMarker(longitude, 16f, 3, true));
	}

	@Test
	public void appContactMapShowsTheExchange() throws Exception {
		KTBMainActivity main = Carousel.start("en");
		Carousel.open(main, 0, FragmentTags.W_KURUMSAL).getView().findViewById(R.id.kurumsalBtnIletisim).performClick();
		ContactFragment contact = (ContactFragment) Carousel.screen(main, FragmentTags.CONTACT);
		assertMapOf(main, (ImageView) contact.getView().findViewById(R.id.imageMap), 32.522648f,
				contact.getPositionForMarker(32.522648d, 16f, 3, true));
	}

	/**
	 * The view shows the map asked at scale 2 (twice the screen's width and twice 171dp) with the
	 * red marker at the point's longitude: left of the centre, which is shifted east to keep the
	 * marker clear of the route button (at zoom 16 and scale 2, 256 * 2^16 / 360 * 2 px a degree).
	 */
	private static void assertMapOf(Activity screen, ImageView image, double longitude, double centre) {
		int width = 2 * screen.getWindowManager().getDefaultDisplay().getWidth();
		int height = 2 * (int) (171 * screen.getResources().getDisplayMetrics().density);
		Bitmap shown = Screens.waitFor(() -> {
			Drawable d = image.getDrawable();
			// AQuery fades the map in over the placeholder: the map is the transition's top layer.
			if (d instanceof TransitionDrawable)
				d = ((TransitionDrawable) d).getDrawable(1);
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width
					? ((BitmapDrawable) d).getBitmap() : null;
		});
		assertEquals(height, shown.getHeight());
		int markerX = width / 2 + (int) Math.round((longitude - (float) centre) * 256 * 65536 / 360 * 2);
		assertEquals(0xFFFF0000, shown.getPixel(markerX, height / 2));
		assertNotEquals(0xFFFF0000, shown.getPixel(width / 2, height / 2));
	}
}
