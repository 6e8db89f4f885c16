package com.raltaza.ikolviewlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncManager;

import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What screen tests share: the stand-in, waiting for background work, and reading a screen. */
public final class Screens {

	private Screens() {
	}

	/** Runs the main looper until the condition holds (background work gets up to 10 s). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		if (!condition.getAsBoolean()) throw new AssertionError("not reached in 10 s");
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
		File file = new File(data, "smartsync/" + module + "/1.json");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), ("{\"1\":[" + items + "]}").getBytes(StandardCharsets.UTF_8));
	}

	/** Starts the stand-in on the data folder, for an app that has not synced yet. */
	public static void serve(File data) throws Exception {
		StandInServer.serve(data);
		freshSmartSync();
	}

	/** Forgets the process-wide smart-sync manager and database of an earlier test. */
	public static void freshSmartSync() throws ReflectiveOperationException {
		for (Class<?> type : new Class<?>[] { SmartSyncManager.class, SmartSyncDataBaseHelper.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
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
