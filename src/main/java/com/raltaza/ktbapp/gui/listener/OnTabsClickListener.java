/*
 * Handles clicks on the product tab strip. A click on a tab other than the fragment's current one
 * stores its tag as the new tab state in both the fragment and ArguementManager. It then
 * highlights that tab, greys the rest and starts the parse command matching the tag.
 */
package com.raltaza.ktbapp.gui.listener;

import android.view.View;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.command.parsercommand.ParseDailyAndReplaceCommand;
import com.raltaza.ktbapp.command.parsercommand.ParseNotSoldProductCatCommand;
import com.raltaza.ktbapp.command.parsercommand.ParseOnSaleCommand;
import com.raltaza.ktbapp.command.parsercommand.ParseSoldProductCatCommand;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;

public class OnTabsClickListener implements View.OnClickListener {
	int selectedColor = 0xFF6C6C6C;
	int defaultColor = 0xFF373737;
	private ProductTabsFragment fragment;

	private View[] tabs;

	public OnTabsClickListener(ProductTabsFragment frag, View[] tabs) {
		fragment = frag;
		this.tabs = tabs;
	}

	@Override
	public void onClick(View v) {
		// Clicking the already active tab does nothing, so no parse reruns; the clicked view's tag
		// must be non-null, since equals is called on it.
		if (!v.getTag().equals(fragment.getTabState())){
			System.out.println(v.getTag());
			for (View view : tabs) {
				if (v == view) {
					fragment.setTabState((String) v.getTag());
					ArguementManager.getInstance().setSelectedTab(v.getTag().toString());
					view.setBackgroundColor(selectedColor);
					// A tag outside these four still changes highlighting and state, but starts no
					// command.
					if (v.getTag().toString().equals("SOLD_CAT_LIST")){
					new ParseSoldProductCatCommand((KTBMainActivity) fragment.getActivity(), fragment).execute();
					}
					else if (v.getTag().toString().equals("PRODUCT_CAT_LIST")){
					new ParseDailyAndReplaceCommand((KTBMainActivity) fragment.getActivity(), fragment).execute();
					}
					else if (v.getTag().toString().equals("SOLD_NCAT_LIST")){
					new ParseNotSoldProductCatCommand((KTBMainActivity) fragment.getActivity(), fragment).execute();
					}
					else if (v.getTag().toString().equals("SALE_NCAT_LIST")){
					new ParseOnSaleCommand((KTBMainActivity) fragment.getActivity(), fragment).execute();
					}
				} else
					view.setBackgroundColor(defaultColor);
			}
		}
	}

}
