package com.raltaza.gui.staticmagicmap;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.raltaza.gui.staticmagicmap.utils.lazyload.ImageLoader;

import java.util.HashMap;

/**
 * Image view that shows the static map of one point at its own size. The map is loaded once both
 * the point and the size are known, and again when either changes; each load is reported to the
 * OnMapUpdateListener.
 */
public class GoogleStaticMapView extends ImageView {

	private GoogleStaticMaps gsm;
	private OnMapUpdateListener onMapUpdateListener;
	private float latitude, longitude;
	private boolean hasCenter = false;

	public GoogleStaticMapView(Context context) {
		super(context);
		gsm = new GoogleStaticMaps(context, new HashMap<String, String>());
	}

	public GoogleStaticMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gsm = new GoogleStaticMaps(context, new HashMap<String, String>());
	}

	public void setOnMapUpdateListener(OnMapUpdateListener onMapUpdateListener) {
		this.onMapUpdateListener = onMapUpdateListener;
	}

	public void setMap(float latitude, float longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		hasCenter = true;
		updateMap();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateMap();
	}

	private void updateMap() {
		if (!hasCenter || getWidth() == 0 || getHeight() == 0)
			return;
		Uri uri = gsm.getMap(latitude, longitude, getWidth(), getHeight(), false, null);
		new ImageLoader(getContext(), getWidth(), getHeight()).DisplayImage(uri.toString(), this);
		if (onMapUpdateListener != null)
			onMapUpdateListener.onMapUpdate(this, uri);
	}
}
