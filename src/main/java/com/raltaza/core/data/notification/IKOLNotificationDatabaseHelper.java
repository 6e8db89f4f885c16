/*
 * Stores the push-notification channels the user has subscribed to, as rows of one SQLite table
 * keyed by channel id. getInstance hands out one shared helper, and every data method is
 * synchronized on it, so reads and writes from different threads run one at a time. Subscribing
 * inserts rows and unsubscribing deletes them by id. getSubscribedChannels reads every row back
 * into channel objects, and getSubscribedChannelsAsString builds on it to produce a
 * comma-separated id list. The schema is at version 1, and an upgrade drops the table, so stored
 * subscriptions are lost.
 */
package com.raltaza.core.data.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltaza.core.data.model.IKOLChannelObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The helper function for operating SQLite database of Push notification
 * handling.
 * 
 */
public class IKOLNotificationDatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "NOTIFICATIONDB";

	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_DATA_TYPE = "data_type";

	// channels table name
	private static final String TABLE_CHANNELS = "CHANNELS";

	/**
	 * Created on the first getInstance call; later calls get this same object whatever context
	 * they pass.
	 */
	private static IKOLNotificationDatabaseHelper mInstance = null;

	public static IKOLNotificationDatabaseHelper getInstance(Context context) {

		if (mInstance == null) {
			mInstance = new IKOLNotificationDatabaseHelper(context);
		}
		return mInstance;
	}

	public IKOLNotificationDatabaseHelper(Context context) {

		// Version 1 with no cursor factory; raising the version makes onUpgrade run on the next
		// open.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Because id is the INTEGER PRIMARY KEY, each channel id can be stored at most once.
		String CREATE_CHANNELS_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_CHANNELS + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
				+ KEY_DATA_TYPE + " INTEGER," + KEY_NAME + " TEXT" + ")";

		db.execSQL(CREATE_CHANNELS_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every stored subscription is discarded here; onCreate then recreates an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHANNELS);

		onCreate(db);

	}

	/**
	 * Function to check if a channel id exist in the local database
	 * 
	 * @param id
	 *            channel id
	 * @return true if the channel is stored in the local database
	 */
	public synchronized boolean isChannelSubscribed(int id) {
		boolean exist = false;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT " + KEY_ID + " FROM "
				+ TABLE_CHANNELS + " WHERE " + KEY_ID + " =" + id, null);

		// Existence is judged only by the row count: no matching row gives false.
		if (cursor.getCount() > 0) {
			exist = true;
		}
		cursor.close();
		return exist;
	}

	public synchronized List<IKOLChannelObject> getSubscribedChannels() {

		String selectQuery = "SELECT * FROM " + TABLE_CHANNELS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		List<IKOLChannelObject> channels = new ArrayList<IKOLChannelObject>();
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {

				// Columns are looked up by name, so the column order of SELECT * doesn't matter.
				int id = c.getInt(c.getColumnIndex(KEY_ID));
				int dataType = c.getInt(c.getColumnIndex(KEY_DATA_TYPE));
				String name = c.getString(c.getColumnIndex(KEY_NAME));
				channels.add(new IKOLChannelObject(id, dataType, name));
			} while (c.moveToNext());
		}

		c.close();

		return channels;
	}

	public synchronized void subscribeChannels(List<IKOLChannelObject> channels) {

		// adding channels to database
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values;
		// Rows are inserted one by one with no transaction. An id already stored makes
		// SQLiteDatabase.insert return -1 for that row, and the loop goes on with the rest.
		for (IKOLChannelObject channel : channels) {
			values = new ContentValues();
			values.put(KEY_ID, channel.getId());
			values.put(KEY_NAME, channel.getName());
			values.put(KEY_DATA_TYPE, channel.getDataType());

			// Inserting row
			db.insert(TABLE_CHANNELS, null, values);

		}

	}

	public synchronized void subscribeChannel(IKOLChannelObject channel) {

		// adding channel to database
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values;
		values = new ContentValues();
		values.put(KEY_ID, channel.getId());
		values.put(KEY_NAME, channel.getName());
		values.put(KEY_DATA_TYPE, channel.getDataType());

		// Inserting row
		db.insert(TABLE_CHANNELS, null, values);

	}

	public synchronized void unSubscribeChannels(List<IKOLChannelObject> channels) {

		SQLiteDatabase db = this.getWritableDatabase();
		for (IKOLChannelObject channel : channels) {
			// Deleting an id that isn't stored removes nothing and raises no error.
			db.delete(TABLE_CHANNELS, KEY_ID + "=" + channel.getId(), null);
		}

	}

	public synchronized void unSubscribeChannel(IKOLChannelObject channel) {

		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CHANNELS, KEY_ID + "=" + channel.getId(), null);
	}

	/**
	 * Calls getSubscribedChannels while already holding this object's lock; Java monitors are
	 * reentrant, so this doesn't block.
	 */
	public synchronized String getSubscribedChannelsAsString() {

		String channelString = "";
		List<IKOLChannelObject> channels = getSubscribedChannels();
		for (int i = 0; i < channels.size(); i++) {
			channelString += channels.get(i).getId();
			// The comma is skipped after the last id, so ids 3, 7 and 12 give "3,7,12". An empty
			// table gives "".
			if (i != (channels.size() - 1)) {
				channelString += ",";
			}
		}

		return channelString;
	}

}
