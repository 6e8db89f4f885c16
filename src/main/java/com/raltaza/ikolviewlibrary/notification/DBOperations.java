/*
 * Subscription store over the CHANNELS table. Each method first runs CreatedataBaseCommand so the
 * table exists, then opens the database, queries or delegates, and closes it before returning.
 * Reads return a boolean, a Channel list or a comma-joined id string. Writes hand one Channel at a
 * time to SubscribeCommand or UnsubscribeCommand, and each command opens and closes the database
 * itself. The db field is reassigned by every call.
 */
package com.raltaza.ikolviewlibrary.notification;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

/** 
 * 
 * DB Operations 
 *
 */
public class DBOperations {

	/**
	 * These names must match the ones in the command classes, which open the same database and
	 * table.
	 */
	public static final String DB_NAME = "NOTIFICATIONDB";
	public static final String TABLE_CHANNELS = "CHANNELS";
	public static final String FIELD_ID = "id";
	public static final String FIELD_NAME = "name";

	public static final String DEBUG_TAG = "DB_OPS";

	private SQLiteDatabase db;
	private Context context;

	public DBOperations(Context context) {
		super();
		this.context = context;
	}

	/*
	 * Method to cehck subscription status for given ID's If any one of them
	 * subscribed already it will return true else false scenarios.
	 */
	public boolean checkSubscriptions(int[] id) {
		boolean result = false;
		CreatedataBaseCommand query = new CreatedataBaseCommand(this.context);
		query.execute();
		db = this.context
				.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		if (db.isOpen()) {
			// Returns true at the first id that has a row. For example, ids {3, 5} with only 5
			// stored gives false for 3, then true for 5, then stops. An empty array returns false.
			for (int i : id) {
				Cursor cursor = db.rawQuery("select " + FIELD_ID
						+ " from " + TABLE_CHANNELS + " where " + FIELD_ID
						+ "=" + i, null);
				if (cursor.getCount() > 0)
					result = true;
				else
					result = false;

				cursor.close();
				if (result == true)
					break;
			}
			db.close();
		}

		return result;
	}

	public ArrayList<Channel> getSubscribedChannels() {
		CreatedataBaseCommand query = new CreatedataBaseCommand(this.context);
		query.execute();
		db = this.context
				.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);

		ArrayList<Channel> result = new ArrayList<Channel>();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CHANNELS,
					null);
			cursor.moveToFirst();
			// On an empty table the cursor is already after the last row, so the loop is skipped
			// and an empty list is returned.
			while (cursor.isAfterLast() == false) {
				int id = cursor.getInt(cursor.getColumnIndex(FIELD_ID));
				String name = cursor.getString(cursor
						.getColumnIndex(FIELD_NAME));
				result.add(new Channel(id, name));
				cursor.moveToNext();
			}
			cursor.close();
			db.close();
		}

		return result;
	}

	public String getSubscribedChannelString() {
		
		CreatedataBaseCommand query = new CreatedataBaseCommand(this.context);
		query.execute();
		db = this.context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		
		String result = "";
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CHANNELS,
					null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				int id = cursor.getInt(cursor.getColumnIndex(FIELD_ID));
				// Each id is followed by a comma, so stored ids 2 and 7 give "2,7," and an empty
				// table gives "".
				result =result + id +",";
				cursor.moveToNext();
			}
			cursor.close();
			db.close();
		}
		
		return result;
	}
	
	/*
	 * Updating DB with user selected channels
	 */

	public void subscribeChannels(ArrayList<Channel> subscribtions) {
		CreatedataBaseCommand query = new CreatedataBaseCommand(this.context);
		query.execute();
		// Every channel is inserted through its own command, so the database is opened and closed
		// once per channel.
		for (Channel channel : subscribtions) {
			SubscribeCommand command = new SubscribeCommand(this.context,
					channel.getId(), channel.getName());
			command.execute();
		}

	}

	/*
	 * Removing user selected channels from DB
	 */
	public void unSubscribeChannels(ArrayList<Channel> subscribtions) {
		CreatedataBaseCommand query = new CreatedataBaseCommand(this.context);
		query.execute();
		for (Channel channel : subscribtions) {
			Log.d("sercave",channel.getId()+"   bro");
			UnsubscribeCommand command = new UnsubscribeCommand(this.context,
					channel.getId());
			command.execute();
		}
	}

}
