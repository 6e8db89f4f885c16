package com.raltaza.thumbcard.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.raltaza.thumbcard.gui.model.RoundedDrawable;
import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of the loaded bitmap by radius pixels, leaving a
 * transparent margin of margin pixels around it; the placeholder's RoundedDrawable draws it.
 */
public class RoundedTransformation implements Transformation {

	private final int radius;
	private final int margin;

	public RoundedTransformation(int radius, int margin) {
		this.radius = radius;
		this.margin = margin;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		RoundedDrawable rounded = new RoundedDrawable(source, radius, margin);
		rounded.setBounds(0, 0, source.getWidth(), source.getHeight());
		rounded.draw(new Canvas(output));
		// Picasso requires the source to be recycled when a new bitmap is returned.
		if (source != output)
			source.recycle();
		return output;
	}

	@Override
	public String key() {
		return "rounded(radius=" + radius + ", margin=" + margin + ")";
	}
}
