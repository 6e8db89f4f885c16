/*
 * Fills a rounded rectangle with a shader of the bitmap, so only the bitmap pixels inside the
 * rounded shape are drawn. onBoundsChange recomputes the rectangle for the new size, and draw only
 * paints it. Alpha and colour filter go to the same paint.
 */
package com.raltaza.thumbcard.gui.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap with corners rounded by cornerRadius pixels, inset by margin pixels from the
 * drawable's bounds.
 */
public class RoundedDrawable extends Drawable {

	private final Bitmap bitmap;
	private final float cornerRadius;
	private final int margin;
	private final Paint paint = new Paint();
	private final RectF rect = new RectF();

	public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
		this.bitmap = bitmap;
		this.cornerRadius = cornerRadius;
		this.margin = margin;
		paint.setAntiAlias(true);
		// The shader starts at the canvas origin at the bitmap's own size and is not scaled to the
		// bounds; CLAMP repeats edge pixels where the rectangle reaches past the bitmap.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// For bounds 100 by 80 and margin 4 the rectangle is 4,4 to 96,76, measured from 0 rather
		// than from bounds.left and bounds.top.
		rect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
