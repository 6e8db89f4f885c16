/*
 * Shows the language selection screen in place of the top back stack entry rather than on top of
 * it.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.LanguageChangeFragment;

public class ReplaceLanguageSelectFragmentCommand implements ICommand {

    KTBMainActivity activity;

    public ReplaceLanguageSelectFragmentCommand(KTBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // popBackStack only queues the pop ahead of the commit below, so the pop runs first: with
        // depth 2 the stack goes 2, then 1, then 2 again. With an empty stack nothing is popped
        // and depth grows from 0 to 1.
        if (this.activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            this.activity.getSupportFragmentManager().popBackStack();
        }
        FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
        LanguageChangeFragment f = LanguageChangeFragment.getNewInstance();
        ft.addToBackStack("LANGUAGE_SELECT");
        ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out,
                R.anim.fade_in_slow, R.anim.none);

        ft.replace(R.id.ktbMainFragmentContainer, f, "LANGUAGE_SELECT").commit();
    }

}
