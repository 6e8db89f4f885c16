package com.raltaza.ktbapp.gui.model.magicmap.data.command;

import com.raltaza.ktbapp.gui.model.magicmap.data.facade.AbstractFacade;

/**
 * 
 * Command design pattern Facades multiple ICommand implementations.
 * 
 */

public class CommandFacade extends AbstractFacade<ICommand> implements ICommand  {


	public CommandFacade() {
	}

	@Override
	public void execute() {
	// here we iterate through commands and execute them
		
		for (ICommand command: getItems()){
			
			// Commands run in getItems() order; an exception from one stops the remaining commands
			// from running.
			command.execute();
			
		}
		
	}
	
	
}
