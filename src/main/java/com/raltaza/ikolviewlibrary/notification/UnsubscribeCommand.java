/*
 * Deletes the CHANNELS row whose id equals the given channel id: it opens the database, runs the
 * delete and closes the database in finally. It does not create the table itself;
 * DBOperations.unSubscribeChannels runs CreatedataBaseCommand before using it.
 */
package com.raltaza.ikolviewlibrary.notification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/** 
 * 
 * A command for Unsubscribe operations
 *
 */
public class UnsubscribeCommand implements ICommand {

	public static final String DB_NAME = "NOTIFICATIONDB";
	public static final String TABLE_CHANNELS = "CHANNELS";
	public static final String FIELD_ID = "id";

	public static final String DEBUG_TAG = "UNSUBSCRIBE COMMAND";

	private SQLiteDatabase db;
	private Context context;
	private int id;

	public UnsubscribeCommand(Context context, int id) {
		super();
		this.context = context;
		this.id = id;
	}

	@Override
	public void execute() {

		db = this.context
				.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);

		String[] whereArgs = { "" + this.id };

		if (db.isOpen()) {
			try {
				Log.d("CIRTIKE", this.id + "");
				// An id with no matching row deletes nothing and raises no error. SQL errors such
				// as a missing table are caught and logged below.
				db.execSQL("DELETE FROM "+TABLE_CHANNELS+" WHERE "+FIELD_ID+"= "+this.id);
			} catch (Exception e) {
				Log.e(DEBUG_TAG, "FAILED TO DELETE ROW WITH id:" + this.id
						+ " error : " + e.getMessage());
				e.printStackTrace();
			} finally {
				db.close();
			}

		}

	}
}
