/*
 * Swaps a fresh BulletinFragment into the main container, tagged BULLETIN, and records the swap on
 * the back stack under that name so Back returns to the prior screen; no custom animations are
 * set.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.BulletinFragment;

public class ReplaceBulletinFragmentCommand implements ICommand {

    KTBMainActivity activity;

    public ReplaceBulletinFragmentCommand(KTBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
        BulletinFragment f = new BulletinFragment();
        ft.addToBackStack("BULLETIN");
        ft.replace(R.id.ktbMainFragmentContainer, f, "BULLETIN").commit();
    }

}
