/*
 * Builds a demo screen around one CardView: it inflates the layout, gives the card a placeholder
 * icon, then loads a remote 1200x600 image, sets the footer icon and sets the caption text.
 */
package com.raltaza.cardviewv2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.raltaza.cardviewv2.model.CardView;
import com.raltaza.ikolviewlibrary.R;

public class CardViewTestActivity extends Activity {

	CardView cv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardview_activity_card_view_test);
		
		cv = (CardView) findViewById(R.id.cardView1);
		// Must run before setCardImage, because the display options holding the placeholder are
		// read when the load starts.
		cv.initialise(R.drawable.ic_launcher);
		cv.setCardImage("http://www.hdwpapers.com/walls/league_of_legends_wallpaper_wide-other.jpg", 1200, 600);
		
		
		
		cv.setFooterImage(R.drawable.ic_launcher);
		
		cv.setText("Very image. Much round. wow");
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cardview_card_view_test, menu);
		return true;
	}

}
