/*
 * Command that pushes itself onto the IKOLAuthenticator stack and then has
 * SoldProductCategoryJSONParser run parseSoldProductCat for the stored activity and
 * ProductTabsFragment.
 */
package com.raltaza.ktbapp.command.parsercommand;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.util.parse.SoldProductCategoryJSONParser;

public class ParseSoldProductCatCommand implements ICommand {

	KTBMainActivity activity;
	final ProductTabsFragment fragment;

	public ParseSoldProductCatCommand(KTBMainActivity activity,
			ProductTabsFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(activity);
		auth.addToStack(this);
		// Uses the activity captured at construction, like the not-sold variant, so both variants
		// load data against the same activity reference.
		SoldProductCategoryJSONParser.parseSoldProductCat(activity, fragment);
	}

}
