/*
 * Fetches product analysis records from a remote service and turns each JSON row into a Product
 * for the UI. Each of the four static methods posts a request asynchronously with AsyncHttpClient.
 * The request carries an API-KEY header, plus the access token and user name from
 * IKOLAuthenticator and the date from AppManager, and a progress dialog stays up until the request
 * ends. On success the body is parsed, and the data rows are read only when its status field is
 * 102; a row that fails to parse is logged and skipped. The methods then call popFromStack and
 * notifyStatusChange in method-specific patterns, and hand the list to a command object that is
 * executed.
 */
package com.raltaza.ktbapp.util.parse;

import android.app.ProgressDialog;
import android.util.Log;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ReplacePLFCommand;
import com.raltaza.ktbapp.command.ReplacePersonalProductCommand;
import com.raltaza.ktbapp.command.UpdatePersonalProductFragment;
import com.raltaza.ktbapp.command.UpdateProductListFragment;
import com.raltaza.ktbapp.data.model.Product;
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
 * Holds no instance state. Every member is static, and each call builds its own client, list and
 * dialog, so concurrent requests share nothing here except the IKOLAuthenticator and AppManager
 * singletons.
 */
public class ProductJSONParser {

	/**
	 * Log tag used for every parse and debug message written by the handlers below.
	 */
	private final static String ANALYSIS_PARSE = "Analysis Parse";
	
	/**
	 * JSON keys of one analysis row. parseProductAnalaysis reads every key through these
	 * constants, and TASTOPTAK is used by all four methods. The other methods mostly use string
	 * literals with the same text, so changing a key means updating both the constant and those
	 * literals.
	 */
	public static final String C_DANE = "cilizdane";
	public static final String TASTOPTAK = "tastoptak";
	public static final String K_DANE = "kirik_dane";
	public static final String D_HASERRTAH = "diger_haseretah";
	public static final String D_HUBUBAT = "diger_hububat";
	public static final String SURME = "surme";
	public static final String T_F_MATTER = "toplam_yabanci_madde";
	public static final String H_LITER = "hektolitre";
	public static final String SUNE = "sune";
	public static final String Y_DANE = "yumusak_dane";
	public static final String E_KARAR = "embriyo_karar";
	public static final String PROTEIN = "protein";
	public static final String MM3 = "3mm";
	public static final String MM8 = "8mm";
	public static final String MM6 = "6mm";
	public static final String MM4 = "4mm";
	public static final String MM7 = "7mm";
	public static final String Q_SUM = "kalite_toplami";
	public static final String MM9 = "9mm";
	public static final String D_V_CESIT = "diger_nevi_cesit";
	public static final String PRICE = "fiyat";
	public static final String TYPE2 = "urun_cinsi_2";
	public static final String TOP_HAS_TAH = "top_has_tah";
	public static final String REGION = "yore";
	public static final String SNAME = "satici_adi";
	public static final String DATE = "tarih";
	public static final String TYPE1 = "urun_cinsi_1";
	public static final String CONDITION = "durum";
	public static final String D_DANE = "donmeli_dane";
	public static final String PLATE = "plaka";
	public static final String RECEIPTNUMBER = "makbuz_no";
	public static final String WEIGHT = "miktar_kg";
	public static final String MOISTURE = "rutubet";
	

