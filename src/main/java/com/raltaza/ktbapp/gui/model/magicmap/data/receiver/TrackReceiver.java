package com.raltaza.ktbapp.gui.model.magicmap.data.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.raltaza.ktbapp.R;

/**
 * This class defines the behavior of notification receiever which extends Receiver, broadcast receiver 
 * To catch all the alarms at particular time.
 */
public class TrackReceiver extends BroadcastReceiver{
	
	NotificationManager  mng;
	Notification notification;
	
	//BroadCaster variables for receiving values 
	private String title,message,appName;
	private int id;
	private SQLiteDatabase db;
	
	
	/**
	 * These keys must match TrackCommand's extra names exactly.
	 */
	public final static String TITLE = "title";
	public final static String MESSAGE = "message";
	public final static String APP_NAME = "appName";
	public final static String ID = "id";
	
	
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	//broadcasting and catching application by creating contentIntent
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// getExtras returns null for an intent without extras, and the next line would then throw.
		Bundle dataBundle = intent.getExtras();
		
		title = dataBundle.getString(TITLE);
		message = dataBundle.getString(MESSAGE);
		appName = dataBundle.getString(APP_NAME);
		// getInt yields 0 when the ID extra is absent.
		id = dataBundle.getInt(ID);
		
		System.out.println(id);
		
		String ns = Context.NOTIFICATION_SERVICE;
		mng = (NotificationManager)context.getSystemService(ns);
		
		 int icon = R.drawable.ic_launcher;
		 CharSequence tickerText = message;
		 long when = System.currentTimeMillis();
		 notification = new Notification(icon, tickerText, when);
		
		 CharSequence contentTitle = appName;
		 CharSequence contentText = title + " " + message;
		 //catching required application
		 Intent openTrack = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		 if (openTrack == null) {
			 openTrack = new Intent();
		 }
		 
		 //comming back to required application
		 PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openTrack, 0);
		 
		 //Use the default vibration and sound
		 notification.defaults |= Notification.DEFAULT_VIBRATE;
		 // defaults is a bit mask; OR-ing keeps the vibrate flag set above.
		 notification.defaults |= Notification.DEFAULT_SOUND;
		
		 notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		
		 // The notification id is the event id, so a later alarm for the same event replaces this
		 // notification instead of adding another.
		 mng.notify(id, notification);
		 
		 
		
	}
}
