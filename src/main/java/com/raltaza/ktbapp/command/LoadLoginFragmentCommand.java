/*
 * Adds a new LoginFragment over the main container without animation, recorded on the back stack
 * as LOGIN.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.LoginFragment;

/**
 * Loads the {@link LoginFragment} 
 *
 */
public class LoadLoginFragmentCommand implements ICommand {

	KTBMainActivity activity;
	
	public LoadLoginFragmentCommand(KTBMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void execute() {		
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		
		LoginFragment f = LoginFragment.getNewInstance();
		
		// LoadKurumsalFragmentCommand uses the same back-stack name, so popping by LOGIN acts on
		// the most recent entry of either.
		ft.addToBackStack("LOGIN");
		ft.add(R.id.ktbMainFragmentContainer,f,"LOGIN");
		ft.commit();
		
		
	}
}
