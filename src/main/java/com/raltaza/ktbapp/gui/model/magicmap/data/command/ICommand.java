package com.raltaza.ktbapp.gui.model.magicmap.data.command;

/**
 * 
 * Command design pattern The ICommand interface.
 * Objects execute() commands 
 *
 */
public interface ICommand {
	
	/**
	 * Execute.
	 */
	public void execute();

}
