/*
 * Signs in to the members' area through its dialogs, against files served from the temporary
 * folder. MembersArea.serve stages the members' data, Carousel.open reaches carousel item 6 under
 * a fragment tag, and logIn and confirm fill the name and password dialog and the confirmation
 * dialog. Outcomes are read from toasts, from the auth files the service writes (pending codes and
 * tokens) and from the token IKOLAuthenticator holds. Two tests start signed in with
 * MembersArea.signIn and check what a request does with an expired token and with a token the
 * service doesn't know.
 */
package com.raltaza.ktbapp.auth;

import static com.raltaza.ktbapp.Carousel.screen;
import static com.raltaza.ktbapp.MembersArea.shown;
import static com.raltaza.ktbapp.MembersArea.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Signing in to the members' area (carousel item 6) and the sign-in service's answers. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aWrongPasswordIsToldAndTheRightOneWithItsCodeGreetsTheMember() throws Exception {
		File data = MembersArea.serve(folder);
		KTBMainActivity main = Carousel.start("en");
		Fragment login = Carousel.open(main, 6, "LOGIN");
		// The login screen's summary comes from served data, so it is awaited before any click to
		// be sure the screen has loaded.
		Screens.waitFor(() -> shown(login.getView()).contains("|Total|7|Sold|3|Left|2|Weight|4,400 Kg|"));

		// Each answer's toast is awaited before the next step, so the service's answers are
		// checked in order: a wrong password, the right one, a wrong code, then the right code.
		logIn(login, "1001", "yanlis");
		waitForToast(R.string.authMessageWrongCredentials);
		logIn(login, "1001", "gizli");
		waitForToast(R.string.authMessageEnterConfirmationCode);
		confirm("1111");
		waitForToast(R.string.authMessageWrongConfirmationCode);
		confirm("4242");

		// The right code leads to the LOGGED_IN screen, which greets the member by the served
		// description.
		Fragment in = screen(main, "LOGGED_IN");
		assertEquals("Merhaba Ayşe Yılmaz", ((TextView) in.getView().findViewById(R.id.lblSalute)).getText().toString());
		String token = IKOLAuthenticator.getInstance(main).getAccessToken();
		// The token the app holds must match a token file the service wrote.
		assertTrue(new File(data, "auth/tokens/" + token + ".json").isFile());
	}

	@Test
	public void eachRefusalOfTheSignInServiceShowsItsMessage() throws Exception {
		File data = MembersArea.serve(folder);
		// A member whose record sets update_needed must be refused with the info-update message.
		Screens.write(data, "auth/users/1002.json", "{\"password\":\"eski\",\"user_desc\":\"Ali\",\"conf_code\":\"1\",\"update_needed\":true}");
		KTBMainActivity main = Carousel.start("en");
		Fragment login = Carousel.open(main, 6, "LOGIN");

		logIn(login, "1002", "eski");
		waitForToast(R.string.authMessageInfoUpdateNeeded);
		// Three codes are sent; a fourth is refused.
		for (int sent = 1; sent <= 3; sent++) {
			logIn(login, "1001", "gizli");
			// The pending file's count rises by one for each code sent, and each login waits for
			// its own count so the next attempt can't overtake it.
			String count = "\"count\":" + sent;
			Screens.waitFor(() -> text(new File(data, "auth/pending/1001.json")).contains(count));
		}
		logIn(login, "1001", "gizli");
		waitForToast(R.string.authMessageCodeErrorSmsCountExceed);
		// The code was sent ten minutes ago.
		Screens.write(data, "auth/pending/1001.json", "{\"conf_code\":\"4242\",\"sent\":" + (System.currentTimeMillis() - 600000) + ",\"count\":3}");
		confirm("4242");
		waitForToast(R.string.authMessageConfirmationCodeExpired);
		// After the expired-code answer the latest dialog must be the name and password dialog
		// again, and no token may be stored.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialogUserName) != null);
		assertNull(IKOLAuthenticator.getInstance(main).getAccessToken());
	}

	@Test
	public void anExpiredTokenIsRenewedAndTheRequestMadeAgain() throws Exception {
		File data = MembersArea.serve(folder);
		// Stages token OLD for member 1001 and signs the app in with it; the test expects the
		// service to answer it as expired.
		MembersArea.token(data, "OLD", "1001", 0);
		MembersArea.signIn("1001", "OLD");
		KTBMainActivity main = Carousel.start("en");
		Fragment in = Carousel.open(main, 6, "LOGGED_IN");

		// The imported-products button makes a members' request whose category list shows whether
		// it went through.
		in.getView().findViewById(R.id.loggedInBtnImported).performClick();
		Fragment categories = screen(main, "PRODUCT_CAT_LIST");
		assertTrue(shown(categories.getView()).contains("|Buğday|"));
		String token = IKOLAuthenticator.getInstance(main).getAccessToken();
		// The token must have been replaced: the new one has a file, OLD's file is gone, and the
		// category list above shows the request was made again.
		assertNotEquals("OLD", token);
		assertTrue(new File(data, "auth/tokens/" + token + ".json").isFile());
		assertFalse(new File(data, "auth/tokens/OLD.json").exists());
	}

	@Test
	public void aTokenThatTheServiceDoesNotKnowSignsTheMemberOut() throws Exception {
		MembersArea.serve(folder);
		// No token file is written for GONE here.
		MembersArea.signIn("1001", "GONE");
		KTBMainActivity main = Carousel.start("en");
		Fragment in = Carousel.open(main, 6, "LOGGED_IN");

		in.getView().findViewById(R.id.loggedInBtnImported).performClick();
		// Returns the latest dialog once it is the name and password one; null keeps waitFor
		// polling.
		Dialog dialog = Screens.waitFor(() -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			return latest != null && latest.findViewById(R.id.dialogUserName) != null ? latest : null;
		});
		assertTrue(dialog.isShowing());
		// Signing out must clear both the token and the user name.
		assertNull(IKOLAuthenticator.getInstance(main).getAccessToken());
		assertNull(IKOLAuthenticator.getInstance(main).getUserName());
	}

	private static void logIn(Fragment login, String member, String password) {
		// The click opens a new dialog, so the latest shown dialog is the name and password
		// dialog.
		login.getView().findViewById(R.id.loginBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialogUserName)).setText(member);
		((EditText) dialog.findViewById(R.id.dialogPw)).setText(password);
		dialog.findViewById(R.id.dialogBtnOk).performClick();
	}

	/** Enters code in the confirmation dialog shown last. */
	private static void confirm(String code) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		Dialog dialog = shown.get(shown.size() - 1);
		// Walks back from the newest shown dialog until one has the code field. The first pass
		// re-reads the newest dialog, and if no dialog has the field the index runs below zero and
		// the call throws.
		for (int i = shown.size() - 1; dialog.findViewById(R.id.dialogConfirmCode) == null; i--) {
			dialog = shown.get(i);
		}
		((EditText) dialog.findViewById(R.id.dialogConfirmCode)).setText(code);
		dialog.findViewById(R.id.dialogConfirmBtnOk).performClick();
	}

	private static String text(File file) {
		try {
			// A missing file reads as empty, so the wait that uses this keeps polling until the
			// pending file appears.
			return file.isFile() ? new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8") : "";
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}
}
