/*
 * Shows a WebViewFragment in the main container for one of a few named pages, pushed on the back
 * stack under the page name. The tag selects an index, which is passed with dataType to
 * newInstance.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.WebViewFragment;

public class ReplaceWebViewFragmentCommand implements ICommand {

    KTBMainActivity activity;
    int dataType;
    String tag;

    public ReplaceWebViewFragmentCommand(KTBMainActivity activity, int dataType,
                                         String tag) {
        this.activity = activity;
        this.dataType = dataType;
        this.tag = tag;
    }

    @Override
    public void execute() {
        FragmentTransaction ft = activity.getSupportFragmentManager()
                .beginTransaction();
        // borsamiz.html maps to 0, tarihce.html to 1 and kalite_politika.html to 2; any other tag
        // keeps 0. The tag must not be null, since equals is called on it.
        int index = 0;
        if (tag.equals("borsamiz.html")) {
            index = 0;
        } else if (tag.equals("tarihce.html")) {
            index = 1;
        } else if (tag.equals("kalite_politika.html")) {
            index = 2;
        }
        WebViewFragment f = WebViewFragment.newInstance(dataType, index);

        ft.addToBackStack(tag);
        ft.replace(R.id.ktbMainFragmentContainer, f, tag).commit();
    }

}
