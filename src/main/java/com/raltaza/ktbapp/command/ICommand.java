package com.raltaza.ktbapp.command;

/**
 * Simple interface for a command specification.
 *
 */
public interface ICommand {
	
	/**
	 * Runs later with no arguments, so every input must be captured at construction.
	 */
	void execute();
}
