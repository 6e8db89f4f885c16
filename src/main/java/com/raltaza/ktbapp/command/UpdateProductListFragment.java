/*
 * Refreshes the product list screen by putting a new ProductListFragment, built from the given
 * products, in the main container under the same P_LIST tag, so later lookups by that tag find the
 * new instance.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentManager;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Product;
import com.raltaza.ktbapp.gui.fragment.ProductListFragment;

import java.util.List;

public class UpdateProductListFragment implements ICommand {

    KTBMainActivity activity;
    List<Product> products;

    public UpdateProductListFragment(KTBMainActivity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public void execute() {
        FragmentManager fm = activity.getSupportFragmentManager();
        ProductListFragment f = ProductListFragment.getNewInstance(this.products);
        // Expects a fragment tagged "P_LIST" from ReplacePLFCommand. If present, its removal is
        // committed separately, ahead of the replace.
        if (fm.findFragmentByTag("P_LIST") != null) {
            // Uses the same manager as fm, so this finds the fragment the check above found.
            fm.beginTransaction().remove(
                    activity.getSupportFragmentManager().findFragmentByTag("P_LIST")).commit();
        }
        // There is no addToBackStack here, so refreshing adds no Back step. If nothing was tagged
        // P_LIST, this replace alone puts the list on screen, with fades set before replace so
        // they apply.
        fm
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.ktbMainFragmentContainer, f, "P_LIST")
                .commit();
    }

}
