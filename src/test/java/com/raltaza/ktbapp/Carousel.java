package com.raltaza.ktbapp;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.Supplier;

/** Test aid: the main screen as a returning user sees it, and a tap on one carousel item. */
public final class Carousel {

	private Carousel() {
	}

	/** The main screen after the language choice (lang) and the intro, as the launcher then starts it. */
	public static KTBMainActivity start(String lang) {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.raltaza.ktbapp", Context.MODE_PRIVATE).edit()
				.putString("Language", lang).putString(KTBIntroActivity.FIRST, "FIRST").commit();
		return Robolectric.buildActivity(KTBMainActivity.class).setup().get();
	}

	/** Turns the carousel to item (0 to 7) and taps it; returns the fragment shown under tag, once it shows. */
	public static Fragment open(KTBMainActivity main, int item, String tag) {
		tap(main, item);
		return waitFor(() -> {
			Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
			return f != null && f.getView() != null && f.getView().isShown() ? f : null;
		});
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
		for (int i = 0; i < 200; i++) {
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
