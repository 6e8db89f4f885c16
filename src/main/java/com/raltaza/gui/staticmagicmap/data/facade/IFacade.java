/*
 * Generic contract for adding items, removing them by index or by item, and clearing them.
 */
package com.raltaza.gui.staticmagicmap.data.facade;

public interface IFacade<T>{
	
	public void addItem(T item);
	public void removeItem(int index);
	public void removeItem(T item);
	public void clear();
}
