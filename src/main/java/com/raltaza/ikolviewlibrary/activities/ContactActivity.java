/*
 * Shows a static map at the contact coordinates taken from string resources. On the map button it
 * starts a directions view from the last received device location to that point. The location
 * field is written only by LocationUpdateReceiver. That receiver is registered in onResume and
 * unregistered in onPause, together with starting and stopping the application locator's updates.
 * Until a broadcast arrives the field stays null and the map button only logs.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.raltaza.gui.staticmagicmap.StaticMagicMap;
import com.raltaza.gui.staticmagicmap.manager.location.LocationManager;
import com.raltaza.ikolviewlibrary.R;
import com.novoda.location.exception.NoProviderAvailable;

public class ContactActivity extends Activity {
	
	IKOLViewApplication satsoApplication;
	LocationUpdateReceiver mReceiver;
	ImageView imgContact;
	Location location;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
		setContentView(R.layout.activity_contact);
		mReceiver = new LocationUpdateReceiver();
		StaticMagicMap smMap = (StaticMagicMap) findViewById(R.id.staticMagicMap);
		satsoApplication = (IKOLViewApplication)getApplication();
		// Both coordinates go through Double.parseDouble, so a non-numeric resource string throws
		// NumberFormatException during onCreate.
		smMap.showMap(Double.parseDouble(getResources().getString(R.string.contact_latitude)),
				Double.parseDouble(getResources().getString(R.string.contact_longtitude)),
				R.drawable.campaign_placeholder);
		smMap.setOnMapButtonClick(new StaticMagicMap.OnMapButtonClickListener() {

			@Override
			public void onClick() {
				LocationManager locationManager = LocationManager.getInstance(ContactActivity.this);
				locationManager.getLocation();
				// Directions are launched only when both latitude and longitude are non-zero; a
				// location with either value at exactly 0 does nothing.
				if (location == null) {
					Log.e("LOCATION", "NOT FOUND");
				} else if (location.getLatitude() != 0 && location.getLongitude() != 0) {
					Intent direction = new Intent(android.content.Intent.ACTION_VIEW,
							 Uri.parse("http://maps.google.com/maps?saddr="
							 + location.getLatitude() + ","
							 + location.getLongitude()
							 + "&daddr="
							 + getResources().getString(R.string.contact_latitude) + ","
							 + getResources().getString(R.string.contact_longtitude)));

					 startActivity(direction);
				}
				
			}
		
		});
		imgContact = (ImageView)findViewById(R.id.imgContact);
		imgContact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContactActivity.this,SuggestionActivity.class);
				startActivity(intent);
				
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		// Setup Broadcast Receiver
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(IKOLViewApplication.LOCATION_UPDATE_ACTION);
		registerReceiver(mReceiver,intentFilter);
		
		// Setup Location Manager
		try {
			IKOLViewApplication.getLocator().startActiveLocationUpdates();
		} catch (NoProviderAvailable e) {
			e.printStackTrace();
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		unregisterReceiver(mReceiver);
		IKOLViewApplication.getLocator().stopLocationUpdates();
		super.onPause();
	}
	
	
	/**
	 * Non-static so that onReceive can store the locator's current location into the enclosing
	 * activity's field.
	 */
	public class LocationUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("Location", "" + IKOLViewApplication.getLocator().getLocation());
			location = IKOLViewApplication.getLocator().getLocation();
		}

	}

}
