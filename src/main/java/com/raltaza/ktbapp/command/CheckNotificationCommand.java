/*
 * A command whose execute does nothing, so running it has no effect.
 */
package com.raltaza.ktbapp.command;

public class CheckNotificationCommand implements ICommand {


	@Override
	public void execute() {
		
	}
}
