/*
 * Inflates TestActivity, whose layout holds a CraftButton, and checks its title text, its arrow
 * and background drawables, and that a click on the background image reaches the listener set on
 * the button.
 */
package com.raltaza.ikolviewlibrary.widget;

import static com.raltaza.ikolviewlibrary.Screens.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The craft button as a layout declares it: image, title and arrow; its clicks go to the image. */
@RunWith(RobolectricTestRunner.class)
public class CraftButtonTest {

	@Test
	public void showsItsDeclaredImageTitleAndArrowAndTakesClicks() {
		TestActivity screen = Robolectric.setupActivity(TestActivity.class);
		// The button is the second child of the first view under the content frame; if
		// TestActivity's layout changes, this path must change with it.
		CraftButton button = (CraftButton) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		assertEquals(screen.getString(R.string.ikolviewlibrary_cd_detail), label(button.findViewById(R.id.craftButtonLblTitle)));
		assertNotNull(((ImageView) button.findViewById(R.id.craftButtonImgArrow)).getDrawable());
		ImageView image = (ImageView) button.findViewById(R.id.craftButtonImgBackground);
		assertNotNull(image.getDrawable());
		// An array is used so the lambda can change the flag.
		boolean[] clicked = { false };
		button.setOnClickListener(v -> clicked[0] = true);
		// The click goes to the image, not to the button itself, so the button must pass its
		// listener on to the image.
		image.performClick();
		assertTrue(clicked[0]);
	}
}
