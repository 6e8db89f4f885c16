package com.raltaza.ktbapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Decodes the image file at the given path off the main thread and puts it into the ImageView.
 * A file that cannot be decoded leaves the view unchanged.
 */
public class LoadImageWithAsync extends AsyncTask<String, Void, Bitmap> {

	private ImageView target;

	public LoadImageWithAsync(ImageView target) {
		this.target = target;
	}

	@Override
	protected Bitmap doInBackground(String... paths) {
		return BitmapFactory.decodeFile(paths[0]);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null)
			target.setImageBitmap(bitmap);
	}
}
