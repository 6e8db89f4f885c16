/*
 * Command that stores an activity, id and status, registers itself on the IKOLAuthenticator stack
 * and forwards the three values unchanged to ProductJSONParser.parseProductAnalaysisNoStack.
 */
package com.raltaza.ktbapp.command.parsercommand;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.util.parse.ProductJSONParser;

public class ParseProductAnalysisNoStackCommand implements ICommand {

	KTBMainActivity activity;
	int id;
	String status;

	public ParseProductAnalysisNoStackCommand(KTBMainActivity activity, int id,
			String status) {
		this.activity = activity;
		this.id = id;
		this.status = status;
	}

	@Override
	public void execute() {

		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(activity);
		// Registration on the stack still happens before the NoStack parser call.
		auth.addToStack(this);
		ProductJSONParser.parseProductAnalaysisNoStack(activity, id, status);
	}

}
