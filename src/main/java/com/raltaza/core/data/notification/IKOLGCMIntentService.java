package com.raltaza.core.data.notification;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.raltaza.core.IKOLApplication;

/**
 * 
 * The generic {@link IKOLGCMIntentService} class that has every functions working out
 * of the box for Google Cloud Message.
 * 
 */
public class IKOLGCMIntentService extends GCMBaseIntentService {

	public IKOLGCMIntentService() {
		// The sender ID is read from the application singleton when the service is constructed, so
		// it must be available before the first GCM intent arrives.
		super(IKOLApplication.getApplication().getGoogleSenderID());
	}

	@Override
	protected void onError(Context context, String error) {

	}

	@Override
	protected void onMessage(Context context, Intent intent) {

		// Only the "message" extra is used; it becomes the notification text.
		String message = intent.getExtras().getString("message");
		
		IKOLNotificationHelper.generateNotification(context, message, false);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {

	}

}
