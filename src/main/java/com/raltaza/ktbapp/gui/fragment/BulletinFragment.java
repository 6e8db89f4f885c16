/*
 * Shows the daily bulletin as a list with sticky category headers, plus a footer that shows the
 * current AppManager date. The list starts from bulletins cached in ArguementManager. update()
 * posts the date with an API key. When the response status is 102, it rebuilds the category titles
 * and items, writes them back to ArguementManager and refreshes the adapter. It then rewrites the
 * footer date. update relies on adapter and date, so it must only run after the view has been
 * created.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.data.model.BulletinItem;
import com.raltaza.ktbapp.gui.adapter.BulletinListAdapter;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;
import com.raltaza.ktbapp.util.parse.BulletinJSONParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BulletinFragment extends Fragment implements AdapterView.OnItemClickListener,
StickyListHeadersListView.OnHeaderClickListener{

	/**
	 * adapter and date are created with the view and reused by update's callbacks.
	 */
	StickyListHeadersListView stickyList;
	BulletinListAdapter adapter;
	Calendar cal;
	TextView date;

	/** Ürünlere ait genel bilgiler */
	public static final String CODE = "urunkodu";
	public static final String TYPE = "uruncinsi";
	public static final String DEGREE = "urunderecesi";
	public static final String LEAST = "s_enaz";
	public static final String MOST = "s_encok";
	public static final String AVERAGE = "s_ortalama";
	public static final String QUANTITY = "s_miktar";

	/**
	 * Each element of the "data" array is a category holding a TITLE and a CHILDREN array of
	 * items.
	 */
	public static final String CHILDREN = "children";
	public static final String TITLE = "title";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentTags.STATE = "BULLETIN";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		LinearLayout root = (LinearLayout) inflater.inflate(
				R.layout.fragment_bulletin_list_layout, container, false);
		stickyList = (StickyListHeadersListView) root.findViewById(R.id.bulletinList);

		Locale local = getActivity().getResources().getConfiguration().locale;
		cal = Calendar.getInstance(local);
		// Calendar months start at 0, so the AppManager month is lowered by one; a value of 3
		// selects Calendar.MARCH.
		cal.set(AppManager.getInstance().getYear(), AppManager.getInstance().getMonth() - 1 ,AppManager.getInstance().getDay());

		date = new TextView(getActivity());
		date.setGravity(Gravity.CENTER);
		// The footer reads day, long month name, year and long weekday name, all in the device
		// locale.
		date.setText(AppManager.getInstance().getDay() +" "+ cal.getDisplayName(Calendar.MONTH, Calendar.LONG, local) 
				+" "+ AppManager.getInstance().getYear() +" "+ cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, local));
		date.setTextColor(Color.WHITE);
		date.setTextSize(20);
		// The footer is attached here in onCreateView, before onViewCreated sets the adapter.
		stickyList.addFooterView(date);

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Starts from whatever bulletins ArguementManager already holds; update() replaces them
		// later.
		adapter = new BulletinListAdapter(getActivity(), ArguementManager.getInstance().getBulletins());

		stickyList.setOnItemClickListener(this);
		stickyList.setOnHeaderClickListener(this);
		stickyList.setAdapter(adapter);
		stickyList.setDivider(null);
		stickyList.setDividerHeight(0);
		stickyList.setAreHeadersSticky(true);
	}

	/**
	 * Header taps are received but have no effect.
	 */
	@Override
	public void onHeaderClick(StickyListHeadersListView 	l,
			View 	header,
			int 	itemPosition,
			long 	headerId,
			boolean 	currentlySticky) {
	}

	/**
	 * Item taps are received but have no effect.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	/**
	 * Uses adapter and date, so it must be called after onCreateView and onViewCreated have run.
	 */
	public void update(){

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		client.addHeader("API-KEY", getActivity().getResources().getString(R.string.AUTH_API_KEY));
		params.put("date", AppManager.getInstance().getDate());

		// Final so that onFinish, which runs after either success or failure, can dismiss it.
		final ProgressDialog dialog = ProgressDialog.show(getActivity(), 
				getResources().getString(R.string.please_wait), 
				getResources().getString(R.string.loading));

		client.post("http://www.commodity-exchange.example/mobile/index.php/daily_public/journal",
				params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				// A failure after the fragment has detached shows no toast.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), R.string.cannot_connect_server, Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onSuccess(String content) {

				List<String> titles = new ArrayList<String>();
				List<BulletinItem> bulletins = new ArrayList<BulletinItem>();


				try {
					JSONObject jObject = new JSONObject(content);
					// A missing status reads as 0; only 102 builds lists, and any other value
					// stores empty lists.
					int status = jObject.optInt("status", 0);
					// As in BulletinJSONParser: the English names unless the app is in Turkish.
					boolean en = !getActivity().getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("tr");

					if(status == 102){
						JSONArray root = jObject.optJSONArray("data");

						//Looping for categories
						for (int i = 0, size = root.length(); i < size; i++) {
							// A category without its title key or its children array throws
							// JSONException, which abandons the whole response before anything is
							// stored.
							titles.add(root.getJSONObject(i).getString(en ? BulletinJSONParser.TITLE_EN : TITLE));
							//getting children object
							JSONArray items = root.getJSONObject(i).getJSONArray(CHILDREN);

							//looping for items
							for (int j = 0, sizeChildren = items.length(); j < sizeChildren; j++) {
								JSONObject item = items.getJSONObject(j);

								String code, type, degree, least, most, average, quantity;
								// Each field falls back to "" on its own, so one missing key does
								// not drop the whole item.
								code = type = degree = least = most = average = quantity = "";

								try {
									code = item.getString(CODE);
								} catch (Exception e) {

								}
								try {
									type = item.getString(en ? BulletinJSONParser.TYPE_EN : TYPE);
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

								//Creating a BulletinItem object
								BulletinItem bItem = new BulletinItem(code, type, degree, least, most, average, quantity , i);
								//adding to the list
								bulletins.add(bItem);
							}
							try {
								// Runs once per category, after that category's items have been
								// read; any failure is only printed.
								IKOLAuthenticator.getInstance(getActivity()).popFromStack();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					// Reached for every parsable response, so the authenticator hears about the
					// status even when it is not 102.
					IKOLAuthenticator.getInstance(getActivity()).notifyStatusChange(status);

					// Stored before the adapter update, so the cache and the list show the same
					// data; a non-102 status clears both.
					ArguementManager.getInstance().setBulletinTitles(titles);
					ArguementManager.getInstance().setBulletins(bulletins);

					adapter.setBulletins(bulletins);
					adapter.notifyDataSetChanged();

				} catch (JSONException e) {
					// A parse error leaves the cache and the adapter unchanged.
					e.printStackTrace();
				}
				super.onSuccess(content);
			}

			@Override
			public void onFinish() {

				// Posted through the footer view so the text changes on the UI thread; the null
				// check skips it once the fragment is detached.
				date.post(new Runnable() {

					@Override
					public void run() {

						if (getActivity() == null) {
							return;
						}
						Locale local = getActivity().getResources().getConfiguration().locale;
						cal = Calendar.getInstance(local);
						cal.set(AppManager.getInstance().getYear(), AppManager.getInstance().getMonth() - 1 ,AppManager.getInstance().getDay());

						date.setText(AppManager.getInstance().getDay() +" "+ cal.getDisplayName(Calendar.MONTH, Calendar.LONG, local) 
								+" "+ AppManager.getInstance().getYear() +" "+ cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, local));
					}
				});

				// onFinish runs after success and after failure, so the dialog closes in both
				// cases.
				dialog.dismiss();
				super.onFinish();
			}

		});
	}
}
