/*
 * Posts the date held by AppManager, with an API-KEY header, to the journal endpoint. The response
 * is an object whose "data" array holds sections, each with titles and a "children" array of
 * product rows. Those become a list of section titles and a flat list of BulletinItem rows, both
 * stored in ArguementManager before a fragment command runs. parseBulletin chooses English or
 * Turkish fields by the device locale and then replaces the bulletin fragment. parseBulletinUpdate
 * always reads the Turkish fields and runs UpdateBulletinCommand. Both methods show a progress
 * dialog, which onFinish dismisses, and show a toast when the connection fails.
 */
package com.raltaza.ktbapp.util.parse;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.command.ReplaceBulletinFragmentCommand;
import com.raltaza.ktbapp.command.UpdateBulletinCommand;
import com.raltaza.ktbapp.data.model.BulletinItem;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BulletinJSONParser {

	/**
	 * Response keys: DATA and CHILDREN are the nesting levels, the TITLE pair belongs to each
	 * section, and CODE through QUANTITY are read from every child row.
	 */
	public static final String DATA = "data";
	public static final String CHILDREN = "children";
	public static final String TITLE = "title";
	public static final String TITLE_EN = "title_en";
	public static final String CODE = "urunkodu";
	public static final String DEGREE = "urunderecesi";
	public static final String TYPE = "uruncinsi";
	public static final String TYPE_EN = "uruncinsi_en";
	public static final String LEAST = "s_enaz";
	public static final String MOST = "s_encok";
	public static final String AVERAGE = "s_ortalama";
	public static final String QUANTITY = "s_miktar";

	public static void parseBulletin(final KTBMainActivity activity) {
		AsyncHttpClient client = new AsyncHttpClient();
		final ProgressDialog dialog = ProgressDialog.show(activity, activity
				.getResources().getString(R.string.please_wait), activity
				.getResources().getString(R.string.loading));

		RequestParams params = new RequestParams();
		// The key value comes from a string resource and is sent as a header on every request this
		// client makes.
		client.addHeader("API-KEY", activity.getResources().getString(
				R.string.AUTH_API_KEY));
		// The selected date is sent as a form parameter, so the server returns that day's journal.
		params.put("date", AppManager.getInstance().getDate());
		client.post("https://exchange.example/mobile/index.php/daily_public/journal",
				params, new AsyncHttpResponseHandler() {
					
					
					@Override
					public void onStart() {
						super.onStart();
					}
					
					@Override
					public void onFailure(Throwable error, String content) {
						// Shows only a toast here; the dialog is still dismissed because onFinish
						// runs after failure too.
						Toast.makeText(activity, R.string.cannot_connect_server, Toast.LENGTH_LONG).show();
						super.onFailure(error, content);
					}

					@Override
					public void onSuccess(String content) {
						
						List<String> titles = new ArrayList<String>();
						List<BulletinItem> bulletins = new ArrayList<BulletinItem>();

						Log.d("BULLETTIN", " is: " + content);
						
						// The configuration is read once per response, and every language choice
						// below compares against its locale.
						Configuration conf = activity.getResources().getConfiguration();
						Log.d("LANG", conf.locale.getDisplayLanguage());
						// Only the language code of this locale is used, compared
						// case-insensitively with the device's language.
						Locale trLocale = new Locale("tr");
						
						try {
							// A malformed body, a missing "data" array or a section without
							// "children" throws JSONException. That skips to the catch, so nothing
							// is stored, the partial lists are dropped and no command runs.
							JSONObject jObject = new JSONObject(content);
							JSONArray root = jObject.getJSONArray(DATA);

							int size = root.length();
							for (int i = 0; i < size; i++) {
								// title root
								if(!conf.locale.getLanguage().equalsIgnoreCase(trLocale.getLanguage())){
									// optString yields "" for a missing key, so every section adds
									// exactly one title and titles.get(i) stays aligned with
									// section i.
									titles.add(root.getJSONObject(i).optString(
											TITLE_EN));
								}else{
									titles.add(root.getJSONObject(i).optString(
											TITLE));									
								}

								// list root
								JSONArray items = root.getJSONObject(i)
										.getJSONArray(CHILDREN);

								int sizeChildren = items.length();
								for (int j = 0; j < sizeChildren; j++) {
									JSONObject item = items.getJSONObject(j);

									// Each field defaults to "" and is read in its own try, so a
									// missing key blanks only that field and the row is still
									// added.
									String code = "";
									String type = "";
									String typeEn = "";
									String degree = "";
									String least = "";
									String most = "";
									String average = "";
									String quantity = "";

									try {
										code = item.getString(CODE);
									} catch (Exception e) {

									}

									try {
										type = item.getString(TYPE);
									} catch (Exception e) {

									}
									
									try {
										typeEn = item.getString(TYPE_EN);
									} catch (Exception e) {

									}

									try {
										degree = item.getString(DEGREE);
									} catch (Exception e) {

									}

									try {
										least = item.getString(LEAST);
									} catch (Exception e) {

									}

									try {
										most = item.getString(MOST);
									} catch (Exception e) {

									}

									try {
										average = item.getString(AVERAGE);
									} catch (Exception e) {

									}	
									
									try {
										quantity = item.getString(QUANTITY);
									} catch (Exception e) {

									}
									
									// Repeats the locale test to pick the product type. typeEn is
									// read for every row but is used only off the Turkish locale.
									if(!conf.locale.getLanguage().equalsIgnoreCase(trLocale.getLanguage())){
										// The last argument i is the index of the parent section,
										// linking the row to titles.get(i). For example, every
										// child of the second section gets 1.
										bulletins.add(new BulletinItem(code, typeEn, degree, least,
												most, average, quantity, i));
									}else{
										bulletins.add(new BulletinItem(code, type, degree, least,
												most, average, quantity, i));
									}
								}

							}

							// Both lists are set before the command executes, replacing whatever
							// lists were stored before.
							ArguementManager.getInstance().setBulletinTitles(titles);
							ArguementManager.getInstance().setBulletins(bulletins);
							new ReplaceBulletinFragmentCommand(activity).execute();


						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The superclass callback runs whether or not parsing succeeded.
						super.onSuccess(content);
					}

					@Override
					public void onFinish() {
						// Runs after both success and failure, so the dialog is always closed once
						// the request ends.
						dialog.dismiss();
						super.onFinish();
					}
				});
	}
	
	/**
	 * Sends the same request as parseBulletin, but stores the results for UpdateBulletinCommand
	 * instead of replacing the fragment.
	 */
	public static void parseBulletinUpdate(final KTBMainActivity activity) {
		AsyncHttpClient client = new AsyncHttpClient();
		final ProgressDialog dialog = ProgressDialog.show(activity, activity
				.getResources().getString(R.string.please_wait), activity
				.getResources().getString(R.string.loading));

		RequestParams params = new RequestParams();
		client.addHeader("API-KEY", activity.getResources().getString(
				R.string.AUTH_API_KEY));
		params.put("date", AppManager.getInstance().getDate());
		client.post("https://exchange.example/mobile/index.php/daily_public/journal",
				params, new AsyncHttpResponseHandler() {
					
					
					@Override
					public void onStart() {
						super.onStart();
					}
					
					@Override
					public void onFailure(Throwable error, String content) {
						Toast.makeText(activity, R.string.cannot_connect_server, Toast.LENGTH_LONG).show();
						super.onFailure(error, content);
					}

					@Override
					public void onSuccess(String content) {
						
						List<String> titles = new ArrayList<String>();
						List<BulletinItem> bulletins = new ArrayList<BulletinItem>();

						Log.d("BULLETTIN", " is: " + content);
						
						try {
							JSONObject jObject = new JSONObject(content);
							JSONArray root = jObject.getJSONArray(DATA);

							int size = root.length();
							// Titles are read with getString, so a section without "title" throws
							// JSONException and abandons the whole parse.
							for (int i = 0; i < size; i++) {
								// title root
								titles.add(root.getJSONObject(i).getString(
										TITLE));

								// list root
								JSONArray items = root.getJSONObject(i)
										.getJSONArray(CHILDREN);

								int sizeChildren = items.length();
								for (int j = 0; j < sizeChildren; j++) {
									JSONObject item = items.getJSONObject(j);

									// As in parseBulletin, each field defaults to "" and a missing
									// key leaves only that field empty.
									String code = "";
									String type = "";
									String degree = "";
									String least = "";
									String most = "";
									String average = "";
									String quantity = "";

									try {
										code = item.getString(CODE);
									} catch (Exception e) {

									}

									try {
										type = item.getString(TYPE);
									} catch (Exception e) {

									}

									try {
										degree = item.getString(DEGREE);
									} catch (Exception e) {

									}

									try {
										least = item.getString(LEAST);
									} catch (Exception e) {

									}

									try {
										most = item.getString(MOST);
									} catch (Exception e) {

									}

									try {
										average = item.getString(AVERAGE);
									} catch (Exception e) {

									}	
									
									try {
										quantity = item.getString(QUANTITY);
									} catch (Exception e) {

									}

									// Always uses the Turkish product type, whatever the device
									// locale, and tags each row with its section index i.
									bulletins.add(new BulletinItem(code, type, degree, least, most, average, quantity, i));
								}

							}

							ArguementManager.getInstance().setBulletinTitles(titles);
							ArguementManager.getInstance().setBulletins(bulletins);
							// Runs only when the whole response parsed without a JSONException.
							new UpdateBulletinCommand(activity).execute();


						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(content);
					}

					@Override
					public void onFinish() {
						dialog.dismiss();
						super.onFinish();
					}
				});
	}
}
