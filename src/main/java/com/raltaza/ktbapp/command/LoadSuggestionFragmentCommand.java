/*
 * Adds a BaskanSuggestionsFragment created from the activity over the main container, fading in,
 * without a back-stack entry.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.util.BaskanSuggestionsFragment;

/**
 * Adds the suggestion fragment to main activity
 *
 */
public class LoadSuggestionFragmentCommand implements ICommand {

	private KTBMainActivity activity;
	
	public LoadSuggestionFragmentCommand(KTBMainActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void execute() {

		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		
		BaskanSuggestionsFragment f = BaskanSuggestionsFragment.newInstance(activity);
		
		ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out);
		// The SUGGESTION tag lets other code find or remove the fragment; since nothing is added
		// to the back stack, Back will not remove it.
		ft.add(R.id.ktbMainFragmentContainer, f, "SUGGESTION");
		ft.commit();
		
	}

}
