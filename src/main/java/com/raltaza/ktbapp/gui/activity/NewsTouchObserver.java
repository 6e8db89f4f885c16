/*
 * Process-wide singleton that relays the activity's touch events to the registered current
 * NewsFragment. It also clears the shared title-docked flag whenever a different fragment becomes
 * current.
 */
package com.raltaza.ktbapp.gui.activity;

import android.view.MotionEvent;

public class NewsTouchObserver {
	
	private NewsFragment currentItem, oldItem;
	private static NewsTouchObserver instance;
	
	private NewsTouchObserver(){
	}
	
	public static NewsTouchObserver getInstance(){
		if (instance == null)
		  instance = new NewsTouchObserver(); 
		return instance;
	}
	
	public void notifyCurrnetItem(MotionEvent ev){
		if(currentItem != null){
			this.currentItem.dispatchTouchEvent(ev);
		}
	}

	public NewsFragment getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(NewsFragment currentItem) {
		oldItem = this.currentItem;
		this.currentItem = currentItem;
		// A newly current page starts undocked, so its scrolls move the layers first.
		if(currentItem != oldItem){
			NewsFragment.titleDockedTop = false;
		}
	}
}
