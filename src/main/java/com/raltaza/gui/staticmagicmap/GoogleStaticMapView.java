package com.raltaza.gui.staticmagicmap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The map view that OnMapUpdateListener names. StaticMagicMap loads its map itself and nothing
 * creates one of these, so it is a plain ImageView.
 */
public class GoogleStaticMapView extends ImageView {

	public GoogleStaticMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
