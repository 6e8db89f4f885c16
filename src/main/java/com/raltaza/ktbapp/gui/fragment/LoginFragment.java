/*
 * Shows the signed-out start screen with today's date, a width-scaled header image, four public
 * daily figures and buttons for the bulletin and the login dialog. onCreateView first asks the
 * authenticator for a stored access token and, if one exists, schedules this fragment's removal,
 * then builds the view anyway. getScreenSize must run before the images are sized. getPublicData
 * fills the labels later from an asynchronous POST and forwards its status field to the
 * authenticator. onCreate marks the global state as "LOGIN".
 */
package com.raltaza.ktbapp.gui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ShowLoginDialogCommand;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;
import com.raltaza.ktbapp.util.parse.BulletinJSONParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends Fragment {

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
	Calendar cal;
	private SharedPreferences userCredentials;
	private SharedPreferences.Editor userCredentialsEditor;

	// Layouts
	Button btnLogin;
	LinearLayout feather;
	ImageView teaserImage;
	TextView lblTotal;
	TextView lblSold;
	TextView lblLeft;
	TextView lblWeight;
	private TextView lblDate;

	AsyncHttpClient client;

	ProgressDialog pd;

	DecimalFormat df = new DecimalFormat();

	private int screenHeight;
	private int screenWidth;

	/**
	 * Public no-argument constructor, needed when the system recreates the fragment
	 */
	public LoginFragment() {
		// Do nothing
	}

	/**
	 * New instance of LoginFragment
	 */
	public static LoginFragment getNewInstance() {
		LoginFragment login = new LoginFragment();
		return login;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// checking for token
		if(null != IKOLAuthenticator.getInstance(getActivity()).getAccessToken() && !IKOLAuthenticator.getInstance(getActivity()).getAccessToken().equals("")){
			// A non-null, non-empty token means a session already exists, so the fragment removes
			// itself. commit only schedules the transaction, so the rest of this method still runs
			// and returns a view; exceptions from the transaction are printed and ignored.
			try {
				getFragmentManager().beginTransaction().remove(this).commit();	
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
		// Mode 0 is private; this is the same resource-named file LoggedInFragment reads
		// credentials from.
		userCredentials = getActivity().getSharedPreferences(getResources().getString(R.string.ktbuser), 0);
		Locale local = getActivity().getResources().getConfiguration().locale;
		// Calendar months count from 0, so the stored month is lowered by one: a month of 3
		// becomes index 2, the third month.
		cal = Calendar.getInstance(local);
		cal.set(AppManager.getInstance().getYear(),
				AppManager.getInstance().getMonth() - 1, AppManager.getInstance()
						.getDay());

		// The cast requires the layout's root element to be a ScrollView.
		ScrollView mainView = (ScrollView) inflater.inflate(R.layout.fragment_login, container, false);

		// Getting the screen sizes
		getScreenSize();

		Button bulletin = (Button) mainView.findViewById(R.id.loginBulletin);

		// Http request client
		client = new AsyncHttpClient();

		feather = (LinearLayout) mainView.findViewById(R.id.loginFeather);
		teaserImage = (ImageView) mainView.findViewById(R.id.loginTeaserImage);
		btnLogin = (Button) mainView.findViewById(R.id.loginBtn);

		// Image sizes
		int imageHight = (int) (427.0f * (screenWidth / 640.0f));
		// With screenWidth 1080, 427 × 1080 / 640 = 720.56, truncated to 720, taller than the
		// 329-based header on the signed-in screen. -1 keeps the top margin and 0 clears gravity.
		sizeView(feather, -1, (int) imageHight, screenWidth, 0);
		sizeView(teaserImage, -1, imageHight, screenWidth, 0);

		// These labels must be bound before getPublicData starts, because its callback writes to
		// them.
		lblTotal = (TextView) mainView.findViewById(R.id.loginTeaserTotalVar);
		lblSold = (TextView) mainView.findViewById(R.id.loginTeaserSoldVar);
		lblLeft = (TextView) mainView.findViewById(R.id.loginTeaserLeftVar);
		lblWeight = (TextView) mainView.findViewById(R.id.loginTeaserWeightVar);
		lblDate = (TextView) mainView.findViewById(R.id.loginTeaserDate);
		
		// Getting numbers from public web service 
		getPublicData();

		// Set listeners
		
		bulletin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			// The host must be KTBMainActivity for this cast to succeed when the button is tapped.
			BulletinJSONParser.parseBulletin((KTBMainActivity) getActivity()); 
			}
		});
		
		// Month and weekday names follow the configured locale: day, full month name, year, full
		// weekday name.
		SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy EEEE", local);
		lblDate.setText(sdf.format(new Date()));
		
		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ShowLoginDialogCommand takes the plain Activity, unlike the bulletin call, which
				// needs the main activity.
				new ShowLoginDialogCommand(getActivity()).execute();						
			}
		});
		return mainView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentTags.STATE = "LOGIN";
	}
	
	/**
	 * Gets the screen width and height
	 */
	public void getScreenSize() {

		Rect rectgle = new Rect();

		Activity act = getActivity();

		Display display = act.getWindowManager().getDefaultDisplay();
		// Both values are pixel sizes of the default display; the image sizing in onCreateView
		// reads the width.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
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
		// -1 in any argument keeps the current value, so only the fields given real values are
		// overwritten.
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
		v.setLayoutParams(ggg);
	}

	/**
	 * SSL context using the platform's default trust managers
	 */
	public SSLContext getSslContext() {
		// Ssl context
		SSLContext sslContext = null;
		try {
			// Asks the installed providers for a TLS implementation; a NoSuchAlgorithmException is
			// printed rather than thrown.
			sslContext = SSLContext.getInstance("TLS");
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
		try {
			// Null key managers and trust managers make init use the installed defaults, and the
			// SecureRandom supplies the context's randomness.
			sslContext.init(null, null, new SecureRandom());
		} catch (KeyManagementException ex) {
			ex.printStackTrace();
		}

		return sslContext;
	};

	public void getPublicData() {
		// Formats today's date as zero-padded day.month.year in the device default locale, sent as
		// the "date" form field next to the API-KEY header.
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		AsyncHttpClient client = new AsyncHttpClient();
		client.addHeader("API-KEY", getResources().getString(R.string.AUTH_API_KEY));
		RequestParams params = new RequestParams();
		params.put("date",sdf.format(new Date()));

		client.post("https://www.exchange.example/mobile/index.php/daily_public/daily",
				params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				
				// Logs the raw response body at debug level before parsing.
				Log.d("RESPONSE", "" + response);
				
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
			
			@Override
			public void onFailure(Throwable error, String t) {
				// Network errors and error replies are logged with the reason text, then passed to
				// the base handler; the labels keep their layout text.
				Log.e("FAIL", "REASON" + t);
				super.onFailure(error, t);
			}
		});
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