	/**
	 * Requests the rows for one product id and status, reading most fields with getString. On a
	 * 102 response it calls popFromStack once after the loop, and in every case where the body
	 * parses it hands the list to UpdateProductListFragment.
	 */
	public static void parseProductAnalaysisNoStack(
			final KTBMainActivity activity, int plateId, String status) {
		System.out.println("PARSE::::::"+status);
		AsyncHttpClient client = new AsyncHttpClient();

		// The list is captured by the handler and filled only in onSuccess. If the request fails,
		// it is never passed on.
		final List<Product> productAnalaysisList = new ArrayList<Product>();
		// The key comes from the string resources and is sent as a header, not as a form
		// parameter.
		client.addHeader("API-KEY",
				activity.getResources().getString(R.string.AUTH_API_KEY));
		RequestParams params = new RequestParams();
		String token = IKOLAuthenticator.getInstance(activity).getAccessToken();
		params.put("token", token);
		params.put("username", IKOLAuthenticator.getInstance(activity)
				.getUserName());
		// The date goes under the key tarih here, while parseProductAnalaysis sends it under date.
		params.put("tarih", AppManager.getInstance().getDate());
		// Concatenation turns the int into its decimal text, for example 42 becomes "42".
		params.put("product_id", plateId + "");
		params.put("status", status);
		client.post("https://www.exchange.example/mobile/index.php/product/product_by_id", params,
				new AsyncHttpResponseHandler() {
					// As a field initializer of the anonymous handler, the dialog is shown when
					// the handler is constructed, which happens before post is called. It is
					// closed only in onFinish.
					final ProgressDialog mProgressDialog = ProgressDialog.show(
							activity,
							activity.getResources().getString(
									R.string.please_wait),
							activity.getResources().getString(
									R.string.loading));

					@Override
					public void onStart() {
						System.out.println("start");
						super.onStart();
					}

					@Override
					public void onFailure(Throwable error, String content) {
						// Only logs. No command runs on failure, and the dialog is still dismissed
						// by onFinish.
						super.onFailure(error, content);
						System.out.println("fail");
					}

					@Override
					public void onSuccess(String content) {
						JSONObject obj;
						try {
							// A body that is not a JSON object throws JSONException here, which
							// the outer catch logs. Execution then continues to the command with
							// an empty list.
							obj = new JSONObject((String) content);

							// This int is the response code and shadows the String status argument
							// sent in the request. optInt yields 0 when the key is missing or not
							// numeric, so such a response skips the row loop.
							int status = obj.optInt("status");
							if (status == 102) {
								JSONArray data_array = obj.optJSONArray("data");
								// The length is read once before the loop starts.
								for (int i = 0, end = data_array.length(); i < end; i++) {
									// Per-row guard. getString throws JSONException when a key is
									// absent, so a row lacking, for example, plaka is logged and
									// dropped while later rows still parse.
									try {
										JSONObject json = data_array
												.getJSONObject(i);
										Product newParcelalaysis = new Product();

										newParcelalaysis.setCondition(json
												.getString("durum"));
										newParcelalaysis.setPlate(json
												.getString("plaka"));
										newParcelalaysis.setDonmeliDane(json
												.getString("donmeli_dane"));
										newParcelalaysis.setKirikDane(json
												.getString("kirik_dane"));
										newParcelalaysis
												.setDigerHaseretah(json
														.getString("diger_haseretah"));
										newParcelalaysis.setEmbrioKarar(json
												.getString("embriyo_karar"));
										newParcelalaysis
												.setDigerHububat(json
														.getString("diger_hububat"));
										newParcelalaysis.setDate(json
												.getString("tarih"));
										newParcelalaysis
												.setDigerNeviCesit(json
														.getString("diger_nevi_cesit"));
										newParcelalaysis.setHectoliter(json
												.getString("hektolitre"));
										newParcelalaysis.setMm3(json
												.getString("3mm"));
										newParcelalaysis.setMm4(json
												.getString("4mm"));
										newParcelalaysis.setMm6(json
												.getString("6mm"));
										newParcelalaysis.setMm7(json
												.getString("7mm"));
										newParcelalaysis.setMm8(json
												.getString("8mm"));
										newParcelalaysis.setMm9(json
												.getString("9mm"));
										newParcelalaysis.setMoisture(json
												.getString("rutubet"));
										newParcelalaysis.setPrice(json
												.getString("fiyat"));
										newParcelalaysis.setProtein(json
												.getString("protein"));
										newParcelalaysis
												.setQualitySum(json
														.getString("kalite_toplami"));
										newParcelalaysis.setRegion(json
												.getString("yore"));

										newParcelalaysis
												.setSellerName(json
														.getString("satici_adi"));
										newParcelalaysis.setSune(json
												.getString("sune"));
										newParcelalaysis.setSurme(json
												.getString("surme"));

										newParcelalaysis
												.setYumusakDane(json
														.getString("yumusak_dane"));
										newParcelalaysis
												.setReceiptNumber(json
														.getString("makbuz_no"));
										newParcelalaysis.setType1(json
												.getString("urun_cinsi_1"));

										newParcelalaysis.setType2(json
												.getString("urun_cinsi_2"));
										newParcelalaysis.setWeight(json
												.getString("miktar_kg"));
										newParcelalaysis.setTopHasTah(json
												.getString("top_has_tah"));

										newParcelalaysis
												.setTotalForeignMatter(json
														.getString("toplam_yabanci_madde"));

										// optString returns an empty string for an absent key
										// instead of throwing, so a missing cilizdane or tastoptak
										// never drops the row.
										newParcelalaysis.setCilizDane(json.optString(C_DANE));
										String td= json.optString(TASTOPTAK);
										// Example: an absent tastoptak gives "", which is stored
										// as "0.0"; a value of "1.5" is stored unchanged.
										if(td.isEmpty()){
											newParcelalaysis.setTasToprak("0.0");
										}
										else{
											newParcelalaysis.setTasToprak(td);
										}
										productAnalaysisList
												.add(newParcelalaysis);
									} catch (Exception e) {
										Log.e(ANALYSIS_PARSE, e.getMessage());
									}
								}
								// Called once per 102 response whatever the row count, including
								// when the data array is empty or every row was skipped.
								IKOLAuthenticator.getInstance(activity)
								.popFromStack();
							}
							// Reached for any status that parsed, 102 or not, but not when the
							// body failed to parse.
							IKOLAuthenticator.getInstance(activity)
									.notifyStatusChange(status);
						} catch (JSONException e) {
							Log.e(ANALYSIS_PARSE, e.getMessage());
						}
						// Runs after a 102 response, a non-102 response and a body parse failure
						// alike. In the last two cases the list is empty.
						new UpdateProductListFragment(activity,
								productAnalaysisList).execute();
					}

					@Override
					public void onFinish() {
						// The library calls onFinish after either onSuccess or onFailure, so the
						// dialog shown at handler creation is always dismissed here.
						mProgressDialog.dismiss();
						super.onFinish();
					}
				});
	}
	
