package com.raltaza.ktbapp;

import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;

import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.gui.fragment.FragmentTags;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Test aid: the main screen as a returning user sees it, and a tap on one carousel item. */
public final class Carousel {

	private Carousel() {
	}

	/**
	 * Each test as a new process: the app's singletons that an earlier test of this JVM left (the main
	 * screen's state with its curtain, the screens' arguments, the sign-in) are dropped.
	 */
	public static void freshStart() {
		for (Class<?> type : new Class<?>[] { AppManager.class, ArguementManager.class, IKOLAuthenticator.class }) {
			ReflectionHelpers.setStaticField(type, "instance", null);
		}
		FragmentTags.STATE = "NONE";
	}

	/** The controller of the main screen that start last built, to re-create it as the system does. */
	public static ActivityController<KTBMainActivity> started;

	/** The main screen after the language choice (lang) and the intro, as the launcher then starts it. */
	public static KTBMainActivity start(String lang) {
		freshStart();
		RuntimeEnvironment.getApplication().getSharedPreferences("com.raltaza.ktbapp", Context.MODE_PRIVATE).edit()
				.putString("Language", lang).putString(KTBIntroActivity.FIRST, "FIRST").commit();
		started = Robolectric.buildActivity(KTBMainActivity.class).setup();
		return started.get();
	}

	/** Turns the carousel to item (0 to 7) and taps it; returns the fragment shown under tag, once it shows. */
	public static Fragment open(KTBMainActivity main, int item, String tag) {
		tap(main, item);
		return screen(main, tag);
	}

	/** The fragment under tag, once its screen shows. */
	public static Fragment screen(KTBMainActivity main, String tag) {
		return Screens.waitFor(() -> {
			Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
			return f != null && f.getView() != null && f.getView().isShown() ? f : null;
		});
	}

	public static void tap(KTBMainActivity main, int item) {
		int position = main.menu.getSelectedItemPosition() - main.menu.getSelectedItemPosition() % 8 + item;
		main.menu.setSelection(position, false);
		Screens.idle(300);
		View view = main.menu.getSelectedView();
		main.menu.performItemClick(view, position, main.menu.getItemIdAtPosition(position));
	}

	/** Chooses date (dd.MM.yyyy) in the date dialog that a date button showed, and confirms it. */
	public static void chooseDate(String date) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		String[] parts = date.split("\\.");
		picker.updateDate(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}
}
