/*
 * Callback interface whose single method receives a map view and a URI.
 */
package com.raltaza.gui.staticmagicmap;

import android.net.Uri;

public interface OnMapUpdateListener {

	public void onMapUpdate(GoogleStaticMapView googleStaticMapView, Uri uri);
}
