/*
 * Shows the day's on-sale categories and starts the product analysis for the one clicked. The list
 * comes through getNewInstance or, when the framework recreates the fragment with the public
 * no-argument constructor, from ArguementManager in onCreate. A click writes the chosen id and
 * status to ArguementManager.productID and to the AppManager singleton before the parse command
 * runs with the same values.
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
import com.raltaza.ktbapp.data.model.ProductCategory;
import com.raltaza.ktbapp.gui.adapter.SaleProductCategoryListAdapter;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;

import java.util.List;

/**
 * Lists the categories on sale on the day; a click loads the products of that category that are
 * still on sale ("SATIŞTA").
 */
public class SaleProductCategoryFragment extends ListFragment {

	public static final String STATUS = "SATIŞTA";

	List<ProductCategory> products;

	public SaleProductCategoryFragment() {
	}

	/**
	 * The list is kept only in this field, not in an arguments bundle, so a recreated instance
	 * starts with null.
	 */
	private SaleProductCategoryFragment(List<ProductCategory> products) {
		this.products = products;
	}

	public static SaleProductCategoryFragment getNewInstance(List<ProductCategory> products) {
		return new SaleProductCategoryFragment(products);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated without arguments, the list comes from ArguementManager.
		if(products == null) {
			products = ArguementManager.getInstance().getSaleProductCategories();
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
		getListView().setDivider(null);
		// The adapter is set on the ListView itself rather than through setListAdapter; clicks
		// still reach onListItemClick through the listener that ListFragment puts on its list.
		getListView().setAdapter(new SaleProductCategoryListAdapter(products, getActivity(), R.layout.fragment_salecat_list_row_layout));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The last row is the summary and has no category.
		if(position < products.size()) {
			// The id is stored as text, so category id 7 becomes "7".
			ArguementManager.productID = "" + products.get(position).getId();
			AppManager.getInstance().setProduct(products.get(position).getId());
			AppManager.getInstance().setStatus(STATUS);
			new ParseProductAnalaysisCommand((KTBMainActivity)this.getActivity(), products.get(position).getId(), STATUS).execute();
		}
	}

}
