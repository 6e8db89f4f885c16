/*
 * Command that adds itself to the IKOLAuthenticator stack for the fragment's current activity,
 * then calls update on the stored PersonalProductListFragment.
 */
package com.raltaza.ktbapp.command.update;

import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.gui.fragment.PersonalProductListFragment;

public class UpdatePersonalProductsCommand implements ICommand {

	private PersonalProductListFragment fragment;

	public UpdatePersonalProductsCommand(PersonalProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		IKOLAuthenticator auth = IKOLAuthenticator.getInstance(fragment
				.getActivity());
		// Registration precedes update, so the command is on the stack before any refresh work
		// starts.
		auth.addToStack(this);
		fragment.update();
	}

}
