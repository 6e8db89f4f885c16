/*
 * Fills the product tab area with a SaleProductCategoryFragment for the given categories under the
 * tag SALE_NCAT_LIST. It is committed through ptFragment's fragment manager into
 * ptFragmentContaner and is not added to the back stack.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.ProductCategory;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.gui.fragment.SaleProductCategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class ReplaceSalePCFCommand implements ICommand {

    private ProductTabsFragment ptFragment;
    private List<ProductCategory> products;
    private KTBMainActivity activity;

    public ReplaceSalePCFCommand(ProductTabsFragment ptFragment,
                                 List<ProductCategory> products, KTBMainActivity activity) {

        this.ptFragment = ptFragment;
        this.products = products;
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // If ptFragment has no manager because it is detached, or the cast below meets a list
            // that is not an ArrayList, the exception is caught and nothing is replaced.
            FragmentTransaction ft = this.ptFragment.getFragmentManager().beginTransaction();
            SaleProductCategoryFragment f = SaleProductCategoryFragment
                    .getNewInstance((ArrayList<ProductCategory>) this.products);
            ft.replace(R.id.ptFragmentContaner, f, "SALE_NCAT_LIST").commit();
        } catch (Exception e) {
        }
    }

}
