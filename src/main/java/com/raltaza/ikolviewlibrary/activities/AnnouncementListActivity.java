/*
 * Lists announcements fetched through SmartSyncManager and opens WebviewActivity for the tapped
 * one. onCreate binds the views and applies the optional header extras. It then starts the fetch,
 * whose callback shows the progress bar on start and hides it on finish. On both success and
 * failure the callback hands the delivered list to prepareListView. prepareListView builds the
 * adapter and a click listener that reuses the single intent field, so each tap overwrites the
 * IKOLDATAOBJECT extra before launching.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncManager;
import com.raltaza.ikolcorelibrary.data.smartsync.callback.IKOLUpdateCallBack;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.adapters.AnnouncementAdapter;
import com.raltaza.ikolviewlibrary.utils.IKOLViewUtils;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;

import java.io.Serializable;
import java.util.List;

public class AnnouncementListActivity extends Activity {

	String header;
	ProgressBar pbLoading;
	ListView lvUnits;
	private TextView tvHeader;
	AspectRatioImageView arivUnitsHeaderBackground;
	/**
	 * Created once in onCreate and reused for every list tap; only the IKOLDATAOBJECT extra
	 * changes between launches.
	 */
	private Intent intent;
	private AnnouncementAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ikolviewlibrary_activity_units);
		intent = new Intent(AnnouncementListActivity.this,WebviewActivity.class);
		lvUnits = (ListView)findViewById(R.id.lvUnitsList);
		pbLoading = (ProgressBar)findViewById(R.id.pbUnitsList);
		tvHeader = (TextView)findViewById(R.id.tvUnitsHeader);
		arivUnitsHeaderBackground = (AspectRatioImageView)findViewById(R.id.arivUnitsHeader);
		// The PERSONHEADER text is set first, so a non-empty HEADERTEXT extra applied in setExtras
		// replaces it.
		header = getIntent().getStringExtra("PERSONHEADER");
		tvHeader.setText(header);
		// Without any extras none of the header helpers run, and the layout's own header settings
		// stay in place.
		if(getIntent().getExtras()!=null){
			setExtras();
		}
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.RLUnits);
		// The failure callback also receives a list and renders it the same way as success, so the
		// screen shows whatever the manager returns either way.
		SmartSyncManager.getInstance(getApplicationContext()).getAnnouncements(1800000L,SmartSyncManager.Policy.LOCAL_IF_FAILS, 
				new IKOLUpdateCallBack<IKOLDataObject>() {

					@Override
					public void onStart() {
						pbLoading.setVisibility(View.VISIBLE);	
					}

					@Override
					public void onSuccess(final List<IKOLDataObject> objects) {
						prepareListView(objects);
					}

					@Override
					public void onFinish() {	
						pbLoading.setVisibility(View.GONE);	
					}

					@Override
					public void onFail(final List<IKOLDataObject> objects) {
						prepareListView(objects);
					}
			
		});
		rl.setBackgroundResource(R.drawable.ikolviewlibrary_blue_background);
	}
	
	/**
	 * Replaces the adapter on each call; the click listener indexes the same list the adapter was
	 * built from, so a row position maps directly to the tapped object.
	 */
	protected void prepareListView(final List<IKOLDataObject> objects) {
		adapter = new AnnouncementAdapter(objects, AnnouncementListActivity.this);
		lvUnits.setAdapter(adapter);
		
		lvUnits.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The cast needs each IKOLDataObject to be Serializable at runtime; otherwise a
				// ClassCastException is thrown here.
				intent.putExtra("IKOLDATAOBJECT",(Serializable)objects.get(position));
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Reads five optional extras, each with a fallback: white text colour, visible header and
	 * background, and the events header drawable as background. Header text is only applied when
	 * it is present and non-empty.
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
    	IKOLViewUtils.setHeaderBackgroundImageResource(arivUnitsHeaderBackground,
    	backgroundResid);
    	
    	int backgorundVisibilty = intent.getIntExtra("HEADERBACKGROUNDVISIBLITY",View.VISIBLE);
    	IKOLViewUtils.setHeaderBackgroundVisiblity(arivUnitsHeaderBackground, backgorundVisibilty);
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
}
