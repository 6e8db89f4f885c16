/*
 * Opens three example activities from the card, thumb card and ticket view libraries with
 * Robolectric. Through Screens.text it checks that each one shows its widget with the expected
 * text. The card screen is also asked for its options menu.
 */
package com.raltaza.ikolviewlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltaza.cardviewv2.CardViewTestActivity;
import com.raltaza.cardviewv2.model.CardView;
import com.raltaza.ikolviewlibrary.widget.CraftButton;
import com.raltaza.thumbcard.TestAct;
import com.raltaza.thumbcard.gui.model.ThumbCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** Each library's example screen opens and shows its widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetExamplesTest {

	@Test
	public void eachExampleScreenShowsItsWidget() {
		CardViewTestActivity cards = Robolectric.setupActivity(CardViewTestActivity.class);
		CardView card = (CardView) cards.findViewById(R.id.cardView1);
		assertTrue(card.isShown());
		assertNotNull(Screens.text(card, "Very image. Much round. wow"));
		assertNotNull(((ImageView) card.findViewById(R.id.imgBottom)).getDrawable());
		// Its menu, as the window asks for it.
		RoboMenu menu = new RoboMenu(cards);
		// onCreateOptionsMenu must return true for the menu to be shown and must inflate the
		// settings item into the given menu.
		assertTrue(cards.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.cardview_action_settings).getTitle());

		TestAct thumbs = Robolectric.setupActivity(TestAct.class);
		View thumb = content(thumbs);
		assertTrue(thumb instanceof ThumbCard && thumb.isShown());
		assertNotNull(Screens.text(thumb, thumbs.getString(R.string.thumbcard_test_title)));
		assertNotNull(Screens.text(thumb, thumbs.getString(R.string.thumbcard_test_content)));

		// (The view library's own example screen is CraftButtonTest's.)
		Activity tickets = Robolectric.setupActivity(com.raltaza.ikolviewlibrary.widget.ticketview.TestActivity.class);
		// Index 1: the CraftButton is the second child of that screen's root layout.
		View button = ((ViewGroup) content(tickets)).getChildAt(1);
		assertTrue(button instanceof CraftButton && button.isShown());
		assertNotNull(Screens.text(button, tickets.getString(R.string.ikolviewlibrary_cd_detail)));
	}

	/**
	 * The root view that the activity set as its content, that is, the first child of the
	 * platform's content frame.
	 */
	private static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
}
