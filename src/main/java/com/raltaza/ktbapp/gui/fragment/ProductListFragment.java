/*
 * Shows a list of products under a header that holds a server-rendered graph in a WebView. The
 * product list comes from the factory method or, when the fragment is built through the no-arg
 * constructor, from ArguementManager in onCreate. onViewCreated measures the screen, builds the
 * header once, adds it to the ListView, starts loadGraph and then sets the adapter. loadGraph is
 * also re-run from onResume. update() fetches products over HTTP, parses them into a fresh list,
 * and swaps both the products field and the adapter, while row clicks pass the chosen product to
 * ReplaceAFCommand.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.command.ReplaceAFCommand;
import com.raltaza.ktbapp.data.model.Product;
import com.raltaza.ktbapp.gui.adapter.ProductListAdapter;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListFragment extends ListFragment {
	//PRODUCT JSON KEYS
	public static final String REGION = "yore";
	public static final String RECEIPTNUMBER = "makbuz_no";
	public static final String TYPE1 = "urun_cinsi_1";
	public static final String TYPE2 = "urun_cinsi_2";
	public static final String DATE = "tarih";
	public static final String PROTEIN = "protein";
	public static final String MM8 = "8mm";
	public static final String MM7 = "7mm";
	public static final String MM3 = "3mm";
	public static final String D_HASERRTAH = "diger_haseretah";
	public static final String MOISTURE = "rutubet";
	public static final String MM4 = "4mm";
	public static final String K_DANE = "kirik_dane";
	public static final String MM6 = "6mm";
	public static final String CONDITION = "durum";
	public static final String MM9 = "9mm";
	public static final String PLATE = "plaka";
	public static final String D_V_CESIT = "diger_nevi_cesit";
	public static final String D_HUBUBAT = "diger_hububat";
	public static final String Q_SUM = "kalite_toplami";
	public static final String SNAME = "satici_adi";
	public static final String WEIGHT = "miktar_kg";
	public static final String PRICE = "fiyat";
	public static final String E_KARAR = "embriyo_karar";
	public static final String D_DANE = "donmeli_dane";
	public static final String TOP_HAS_TAH = "top_has_tah";
	public static final String H_LITER = "hektolitre";
	public static final String SURME = "surme";
	public static final String T_F_MATTER = "toplam_yabanci_madde";
	public static final String SUNE ="sune";	
	/**
	 * Only this key is read with optString and falls back to "0.0". Every other key goes through
	 * getString, so a missing key makes update() skip that whole product.
	 */
	public static final String TASTOPTAK ="tastoptak";   
	public static final String Y_DANE = "yumusak_dane";
	
	

	/**
	 * Log tag shared by JSON parse errors in update() and graph load failures in loadGraph.
	 */
	private static final String ANALYSIS_PARSE = "Analysis Parse";
	private ProgressBar pbGraph;
	/**
	 * Built only once per fragment instance and kept across view re-creation; graph and pbGraph
	 * are children of it.
	 */
	private View header;
	/**
	 * Read by onCreateView for the title and by onListItemClick for its bounds check. update()
	 * replaces it with a newly parsed list.
	 */
	List<Product> products;
	/**
	 * Filled by getScreenSize from the default display; only screenWidth is used, to size the
	 * graph.
	 */
	private int screenHeight;//in pixels
	private int screenWidth;
	private WebView graph;
	
	/**
	 * The framework re-creates fragments through a public no-arg constructor; products is then
	 * null until onCreate falls back to ArguementManager.
	 */
	public ProductListFragment() {}
	private ProductListFragment(List<Product> products){
		this.products = products;
	}
	
	
	/**
	 * The list is held only in the field and is not put in fragment arguments, so after
	 * re-creation it comes from ArguementManager instead.
	 */
	public static ProductListFragment getNewInstance(List<Product> products){
		return new ProductListFragment(products);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so products is set before any view callback reads
		// products.size().
		if(products == null)
			products = ArguementManager.getInstance().getProducts();
		
		
		// Static screen marker shared with other fragments (ProductTabsFragment writes
		// "PRODUCT_TABS"); the last onCreate to run wins.
		FragmentTags.STATE = "P_LIST";
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Log.d("PRODUCT_CLICK", "position : "+(position-1));
		//position-1 because header 
		if(position-1 >= 0 && position-1 < products.size()){
			// The cast assumes the host activity is a KTBMainActivity.
			new ReplaceAFCommand((Product)this.getListAdapter().getItem(position-1), (KTBMainActivity)this.getActivity()).execute();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		String title = "";
		
		// On an empty list the title stays "".
		if(products.size() >0){
			title = products.get(0).getType1();
		}
		
	    final View view = inflater.inflate(R.layout.fragment_product_list_layout, null);
	    final TextView tv = (TextView)view.findViewById(R.id.lblProductsTitle);
	    tv.setText(title);
		return view;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		super.onViewCreated(view, savedInstanceState);
		final ListView lv = getListView();
		lv.setDivider(null);
		
		
		
		String title="";
		// Must run before the header is sized, because lp.height is computed from screenWidth.
		getScreenSize();
		
		if(products.size() >0){
			title = products.get(0).getType1();
		}
		
	    final View vv = (View)inflater.inflate(R.layout.fragment_product_list_layout, null, false);
	    final TextView tv = (TextView)vv.findViewById(R.id.lblProductsTitle);
	    tv.setText(title);
	    
	    // Later view creations reuse the existing header, graph and spinner.
	    if(header == null){
	    	header = inflater.inflate(R.layout.graph_layout, null, false);
		    
		    graph = ((WebView)header.findViewById(R.id.wwGraph));
		    pbGraph = ((ProgressBar)header.findViewById(R.id.pbGraph));
		   
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) graph.getLayoutParams();
			// Both branches give half the screen width. For example, a width of 1080 px gives a
			// graph height of 540 px.
			if(isTablet(this.getActivity()))
				lp.height = (int)(screenWidth * .50f);
			else
				lp.height = (int)(screenWidth /2f);
			
			graph.setLayoutParams(lp);
		    
	    }
	    
	    // On older Android versions a ListView rejects addHeaderView once an adapter is set. The
	    // adapter is therefore cleared first and the new one is attached only after the header.
	    this.setListAdapter(null);
	    getListView().addHeaderView(header);
	    loadGraph();
	    this.setListAdapter(new ProductListAdapter(this.getActivity(), R.layout.fragment_product_list_row_layout, products));
		if(products.size() >0){
			Product p = (Product)this.getListAdapter().getItem(0);
			tv.setText(p.getType1());
			
		}
		
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// graph is null until onViewCreated has built the header, so this guard skips the reload
		// before that.
		if(graph != null)
			loadGraph();
	}

	/**
	 * Asynchronous: the call returns at once, and the fields change only in onSuccess. The local
	 * products list shadows the field until it is swapped in at the end.
	 */
	public void update() {
		AsyncHttpClient client = new AsyncHttpClient();
		final List<Product> products = new ArrayList<Product> ();
		// Basic-auth credentials and the date, product and status query values all come from the
		// AppManager singleton.
		client.setBasicAuth(AppManager.getInstance().getUserName(), AppManager.getInstance().getPassword());

		//Fill the URL with query parameters.
		String url =  "https://www.exchange.example/mo/index.php/product/product_by_id?date=" + AppManager.getInstance().getDate() +
					 	"&product_id=" + AppManager.getInstance().getProduct() + "&status=" + AppManager.getInstance().getStatus(); 
		
		// The dialog field is initialised when this handler is constructed, so it appears before
		// the request starts. It is closed in onFinish, which follows both success and failure.
		client.get(url, new AsyncHttpResponseHandler() {
			//Progress dialog while contents are loading.
			final ProgressDialog dialog = ProgressDialog.show(ProductListFragment.this.getActivity(), ProductListFragment.this.getResources().getString(R.string.please_wait), ProductListFragment.this.getResources().getString(R.string.loading));
		
			//On Start ->
			@Override
			public void onStart() {
				System.out.println(R.string.start);
				super.onStart();}

			//On Failure ->
			@Override
			public void onFailure(Throwable e, String content) {
				super.onFailure(e, content);
				System.out.println(R.string.fail);}

			//On Success ->	//Parse the output and create list to match with list view.		
			@Override
			public void onSuccess(String content) {
				System.out.println(content);
				try
				{	JSONArray root = new JSONArray(content);
					int length = root.length();
					for(int i = 0; i < length; i++)
					{
						// Each object gets its own try block, so one bad entry is dropped while
						// the rest still load. For example, 5 objects with one missing a key yield
						// 4 products.
						try
						{	JSONObject object = root.getJSONObject(i);
							Product product = new Product();
							product.setCondition(object.getString(CONDITION));
							product.setPlate(object.getString(PLATE));
							product.setDonmeliDane(object.getString(D_DANE));
							product.setKirikDane(object.getString(K_DANE));
							product.setDigerHaseretah(object.getString(D_HASERRTAH));
							product.setEmbrioKarar(object.getString(E_KARAR));
							// This literal has the same value as D_HUBUBAT.
							product.setDigerHububat(object.getString("diger_hububat"));
							product.setDate(object.getString(DATE));
							product.setDigerNeviCesit(object.getString(D_V_CESIT));
							product.setHectoliter(object.getString(H_LITER));
							product.setMm3(object.getString(MM3));
							product.setMm4(object.getString(MM4));
							product.setMm6(object.getString(MM6));
							product.setMm7(object.getString(MM7));
							product.setMm8(object.getString(MM8));
							product.setMm9(object.getString(MM9));
							product.setMoisture(object.getString(MOISTURE));
							product.setPrice(object.getString(PRICE));
							product.setProtein(object.getString(PROTEIN));
							product.setQualitySum(object.getString(Q_SUM));
							product.setRegion(object.getString(REGION));
							product.setSellerName(object.getString(SNAME));
							product.setSune(object.getString(SUNE));
							product.setSurme(object.getString(SURME));
							product.setYumusakDane(object.getString(Y_DANE));
							product.setReceiptNumber(object.getString(RECEIPTNUMBER));
							product.setType1(object.getString(TYPE1));
							product.setType2(object.getString(TYPE2));
							product.setWeight(object.getString(WEIGHT));
							product.setTopHasTah(object.getString(TOP_HAS_TAH));
							product.setTotalForeignMatter(object.getString(T_F_MATTER));
							// optString returns an empty string for an absent key, which is why
							// empty is mapped to "0.0".
							String tasToprak = object.optString(TASTOPTAK);
							if(tasToprak.isEmpty())
								product.setTasToprak("0.0");
							else
								product.setTasToprak(tasToprak);
							
							products.add(product);
							System.out.println(product.getPlate());
						} 
						catch (Exception e)
						{	Log.e(ANALYSIS_PARSE, e.getMessage());}
					}	
				} 
				catch (JSONException e)
				{	Log.e(ANALYSIS_PARSE, e.getMessage());
					return;}
	        	
				//Set list view.
	        	ProductListFragment.this.products = products;
	        	ProductListFragment.this.setListAdapter(new ProductListAdapter(ProductListFragment.this.getActivity(), R.layout.fragment_product_list_row_layout, products));
	        
	        }
	
	        //On Finish ->
	        @Override
	        public void onFinish() {
	        	// The dialog is dismissed in onFinish so that it closes whatever the outcome.
	        	dialog.dismiss();
	        	super.onFinish();
	        }
	        
		});
	}

	/**
	 * Sends product_id from ArguementManager and a resolution hint to the graph endpoint with an
	 * API-KEY header, then renders the returned HTML string in the header WebView. The
	 * WebViewClient toggles the spinner around each page load.
	 */
	public void loadGraph(){
		// Zoom-out, overview mode and wide viewport together make the returned page fit the
		// WebView width.
		graph.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		
		graph.getSettings().setLoadWithOverviewMode(true);
		graph.getSettings().setUseWideViewPort(true);
		
		graph.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		
		String postURL = "http://www.exchange.example/mo/index.php/daily_public/graphic/";
		graph.getSettings().setJavaScriptEnabled(true);
		
		Builders.Any.B ion = Ion.with(getActivity()).load(postURL);
				
				ion.addHeader("API-KEY", getActivity().getResources().getString(R.string.AUTH_API_KEY));
		
		// Large and xlarge screens request "high", all others "med".
		ion.setBodyParameter("product_id", ArguementManager.getInstance().productID)
			.setBodyParameter("res", isTablet(this.getActivity()) ? "high": "med")
			.asString()
			.setCallback(new FutureCallback<String>() {

				@Override
				public void onCompleted(Exception e, String result) {
						// On an error or a null body, the spinner is hidden and the WebView keeps
						// whatever it showed before.
						if (e != null || result == null) {
							Log.e(ANALYSIS_PARSE, "graph load failed", e);
							pbGraph.setVisibility(View.GONE);
							return;
						}
						// A null base URL loads the HTML as a standalone document, and this load
						// fires onPageStarted and onPageFinished below.
						graph.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
				}

			});
		
		graph.setWebViewClient(new WebViewClient() {
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // keep navigation inside the graph view blocked
                return true;
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            	super.onPageStarted(view, url, favicon);
            	//show the progress bar while the graph loads
            	pbGraph.setVisibility(View.VISIBLE);
            	// bringToFront keeps the spinner drawn above the WebView inside the header layout.
            	pbGraph.bringToFront();
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);       
                //hide the progress bar once the graph is loaded
                pbGraph.setVisibility(View.GONE);
            }       
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
            	//no internet or something...
            	pbGraph.setVisibility(View.GONE);
                // Hiding the spinner first means a failed load does not leave it spinning forever.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
		
		
		
	}
	
	/**
	 * Reads the default display size in pixels into the two screen fields.
	 */
	public void getScreenSize() {
	    Rect rectgle= new Rect();
	    Window window= getActivity().getWindow();
	    window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
	    
	    Display display = getActivity().getWindowManager().getDefaultDisplay(); 
	    DisplayMetrics outMetrics = new DisplayMetrics();
	    display.getMetrics(outMetrics);
	    
	    
	    screenWidth = display.getWidth(); // deprecated
	    screenHeight = display.getHeight(); // deprecated
	    
	    
	}
	
	@Override
	public void onDestroyView() {
		// Drops the adapter together with the old ListView; onViewCreated attaches a new one next
		// time.
		this.setListAdapter(null);
		super.onDestroyView();
	}
	/**
	 * Masks out the screen-size bits of screenLayout and counts LARGE or XLARGE as a tablet; a
	 * normal-size phone returns false.
	 */
	public boolean isTablet(Context context) {
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}
	
}
