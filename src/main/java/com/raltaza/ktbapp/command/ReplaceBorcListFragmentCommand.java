/*
 * Swaps a fresh BorcListFragment into the main container and records the swap on the back stack as
 * BORC_LIST, so Back restores the previous screen.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.BorcListFragment;

public class ReplaceBorcListFragmentCommand implements ICommand {

    KTBMainActivity activity;

    public ReplaceBorcListFragmentCommand(KTBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
        BorcListFragment f = new BorcListFragment();
        ft.addToBackStack("BORC_LIST");
        // Must be set before replace to apply to it; the last two animations play when Back pops
        // this entry.
        ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out,
                R.anim.fade_in_slow, R.anim.none);
        ft.replace(R.id.ktbMainFragmentContainer, f, "BORC_LIST").commit();
    }

}
