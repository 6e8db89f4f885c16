/*
 * Adds a new KurumsalFragment over the main container with no custom animation and records it on
 * the back stack.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.KurumsalFragment;

/**
 * Loads the {@link KurumsalFragment} 
 *
 */
public class LoadKurumsalFragmentCommand implements ICommand {

	KTBMainActivity activity;
	
	public LoadKurumsalFragmentCommand(KTBMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void execute() {		
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		
		KurumsalFragment f = KurumsalFragment.getNewInstance();
		
		
		// The back-stack entry is named LOGIN while the tag is KURUMSAL: popBackStack by name uses
		// the first, findFragmentByTag the second.
		ft.addToBackStack("LOGIN");
		ft.add(R.id.ktbMainFragmentContainer,f,"KURUMSAL");
		ft.commit();
		
		
	}
}
