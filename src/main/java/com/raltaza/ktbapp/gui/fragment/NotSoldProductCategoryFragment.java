package com.raltaza.ktbapp.gui.fragment;

import com.raltaza.ktbapp.data.model.SoldProductCategory;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;

import java.util.List;

/**
 * Lists the categories left untraded on the day with their price range, as the sold list does; a
 * click loads the products of that category that were not sold ("RED").
 */
public class NotSoldProductCategoryFragment extends SoldProductCategoryFragment {

	public static final String STATUS = "RED";

	public NotSoldProductCategoryFragment() {
	}

	private NotSoldProductCategoryFragment(List<SoldProductCategory> products) {
		super(products);
	}

	public static NotSoldProductCategoryFragment getNewInstance(List<SoldProductCategory> products) {
		return new NotSoldProductCategoryFragment(products);
	}

	@Override
	List<SoldProductCategory> storedCategories() {
		return ArguementManager.getInstance().getNotSoldProductCategories();
	}

	@Override
	String status() {
		return STATUS;
	}
}
