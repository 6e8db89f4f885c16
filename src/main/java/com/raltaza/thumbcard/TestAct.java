/*
 * Shows a single ThumbCard as the activity's whole content, built from library drawables and test
 * strings.
 */
package com.raltaza.thumbcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.raltaza.ikolviewlibrary.R;
import com.raltaza.thumbcard.gui.model.ThumbCard;

public class TestAct extends Activity  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The setter chain yields the view given to setContentView, sized to the parent's width
		// and wrapped in height.
		super.onCreate(savedInstanceState); 
		// The library's example: one card with its photo, logo, title and content.
		setContentView(new ThumbCard(this).setDefaultImageResource(R.drawable.ikolviewlibrary_news_default_foto)
				.setLogoImageResource(R.drawable.ikolviewlibrary_news_logo_thumb_card_logo)
				.setTitle(getString(R.string.thumbcard_test_title)).setContent(getString(R.string.thumbcard_test_content)),
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
	
	public class ThumbAdapter {
	}

}
