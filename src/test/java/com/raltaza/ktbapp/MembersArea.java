package com.raltaza.ktbapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ktbapp.util.SecurePreferences;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Test aid for the members' area (carousel item 6): the stand-in's data, a member already signed
 * in, and what a screen shows.
 */
public final class MembersArea {

	/**
	 * Both days are formatted as dd.MM.yyyy once, when the class loads; AppTour uses TODAY to name
	 * the data file that stands for today.
	 */
	public static final String TODAY = day(0);
	public static final String YESTERDAY = day(-1);
	/**
	 * These analysis fields close every record that record builds, so each product shows the same
	 * analysis.
	 */
	private static final String ANALYSIS = "\"rutubet\":\"11.2\",\"hektolitre\":\"79.5\",\"kalite_toplami\":\"3.1\",\"sune\":\"0.4\","
			+ "\"diger_haseretah\":\"0.1\",\"diger_hububat\":\"0.6\",\"embriyo_karar\":\"0.2\",\"donmeli_dane\":\"0.0\",\"kirik_dane\":\"1.1\","
			+ "\"cilizdane\":\"0.9\",\"yumusak_dane\":\"2.0\",\"surme\":\"0.0\",\"top_has_tah\":\"0.5\",\"toplam_yabanci_madde\":\"0.8\","
			+ "\"diger_nevi_cesit\":\"1.5\",\"3mm\":\"2.1\",\"4mm\":\"0\",\"6mm\":\"0\",\"7mm\":\"0\",\"8mm\":\"0\",\"9mm\":\"0\"";

	private MembersArea() {
	}

	/**
	 * Serves a new data folder: the app's API key, member 1001 (password "gizli", confirmation code
	 * 4242), today's seven products in two categories (sold, not sold and on sale) and
	 * yesterday's one.
	 */
	public static File serve(TemporaryFolder folder) throws Exception {
		File data = folder.getRoot();
		// Arguments after the folder alternate between a path and that file's content. Today's
		// file holds seven records in categories 7 and 9, for members 1001 to 1004, with the
		// conditions OK, RED and SATIŞTA.
		Screens.serve(data, "auth/api_keys", "ktb-auth-store",
				"auth/users/1001.json", "{\"password\":\"gizli\",\"user_desc\":\"Ayşe Yılmaz\",\"conf_code\":\"4242\"}",
				"members/products/" + TODAY + ".json", "[" + record(TODAY, "7", "1001", "OK", "BUĞDAY", "Kırmızı sert", "Polatlı", 1000, "1.25", "13.5")
						+ "," + record(TODAY, "7", "1004", "OK", "BUĞDAY", "Kırmızı sert", "Polatlı", 300, "1.35", "13.0")
						+ "," + record(TODAY, "7", "1002", "RED", "BUĞDAY", "Beyaz", "Haymana", 500, "1.10", "11.0")
						+ "," + record(TODAY, "7", "1003", "SATIŞTA", "BUĞDAY", "Durum", "Çubuk", 700, "1.40", "12.0")
						+ "," + record(TODAY, "9", "1002", "OK", "ARPA", "Biralık", "Polatlı", 900, "0.95", "10.0")
						+ "," + record(TODAY, "9", "1001", "RED", "ARPA", "Yemlik", "Bala", 400, "0.80", "9.5")
						+ "," + record(TODAY, "9", "1003", "SATIŞTA", "ARPA", "Yemlik", "Bala", 600, "0.90", "9.8") + "]",
				"members/products/" + YESTERDAY + ".json", "[" + record(YESTERDAY, "7", "1001", "OK", "BUĞDAY", "Anadolu", "Gölbaşı", 800, "1.30", "14.1") + "]");
		return data;
	}

	/** The stand-in has issued token to member, valid until expires (ms). */
	public static void token(File data, String token, String member, long expires) throws Exception {
		// The file is named by the token, e.g. token "t1" gives auth/tokens/t1.json, which holds
		// the member and the expiry time.
		Screens.write(data, "auth/tokens/" + token + ".json", "{\"username\":\"" + member + "\",\"expires\":" + expires + "}");
	}

	/** Member signed in on this phone earlier: the app keeps the name, token and greeting in AUTH. */
	public static void signIn(String member, String token) {
		Context app = RuntimeEnvironment.getApplication();
		// The store is opened under the same name and key, taken from the AUTH_API_KEY string, as
		// the app's own signed-in state, so the app finds these three values.
		SecurePreferences auth = new SecurePreferences(app, "AUTH", app.getString(R.string.AUTH_API_KEY), true);
		auth.put("username", member);
		auth.put("token", token);
		auth.put("user_desc", "Ayşe Yılmaz");
	}

	/** Every text that view shows, list rows included, each between "|". */
	public static String shown(View view) {
		// The leading "|" wraps every text on both sides, e.g. a title "A" over a list of "B" and
		// "C" gives "|A|B|C|".
		StringBuilder all = new StringBuilder("|");
		collect(view, all);
		return all.toString();
	}

	private static void collect(View view, StringBuilder all) {
		// TextView subclasses such as buttons and edit fields count as texts, and the walk stops
		// at them.
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('|');
		} else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				collect(adapter.getView(i, null, (ViewGroup) view), all);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), all);
			}
		}
	}

	/** Taps row position of the list. */
	public static void tapRow(ListView list, int position) {
		// The row is built by the adapter, not taken from the screen, so rows that are off screen
		// or not yet laid out can be tapped.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}

	/**
	 * message is a string resource id; the wait ends once the latest toast shows exactly that
	 * text.
	 */
	public static void waitForToast(int message) {
		String text = RuntimeEnvironment.getApplication().getString(message);
		Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Picks date (dd.MM.yyyy) with the date button of screen. */
	public static void pickDate(View screen, String date) {
		// The screen must have a date button; chooseDate fails unless the tap leaves a date dialog
		// showing.
		screen.findViewById(R.id.datePickerButton).performClick();
		Carousel.chooseDate(date);
	}

	/**
	 * Every value is written as a quoted string, kg included. The category and member number fill
	 * the ids, e.g. category "7" and member "1001" give makbuz_no "71001", plaka "06 K 1001" and
	 * satici_adi "Üye 1001".
	 */
	private static String record(String day, String category, String member, String condition, String type1, String type2, String region, int kg,
			String price, String protein) {
		return String.format("{\"urun_id\":\"%s\",\"uye_no\":\"%s\",\"durum\":\"%s\",\"urun_cinsi_1\":\"%s\",\"urun_cinsi_2\":\"%s\",\"yore\":\"%s\","
				+ "\"miktar_kg\":\"%d\",\"fiyat\":\"%s\",\"protein\":\"%s\",\"tarih\":\"%s\",\"plaka\":\"06 K %s\",\"satici_adi\":\"Üye %s\","
				+ "\"makbuz_no\":\"%s%s\",%s}", category, member, condition, type1, type2, region, kg, price, protein, day, member, member,
				category, member, ANALYSIS);
	}

	/**
	 * Calendar.add carries over into month and year, so day(-1) on the first of a month gives the
	 * last day of the month before.
	 */
	private static String day(int offset) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("dd.MM.yyyy").format(day.getTime());
	}
}