	/**
	 * Same endpoint and parameters as parseProductAnalaysisNoStack, except the date goes under the
	 * key date. Every field is read with optString, so an absent key leaves an empty string rather
	 * than dropping the row. popFromStack runs once per parsed row, notifyStatusChange runs only
	 * for 102, and the list goes to ReplacePLFCommand.
	 */
	public static void parseProductAnalaysis(final KTBMainActivity activity,
			int plateId, String status) {
		System.out.println("PARSE::::::" + status + " id :" + plateId);
		AsyncHttpClient client = new AsyncHttpClient();

		final List<Product> productAnalaysisList = new ArrayList<Product>();
		client.addHeader("API-KEY",	activity.getResources().getString(R.string.AUTH_API_KEY));

		RequestParams params = new RequestParams();
		String token = IKOLAuthenticator.getInstance(activity).getAccessToken();
		params.put("token", token);
		params.put("username", IKOLAuthenticator.getInstance(activity)
				.getUserName());
		params.put("date", AppManager.getInstance().getDate());
		params.put("product_id", plateId + "");
		params.put("status", status);
		client.post("https://www.exchange.example/mobile/index.php/product/product_by_id", params,
				new AsyncHttpResponseHandler() {
					final ProgressDialog mProgressDialog = ProgressDialog.show(activity, 
							activity.getResources().getString(R.string.please_wait),
							activity.getResources().getString(R.string.loading));

					@Override
					public void onStart() {
						System.out.println("start");
						super.onStart();
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						System.out.println("fail");
					}

					@Override
					public void onSuccess(String content) {
						
						JSONObject obj;
						// Prints the raw response body before parsing.
						System.out.println(content);
						try {
							obj = new JSONObject((String) content);

							// Response code, shadowing the request's status argument. A missing or
							// non-numeric value reads as 0.
							int status = obj.optInt("status");
							if (status == 102) {
								JSONArray data_array = obj.optJSONArray("data");
								for (int i = 0, end = data_array.length(); i < end; i++) {
									try {
										// getJSONObject throws if an element is not an object.
										// That is now the main way a row can be skipped, since the
										// field reads below cannot fail on a missing key.
										JSONObject json = data_array
												.getJSONObject(i);
										Product newParcelalaysis = new Product();

										// optString returns "" for an absent key, so a partial row
										// still produces a Product with blank fields.
										newParcelalaysis.setCondition(json
												.optString(CONDITION));
										newParcelalaysis.setPlate(json
												.optString(PLATE));
										newParcelalaysis
												.setDonmeliDane(json
														.optString(D_DANE));
										newParcelalaysis
												.setKirikDane(json
														.optString(K_DANE));
										newParcelalaysis
												.setDigerHaseretah(json
														.optString(D_HASERRTAH));
										newParcelalaysis
												.setEmbrioKarar(json
														.optString(E_KARAR));
										newParcelalaysis
												.setDigerHububat(json
														.optString(D_HUBUBAT));
										newParcelalaysis.setDate(json
												.optString(DATE));
										newParcelalaysis
												.setDigerNeviCesit(json
														.optString(D_V_CESIT));
										newParcelalaysis.setHectoliter(json
												.optString(H_LITER));
										newParcelalaysis.setMm3(json
												.optString(MM3));
										newParcelalaysis.setMm4(json
												.optString(MM4));
										newParcelalaysis.setMm6(json
												.optString(MM6));
										newParcelalaysis.setMm7(json
												.optString(MM7));
										newParcelalaysis.setMm8(json
												.optString(MM8));
										newParcelalaysis.setMm9(json
												.optString(MM9));
										newParcelalaysis
												.setMoisture(json
														.optString(MOISTURE));
										newParcelalaysis.setPrice(json
												.optString(PRICE));
										newParcelalaysis
												.setProtein(json
														.optString(PROTEIN));
										newParcelalaysis
												.setQualitySum(json
														.optString(Q_SUM));
										newParcelalaysis.setRegion(json
												.optString(REGION));

										newParcelalaysis
												.setSellerName(json
														.optString(SNAME));
										newParcelalaysis.setSune(json
												.optString(SUNE));
										newParcelalaysis.setSurme(json
												.optString(SURME));

										newParcelalaysis
												.setYumusakDane(json
														.optString(Y_DANE));
										newParcelalaysis
												.setReceiptNumber(json
														.optString(RECEIPTNUMBER));
										newParcelalaysis.setType1(json
												.optString(TYPE1));

										newParcelalaysis.setType2(json
												.optString(TYPE2));
										newParcelalaysis.setWeight(json
												.optString(WEIGHT));
										newParcelalaysis
												.setTopHasTah(json
														.optString(TOP_HAS_TAH));

										newParcelalaysis
												.setTotalForeignMatter(json
														.optString(T_F_MATTER));
										
										newParcelalaysis
										.setCilizDane(json.optString(C_DANE));
										// Debug log of the value just read for C_DANE.
										Log.d(ANALYSIS_PARSE, "C\ufffdL\ufffdZ DANE" + newParcelalaysis.getCilizDane());

										String td= json.optString(TASTOPTAK);
										if(td.isEmpty()){
											newParcelalaysis.setTasToprak("0.0");
										}
										else{
											newParcelalaysis.setTasToprak(td);
										}
										productAnalaysisList
												.add(newParcelalaysis);
										System.out.println(newParcelalaysis.getPlate());
										// Runs once for each row that reaches this point. Example:
										// with three rows where one is not an object,
										// getJSONObject throws for that one before this line,
										// giving two pops.
										IKOLAuthenticator.getInstance(activity).popFromStack();
									} catch (Exception e) {
										// Appending "" turns a null message into the text "null"
										// before logging.
										Log.e(ANALYSIS_PARSE, e.getMessage()+"");
									}
								}
								// Here the status is reported only inside the 102 branch. Any
								// other status parses but is not passed to notifyStatusChange.
								IKOLAuthenticator.getInstance(activity)
								.notifyStatusChange(status);
							}
						} catch (JSONException e) {
							Log.e(ANALYSIS_PARSE, e.getMessage());
						}
						// Runs whether or not rows were added, so a non-102 or unparseable
						// response passes an empty list to ReplacePLFCommand.
						new ReplacePLFCommand(activity,
								productAnalaysisList).execute();
					}

					@Override
					public void onFinish() {
						mProgressDialog.dismiss();
						super.onFinish();
					}
				});
	}

