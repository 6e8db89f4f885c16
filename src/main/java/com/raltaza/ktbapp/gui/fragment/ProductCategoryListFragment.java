/*
 * Shows product categories and, when one is tapped, starts loading analyses for that category. The
 * list comes from getNewInstance or, when built through the empty constructor, from the
 * ArguementManager singleton. A click stores the chosen category id in ArguementManager.productID
 * and in AppManager with status "ALL", then runs ParseProductAnalaysisCommand with the same id and
 * status.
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
import com.raltaza.ktbapp.gui.adapter.ProductCategoryListAdapter;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;

import java.util.List;

public class ProductCategoryListFragment extends ListFragment {

	private ProductCategoryListFragment(List<ProductCategory> products) {
		this.products = products;
	}

	public ProductCategoryListFragment() {

	}
	
	public static ProductCategoryListFragment getNewInstance(List<ProductCategory> products) {
		return new ProductCategoryListFragment(products);
	}

	List<ProductCategory> products;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(products == null) {
			products = ArguementManager.getInstance().getProductCategories();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_productcat_list_layout, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The divider is removed only when a list is present.
		if(products != null)
			getListView().setDivider(null);
		super.onViewCreated(view, savedInstanceState);
		// The adapter is set on the ListView itself rather than through setListAdapter, so
		// getListAdapter stays null; the click handler therefore bounds the position by the
		// products field.
		getListView().setAdapter(new ProductCategoryListAdapter(products, getActivity(), R.layout.fragment_productcat_list_row_layout));
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if(position < products.size() ) {
			// Concatenation with "" stores the id as a string, e.g. id 7 becomes "7".
			ArguementManager.productID = "" + products.get(position).getId();
			AppManager.getInstance().setProduct(products.get(position).getId());
			AppManager.getInstance().setStatus("ALL");
		new ParseProductAnalaysisCommand((KTBMainActivity)this.getActivity(), products.get(position).getId(), "ALL").execute();
		}
	}
	
}
