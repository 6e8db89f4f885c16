package com.raltaza.ktbapp.gui.activity.utils.lazyload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * The library's lazy image loader for the news pages, whose image holder is a layout: the image
 * becomes the holder's background.
 */
public class ImageLoader extends com.raltaza.gui.staticmagicmap.utils.lazyload.ImageLoader {

	public ImageLoader(Context context, int screenWidth, int screenHeight) {
		super(context, screenWidth, screenHeight);
	}

	public void DisplayImage(String url, View view) {
		displayImage(url, view);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void setBitmap(View view, Bitmap bitmap) {
		view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
	}

	/**
	 * The holder keeps the background its page set before loading, which serves as placeholder.
	 */
	@Override
	protected void setPlaceholder(View view) {
	}
}
