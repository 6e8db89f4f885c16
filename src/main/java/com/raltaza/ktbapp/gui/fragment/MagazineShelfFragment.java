package com.raltaza.ktbapp.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Magazine;
import com.raltaza.ktbapp.gui.adapter.MagazineListAdapter;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the magazines taken from ArguementManager, one row each. Rows have no divider, no selector
 * highlight and no click sound.
 */
public class MagazineShelfFragment extends ListFragment {

	/**
	 * {@link List} of magazines on the shelf
	 */
	List<Magazine> magazines = new ArrayList<Magazine>();
	
	/**
	 * Empty Constructor
	 */
	public MagazineShelfFragment() {
		super();
	}

	/**
	 * Constructor taking a magazine list; the list is not used,
	 * magazines are read from {@link ArguementManager} in onCreate
	 */
	public MagazineShelfFragment(List<Magazine> magazines) {
		super();
	}

	/**
	 * Creates new instance of {@link MagazineShelfFragment} with the given {@link List} {@link Magazine}
	 */
	public static MagazineShelfFragment getNewInstance(List<Magazine> magazines) {
		MagazineShelfFragment fragment = new MagazineShelfFragment(magazines);
		return fragment;
	}

	/**
	 * Creates empty instance of {@link MagazineShelfFragment}
	 */
	@Deprecated
	public static MagazineShelfFragment getNewInstance() {
		MagazineShelfFragment fragment = new MagazineShelfFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is bound to the exact list instance returned here.
		magazines = ArguementManager.getInstance().getMagazines();
		FragmentTags.STATE = "P_MAGAZINE_LIST";		
		setListAdapter(new MagazineListAdapter(getActivity(), R.layout.fragment_magazine_list_row, magazines));
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		getListView().setDivider(null);
		// 0 is transparent, so scrolling does not draw a solid colour behind the rows.
		getListView().setCacheColorHint(0);
		getListView().setSelector(android.R.color.transparent);
		getListView().setSoundEffectsEnabled(false);
	}

	/**
	 * Taps on rows do nothing.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

	}	
	
}
