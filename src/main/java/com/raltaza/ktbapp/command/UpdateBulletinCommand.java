/*
 * Replaces the main container's content with a fresh BulletinFragment tagged BULLETIN without
 * recording a back stack entry, so the refresh adds no Back step.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.BulletinFragment;

public class UpdateBulletinCommand implements ICommand {

    KTBMainActivity activity;

    public UpdateBulletinCommand(KTBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
        BulletinFragment f = new BulletinFragment();
        ft.replace(R.id.ktbMainFragmentContainer, f, "BULLETIN").commit();
    }

}
