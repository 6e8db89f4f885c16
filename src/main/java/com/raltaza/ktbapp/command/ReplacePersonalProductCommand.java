/*
 * Pushes a PersonalProductListFragment for the given products into the main container, recorded on
 * the back stack and tagged as P_PERSONAL. UpdatePersonalProductFragment later looks the screen up
 * by that tag to refresh it.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Product;
import com.raltaza.ktbapp.gui.fragment.PersonalProductListFragment;

import java.util.List;

public class ReplacePersonalProductCommand implements ICommand {

    KTBMainActivity activity;
    List<Product> products;

    public ReplacePersonalProductCommand(KTBMainActivity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public void execute() {
        FragmentTransaction ft = this.activity.getSupportFragmentManager()
                .beginTransaction();
        PersonalProductListFragment f = PersonalProductListFragment
                .getNewInstance((List<Product>) this.products);
        // Set before replace so the fades apply; with two arguments, no custom animation plays on
        // Back.
        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        ft.addToBackStack("P_PERSONAL");
        ft.replace(R.id.ktbMainFragmentContainer, f, "P_PERSONAL").commit();
    }

}
