/*
 * Callback interface that receives the zero-or-more index of a selected item.
 */
package com.raltaza.core.interfaces;

public interface IKOLReminderSheetCallback {
	public void onItemSelected(int index);
}
