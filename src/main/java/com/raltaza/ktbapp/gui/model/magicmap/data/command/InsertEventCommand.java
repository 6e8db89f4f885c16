/*
 * Inserts one row into the "events" table of the private NOTIFICATIONDB database, holding the news
 * object's title and id plus the message given to the constructor. Each execute opens the
 * database, inserts, and closes it in finally. The table must already exist, as
 * CreatedataBaseCommand creates it. Any exception is caught, logged and shown as a toast, so
 * callers never see a failure.
 */
package com.raltaza.ktbapp.gui.model.magicmap.data.command;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.raltaza.ktbapp.gui.activity.NewsObject;

public class InsertEventCommand implements ICommand {
	
	private String message;
	private Context context;
	private SQLiteDatabase db;
	private NewsObject newsObject;
	
	
	public static final String TABLE_EVENTS = "events";
	public static final String DEBUG_TAG = "INSERT INTO DB COMMAND";
	public static final String DB_NAME = "NOTIFICATIONDB";

	public InsertEventCommand(Context context,NewsObject newsObject,String messagge) {
		this.context = context;
		this.newsObject=newsObject;
		this.message= messagge;
}

	@Override
	public void execute() {
		
		try {
            //Acccessing the database table 
			db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			
			if (db.isOpen()){
				ContentValues initialValues = new ContentValues(); // Values will be used to insert specific stuff in "events" table
				
				initialValues.put("title", newsObject.getEventTitle());
				initialValues.put("message", message);
				initialValues.put("eventID",newsObject.getId());
				
				// A failed insert throws SQLException from insertOrThrow, which the catch below
				// logs and reports.
				if(db.insertOrThrow(TABLE_EVENTS, null, initialValues) == -1)
					Log.d(DEBUG_TAG, "Insert db failed!");
				
				Log.d(DEBUG_TAG,"db is open and table exists!");
			}
			
		} 
		
		catch (Exception e) {
			Toast.makeText(context, "Create db failed!", Toast.LENGTH_LONG).show();
			Log.d(DEBUG_TAG, "Insert db failed!");
			
			
		}
		
		finally {			
			// db stays null when openOrCreateDatabase throws, so it is checked before closing.
			if (db != null) {
				db.close();
			}
			Log.d(DEBUG_TAG, "db closed");
		}		
	}

}
