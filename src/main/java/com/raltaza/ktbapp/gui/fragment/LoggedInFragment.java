/*
 * Shows the signed-in home screen: today's date, a greeting built from the authenticator's user
 * description, a header image scaled to the screen width, and four daily figures fetched from a
 * web service. onCreate runs first, copying the stored user name and password into the AppManager
 * singleton, taking the greeting text and setting FragmentTags.STATE. onCreateView then binds
 * views, sizes the images, starts the asynchronous request and wires four buttons that hand
 * control to a command or parser with the host activity. The request callback later fills the
 * labels and passes the returned status to the authenticator.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ReplaceBorcListFragmentCommand;
import com.raltaza.ktbapp.command.ReplacePTFCommand;
import com.raltaza.ktbapp.command.parsercommand.ParsePersonalProductAnalysisCommand;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;
import com.raltaza.ktbapp.util.parse.BulletinJSONParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggedInFragment extends Fragment {
	
	/**
	 * {@link JSONObject} key for number of documents left that day.
	 */
	public static final String LEFT_QUANTITY = "kalan_adet";
	
	/**
	 * Preference key for password parameter of the user
	 */
	public static final String PASSWORD = "password";
	
	public static final String SALUTE = "salute";
	
	/**
	 * {@link JSONObject} key for total number of document sold that day.
	 */
	public static final String SOLD_QUANTITY = "satilan_adet";
	
	/**
	 * {@link JSONObject} key for total number of documents that day.
	 */
	public static final String TOTAL_QUANTITY = "toplam_adet";
	
	/**
	 * {@link JSONObject} key for total weight in kg that day.
	 */
	public static final String TOTAL_WEIGHT = "toplam_kg_miktar";
	/**
	 * Preference key for userName parameter of the user
	 */
	public static final String USER_NAME = "userName";
	
	// Data model
	private SharedPreferences userCredentials;
	/**
	 * Set in onCreate, which the fragment lifecycle runs before onCreateView, so the greeting
	 * label gets the authenticator's value rather than this empty default.
	 */
	String salute = "";
	
	// Layout
	private Button btnBulletin;
	private Button btnSorgu;
	private LinearLayout feather;
	private ImageView teaserImage;
	private TextView lblDate;
	private TextView lblSalute;
	/**
	 * These four labels are written only by the getPublicData callback, after the view has been
	 * returned; until then they show the layout's own text.
	 */
	TextView lblTotal;
	TextView lblSold;
	TextView lblLeft;
	TextView lblWeight;
	Button btnMyProducts;
	Button btnImported;
	
	//variables
	private int screenWidth;
	/**
	 * Default-locale formatter with grouping, used only for the weight; 12345.5 shows as "12,345.5
	 * Kg" in an English locale.
	 */
	DecimalFormat df = new DecimalFormat();
	
	/**
	 * New instance of {@link LoggedInFragment}
	 */
	public static LoggedInFragment getNewInstance(){
		LoggedInFragment fragment = new LoggedInFragment();
		return fragment;
	}

	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The cast requires the layout's root element to be a LinearLayout.
		LinearLayout mainView = (LinearLayout) inflater.inflate(R.layout.fragment_logged_in_layout, container, false);

				
		// Getting the screen width
		getScreenSize();
		teaserImage = (ImageView) mainView.findViewById(R.id.loggedinTeaserImage);
		feather = (LinearLayout) mainView.findViewById(R.id.loggedinFeather);
		btnImported = (Button) mainView.findViewById(R.id.loggedInBtnImported);
		btnMyProducts = (Button) mainView.findViewById(R.id.loggedInBtnMyProducts);
		lblTotal = (TextView) mainView.findViewById(R.id.loggedinTeaserTotalVar);
		lblSold = (TextView) mainView.findViewById(R.id.loggedinTeaserSoldVar);
		lblLeft = (TextView) mainView.findViewById(R.id.loggedinTeaserLeftVar);
		lblWeight = (TextView) mainView.findViewById(R.id.loggedinTeaserWeightVar);
		lblSalute = (TextView) mainView.findViewById(R.id.lblSalute);
		lblDate = (TextView) mainView.findViewById(R.id.loggedinTeaserDate);
		btnBulletin = (Button) mainView.findViewById(R.id.loggedInBtnBulletin);
		btnSorgu = (Button) mainView.findViewById(R.id.loggedInBtnBorcSorgu);
		
		// Date
		Locale local = getActivity().getResources().getConfiguration().locale;
		// Uses the locale from the current configuration, so month and weekday names follow the
		// language chosen in LanguageChangeFragment; the pattern gives day, full month name, year
		// and full weekday name.
		SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy EEEE", local);
		lblDate.setText(sdf.format(new Date()));
		// Replaces each occurrence of the literal escape text, a backslash followed by U00dd, with
		// a single Unicode character before the greeting is shown.
		salute = salute.replace("\\U00dd", "\u0130");
		lblSalute.setText("Merhaba "+ salute);
		
		// Image sizes
		int imageHight = (int) (329.0f * (screenWidth / 640.0f));
		
		// The height scales a 640-pixel-wide design to the screen: with screenWidth 1080, 329 ×
		// 1080 / 640 = 555.19, truncated to 555. getScreenSize must already have run, or
		// screenWidth is 0 and so is the height. -1 keeps the top margin and 0 clears gravity.
		sizeView(feather, -1, (int) imageHight, screenWidth, 0);
		sizeView(teaserImage, -1, imageHight, screenWidth, 0);

		// Getting numbers from public web service 
		getPublicData();
		
		//Listeners
		btnBulletin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each listener casts the host to KTBMainActivity at click time, so this fragment
				// must be hosted by that activity.
				BulletinJSONParser.parseBulletin((KTBMainActivity)getActivity());	
			}
		});
		
		btnSorgu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ReplaceBorcListFragmentCommand((KTBMainActivity)getActivity()).execute();
			}
		});

		btnImported.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ReplacePTFCommand command = new ReplacePTFCommand((KTBMainActivity)getActivity());
						command.execute();
					}
				});
		
		btnMyProducts.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ParsePersonalProductAnalysisCommand command = new ParsePersonalProductAnalysisCommand((KTBMainActivity)getActivity());
				command.execute();	
			}
		});
		
		return mainView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Mode 0 is private mode; the file name comes from a string resource and is a different
		// file from the one holding the language choice.
		userCredentials = getActivity().getApplicationContext().getSharedPreferences(getResources().getString(R.string.ktbuser), 0);
		// Missing keys give null, so AppManager receives null credentials when nothing was stored.
		AppManager.getInstance().setUserName(userCredentials.getString(USER_NAME, null));
		AppManager.getInstance().setPassword(userCredentials.getString(PASSWORD, null));
		salute = IKOLAuthenticator.getInstance(getActivity()).getUserDesc();
		// Global marker of the current screen; the login and magazine fragments overwrite it with
		// their own values.
		FragmentTags.STATE = "LOGGED_IN";
	}

	/**
	 * HTTP Post request to the ktb server
	 * to get the public information
	 */
	public void getPublicData() {
		// Formats today's date as zero-padded day.month.year in the device default locale for the
		// "date" form field.
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		AsyncHttpClient client = new AsyncHttpClient();
		// The key comes from a string resource and is sent as a header, while the date goes in the
		// POST body.
		client.addHeader("API-KEY", getResources().getString(R.string.AUTH_API_KEY));
		RequestParams params = new RequestParams();
		params.put("date",sdf.format(new Date()));

		client.post("https://www.exchange.example/mobile/index.php/daily_public/daily",
				params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				// A missing key or malformed body throws JSONException, which is only printed;
				// labels set before the failing key keep their new text and the status is not
				// forwarded.
				try {
					JSONObject resObj = new JSONObject(response);
					JSONObject data = resObj.getJSONObject("data");
					lblLeft.setText(data.getString(LEFT_QUANTITY));
					lblSold.setText(data.getString(SOLD_QUANTITY));
					lblTotal.setText(data.getString(TOTAL_QUANTITY));
					lblWeight.setText(df.format(data.getDouble(TOTAL_WEIGHT)) + " Kg");
					IKOLAuthenticator auth = IKOLAuthenticator.getInstance(getActivity());
					// optInt falls back to 0 when "status" is absent or not a number.
					auth.notifyStatusChange(data.optInt("status", 0));					
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			};
		});
	}	

	/**
	 * Gets the screen width
	 */
	public void getScreenSize() {

		Rect rectgle = new Rect();

		Activity act = getActivity();

		Display display = act.getWindowManager().getDefaultDisplay();
		// Width in pixels of the default display, which onCreateView uses both as the image width
		// and as the scale base.
		screenWidth = display.getWidth();
	}

	/**
	 * Sets the size of the given view
	 * 
	 * @param v
	 * @param position
	 * @param height
	 * @param width
	 * @param gravity
	 */
	public void sizeView(View v, int position, int height, int width, int gravity) {
		FrameLayout.LayoutParams ggg;
		// The cast requires the view's parent to be a FrameLayout; any other parent's params type
		// throws ClassCastException.
		ggg = (FrameLayout.LayoutParams) v.getLayoutParams();
		// -1 in any argument keeps the current value: sizeView(v, -1, 555, 1080, 0) keeps the top
		// margin and sets height 555, width 1080 and gravity 0.
		if (position != -1) {
			ggg.topMargin = position;
		}
		if (height != -1) {
			ggg.height = height;
		}
		if (width != -1) {
			ggg.width = width;
		}
		if (gravity != -1) {
			ggg.gravity = gravity;
		}
		// Setting the params back makes the view request a new layout with the changed values.
		v.setLayoutParams(ggg);
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		//Disable animations
		if (ArguementManager.getInstance().sDisableFragmentAnimations) {
			// When the global flag is on, a zero-length no-op Animation replaces the transition so
			// fragment swaps finish at once; otherwise the default animation is used.
			Animation a = new Animation() {
			};
			a.setDuration(0);			
			return a;
		}
		return super.onCreateAnimation(transit, enter, nextAnim);
	}
}
