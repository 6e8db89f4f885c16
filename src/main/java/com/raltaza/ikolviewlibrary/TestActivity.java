/*
 * Shows the staticmagicmap test layout and does nothing else once the activity is created.
 */
package com.raltaza.ikolviewlibrary;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.staticmagicmap_activity_test);
	}

}
