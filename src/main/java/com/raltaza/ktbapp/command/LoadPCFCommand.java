/*
 * Puts a ProductCategoryListFragment for the given categories into the product tabs fragment's own
 * container rather than the activity's main container, fading in and out both ways.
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

/**
 * This command adds the ProductCategoryListFragment into the ProductTabsFragment's container
 *
 */
public class LoadPCFCommand implements ICommand {
	
	private ProductTabsFragment ptFragment;
	private List<ProductCategory> products;
	private KTBMainActivity activity;
	
	public LoadPCFCommand(ProductTabsFragment ptFragment,
			List<ProductCategory> products, KTBMainActivity activity) {
		super();
		this.ptFragment = ptFragment;
		this.products = products;
		this.activity = activity;
	}

	@Override
	public void execute() {
		// Uses the manager ptFragment is attached to, so ptFragment must be attached at execute
		// time and that manager's views must contain R.id.ptFragmentContaner.
		FragmentTransaction ft = ptFragment.getFragmentManager().beginTransaction();
		
		// The cast requires the list to be an ArrayList; any other List implementation throws
		// ClassCastException here.
		ProductCategoryListFragment f = ProductCategoryListFragment.getNewInstance((ArrayList<ProductCategory>)products);
		
		ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out, R.anim.fade_in_slow, R.anim.fade_out);
		ft.add(R.id.ptFragmentContaner, f, "PRODUCT_CAT_LIST");
		// No back-stack entry, so Back does not remove the category list.
		ft.commit();
	}

	
	
	
}
