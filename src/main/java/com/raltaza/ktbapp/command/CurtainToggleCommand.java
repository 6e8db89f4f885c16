/*
 * Wraps the main activity's toggleCurtain call as a command so it can be stored, for example on
 * the authenticator's command stack, and run later.
 */
package com.raltaza.ktbapp.command;

import com.raltaza.ktbapp.KTBMainActivity;

/**
 *  This command hides/shows the curtain
 *
 */
public class CurtainToggleCommand implements ICommand {
	
	KTBMainActivity activity;
	
	public CurtainToggleCommand(KTBMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		
		activity.toggleCurtain();
	}
	
	

}
