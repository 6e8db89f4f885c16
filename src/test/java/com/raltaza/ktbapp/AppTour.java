package com.raltaza.ktbapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltaza.ikolviewlibrary.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import standin.StandInServer;

/**
 * Not a test: the README's start command. It starts the app from its launcher activity, goes the way
 * a new user goes (Turkish, the intro, the main screen, then each carousel item) and saves a PNG of
 * each screen it reaches in -Dscreenshots (default: screenshots/). With -Dstandin.data=FOLDER the
 * stand-in server serves a copy of that folder to the app (see copyForToday).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTour {

	private final File folder = new File(System.getProperty("screenshots", "screenshots"));
	private int shot;

	@Test
	public void tour() throws Exception {
		String data = System.getProperty("standin.data", "");
		if (!data.isEmpty()) {
			StandInServer.serve(copyForToday(new File(data)));
		}
		Screens.decodeOnce();
		folder.mkdirs();
		KTBLanguageSelectorActivity selector = Robolectric.setupActivity(KTBLanguageSelectorActivity.class);
		save(selector, "language-selector");
		selector.findViewById(R.id.imgLanguageSelectorTurkish).performClick();

		Intent next = Shadows.shadowOf(selector).getNextStartedActivity();
		KTBIntroActivity intro = Robolectric.buildActivity(KTBIntroActivity.class, next).setup().get();
		save(intro, "intro-first-page");
		ViewPager pager = (ViewPager) intro.findViewById(R.id.introPager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		Screens.idle(1000);
		save(intro, "intro-last-page");
		findButton(pager).performClick();

		next = Shadows.shadowOf(intro).getNextStartedActivity();
		KTBMainActivity main = Robolectric.buildActivity(KTBMainActivity.class, next).setup().get();
		Screens.idle(1000);
		save(main, "main");
		for (int item = 0; item < 8; item++) {
			int position = main.menu.getSelectedItemPosition() - main.menu.getSelectedItemPosition() % 8 + item;
			main.menu.setSelection(position, false);
			Screens.idle(500);
			main.doClick(position);
			Screens.idle(8000);
			Intent started = Shadows.shadowOf(main).getNextStartedActivity();
			if (started != null) {
				Activity other = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
				Screens.idle(8000);
				save(other, "item-" + item + "-" + other.getClass().getSimpleName());
				continue;
			}
			save(main, "item-" + item);
			main.onBackPressed();
			Screens.idle(3000);
		}
	}

	/**
	 * The stand-in writes what the app posts into the folder that it serves, so the tour serves a copy
	 * and the given folder stays as it is. The app asks for the bulletin and the product records of
	 * the day it runs: in the copy, the latest day of each that the folder holds stands for today too,
	 * where today has none.
	 */
	private static File copyForToday(File data) throws Exception {
		Path copy = Files.createTempDirectory("standin-data");
		try (Stream<Path> files = Files.walk(data.toPath())) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, copy.resolve(data.toPath().relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		for (String dated : new String[] { "members/journal", "members/products" }) {
			File[] days = copy.resolve(dated).toFile().listFiles((dir, name) -> name.matches("\\d\\d\\.\\d\\d\\.\\d{4}\\.json"));
			if (days == null || days.length == 0) continue;
			// dd.MM.yyyy sorts by its year, month and day.
			Arrays.sort(days, Comparator.comparing((File f) -> f.getName().substring(6, 10) + f.getName().substring(3, 5) + f.getName().substring(0, 2)));
			File today = new File(days[0].getParentFile(), MembersArea.TODAY + ".json");
			if (!today.exists()) Files.copy(days[days.length - 1].toPath(), today.toPath());
		}
		return copy.toFile();
	}

	private void save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(folder, String.format("%02d-%s.png", ++shot, name));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}

	/** The first Button under group (the intro's last page has one, made without an id). */
	static Button findButton(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button) return (Button) child;
			if (child instanceof ViewGroup) {
				Button b = findButton((ViewGroup) child);
				if (b != null) return b;
			}
		}
		return null;
	}
}
