/*
 * Sends authenticated POST requests to a product web service and turns each JSON reply into a list
 * of ProductCategory models shown in a ProductTabsFragment. Each of the four methods builds an
 * AsyncHttpClient with an API-KEY header and token and username parameters, and shows a
 * ProgressDialog that onFinish closes. On a reply with status 102, the methods read a JSON array
 * item by item and skip any item whose fields cannot be read. The list is then stored in the
 * ArguementManager singleton, handed to a load or replace command for the fragment, and
 * IKOLAuthenticator.popFromStack is called. parseDaily and parseOnSale wait for a fade-in
 * animation on the activity's fragmentContainer to end before this hand-off, while the other two
 * do it at once.
 */
package com.raltaza.ktbapp.util.parse;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.LoadPCFCommand;
import com.raltaza.ktbapp.command.ReplacePCFCommand;
import com.raltaza.ktbapp.command.ReplaceSalePCFCommand;
import com.raltaza.ktbapp.data.model.ProductCategory;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used for making web service requests about 
 * production and sale operations. 
 */
public class ProductCategoryJSONParser {

	public final 		 static String className	= "com.raltaza.ktbapp.util.parse.ProductCategoryJSONParser";
	
	/**
	 * Key of the item array in the replies read by parseOnSale, parseDailyAndReplace and
	 * parsePersonal; parseDaily reads D_ARRAY_NAME instead.
	 */
	private static final String DATA		    	= "data";
	public static final String D_ARRAY_NAME 	= "islem_goren_urunler";
	public static final String D_LOG_P 			= "DAILY_PRODUCT";
	/**
	 * Log tag used both for items that fail to parse and for failed requests.
	 */
	public static final String D_ERR_P 			= "DAILY_PRODUCT PARSE ERROR";
	/**
	 * Keys D_ID to D_WEIGHT name the per-item fields that are mapped, in this order, onto the
	 * ProductCategory constructor's id, type, quantity, sold quantity and weight arguments.
	 */
	public static final String D_ID 			= "id";
	public static final String D_TYPE 			= "cinsi";
	public static final String D_QUANTITY 		= "toplam_adet";
	public static final String D_SOLD_QUANTITY 	= "islem_goren_adet";
	public static final String D_WEIGHT 		= "toplam_kg";
	public static final String DATE 			= "date";
	
