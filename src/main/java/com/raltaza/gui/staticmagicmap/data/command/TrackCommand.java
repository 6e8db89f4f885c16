/*
 * Schedules a single RTC_WAKEUP alarm at an absolute wall-clock time in milliseconds. When it
 * fires, the alarm broadcasts an Intent to TrackReceiver carrying the event title, app name,
 * message and id as extras. The id doubles as the PendingIntent request code, so each id has at
 * most one pending alarm.
 */
package com.raltaza.gui.staticmagicmap.data.command;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.raltaza.gui.staticmagicmap.data.receiver.TrackReceiver;

public class TrackCommand implements ICommand{
	
	/**
	 * These are the extra keys put on the broadcast Intent. Code that reads the broadcast must use
	 * the same constants.
	 */
	public static final String TITLE="title",MESSAGE="message",APP_NAME="appName",ID="id";
	
	Context con;
	String appName,eventName,message;
	long time;
	int id;
	
	 public TrackCommand(Context con,String appName,String message,String eventName,int id,long time){
		 this.con=con;
		 this.appName=appName;
		 this.eventName=eventName;
		 this.message=message;
		 this.id=id;
		 this.time=time;
	 }
	 
	@Override 
	public void execute() {
		Intent intent = new Intent(con, TrackReceiver.class);
		intent.putExtra(TITLE, eventName);
		intent.putExtra(APP_NAME, appName);
		intent.putExtra(MESSAGE, message);
		intent.putExtra(ID, id);
		System.out.println(id);
		// With the same request code and an equal Intent, FLAG_UPDATE_CURRENT reuses the existing
		// PendingIntent and swaps in the new extras. AlarmManager.set then replaces the earlier
		// alarm instead of adding a second one.
		PendingIntent sender= PendingIntent.getBroadcast(con, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
		// A time already in the past makes the alarm fire immediately.
		am.set(AlarmManager.RTC_WAKEUP,time, sender);
	}

}
