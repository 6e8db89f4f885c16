/*
 * Deletes the CHANNELS row whose id matches the given channel id, then closes the database.
 */
package com.raltaza.ikolcorelibrary.data.notification.command;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raltaza.ikolcorelibrary.data.model.ICommand;

public class UnsubscribeCommand implements ICommand {
	public static final String DEBUG_TAG = "UNSUBSCRIBE COMMAND";
	private SQLiteDatabase db;
	public static final String TABLE_CHANNELS = "CHANNELS";
	public static final String FIELD_ID = "id";
	public static final String DB_NAME = "NOTIFICATIONDB";
	private int id;
	
	private Context context;

	public UnsubscribeCommand(Context context, int id) {
		this.context = context;
		this.id = id;
	}

	@Override
	public void execute() {
		// Unlike SubscribeCommand, this does not run the create-table command itself;
		// DBOperations.unSubscribeChannels runs it before calling this.
		db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,
				null);
		// The id is bound as a placeholder argument; deleting an id that has no row removes
		// nothing.
		String[] whereArgs = { String.valueOf(id) };
		
		if (db.isOpen()) {
			
			try {
				db.delete(TABLE_CHANNELS, FIELD_ID + "=?", whereArgs);
			} catch (Exception e) {
				Log.e(DEBUG_TAG, "FAILED TO DELETE ROW WITH " + FIELD_ID + ":"
						+ id + " error : " + e.getMessage());
				e.printStackTrace();
			} finally {
				db.close();
			}
		} 
	}

}
