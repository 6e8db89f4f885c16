/*
 * Fills the product tab area with a ProductCategoryListFragment built from the given categories,
 * tagged PRODUCT_CAT_LIST. It commits through ptFragment's own fragment manager into
 * ptFragmentContaner and adds no back stack entry, so Back skips these swaps.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.ProductCategory;
import com.raltaza.ktbapp.gui.fragment.ProductCategoryListFragment;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;

import java.util.ArrayList;
import java.util.List;

public class ReplacePCFCommand implements ICommand {


    private ProductTabsFragment ptFragment;
    private List<ProductCategory> products;
    private KTBMainActivity activity;

    public ReplacePCFCommand(ProductTabsFragment ptFragment,
                             List<ProductCategory> products, KTBMainActivity activity) {

        this.ptFragment = ptFragment;
        this.products = products;
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // If ptFragment is not attached, getFragmentManager returns null and this throws. The
            // catch below then leaves the screen as it was.
            FragmentTransaction ft = this.ptFragment.getFragmentManager()
                    .beginTransaction();
            // The cast requires an ArrayList; a different List implementation fails here and
            // likewise changes nothing.
            ProductCategoryListFragment f = ProductCategoryListFragment
                    .getNewInstance((ArrayList<ProductCategory>) this.products);
            ft.replace(R.id.ptFragmentContaner, f, "PRODUCT_CAT_LIST")
                    .commit();
        } catch (Exception e) {
        }
    }

}
