/*
 * Command holding an activity, an id and a status string; execute registers it on the
 * IKOLAuthenticator stack, then passes all three unchanged to
 * ProductJSONParser.parseProductAnalaysis.
 */
package com.raltaza.ktbapp.command.parsercommand;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.util.parse.ProductJSONParser;

public class ParseProductAnalaysisCommand implements ICommand {

	KTBMainActivity activity;
	/**
	 * The id and status are fixed at construction, so running this command again repeats the same
	 * query.
	 */
	int id;
	String status;

	public ParseProductAnalaysisCommand(KTBMainActivity activity, int id,
			String status) {
		this.activity = activity;
		this.id = id;
		this.status = status;
	}

	@Override
	public void execute() {
		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(activity);
		auth.addToStack(this);
		ProductJSONParser.parseProductAnalaysis(activity, id, status);
	}

}
