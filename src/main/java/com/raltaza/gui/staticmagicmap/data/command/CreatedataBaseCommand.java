/*
 * Opens or creates the private NOTIFICATIONDB database, makes sure the events table exists, and
 * closes the database again. Any exception shows a toast and is logged instead of propagating.
 * Because of "if not exists", running the command again leaves an existing table and its rows
 * untouched.
 */
package com.raltaza.gui.staticmagicmap.data.command;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

public class CreatedataBaseCommand implements ICommand {

	public final static String DEBUG_TAG = "CREATE DB COMMAND";
	public final static String DB_NAME="NOTIFICATIONDB";
	public final static String TABLE_EVENTS="events";
	
	private SQLiteDatabase db;
	private Context context;
	
	public CreatedataBaseCommand(Context context) {
		this.context = context;
	}
	
	@Override
	public void execute() {
		try {
			// Toast.makeText inside the catch needs a thread with a Looper, so execute is meant
			// for the UI thread.
			db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			if(db.isOpen()){
				db.execSQL("create table if not exists "+TABLE_EVENTS+" (id INTEGER PRIMARY KEY, title TEXT , message TEXT ,date TEXT,eventID INTEGER);");
				Log.d(DEBUG_TAG, "db is open and table exists!");
			}
		} catch (Exception e) {
			Toast.makeText(context, "Create db failed!", Toast.LENGTH_LONG).show();
			Log.d(DEBUG_TAG, "Create db failed!");
		}finally{
			// db is null here if openOrCreateDatabase threw, which is why the check is needed.
			if(db != null){ db.close(); }
			Log.d(DEBUG_TAG, "db closed");
		}
	}

}
