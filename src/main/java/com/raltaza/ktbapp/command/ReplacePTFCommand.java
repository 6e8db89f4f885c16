/*
 * Pushes a ProductTabsFragment into the main container, recorded on the back stack as
 * PRODUCT_TABS. The activity is handed to getNewInstance.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;

public class ReplacePTFCommand implements ICommand {

    private KTBMainActivity activity;

    public ReplacePTFCommand(KTBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        FragmentTransaction ft = this.activity.getSupportFragmentManager()
                .beginTransaction();
        ProductTabsFragment f = ProductTabsFragment.getNewInstance(this.activity);
        // The pop exit here is fade_out rather than none, so the tabs also fade out when Back
        // removes them.
        ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out,
                R.anim.fade_in_slow, R.anim.fade_out);
        ft.addToBackStack("PRODUCT_TABS");
        ft.replace(R.id.ktbMainFragmentContainer, f, "PRODUCT_TABS").commit();
    }

}
