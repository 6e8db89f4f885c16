/*
 * Opens an HTMLContentFragment built from a title and page name in the main container as a step
 * that Back can reverse.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.HTMLContentFragment;

public class ReplaceHTMLFragmentCommand implements ICommand {

    KTBMainActivity activity;
    /**
     * Both are set once in the constructor. The page doubles as the back stack name and the
     * fragment tag, so two commands with an equal page share a tag.
     */
    String title, page;

    public ReplaceHTMLFragmentCommand(KTBMainActivity activity, String title,
                                      String page) {
        this.activity = activity;
        this.title = title;
        this.page = page;
    }

    @Override
    public void execute() {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        HTMLContentFragment f = HTMLContentFragment.getNewInstance(title, page);
        ft.addToBackStack(page);

        ft.replace(R.id.ktbMainFragmentContainer, f, page).commit();
    }

}
