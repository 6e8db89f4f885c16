package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Product;
import com.raltaza.ktbapp.gui.fragment.AnalaysisFragment;

/**
 * This command replaces the main container's content with the AnalaysisFragment
 * and adds it to activity's BACK stack
 *
 */
public class ReplaceAFCommand implements ICommand {
	
	
	private Product product;
	private KTBMainActivity activity;
	
	public ReplaceAFCommand(Product product, KTBMainActivity activity) {
		super();
		this.product = product;
		this.activity = activity;
	}

	@Override
	public void execute() {
		
		// Every exception, including a commit after state save, is caught and logged. In that case the
		// analysis screen does not appear.
		try{
			
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			
			AnalaysisFragment f = AnalaysisFragment.getNewInstance(product);
						
			// Pop animations are also set, so Back fades the previous content back in.
			ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out, R.anim.fade_in_slow, R.anim.fade_out);
					
			ft.addToBackStack("P_ANLAYSIS");
			// replace removes all fragments in the container. The back-stack entry lets Back
			// restore them.
			ft.replace(R.id.ktbMainFragmentContainer, f, "P_ANLAYSIS");
			ft.commit();

		}catch (Exception e) {
			Log.e("ReplaceAFCommand", "Could not show the analysis screen", e);
		}
		
		
	}

	
	
	
}
