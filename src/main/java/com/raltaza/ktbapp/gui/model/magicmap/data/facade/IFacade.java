package com.raltaza.ktbapp.gui.model.magicmap.data.facade;

/**
 * The Facade Design Pattern interface aggregates multiple implementations into a single class.
 *  
 * @param <T> the generic type
 */
public interface IFacade <T> {

	/**
	 * Adds the item.
	 * 
	 * @param item the item
	 */
	void addItem(T item);
	
	/**
	 * Removes the item.
	 * 
	 * @param item the item
	 */
	void removeItem(T item);
	
	/**
	 * Removes the item.
	 * 
	 * @param id the id
	 */
	void removeItem(int id);
	
	/**
	 * Empties the facade; for CommandFacade, a later execute() then runs nothing.
	 */
	void clear();
	
}
