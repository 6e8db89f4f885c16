/*
 * Stand-in for TouchGallery's TouchImageView, which is not served from a package registry; only
 * the members this project calls. It is a plain ImageView that fits the whole picture in view.
 */
package ru.truba.touchgallery.TouchView;

import android.content.Context;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
