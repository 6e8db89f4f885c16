package com.raltaza.ikolcorelibrary.data.notification;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raltaza.ikolcorelibrary.data.model.Channel;
import com.raltaza.ikolcorelibrary.data.notification.command.CreatedataBaseCommand;
import com.raltaza.ikolcorelibrary.data.notification.command.SubscribeCommand;
import com.raltaza.ikolcorelibrary.data.notification.command.UnsubscribeCommand;

import java.util.ArrayList;

/**
 * Opens the database fresh for each call and closes it afterwards. It shares its table and column
 * names with the command classes, so they must match.
 */
public class DBOperations {
	public static final String DEBUG_TAG = "DB_OPS";
	private SQLiteDatabase db;
	// db fields and name
	public static final String TABLE_CHANNELS = "CHANNELS";
	public static final String FIELD_ID = "id";
	public static final String FIELD_NAME = "name";
	public static final String DB_NAME = "NOTIFICATIONDB";
	// -----------------

	private Context context;

	public DBOperations(Context context) {
		this.context = context;
	}

	/**
	 * Checks db if any of the given parameter array contains.
	 * 
	 * @return returns true if any of them contains in db <b>id</b> field
	 */
	public boolean checkSubscriptions(int[] channels) {
		// Creates the table first, so on a fresh install the query finds no rows instead of
		// failing.
		new CreatedataBaseCommand(context).execute();
		db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,
				null);
		boolean returnable = false;
		if (db.isOpen()) {
			// Stops at the first id found. An empty array returns false.
			for (int id : channels) {
				boolean contains = false;
				// The id is an int, so it is concatenated straight into the SQL.
				Cursor cursor = db.rawQuery("select " + FIELD_ID + " from "
						+ TABLE_CHANNELS + " where " + FIELD_ID + "=" + id,
						null);
				if (cursor.getCount() > 0)
					contains = true;
				else
					contains = false;
				cursor.close();
				if (contains) {
					returnable = true;
					break;
				}

			}

			db.close();
		}
		return returnable;
	}

	/**
	 * Retrieves all Subscribed channels from subscriptions table in DB and set
	 * them in arraylist
	 * 
	 * @return <b>ArrayList<Channel></b>
	 */
	public ArrayList<Channel> getSubscribedChannels() {
		new CreatedataBaseCommand(context).execute();
		db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,
				null);
		ArrayList<Channel> subscribtions = new ArrayList<Channel>();
		if (db.isOpen()) {
			String query = "SELECT * FROM " + TABLE_CHANNELS;
			Cursor cursor = db.rawQuery(query, null);
			int id = -1;
			String name = "";
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				id = cursor.getInt(cursor.getColumnIndex(FIELD_ID));
				name = cursor.getString(cursor.getColumnIndex(FIELD_NAME));
				Channel channel = new Channel(id, name);
				subscribtions.add(channel);
				cursor.moveToNext();
			}
			cursor.close();
			db.close();
		} 
		return subscribtions;
	}

	/**
	 * Retrieves all Subscribed channels from subscriptions table in DB and set
	 * them in string
	 * 
	 * @return <b>String</b> such as (1,2,4,7,8,..)
	 */
	public String getSubscribedChannelString() {
		new CreatedataBaseCommand(context).execute();
		db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,
				null);
		String string = "";
		if (db.isOpen()) {
			String query = "SELECT * FROM " + TABLE_CHANNELS;
			Cursor cursor = db.rawQuery(query, null);
			int id = -1;
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				id = cursor.getInt(cursor.getColumnIndex(FIELD_ID));
				string = string + id + ",";
				cursor.moveToNext();
			}
			cursor.close();
			db.close();
		}
		return string;
	}

	/**
	 * Subscribes to arraylist of channels if it is not subscribed before
	 */
	public void subscribeChannels(ArrayList<Channel> channels) {
		// A channel that is already subscribed is skipped by the primary key inside
		// SubscribeCommand.
		new CreatedataBaseCommand(context).execute();
		for (Channel channel : channels) {
			new SubscribeCommand(context, channel.getId(), channel.getName())
					.execute();
		}
	}

	/**
	 * Unscubscribes arraylist of channels if it is subscribed before
	 */
	public void unSubscribeChannels(ArrayList<Channel> channels) {
		new CreatedataBaseCommand(context).execute();
		for (Channel channel : channels) {
			Log.d("sercave", channel.getId() + "   bro");
			new UnsubscribeCommand(context, channel.getId()).execute();
		}
	}

}
