/*
 * Shows the photos of one data object passed in under "IKOLDATAOBJECT". onCreate attaches the
 * photos found by the object's id and module 10, hands the object to a GalleryFragment, and opens
 * PhotoGalleryActivity at the position of the tapped item.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.fragments.GalleryFragment;

public class GalleryActivity extends FragmentActivity {
	/**
	 * Built once in onCreate and reused by every tap, so its extras carry over from one launch to
	 * the next.
	 */
	Intent intentForGal;
	int module = 10;
	AdapterView.OnItemClickListener aOnItemClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		IKOLDataObject object = (IKOLDataObject) intent.getExtras()
				.getSerializable("IKOLDATAOBJECT");
		Log.e("GalleryActivity", " " + object.getTitle());
		intentForGal = new Intent(this, PhotoGalleryActivity.class);
		// The photos are set before the object goes into both the gallery intent and the fragment
		// arguments, so both hold the same list.
		object.setPhotos(com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper.getInstance(this).getPhotosByParentId(object.getId(), module));
		intentForGal.putExtra("IKOLDATAOBJECT", object);
		intentForGal.putExtra("MODULE", module);
		aOnItemClickListener = new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	
		    			// Overwrites the previous page each time; for example, tapping the third
		    			// item sends CURRENTPAGE 2.
		    			intentForGal
								.putExtra("CURRENTPAGE", position);
		    			GalleryActivity.this.startActivity(intentForGal);
		    }
		};
		setContentView(R.layout.ikolviewlibrary_activity_gallery);
		Bundle args = new Bundle();
		args.putSerializable("IKOLDATAOBJECT", object);
		GalleryFragment fragment = new GalleryFragment();
		fragment.setArguments(args);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.replace(R.id.fragment_place, fragment);
		fragmentTransaction.commit();
				// commit() only schedules the transaction, so the fragment instance receives the
				// listener before it is attached.
				fragment.setOnItemClickListener(aOnItemClickListener);
	}
}
