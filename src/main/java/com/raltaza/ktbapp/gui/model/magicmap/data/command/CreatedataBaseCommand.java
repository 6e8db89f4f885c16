package com.raltaza.ktbapp.gui.model.magicmap.data.command;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

/**
 * The Class CreatedataBaseCommand. 
 * 
 * Implements commen interface ICommand Command Design Pattern
 * 
 * Create database.
 */
public class CreatedataBaseCommand implements ICommand
	
{
	/** The context has as variable for execution context. */
	private Context context;
	
	/** The db. */
	private SQLiteDatabase db;
	
	/** The Constant TABLE_EVENTS. */
	public static final String TABLE_EVENTS = "events";
	
	/** The Constant DEBUG_TAG. */
	public static final String DEBUG_TAG = "CREATE DB COMMAND";
	
	/** The Constant DB_NAME. */
	public static final String DB_NAME = "NOTIFICATIONDB";

	/**
	 * Instantiates a new creates the data base command.
	 * 
	 * @param context the context put as variable.
	 */
	public CreatedataBaseCommand(Context context )
	{
		this.context = context;
	
	}

	/**
	 * Execute.
	 */
	public void execute()
	{
			try {
				db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,null);
			
			
			// The "if not exists" clause makes this idempotent, so running the command again keeps
			// an existing events table and its rows.
			if (db.isOpen()){
				//Adding a new table called "events" and creating variables for columns and their keys 
				db.execSQL("create table if not exists events (id INTEGER PRIMARY KEY, title TEXT , message TEXT ,date TEXT,eventID INTEGER);");
			   Log.d(DEBUG_TAG,"db is open and table exists!");
			}
			
		} catch (Exception e) {
			// Any failure from opening or from the SQL is only reported by toast and log; callers
			// are not told it failed.
			Toast.makeText(context, "Create db failed!",Toast.LENGTH_LONG).show();
			Log.d(DEBUG_TAG, "Create db failed!");
			
			
		}finally {
			
			// db stays null if opening threw, so close is guarded; the connection is closed on
			// every path.
			if (db != null) {
				db.close();
			}
			Log.d(DEBUG_TAG, "db closed");
		}
		

			
		}
	}
