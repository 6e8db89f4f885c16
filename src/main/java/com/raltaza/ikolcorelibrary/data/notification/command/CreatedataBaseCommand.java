/*
 * Ensures the notification database exists with a CHANNELS table of an integer primary key id and
 * a text name. SubscribeCommand and the DBOperations methods run it before touching the table. If
 * opening or creating fails, it shows a toast and logs the error, and the finally block closes the
 * handle.
 */
package com.raltaza.ikolcorelibrary.data.notification.command;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.raltaza.ikolcorelibrary.data.model.ICommand;

public class CreatedataBaseCommand implements ICommand {
	public static final String DEBUG_TAG = "CREATE DB COMMAND";
	private SQLiteDatabase db;
	public static final String TABLE_CHANNELS = "CHANNELS";
	public static final String FIELD_ID = "id";
	public static final String FIELD_NAME = "name";
	public static final String DB_NAME = "NOTIFICATIONDB";
	private Context context;

	public CreatedataBaseCommand(Context context) {
		this.context = context;
	}

	@Override
	public void execute() {
		try {
			db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,
					null);
			
			if (db.isOpen()) {
				// Because of "if not exists", running this again leaves the existing table and its
				// rows untouched, so callers can invoke it before every operation.
				String channels = "create table if not exists " + TABLE_CHANNELS
						+ " (" + FIELD_ID + " INTEGER PRIMARY KEY, "+FIELD_NAME
						+ " TEXT );";
				db.execSQL(channels);
				Log.d(DEBUG_TAG, "db is open and table exists!");
			} 
		} catch (Exception e) {
			Toast.makeText(context, "Create db failed!", Toast.LENGTH_LONG)
					.show();
			Log.d(DEBUG_TAG, "Create db failed!");
		} finally {
			db.close();// close db to ensure that no problem will occur
			Log.d(DEBUG_TAG, "db closed");
		}

	}

}
