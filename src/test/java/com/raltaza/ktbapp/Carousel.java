package com.raltaza.ktbapp;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.raltaza.ktbapp.util.manager.AppManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.StandInServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

/** Test aid: the main screen as a returning user sees it, and a tap on one carousel item. */
public final class Carousel {

	private Carousel() {
	}

	/** Each test as a new process: no curtain left open by an earlier one (AppManager keeps it for the process); as a rule, also for the tests after it. */
	public static class NewProcess extends ExternalResource {
		@Override
		protected void before() {
			AppManager.getInstance().setCurtain(false);
		}

		@Override
		protected void after() {
			before();
		}
	}

	/** Writes the stand-in's data folder (pairs of a relative path and its content) and serves it. */
	public static void serve(File folder, String... files) throws IOException {
		for (int i = 0; i < files.length; i += 2) {
			File file = new File(folder, files[i]);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		StandInServer.serve(folder);
	}

	/** The main screen after the language choice (lang) and the intro, as the launcher then starts it. */
	public static KTBMainActivity start(String lang) {
		new NewProcess().before();
		RuntimeEnvironment.getApplication().getSharedPreferences("com.raltaza.ktbapp", Context.MODE_PRIVATE).edit()
				.putString("Language", lang).putString(KTBIntroActivity.FIRST, "FIRST").commit();
		return Robolectric.buildActivity(KTBMainActivity.class).setup().get();
	}

	/** Turns the carousel to item (0 to 7) and taps it; returns the fragment shown under tag, once it shows. */
	public static Fragment open(KTBMainActivity main, int item, String tag) {
		tap(main, item);
		return waitFor(() -> shown(main, tag));
	}

	/** The fragment under tag when its screen is shown, else null. */
	public static Fragment shown(KTBMainActivity main, String tag) {
		Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
		return f != null && f.getView() != null && f.getView().isShown() ? f : null;
	}

	public static void tap(KTBMainActivity main, int item) {
		int position = main.menu.getSelectedItemPosition() - main.menu.getSelectedItemPosition() % 8 + item;
		main.menu.setSelection(position, false);
		idle(300);
		View view = main.menu.getSelectedView();
		main.menu.performItemClick(view, position, main.menu.getItemIdAtPosition(position));
	}

	/** Runs the main looper (animations, answers of background loads) until check gives a value; 10 s at most. */
	public static <T> T waitFor(Supplier<T> check) {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			T value = check.get();
			if (value != null && !Boolean.FALSE.equals(value)) return value;
			idle(50);
		}
		throw new AssertionError("not shown within 10 s");
	}

	public static void idle(long millis) {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		try {
			Thread.sleep(millis / 5);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
