package com.raltaza.ikolviewlibrary.activities;

import android.content.Context;
import android.content.Intent;

import com.raltaza.ikolcorelibrary.IKOLApplication;
import com.raltaza.ikolviewlibrary.models.IKOLViewLibraryExtras;

/**
 * Application base of apps that use the view library's screens. The locator
 * (LOCATION_UPDATE_ACTION, getLocator()) and the push registration (register/unregister) come
 * from IKOLApplication; this class adds the on-screen relay of push messages.
 */
public class IKOLViewApplication extends IKOLApplication {

	/**
	 * Broadcasts the message, within this app, under DISPLAY_MESSAGE_ACTION with the text in the
	 * "message" extra, for whichever screen has a receiver registered for it.
	 */
	public void displayMessageOnScreen(Context context, String message) {
		Intent intent = new Intent(IKOLViewLibraryExtras.DISPLAY_MESSAGE_ACTION);
		intent.putExtra(IKOLViewLibraryExtras.EXTRA_MESSAGE, message);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

}
