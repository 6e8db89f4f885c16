/*
 * Shows LoggedInFragment in the main container, first queuing a pop of the top back stack entry so
 * the new screen takes its place instead of stacking on it.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.LoggedInFragment;

public class ReplaceLoggedInFragmentCommand implements ICommand {

    KTBMainActivity activity;

    public ReplaceLoggedInFragmentCommand(KTBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        if (this.activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            this.activity.getSupportFragmentManager().popBackStack();
        }
        FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
        LoggedInFragment f = LoggedInFragment.getNewInstance();
        ft.addToBackStack("LOGGED_IN");
        // Set before replace so the fade applies. On Back, the entering view fades in slowly and
        // the leaving one uses none.
        ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out,
                R.anim.fade_in_slow, R.anim.none);

        ft.replace(R.id.ktbMainFragmentContainer, f, "LOGGED_IN").commit();

    }

}
