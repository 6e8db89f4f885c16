/*
 * Pushes a ProductListFragment for the given products into the main container as a step that Back
 * can reverse, tagged P_LIST. UpdateProductListFragment later finds the screen by that tag.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Product;
import com.raltaza.ktbapp.gui.fragment.ProductListFragment;

import java.util.List;

public class ReplacePLFCommand implements ICommand {

    KTBMainActivity activity;
    List<Product> products;

    public ReplacePLFCommand(KTBMainActivity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public void execute() {
        FragmentTransaction ft = this.activity.getSupportFragmentManager()
                .beginTransaction();
        ProductListFragment f = ProductListFragment.getNewInstance(
                (List<Product>) this.products);
        // With the two-argument form, the fades apply on show and hide, while popping this entry
        // plays no custom animation.
        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        ft.addToBackStack("P_LIST");
        ft.replace(R.id.ktbMainFragmentContainer, f, "P_LIST").commit();
    }

}
