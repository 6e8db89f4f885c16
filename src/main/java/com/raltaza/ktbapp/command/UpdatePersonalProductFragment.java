/*
 * Refreshes the personal product screen with a new product list. It builds a new
 * PersonalProductListFragment and puts it in the main container under the same P_PERSONAL tag, so
 * later lookups by that tag reach the new instance.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentManager;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Product;
import com.raltaza.ktbapp.gui.fragment.PersonalProductListFragment;

import java.util.List;

public class UpdatePersonalProductFragment implements ICommand {

    KTBMainActivity activity;
    List<Product> products;

    public UpdatePersonalProductFragment(KTBMainActivity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public void execute() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PersonalProductListFragment f = PersonalProductListFragment.getNewInstance(this.products);
        // Expects a fragment tagged "P_PERSONAL" from ReplacePersonalProductCommand. If present, it
        // is removed in its own commit before the replacement runs.
        if (fm.findFragmentByTag("P_PERSONAL") != null) {
            // The second lookup goes to the same manager as fm and returns the fragment just
            // checked.
            fm.beginTransaction().remove(
                    activity.getSupportFragmentManager().findFragmentByTag("P_PERSONAL")).commit();
        }
        // No back stack entry is added, so a refresh is not a separate Back step. Setting the
        // fades before replace makes them apply. If no old fragment exists, this replace alone
        // shows the list.
        fm
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.ktbMainFragmentContainer, f, "P_PERSONAL")
                .commit();
    }

}
