/*
 * Shows a bar of four tabs and loads the product category matching the tab selected in the
 * ArguementManager singleton. onCreateView tags each tab with a selection key, wires one shared
 * OnTabsClickListener to all four, highlights the tab whose tag equals the stored key, then calls
 * update(). update() starts the parse command for that key, passing this fragment along. onDestroy
 * resets the stored selection to SELECT_ALL and the first-time flag, so a new instance starts on
 * the first tab.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.command.parsercommand.ParseDailyAndReplaceCommand;
import com.raltaza.ktbapp.command.parsercommand.ParseNotSoldProductCatCommand;
import com.raltaza.ktbapp.command.parsercommand.ParseOnSaleCommand;
import com.raltaza.ktbapp.command.parsercommand.ParseSoldProductCatCommand;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.gui.listener.OnTabsClickListener;

public class ProductTabsFragment extends Fragment {
	/**
	 * These keys are set as the tab tags and compared against ArguementManager's selected-tab
	 * string.
	 */
	public static final String SELECT_ALL = "PRODUCT_CAT_LIST";
	public static final String SELECT_NOTSOLD = "SOLD_NCAT_LIST";
	public static final String SELECT_SALE = "SALE_NCAT_LIST";
	public static final String SELECT_SOLD = "SOLD_CAT_LIST";
	private TextView tab1, tab2,tab3,tab4;
	/**
	 * Opaque ARGB background colours; the highlighted tab gets the lighter of the two.
	 */
	int selectedColor = 0xff6c6c6c;
	int defaultColor = 0xff373737;
	private TextView[] tabs;

	private OnTabsClickListener tabsListener;
	/**
	 * Overwritten from ArguementManager in onCreateView. update() reads ArguementManager directly
	 * rather than this field.
	 */
	private String tabState = SELECT_ALL;
	/**
	 * Only the SALE command receives this field; the other commands cast getActivity() instead.
	 */
	KTBMainActivity activity;
	public ProductTabsFragment() {}

    private ProductTabsFragment(KTBMainActivity activity){
    	this.activity = activity;
    }
    
    public String getTabState() {
		return tabState;
	}
	public void setTabState(String tabState) {
		this.tabState = tabState;
	}
	public static ProductTabsFragment getNewInstance(KTBMainActivity activity){
        return new ProductTabsFragment(activity);
    }
    public static ProductTabsFragment getNewInstance(){
        return new ProductTabsFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTags.STATE = "PRODUCT_TABS";
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Fills the activity field when the fragment was built through the no-arg constructor.
		if(activity== null)
			activity = (KTBMainActivity) this.getActivity();
		tabState = ArguementManager.getInstance().getSelectedTab();
		LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_product_tabs, container, false);
		
		tab1 = ((TextView)root.findViewById(R.id.ptfTab1));
		tab2 = ((TextView)root.findViewById(R.id.ptfTab2));
		tab3 = ((TextView)root.findViewById(R.id.ptfTab3));
		tab4 = ((TextView)root.findViewById(R.id.ptfTab4));
		
		tab1.setTag(SELECT_ALL);
		tab2.setTag(SELECT_SOLD);
		tab3.setTag(SELECT_NOTSOLD);
		tab4.setTag(SELECT_SALE);
		
		tabs = new TextView[]{tab1,tab2, tab3, tab4};
		// A single listener holds this fragment and the whole tab array, so it can handle clicks
		// on any of the four tabs.
		tabsListener = new OnTabsClickListener(this, tabs);
		
		for(View tab: tabs)
			tab.setOnClickListener(tabsListener);
		
		// If the stored key matches no tag, every tab keeps the default colour.
		for(View tab: tabs){
			if(tab.getTag().toString().equals(ArguementManager.getInstance().getSelectedTab()))
				tab.setBackgroundColor(selectedColor);
			else
				tab.setBackgroundColor(defaultColor);
		}
		
		// Runs on every view creation, so returning to this fragment parses the selected category
		// again.
		update();
		
		return root;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The flag is cleared after the first view is created and set back to true in onDestroy.
		if(ArguementManager.getInstance().isFirstTimeTabsFragment()){

			ArguementManager.getInstance().setFirstTimeTabsFragment(false);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	@Override
	public void onDestroy() {
		ArguementManager.getInstance().setFirstTimeTabsFragment(true);
		// Resets the selection so the next instance opens on the all-products tab.
		ArguementManager.getInstance().setSelectedTab(SELECT_ALL);
		super.onDestroy();
	}
	@Override
	public Animation onCreateAnimation(int transit, boolean enter,
			int nextAnim) {
		// When the shared flag is set, the R.anim.none animation replaces the normal transition.
		return ArguementManager.sDisableFragmentAnimations
                ? AnimationUtils.loadAnimation(getActivity(), R.anim.none)
                : super.onCreateAnimation(transit, enter, nextAnim);
	}
	public void update(){
		
		// The four keys are distinct, so at most one command runs, and an unknown key runs none.
		if(ArguementManager.getInstance().getSelectedTab().equals(SELECT_ALL)){
			new ParseDailyAndReplaceCommand((KTBMainActivity)this.getActivity(), this).execute();
		}
		if(ArguementManager.getInstance().getSelectedTab().equals(SELECT_SOLD)){
			new ParseSoldProductCatCommand((KTBMainActivity)this.getActivity(), this).execute();
		}
		if(ArguementManager.getInstance().getSelectedTab().equals(SELECT_NOTSOLD)){
			new ParseNotSoldProductCatCommand((KTBMainActivity)this.getActivity(), this).execute();
		}
		if(ArguementManager.getInstance().getSelectedTab().equals(SELECT_SALE)){
			new ParseOnSaleCommand(activity, this).execute();
		}
	}
}
