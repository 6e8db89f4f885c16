/*
 * Command that adds itself to the IKOLAuthenticator stack, then has SoldProductCategoryJSONParser
 * run parseNotSoldProductCat with the stored activity and fragment.
 */
package com.raltaza.ktbapp.command.parsercommand;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.util.parse.SoldProductCategoryJSONParser;

public class ParseNotSoldProductCatCommand implements ICommand {

	KTBMainActivity activity;
	final ProductTabsFragment fragment;

	public ParseNotSoldProductCatCommand(KTBMainActivity activity,
			ProductTabsFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(activity);
		// The command is registered before the parse call, so it is already on the stack while the
		// parser runs.
		auth.addToStack(this);
		SoldProductCategoryJSONParser.parseNotSoldProductCat(activity, fragment);
	}

}
