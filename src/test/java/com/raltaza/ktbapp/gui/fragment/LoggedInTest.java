/*
 * Signs member 1001 in with a stored token, opens the LOGGED_IN screen and waits for its greeting
 * and the day's totals. From there it opens the bulletin, which must show the journal written for
 * TODAY, goes back, and logs out. Logging out must lead to LOGIN, clear the authenticator's access
 * token and remove the LOGGED_IN fragment.
 */
package com.raltaza.ktbapp.gui.fragment;

import static com.raltaza.ktbapp.Carousel.screen;
import static com.raltaza.ktbapp.MembersArea.shown;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ktbapp.Carousel;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.MembersArea;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The members' screen of a member who signed in earlier. */
@RunWith(RobolectricTestRunner.class)
public class LoggedInTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theMemberIsGreetedWithTheDaysTotalsAndLogsOutToTheLoginScreen() throws Exception {
		File data = MembersArea.serve(folder);
		// The journal holds one category with one product; with the en locale, the bulletin must
		// show its English name, Wheat.
		Screens.write(data, "members/journal/" + MembersArea.TODAY + ".json", "{\"data\":[{\"title\":\"Hububat\",\"title_en\":\"Grains\","
				+ "\"children\":[{\"urunkodu\":\"1\",\"uruncinsi\":\"Buğday\",\"uruncinsi_en\":\"Wheat\",\"urunderecesi\":\"1\","
				+ "\"s_enaz\":\"1.10\",\"s_encok\":\"1.40\",\"s_ortalama\":\"1.25\",\"s_miktar\":\"1000\"}]}]}");
		MembersArea.token(data, "T1", "1001", Long.MAX_VALUE);
		MembersArea.signIn("1001", "T1");
		KTBMainActivity main = Carousel.start("en");
		Fragment in = Carousel.open(main, 6, "LOGGED_IN");
		Screens.waitFor(() -> shown(in.getView()).startsWith("|Merhaba Ayşe Yılmaz|"));
		// The totals are matched as a substring, with weights formatted using grouping, as in
		// 4,400 Kg.
		Screens.waitFor(() -> shown(in.getView()).contains("|Total|7|Sold|3|Left|2|Weight|4,400 Kg|"));

		in.getView().findViewById(R.id.loggedInBtnBulletin).performClick();
		assertTrue(shown(screen(main, "BULLETIN").getView()).contains("Wheat"));
		// Back returns to LOGGED_IN, so its logout button can be reached again through screen.
		main.onBackPressed();
		screen(main, "LOGGED_IN").getView().findViewById(R.id.logoutButton).performClick();
		screen(main, "LOGIN");
		assertNull(IKOLAuthenticator.getInstance(main).getAccessToken());
		assertNull(main.getSupportFragmentManager().findFragmentByTag("LOGGED_IN"));
	}
}
