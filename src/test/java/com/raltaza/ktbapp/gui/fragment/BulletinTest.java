/*
 * Serves today's journal with two categories and three rows and another day's with one category
 * and two rows, opens carousel item 7 and checks the list child by child with
 * AnnouncementsTest.text. The fixed 360x800 dp screen sets how many list children are laid out,
 * which the child checks rely on. The date button then opens the date dialog, Carousel.chooseDate
 * picks the other day, and the list is checked again.
 */
package com.raltaza.ktbapp.gui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ktbapp.Carousel;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.MembersArea;
import com.raltaza.ktbapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Item 7, the daily bulletin: today's rows under their categories, then another day's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BulletinTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void bulletinShowsTheDaysRowsAndAnotherDayAfterADateChange() throws Exception {
		// The auth key file is served with the journals; today's journal is keyed by
		// MembersArea.TODAY and the other by a fixed day.
		Screens.serve(data.getRoot(), "auth/api_keys", "ktb-auth-store\n",
				"members/journal/" + MembersArea.TODAY + ".json", "{\"data\":["
						+ "{\"title\":\"Hububat\",\"title_en\":\"Cereals\",\"children\":["
						+ row("1001", "Buğday", "Wheat", "2", "7.10", "7.45", "7.30", "25") + ","
						+ row("1002", "Arpa", "Barley", "", "6.00", "6.20", "6.10", "12") + "]},"
						+ "{\"title\":\"Bakliyat\",\"title_en\":\"Pulses\",\"children\":["
						+ row("2001", "Nohut", "Chickpea", "1", "30", "32", "31", "3") + "]}]}",
				"members/journal/05.03.2024.json", "{\"data\":["
						+ "{\"title\":\"Yağlı tohumlar\",\"title_en\":\"Oilseeds\",\"children\":["
						+ row("3001", "Ayçiçeği", "Sunflower", "", "15", "16", "15.5", "40") + ","
						+ row("3002", "Kanola", "Canola", "", "14", "14.5", "14.2", "8") + "]}]}");
		KTBMainActivity main = Carousel.start("en");
		View bulletin = Carousel.open(main, 7, FragmentTags.BULLETIN).getView();

		ListView rows = (ListView) bulletin.findViewById(R.id.bulletinList);
		// Three rows and one more item after them; the other day's check shows that last item is
		// the date line.
		Screens.waitFor(() -> rows.getChildCount() == 4);
		// A category's first row carries its header, the row text is the English name, and the
		// degree field joins code and degree with a dash.
		assertEquals("Cereals", AnnouncementsTest.text(rows.getChildAt(0), R.id.bulletinHeaderText));
		assertEquals("Wheat", AnnouncementsTest.text(rows.getChildAt(0), R.id.bulletinRowText));
		assertEquals("1001 - 2", AnnouncementsTest.text(rows.getChildAt(0), R.id.bulletinRowDegree));
		assertEquals("7.10", AnnouncementsTest.text(rows.getChildAt(0), R.id.bulletinRowLeast));
		assertEquals("7.45", AnnouncementsTest.text(rows.getChildAt(0), R.id.bulletinRowMost));
		assertEquals("7.30", AnnouncementsTest.text(rows.getChildAt(0), R.id.bulletinRowAverage));
		// Quantity is shown with Ton after it.
		assertEquals("25 Ton", AnnouncementsTest.text(rows.getChildAt(0), R.id.bulletinRowQuantity));
		// A later row in the same category has no header view, and its empty degree leaves only
		// the code.
		assertEquals(null, rows.getChildAt(1).findViewById(R.id.bulletinHeaderText));
		assertEquals("1002", AnnouncementsTest.text(rows.getChildAt(1), R.id.bulletinRowDegree));
		assertEquals("Pulses", AnnouncementsTest.text(rows.getChildAt(2), R.id.bulletinHeaderText));
		assertEquals("Chickpea", AnnouncementsTest.text(rows.getChildAt(2), R.id.bulletinRowText));

		// The date button (the first view of the bulletin's layout) opens the date dialog.
		((ViewGroup) ((ViewGroup) rows.getParent()).getChildAt(0)).getChildAt(0).performClick();
		Carousel.chooseDate("05.03.2024");
		// Waits on the adapter count, not on children: two rows plus the date item.
		Screens.waitFor(() -> rows.getAdapter().getCount() == 3);
		assertEquals("Oilseeds", AnnouncementsTest.text(rows.getChildAt(0), R.id.bulletinHeaderText));
		assertEquals("Sunflower", AnnouncementsTest.text(rows.getChildAt(0), R.id.bulletinRowText));
		assertEquals("Canola", AnnouncementsTest.text(rows.getChildAt(1), R.id.bulletinRowText));
		// The last item is a plain TextView with the chosen day written out, weekday last.
		assertEquals("5 March 2024 Tuesday", ((android.widget.TextView) rows.getChildAt(2)).getText().toString());
	}

	private static String row(String code, String type, String typeEn, String degree, String least, String most, String average, String quantity) {
		// Builds one row with the journal's field names; values are put in as they are, unescaped,
		// so they must not contain quotes.
		return "{\"urunkodu\":\"" + code + "\",\"uruncinsi\":\"" + type + "\",\"uruncinsi_en\":\"" + typeEn + "\",\"urunderecesi\":\"" + degree
				+ "\",\"s_enaz\":\"" + least + "\",\"s_encok\":\"" + most + "\",\"s_ortalama\":\"" + average + "\",\"s_miktar\":\"" + quantity + "\"}";
	}
}
