/*
 * Adds a new MagazineShelfFragment over the main container with a slow fade-in.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.MagazineShelfFragment;

public class LoadMLFCommand implements ICommand {

	private KTBMainActivity activity;
	
	public LoadMLFCommand(KTBMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void execute() {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		
		MagazineShelfFragment f = MagazineShelfFragment.getNewInstance();
		
		ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out);
		// With no addToBackStack, Back does not undo this add; the fragment stays until something
		// removes it by tag.
		ft.add(R.id.ktbMainFragmentContainer,f, "P_MAGAZINE_LIST");
		ft.commit();
		
	}

}
