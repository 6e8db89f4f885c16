/*
 * Command that pushes itself onto the IKOLAuthenticator stack and then runs
 * ProductCategoryJSONParser.parseOnSale for the stored activity and ProductTabsFragment.
 */
package com.raltaza.ktbapp.command.parsercommand;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.util.parse.ProductCategoryJSONParser;

public class ParseOnSaleCommand implements ICommand {

	KTBMainActivity activity;
	ProductTabsFragment fragment;

	public ParseOnSaleCommand(KTBMainActivity activity,
			ProductTabsFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(activity);
		auth.addToStack(this);
		// Unlike the daily commands, this passes the activity captured at construction rather than
		// fragment.getActivity().
		ProductCategoryJSONParser.parseOnSale(activity, fragment);
	}

}
