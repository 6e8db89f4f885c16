/*
 * Pushes a fresh announcement screen over the main container with fade animations, recorded on the
 * back stack so Back removes it.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.AnnouncementFragment;

/**
 * Adds the AnnouncementFragment to the main container and the back stack
 *
 */
public class LoadAnnouncementFragmentCommand implements ICommand {

	private KTBMainActivity activity;
	
	
	
	public LoadAnnouncementFragmentCommand(KTBMainActivity activity) {
		this.activity = activity;
	}



	@Override
	public void execute() {

		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		
		AnnouncementFragment f = new AnnouncementFragment();
		
		// Animations must be set before add; they apply only to operations added after this call.
		ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
		ft.addToBackStack("ANNOUNCEMENT");
		// add rather than replace keeps the current fragment underneath; the tag lets
		// findFragmentByTag locate this one.
		ft.add(R.id.ktbMainFragmentContainer, f, "ANNOUNCEMENT");
		ft.commit();
		
	}
}
