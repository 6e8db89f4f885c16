/*
 * Replaces the main container's content with a new AnnouncementDetailsFragment, recorded on the
 * back stack as D_ANNOUNCEMENT.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.AnnouncementDetailsFragment;

public class ReplaceAnnounceDetailsFragment implements ICommand {

	KTBMainActivity activity;
	
	public ReplaceAnnounceDetailsFragment(KTBMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void execute() {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		
		AnnouncementDetailsFragment f = new AnnouncementDetailsFragment();
		
		ft.addToBackStack("D_ANNOUNCEMENT");
		// Order against addToBackStack does not matter because both only configure the transaction
		// before commit; popEnter and popExit run when Back restores the replaced content.
		ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out, R.anim.fade_in_slow, R.anim.none);
		ft.replace(R.id.ktbMainFragmentContainer, f, "D_ANNOUNCEMENT");
		ft.commit();
		
	}

}
