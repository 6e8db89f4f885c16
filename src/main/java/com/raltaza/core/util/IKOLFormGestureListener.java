/*
 * Hides the soft keyboard through IKOLCommands.hideKeyboard with the stored context whenever a
 * GestureDetector confirms a single tap that is not part of a double tap.
 */
package com.raltaza.core.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class IKOLFormGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	
	Context context;
	
	public IKOLFormGestureListener(Context context) {
		super();
		this.context = context;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		IKOLCommands.hideKeyboard(context);
		return true;
	}
}
