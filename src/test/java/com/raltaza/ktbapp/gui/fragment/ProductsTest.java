/*
 * Tests the member's product screens, all reached from LOGGED_IN after signedIn signs member 1001
 * in and writes a graph page. Screens are found by fragment tag through Carousel.screen.
 * MembersArea.shown flattens their visible texts into one |-separated string, which the tests
 * match from its start or as a regex. The tests cover the four condition tabs, a category's
 * product list with its graph, a product's analysis, the member's own products, and a date pick
 * that reloads the shown list for that day.
 */
package com.raltaza.ktbapp.gui.fragment;

import static com.raltaza.ikolviewlibrary.Screens.waitFor;
import static com.raltaza.ktbapp.Carousel.screen;
import static com.raltaza.ktbapp.MembersArea.shown;
import static com.raltaza.ktbapp.MembersArea.tapRow;
import static com.raltaza.ktbapp.gui.fragment.AnnouncementsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ktbapp.Carousel;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.MembersArea;
import com.raltaza.ktbapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The member's product screens: the day's categories by tab, a category's products, a product's analysis, my products. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * main and loggedIn are set again by signedIn before each test and shared by that test's
	 * steps.
	 */
	private KTBMainActivity main;
	private Fragment loggedIn;

	@Before
	public void signedIn() throws Exception {
		File data = MembersArea.serve(folder);
		// The first category's product list loads this page into its graph view; a check below
		// looks for its text.
		Screens.write(data, "members/graphic/7.html", "<html><body>Buğday fiyatları</body></html>");
		MembersArea.token(data, "T1", "1001", Long.MAX_VALUE);
		MembersArea.signIn("1001", "T1");
		main = Carousel.start("en");
		loggedIn = Carousel.open(main, 6, "LOGGED_IN");
	}

	@Test
	public void eachTabListsTheDaysCategories() {
		loggedIn.getView().findViewById(R.id.loggedInBtnImported).performClick();
		View tabs = screen(main, "PRODUCT_TABS").getView();
		// The first tab lists incoming and traded counts for each category, with weights grouped
		// as in 2,500 Kg.
		assertTrue(shown(screen(main, "PRODUCT_CAT_LIST").getView()).startsWith(
				"|Buğday|Incoming|4|Traded|2|Weight|2,500 Kg|Arpa|Incoming|3|Traded|1|Weight|1,900 Kg|"));

		tabs.findViewById(R.id.ptfTab2).performClick();
		assertTrue(shown(screen(main, "SOLD_CAT_LIST").getView()).startsWith(
				"|Buğday|Lowest|1.25 TL|Highest|1.35 TL|2 Adet Toplam|Weight|1,300 Kg|Arpa|Lowest|0.95 TL|Highest|0.95 TL|"));
		tabs.findViewById(R.id.ptfTab3).performClick();
		assertTrue(shown(screen(main, "SOLD_NCAT_LIST").getView()).startsWith(
				"|Buğday|Lowest|1.10 TL|Highest|1.10 TL|1 Adet Toplam|Weight|500 Kg|Arpa|Lowest|0.80 TL|"));
		tabs.findViewById(R.id.ptfTab4).performClick();
		Fragment sale = screen(main, "SALE_NCAT_LIST");
		// The fourth tab shows weights with one decimal, 700.0 Kg, unlike the grouped whole
		// numbers of the other tabs.
		assertTrue(shown(sale.getView()).startsWith("|Buğday|Quantity|1|Weight|700.0 Kg|Arpa|Quantity|1|Weight|600.0 Kg|"));
		// A category of a tab lists only its products in that tab's condition.
		tapRow(((ListFragment) sale).getListView(), 0);
		// Only the Durum product of BUĞDAY, the one in this tab's condition, is listed. The footer
		// counts just that product: 1 unit, 700 Kg.
		assertTrue(shown(screen(main, "P_LIST").getView()).matches("\\|BUĞDAY\\|Durum\\|Çubuk\\|700 Kg\\|1.40 TL\\|.*\\|1 units in total 700 Kg\\|"));
	}

	@Test
	public void aCategoryListsItsProductsUnderItsGraphAndAProductShowsItsAnalysis() {
		loggedIn.getView().findViewById(R.id.loggedInBtnImported).performClick();
		tapRow(((ListFragment) screen(main, "PRODUCT_CAT_LIST")).getListView(), 0);

		ListView products = ((ListFragment) screen(main, "P_LIST")).getListView();
		// The graph sits in the first adapter row, so it is fetched through getView at position 0
		// with no recycled view.
		WebView graph = (WebView) products.getAdapter().getView(0, null, products).findViewById(R.id.wwGraph);
		// The page is loaded with a base URL only after it has been fetched, so that call is
		// awaited before its data is checked.
		waitFor(() -> Shadows.shadowOf(graph).getLastLoadDataWithBaseURL() != null);
		assertTrue(Shadows.shadowOf(graph).getLastLoadDataWithBaseURL().data.contains("Buğday fiyatları"));
		String rows = shown(products);
		// The footer sums the four products listed: 1,000 + 300 + 500 + 700 gives 2,500 Kg in 4
		// units.
		assertTrue(rows, rows.matches("\\|Kırmızı Sert\\|Polatlı\\|1,000 Kg\\|1.25 TL\\|Kırmızı Sert\\|Polatlı\\|300 Kg\\|1.35 TL\\|Beyaz\\|Haymana\\|500 Kg\\|1.10 TL\\|"
				+ "Durum\\|Çubuk\\|700 Kg\\|1.40 TL\\|.*\\|4 units in total 2,500 Kg\\|"));

		tapRow(products, 1);
		View analysis = screen(main, "P_ANLAYSIS").getView();
		assertEquals("13.5", text(analysis, R.id.analysisProteinVar));
		assertEquals("11.2", text(analysis, R.id.analysisMoistureVar));
		assertEquals("79.5", text(analysis, R.id.analysisHectoLiterVar));
		assertEquals("Satıldı", text(analysis, R.id.analysisConditionImage));
		assertEquals("06 K 1001", text(analysis, R.id.analysisPlate));

		// Re-created by the system, the screen shows the same analysis.
		analysis = screen(Carousel.started.recreate().get(), "P_ANLAYSIS").getView();
		assertEquals("13.5", text(analysis, R.id.analysisProteinVar));
	}

	@Test
	public void myProductsListsTheMembersRecordsAndTheirAnalysis() {
		loggedIn.getView().findViewById(R.id.loggedInBtnMyProducts).performClick();
		ListView mine = ((ListFragment) screen(main, "P_PERSONAL")).getListView();
		String rows = shown(mine);
		// My products counts received and rejected records separately: one received of 1,000 Kg
		// and one rejected of 400 Kg.
		assertTrue(rows, rows.matches("\\|Kırmızı Sert\\|Polatlı\\|1,000 Kg\\|1.25 TL\\|Yemlik\\|Bala\\|400 Kg\\|0.80 TL\\|.*"
				+ "\\|1 received units in total 1,000 Kg\\|1 rejected units in total 400 Kg\\|"));

		tapRow(mine, 1);
		View analysis = screen(main, "P_ANLAYSIS").getView();
		assertEquals("9.5", text(analysis, R.id.analysisProteinVar));
		// Row 1 is the 400 Kg Yemlik record, the rejected one, so its condition reads iptal.
		assertEquals("iptal", text(analysis, R.id.analysisConditionImage));
	}

	@Test
	public void aDateChangeReloadsTheShownListForThatDay() {
		loggedIn.getView().findViewById(R.id.loggedInBtnMyProducts).performClick();
		ListFragment mine = (ListFragment) screen(main, "P_PERSONAL");
		// Today's personal list has 3 entries; waiting for them means the date pick starts from a
		// loaded list.
		waitFor(() -> mine.getListView().getAdapter().getCount() == 3);
		MembersArea.pickDate(mine.getView(), MembersArea.YESTERDAY);
		waitFor(() -> shown(mine.getListView()).startsWith("|Anadolu|Gölbaşı|800 Kg|1.30 TL|"));
		// Yesterday's list has 2 entries, the first from Anadolu, Gölbaşı.
		assertEquals(2, mine.getListView().getAdapter().getCount());
		// The screen asks twice (once itself, once by its update command): both answers are in.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

		main.onBackPressed();
		screen(main, "LOGGED_IN").getView().findViewById(R.id.loggedInBtnImported).performClick();
		Fragment yesterday = screen(main, "PRODUCT_CAT_LIST");
		// The category list keeps the day picked on P_PERSONAL; yesterday's data has no Arpa.
		assertFalse(shown(yesterday.getView()).contains("Arpa"));
		MembersArea.pickDate(screen(main, "PRODUCT_TABS").getView(), MembersArea.TODAY);
		// Picking a date on the tabs screen puts a new PRODUCT_CAT_LIST fragment in place, so the
		// wait compares it by identity with the old one and yields the new one.
		Fragment today = waitFor(() -> {
			Fragment f = screen(main, "PRODUCT_CAT_LIST");
			return f != yesterday ? f : null;
		});
		assertTrue(shown(today.getView()).contains("|Arpa|"));

		tapRow(((ListFragment) today).getListView(), 0);
		Fragment list = screen(main, "P_LIST");
		assertTrue(shown(list.getView()).contains("|4 units in total 2,500 Kg|"));
		MembersArea.pickDate(list.getView(), MembersArea.YESTERDAY);
		// Picking a date on a product list also replaces the fragment. The new one keeps the
		// category, BUĞDAY, and shows its single product for that day.
		Fragment other = waitFor(() -> {
			Fragment f = screen(main, "P_LIST");
			return f != list ? f : null;
		});
		assertTrue(shown(other.getView()).matches("\\|BUĞDAY\\|Anadolu\\|Gölbaşı\\|800 Kg\\|1.30 TL\\|.*\\|1 units in total 800 Kg\\|"));
	}
}
