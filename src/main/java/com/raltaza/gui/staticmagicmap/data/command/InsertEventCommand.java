/*
 * Inserts one row into the events table of NOTIFICATIONDB. The row holds the event title and id
 * from the NewsObject plus the given message. The table must already exist, for example through
 * CreatedataBaseCommand. If it does not, insertOrThrow raises an exception, which the catch turns
 * into a toast and a log entry. The database is opened and closed on each execute, so instances
 * keep no open handle between calls.
 */
package com.raltaza.gui.staticmagicmap.data.command;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.raltaza.gui.staticmagicmap.data.model.NewsObject;

public class InsertEventCommand implements ICommand {

	public final static String DEBUG_TAG = "INSERT INTO DB COMMAND";
	public final static String DB_NAME="NOTIFICATIONDB";
	public final static String TABLE_EVENTS="events";
	
	private SQLiteDatabase db;
	private Context context;
	private String message;
	private NewsObject newsObject;
	
	public InsertEventCommand(Context context,NewsObject newsObject,String messagge) {
		this.context=context;
		this.newsObject=newsObject;
		this.message=messagge;
	}
	
	@Override
	public void execute() {
		try {
			db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			if(db.isOpen()){
				ContentValues contentValues=new ContentValues();
				// The date column is never filled, so it stays null. The id column is assigned by
				// SQLite as the INTEGER PRIMARY KEY.
				contentValues.put("title", newsObject.getEventTitle());
				contentValues.put("message", message);
				contentValues.put("eventID", newsObject.getId());
				if(db.insertOrThrow(TABLE_EVENTS,null, contentValues)==-1)
					Log.d(DEBUG_TAG, "Insert db failed!");
				Log.d(DEBUG_TAG, "db is open and table exists!");
				
			}
		} catch (Exception e) {
			Toast.makeText(context, "Create db failed!", Toast.LENGTH_LONG).show();
			Log.d(DEBUG_TAG, "Insert db failed!");
		}finally{
			// db is null if opening failed, so only a successfully opened database is closed.
			if(db!=null)
				db.close();
			Log.d(DEBUG_TAG, "db closed");
		}
	}

}
