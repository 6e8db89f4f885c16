/*
 * Lists projects as cards, loaded through SmartSyncManager and updated with the device location.
 * onCreate binds the views of the events layout, applies header and footer customisation from
 * extras, creates the location receiver, then requests the projects. Both success and failure
 * populate the list, and the progress bar shows from onStart to onFinish. onResume registers the
 * receiver and starts active location updates, onPause undoes both, and each location broadcast
 * pushes the newest location into the current adapter.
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
import com.raltaza.ikolviewlibrary.adapters.CardViewAdapter;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;
import com.novoda.location.exception.NoProviderAvailable;

import java.util.List;

public class ProjectsListActivity extends Activity {

    IKOLApplication app;
    CardViewAdapter adapter;
    View itemOnClick;
    public ListView lvTickets;
    ProgressBar pbLoading;
    LocationUpdateReceiver mReceiver;
    TextView tvHeader;
    AspectRatioImageView arivActivityHeaderBackground;
    /**
     * Footer image resource handed to CardViewAdapter; -1 when no "FOOTERIMAGEID" extra is given.
     */
    int footerImageId=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ikolviewlibrary_activity_events);

        lvTickets = (ListView) findViewById(R.id.lvActivityEvents);
        pbLoading = (ProgressBar) findViewById(R.id.pbEventsLoading);
        tvHeader = (TextView) findViewById(R.id.lblActivityEventsHeader);
        arivActivityHeaderBackground = (AspectRatioImageView) findViewById(R.id.arivActivityHeaderBackground);
        tvHeader.setText(R.string.cardviewlist_top_header);

        // setExtras runs before the project request, so footerImageId is already set when
        // populateListView builds the adapter.
        if (getIntent().getExtras() != null) {
            setExtras();
        }

        try {
            // The receiver must exist before onResume registers it, and onCreate always runs
            // first.
            initReceivers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses a timeout of 0 and the LOCAL_IF_FAILS policy. onFail populates as well, so the list
        // shows whatever data the failed request still returns.
        SmartSyncManager.getInstance(this).getProjects(0, SmartSyncManager.Policy.LOCAL_IF_FAILS, new IKOLUpdateCallBack<IKOLDataObject>() {
            @Override
            public void onStart() {
                pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<IKOLDataObject> ikolDataObjectList) {
                // Measures how long populating takes and logs the elapsed milliseconds.
                long start = System.currentTimeMillis();
                populateListView(ikolDataObjectList);
                Log.e("TIME_POPULATE", "" + (System.currentTimeMillis() - start));
            }

            @Override
            public void onFail(List<IKOLDataObject> ikolDataObjectList) {
                populateListView(ikolDataObjectList);
            }

            @Override
            public void onFinish() {
                pbLoading.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Each call builds a new adapter and replaces the old one, so the receiver always updates the
     * adapter in use. The item click listener does nothing.
     */
    protected void populateListView(List<IKOLDataObject> ikolDataObjectList) {

        for (IKOLDataObject modal : ikolDataObjectList) {
            Log.e("IKOLViewLibraryDebugTag", modal.getId() + "");
        }

        adapter = new CardViewAdapter(ikolDataObjectList, ProjectsListActivity.this, footerImageId);
        // Seeds the adapter with the current location, so cards have one before the first update
        // broadcast arrives.
        adapter.setLocation(IKOLApplication.getLocator().getLocation());
        lvTickets.setAdapter(adapter);

        lvTickets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void initReceivers() {
        mReceiver = new LocationUpdateReceiver();
    }

    @Override
    protected void onResume() {
        // Registered on each resume and unregistered on each pause, so the pairs always match.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(IKOLApplication.LOCATION_UPDATE_ACTION);
        registerReceiver(mReceiver, intentFilter);

        try {
            // When no provider is available, the exception is only printed and the list still
            // shows.
            IKOLApplication.getLocator().startActiveLocationUpdates();
        } catch (NoProviderAvailable e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Unregisters and stops updates in the reverse order of onResume.
        unregisterReceiver(mReceiver);
        IKOLApplication.getLocator().stopLocationUpdates();
        super.onPause();
    }

    public void setHeaderText(String text) {
        tvHeader.setText(text);
    }

    public void setHeaderTextColor(int color) {
        tvHeader.setTextColor(color);
    }

    public void setHeaderVisiblity(int visibility) {
        tvHeader.setVisibility(visibility);
    }

    public void setHeaderBackgroundImageResource(int resid) {
        arivActivityHeaderBackground.setImageResource(resid);
    }

    public void setHeaderBackgroundVisiblity(int visibility) {
        arivActivityHeaderBackground.setVisibility(visibility);
    }

    /**
     * The header text replaces the default string set in onCreate only when the extra is non-null
     * and non-empty. Each of the other settings falls back to a fixed default: white text, visible
     * header, the events header background, and footer -1.
     */
    public void setExtras() {
        Intent intent = getIntent();

        String headerText = intent.getStringExtra("HEADERTEXT");
        if(!(headerText==null) && !headerText.equals("")){
        	setHeaderText(headerText);
        }

        int headerColor = intent.getIntExtra("HEADERTEXTCOLOR", Color.WHITE);
        setHeaderTextColor(headerColor);

        int headerVisiblity = intent.getIntExtra("HEADERTEXTVISIBLITY", View.VISIBLE);
        setHeaderVisiblity(headerVisiblity);

        int backgroundResid = intent.getIntExtra("HEADERBACKGROUNDIMAGERESOURCE", R.drawable.ikolviewlibrary_events_header_background);
        setHeaderBackgroundImageResource(backgroundResid);

        int backgorundVisibilty = intent.getIntExtra("HEADERBACKGROUNDVISIBLITY", View.VISIBLE);
        setHeaderBackgroundVisiblity(backgorundVisibilty);
        
        footerImageId = intent.getIntExtra("FOOTERIMAGEID", -1);	

    }

    /**
     * Ignores the broadcast's contents and reads the locator's latest location instead. It does
     * nothing until the first populateListView has created an adapter.
     */
    public class LocationUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null)
                adapter.setLocation(IKOLApplication.getLocator().getLocation());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	finish();
    }
}
