/*
 * Inserts one subscription row, holding the id and name, into the CHANNELS table. It first runs
 * the create-table command so the table exists. It then reopens the database, because that command
 * closes it, and closes it again in the finally block.
 */
package com.raltaza.ikolcorelibrary.data.notification.command;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raltaza.ikolcorelibrary.data.model.ICommand;

public class SubscribeCommand implements ICommand {
	public static final String DEBUG_TAG = "SUBSCRIBE COMMAND";
	private SQLiteDatabase db;
	public static final String TABLE_CHANNELS = "CHANNELS";
	public static final String FIELD_ID = "id";
	public static final String FIELD_NAME = "name";
	public static final String DB_NAME = "NOTIFICATIONDB";
	private int id;
	private String name;
	private Context context;

	public SubscribeCommand(Context context, int id, String name) {
		this.context = context;
		this.id = id;
		this.name = name;
	}

	@Override
	public void execute() {
		new CreatedataBaseCommand(context).execute();
		db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,
				null);
		// create row
		ContentValues values = new ContentValues();
		values.put(FIELD_ID, id);
		values.put(FIELD_NAME, name);

		if (db.isOpen()) {
			try {
				// insert reports failures such as a duplicate primary key by returning -1 instead
				// of throwing, so subscribing an id that is already stored leaves the existing row
				// unchanged.
				db.insert(TABLE_CHANNELS, "", values);
				Log.d(DEBUG_TAG, "done");
			} catch (Exception e) {
				Log.e(DEBUG_TAG, "FAILED TO INSERT ROW WITH " + FIELD_ID + ":"
						+ id + " error : " + e.getMessage());
				e.printStackTrace();
			} finally {
				db.close();
			}

		} 

	}

}
