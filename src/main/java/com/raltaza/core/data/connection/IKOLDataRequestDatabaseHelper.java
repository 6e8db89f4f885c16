/*
 * Keeps cached request responses in a single SQLite table holding app version, update time,
 * response text, cache key and an encrypted flag. Dates are stored as fixed-width yyyyMMddHHmmss
 * text through one shared formatter, which lets the freshness check compare them as strings. Each
 * read or write opens the database, runs one statement and closes it again.
 */
package com.raltaza.core.data.connection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltaza.core.data.model.IKOLDataCache;
import com.raltaza.core.data.requests.IKOLDataRequest;
import com.raltaza.core.util.IKOLCommands;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IKOLDataRequestDatabaseHelper extends SQLiteOpenHelper {
	
	static final String DATABASE_NAME = "ikol_core_request";
	static final String TABLE_REQUEST = "data_request";
	// Table Columns names
	static final String KEY_APP_VERSION = "appVersion";
	static final String KEY_DATE_UPDATED = "dateUpdated";
	static final String KEY_RESPONSE = "response";
	static final String KEY_CACHE = "cachekey";
	static final String KEY_ENCRYPTED = "encrypted";
	
	static final String DATE_FORMAT= "yyyyMMddHHmmss";

	 static IKOLDataRequestDatabaseHelper mInstance = null;
	
	 /**
	  * Returns one shared helper; the context passed on the first call is the one kept.
	  */
	 public static IKOLDataRequestDatabaseHelper getInstance(Context ctx) {

	        if (mInstance == null) {
	            mInstance = new IKOLDataRequestDatabaseHelper(ctx);
	        }
	        return mInstance;
	    }
	
	
	public IKOLDataRequestDatabaseHelper(Context context) {
		// Schema version 3. When an installed database has a lower version, onUpgrade drops the
		// table and recreates it, discarding all cached rows.
		super(context, DATABASE_NAME, null, 3);
	}
	
	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_REQUEST_TABLE = "CREATE TABLE " + TABLE_REQUEST + "("
				+ KEY_APP_VERSION + " TEXT," + KEY_DATE_UPDATED + " TEXT,"
				+ KEY_RESPONSE + " TEXT," + KEY_CACHE + " TEXT,"
				+ KEY_ENCRYPTED + " INTEGER" + ")";
		db.execSQL(CREATE_REQUEST_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < newVersion) {
			// Drop older table if existed
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_REQUEST);

			// Create tables again
			onCreate(db);

		}
	}
	
	static SimpleDateFormat dateFormatter;
	
	String getFormattedDateWithFormat(Date date,String format)
	{
		// The formatter is shared by both conversion methods and re-patterned on each call, so any
		// format argument works with the same instance.
		if (dateFormatter== null){
			dateFormatter =  new SimpleDateFormat(format,new Locale("tr"));
		}
		
		dateFormatter.applyPattern(format);
		
		String format1 = dateFormatter.format(date);

		return format1;
	}
	
	Date getParsedDateWithFormat(String date,String format)
	{
		if (dateFormatter== null){
			dateFormatter =  new SimpleDateFormat(format,new Locale("tr"));
		}
		dateFormatter.applyPattern(format);
		
		Date date1;
		try {
			date1 = dateFormatter.parse(date);
		} catch (ParseException e) {
			// An unparsable stored date is read back as the current time.
			date1 = new Date();
		}
		
		return date1;
	}

	public IKOLDataCache getDataCache(IKOLDataRequest request, boolean ignoreTimeOut) {
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// The timeout is in milliseconds. For example, a 60000 timeout at 12:00:00 gives 11:59:00,
		// formatted as ...115900, and only rows stamped later than that match.
		Date validDate = new Date(System.currentTimeMillis()-request.getCacheTimeout());
		
		String validDateString = getFormattedDateWithFormat(validDate, DATE_FORMAT);
		
		IKOLDataCache cache = null;
		/*
		 * Select by cache key; unless ignoreTimeOut, only entries newer than the cache timeout
		 */
		String selectQuery = "SELECT * FROM " + TABLE_REQUEST + " WHERE "
				+ KEY_CACHE + " =" + DatabaseUtils.sqlEscapeString(IKOLDataCacheController.getInstance().keyForRequest(request));
		
		// With ignoreTimeOut the freshness condition is dropped, and a row of any age for the key
		// is returned.
		if(!ignoreTimeOut)selectQuery = selectQuery + " AND " + KEY_DATE_UPDATED +  " > " + validDateString;
		
		
		Cursor cursor = db.rawQuery(selectQuery, null);

		// reading the first matching row
		if (cursor.moveToFirst()) {
			
					cache = new IKOLDataCache();
					cache.setAppVersion(cursor.getString(cursor
							.getColumnIndex(KEY_APP_VERSION)));
					cache.setDateUpdated(getParsedDateWithFormat(cursor.getString(cursor
							.getColumnIndex(KEY_DATE_UPDATED)),DATE_FORMAT));
					cache.setResponse(cursor.getString(cursor
							.getColumnIndex(KEY_RESPONSE)));
					cache.setKey(cursor.getString(cursor
							.getColumnIndex(KEY_CACHE)));
					cache.setEncrypted(cursor.getInt(cursor
							.getColumnIndex(KEY_ENCRYPTED))==1 ? true : false);
		} 

		cursor.close();
		db.close(); // Closing database connection

		return cache;
	}

	public void removeDataCache(IKOLDataCache cache) {
		// Getting instance of Writable database.
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Deletes every row that shares the cache key, not just one.
		db.delete(TABLE_REQUEST, KEY_CACHE + "=?",
				new String[] { cache.getKey() });

		db.close(); // Closing database connection
	}

	public void createDataCache(IKOLDataCache cache) {
		
		// Getting instance of Writable database.
		SQLiteDatabase db = this.getWritableDatabase();
	
		ContentValues values = new ContentValues();
		//setting values for keys
		values.put(KEY_APP_VERSION, cache.getAppVersion());
		values.put(KEY_DATE_UPDATED, getFormattedDateWithFormat(cache.getDateUpdated(), DATE_FORMAT));
		values.put(KEY_RESPONSE, cache.getResponse());
		values.put(KEY_CACHE, cache.getKey());
		values.put(KEY_ENCRYPTED, cache.isEncrypted()?1:0);
		// Inserting Row
		db.insert(TABLE_REQUEST, null, values);

		db.close(); // Closing database connection
	}

	public void clearAllDataCache() {
		String currentAppVersion = IKOLCommands.getApplicationVersionNumber();
		// Getting instance of Writable database.
		SQLiteDatabase db = this.getWritableDatabase();

		// Removes rows written under any other app version, keeping those from the running
		// version.
		db.delete(TABLE_REQUEST, KEY_APP_VERSION+ " <> ?",
				new String[] { String.valueOf(currentAppVersion) });

		db.close(); // Closing database connection
	}

}
