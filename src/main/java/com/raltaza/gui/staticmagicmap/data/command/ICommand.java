package com.raltaza.gui.staticmagicmap.data.command;

/**
 * 
 * Command Pattern - Command ICommand
 * 
 */
public interface ICommand {
	/**
	 * Performs the command's whole action; CommandFacade calls it on each item it holds.
	 */
	public void execute();
}
