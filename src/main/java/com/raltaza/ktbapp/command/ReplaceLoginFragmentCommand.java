/*
 * Shows LoginFragment in the main container after queuing a pop of the top back stack entry, if
 * there is one, so the stack depth does not grow past its prior level.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.LoginFragment;

public class ReplaceLoginFragmentCommand implements ICommand {

    KTBMainActivity activity;

    public ReplaceLoginFragmentCommand(KTBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        if (this.activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            this.activity.getSupportFragmentManager().popBackStack();
        }
        FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
        LoginFragment f = LoginFragment.getNewInstance();
        ft.addToBackStack("LOGIN");
        // Only enter and exit animations are given, so no custom animation plays when Back pops
        // this entry.
        ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out);
        ft.replace(R.id.ktbMainFragmentContainer, f, "LOGIN").commit();
    }

}
