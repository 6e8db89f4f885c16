package com.raltaza.ikolviewlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltaza.core.data.connection.IKOLDataCacheController;
import com.raltaza.core.data.connection.IKOLDataRequestDatabaseHelper;
import com.raltaza.core.data.connection.IKOLDataRequestService;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

/** What screen tests share: the stand-in, waiting for background work, and reading a screen. */
public final class Screens {

	private Screens() {
	}

	/**
	 * Runs the main looper until check gives a value (not null, not false) and returns it; the first
	 * calls of a test load many classes, so background work gets up to 30 s of real time.
	 */
	public static <T> T waitFor(Supplier<T> check) {
		for (long end = System.currentTimeMillis() + 30000;; idle(20)) {
			T value = check.get();
			if (value != null && !Boolean.FALSE.equals(value)) return value;
			if (System.currentTimeMillis() > end) throw new AssertionError("not reached in 30 s");
		}
	}

	/** Runs the main looper over millis of its clock in steps, pausing a fifth of each step so background work can answer. */
	public static void idle(long millis) {
		for (long step; millis > 0; millis -= step) {
			step = Math.min(millis, 100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			try {
				Thread.sleep(step / 5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The device finds the user at the given place (its GPS is on by default). */
	public static void locate(double latitude, double longitude) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Puts a smart-sync module's first version (items inserted) in the stand-in's data folder. */
	public static void module(File data, int module, String items) throws IOException {
		write(data, "smartsync/" + module + "/1.json", "{\"1\":[" + items + "]}");
	}

	/** Writes files into the data folder: pairs of a path relative to it and the file's text. */
	public static void write(File data, String... files) throws IOException {
		for (int i = 0; i < files.length; i += 2) {
			File file = new File(data, files[i]);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Writes the files (as write does) and has the stand-in serve the data folder, to an app that has
	 * not loaded or synced anything yet: the data layer's and smart sync's singletons that an earlier
	 * test of this JVM left (with its context, cache and database) are dropped.
	 */
	public static void serve(File data, String... files) throws IOException {
		write(data, files);
		StandInServer.serve(data);
		decodeOnce();
		for (Class<?> type : new Class<?>[] { SmartSyncManager.class, SmartSyncDataBaseHelper.class }) {
			ReflectionHelpers.setStaticField(type, "instance", null);
		}
		for (Class<?> type : new Class<?>[] { IKOLDataRequestService.class, IKOLDataCacheController.class, IKOLDataRequestDatabaseHelper.class }) {
			ReflectionHelpers.setStaticField(type, "mInstance", null);
		}
	}

	/**
	 * Robolectric's native graphics set up their JNI class references on the first decode of a file,
	 * and two image loader threads that both decode first can abort the JVM; one decode on the main
	 * thread sets them up before the app's loaders start.
	 */
	public static void decodeOnce() throws IOException {
		File file = File.createTempFile("decode", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		BitmapFactory.decodeFile(file.getPath());
		file.delete();
	}

	/** The text that a TextView shows. */
	public static String label(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The first shown TextView under root whose text is the given one, or null. */
	public static TextView text(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown())
			return (TextView) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = text(((ViewGroup) root).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
