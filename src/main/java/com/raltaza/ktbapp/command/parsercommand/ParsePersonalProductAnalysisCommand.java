/*
 * Command with no fragment that pushes itself onto the IKOLAuthenticator stack, then calls
 * ProductJSONParser.parsePersonalProductAnalaysis with the stored activity.
 */
package com.raltaza.ktbapp.command.parsercommand;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.util.parse.ProductJSONParser;

public class ParsePersonalProductAnalysisCommand implements ICommand {

	KTBMainActivity activity;

	public ParsePersonalProductAnalysisCommand(KTBMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(activity);
		auth.addToStack(this);
		// The same activity serves both the authenticator lookup and the parser call.
		ProductJSONParser.parsePersonalProductAnalaysis(activity);
	}

}
