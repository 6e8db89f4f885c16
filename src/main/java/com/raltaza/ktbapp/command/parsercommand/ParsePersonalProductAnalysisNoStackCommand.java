/*
 * Command that, like the other parser commands, adds itself to the IKOLAuthenticator stack, then
 * calls ProductJSONParser.parsePersonalProductAnalaysisNoStack with the stored activity.
 */
package com.raltaza.ktbapp.command.parsercommand;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.util.parse.ProductJSONParser;

public class ParsePersonalProductAnalysisNoStackCommand implements ICommand {

	KTBMainActivity activity;

	public ParsePersonalProductAnalysisNoStackCommand(KTBMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {

		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(activity);
		// The command is put on the authenticator stack here even though the parser method it
		// calls is the NoStack one.
		auth.addToStack(this);
		ProductJSONParser.parsePersonalProductAnalaysisNoStack(activity);
	}

}
