/*
 * Command that pushes itself onto the IKOLAuthenticator stack for the stored activity, then asks
 * ProductCategoryJSONParser to run parseDaily for the stored ProductTabsFragment.
 */
package com.raltaza.ktbapp.command.parsercommand;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.util.parse.ProductCategoryJSONParser;

public class ParseDailyCommand implements ICommand {

	KTBMainActivity activity;
	ProductTabsFragment fragment;

	public ParseDailyCommand(KTBMainActivity activity,
			ProductTabsFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(activity);
		auth.addToStack(this);
		// The activity passed on is read from the fragment when execute runs and cast to
		// KTBMainActivity. The activity field is used only to look up the authenticator.
		ProductCategoryJSONParser.parseDaily((KTBMainActivity) fragment.getActivity(), fragment);
	}

}
