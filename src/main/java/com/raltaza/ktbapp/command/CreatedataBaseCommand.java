/*
 * On execute, opens or creates the notification SQLite database, makes sure its table exists, and
 * always closes the database again; a failure shows a toast and a log line.
 */
package com.raltaza.ktbapp.command;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

public class CreatedataBaseCommand implements ICommand{

	private SQLiteDatabase db;
	public static final String DEBUG_TAG = "CREATE DB COMMAND";
	public static final  String DB_NAME = "NOTIFICATIONDB";
	public static final  String TABLE_USERS = "NOTIFICATION";
	
	private Context context;
	
	public CreatedataBaseCommand(Context context){
		this.context = context;
	}
	
	@Override
	public void execute() {		
			
		try{
			
//		Creates the database
		db = context.openOrCreateDatabase(DB_NAME, 0, null);	
		
			if (db.isOpen()) {
				
				// "if not exists" makes repeated runs harmless; the table has an integer primary
				// key id and an integer uniqueId column.
				db.execSQL("create table if not exists "+TABLE_USERS+" (id INTEGER PRIMARY KEY, uniqueId INTEGER );");	
				Log.d(DEBUG_TAG,"db is open and table exists!");

			}
	
		}catch(Exception e){
			
			Toast.makeText(context, "Create db failed!", Toast.LENGTH_LONG).show();
			Log.d(DEBUG_TAG,"Create db failed!");	
			// The finally block still runs after this return, so a database that did open is
			// closed on failure too.
			return;

		}
//		Closes the database
		finally{
	
			// Guards the case where opening threw before db was ever assigned.
			if (db != null) {
				db.close();
				Log.d(DEBUG_TAG, "db closed");
			}
			
		}	
	}	
}
