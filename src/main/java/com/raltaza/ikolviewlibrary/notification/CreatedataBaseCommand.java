/*
 * Opens or creates the app-private NOTIFICATIONDB database, makes sure the CHANNELS table (integer
 * primary key id, text name) exists, then closes the database again. DBOperations and
 * SubscribeCommand run it before their own queries so the table is there.
 */
package com.raltaza.ikolviewlibrary.notification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

/** 
 * 
 * DB Command to create data base and tables 
 *
 */
public class CreatedataBaseCommand implements ICommand {

	public static final String DB_NAME = "NOTIFICATIONDB";
	public static final String TABLE_CHANNELS = "CHANNELS";
	public static final String FIELD_ID = "id";
	public static final String FIELD_NAME = "name";

	public static final String DEBUG_TAG = "CREATE DB COMMAND";

	private SQLiteDatabase db;
	private Context context;

	public CreatedataBaseCommand(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void execute() {
		try {
			db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,
					null);
			if (db.isOpen()) {
				// "if not exists" makes repeated runs a no-op once the table exists, so callers
				// can run this before every operation.
				db.execSQL("create table if not exists " + TABLE_CHANNELS
						+ " (" + FIELD_ID + " INTEGER PRIMARY KEY, "
						+ FIELD_NAME + " TEXT );");
				Log.d(DEBUG_TAG, "db is open and table exists!");
			}
		} catch (Exception e) {
			Toast.makeText(context, "Create db failed!", Toast.LENGTH_LONG)
					.show();
			Log.d(DEBUG_TAG, "Create db failed!");
		}

		finally {
			// The database is closed here, so each caller must reopen it before querying.
			if (db != null && db.isOpen()) db.close();
			Log.d(DEBUG_TAG, "db closed");
		}

	}
}
