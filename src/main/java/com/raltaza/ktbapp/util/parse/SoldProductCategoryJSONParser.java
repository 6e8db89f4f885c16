/*
 * Fetches the day's sold and not-sold product categories from the server and hands them to the
 * product tabs screen. Each method posts the access token, the user name and the date held by
 * AppManager with an API-KEY header, and shows a progress dialog while the request runs. On a
 * response whose status is 102, it turns the data array into SoldProductCategory objects, stores
 * them in ArguementManager and runs a replace command on the fragment. The two methods share the
 * JSON keys below and differ only in endpoint, stored slot and command.
 */
package com.raltaza.ktbapp.util.parse;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ReplaceNSPCFCommand;
import com.raltaza.ktbapp.command.ReplaceSPCFCommand;
import com.raltaza.ktbapp.data.model.SoldProductCategory;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SoldProductCategoryJSONParser {

	/*
	 * bugün satılan ürün kategorilerini tabloya yerleştir 
	 */
	public static final String S_ID ="id";
	/**
	 * Keys read from every element of the data array. Id and quantity must convert to ints and
	 * weight to a double, while min and max are kept as strings.
	 */
	public static final String S_TYPE ="cinsi";
	public static final String S_QUANTITY ="islem_goren_adet";
	public static final String S_WEIGHT="toplam_miktar";
	public static final String S_MIN = "min_satis_fiyat";
	public static final String S_MAX= "max_satis_fiyat";
	/**
	 * Request parameter name under which the date from AppManager is sent.
	 */
	public static final String DATE = "date";
	
	
	
	
	/**
	 * Key of the array that holds the category rows in a status-102 response.
	 */
	private static final String DATA = "data";
	/**
	 * Returns as soon as the request is queued, because the list is filled and published later in
	 * the handler callback. Callers therefore cannot expect ArguementManager to hold the result
	 * when this returns.
	 */
	public static void parseSoldProductCat(final KTBMainActivity activity, final ProductTabsFragment fragment){
		// A fresh list on each call, captured by the handler, so each request publishes only its
		// own rows.
		final List<SoldProductCategory>items = new ArrayList<SoldProductCategory>();
		AsyncHttpClient client = new AsyncHttpClient();
		client.addHeader("API-KEY", activity.getResources().getString(R.string.AUTH_API_KEY));
				
		RequestParams params = new RequestParams();
		String accesstoken = IKOLAuthenticator.getInstance(activity).getAccessToken();
		
		params.put("token", accesstoken);
		params.put("username",IKOLAuthenticator.getInstance(activity).getUserName());
		params.put(DATE, AppManager.getInstance().getDate());
		client.post(activity,"http://www.commodity-exchange.example/mobile/index.php/product/sold_daily_income",params,new AsyncHttpResponseHandler(){
			// Shown when the handler is constructed, which happens during the post call and before
			// onStart; onFinish closes it.
			ProgressDialog dialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.please_wait), activity.getResources().getString(R.string.loading));
			public void onStart() {
				Log.d("SOLD", "START");
				super.onStart();
			};
			
			public void onFinish() {
				dialog.dismiss();
				super.onFinish();
			};
			
			// Only shows a toast: nothing is stored and no status is reported.
			public void onFailure(Throwable error, String content) {
				Toast.makeText(activity, R.string.cannot_connect_server, Toast.LENGTH_LONG).show();
				
			};
			
		 public void onSuccess(String content) {
			try{
				 JSONObject jObject = new JSONObject(content);
				 // optInt gives 0 when status is missing or not numeric, so such a reply skips
				 // parsing but still reaches notifyStatusChange with 0.
				 int status = jObject.optInt("status");
				 if(status==102){
					JSONArray root = jObject.getJSONArray(DATA);
					int length = root.length();
					
					for(int i=0;i<length;i++){
						
						JSONObject temp = root.getJSONObject(i);
						// A missing key or a value that cannot be converted throws here and jumps
						// to the catch. Rows added so far stay in the list but are never stored or
						// shown.
						items.add(new SoldProductCategory(temp.getInt(S_ID), temp.getString(S_TYPE), temp.getInt(S_QUANTITY), temp.getDouble(S_WEIGHT), temp.getString(S_MIN), temp.getString(S_MAX)));
						
					}
					// The rows go both to the shared ArguementManager slot and to the fragment
					// through ReplaceSPCFCommand, and the stack is popped only after every row
					// parsed.
					ArguementManager.getInstance().setSoldProductCategories(items);
					new ReplaceSPCFCommand(fragment,items,activity).execute();
					IKOLAuthenticator.getInstance(activity).popFromStack();
				}
				// Runs for any status, including 102 and the 0 from a missing field, but not when
				// parsing threw.
				IKOLAuthenticator.getInstance(activity).notifyStatusChange(status);
			
			}catch(Exception e){
				dialog.dismiss();
				Log.e("SOLD", "parse error", e);
				Toast.makeText(activity, R.string.cannot_connect_server, Toast.LENGTH_LONG).show();
			}
		 
		 };		 
		});		
	}
	
	
	/**
	 * Same flow against the not-sold endpoint. It reuses SoldProductCategory and the same keys,
	 * but results go to the not-sold slot and through ReplaceNSPCFCommand.
	 */
	public static void parseNotSoldProductCat(final KTBMainActivity activity,final ProductTabsFragment fragment){
		final List<SoldProductCategory>items = new ArrayList<SoldProductCategory>();
		AsyncHttpClient client = new AsyncHttpClient();
		client.addHeader("API-KEY", activity.getResources().getString(R.string.AUTH_API_KEY));
				
		RequestParams params = new RequestParams();
		String accesstoken = IKOLAuthenticator.getInstance(activity).getAccessToken();
		
		params.put("token", accesstoken);
		params.put("username",IKOLAuthenticator.getInstance(activity).getUserName());
		params.put(DATE, AppManager.getInstance().getDate());
		client.post(activity, "http://www.commodity-exchange.example/mobile/index.php/product/not_sold_daily_income",params,new AsyncHttpResponseHandler(){
			ProgressDialog dialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.please_wait), activity.getResources().getString(R.string.loading));
			public void onStart() {
				Log.d("SOLD", "START");
				super.onStart();
			};
			
			public void onFinish() {
				dialog.dismiss();
				super.onFinish();
			};
			
			public void onFailure(Throwable error, String content) {
				Log.d("SOLD", "FAIL");
				Toast.makeText(activity, R.string.cannot_connect_server, Toast.LENGTH_LONG).show();
			};
			
		 public void onSuccess(String content) {
			 Log.d("SOLD", "SUCCESS");
			try{
				 JSONObject jObject = new JSONObject(content);
				 int status = jObject.optInt("status");
				 if(status==102){
					JSONArray root = jObject.getJSONArray(DATA);
					int length = root.length();
					
					for(int i=0;i<length;i++){
						
						JSONObject temp = root.getJSONObject(i);
						items.add(new SoldProductCategory(temp.getInt(S_ID), temp.getString(S_TYPE), temp.getInt(S_QUANTITY), temp.getDouble(S_WEIGHT), temp.getString(S_MIN), temp.getString(S_MAX)));
						
					}
					// Only the not-sold slot is replaced; the sold slot is left as it was.
					ArguementManager.getInstance().setNotSoldProductCategories(items);
					new ReplaceNSPCFCommand(fragment,items,activity).execute();
					IKOLAuthenticator.getInstance(activity).popFromStack();
				}
				IKOLAuthenticator.getInstance(activity).notifyStatusChange(status);
			
			}catch(Exception e){
				dialog.dismiss();
				Log.e("SOLD", "parse error", e);
				Toast.makeText(activity, R.string.cannot_connect_server, Toast.LENGTH_LONG).show();
			}
		 
		 };		 
		});		
		
	}
	
}
