package com.raltaza.ktbapp.util.suggestionlazyload;

import android.content.Context;

import com.raltaza.gui.staticmagicmap.utils.lazyload.ImageLoader;

/**
 * The library's lazy image loader, under the name the contact and magazine screens import.
 */
public class ImageLoaderGenius extends ImageLoader {

	public ImageLoaderGenius(Context context, int screenWidth, int screenHeight) {
		super(context, screenWidth, screenHeight);
	}
}
