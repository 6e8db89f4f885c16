/*
 * Swaps the main container's content for a new LoggedInFragment, kept on the back stack under
 * LOGGED_IN so Back restores the previous content.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.LoggedInFragment;

public class LoadLoggedInFragment implements ICommand {

	KTBMainActivity activity;
	
	public LoadLoggedInFragment(KTBMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void execute() {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		
		LoggedInFragment f = LoggedInFragment.getNewInstance();
			
		ft.addToBackStack("LOGGED_IN");
		// Enter and exit animations first, then popEnter and popExit used when Back reverses the
		// replace; the last is R.anim.none.
		ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out, R.anim.fade_in_slow, R.anim.none);
		ft.replace(R.id.ktbMainFragmentContainer, f, "LOGGED_IN");
		ft.commit();
	}

}
