/*
 * Single-action command: the implementer's work goes in execute, which takes nothing and returns
 * nothing.
 */
package com.raltaza.ikolcorelibrary.data.model;

public interface ICommand {

	void  execute();
	
}
