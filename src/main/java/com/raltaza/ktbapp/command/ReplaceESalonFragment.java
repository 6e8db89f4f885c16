/*
 * Replaces whatever the main container shows with a new ESalonFragment, tagged ESALON, and records
 * it on the back stack under the same name so Back undoes the swap. Each execute builds a new
 * fragment.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.ESalonFragment;

public class ReplaceESalonFragment implements ICommand {

    KTBMainActivity activity;

    public ReplaceESalonFragment(KTBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ESalonFragment f = new ESalonFragment();
        ft.addToBackStack("ESALON");
        ft.replace(R.id.ktbMainFragmentContainer, f, "ESALON").commit();
    }

}
