/*
 * Fills the product tab area with a SoldProductCategoryFragment for the given sold categories,
 * tagged SOLD_CAT_LIST. It commits through ptFragment's fragment manager into ptFragmentContaner
 * without a back stack entry, so tab changes are not Back steps.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.SoldProductCategory;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.gui.fragment.SoldProductCategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class ReplaceSPCFCommand implements ICommand {

    private ProductTabsFragment ptFragment;
    private List<SoldProductCategory> products;
    private KTBMainActivity activity;

    public ReplaceSPCFCommand(ProductTabsFragment ptFragment,
                              List<SoldProductCategory> products, KTBMainActivity activity) {

        this.ptFragment = ptFragment;
        this.products = products;
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // A detached ptFragment gives a null manager and this throws. The catch then leaves
            // the current content in place.
            FragmentTransaction ft = this.ptFragment.getFragmentManager()
                    .beginTransaction();
            // The list must be an ArrayList for this cast to succeed; otherwise the same catch
            // applies.
            SoldProductCategoryFragment f = SoldProductCategoryFragment
                    .getNewInstance((ArrayList<SoldProductCategory>) this.products);
            // A standard fade transition is used here instead of custom animation resources.
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.replace(R.id.ptFragmentContaner, f, "SOLD_CAT_LIST").commit();
        } catch (Exception e) {
        }
    }

}
