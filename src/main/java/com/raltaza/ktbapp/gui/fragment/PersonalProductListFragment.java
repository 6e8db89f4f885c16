/*
 * Lists the signed-in user's personal product records and opens one when its row is tapped. The
 * starting list comes from getNewInstance or, when built through the empty constructor, from the
 * ArguementManager singleton, and the adapter is set in onCreate. update() posts the access token,
 * user name and AppManager date to the server with an API-KEY header and shows a progress dialog
 * while the request runs. When the response status is 102, it turns each entry of the "data" array
 * into a Product and replaces the list adapter. Each parsed status is passed to
 * IKOLAuthenticator.notifyStatusChange.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ReplaceAFCommand;
import com.raltaza.ktbapp.data.model.Product;
import com.raltaza.ktbapp.gui.adapter.ProductListAdapter;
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

public class PersonalProductListFragment extends ListFragment {

	/**
	 * JSON field names read from each record of the server response in update(); each constant
	 * maps one key to one Product setter.
	 */
	public static final String SNAME = "satici_adi";
	public static final String PLATE = "plaka";
	public static final String REGION = "yore";
	public static final String MM3 = "3mm";
	public static final String MM4 = "4mm";
	public static final String MM6 = "6mm";
	public static final String MM7 = "7mm";
	public static final String MM8 = "8mm";
	public static final String MM9 = "9mm";
	public static final String H_LITER = "hektolitre";
	public static final String DATE = "tarih";
	public static final String MOISTURE = "rutubet";
	public static final String PRICE = "fiyat";
	public static final String CONDITION = "durum";
	public static final String SURME = "surme";
	public static final String SUNE = "sune";
	public static final String TYPE1 = "urun_cinsi_1";
	public static final String TYPE2 = "urun_cinsi_2";
	public static final String WEIGHT = "miktar_kg";
	public static final String PROTEIN = "protein";
	public static final String Y_DANE = "yumusak_dane";
	public static final String D_DANE = "donmeli_dane";
	public static final String K_DANE = "kirik_dane";
	public static final String D_HASERRTAH = "diger_haseretah";
	public static final String E_KARAR = "embriyo_karar";
	public static final String D_HUBUBAT = "diger_hububat";
	public static final String TOP_HAS_TAH = "top_has_tah";
	public static final String D_V_CESIT = "diger_nevi_cesit";
	public static final String T_F_MATTER = "toplam_yabanci_madde";
	public static final String TASTOPTAK = "tastoptak";
	
	public static final String RECEIPTNUMBER = "makbuz_no";
	public static final String Q_SUM = "kalite_toplami";

	public static PersonalProductListFragment getNewInstance(List<Product> products) {
		return new PersonalProductListFragment(products);
	}
	
	public PersonalProductListFragment() {
		
	}
	
	private PersonalProductListFragment(List<Product> products) {
		this.products = products;
	}
	/**
	 * Null when the fragment was built through the empty constructor; onCreate then fills it from
	 * ArguementManager.
	 */
	List<Product> products;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(products == null) {
			products = ArguementManager.getInstance().getProducts();
		}
		FragmentTags.STATE = "P_PERSONAL";
		// ListFragment keeps the adapter and binds it once its list view exists, so setting it
		// before the view is created works.
		setListAdapter(new ProductListAdapter(getActivity(), R.layout.fragment_product_list_row_layout, products));
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		// ListFragment looks up a ListView with id android.R.id.list in this layout, so the layout
		// has to provide one.
		View root = inflater.inflate(R.layout.fragment_personal_product_layout, container, false);
		return root;
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The bound and the clicked item are both read from the adapter; after update() the adapter
		// holds a different list from the products field.
		if(position < getListAdapter().getCount())
		new ReplaceAFCommand((Product)getListAdapter().getItem(position), (KTBMainActivity)getActivity()).execute();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		getListView().setDivider(getActivity().getResources().getDrawable(R.drawable.divider));
	    // setDivider resets the divider height to the drawable's own height, so this call has to
	    // come after it to leave a height of 0.
	    getListView().setDividerHeight(0);
	}
	
	public void update() {
		AsyncHttpClient client = new AsyncHttpClient();
		client.addHeader("API-KEY", this.getActivity().getResources().getString(R.string.AUTH_API_KEY));
		
		RequestParams requestParams = new RequestParams();
		String token= IKOLAuthenticator.getInstance(this.getActivity()).getAccessToken();
		requestParams.put("token", token);
		requestParams.put("user", IKOLAuthenticator.getInstance(this.getActivity()).getUserName());
		requestParams.put("tarih", AppManager.getInstance().getDate());
		// Local list that shadows the field; results go only into the new adapter, and the
		// products field keeps the list from onCreate.
		final List<Product> products = new ArrayList<Product>();
		client.post("https://exchange.example/mobile/index.php/product/personal_record", requestParams, new AsyncHttpResponseHandler() {
			// Created together with the handler, so the dialog appears as soon as post is called,
			// before onStart, and stays until onFinish.
			final ProgressDialog dialog = ProgressDialog.show(getActivity(), getResources().getString(R.string.please_wait), 
	        		getResources().getString(R.string.loading));
	    	@Override
	    	public void onStart() {
	    		System.out.println(R.string.start);
	    		super.onStart();
	    	}
	    	
	    	@Override
	    	public void onFailure(Throwable error, String content) {
	    		super.onFailure(error, content);
	    		System.out.println(R.string.fail);
	    	}
	    	
	    	@Override
	    	public void onSuccess(String content) {
	    		try {
					JSONObject jObject = new JSONObject(content);
					int status = jObject.optInt("status");
					// Only status 102 is parsed; for any other status the list stays empty, but
					// the status is still reported and an empty adapter is set.
					if(status == 102) {
						JSONArray root = jObject.optJSONArray("data");
						for (int i = 0, length = root.length(); i < length; i++)
						{
						    // Per-item guard: getString throws JSONException for a missing key, so
						    // such a record is skipped and the rest are kept. With 5 records and
						    // one lacking "protein", 4 products are shown.
						    try {
								JSONObject item = root.getJSONObject(i);
								Product temp = new Product();
								
								temp.setCondition(item.getString(CONDITION));
								temp.setPlate(item.getString(PLATE));
								temp.setDonmeliDane(item.getString(D_DANE));
								temp.setKirikDane(item.getString(K_DANE));
								temp.setDigerHaseretah(item.getString(D_HASERRTAH));
								temp.setEmbrioKarar(item.getString(E_KARAR));
								temp.setDigerHububat(item.getString(D_HUBUBAT));
								temp.setDate(item.getString(DATE));
								temp.setDigerNeviCesit(item.getString(D_V_CESIT));
								temp.setHectoliter(item.getString(H_LITER));
								temp.setMm3(item.getString(MM3));
								temp.setMm4(item.getString(MM4));
								temp.setMm6(item.getString(MM6));
								temp.setMm7(item.getString(MM7));
								temp.setMm8(item.getString(MM8));
								temp.setMm9(item.getString(MM9));
								temp.setMoisture(item.getString(MOISTURE));
								temp.setPrice(item.getString(PRICE));
								temp.setProtein(item.getString(PROTEIN));
								temp.setQualitySum(item.getString(Q_SUM));
								temp.setRegion(item.getString(REGION));
								temp.setSellerName(item.getString(SNAME));
								temp.setSune(item.getString(SUNE));
								temp.setSurme(item.getString(SURME));
								temp.setYumusakDane(item.getString(Y_DANE));
								temp.setReceiptNumber(item.getString(RECEIPTNUMBER));
								temp.setType1(item.getString(TYPE1));
								temp.setType2(item.getString(TYPE2));
								temp.setWeight(item.getString(WEIGHT));
								temp.setTopHasTah(item.getString(TOP_HAS_TAH));
								temp.setTotalForeignMatter(item.getString(T_F_MATTER));
								// Of all the fields, only this one is optional: optString returns
								// "" when the key is absent, and the product then gets "0.0".
								String tasToprak = item.optString(TASTOPTAK);
								if(tasToprak.isEmpty())
									temp.setTasToprak("0.0");
								else
									temp.setTasToprak(tasToprak);
								products.add(temp);
								System.out.println(temp.getPlate());
							} catch (Exception e) {
								Log.e("Analysis Parse", e.getMessage());
							}
						}
						// Runs only after a status 102 response has been processed.
						IKOLAuthenticator.getInstance(getActivity()).popFromStack();
						}
					// Skipped when the body is not valid JSON, since the outer catch jumps past
					// it.
					IKOLAuthenticator.getInstance(getActivity()).notifyStatusChange(status);
				} catch (JSONException e) {
					Log.e("Analysis Parse", e.getMessage());
				}
	    		// Outside both try blocks, so the adapter is replaced even when parsing fails,
	    		// with whatever records were collected, possibly none.
	    		setListAdapter(new ProductListAdapter(getActivity(), R.layout.fragment_product_list_row_layout, products));
	    	}
	    	
	    	@Override
	    	public void onFinish() {
	    	  	// The library calls onFinish after both success and failure, so the dialog is
	    	  	// dismissed in either case.
	    	  	dialog.dismiss();
	    		super.onFinish();
	    	}
		});
	}

}
