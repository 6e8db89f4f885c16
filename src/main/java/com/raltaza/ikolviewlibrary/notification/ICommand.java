package com.raltaza.ikolviewlibrary.notification;

/** 
 * 
 * Basic command interface
 *
 */
public interface ICommand {
	/**
	 * Runs the whole operation. Implementations return nothing and report failures only through
	 * logs or a toast.
	 */
	public void execute();
}
