package com.raltaza.ikolcorelibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * getSize is only called behind the SDK_INT >= 13 check below, so the API-level lint warning is
 * suppressed.
 */
@SuppressLint("NewApi")
public class IKOLWindowManager {

	// instance
	private static IKOLWindowManager instance;

	private int screenWidth;
	private int screenHeight;
	private int orientation;
	private float screenDensity;
	private int currentapiVersion = Build.VERSION.SDK_INT;
	private int densityDpi;
	
	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public float getScreenDensity() {
		return screenDensity;
	}

	/**
	 * Returns true when a call to {@link #initialise} has been made, false
	 * otherwise.
	 * 
	 * @return True when initialised, false otherwise.
	 */
	public static boolean isInitialised() {
		return initialised;
	}

	public int getOrientation() {
		return orientation;
	}

	public int getDensityDpi() {
		return densityDpi;
	}
	// True if initialise has been called, false otherwise
	private static boolean initialised = false;

	Context context;

	/**
	 * Size, orientation and density are captured once here and never refreshed. They reflect the
	 * display state when the instance was built.
	 */
	private IKOLWindowManager(Context appContext) {
		
		// Kept for isTablet. The stored context stays reachable from the static instance for as
		// long as that instance exists.
		this.context = appContext;
		WindowManager wm = (WindowManager) appContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		if (currentapiVersion >= 13) {
			display.getSize(size);
		} else {
			// Display.getSize is unavailable before API 13
				size.x = display.getWidth();
				size.y = display.getHeight();
		}

		// get display metrics
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		orientation = display.getOrientation();
		screenWidth = size.x;
		screenHeight = size.y;
		screenDensity = dm.density;
		densityDpi = dm.densityDpi;
	}

	/**
	 * Always builds a new instance and replaces any existing one. getInstance(Context) reuses an
	 * existing instance instead.
	 */
	@Deprecated
	public static void initialise(Context context) {
		// create instance
		instance = new IKOLWindowManager(context);
		initialised = true;
	}
	
	public boolean isTablet(){
	    // Counts both the large and xlarge size classes as tablets. The configuration is read on
	    // each call, so it follows changes made after construction.
	    boolean xlarge= ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large= ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==   Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}

	/*
	 * singleton pattern ----------------------------------
	 */

	@Deprecated
	public static IKOLWindowManager getInstance() {
		// force to initialise
		if (!initialised) {
			throw new IllegalStateException(
					"IKOLWindowManager is not initialised."
							+ "Be sure to call initialise(Context) before getting an instance");

		}
		return instance;
	}	
	/**
	 * Returns the single instance, creating it from the given context when
	 * none exists yet.
	 * 
	 * @return The IKOLWindowManager singleton instance
	 */
	public static IKOLWindowManager getInstance(Context context) {
		// create lazily
		if (instance == null )
				instance = new IKOLWindowManager(context);
		// initialised stays false here, so the no-argument getInstance still throws unless
		// initialise was called. A context passed after the first call is ignored.
		return instance;
	}
}
