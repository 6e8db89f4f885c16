/*
 * Shows the SoldProductCategory rows through SoldProductCategoryListAdapter and, on a click,
 * records the chosen category and starts the product analysis command for it. The list comes from
 * getNewInstance. When that left it null, onCreate reads it from ArguementManager. It must be set
 * before onViewCreated builds the adapter from it. A click writes the category id to
 * ArguementManager and AppManager before the command runs.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.command.parsercommand.ParseProductAnalaysisCommand;
import com.raltaza.ktbapp.data.model.SoldProductCategory;
import com.raltaza.ktbapp.gui.adapter.SoldProductCategoryListAdapter;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;

import java.util.List;

/**
 * Lists the categories traded on the day with their price range; a click loads the sold products
 * ("OK") of that category.
 */
public class SoldProductCategoryFragment extends ListFragment {

	/**
	 * Only status() reads this constant, and the click handler always goes through status(), so
	 * overriding status() changes what both AppManager and the command receive.
	 */
	public static final String STATUS = "OK";

	List<SoldProductCategory> products;

	public SoldProductCategoryFragment() {
	}

	/**
	 * Package-private, so outside code goes through getNewInstance; a list given here lives only
	 * in the field, so a fragment built with the no-argument constructor relies on the fallback in
	 * onCreate.
	 */
	SoldProductCategoryFragment(List<SoldProductCategory> products) {
		this.products = products;
	}

	public static SoldProductCategoryFragment getNewInstance(List<SoldProductCategory> products) {
		return new SoldProductCategoryFragment(products);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated without arguments, the list comes from ArguementManager.
		if(products == null) {
			products = storedCategories();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_productcat_list_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A null divider draws rows with no separating line.
		getListView().setDivider(null);
		getListView().setAdapter(new SoldProductCategoryListAdapter(products, getActivity(), R.layout.fragment_soldcat_list_row_layout));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The last row is the summary and has no category.
		if(position < products.size()) {
			// The id becomes text by concatenation, e.g. id 7 is stored as "7".
			ArguementManager.productID = "" + products.get(position).getId();
			AppManager.getInstance().setProduct(products.get(position).getId());
			AppManager.getInstance().setStatus(status());
			// The cast requires the hosting activity to be a KTBMainActivity.
			new ParseProductAnalaysisCommand((KTBMainActivity)this.getActivity(), products.get(position).getId(), status()).execute();
		}
	}

	List<SoldProductCategory> storedCategories() {
		return ArguementManager.getInstance().getSoldProductCategories();
	}

	String status() {
		return STATUS;
	}

}
