/*
 * Image view that, when tapped, asks its hosting Activity to show the managed dialog with id 0;
 * every constructor runs the same setup.
 */
package com.raltaza.ktbapp.gui.model;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class DatePickerButton extends ImageView {
	Context context;

	private void sharedInitializor(Context context_) {
		context = context_;
		// The stored context must be an Activity, or the click throws a ClassCastException.
		this.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).showDialog(0);
			}
		});
	}

	public DatePickerButton(Context context) {
		super(context);
		sharedInitializor(context);
	}

	public DatePickerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		sharedInitializor(context);
	}

	public DatePickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		sharedInitializor(context);
	}
}
