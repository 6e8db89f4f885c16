/*
 * Fills the product tab area with a NotSoldProductCategoryFragment for a list of sold product
 * categories. The transaction goes through the fragment manager that holds ptFragment and targets
 * the view with id ptFragmentContaner. It adds no back stack entry, so switching tabs adds no Back
 * step.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.SoldProductCategory;
import com.raltaza.ktbapp.gui.fragment.NotSoldProductCategoryFragment;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;

import java.util.ArrayList;
import java.util.List;

public class ReplaceNSPCFCommand implements ICommand {


    private ProductTabsFragment ptFragment;
    private List<SoldProductCategory> products;
    private KTBMainActivity activity;

    public ReplaceNSPCFCommand(ProductTabsFragment ptFragment,
                               List<SoldProductCategory> products, KTBMainActivity activity) {

        this.ptFragment = ptFragment;
        this.products = products;
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // If ptFragment is not attached, getFragmentManager returns null and this throws. The
            // catch then ends execute with nothing replaced.
            FragmentTransaction ft = this.ptFragment.getFragmentManager()
                    .beginTransaction();
            // The cast needs the list to be an ArrayList; any other List type throws
            // ClassCastException, which the same catch absorbs.
            NotSoldProductCategoryFragment f = NotSoldProductCategoryFragment
                    .getNewInstance((ArrayList<SoldProductCategory>) this.products);
            ft.replace(R.id.ptFragmentContaner, f, "SOLD_NCAT_LIST").commit();
        } catch (Exception e) {
        }
    }

}
