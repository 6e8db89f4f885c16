/*
 * Reads the "PUBLISH" string extra, picks one of six loaders and asks the SmartSyncManager
 * singleton for a publication list, always passing 1800000L and the LOCAL_IF_FAILS policy. Each
 * callback shows pbLoading in onStart and hides it in onFinish. Both onSuccess and onFail first
 * pass their list to checkIfnull and then to a list builder, so a failed fetch still shows
 * whatever list it delivers. The plain values build a ShelfAdapter and the PUBLISH_DOWNLOAD_
 * values build a ShelfDownloadAdapter, each given module 6, 12 or 20 according to the source.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncManager;
import com.raltaza.ikolcorelibrary.data.smartsync.callback.IKOLUpdateCallBack;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.adapters.ShelfAdapter;
import com.raltaza.ikolviewlibrary.adapters.ShelfDownloadAdapter;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;

/**
 * Intent PUBLISH extra'sı sonucunda,
 * hangi tür yayın listesinin gösteriliyorsa ona göre SmartSyncManager'dan alıyoruz.
 */
public class PublishListActivity extends Activity {

	ProgressBar pbLoading;
	ListView lvPublistListView;
	/**
	 * Only the plain list path stores its adapter here; the download path sets a local adapter
	 * directly on the ListView.
	 */
	private ShelfAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ikolviewlibrary_activity_publish_list);

		lvPublistListView = (ListView) findViewById(R.id.lvPublishListListview);
		pbLoading = (ProgressBar) findViewById(R.id.pbLoading);

		// The value comes from PublishActivity or PublishDownlodActivity, and equals is called on
		// it directly, so the extra must be present.
		final String type = getIntent().getStringExtra("PUBLISH");

		// At most one branch runs; an unmatched value starts no load, leaving the list empty and
		// pbLoading as the layout set it.
		if (type.equals("MAGAZINE")) {
			callMagazines();
		} else if (type.equals("BOOKS")) {
			callBooks();
		} else if (type.equals("REPORTS")) {
			callReports();
		} else if (type.equals("PUBLISH_DOWNLOAD_MAGAZINE")) {
			callDownloadMagazines();

		} else if (type.equals("PUBLISH_DOWNLOAD_BOOKS")) {
			callDownloadBooks();
		} else if (type.equals("PUBLISH_DOWNLOAD_REPORTS")) {
			callDownloadReports();
		}

	}

	@Override
	protected void onDestroy() {
		// checkIfnull shows a Crouton and then finishes this activity, so any Croutons queued for
		// it are cleared here before the activity goes away.
		Crouton.clearCroutonsForActivity(this);
		super.onDestroy();
	}

	private void prepareListView(List<IKOLDataObject> result, int module) {

		// Logs each title under the "TITLE" tag at error level; this loop does not change what the
		// list shows.
		for (IKOLDataObject git : result) {
			Log.e("TITLE", "" + git.getTitle());
		}

		adapter = new ShelfAdapter(result, PublishListActivity.this, module);
		lvPublistListView.setAdapter(adapter);

	}

	private void prepareListViewForDownload(List<IKOLDataObject> result, int module) {

		for (IKOLDataObject git : result) {
			Log.e("TITLE", "" + git.getTitle());
		}

		// ShelfDownloadAdapter takes the module before the context, which is the reverse of
		// ShelfAdapter's argument order.
		ShelfDownloadAdapter adapter = new ShelfDownloadAdapter(result, module, PublishListActivity.this);
		lvPublistListView.setAdapter(adapter);

	}

	private void callMagazines() {
		// getMagazines supplies both this list and callDownloadMagazines, and both pass module 6.
		SmartSyncManager.getInstance(this).getMagazines(1800000L, SmartSyncManager.Policy.LOCAL_IF_FAILS, new IKOLUpdateCallBack<IKOLDataObject>() {

			@Override
			public void onStart() {
				pbLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(List<IKOLDataObject> result) {
				checkIfnull(result);
				prepareListView(result, 6);
			}

			@Override
			public void onFail(List<IKOLDataObject> result) {
				// A failure still builds the list from the result handed over, so the screen shows
				// whatever the manager supplies on failure.
				checkIfnull(result);
				prepareListView(result, 6);

			}

			@Override
			public void onFinish() {
				pbLoading.setVisibility(View.GONE);
			}
		});
	}

	private void callBooks() {
		// Books are loaded through getNewsPapers, with module 12 for both the plain and the
		// download list.
		SmartSyncManager.getInstance(this).getNewsPapers(1800000L, SmartSyncManager.Policy.LOCAL_IF_FAILS, new IKOLUpdateCallBack<IKOLDataObject>() {

			@Override
			public void onStart() {
				pbLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(List<IKOLDataObject> result) {
				checkIfnull(result);
				prepareListView(result, 12);
			}

			@Override
			public void onFail(List<IKOLDataObject> result) {
				checkIfnull(result);
				prepareListView(result, 12);

			}

			@Override
			public void onFinish() {
				pbLoading.setVisibility(View.GONE);
			}
		});
	}

	private void callReports() {
		// Reports come from getSecondaryMagazines, with module 20.
		SmartSyncManager.getInstance(this).getSecondaryMagazines(1800000L, SmartSyncManager.Policy.LOCAL_IF_FAILS, new IKOLUpdateCallBack<IKOLDataObject>() {

			@Override
			public void onStart() {
				pbLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(List<IKOLDataObject> result) {
				checkIfnull(result);
				prepareListView(result, 20);
			}

			@Override
			public void onFail(List<IKOLDataObject> result) {
				checkIfnull(result);
				prepareListView(result, 20);

			}

			@Override
			public void onFinish() {
				pbLoading.setVisibility(View.GONE);
			}
		});
	}

	private void callDownloadReports() {
		SmartSyncManager.getInstance(this).getSecondaryMagazines(1800000L, SmartSyncManager.Policy.LOCAL_IF_FAILS, new IKOLUpdateCallBack<IKOLDataObject>() {

			@Override
			public void onStart() {
				pbLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(List<IKOLDataObject> result) {
				checkIfnull(result);
				prepareListViewForDownload(result, 20);
			}

			@Override
			public void onFail(List<IKOLDataObject> result) {
				checkIfnull(result);
				prepareListViewForDownload(result, 20);

			}

			@Override
			public void onFinish() {
				pbLoading.setVisibility(View.GONE);
			}
		});
	}

	private void callDownloadBooks() {
		SmartSyncManager.getInstance(this).getNewsPapers(1800000L, SmartSyncManager.Policy.LOCAL_IF_FAILS, new IKOLUpdateCallBack<IKOLDataObject>() {

			@Override
			public void onStart() {
				pbLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(List<IKOLDataObject> result) {
				checkIfnull(result);
				prepareListViewForDownload(result, 12);
			}

			@Override
			public void onFail(List<IKOLDataObject> result) {
				checkIfnull(result);
				prepareListViewForDownload(result, 12);

			}

			@Override
			public void onFinish() {
				pbLoading.setVisibility(View.GONE);
			}
		});
	}

	private void callDownloadMagazines() {
		SmartSyncManager.getInstance(this).getMagazines(1800000L, SmartSyncManager.Policy.LOCAL_IF_FAILS, new IKOLUpdateCallBack<IKOLDataObject>() {

			@Override
			public void onStart() {
				pbLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(List<IKOLDataObject> result) {
				checkIfnull(result);
				prepareListViewForDownload(result, 6);
			}

			@Override
			public void onFail(List<IKOLDataObject> result) {
				checkIfnull(result);
				prepareListViewForDownload(result, 6);

			}

			@Override
			public void onFinish() {
				pbLoading.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Called from every onSuccess and onFail before the list is built. For an empty list it shows
	 * the icerikyok string as an alert Crouton and calls finish(), which returns to the caller, so
	 * the caller still sets an adapter over the empty list. A null list throws at size().
	 */
	private void checkIfnull(List<IKOLDataObject> result) {
		if (result.size() == 0) {
			Crouton.makeText(PublishListActivity.this, "" + getString(R.string.icerikyok), Style.ALERT).show();
			finish();
		}
	}
}
