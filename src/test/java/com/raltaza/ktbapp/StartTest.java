/*
 * Walks the first start through its screens by hand: since Robolectric records activity starts
 * rather than launching them, each activity is built from the intent the previous one recorded.
 * Shared preferences named com.raltaza.ktbapp carry the state between steps: the selector stores
 * Language and the intro stores FIRST, and once both are set the selector forwards straight to the
 * main screen. The second test presets both keys and switches the language from the main screen's
 * own icon.
 */
package com.raltaza.ktbapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.raltaza.ktbapp.gui.model.CoverFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The start: language choice, intro, main screen, and the direct start once the intro was seen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartGoesThroughLanguageAndIntroToTheMainScreen() {
		KTBLanguageSelectorActivity selector = Robolectric.setupActivity(KTBLanguageSelectorActivity.class);
		View turkish = selector.findViewById(R.id.imgLanguageSelectorTurkish);
		assertTrue(selector.findViewById(R.id.imgLanguageSelectorEnglish).isShown());
		// Tapping Turkish must store tr and start the intro.
		turkish.performClick();

		Context app = RuntimeEnvironment.getApplication();
		assertEquals("tr", app.getSharedPreferences("com.raltaza.ktbapp", Context.MODE_PRIVATE).getString("Language", null));
		Intent next = Shadows.shadowOf(selector).getNextStartedActivity();
		assertEquals(KTBIntroActivity.class.getName(), next.getComponent().getClassName());

		KTBIntroActivity intro = Robolectric.buildActivity(KTBIntroActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) intro.findViewById(R.id.introPager);
		assertNotNull(intro.findViewById(R.id.introIndicator));
		// The start button is looked up only after moving to the last page and idling the looper,
		// so the pager has laid that page out.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		ShadowLooper.idleMainLooper();
		Button start = AppTour.findButton(pager);
		start.performClick();

		// The intro marks itself seen by storing FIRST under its FIRST key.
		assertEquals("FIRST", app.getSharedPreferences("com.raltaza.ktbapp", Context.MODE_PRIVATE).getString(KTBIntroActivity.FIRST, null));
		next = Shadows.shadowOf(intro).getNextStartedActivity();
		assertEquals(KTBMainActivity.class.getName(), next.getComponent().getClassName());

		ActivityController<KTBMainActivity> main = Robolectric.buildActivity(KTBMainActivity.class, next).setup();
		CoverFlow menu = main.get().menu;
		// Compared modulo 8, as an index among eight items; the first start must select item 0.
		assertEquals(0, menu.getSelectedItemPosition() % 8);
		// With tr stored, the news string must already resolve to its tr value.
		assertEquals(app.getString(R.string.news), "Haberler");

		// With both keys now stored, a new selector must forward straight to the main activity.
		KTBLanguageSelectorActivity again = Robolectric.setupActivity(KTBLanguageSelectorActivity.class);
		assertEquals(KTBMainActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void languageIconBringsBackTheChoiceAndEnglishRenewsTheMenu() {
		Context app = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the activity built next already sees both keys set.
		app.getSharedPreferences("com.raltaza.ktbapp", Context.MODE_PRIVATE).edit().putString("FIRST", "FIRST").putString("Language", "tr").commit();
		KTBMainActivity main = Robolectric.setupActivity(KTBMainActivity.class);
		assertEquals("Haberler", main.getString(R.string.news));
		// Kept to compare by reference: the English choice must install a new adapter instead of
		// reusing this one.
		android.widget.SpinnerAdapter turkishMenu = main.menu.getAdapter();

		main.findViewById(R.id.imgLanguageSelector).performClick();
		// Idling runs the work the click posted to the main looper before the next check.
		ShadowLooper.idleMainLooper();
		View english = main.findViewById(R.id.imgLanguageSelectorEnglish);
		assertTrue(english.isShown());
		english.performClick();
		ShadowLooper.idleMainLooper();

		assertEquals("en", app.getSharedPreferences("com.raltaza.ktbapp", Context.MODE_PRIVATE).getString("Language", null));
		assertEquals("News", main.getString(R.string.news));
		assertTrue(main.menu.getAdapter() != turkishMenu);
		// After the switch the menu must sit on item 7 of the eight.
		assertEquals(7, main.menu.getSelectedItemPosition() % 8);
	}
}
