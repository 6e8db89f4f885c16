/*
 * Contract for an item that can step back through goBack.
 */
package com.raltaza.ktbapp.gui.fragment;

public interface StackItem {

	public void goBack();
}
