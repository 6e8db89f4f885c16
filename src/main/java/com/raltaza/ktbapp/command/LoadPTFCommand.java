/*
 * Adds a new ProductTabsFragment, built with the activity, over the main container with fades and
 * no back-stack entry.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;

/**
 * This command adds the {@link ProductTabsFragment} to the main container
 */
public class LoadPTFCommand implements ICommand {

	private KTBMainActivity activity;
	
	public LoadPTFCommand(KTBMainActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void execute() {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		
		ProductTabsFragment f = ProductTabsFragment.getNewInstance(activity);
		
		ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
		ft.add(R.id.ktbMainFragmentContainer,f, "PRODUCT_TABS");
		// commit only schedules the add, so code that needs the tabs fragment attached, such as
		// LoadPCFCommand using its manager, must wait until the transaction has run.
		ft.commit();
		
	}

}
