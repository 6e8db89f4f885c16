/*
 * Requests magazines through the shared data request service and maps each IKOLMagazineObject into
 * a Magazine. Each Magazine gets the title, a date taken from the pure content, the first photo's
 * link as its image and a generated file URL. The list goes into ArguementManager, and then
 * LoadMLFCommand runs. A progress dialog stays up until either callback hides it, and a failure
 * stores nothing.
 */
package com.raltaza.ktbapp.util.parse;

import android.app.ProgressDialog;
import android.util.Log;

import com.raltaza.core.data.callback.IKOLDataRequestCallBack;
import com.raltaza.core.data.connection.IKOLDataRequestService;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.constants.IKOLDataType;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestResult;
import com.raltaza.core.data.model.IKOLMagazineObject;
import com.raltaza.core.data.model.IKOLPhotoObject;
import com.raltaza.core.data.requests.IKOLDataCloudRequest;
import com.raltaza.core.data.requests.IKOLDataRequest;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.command.LoadMLFCommand;
import com.raltaza.ktbapp.data.model.Magazine;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;

import java.util.ArrayList;
import java.util.List;

public class MagazineParser {

	public static final String ID = "id";
	public static final String TITLE = "title";
	public static final String DESC = "description";
	public static final String THUMB = "thumb_image_link";
	public static final String LINK = "pdf_link";

	public static void parseMagazines(final KTBMainActivity context) {

		final ProgressDialog dialog = ProgressDialog.show(context, context
				.getResources().getString(R.string.please_wait), context
				.getResources().getString(R.string.loading));

		IKOLDataCloudRequest magazineRequest;

		magazineRequest = new IKOLDataCloudRequest(
				new IKOLDataRequestCallBack() {

					// Dismisses only a dialog that is still showing, and prints and swallows any
					// exception so the callback continues.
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
						// Hiding the dialog comes first, so it closes even if mapping a magazine
						// throws.
						hideDialog();

						List<IKOLMagazineObject> magazines = result
								.getResults();
						List<Magazine> oldMagazines = new ArrayList<Magazine>();
						
						for (IKOLMagazineObject magazine : magazines) {
							Magazine oldMagazine = new Magazine();
							oldMagazine.setTitle(magazine.getTitle());
							
							
							// The date field is filled from the pure content with every newline
							// removed; for example "a\nb" becomes "ab".
							oldMagazine.setDate(magazine.getPureContent()
									.replace("\n", ""));
							
							// The image URL is set only when at least one photo exists, and only
							// the first photo is used; otherwise it stays unset.
							if(magazine.getPhotos().size() > 0){
								oldMagazine.setImageUrl(((IKOLPhotoObject) magazine.getPhotos().get(0))
										.getM_link());
							}
							
							// The file's id is converted to a string and passed, with the type
							// value 6, to build the link.
							oldMagazine.setLink(IKOLDataCloudRequest.generateFileUrlWithIDAndDataType(
									String.valueOf(magazine.getFile().getId()), 6));
							oldMagazines.add(oldMagazine);
						}

						ArguementManager.getInstance().setMagazines(
								oldMagazines);
						// The list is stored before the command runs, and an empty result still
						// replaces the stored magazines.
						new LoadMLFCommand(context).execute();
					}

					@Override
					public void onFail(IKOLDataRequest request,
							IKOLDataRequestException error) {
						// On failure the dialog is closed and nothing is stored or loaded.
						hideDialog();
						Log.i("", "");
					}
				}, IKOLDataType.IKOLDataTypeMagazine,
				IKOLDataRequestPolicy.IKOLDataRequestPolicyLocalIfFails,
				300000);

		IKOLDataRequestService.getmInstance(context).addRequest(
				magazineRequest);

	}

}
