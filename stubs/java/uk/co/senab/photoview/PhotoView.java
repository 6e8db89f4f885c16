/*
 * Stand-in for PhotoView's PhotoView, which is not served from a package registry; only the
 * members this project calls. It is a plain ImageView that fits the whole picture in view.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

	public PhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
