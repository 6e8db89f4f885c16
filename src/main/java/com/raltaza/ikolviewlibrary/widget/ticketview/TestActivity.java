/*
 * Minimal activity whose only work is to show a fixed test layout.
 */
package com.raltaza.ikolviewlibrary.widget.ticketview;

import android.app.Activity;
import android.os.Bundle;

import com.raltaza.ikolviewlibrary.R;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The whole screen comes from this layout; the activity adds no behaviour of its own.
		setContentView(R.layout.staticmagicmap_activity_test);
	}
}
