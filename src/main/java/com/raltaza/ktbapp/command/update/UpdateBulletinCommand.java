/*
 * Command that registers itself on the IKOLAuthenticator for the fragment's activity, then calls
 * update on the stored BulletinFragment.
 */
package com.raltaza.ktbapp.command.update;

import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.gui.fragment.BulletinFragment;

public class UpdateBulletinCommand implements ICommand {

	private BulletinFragment fragment;

	public UpdateBulletinCommand(BulletinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		// The activity is read from the fragment each time execute runs, not captured at
		// construction.
		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(fragment
				.getActivity());
		auth.addToStack(this);
		fragment.update();
	}

}