	/**
	 * Fetches the current user's personal records from a separate endpoint and passes the result
	 * to ReplacePersonalProductCommand. The body is logged at debug level. popFromStack runs once
	 * per data row and once more after the loop.
	 */
	public static void parsePersonalProductAnalaysis(
			final KTBMainActivity activity) {
			      AsyncHttpClient client = new AsyncHttpClient();

			      final List<Product> productAnalaysisList = new ArrayList<Product>();
			      client.addHeader("API-KEY", activity.getResources().getString(R.string.AUTH_API_KEY));
			      
			      RequestParams params = new RequestParams();
			      
			       String token = IKOLAuthenticator.getInstance(activity).getAccessToken();
			      params.put("token", token);
			      
			     
			       // The same user name is sent under both user and username.
			       params.put("user", IKOLAuthenticator.getInstance(activity).getUserName());
			      params.put("username", IKOLAuthenticator.getInstance(activity).getUserName());
			      params.put("date",AppManager.getInstance().getDate());
			      
			      client.post("https://www.exchange.example/mobile/index.php/product/personal_record",params, new AsyncHttpResponseHandler()
			      {
			       final ProgressDialog mProgressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.please_wait),
			         activity.getResources().getString(R.string.loading));

			       @Override
			       public void onStart()
			       {
			        System.out.println("start");
			        super.onStart();
			       }

			       @Override
			       public void onFailure(Throwable error, String content)
			       {
			        super.onFailure(error, content);
			        System.out.println("fail");
			       }

			       @Override
			       public void onSuccess(String content)
			       {
			        JSONObject obj;
			        try
			        {
			         // Logs the full response body at debug level before parsing.
			         Log.d("WOW","content: " + content);
			         obj = new JSONObject((String) content);
			         
			         // Response code. optInt yields 0 when the key is absent or not numeric, so
			         // such a response skips the rows and the extra pop.
			         int status=obj.optInt("status");
			         if(status==102){
			        	 JSONArray data_array = obj.optJSONArray("data");
				         for (int i = 0, end = data_array.length(); i < end; i++)
				         {
				         try {
				          JSONObject json = data_array.getJSONObject(i);
				          Product newParcelalaysis = new Product();
	
				          // Apart from toplam_yabanci_madde and cilizdane, every key is read with
				          // getString. Any other missing key throws, and the whole row is dropped
				          // by the catch below.
				          newParcelalaysis.setCondition(json.getString("durum"));
				           newParcelalaysis.setPlate(json.getString("plaka"));
				           newParcelalaysis.setDonmeliDane(json.getString("donmeli_dane"));
				           newParcelalaysis.setKirikDane(json.getString("kirik_dane"));
				           newParcelalaysis.setDigerHaseretah(json.getString("diger_haseretah"));
				           newParcelalaysis.setEmbrioKarar(json.getString("embriyo_karar"));
				           newParcelalaysis.setDigerHububat(json.getString("diger_hububat"));
				           newParcelalaysis.setDate(json.getString("tarih"));
				           newParcelalaysis.setDigerNeviCesit(json.getString("diger_nevi_cesit"));
				           newParcelalaysis.setHectoliter(json.getString("hektolitre"));
				           newParcelalaysis.setMm3(json.getString("3mm"));
				           newParcelalaysis.setMm4(json.getString("4mm"));
				           newParcelalaysis.setMm6(json.getString("6mm"));
				           newParcelalaysis.setMm7(json.getString("7mm"));
				           newParcelalaysis.setMm8(json.getString("8mm"));
				           newParcelalaysis.setMm9(json.getString("9mm"));
				           newParcelalaysis.setMoisture(json.getString("rutubet"));
				           newParcelalaysis.setPrice(json.getString("fiyat"));
				           newParcelalaysis.setProtein(json.getString("protein"));
				           newParcelalaysis.setQualitySum(json.getString("kalite_toplami"));
				           newParcelalaysis.setRegion(json.getString("yore"));
				           newParcelalaysis.setSellerName(json.getString("satici_adi"));
				           newParcelalaysis.setSune(json.getString("sune"));
				           newParcelalaysis.setSurme(json.getString("surme"));
				           newParcelalaysis.setYumusakDane(json.getString("yumusak_dane"));
				           newParcelalaysis.setReceiptNumber(json.getString("makbuz_no"));
				           newParcelalaysis.setType1(json.getString("urun_cinsi_1"));
				           newParcelalaysis.setType2(json.getString("urun_cinsi_2"));
				           newParcelalaysis.setWeight(json.getString("miktar_kg"));
				           newParcelalaysis.setTopHasTah(json.getString("top_has_tah"));
				           // optString here means a missing total foreign matter leaves an empty
				           // string instead of dropping the row.
				           newParcelalaysis.setTotalForeignMatter(json.optString("toplam_yabanci_madde"));
				           
				           newParcelalaysis.setCilizDane(json.optString("cilizdane"));
							// Debug log of the value just read for cilizdane.
							Log.d(ANALYSIS_PARSE, "C\ufffdL\ufffdZ DANE" + newParcelalaysis.getCilizDane());
							
							String td= json.optString(TASTOPTAK);
							// An absent or empty tastoptak is stored as "0.0", otherwise the text
							// is stored as received.
							if(td.isEmpty()){

								newParcelalaysis.setTasToprak("0.0");
							}
							else{
								newParcelalaysis.setTasToprak(td);
							}

				          productAnalaysisList.add(newParcelalaysis);
				         } catch (Exception e) {
				          Log.e(ANALYSIS_PARSE, e.getMessage());
				         }
				         // Sits outside the row's try block, so it runs for every element, parsed
				         // or skipped. Its own exceptions are printed and the loop continues.
				         try {
							IKOLAuthenticator.getInstance(activity).popFromStack();
						} catch (Exception e) {
							e.printStackTrace();
						}
				        }
				        // Adds one more pop after the loop. Example: two data rows give three pops
				        // in total, and an empty array gives one.
				        IKOLAuthenticator.getInstance(activity).popFromStack();
			         }
			         // Reached for every status that parsed, not only 102.
			         IKOLAuthenticator.getInstance(activity).notifyStatusChange(status);
			        } catch (JSONException e)
			        {
			         Log.e(ANALYSIS_PARSE, e.getMessage());
			        }
			        // Executed after success and after a body parse failure, with whatever rows
			        // were collected, possibly none.
			        new ReplacePersonalProductCommand(activity,productAnalaysisList).execute();
			        
			       }

			       @Override
			       public void onFinish()
			       {
			        // Closes the dialog opened when the handler was built, after success or
			        // failure.
			        mProgressDialog.dismiss();
			        super.onFinish();
			       }
			      });
			     }
	
	/**
	 * Posts the same personal-record request as parsePersonalProductAnalaysis but sends only
	 * username and date. It calls popFromStack once after the loop on a 102 response and hands the
	 * list to UpdatePersonalProductFragment.
	 */
	public static void parsePersonalProductAnalaysisNoStack(
			final KTBMainActivity activity) {
		AsyncHttpClient client = new AsyncHttpClient();
		
		final List<Product> productAnalaysisList = new ArrayList<Product>();
		client.addHeader("API-KEY", activity.getResources().getString(R.string.AUTH_API_KEY));
		
		RequestParams params = new RequestParams();

		String token = IKOLAuthenticator.getInstance(activity).getAccessToken();
		params.put("token", token);
		
		params.put("username", IKOLAuthenticator.getInstance(activity).getUserName());
		params.put("date",AppManager.getInstance().getDate());

		client.post("https://www.exchange.example/mobile/index.php/product/personal_record",params, new AsyncHttpResponseHandler()
		{
			// Shown as soon as the handler object is created and dismissed in onFinish.
			final ProgressDialog mProgressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.please_wait),
					activity.getResources().getString(R.string.loading));

			@Override
			public void onStart()
			{
				super.onStart();
			}

			@Override
			public void onFailure(Throwable error, String content)
			{
				// Failure is passed to the base handler only. Nothing is logged and no command
				// runs.
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(String content)
			{
				JSONObject obj;
				try
				{
					obj = new JSONObject((String) content);

					// Response code. Only 102 leads to row parsing and the pop, and 0 results from
					// a missing or non-numeric field.
					int status=obj.optInt("status");
					if(status==102){
						JSONArray data_array = obj.optJSONArray("data");
						for (int i = 0, end = data_array.length(); i < end; i++)
						{
							try {
								JSONObject json = data_array.getJSONObject(i);
								Product newParcelalaysis = new Product();

								// These getString calls throw on a missing key, which drops the
								// row through the catch below. The remaining rows are unaffected.
								newParcelalaysis.setCondition(json.getString("durum"));
								newParcelalaysis.setPlate(json.getString("plaka"));
								newParcelalaysis.setDonmeliDane(json.getString("donmeli_dane"));
								newParcelalaysis.setKirikDane(json.getString("kirik_dane"));
								newParcelalaysis.setDigerHaseretah(json.getString("diger_haseretah"));
								newParcelalaysis.setEmbrioKarar(json.getString("embriyo_karar"));
								newParcelalaysis.setDigerHububat(json.getString("diger_hububat"));
								newParcelalaysis.setDate(json.getString("tarih"));
								newParcelalaysis.setDigerNeviCesit(json.getString("diger_nevi_cesit"));
								newParcelalaysis.setHectoliter(json.getString("hektolitre"));
								newParcelalaysis.setMm3(json.getString("3mm"));
								newParcelalaysis.setMm4(json.getString("4mm"));
								newParcelalaysis.setMm6(json.getString("6mm"));
								newParcelalaysis.setMm7(json.getString("7mm"));
								newParcelalaysis.setMm8(json.getString("8mm"));
								newParcelalaysis.setMm9(json.getString("9mm"));
								newParcelalaysis.setMoisture(json.getString("rutubet"));
								newParcelalaysis.setPrice(json.getString("fiyat"));
								newParcelalaysis.setProtein(json.getString("protein"));
								newParcelalaysis.setQualitySum(json.getString("kalite_toplami"));
								newParcelalaysis.setRegion(json.getString("yore"));
								newParcelalaysis.setSellerName(json.getString("satici_adi"));
								newParcelalaysis.setSune(json.getString("sune"));
								newParcelalaysis.setSurme(json.getString("surme"));
								newParcelalaysis.setYumusakDane(json.getString("yumusak_dane"));
								newParcelalaysis.setReceiptNumber(json.getString("makbuz_no"));
								newParcelalaysis.setType1(json.getString("urun_cinsi_1"));
								newParcelalaysis.setType2(json.getString("urun_cinsi_2"));
								newParcelalaysis.setWeight(json.getString("miktar_kg"));
								newParcelalaysis.setTopHasTah(json.getString("top_has_tah"));
								// toplam_yabanci_madde and cilizdane use optString, so only these
								// two may be absent without losing the row.
								newParcelalaysis.setTotalForeignMatter(json.optString("toplam_yabanci_madde"));
								
								 newParcelalaysis.setCilizDane(json.optString("cilizdane"));
									Log.d(ANALYSIS_PARSE, "C\ufffdL\ufffdZ DANE" + newParcelalaysis.getCilizDane());
									// Empty or absent values become "0.0", for example "" becomes
									// "0.0" and "2" stays "2".
									String td= json.optString(TASTOPTAK);
									if(td.isEmpty()){
										newParcelalaysis.setTasToprak("0.0");
									}
									else{
										newParcelalaysis.setTasToprak(td);
									}

								productAnalaysisList.add(newParcelalaysis);
								// Prints the plate of each row that parsed.
								System.out.println(newParcelalaysis.getPlate());

							} catch (Exception e) {
								Log.e(ANALYSIS_PARSE, e.getMessage());
							}
						}
						// One pop per 102 response regardless of how many rows parsed.
						IKOLAuthenticator.getInstance(activity).popFromStack();
					}
					// Reported for any status that parsed, including non-102 codes.
					IKOLAuthenticator.getInstance(activity).notifyStatusChange(status);
				} catch (JSONException e)
				{
					Log.e(ANALYSIS_PARSE, e.getMessage());
				}
				// Runs even when parsing failed or the status was not 102, passing an empty list
				// in those cases.
				new UpdatePersonalProductFragment(activity,productAnalaysisList).execute();

			}

			@Override
			public void onFinish()
			{
				// Dismisses the progress dialog after either outcome, then lets the base class
				// finish.
				mProgressDialog.dismiss();
				super.onFinish();
			}
		});
	}
}
