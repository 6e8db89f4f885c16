package com.raltaza.ikolviewlibrary;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's showDialog asks only onCreateDialog(int), while the platform's asks
 * onCreateDialog(int, Bundle), the form that the app's activities give (a date button's picker).
 * Here showDialog runs the platform's own code, so the dialog is made and shown as on a device.
 */
@Implements(Activity.class)
public class ShadowDialogActivity extends ShadowActivity {

	@RealObject
	private Activity real;

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		return reflector(PlatformActivity.class, real).showDialog(id, args);
	}

	@ForType(Activity.class)
	interface PlatformActivity {
		@Direct
		boolean showDialog(int id, Bundle args);
	}
}
