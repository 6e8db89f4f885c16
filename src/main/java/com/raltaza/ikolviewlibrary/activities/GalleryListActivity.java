/*
 * Hosts a GalleryListFragment and, when a row is tapped, opens GalleryActivity for the matching
 * object with the launching intent's extras carried along.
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
import com.raltaza.ikolviewlibrary.fragments.GalleryListFragment;

public class GalleryListActivity extends FragmentActivity {

	private AdapterView.OnItemClickListener aOnItemClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ikolviewlibrary_activity_gallery_list);
		// Final so that the click listener below can reach the fragment's adapter.
		final GalleryListFragment fragment = new GalleryListFragment();
		aOnItemClickListener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes the adapter's objects list directly, so that list's
				// order must match the rows shown; the title logged here belongs to the object
				// that is passed on.
				Log.e("aOnItemClickListener",
						""
								+ fragment.galleryListAdapter.objects
										.get(position).getTitle());
				startGalleryActivity((fragment.galleryListAdapter.objects
						.get(position)));
			}
		};
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.replace(R.id.fragment_place, fragment);
		fragmentTransaction.commit();

		// Set after commit(), which only schedules the transaction, so the fragment holds the
		// listener before it is attached.
		fragment.setOnItemClickListener(aOnItemClickListener);
	}

	/**
	 * The launching intent's extras are copied before "IKOLDATAOBJECT" is set, so the tapped
	 * object replaces one that the launching intent may carry under that key.
	 */
	public void startGalleryActivity(IKOLDataObject ivarObject) {
		Intent i = new Intent(this, GalleryActivity.class);
		Log.e("startGalleryActivity", "" + ivarObject.getTitle());
		Intent oldIntent = getIntent();
		i.putExtras(oldIntent);
		i.putExtra("IKOLDATAOBJECT", ivarObject);
		startActivity(i);

	}
}
