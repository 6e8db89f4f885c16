/*
 * Drives the members' debt inquiry under Robolectric, against data that MembersArea.serve lays out
 * in a temporary folder. Each test first writes what the service will answer. Then debtsOf signs a
 * member in with a stored token, opens item 6 of the carousel and taps the debt button, returning
 * the BORC_LIST view. The first test checks the list rows and the detail screen of a tapped row.
 * The second checks the toast shown for a member whose debts file was never written.
 */
package com.raltaza.ktbapp.gui.fragment;

import static com.raltaza.ktbapp.Carousel.screen;
import static com.raltaza.ktbapp.MembersArea.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

import java.io.File;

/** The debt inquiry of the members' screen (the exchange's SOAP debts service). */
@RunWith(RobolectricTestRunner.class)
public class DebtsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theMembersDebtsAreListedAndOneShowsItsDetail() throws Exception {
		File data = MembersArea.serve(folder);
		// Two Veri records for member 1001 are joined into one debts file, and the list must show
		// both in file order.
		Screens.write(data, "debts/1001.xml", debt("2026-118", "Yıllık aidat", "2026-01-15", "2026-03-31", "1250.5", "12.75")
				+ debt("2026-231", "Tescil ücreti", "2026-02-02", "2026-04-30", "80", "0"));
		View debts = debtsOf(data, "1001");
		// The adapter is set only once the answer has been read, so the lambda yields the list
		// only when it has an adapter and null otherwise.
		ListView list = (ListView) Screens.waitFor(() -> {
			ListView rows = (ListView) debts.findViewById(R.id.lstBorc);
			return rows.getAdapter() != null ? rows : null;
		});
		// The header takes the name from UNVAN. Each row shows only the description and the
		// accrual date, with the T00:00:00 time part cut off.
		assertEquals("|Ayşe Yılmaz debt status|Yıllık aidat|2026-01-15|Tescil ücreti|2026-02-02|", shown(debts));

		MembersArea.tapRow(list, 0);
		String detail = shown(screen((KTBMainActivity) debts.getContext(), "BORC_DETAY").getView());
		// The detail repeats the row, then shows the number, dates and amounts: 1250.5 must appear
		// grouped as 1,250.5 TL, the penalty as 12.75 TL, and the OdemeTutari of 0 as 0 TL. The .*
		// parts skip the labels between values.
		assertTrue(detail, detail.matches("\\|Ayşe Yılmaz\\|Yıllık aidat\\|2026-01-15\\|.*\\|2026-118\\|.*\\|2026-01-15\\|.*\\|2026-03-31\\|"
				+ ".*\\|1,250.5 TL\\|.*\\|12.75 TL\\|.*\\|0 TL\\|"));
	}

	@Test
	public void aMemberWithNoDebtsIsToldSo() throws Exception {
		File data = MembersArea.serve(folder);
		debtsOf(data, "1003");
		MembersArea.waitForToast(R.string.no_loan_in_account);
	}

	/** Member's debts screen, opened from the members' screen. */
	private static View debtsOf(File data, String member) throws Exception {
		// The token is T plus the member number, with expiry Long.MAX_VALUE so it cannot lapse
		// during the test; signIn must then use the same pair.
		MembersArea.token(data, "T" + member, member, Long.MAX_VALUE);
		MembersArea.signIn(member, "T" + member);
		KTBMainActivity main = Carousel.start("en");
		// Item 6 shows LOGGED_IN, and its debt button replaces that screen with BORC_LIST, which
		// is looked up by tag.
		Carousel.open(main, 6, "LOGGED_IN").getView().findViewById(R.id.loggedInBtnBorcSorgu).performClick();
		return screen(main, "BORC_LIST").getView();
	}

	private static String debt(String number, String text, String accrued, String due, String amount, String penalty) {
		// Builds one Veri element. UNVAN is fixed, so every row carries the same member name, and
		// OdemeTutari is always 0.
		return "<Veri><TahakkukNo>" + number + "</TahakkukNo><TahakkukAciklama>" + text + "</TahakkukAciklama><UNVAN>Ayşe Yılmaz</UNVAN>"
				+ "<TahakkukTarihi>" + accrued + "T00:00:00</TahakkukTarihi><SonOdemeTarihi>" + due + "T00:00:00</SonOdemeTarihi>"
				+ "<TahakkukTutari>" + amount + "</TahakkukTutari><CezaTutari>" + penalty + "</CezaTutari><OdemeTutari>0</OdemeTutari></Veri>";
	}
}
