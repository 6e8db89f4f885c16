package com.raltaza.thumbcard.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Bitmap helpers for the thumb card.
 */
public class BitmapHelper {

	/**
	 * Scales the source to cover newWidth x newHeight, keeping its aspect ratio, and cuts off what
	 * overflows equally on both sides.
	 */
	public static Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		float scale = Math.max((float) newWidth / sourceWidth, (float) newHeight / sourceHeight);
		float scaledWidth = scale * sourceWidth;
		float scaledHeight = scale * sourceHeight;
		float left = (newWidth - scaledWidth) / 2;
		float top = (newHeight - scaledHeight) / 2;

		Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig() != null
				? source.getConfig() : Bitmap.Config.ARGB_8888);
		new Canvas(dest).drawBitmap(source, null,
				new RectF(left, top, left + scaledWidth, top + scaledHeight), null);
		return dest;
	}
}
