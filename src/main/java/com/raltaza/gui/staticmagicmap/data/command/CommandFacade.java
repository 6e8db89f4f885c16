/*
 * Composite command that runs each item from AbstractFacade in iteration order when executed.
 */
package com.raltaza.gui.staticmagicmap.data.command;

import com.raltaza.gui.staticmagicmap.data.facade.AbstractFacade;

public class CommandFacade extends AbstractFacade<ICommand> implements ICommand{

	@Override
	public void execute() {
		for(ICommand command:getItems()){
			command.execute();
		}
	}
}