	/**
	 * This method parse the production operations and convert these
	 * into {@link ProductCategory} models. Then it loads the products into the
	 * {@link ProductTabsFragment} tab.
	 * 
	 * @param activity	This argument is needed for {@link ProgressDialog}
	 * 	   creation and {@link Toast} display
	 * @param productCategoryFragment The {@link ProductTabsFragment} object
	 * 		which is needed to load the products into it. 
	 */
	public static void parseDaily(final KTBMainActivity activity,
			final ProductTabsFragment productCategoryFragment) {
		// Loaded before the request so the anonymous handler can capture it as a final local; its
		// listener is attached only once parsing has finished.
		final Animation fade_in = AnimationUtils.loadAnimation(activity,
				R.anim.fade_in);
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			// Every request in this class sends the same header, read from a string resource.
			client.addHeader("API-KEY", activity.getResources().getString(
					R.string.AUTH_API_KEY));

			RequestParams params = new RequestParams();
			String token = IKOLAuthenticator.getInstance(activity)
					.getAccessToken();
			params.put("token", token);
			params.put("username",
					IKOLAuthenticator.getInstance(activity).getUserName());
			// The date from the AppManager singleton is sent with the request; parsePersonal is
			// the only method that leaves it out.
			params.put(DATE, AppManager.getInstance().getDate());

			// post returns at once and the handler's callbacks run later, so this method returns
			// before any data is parsed.
			client.post("https://www.market.example/mo/index.php/product/daily", params,
					new AsyncHttpResponseHandler() {

						// The dialog is shown when the handler object is constructed, before post
						// is issued, and onFinish dismisses it after either a success or a
						// failure.
						final ProgressDialog dialog = ProgressDialog.show(
								activity, activity.getResources().getString(
										R.string.please_wait), activity
										.getResources().getString(
												R.string.loading));

						@Override
						public void onStart() {
							System.out.println(R.string.start);
							super.onStart();
						}

						@Override
						public void onSuccess(String response) {
							// Final so the animation listener below can capture it; it stays empty
							// whenever the status is not 102.
							final List<ProductCategory> productCategories = new ArrayList<ProductCategory>();
							try {
								JSONObject JSONroot = new JSONObject(response);
								int status = JSONroot.optInt("status");
								// Only status 102 leads to parsing; any other value, including 0
								// when optInt finds no status key, skips straight to
								// notifyStatusChange.
								if (status == 102) {									
									// If the array key is missing this throws JSONException, which
									// jumps to the catch below and also skips notifyStatusChange.
									JSONArray JSONproductCategories = JSONroot
											.getJSONArray(D_ARRAY_NAME);
									int productCategorySize = JSONproductCategories
											.length();
									for (int i = 0; i < productCategorySize; i++) {
										final JSONObject item = JSONproductCategories
												.getJSONObject(i);
										// A per-item try means a missing or non-numeric field
										// drops only that item, so an array of 5 where one item
										// lacks D_WEIGHT yields 4 categories.
										try {
											final int id = item.getInt(D_ID);
											final String type = item
													.getString(D_TYPE);
											final int quantity = item.getInt(D_QUANTITY);
											final int soldQuantity = item.getInt(D_SOLD_QUANTITY);
											final double weight = item.getDouble(D_WEIGHT);
											productCategories
													.add(new ProductCategory(id,
															type, quantity,
															soldQuantity, weight));
										} catch (Exception e) {
											// Concatenating with an empty string turns a null
											// exception message into the text "null".
											Log.e(D_ERR_P, e.getMessage() + "");
										}
									}
									// The fragment is updated only in onAnimationEnd, so the new
									// list appears after the fade-in has run.
									fade_in.setAnimationListener(new Animation.AnimationListener() {

										@Override
										public void onAnimationStart(Animation animation) {
										}

										@Override
										public void onAnimationRepeat(Animation animation) {
										}

										@Override
										public void onAnimationEnd(Animation animation) {
											// The list is stored in the singleton before the
											// command runs, and the same list object is passed to
											// the command.
											ArguementManager
													.getInstance()
													.setProductCategories(
															productCategories);
											new LoadPCFCommand(
													productCategoryFragment,
													productCategories, activity)
													.execute();
											// Called after LoadPCFCommand has been executed.
											IKOLAuthenticator.getInstance(
													activity)
													.popFromStack();
										}
									});
									// Starting the animation is what eventually triggers the
									// listener above.
									activity.fragmentContainer
											.startAnimation(fade_in);
								}

								// Reached for every reply that parses as a JSON object, whether or
								// not the status was 102.
								IKOLAuthenticator.getInstance(activity)
										.notifyStatusChange(status);

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFinish() {
							super.onFinish();
							// Closing the dialog here covers both onSuccess and onFailure.
							dialog.dismiss();
						}

						@Override
						public void onFailure(Throwable error, String content) {
							// String.valueOf turns a null body into "null" before logging, then a
							// long toast reports that the server could not be reached.
							Log.e(D_ERR_P, String.valueOf(content));
							Toast.makeText(activity,
									R.string.cannot_connect_server,
									Toast.LENGTH_LONG).show();
						}
					});
		} catch (Exception e) {
		}
	}
	
	/**
	 * This method parse the sale operations if the product is demanded and convert these
	 * into {@link ProductCategory} models. Then it loads the products into the
	 * {@link ProductTabsFragment} tab.
	 * 
	 * @param activity	This argument is needed for {@link ProgressDialog}
	 * 	   creation and {@link Toast} display
	 * @param productCategoryFragment The {@link ProductTabsFragment} object
	 * 		which is needed to load the products into it.
	 */
	public static void parseOnSale(final KTBMainActivity activity,
			final ProductTabsFragment productCategoryFragment) {
		// Captured by the handler as in parseDaily.
		final Animation fade_in = AnimationUtils.loadAnimation(activity,
				R.anim.fade_in);
		try {
			final AsyncHttpClient client = new AsyncHttpClient();
			client.addHeader("API-KEY", activity.getResources().getString(
					R.string.AUTH_API_KEY));
			final RequestParams params = new RequestParams();
			final String token = IKOLAuthenticator.getInstance(activity)
					.getAccessToken();
			params.put("token", token);
			params.put("username",
					IKOLAuthenticator.getInstance(activity).getUserName());
			params.put(DATE, AppManager.getInstance().getDate());
			client.post("https://www.market.example/mo/index.php/product/selling_daily_income", params,
					new AsyncHttpResponseHandler() {

						// Same dialog lifecycle as parseDaily: shown when the handler is built,
						// dismissed in onFinish.
						final ProgressDialog dialog = ProgressDialog.show(
								activity, activity.getResources().getString(
										R.string.please_wait), activity
										.getResources().getString(
												R.string.loading));

						@Override
						public void onStart() {
							System.out.println(R.string.start);
							super.onStart();
						}

						@Override
						public void onSuccess(String response) {
							// Prints the raw reply to standard output before any check.
							System.out.println(response);
							final List<ProductCategory> productCategories = new ArrayList<ProductCategory>();
							try {
								// A reply equal to this literal, ignoring case, is skipped
								// entirely: no status notification, no animation and no fragment
								// update, though onFinish still closes the dialog.
								if(!response.equalsIgnoreCase("{\"error\":\"111\"}")) {
									JSONObject JSONroot = new JSONObject(response);
									int status = JSONroot.optInt("status");
									// Unlike parseDaily, the status is reported before the status
									// check and before the array is read.
									IKOLAuthenticator.getInstance(activity).notifyStatusChange(status);
									if (status == 102) {									
										// Items come from the DATA array rather than D_ARRAY_NAME.
										JSONArray JSONproductCategories = JSONroot.getJSONArray(DATA);
										int productCategorySize = JSONproductCategories.length();
										for (int i = 0; i < productCategorySize; i++) {
											final JSONObject item = JSONproductCategories.getJSONObject(i);
											try {
												final int id = item.getInt(D_ID);
												final String type = item.getString(D_TYPE);
												final int quantity = (item.getInt(D_SOLD_QUANTITY));
												final int soldQuantity = (item.getInt(D_SOLD_QUANTITY));
												final double weight = (item.getDouble("toplam_miktar"));
												productCategories.add(new ProductCategory(id,type, quantity,soldQuantity, weight));
											} catch (Exception e) {
												Log.e(D_ERR_P, e.getMessage() + "");
											}
										}
									}
									// This block sits outside the status check, so a non-102 reply
									// still runs the animation and hands an empty list to
									// ReplaceSalePCFCommand.
									fade_in.setAnimationListener(new Animation.AnimationListener() {

										@Override
										public void onAnimationStart(Animation animation) {
										}
	
										@Override
										public void onAnimationRepeat(Animation animation) {
										}
	
										@Override
										public void onAnimationEnd(Animation animation) {
											// Stored through setSaleProductCategories, which is
											// separate from the setProductCategories used by the
											// other three methods.
											ArguementManager.getInstance().setSaleProductCategories(productCategories);
											new ReplaceSalePCFCommand(productCategoryFragment,productCategories, activity).execute();
											IKOLAuthenticator.getInstance(activity).popFromStack();
										}
									});
									activity.fragmentContainer.startAnimation(fade_in);
								}							
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							dialog.dismiss();
						}

						@Override
						public void onFailure(Throwable error, String content) {
							Log.e(D_ERR_P, String.valueOf(content));
							// The failure toast is shown only by parseDaily and parseOnSale.
							Toast.makeText(activity,
									R.string.cannot_connect_server,
									Toast.LENGTH_LONG).show();
						}
					});
		} catch (Exception e) {
		}
	}
	
	/**
	 * This method parse the production operations and convert these
	 * into {@link ProductCategory} models. Then it replaces the products in the
	 * {@link ProductTabsFragment} tab.
	 * 
	 * @param activity	This argument is needed for {@link ProgressDialog}
	 * 	   creation
	 * @param productCategoryFragment The {@link ProductTabsFragment} object
	 * 		which is needed to load the products into it.
	 */
	public static void parseDailyAndReplace(final KTBMainActivity activity,
			final ProductTabsFragment productCategoryFragment) {
		// No animation is used here; the replace happens as soon as parsing ends.
		try {
			final String token = IKOLAuthenticator.getInstance(activity)
					.getAccessToken();
			final AsyncHttpClient client = new AsyncHttpClient();
			client.addHeader("API-KEY", activity.getResources().getString(
					R.string.AUTH_API_KEY));
			final RequestParams params = new RequestParams();
			params.put("token", token);
			params.put("username",
					IKOLAuthenticator.getInstance(activity).getUserName());
			params.put(DATE,AppManager.getInstance().getDate());
			client.post("https://www.market.example/mo/index.php/product/daily", params,
					new AsyncHttpResponseHandler() {

						// Assigned in the instance initializer below, which runs when the handler
						// is constructed, the same point at which a field initializer would run.
						final ProgressDialog dialog;

						{
							dialog = ProgressDialog.show(activity, activity
									.getResources().getString(
											R.string.please_wait), activity
									.getResources().getString(R.string.loading));
						}

						@Override
						public void onStart() {
							// Unlike parseDaily, nothing is printed on start.
							super.onStart();
						}

						@Override
						public void onSuccess(String response) {

							final List<ProductCategory> productCategories = new ArrayList<ProductCategory>();
							try {
								JSONObject JSONroot = new JSONObject(response);
								int status = JSONroot.optInt("status");
								if (status == 102) {
									// Read from the DATA key while posting to the same endpoint as
									// parseDaily.
									final JSONArray JSONproductCategories = JSONroot.getJSONArray(DATA);
									final int productCategorySize = JSONproductCategories.length();
									for (int i = 0; i < productCategorySize; i++) {
										final JSONObject item = JSONproductCategories.getJSONObject(i);
										// Items with unreadable fields are dropped without any log
										// entry.
										try {
											final int id = item.getInt(D_ID);
											final String type = item.getString(D_TYPE);
											final int quantitiy = item.getInt(D_QUANTITY);
											final int soldQuantitiy = item.getInt(D_SOLD_QUANTITY);
											final double weight = item.getDouble(D_WEIGHT);
											productCategories.add(new ProductCategory(id, 
													 type, quantitiy, soldQuantitiy, weight));

										} catch (Exception e) {
										}

									}
									// Order here is store, popFromStack, then the replace command,
									// whereas parsePersonal runs the command before popFromStack.
									ArguementManager.getInstance().setProductCategories(productCategories);
									IKOLAuthenticator.getInstance(activity).popFromStack();
									new ReplacePCFCommand(productCategoryFragment,
											productCategories, activity)
											.execute();
								}
								// Reported after parsing, and only if the reply parsed as JSON.
								IKOLAuthenticator.getInstance(activity).notifyStatusChange(status);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							dialog.dismiss();
						}

						@Override
						public void onFailure(Throwable error, String content) {
							// Failures are only logged; no toast is shown.
							Log.e(D_ERR_P, String.valueOf(content));
						}
					});
		} catch (Exception e1) {
		}

	}
	
	/**
	 * This method parse the account specific production operations and convert these
	 * into {@link ProductCategory} models. Then it replaces the products in the
	 * {@link ProductTabsFragment} tab.
	 * 
	 * @param activity	This argument is needed for {@link ProgressDialog}
	 * 	   creation
	 * @param productCategoryFragment The {@link ProductTabsFragment} object
	 * 		which is needed to load the products into it.
	 */
	public static void parsePersonal(final KTBMainActivity activity,
			final ProductTabsFragment productCategoryFragment) {
		final Animation fade_in = AnimationUtils.loadAnimation(activity,
				R.anim.fade_in);
		try {
			final AsyncHttpClient client = new AsyncHttpClient();
			client.addHeader("API-KEY", activity.getResources().getString(
					R.string.AUTH_API_KEY));

			final RequestParams params = new RequestParams();
			final String token = IKOLAuthenticator.getInstance(activity)
					.getAccessToken();
			params.put("token", token);
			// No DATE parameter is added, so this request carries only the token and username.
			params.put("username",
					IKOLAuthenticator.getInstance(activity).getUserName());
			client.post("https://www.market.example/mo/index.php/product/personal_record",
					params, new AsyncHttpResponseHandler() {

						// Shown when the handler is constructed and dismissed in onFinish.
						final ProgressDialog dialog = ProgressDialog.show(
								activity, activity.getResources().getString(
										R.string.please_wait), activity
										.getResources().getString(
												R.string.loading));

						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onSuccess(String response) {
							final List<ProductCategory> productCategories = new ArrayList<ProductCategory>();
							try {
								JSONObject JSONroot = new JSONObject(response);
								int status = JSONroot.optInt("status");
								// The status is reported before the 102 check, so every reply that
								// parses as JSON reaches notifyStatusChange.
								IKOLAuthenticator.getInstance(activity)
										.notifyStatusChange(status);
								if (status == 102) {

									// A missing DATA key throws JSONException after the status has
									// already been reported.
									JSONArray JSONproductCategories = JSONroot.getJSONArray(DATA);
											
									int productCategorySize = JSONproductCategories.length();
									for (int i = 0; i < productCategorySize; i++) {
										final JSONObject item = JSONproductCategories.getJSONObject(i);
										// As in parseDailyAndReplace, an item with a missing or
										// non-numeric field is dropped silently.
										try {
											final int id = item.getInt(D_ID);
											final String type = item.getString(D_TYPE);
											final int quantitiy = item.getInt(D_QUANTITY);
											final int soldQuantitiy = item.getInt(D_SOLD_QUANTITY);
											final double weight = item.getDouble(D_WEIGHT);
											productCategories.add(new ProductCategory(id, type, quantitiy,soldQuantitiy, weight));

										} catch (Exception e) {
										}

									}
									// Order here is store, replace command, then popFromStack.
									ArguementManager.getInstance().setProductCategories(productCategories);
									new ReplacePCFCommand(productCategoryFragment,
											productCategories, activity).execute();
									IKOLAuthenticator.getInstance(activity)
											.popFromStack();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							dialog.dismiss();
						}

						@Override
						public void onFailure(Throwable error, String content) {
							// Like parseDailyAndReplace, a failed request is only logged.
							Log.e(D_ERR_P, String.valueOf(content));
						}
					});
		} catch (Exception e1) {
		}
	}
}
