/*
 * Fetches announcements through the shared data request service and turns each returned data
 * object into an Anouncement with a formatted date string. The finished list goes into the
 * ArguementManager singleton, and then LoadAnnouncementFragmentCommand runs. A progress dialog is
 * shown before the request is queued, and both callbacks dismiss it. The request uses the
 * local-if-fails policy, with 300000 passed as its last argument.
 */
package com.raltaza.ktbapp.util.parse;

import android.app.ProgressDialog;

import com.raltaza.core.data.callback.IKOLDataRequestCallBack;
import com.raltaza.core.data.connection.IKOLDataRequestService;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.constants.IKOLDataType;
import com.raltaza.core.data.model.IKOLDataObject;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestResult;
import com.raltaza.core.data.requests.IKOLDataCloudRequest;
import com.raltaza.core.data.requests.IKOLDataRequest;
import com.raltaza.core.util.IKOLDateUtils;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.command.LoadAnnouncementFragmentCommand;
import com.raltaza.ktbapp.data.model.Anouncement;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementJSONParser {
	public static final String ID = "id";
	public static final String TITLE = "title";
	public static final String DATE = "date";
	public static final String CONTENT = "content";

	/**
	 * The progress dialog stays up until the request answers, with or without announcements. The
	 * method returns as soon as the request is queued.
	 */
	public static void parseBulletin(final KTBMainActivity activity) {
		final ProgressDialog dialog = ProgressDialog.show(activity, activity
				.getResources().getString(R.string.please_wait), activity
				.getResources().getString(R.string.loading));

		IKOLDataCloudRequest announcementRequest;

		announcementRequest = new IKOLDataCloudRequest(
				new IKOLDataRequestCallBack() {

					// Dismisses only a dialog that is still showing, and prints and swallows any
					// exception from dismiss, so the rest of the callback still runs.
					void hideDialog() {
						try {
							if (dialog.isShowing()) {
								dialog.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onSuccess(IKOLDataRequest request,
							IKOLDataRequestResult result) {
						// The dialog is hidden before the results are converted, so it goes away
						// even if building the list throws.
						hideDialog();

						List<Anouncement> items = new ArrayList<Anouncement>();
						List<IKOLDataObject> announcements = result.getResults();

						for (IKOLDataObject announcement : announcements) {
							
							String date = null;
							// A missing date stays null instead of being formatted, and the
							// Anouncement receives null for it.
							if(announcement.getDate() != null){
								date = IKOLDateUtils.getFormattedDateWithFormat(announcement.getDate(),"yyyy-MM-dd HH:mm:ss");
							}
							// Concatenating the id with "" gives its string form. The constructor
							// takes content before title, which is the reverse of the getter order
							// used here.
							items.add(new Anouncement(announcement.getId()+"", announcement.getContent(), announcement.getTitle(), date));
						}
						// The list is stored before the command executes. An empty result still
						// replaces the stored list and loads the fragment.
						ArguementManager.getInstance().setAnnouncements(items);
						new LoadAnnouncementFragmentCommand(activity).execute();
					}

					@Override
					public void onFail(IKOLDataRequest request,
							IKOLDataRequestException error) {
						// On failure the dialog is only hidden: nothing is stored and no fragment
						// is loaded.
						hideDialog();
					}
				}, IKOLDataType.IKOLDataTypeAnnouncements,
				IKOLDataRequestPolicy.IKOLDataRequestPolicyLocalIfFails,
				300000);

		IKOLDataRequestService.getmInstance(activity).addRequest(
				announcementRequest);

	}
}
