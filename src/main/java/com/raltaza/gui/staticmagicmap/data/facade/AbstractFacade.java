package com.raltaza.gui.staticmagicmap.data.facade;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the added items in a list, in the order they were added.
 */
public abstract class AbstractFacade<T> implements IFacade<T> {

	private List<T> items = new ArrayList<T>();

	@Override
	public void addItem(T item) {
		items.add(item);
	}

	@Override
	public void removeItem(int index) {
		items.remove(index);
	}

	@Override
	public void removeItem(T item) {
		items.remove(item);
	}

	@Override
	public void clear() {
		items.clear();
	}

	/**
	 * The live list, in insertion order.
	 */
	public List<T> getItems() {
		return items;
	}
}
