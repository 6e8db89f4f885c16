package com.raltaza.ktbapp.gui.model.magicmap.data.command;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.raltaza.ktbapp.gui.model.magicmap.data.receiver.TrackReceiver;

/**
 * This class sets the alarm/notification for a selected event.
 * @hint Here we create the binding between our Manager and receiver Class.
 */
public class TrackCommand implements ICommand {
	//Variable definition;
	Context con;
	String  message,eventName,appName;
	long time;
	int id;
	
	/**
	 * These extra keys must stay identical to the ones TrackReceiver reads.
	 */
	public final static String TITLE = "title";
	public final static String MESSAGE = "message";
	public final static String APP_NAME = "appName";
	public final static String ID = "id";
	
	
	/**
	 * time is wall-clock epoch milliseconds, as RTC_WAKEUP expects. id is also used as the
	 * PendingIntent request code.
	 */
	public TrackCommand(Context con,String appName,String message,String eventName,int id,long time) {
		//setting variables received from ShowTrackDialogCommad()  
		this.con = con;
		this.appName=appName;
		this.eventName=eventName;
		this.message=message;
		this.id = id;
		this.time=time;
		
		
	}
	
	
	@Override
	public void execute() {
		
		//tagging appropriate to TrackReciver class 
		Intent i = new Intent(con, TrackReceiver.class);
		
		
		//putting our varaibles into intent i
		i.putExtra(TITLE, eventName);
		i.putExtra(APP_NAME, appName);
		i.putExtra(MESSAGE, message);
		i.putExtra(ID, id);
		
		// With the event id as request code, a second alarm for the same event updates the extras
		// and replaces the earlier alarm, so it does not add one.
		System.out.println(id);
		//create the pending intent and wraps our intent. 
		PendingIntent sender = PendingIntent
				.getBroadcast(con, id,
					          i, PendingIntent.FLAG_UPDATE_CURRENT);	
		
		//Retrieve the alarm manager instance for getting a system wide alarm service through Context. 
		AlarmManager am = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
				
		// A trigger time already in the past fires immediately.
		am.set(AlarmManager.RTC_WAKEUP,time,sender);		
		
	}
	
}
