/*
 * Command that registers itself on the IKOLAuthenticator obtained for the stored activity, then
 * has ProductCategoryJSONParser run parseDailyAndReplace for the stored ProductTabsFragment.
 */
package com.raltaza.ktbapp.command.parsercommand;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.util.parse.ProductCategoryJSONParser;

public class ParseDailyAndReplaceCommand implements ICommand {

	KTBMainActivity activity;
	ProductTabsFragment fragment;

	public ParseDailyAndReplaceCommand(KTBMainActivity activity,
			ProductTabsFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(activity);
		auth.addToStack(this);
		// The parser gets the fragment's current activity cast to KTBMainActivity, not the stored
		// activity field. A fragment hosted by any other activity type makes the cast throw
		// ClassCastException.
		ProductCategoryJSONParser.parseDailyAndReplace(
				(KTBMainActivity) fragment.getActivity(), fragment);
	}

}
