/*
 * Inserts one channel row (id, name) into CHANNELS. It first runs CreatedataBaseCommand so the
 * table exists, then reopens the database, inserts the row and closes the database in the finally
 * block.
 */
package com.raltaza.ikolviewlibrary.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/** 
 * 
 * A command for Subscribe operations
 *
 */
public class SubscribeCommand implements ICommand {

	public static final String DB_NAME = "NOTIFICATIONDB";
	public static final String TABLE_CHANNELS = "CHANNELS";
	public static final String FIELD_ID = "id";
	public static final String FIELD_NAME = "name";

	public static final String DEBUG_TAG = "SUBSCRIBE COMMAND";

	private SQLiteDatabase db;
	private Context context;
	private int id;
	private String name;

	public SubscribeCommand(Context context, int id, String name) {
		super();
		this.context = context;
		this.id = id;
		this.name = name;
	}
	

	@Override
	public void execute() {

		CreatedataBaseCommand query = new CreatedataBaseCommand(this.context);
		query.execute();
		
		db = this.context
				.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		
		// The keys are the column names, so id goes into the primary key column and name into the
		// text column.
		ContentValues cv = new ContentValues();
		cv.put(FIELD_ID, this.id);
		cv.put(FIELD_NAME, this.name);

		if(db.isOpen())
		{
			try
			{	
				// Because id is the INTEGER PRIMARY KEY, inserting an id that is already stored
				// leaves the existing row unchanged.
				db.insert(TABLE_CHANNELS, "", cv);
				Log.d(DEBUG_TAG, "done");
			}
			catch(Exception e)
			{
				Log.e(DEBUG_TAG, "FAILED TO INSERT ROW WITH id:"+this.id+" error : "+e.getMessage());
				e.printStackTrace();
			}
			finally
			{
				db.close();
			}
			
		}
	}
}
