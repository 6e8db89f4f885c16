/*
 * Command that registers itself on the IKOLAuthenticator stack for the stored activity, then calls
 * ProductCategoryJSONParser.parsePersonal with that activity and the stored fragment.
 */
package com.raltaza.ktbapp.command.parsercommand;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.gui.fragment.ProductTabsFragment;
import com.raltaza.ktbapp.util.parse.ProductCategoryJSONParser;

public class ParsePersonalCommand implements ICommand {

	KTBMainActivity activity;
	final ProductTabsFragment fragment;

	public ParsePersonalCommand(KTBMainActivity activity,
			ProductTabsFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(activity);
		auth.addToStack(this);
		// Registration comes first, so the command is already on the stack when the parse call
		// starts.
		ProductCategoryJSONParser.parsePersonal(activity, fragment);
	}

}
