/*
 * Opens carousel item 0 and follows its menu buttons, finding each page by fragment tag and, for
 * buttons that leave the app, reading the activity start Robolectric recorded. The first test
 * serves three corporate pages and checks that two page buttons show the matching one by title and
 * content. The second checks the gallery's picture count, the contact screen's call, route, web,
 * social and mail intents with a location planted in the system location service, and the about
 * screen's version line.
 */
package com.raltaza.ktbapp.gui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ktbapp.Carousel;
import com.raltaza.ktbapp.KTBGalleryActivity;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.util.manager.LocationManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

/** Item 0, corporate: its pages, gallery, contact links and about screen. */
@RunWith(RobolectricTestRunner.class)
public class CorporateTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void pageButtonsShowTheServedCorporateInfo() throws Exception {
		// kurumsalBtnTarihce must show History (id 2) and kurumsalBtnMisyon must show Quality
		// Policy (id 3); the item with id 1 is not checked.
		Screens.serve(data.getRoot(), "cloud/26.json", "["
				+ "{\"id\":1,\"title\":\"Our Exchange\",\"content\":\"<p>Founded to trade grain</p>\",\"language\":\"en\"},"
				+ "{\"id\":2,\"title\":\"History\",\"content\":\"<p>Since 1913</p>\",\"language\":\"en\"},"
				+ "{\"id\":3,\"title\":\"Quality Policy\",\"content\":\"<p>Fair prices</p>\",\"language\":\"en\"}]");
		KTBMainActivity main = Carousel.start("en");
		Fragment menu = Carousel.open(main, 0, FragmentTags.W_KURUMSAL);

		menu.getView().findViewById(R.id.kurumsalBtnTarihce).performClick();
		Fragment page = Carousel.screen(main, FragmentTags.W_TARIHCE);
		TextView title = (TextView) page.getView().findViewById(R.id.webContentLblTitle);
		// The title is filled in once the content has loaded, so an empty title means not loaded
		// yet.
		Screens.waitFor(() -> title.getText().length() > 0);
		assertEquals("History", title.getText().toString());
		WebView content = (WebView) page.getView().findViewById(R.id.webContentWebView);
		// The page's HTML goes in through loadDataWithBaseURL, whose last call the shadow keeps.
		assertTrue(Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>Since 1913</p>"));

		main.onBackPressed();
		// Back must return to the corporate menu, which is looked up again by its tag.
		menu = Carousel.screen(main, FragmentTags.W_KURUMSAL);
		menu.getView().findViewById(R.id.kurumsalBtnMisyon).performClick();
		page = Carousel.screen(main, FragmentTags.W_KPOLITIKA);
		TextView policy = (TextView) page.getView().findViewById(R.id.webContentLblTitle);
		Screens.waitFor(() -> policy.getText().length() > 0);
		assertEquals("Quality Policy", policy.getText().toString());
	}

	@Test
	public void galleryContactAndAboutOpenFromTheCorporateMenu() {
		KTBMainActivity main = Carousel.start("en");
		Fragment menu = Carousel.open(main, 0, FragmentTags.W_KURUMSAL);

		menu.getView().findViewById(R.id.kurumsalBtnGaleri).performClick();
		Intent gallery = Shadows.shadowOf(main).getNextStartedActivity();
		KTBGalleryActivity pictures = Robolectric.buildActivity(KTBGalleryActivity.class, gallery).setup().get();
		GalleryViewPager pager = (GalleryViewPager) pictures.findViewById(R.id.galleryPager);
		// The gallery must count 22 pictures, and its current view must already have a drawable.
		assertEquals(22, pager.getAdapter().getCount());
		assertNotNull(pager.mCurrentView.getDrawable());

		// The device has a fix (on the location service that the app's LocationManager listens to).
		android.location.LocationManager service = ReflectionHelpers.getField(
				ReflectionHelpers.getField(LocationManager.getInstance(main), "locationHandler"), "locationManager");
		// These coordinates must come back as the route's start point below.
		Location here = new Location("gps");
		here.setLatitude(39.9);
		here.setLongitude(32.8);
		Shadows.shadowOf(service).setProviderEnabled("gps", true);
		Shadows.shadowOf(service).setLastKnownLocation("gps", here);

		menu.getView().findViewById(R.id.kurumsalBtnIletisim).performClick();
		Fragment contact = Carousel.screen(main, FragmentTags.CONTACT);
		contact.getView().findViewById(R.id.contactTxtPhone).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you want to call the exchange?", Shadows.shadowOf(confirm).getMessage().toString());
		// The phone link asks first, so no activity may start before the positive button is
		// pressed.
		assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the confirm click posted before the call intent is looked for.
		Screens.idle(10);
		Intent call = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:05550000000", call.getDataString());

		contact.getView().findViewById(R.id.staticMapBtnRoute).performClick();
		// saddr must be the planted fix, while daddr is fixed by the contact screen.
		assertEquals("http://maps.google.com/maps?saddr=39.9,32.8&daddr=37.91256,32.522648", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
		contact.getView().findViewById(R.id.contactTxtWeb2).performClick();
		assertEquals("http://www.warehouse.example", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
		contact.getView().findViewById(R.id.contactTxtTwitter).performClick();
		assertEquals("https://twitter.com/@ExchangeAccount", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
		contact.getView().findViewById(R.id.contactTxtMail).performClick();
		// The mail button starts a chooser, so the send intent is the one wrapped in its
		// EXTRA_INTENT.
		Intent mail = Shadows.shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("info@exchange.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Back from the contact screen to the corporate menu, where the about button is.
		main.onBackPressed();
		menu = Carousel.screen(main, FragmentTags.W_KURUMSAL);
		menu.getView().findViewById(R.id.kurumsalBtnHakkinda).performClick();
		Fragment about = Carousel.screen(main, FragmentTags.K_ABOUT);
		assertEquals("Version 1.0  \u00a9 2016", ((TextView) about.getView().findViewById(R.id.lblVersion)).getText().toString());
	}
}
