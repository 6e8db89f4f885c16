/*
 * A FrameLayout that shows a satellite static-map image, with a red marker at given coordinates
 * and a route button. Each showMap overload stores the coordinates, and optionally a placeholder
 * resource. It then creates a fresh AQuery and calls sharedInitialisor. That method reads the
 * screen size and density, inflates the layout on first use, builds the image URL through
 * GoogleStaticMaps, wires the route button to the optional listener, and starts the cached image
 * load. The view's context must be an Activity, because getScreenSize and getPositionForMarker
 * cast it to one and would throw ClassCastException otherwise.
 */
package com.raltaza.gui.staticmagicmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.raltaza.gui.staticmagicmap.data.model.NewsObject;
import com.raltaza.gui.staticmagicmap.utils.lazyload.ImageLoader;
import com.raltaza.ikolviewlibrary.R;

import java.util.HashMap;

public class StaticMagicMap extends FrameLayout {

	private LayoutInflater layoutInflater;
	/**
	 * Set by every showMap overload and read when sharedInitialisor builds the URL.
	 */
	private double longtitude, latitude;
	private GoogleStaticMaps gsm;
	private String link;
	private View root;
	private ImageView map;
	private AQuery aq;
	private OnMapButtonClickListener mOnMapButtonClicked;
	private Display display;

	private int screenWidth;
	private int screenHeight;
	private NewsObject newsObject;
	private float density;
	/**
	 * -1 means no placeholder. Only the three-argument showMap sets it, and no overload resets it,
	 * so a later call still uses the last placeholder.
	 */
	private int placeHolderId=-1;
	View btnRoute;

	public StaticMagicMap(Context context) {
		super(context);
	}

	public StaticMagicMap(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public StaticMagicMap(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void showMap(NewsObject newsObject) {
		this.newsObject=newsObject;
		// Double.parseDouble throws NumberFormatException for text that is not a number, and
		// NullPointerException for null. Either one stops the map from loading.
		this.latitude = Double.parseDouble(newsObject.getLatitude());
		this.longtitude = Double.parseDouble(newsObject.getLongitude());
		aq = new AQuery(getContext());

		sharedInitialisor();
	}


	public void showMap(double latitude, double longtitude) {
		this.latitude = latitude;
		this.longtitude = longtitude;
		aq = new AQuery(getContext());

		sharedInitialisor();
	}

	public void showMap(double latitude, double longtitude, int placeHolderId) {
		this.latitude = latitude;
		this.longtitude = longtitude;
		this.placeHolderId = placeHolderId;
		aq = new AQuery(getContext());

		sharedInitialisor();
	}


	/**
	 * The first call inflates the layout into this view; each call rebuilds the map URL from the
	 * current fields.
	 */
	private void sharedInitialisor() {
		// Must run first, because the URL width, the marker offset and the 171dp height all depend
		// on screenWidth and density.
		getScreenSize();
		gsm = new GoogleStaticMaps(getContext(), new HashMap<String, String>());
		new ImageLoader(getContext(), screenWidth,
				screenHeight);
		layoutInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Without this check, each showMap call would attach another copy of the layout to this
		// FrameLayout.
		if (root == null)
			root = (FrameLayout) layoutInflater.inflate(
					R.layout.staticmagicmap_view_static_magic_map, this);
		map = (ImageView) root.findViewById(R.id.imageMap);
		btnRoute = root.findViewById(R.id.staticMapBtnRoute);

		// The map centre is shifted east so the marker is not hidden under the route button
		link = gsm.getMap((float) latitude,
				(float) getPositionForMarker(longtitude, 16.0f, 3, true),
				screenWidth, (int) (171 * density), false, null).toString()
				+ "&zoom=16" + "&markers=size:mid|color:red|" + latitude + ","
				+ longtitude + "&maptype=satellite"+"&scale=2";
		
		
		// The listener is looked up at click time, so setOnMapButtonClick may be called before or
		// after showMap. A null listener makes the tap do nothing.
		btnRoute.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mOnMapButtonClicked!=null)
					mOnMapButtonClicked.onClick();
			}
		});

		if (link != null) {

			ImageOptions opts = new ImageOptions();
			opts.fileCache = true;
			// The placeholder bitmap is decoded again on every showMap call while this id stays
			// set.
			if(placeHolderId!=-1)
				opts.preset = BitmapFactory.decodeResource(getResources(),placeHolderId);
			opts.animation = -2;
			aq.id(map).image(link,opts);

		}
	}

	/**
	 * Shifts a coordinate by orientation × 0.0001 × zoom ÷ density × screenWidth ÷ 1000 degrees.
	 * Take orientation 3, zoom 16, density 2 and width 1080: 3 × 0.0001 × 16 = 0.0048, × 0.5 =
	 * 0.0024, × 1080 = 2.592, ÷ 1000 ≈ 0.0026. screenWidth must already be set by getScreenSize.
	 */
	public double getPositionForMarker(double coordinatedValue, float zoom,
			int orientation, boolean up) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);

		// up adds the offset and false subtracts it.
		if (up) {
			return coordinatedValue + orientation * 0.0001 * zoom
					* (1 / displayMetrics.density) * screenWidth / 1000;
		} else {
			return coordinatedValue - orientation * 0.0001 * zoom
					* (1 / displayMetrics.density) * screenWidth / 1000;
		}

	}

	/**
	 * Fills screenWidth and screenHeight in pixels of the default display, and density from its
	 * metrics.
	 */
	public void getScreenSize() {

		display = ((Activity) getContext()).getWindowManager()
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		density = displayMetrics.density;

	}

	public void setOnMapButtonClick(OnMapButtonClickListener onMapButtonClicked){
		mOnMapButtonClicked=onMapButtonClicked;
	}

	/**
	 * Returns null until the first showMap call, because btnRoute is only found in
	 * sharedInitialisor.
	 */
	public View getDirectionsButton(){
		return btnRoute;
	}
	
	public interface OnMapButtonClickListener{
		public void onClick();
	}
}
