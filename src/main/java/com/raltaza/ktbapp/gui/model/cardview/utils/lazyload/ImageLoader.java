package com.raltaza.ktbapp.gui.model.cardview.utils.lazyload;

import android.content.Context;

/**
 * The library's lazy image loader, under the name the card view imports.
 */
public class ImageLoader extends com.raltaza.gui.staticmagicmap.utils.lazyload.ImageLoader {

	public ImageLoader(Context context, int screenWidth, int screenHeight) {
		super(context, screenWidth, screenHeight);
	}
}
