/*
 * Image view that logs out when tapped: it clears the SecurePreferences store named AUTH, opened
 * with the key from the AUTH_API_KEY string resource, then runs the command that swaps in the
 * login fragment.
 */
package com.raltaza.ktbapp.gui.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.command.ReplaceLoginFragmentCommand;
import com.raltaza.ktbapp.util.SecurePreferences;

public class LogoutButton extends ImageView {

	ProgressDialog pd;

	public LogoutButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		sharedInitializor();
	}

	public LogoutButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		sharedInitializor();
	}

	public LogoutButton(Context context) {
		super(context);
		sharedInitializor();
	}

	private void sharedInitializor() {
		
		this.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing comes before the fragment swap, and the view's context must be a
				// KTBMainActivity for the cast on the next step to succeed.
				new SecurePreferences(getContext(), "AUTH", getResources().getString(
						R.string.AUTH_API_KEY), true)
				.clear();
				new ReplaceLoginFragmentCommand((KTBMainActivity)LogoutButton.this.getContext()).execute();
				
			}
		});
	}

}
