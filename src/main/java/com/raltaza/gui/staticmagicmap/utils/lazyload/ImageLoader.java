package com.raltaza.gui.staticmagicmap.utils.lazyload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.raltaza.ikolviewlibrary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lazy image loader: a bitmap is taken from the memory cache, else from the file cache in the
 * app's cache dir, else downloaded into that file cache on a background thread. Bitmaps are
 * decoded no larger than the screen size given to the constructor. The view shows the placeholder
 * until its bitmap is set on the main thread.
 */
public class ImageLoader {

	private static final String DEBUG_TAG = "LAZY IMAGE LOADER";
	private static final int PLACEHOLDER = R.drawable.staticmagicmap_image_placeholder;

	// Shared by every loader, so a card or map built again finds its image in memory.
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	private static final ExecutorService executorService = Executors.newFixedThreadPool(5);

	/**
	 * The last URL asked for each view; a download whose view has since been given another URL is
	 * not shown.
	 */
	private final Map<View, String> views = Collections.synchronizedMap(new WeakHashMap<View, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File cacheDir;
	private final int screenWidth, screenHeight;

	public ImageLoader(Context context, int screenWidth, int screenHeight) {
		// At least 1, so an unmeasured screen cannot keep the halving loop going.
		this.screenWidth = Math.max(screenWidth, 1);
		this.screenHeight = Math.max(screenHeight, 1);
		cacheDir = new File(context.getCacheDir(), "lazyload");
		cacheDir.mkdirs();
	}

	public void DisplayImage(String url, ImageView imageView) {
		displayImage(url, imageView);
	}

	protected void displayImage(final String url, final View view) {
		views.put(view, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			setBitmap(view, bitmap);
			return;
		}
		setPlaceholder(view);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = getBitmap(url);
				if (loaded == null)
					return;
				memoryCache.put(url, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(views.get(view)))
							setBitmap(view, loaded);
					}
				});
			}
		});
	}

	protected void setBitmap(View view, Bitmap bitmap) {
		((ImageView) view).setImageBitmap(bitmap);
	}

	protected void setPlaceholder(View view) {
		((ImageView) view).setImageResource(PLACEHOLDER);
	}

	/**
	 * Runs on a background thread. Returns null when the image can be neither read nor downloaded.
	 */
	private Bitmap getBitmap(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		Bitmap bitmap = decodeFile(file);
		if (bitmap != null)
			return bitmap;
		try {
			// Static map URLs join marker parts with "|", which a URL may not hold as it is.
			HttpURLConnection conn = (HttpURLConnection) new URL(url.replace("|", "%7C")).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			try {
				InputStream is = conn.getInputStream();
				try {
					OutputStream os = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						int count;
						while ((count = is.read(buffer)) != -1)
							os.write(buffer, 0, count);
					} finally {
						os.close();
					}
				} finally {
					is.close();
				}
			} finally {
				conn.disconnect();
			}
			bitmap = decodeFile(file);
			// A file that is no image is not kept, so a later call downloads it again.
			if (bitmap == null)
				file.delete();
			return bitmap;
		} catch (Exception e) {
			Log.d(DEBUG_TAG, "Download failed: " + url, e);
			file.delete();
			return null;
		}
	}

	/**
	 * Halves the size while the image stays at least the screen size in both directions.
	 */
	private Bitmap decodeFile(File file) {
		if (!file.exists())
			return null;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
		int scale = 1;
		while (bounds.outWidth / (scale * 2) >= screenWidth
				&& bounds.outHeight / (scale * 2) >= screenHeight)
			scale *= 2;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
