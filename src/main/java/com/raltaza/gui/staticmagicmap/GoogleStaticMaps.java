package com.raltaza.gui.staticmagicmap;

import android.content.Context;

import java.util.HashMap;

/**
 * The static maps URL builder of edu.mit.mobile.android.maps, under the name this package uses.
 */
public class GoogleStaticMaps extends edu.mit.mobile.android.maps.GoogleStaticMaps {

	public GoogleStaticMaps(Context context, HashMap<String, String> params) {
		super(context, params);
	}
}
