/*
 * Shows upcoming events in a ticket list and pushes device location updates into that list's
 * adapter. onCreate binds the views, applies the optional header extras and creates the receiver.
 * It then asks SmartSyncManager for activities. Both the success and failure callbacks pass the
 * list through removePreviousDatedObjects before populateListView. onResume registers the receiver
 * and starts the shared locator, and onPause undoes both, so the receiver and the updates are live
 * only while the activity is in the foreground.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltaza.ikolcorelibrary.IKOLApplication;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncManager;
import com.raltaza.ikolcorelibrary.data.smartsync.callback.IKOLUpdateCallBack;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.adapters.TicketViewAdapter;
import com.raltaza.ikolviewlibrary.utils.IKOLViewUtils;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;
import com.novoda.location.exception.NoProviderAvailable;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class EventsActivity extends Activity {

	TextView tvHeader;
	public ListView lvTickets;
	ProgressBar pbLoading;
	AspectRatioImageView arivActivityHeaderBackground;
	TicketViewAdapter adapter;
	LocationUpdateReceiver mReceiver;
	IKOLApplication app;
	/**
	 * Scratch fields reused on every filter pass; cal is replaced with a fresh instance at the
	 * start of each pass.
	 */
	Date dateStart;
	Calendar cal;
	/**
	 * The pattern must match the getEventDateEnd strings. HH is the 0-23 hour field, and the
	 * default time zone applies.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	View itemOnClick;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ikolviewlibrary_activity_events);
		lvTickets = (ListView)findViewById(R.id.lvActivityEvents);
		pbLoading = (ProgressBar)findViewById(R.id.pbEventsLoading);
		tvHeader = (TextView)findViewById(R.id.lblActivityEventsHeader);
		arivActivityHeaderBackground = (AspectRatioImageView)findViewById(R.id.arivActivityHeaderBackground);
		
		if(getIntent().getExtras()!=null){
			setExtras();
		}
		try {
			initReceivers();
		} catch (Exception e) {
			e.printStackTrace();
		}
		app = ((IKOLApplication)getApplicationContext());
		SmartSyncManager.getInstance(EventsActivity.this).getActivities(0L,SmartSyncManager.Policy.LOCAL_IF_FAILS,
			new IKOLUpdateCallBack<IKOLDataObject>() {

				@Override
				public void onStart() {
					pbLoading.setVisibility(View.VISIBLE);
				}

				@Override
				public void onSuccess(final List<IKOLDataObject> objects) {
					long timeStart = System.currentTimeMillis();
					// Filtering runs first, so the adapter never receives events whose end time
					// has already passed.
					populateListView(removePreviousDatedObjects(objects));
					Log.e("TIME_POPULATE", ""+(System.currentTimeMillis()-timeStart));
						
				}

				@Override
				public void onFinish() {	
					pbLoading.setVisibility(View.GONE);
				}

				@Override
				public void onFail(final List<IKOLDataObject> objects) {
					populateListView(removePreviousDatedObjects(objects));
						
				}
					
		    });
	}
	public void populateListView(final List<IKOLDataObject> objects){
		// A null or empty list shows an alert, but execution continues and an adapter is still
		// built and set.
		if(objects == null || objects.size()<=0){
			Log.e("populateListView", "objects is null");
			Crouton.makeText(EventsActivity.this, R.string.eventsactivity_no_activity, Style.ALERT).show();
		}
		adapter = new TicketViewAdapter(this,objects);
		// Seeds the adapter with the locator's current location; later broadcasts refresh it
		// through LocationUpdateReceiver.
		adapter.setLocation(IKOLApplication.getLocator().getLocation());
		lvTickets.setAdapter(adapter);
		// The click listener is empty, so tapping a row has no effect.
		lvTickets.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
			}
		});
	}
	
	/**
	 * Removes expired entries from the passed list in place and returns that same list, so the
	 * caller's list is changed too. For example, if an end date parses to one second before now,
	 * cal.getTimeInMillis() is below System.currentTimeMillis() and the entry is removed. An end
	 * time equal to or after now is kept.
	 */
	public List<IKOLDataObject> removePreviousDatedObjects(final List<IKOLDataObject> objects){
		Log.e("removePreviousDatedObjects", "here");
		// A fresh Calendar holds the current time. An object whose end date fails to parse is
		// kept.
		cal = Calendar.getInstance();
		// Counts only entries whose end date parsed, because the continue on a parse failure skips
		// the log line that increments it.
		int i=0;
		for (Iterator<IKOLDataObject> iterator = objects.iterator(); iterator.hasNext();) {
		IKOLDataObject ikolDataObject = iterator.next();
		try {
			// When parsing fails, this object is kept and not compared.
			dateStart = dateFormat.parse(ikolDataObject.getEventDateEnd());
			cal.setTime(dateStart);
		} catch (Exception e) {
		 	e.printStackTrace();
		 	continue;
		}
		if (cal.getTimeInMillis()<System.currentTimeMillis()) {
			// Removing through the iterator avoids the ConcurrentModificationException that a
			// direct list removal inside this loop would cause.
			iterator.remove();
		}
		Log.e("removePreviousDatedObjects", i+++ "EVENTS"+" getEventDate :"+cal.getTimeInMillis()+"    Now: "+System.currentTimeMillis());
		}
		return objects;
	}
	
	
	
	private void initReceivers() {
		mReceiver = new LocationUpdateReceiver();
	}
	
	@Override
	protected void onResume() {
		// Setup Broadcast Receiver
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(IKOLApplication.LOCATION_UPDATE_ACTION);
		// mReceiver is created in onCreate, which runs before the first onResume, so it exists by
		// the time it is registered here.
		registerReceiver(mReceiver,intentFilter);
		
		// Setup Location Manager
		try {
			IKOLApplication.getLocator().startActiveLocationUpdates();
		} catch (NoProviderAvailable e) {
			e.printStackTrace();
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		unregisterReceiver(mReceiver);
		IKOLApplication.getLocator().stopLocationUpdates();
		super.onPause();
	}
	
	
    /**
     * Same extras and defaults as the announcement screen: text and background visibility default
     * to visible, text colour to white, and the background to the events header drawable.
     */
    public void setExtras(){
    	Intent intent = getIntent();
    	String headerText = intent.getStringExtra("HEADERTEXT");
    	if(headerText != null && !headerText.equals("")){
    		IKOLViewUtils.setHeaderText(tvHeader, headerText);
    	}
    	int headerColor = intent.getIntExtra("HEADERTEXTCOLOR",Color.WHITE);
    	IKOLViewUtils.setHeaderTextColor(tvHeader, headerColor);
    	
    	int headerVisiblity = intent.getIntExtra("HEADERTEXTVISIBLITY",View.VISIBLE);
    	IKOLViewUtils.setHeaderVisiblity(tvHeader, headerVisiblity);
    	
    	int backgroundResid = intent.getIntExtra("HEADERBACKGROUNDIMAGERESOURCE",
    	R.drawable.ikolviewlibrary_events_header_background);
    	IKOLViewUtils.setHeaderBackgroundImageResource(arivActivityHeaderBackground,
    	backgroundResid);
    	
    	int backgorundVisibilty = intent.getIntExtra("HEADERBACKGROUNDVISIBLITY",View.VISIBLE);
    	IKOLViewUtils.setHeaderBackgroundVisiblity(arivActivityHeaderBackground, backgorundVisibilty);
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	finish();
    }
	
	public class LocationUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast can arrive before the sync callback has built the adapter, hence the
			// null check.
			if (adapter != null) {
				adapter.setLocation(IKOLApplication.getLocator().getLocation());
			}
		}
	}
}
