/*
 * Runs the app's home screen: a looping background image strip, a carousel menu, and a sliding
 * curtain that covers the menu while a section's content is shown. A centred menu item that is
 * tapped raises the curtain, which fades the menu out and then loads that item's content through
 * command and parser classes chosen by the selected position modulo eight. Closing the curtain
 * fades the content area, clears the fragment back stack and slides the curtain back down. The
 * curtain's open flag, the selected position and the working date live in the AppManager
 * singleton, so onPause and onResume can restore them. The date dialog writes a new date there and
 * refreshes whichever fragment FragmentTags.STATE names.
 */
package com.raltaza.ktbapp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.raltaza.ikolcorelibrary.util.IKOLConnectivity;
import com.raltaza.ikolviewlibrary.activities.NewsActivity;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.CurtainToggleCommand;
import com.raltaza.ktbapp.command.LoadKurumsalFragmentCommand;
import com.raltaza.ktbapp.command.LoadLoggedInFragment;
import com.raltaza.ktbapp.command.LoadLoginFragmentCommand;
import com.raltaza.ktbapp.command.LoadSuggestionFragmentCommand;
import com.raltaza.ktbapp.command.ReplaceESalonFragment;
import com.raltaza.ktbapp.command.ReplaceLanguageSelectFragmentCommand;
import com.raltaza.ktbapp.command.ShowConfirmDialogCommand;
import com.raltaza.ktbapp.command.ShowLoginDialogCommand;
import com.raltaza.ktbapp.command.parsercommand.ParseProductAnalysisNoStackCommand;
import com.raltaza.ktbapp.command.update.UpdateBulletinCommand;
import com.raltaza.ktbapp.command.update.UpdatePersonalProductsCommand;
import com.raltaza.ktbapp.gui.adapter.MenuListAdapter;
import com.raltaza.ktbapp.gui.constants.KTBMainActivityConstants;
import com.raltaza.ktbapp.gui.fragment.BulletinFragment;
import com.raltaza.ktbapp.gui.fragment.FragmentTags;
import com.raltaza.ktbapp.gui.fragment.PersonalProductListFragment;
import com.raltaza.ktbapp.gui.fragment.ProductListFragment;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.gui.listener.FeaturedSelectListener;
import com.raltaza.ktbapp.gui.model.CoverFlow;
import com.raltaza.ktbapp.gui.model.LimitedDatePickerDialog;
import com.raltaza.ktbapp.util.SecurePreferences;
import com.raltaza.ktbapp.util.manager.AppManager;
import com.raltaza.ktbapp.util.manager.LocationManager;
import com.raltaza.ktbapp.util.parse.AnnouncementJSONParser;
import com.raltaza.ktbapp.util.parse.BulletinJSONParser;
import com.raltaza.ktbapp.util.parse.MagazineParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class KTBMainActivity extends FragmentActivity {

	/** Message types passed with the "TYPE" argument of the activity's intent */
	public static final int BULTEN = 50;
	/**
	 * Of these types, only BULTEN and DUYURULAR are acted on when the activity is created, by
	 * moving the menu to the matching item.
	 */
	public static final int HABERLER = 1;
	public static final int DUYURULAR = 2;
	public static final int ETKINLIKLER = 3;
	public static final int PROJELER = 4;
	public static final int HIZMETLER = 5;
	public static final int DERGI = 6;
	public static final int ANKET = 7;

	public static final String TYPE = "TYPE";
	public static final String FIRST = "FIRST";
	public static final String USER_NAME = "userName";
	public static final String PASSWORD = "password";
	
	public static final int DATE_DIALOG_ID = 0;

	KTBApplication aController;

	/** Curtain variables */
	private FrameLayout curtain;
	private ImageView curtainButton;
	private ImageView curtainBottomImage;
	private LinearLayout controlsHolder;
	/**
	 * Set in onCreate to twice the screen height minus 194 dp, so the curtain is taller than the
	 * screen and part of it still shows when it is raised.
	 */
	private int curtainHeight;
	/**
	 * Holds one of the CURTAIN_STATE values; doClick acts only while it is CURTAIN_STATE_IDLE, so
	 * taps are ignored while the curtain animates.
	 */
	private int curtainState = 0;
	/**
	 * Distance in pixels that moveTop and moveBot slide the curtain; it is the screen height minus
	 * the 194 dp bottom strip, rounded.
	 */
	private int curtainPositionTop = 0;
	private boolean curtainOpen = false;
	
	private static final int CURTAIN_STATE_IDLE = 0;
	private static final int CURTAIN_STATE_MOVING = 1;
	private static final int CURTAIN_STATE_RAIL = 2;

	/** ImageTeaser variables */
	private HorizontalScrollView imageTeaser;
	private ImageView imageTeaserPattern;
	private RelativeLayout imageTeaserHolder;
	private int[] backgroundImages = { R.drawable.ktb_background_0, R.drawable.ktb_background_1, R.drawable.ktb_background_2, R.drawable.ktb_background_3,
			R.drawable.ktb_background_4, R.drawable.ktb_background_5 };
	private int[] backgroundImagesTablet = { R.drawable.ktb_background_0_tablet, R.drawable.ktb_background_1_tablet, R.drawable.ktb_background_2_tablet, R.drawable.ktb_background_3_tablet,
			R.drawable.ktb_background_4_tablet, R.drawable.ktb_background_5_tablet };


	/**
	 * Index into backgroundImages for the next teaser image; it is advanced each time transitionP1
	 * ends.
	 */
	private int imageQueue = 0;
	/**
	 * Stays true until the scroll loop first reaches the left edge, so the first pass does not
	 * start an image transition.
	 */
	boolean firstTime = true;
	/**
	 * Set in onPause so a scroll tick that is already queued does nothing and posts no further
	 * tick.
	 */
	private boolean paused = false;
	private Runnable scrollRunnable;
	/**
	 * Number of distinct menu entries; every selected position is reduced modulo this value to
	 * find which entry it is.
	 */
	private static final int menuSize = 8;

	/** General view variables */
	private int screenHeight;
	private int screenWidth;
	private float density;
	public CoverFlow menu;
	public FrameLayout fragmentContainer;

	/** View animation */
	private AlphaAnimation fadeOut;
	private AlphaAnimation fadeIn;
	private AlphaAnimation fragmentAn;
	private TranslateAnimation moveTop;
	private TranslateAnimation moveBot;

	private Animation transitionP1;
	private Animation transitionP2;

	/** Image Menu Adapter */
	private MenuListAdapter imageAdapter;

	/**
	 * Preferences file whose name comes from R.string.ktbuser; onCreate reads the saved "Language"
	 * key from it.
	 */
	private SharedPreferences userCredentials;
	private SharedPreferences.Editor userCredentialsEditor;

	/** Notification parameters */
	int type = -1;
	FrameLayout root;

	/**
	 * Set by the language selector so that the next performMenuSelect loads no menu section; it is
	 * reset at the end of that method.
	 */
	boolean languageSelect = false;
	LocationManager locManager;
	
	private ImageView imgLanguageSelector;

	/**
	 * Stores today's day, 1-based month, year and "dd.MM.yyyy" text in AppManager on every start.
	 * Any date picked earlier through the date dialog is therefore replaced whenever the activity
	 * starts again.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Calendar now = Calendar.getInstance();

		int day = now.get(Calendar.DAY_OF_MONTH);
		int month = now.get(Calendar.MONTH) + 1;
		int year = now.get(Calendar.YEAR);

		AppManager.getInstance().setDay(day);
		AppManager.getInstance().setMonth(month);
		AppManager.getInstance().setYear(year);
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		String currentDateandTime = sdf.format(now.getTime());

		AppManager.getInstance().setDate(currentDateandTime);
	}

	AsyncTask<Void, Void, Void> mRegisterTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		userCredentials = getSharedPreferences(getResources().getString(R.string.ktbuser), Context.MODE_PRIVATE);
		String lang = userCredentials.getString("Language", null);

		// The saved language is applied before setContentView, so the layout inflates with that
		// locale's strings. A null or empty value keeps the device locale.
		if (lang != null && !lang.equalsIgnoreCase("")) {
			setLocale(lang);

			Locale locale = new Locale(lang);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}

		Bundle extras = getIntent().getExtras();

		// The notification type comes from the TYPE int extra, or from the extras bundle when the
		// first lookup gives -1; -1 means no notification type.
		type = getIntent().getIntExtra(TYPE, -1);
		type = getIntent().getIntExtra(TYPE, -1);

		if (extras != null && type == -1) {
			type = extras.getInt(TYPE, -1);

		}

		Log.d(getResources().getString(R.string.notif), type + " ");
		userCredentialsEditor = userCredentials.edit();
		setContentView(R.layout.activity_ktbmain);

		aController = (KTBApplication) getApplicationContext();
		// getRegistrationId returns an empty string when the device has no GCM registration, so
		// the device registers with the sender id only then.
		if (GCMRegistrar.getRegistrationId(this).equals(""))
			GCMRegistrar.register(this, Config.GOOGLE_SENDER_ID);

		// Screen size and density must be read first, because every size below is derived from
		// them. As an example of the image width formula, a 1280 px high screen at density 2 gives
		// 872 × (1280 − 300) / 550 = 1553 px.
		getScreenSize();
		// the formula used here to get image width is to get window height and
		// apply current ScrollView height ratio and aspect ratio
		int imageWidth = (int) ((872f) * ((screenHeight - (150 * density)) / (550)));

		// retrieve the parents
		curtain = (FrameLayout) findViewById(R.id.ktbMainCurtain);
		curtainButton = (ImageView) findViewById(R.id.ktbMainCurtainButton);
		curtainBottomImage = (ImageView) findViewById(R.id.ktbMainCurtainBottomImage);

		// With 1280 px and density 2, this gives 2560 − 388 = 2172 px of curtain.
		curtainHeight = (int) (screenHeight * 2 - (density * 194f));

		imageTeaser = (HorizontalScrollView) findViewById(R.id.imageScroller);
		imageTeaserPattern = (ImageView) findViewById(R.id.imagePattern);
		imageTeaserHolder = (RelativeLayout) findViewById(R.id.imageHolder);

		fragmentContainer = (FrameLayout) findViewById(R.id.ktbMainFragmentContainer);

		menu = (CoverFlow) findViewById(R.id.galleryMenu);

		// With 1280 px and density 2, this gives (1280 − 388) + 0.5 = 892.5, which truncates to
		// 892 px.
		curtainPositionTop = (int) ((screenHeight - (194f * density)) + 0.5f);
		controlsHolder = (LinearLayout) findViewById(R.id.ktbMainCurtainControlsHolder);

		AppManager.getInstance();


		imgLanguageSelector = (ImageView) findViewById(R.id.imgLanguageSelector);

		
		// set up parents

		sizeView(fragmentContainer, (int) (screenHeight - (44f * density) + 0.5f),(int) (screenHeight - (44f * density)), -1, Gravity.BOTTOM);

		// Each sizeView call uses -1 for the fields it leaves alone. For the same 1280 px, density
		// 2 screen, the fragment container gets a height of 1192 px and is aligned to the bottom.
		sizeView(curtain, 0, curtainHeight, -1, 0);

		sizeView(curtainBottomImage, -1, (int) (screenHeight - (44f * density)), -1, Gravity.BOTTOM);
		sizeView(imageTeaser, 0, (int) (screenHeight - (150 * density)), -1, -1);
		sizeView(imageTeaserPattern, 0, (int) (screenHeight - (150 * density)), -1, -1);
		sizeView(controlsHolder, (int) ((screenHeight - (194 * density)) + 0.5f), (int) ((194 * density) + 0.5f), -1, 0);
		sizeView(imageTeaserHolder, -1, (int) (screenHeight - (150 * density)), imageWidth, 0);

		transitionP1 = AnimationUtils.loadAnimation(this, R.anim.transition_p1);
		transitionP2 = AnimationUtils.loadAnimation(this, R.anim.transition_p2);

		// transitionP2 makes the image holder visible again as it starts, after transitionP1 hid
		// it to swap the background.
		transitionP2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

				imageTeaserHolder.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		transitionP1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Runs after the outgoing image's animation: it hides the holder, sets the next
				// background and starts transitionP2. The counter is reset to 0 each time it
				// reaches a multiple of 5.
				imageQueue++;
				imageTeaserHolder.setVisibility(View.INVISIBLE);
				imageTeaserHolder.setBackgroundResource(backgroundImages[imageQueue % 5]);
				imageTeaserHolder.startAnimation(transitionP2);

				if ((imageQueue % 5) == 0) {
					imageQueue = 0;
				}

			}
		});
		// The location manager is paused and resumed in onPause and onResume.
		locManager = LocationManager.getInstance(this);

		imageAdapter = new MenuListAdapter(this, density, screenWidth);

		menu.setAdapter(imageAdapter);

		setAnimation();

		// Returning true consumes every touch, so only the scroll loop moves the teaser strip.
		imageTeaser.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		imageTeaser.setHorizontalScrollBarEnabled(false);

		// On large and xlarge screens the tablet image set replaces backgroundImages. This happens
		// before the scroll loop starts in onResume, so the transitions use the tablet images.
		if (isTablet(this)) {

			backgroundImages = backgroundImagesTablet;
			imageTeaserPattern.setBackgroundResource(R.drawable.photo_pattern_tablet);
			curtainBottomImage.setImageResource(R.drawable.blind_fold_background_tablet);
		}

		// 1073741824 is a multiple of 8, so the starting position reduces to entry 0 under
		// menuSize. The BULTEN and DUYURULAR offsets below count from there.
		menu.setSelection(1073741824);
		menu.setOnItemSelectedListener(new FeaturedSelectListener());
		menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				doClick(position);
			}
		});

		// The listener is registered on the authenticator singleton and reacts to the listed
		// status codes. Most codes show a toast. Codes 18 and 19 reopen the login dialog, 4 and 7
		// reopen the confirmation dialog, 20 requests an access token, 21 runs executeLastAndPop,
		// and 8 loads the logged-in fragment. Any other code is ignored.
		IKOLAuthenticator.getInstance(this).setOnStatusChangeListener(new IKOLAuthenticator.OnStatusChangeListener() {

			@Override
			public void onStatusChanged(int statusCode) {

				switch (statusCode) {

				case 1:
					Toast.makeText(getApplicationContext(), R.string.authMessageWrongCredentials, Toast.LENGTH_LONG).show();
					break;

				case 18:
					Toast.makeText(getApplicationContext(), R.string.authMessageConfirmationCodeExpired, Toast.LENGTH_LONG).show();
					new ShowLoginDialogCommand(KTBMainActivity.this).execute();
					break;

				case 20:
					IKOLAuthenticator.getInstance(KTBMainActivity.this).requestAccessToken();

					break;

				case 3:
					Toast.makeText(getApplicationContext(), R.string.authMessageNoService, Toast.LENGTH_LONG).show();
					break;

				case 4:
					Toast.makeText(getApplicationContext(), R.string.authMessageWrongConfirmationCode, Toast.LENGTH_LONG).show();
					new ShowConfirmDialogCommand(KTBMainActivity.this).execute();
					break;

				case 5:
					Toast.makeText(getApplicationContext(), R.string.authMessageInfoUpdateNeeded, Toast.LENGTH_LONG).show();
					break;

				case 7:
					Toast.makeText(getApplicationContext(), R.string.authMessageEnterConfirmationCode, Toast.LENGTH_LONG).show();
					new ShowConfirmDialogCommand(KTBMainActivity.this).execute();
					break;

				case 23:
					Toast.makeText(getApplicationContext(), R.string.authMessageCodeErrorSmsCountExceed, Toast.LENGTH_LONG).show();
					break;

				case 21:
					try {
						IKOLAuthenticator.getInstance(KTBMainActivity.this).executeLastAndPop();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case 8:
					new LoadLoggedInFragment(KTBMainActivity.this).execute();
					break;

				case 19:
					// Status 19 clears the "AUTH" secure preferences store before asking the user
					// to log in again.
					SecurePreferences pref = new SecurePreferences(getApplicationContext(), "AUTH", getResources().getString(R.string.AUTH_API_KEY), true);
					pref.clear();
					new ShowLoginDialogCommand(KTBMainActivity.this).execute();
					break;
				}

			}
		});

		// The drawing and animation caches are enabled on the curtain, the view that moveTop and
		// moveBot translate.
		curtain.setAnimationCacheEnabled(true);
		curtain.setDrawingCacheEnabled(true);

		/** Set the curtainButton listener */
		curtainButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.e("curtainButton", "onClick");

				if ((curtainState == CURTAIN_STATE_RAIL) && (curtainState == CURTAIN_STATE_MOVING)) {

					if (IKOLConnectivity.isConnectedToInternet(KTBMainActivity.this)) {

						if (IKOLConnectivity.isConnectedWifi(KTBMainActivity.this)) {						

							final Intent intent = new Intent(getApplicationContext(), NewsActivity.class);
							startActivity(intent);
						}

						else {
							Toast.makeText(KTBMainActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
						}
					}

					else {
						Toast.makeText(KTBMainActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
					}
					
				}

				else {

					// The curtain is not toggled while entry 1 is selected, because doClick opens
					// a separate news activity for that entry.
					if ((menu.getSelectedItemPosition() % menuSize) == 1)
						return;

					// The curtain toggles only from the idle state, which blocks a second toggle
					// during the animation.
					if (curtainState == CURTAIN_STATE_IDLE) {
						toggleCurtain();
						curtainState = CURTAIN_STATE_MOVING;
					}

				}

			}
		});

		/** Menu position is determined. Now, perform the doClick() */
		if (type == KTBMainActivity.BULTEN) {
			// Adding 7 to a position whose remainder is 0 selects entry 7, the bulletin. The click
			// is posted one second later with the selected position, so the equality check in
			// doClick holds.
			Log.d(getResources().getString(R.string.notif), getResources().getString(R.string.bulletin));
			menu.setSelection(menu.getSelectedItemPosition() + 7, true);

			menu.postDelayed(new Runnable() {

				@Override
				public void run() {
					doClick(menu.getSelectedItemPosition());
				}

			}, 1000);
		}

		else if (type == KTBMainActivity.DUYURULAR) {
			// Adding 2 selects entry 2, the announcements, and the click follows after the same
			// one-second delay.
			Log.d(getResources().getString(R.string.notif), getResources().getString(R.string.announcement));
			menu.setSelection(menu.getSelectedItemPosition() + 2, true);

			menu.postDelayed(new Runnable() {

				@Override
				public void run() {
					doClick(menu.getSelectedItemPosition());
				}

			}, 1000);
		}

		imgLanguageSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.e("imgLanguageSelector", "onClick");
				// languageSelect is set before the curtain toggles, so performMenuSelect skips the
				// menu sections when the menu fade ends. The language fragment then comes from the
				// command that follows.
				languageSelect = true;
				toggleCurtain();
				new ReplaceLanguageSelectFragmentCommand(KTBMainActivity.this).execute();
				imageAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * This is the main menu item clicks handler method
	 * 
	 * @param position
	 *            the position of the clicked menu item
	 */
	public void doClick(final int position) {

		// Together these two checks let the method continue only while the curtain is
		// CURTAIN_STATE_IDLE. A position other than the selected one is also ignored, so only the
		// centred item reacts.
		if ((curtainState != CURTAIN_STATE_RAIL) && (curtainState != CURTAIN_STATE_MOVING)) {

			if (curtainState != CURTAIN_STATE_IDLE)
				return;

			/** Check if the selected item is currently in focus */
			if (menu.getSelectedItemPosition() == position) {
				/**
				 * In regards to communicating with the server, check if an internet connection exists or not
				 */
				if ((menu.getSelectedItemPosition() % menuSize) == 1) {

					/** If there is no Internet connection, show the user the error */
					if (isOnline()) {

						/** If Internet OK, continue flow */
						if (isOnline()) {

							// Entry 1 opens a news activity instead of the curtain. Any locale
							// whose language is not "tr" gets KTBNewsENActivity, and both receive
							// the same header and background extras.
							Intent intent = new Intent(getApplicationContext(), NewsActivity.class);

							Configuration conf = getResources().getConfiguration();
							Log.e("l", conf.locale.getDisplayLanguage());

							if (!conf.locale.getLanguage().equalsIgnoreCase("tr")) {
								intent = new Intent(this, KTBNewsENActivity.class);
							}

							intent.putExtra("HEADERTEXT", getResources().getString(R.string.news));
							intent.putExtra("HEADERBACKGROUNDVISIBLITY", View.INVISIBLE);
							intent.putExtra("CONTAINERBACKGROUNDIMAGERESOURCE", R.drawable.fold_background);

							startActivity(intent);

						}

						else {
							Toast.makeText(KTBMainActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
						}
					}

					else {
						Toast.makeText(KTBMainActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
					}
				}

				/**
				 * Items 7, 6, 3 and 2 need the server, so the internet connection is checked before opening the curtain
				 */
				else {

					// Entries 7, 6, 3 and 2 run the curtain command only when isOnline reports a
					// connection; otherwise a toast is shown. All other entries go through without
					// a connectivity check.
					if (((menu.getSelectedItemPosition() % menuSize) == 7) || ((menu.getSelectedItemPosition() % menuSize) == 6) || ((menu.getSelectedItemPosition() % menuSize) == 3)
							|| ((menu.getSelectedItemPosition() % menuSize) == 2)) {

						if (isOnline()) {

							if (isOnline()) {
								CurtainToggleCommand komut = new CurtainToggleCommand(KTBMainActivity.this);
								komut.execute();
							}

							else {
								Toast.makeText(KTBMainActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
							}
						}

						else {
							Toast.makeText(KTBMainActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
						}

					} else {
						// The state is set to moving before the command runs, so a second tap is
						// ignored straight away.
						curtainState = CURTAIN_STATE_MOVING;
						CurtainToggleCommand komut = new CurtainToggleCommand(KTBMainActivity.this);
						komut.execute();
					}
				}
			}
		}
	}

	/**
	 * Stores the full display width and height in pixels and the density scale. The density is
	 * also copied into KTBMainActivityConstants for use outside this activity. The visible-frame
	 * rect that is filled here is not used afterwards.
	 */
	public void getScreenSize() {
		Rect rectgle = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();

		display.getMetrics(metrics);
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		density = metrics.density;

		KTBMainActivityConstants.density = density;
	}

	/**
	 * Changes only the FrameLayout parameters whose argument is not -1: the top margin, height,
	 * width and gravity. It casts the view's layout params, so the view must sit in a FrameLayout.
	 */
	public void sizeView(View v, int position, int height, int width, int gravity) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();

		if (position != -1) {

			lp.topMargin = position;
		}
		if (height != -1) {

			lp.height = height;
		}
		if (width != -1) {

			lp.width = width;
		}
		if (gravity != -1) {

			lp.gravity = gravity;
		}

		v.setLayoutParams(lp);
	}

	/**
	 * Builds the four animations that drive the curtain. The curtain moves are built from
	 * curtainPositionTop, so this must run after that value is computed in onCreate.
	 */
	public void setAnimation() {

		// Fades the content area out over 400 ms when the curtain closes. Only when the fade ends
		// is the content torn down and the curtain slid down.
		fragmentAn = new AlphaAnimation(1.0f, 0.0f);
		fragmentAn.setDuration(400);
		fragmentAn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				FragmentManager fm = getSupportFragmentManager();

				// Fragment animations are disabled while the back stack is popped and the current
				// fragment is removed, and enabled again afterwards.
				ArguementManager.getInstance();
				ArguementManager.sDisableFragmentAnimations = true;

				if (fm.getBackStackEntryCount() > 0) {
					for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
						fm.popBackStack();
					}
				}

				// The fragment tagged with the current FragmentTags.STATE is removed. STATE is
				// then reset to "NONE", so the date listener refreshes nothing until another
				// fragment sets it.
				if (fm.findFragmentByTag(FragmentTags.STATE) != null) {
					FragmentTransaction ft = fm.beginTransaction();
					ft.remove(fm.findFragmentByTag(FragmentTags.STATE));
					ft.commit();
				}

				System.gc();

				ArguementManager.getInstance();
				ArguementManager.sDisableFragmentAnimations = false;

				curtain.startAnimation(moveBot);

				FragmentTags.STATE = "NONE";

			}
		});

		// Fades the menu back in while the curtain slides down. The menu is hidden at the start
		// and shown again at the end.
		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(700);
		fadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

				menu.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				menu.setVisibility(View.VISIBLE);

			}
		});

		// The menu fade-out runs while the curtain rises. Its end is the point where the selected
		// section's content is loaded.
		fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(700);
		fadeOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				menu.setVisibility(View.INVISIBLE);

				performMenuSelect();

			}
		});

		// Slides the curtain up by curtainPositionTop over 700 ms. It sets the rail state at the
		// start and, at the end, sets the idle state and the open flag.
		moveTop = new TranslateAnimation(0, 0, 0, -curtainPositionTop);
		moveTop.setDuration(700);
		moveTop.setInterpolator(new DecelerateInterpolator());

		moveTop.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

				curtainState = CURTAIN_STATE_RAIL;

				menu.startAnimation(fadeOut);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// No fill-after is set on this animation, so the curtain's top margin is set to
				// the moved position before the animation is cleared. Otherwise the curtain would
				// jump back.
				sizeView(curtain, -curtainPositionTop, -1, -1, -1);
				curtainState = CURTAIN_STATE_IDLE;
				curtainOpen = true;

				curtain.clearAnimation();

			}
		});

		// Slides the curtain down by the same distance and fades the menu in. At the end it
		// restores a top margin of 0 and marks the curtain closed and idle.
		moveBot = new TranslateAnimation(0, 0, 0, curtainPositionTop);
		moveBot.setDuration(700);
		moveBot.setInterpolator(new DecelerateInterpolator());
		moveBot.setFillAfter(true);

		moveBot.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

				curtainState = CURTAIN_STATE_RAIL;
				// The moving state overwrites the rail state set just before it, so the curtain is
				// in the moving state while it slides down.
				curtainState = CURTAIN_STATE_MOVING;
				menu.startAnimation(fadeIn);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				sizeView(curtain, 0, -1, -1, -1);
				curtainState = CURTAIN_STATE_IDLE;
				curtainOpen = false;

				curtain.clearAnimation();
				menu.setVisibility(View.VISIBLE);

			}
		});

	}

	/**
	 * Closing fades out the fragment container, which then triggers moveBot; opening starts
	 * moveTop directly. The flag is flipped at once and stored in AppManager, so onResume can
	 * rebuild an open curtain.
	 */
	public void toggleCurtain() {
		if (curtainOpen) {

			fragmentContainer.startAnimation(fragmentAn);

		} else
			curtain.startAnimation(moveTop);

		curtainOpen = !curtainOpen;
		AppManager.getInstance().setCurtain(curtainOpen);
	}

	/**
	 * Starts a self-reposting tick that scrolls the teaser strip 1 px every 15 ms and reverses
	 * direction at either edge.
	 */
	private void startScrollLoop() {
		scrollRunnable = new Runnable() {

			int x = 1;
			long time = 15;

			public void scroll() {
				// At the right edge, where the holder's right side equals the scroll offset plus
				// the visible width, the direction reverses and the next tick waits 1000 ms. An
				// image transition also starts.
				if (imageTeaserHolder.getRight() == imageTeaser.getWidth() + imageTeaser.getScrollX()) {
					x = -x;

					if (!firstTime) {
						imageTeaserHolder.startAnimation(transitionP1);
					}

					time = 1000;
				}

				// At the left edge the direction also reverses and the next tick pauses for a
				// second. A transition starts only after the first pass, because firstTime is
				// cleared here.
				if (imageTeaser.getScrollX() == 0) {
					x = -x;

					if (!firstTime) {
						imageTeaserHolder.startAnimation(transitionP1);
					}

					time = 1000;
					firstTime = false;
				}

				imageTeaser.scrollBy(x, 0);
				imageTeaser.postDelayed(this, time);
				// The delay is reset after posting, so only the tick just queued uses the
				// one-second pause.
				time = 15;
			}

			@Override
			public void run() {
				// When paused, the tick does not scroll and does not repost, which ends the loop
				// until onResume starts a new one.
				if (!paused)
					scroll();
			}
		};
		// The first tick starts 100 ms after onResume.
		imageTeaser.postDelayed(scrollRunnable, 100);
	}

	@Override
	public void onBackPressed() {

		// When the curtain is open and the back stack holds zero or one entry, Back closes the
		// curtain, which also pops that entry. In any other case the default Back behaviour runs.
		if ((getSupportFragmentManager().getBackStackEntryCount() == 0) && (curtainOpen)) {
			toggleCurtain();
		} else if ((getSupportFragmentManager().getBackStackEntryCount() == 1) && (curtainOpen)) {
			toggleCurtain();
		} else
			super.onBackPressed();

	}

	public boolean isOnline() {
		return IKOLConnectivity.isConnectedToInternet(this);
	}

	/**
	 * Maps the selected position modulo 8 to a section: 0, 4 and 5 load fragments through
	 * commands; 2, 3 and 7 go through parsers; 6 chooses the login or logged-in view. With
	 * languageSelect set the entry is 8, which matches no case, so nothing is loaded. Entry 1 is
	 * also unmatched here.
	 */
	public void performMenuSelect() {

		int item;

		if (languageSelect)
			item = 8;
		else
			item = menu.getSelectedItemPosition() % menuSize;

		System.out.println("SELECTED ITEM  = " + menu.getSelectedItemPosition());
		System.out.println("ITEM  = " + item);

		switch (item) {

		case 0:

			final LoadKurumsalFragmentCommand loadFragmentCommand = new LoadKurumsalFragmentCommand(KTBMainActivity.this);
			loadFragmentCommand.execute();
			break;

		case 7:

			if (isOnline()) {

				if (isOnline()) {
					BulletinJSONParser.parseBulletin(KTBMainActivity.this);
				} else {
					Toast.makeText(KTBMainActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
				}

			}

			break;
		case 2:

			if (isOnline()) {

				if (isOnline()) {

					AnnouncementJSONParser.parseBulletin(KTBMainActivity.this);
				} else {
					Toast.makeText(KTBMainActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
				}
			}
			break;

		case 3:
			MagazineParser.parseMagazines(KTBMainActivity.this);
			break;

		case 5:
			final ReplaceESalonFragment replaceFragmentCommand = new ReplaceESalonFragment(KTBMainActivity.this);
			replaceFragmentCommand.execute();
			break;

		case 6:

			if (isOnline()) {

				if (isOnline()) {

					// A non-null, non-empty access token leads to the logged-in fragment;
					// otherwise the login fragment is loaded.
					if ((IKOLAuthenticator.getInstance(this).getAccessToken() != null) && !IKOLAuthenticator.getInstance(this).getAccessToken().equals("")) {
						new LoadLoggedInFragment(KTBMainActivity.this).execute();

					} else {
						final LoadLoginFragmentCommand loadLoginFragmentCommand = new LoadLoginFragmentCommand(KTBMainActivity.this);
						loadLoginFragmentCommand.execute();
					}
				} else {
					Toast.makeText(KTBMainActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
				}
			}
			break;

		case 4:
			final LoadSuggestionFragmentCommand loadSuggestionFragmentCommand = new LoadSuggestionFragmentCommand(KTBMainActivity.this);
			loadSuggestionFragmentCommand.execute();
			break;
		}

		// The language flag is reset here, so it affects only one menu selection.
		languageSelect = false;

	}

	/**
	 * Application's onPause method
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Setting paused and removing the queued callback together stop the scroll loop. The
		// selected menu position is saved so onResume can restore it.
		paused = true;
		imageTeaser.removeCallbacks(scrollRunnable);
		locManager.appIsPause();

		AppManager.getInstance().setSelectedItem(menu.getSelectedItemPosition());
	}

	/**
	 * Application's onResume-reopen
	 */
	@Override
	protected void onResume() {
		super.onResume();

		paused = false;
		locManager.appIsResume();
		// Each resume starts a fresh scroll loop, because onPause removed the previous one.
		startScrollLoop();

		PreferenceManager.getDefaultSharedPreferences(this);

		// If the curtain was open, it is put back in its raised position without animation and the
		// menu stays hidden. The saved selection is restored so the next close and menu select use
		// the same entry.
		if (AppManager.getInstance().isCurtain()) {
			curtainOpen = AppManager.getInstance().isCurtain();
			menu.setVisibility(View.INVISIBLE);
			menu.setSelection(AppManager.getInstance().getSelectedItem(), false);
			sizeView(curtain, -curtainPositionTop, -1, -1, -1);
			AppManager.getInstance().getSelectedItem();

		}
		// This static flag is true only between onResume and onDestroy; it lets other parts of the
		// app see whether this activity is active.
		KTBApplication.isMainActivityAlive = true;

	}

	@Override
	protected void onDestroy() {
		KTBApplication.isMainActivityAlive = false;
		super.onDestroy();
	}

	/**
	 * For DATE_DIALOG_ID it builds a LimitedDatePickerDialog that opens on today's date, passing
	 * Calendar's 0-based month. Every other id goes to the default implementation.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id, Bundle args) {

		@SuppressWarnings("unused")
		Date today = new Date(System.currentTimeMillis());
		Calendar cal = Calendar.getInstance();

		System.out.println(cal.get(Calendar.YEAR));
		System.out.println(cal.get(Calendar.MONTH));
		System.out.println(cal.get(Calendar.DAY_OF_MONTH));

		Dialog dialog;

		switch (id) {

		case DATE_DIALOG_ID:
			dialog = new LimitedDatePickerDialog(this, mDateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
			break;

		default:
			dialog = super.onCreateDialog(id, args);
			break;

		}

		return dialog;
	}

	/**
	 * When a date is picked, it is stored in AppManager and the fragment currently named by
	 * FragmentTags.STATE is refreshed.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			cal.set(Calendar.MONTH, monthOfYear);
			cal.set(Calendar.YEAR, year);

			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
			String currentDateandTime = sdf.format(cal.getTime());

			AppManager.getInstance().setDay(dayOfMonth);
			// DatePicker months are 0-based, so 1 is added to match the 1-based month stored in
			// onStart; for example monthOfYear 2 is stored as 3.
			AppManager.getInstance().setMonth((monthOfYear + 1));
			AppManager.getInstance().setYear(year);
			AppManager.getInstance().setDate(currentDateandTime);

			FragmentManager fm = getSupportFragmentManager();

			// The product tabs, bulletin, personal-list and product-list fragments are each
			// refreshed in their own way; any other state leaves the screen as it is.
			if (FragmentTags.STATE == "PRODUCT_TABS") {

				ProductTabsFragment ptf = (ProductTabsFragment) fm.findFragmentByTag("PRODUCT_TABS");
				ptf.update();

			}

			if (FragmentTags.STATE == "BULLETIN") {

				BulletinFragment f = (BulletinFragment) getSupportFragmentManager().findFragmentByTag("BULLETIN");

				final UpdateBulletinCommand komut = new UpdateBulletinCommand(f);
				komut.execute();
			}

			if (FragmentTags.STATE == "P_PERSONAL") {

				PersonalProductListFragment f = (PersonalProductListFragment) getSupportFragmentManager().findFragmentByTag("P_PERSONAL");
				f.update();

				final UpdatePersonalProductsCommand komut = new UpdatePersonalProductsCommand(f);
				komut.execute();

			}

			if (FragmentTags.STATE == "P_LIST") {

				ProductListFragment fragment = (ProductListFragment) getSupportFragmentManager().findFragmentByTag("P_LIST");

				final ParseProductAnalysisNoStackCommand komut = new ParseProductAnalysisNoStackCommand(KTBMainActivity.this, AppManager.getInstance().getProduct(), AppManager.getInstance().getStatus());
				komut.execute();

			}

		}
	};

	/**
	 * Writes a string to the app's default SharedPreferences and commits it synchronously.
	 */
	public static void setDefaults(String key, String value, Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Reads a string from the default SharedPreferences and returns null when the key is absent.
	 */
	public static String getDefaults(String key, Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getString(key, null);
	}

	/**
	 * Reads the screen layout size bits from the given context's configuration.
	 */
	public boolean isTablet(Context context) {
		// Large and xlarge screens both count as tablets.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Store the new intent and its notification type
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		// Only the notification type and the stored intent are updated here. setIntent makes later
		// getIntent calls return this new intent.
		type = intent.getIntExtra(TYPE, -1);
		super.onNewIntent(intent);
		setIntent(intent);
	}

	/**
	 * Re-create the image adapter to reset the menu
	 */
	public void renewMenu() {

		// Builds a new adapter so the menu is drawn again with the current resources. The
		// selection 1073741823 leaves a remainder of 7 modulo menuSize, so entry 7 is centred.
		imageAdapter = new MenuListAdapter(KTBMainActivity.this, density, screenWidth);
		menu.setAdapter(imageAdapter);
		menu.setSelection(1073741823, false);
	}

	/**
	 * Changes the locale only in the activity's Resources configuration. onCreate also sets the
	 * JVM default locale and the base context's resources.
	 */
	private void setLocale(String lang) {

		Locale myLocale = new Locale(lang);

		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);

	}

}
