/*
 * Shows one data object as a profile page with a header photo, the name, and a WebView that two
 * tabs switch between bio HTML and message HTML. The object comes from "IKOLDATAOBJECT"; without
 * it the activity opens NewsActivity and backs out. Photos found by the object's id and module 8
 * feed both the header and the gallery intent. The share buttons send the title and link to
 * Twitter through a browser URL, or to an installed Facebook activity through ACTION_SEND. An
 * optional footer layout comes from the "HFFOOTERID" extra.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;
import com.squareup.picasso.Picasso;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;

public class HeadFigureActivity extends Activity {
	AspectRatioImageView imTwitter;
	AspectRatioImageView imFacebok;
	AspectRatioImageView imGallery;

	TextView lblHeadFigureCV;

	TextView lblHeadFigureMessage;
	TextView lblHeadFigureName;
	TextView lblHeadFigurePosition;
	WebView wbHeadFigureContent;
	IKOLDataObject object;
	Intent intentForFace;
	Intent intentForTwit;
	Intent intentForGal;
	AspectRatioImageView arivHeader;
	/**
	 * Used both for the photo lookup and as the gallery's "MODULE" extra, so the two always match.
	 */
	int module = 8;
	RelativeLayout RLTabHeadFigureCV;
	RelativeLayout RLTabHeadFigureMessage;
	RelativeLayout footer;
	RelativeLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("onCreate", "HeadFigureActivity");

		IKOLWindowManager.initialise(this);
		Intent intent = getIntent();
		object = (IKOLDataObject) intent.getSerializableExtra("IKOLDATAOBJECT");
		// On this path no layout is set and no view is looked up; super.onBackPressed finishes
		// this activity after NewsActivity has been started.
		if (object == null) {
			Log.e("NULL OBJECT", "HeadFigureActivity");
			Intent i = new Intent(this, NewsActivity.class);
			startActivity(i);
			super.onBackPressed();

		} else {
			setContentView(R.layout.ikolviewlibrary_activity_headfigure);
			arivHeader = (AspectRatioImageView) findViewById(R.id.arivHeadFigureHeader);
			imTwitter = (AspectRatioImageView) findViewById(R.id.arivHeadFigureTwitter);
			imFacebok = (AspectRatioImageView) findViewById(R.id.arivHeadFigureFacebook);
			imGallery = (AspectRatioImageView) findViewById(R.id.arivHeadFigureGallery);
			lblHeadFigurePosition = (TextView) findViewById(R.id.lblHeadFigurePosition);
			lblHeadFigureName = (TextView) findViewById(R.id.lblHeadFigureName);
			lblHeadFigureMessage = (TextView) findViewById(R.id.lblHeadFigureMessage);
			lblHeadFigureCV = (TextView) findViewById(R.id.lblHeadFigureCV);
			RLTabHeadFigureCV = (RelativeLayout) findViewById(R.id.RLTabHeadFigureCV);
			RLTabHeadFigureMessage = (RelativeLayout) findViewById(R.id.RLTabHeadFigureMessage);
			wbHeadFigureContent = (WebView) findViewById(R.id.lblHeadFigureContent);
			footer = (RelativeLayout) findViewById(R.id.RLHeadFigureFooter);
			container = (RelativeLayout) findViewById(R.id.RLHeadFigureContainer);
			// Runs after the views are found, because setExtras writes into footer.
			if (intent.getExtras() != null) {
				setExtras();
			}
			List<IKOLPhoto> photos = SmartSyncDataBaseHelper.getInstance(this)
					.getPhotosByParentId(object.getId(),module);
			// Only the first photo becomes the header; with no photos the header view is left
			// untouched.
			if (!photos.isEmpty()) {
				IKOLPhoto photo = photos.get(0);
				// Picasso loads asynchronously and shows campaign_placeholder until the image
				// arrives.
				Picasso.with(this).load(photo.getLink())
						.placeholder(R.drawable.campaign_placeholder)
						.into(arivHeader);
			}
			intentForGal = new Intent(this, PhotoGalleryActivity.class);
			// The same list is attached, so the gallery intent carries the photos already loaded
			// here.
			object.setPhotos(photos);
			intentForGal.putExtra("IKOLDATAOBJECT", object);
			intentForGal.putExtra("MODULE", module);
			imTwitter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A null or empty link becomes "", and the tweet text is then just the title
					// and a newline; with title "Hi" and link "x", the text is "Hi\nx".
					String link = "";
					if (object.getLink() == null
							|| object.getLink().equalsIgnoreCase("")) {

					} else {
						link = object.getLink();
					}
					String url = "https://twitter.com/intent/tweet?text="
							+ object.getTitle() + "\n" + link;

					Uri uri = Uri.parse(url);
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}

			});

			imFacebok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean foundApp = false;
					// A plain-text ACTION_SEND is what queryIntentActivities matches against, so
					// only apps that accept shared text are candidates.
					Intent share = new Intent(android.content.Intent.ACTION_SEND);
					share.setType("text/plain");
					String link = "";
					if (object.getLink() == null
							|| object.getLink().equalsIgnoreCase("")) {

					} else {
						link = object.getLink();
					}
					// The shared text is the title, a newline, the link, then " \n " and the
					// content.
					share.putExtra(
							Intent.EXTRA_TEXT,
							object.getTitle() + "\n" + link + " \n" + " "
									+ object.getContent());
					// And the list of the app that will manage the interaction
					List<ResolveInfo> activities = v.getContext()
							.getPackageManager()
							.queryIntentActivities(share, 0);
					// Takes the first resolved activity whose class name contains "facebook"
					// (case-sensitive) and targets it explicitly; break stops after one launch.
					for (final ResolveInfo app : activities) {
						if ((app.activityInfo.name).contains("facebook")) {
							final ActivityInfo activity = app.activityInfo;
							final ComponentName name = new ComponentName(
									activity.applicationInfo.packageName,
									activity.name);
							share.addCategory(Intent.CATEGORY_LAUNCHER);
							share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							share.setComponent(name);
							v.getContext().startActivity(share);
							foundApp = true;
							break;
						}
					}
					// When no activity matched, an alert is shown instead of a chooser.
					if (!foundApp) {

						Crouton.makeText(
								HeadFigureActivity.this,
								HeadFigureActivity.this
										.getString(R.string.facebookloaded),
								Style.ALERT).show();

					}

				}
			});
			imGallery.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(intentForGal);
				}
			});

			// The position, message and CV labels come from string resources; only the name comes
			// from the object.
			lblHeadFigurePosition.setText(getResources().getString(R.string.headfigure_title));
			lblHeadFigureName.setText(object.getName());

			lblHeadFigureMessage.setText(getResources().getString(R.string.headfigure_message));
			lblHeadFigureCV.setText(getResources().getString(R.string.headfigure_cv));

			// Masking with 0xFFFFFF drops the alpha byte so that %06X gives CSS-style hex; for
			// example, 0xFF336699 becomes "#336699".
			String strColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.headfigure_selected_background));
			String strTextColor = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.headfigure_selected_text));
			Log.e("COLOr", "" + strColor);

			StringBuilder sbBio = new StringBuilder();
			// The bio and message pages share this head. The body background equals the
			// selected-tab color, matching the WebView background set below.
			sbBio.append("<HTML><HEAD><LINK href=\"bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/><style>h1,h2,h3,h4,h5,h6,legend{border-bottom: 1px solid "
					+ strColor + "; display: block;font-size:21px; line-height:30px; color:"
					+ strTextColor + "}p,ul,li,h{font-size:16px; line-height:25px;}body{margin:0;font-size:16px; line-height:25px;}</style></HEAD><body style=\"background-color:"
					+ strColor + ";\">");
			sbBio.append(object.getBio());
			sbBio.append("</div></body></HTML>");
			StringBuilder sbMessage = new StringBuilder();
			sbMessage.append("<HTML><HEAD><LINK href=\"bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/><style>h1,h2,h3,h4,h5,h6,legend{border-bottom: 1px solid "
					+ strColor + "; display: block;font-size:21px; line-height:30px; color:"
					+ strTextColor + "}p,ul,li,h{font-size:16px; line-height:25px;}body{margin:0;font-size:16px; line-height:25px;}</style></HEAD><body style=\"background-color:"
					+ strColor + ";\">");
			sbMessage.append(object.getMessage());
			sbMessage.append("</div></body></HTML>");
			wbHeadFigureContent.setBackgroundColor( getResources().getColor(R.color.headfigure_selected_background)); 
			// The bio page is the one shown until a tab is tapped.
			wbHeadFigureContent.loadDataWithBaseURL("", sbBio.toString(),
					"text/html", "UTF-8", null);

			// Each tab marks itself selected, marks the other one unselected and reloads its own
			// page. The HTML is built once in onCreate, so later changes to the object don't show.
			RLTabHeadFigureCV.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RLTabHeadFigureCV.setBackgroundColor( getResources().getColor(R.color.headfigure_selected_background)); 
							lblHeadFigureCV.setTextColor(getResources().getColor(R.color.headfigure_selected_text));
							RLTabHeadFigureMessage.setBackgroundColor( getResources().getColor(R.color.headfigure_unselected_background)); 
							lblHeadFigureMessage.setTextColor(getResources().getColor(R.color.headfigure_unselected_text));
							wbHeadFigureContent.loadDataWithBaseURL("",
									sbBio.toString(), "text/html", "UTF-8",
									null);
						}
					});
			RLTabHeadFigureMessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RLTabHeadFigureCV.setBackgroundColor( getResources().getColor(R.color.headfigure_unselected_background)); 
					lblHeadFigureCV.setTextColor(getResources().getColor(R.color.headfigure_unselected_text));
					RLTabHeadFigureMessage.setBackgroundColor( getResources().getColor(R.color.headfigure_selected_background)); 
					lblHeadFigureMessage.setTextColor(getResources().getColor(R.color.headfigure_selected_text));
					wbHeadFigureContent.loadDataWithBaseURL("",
							sbMessage.toString(), "text/html", "UTF-8", null);
				}
			});
		}
	}

	private void setExtras() {
		Intent i = getIntent();
		// A missing "HFFOOTERID", or -1, hides the footer. INVISIBLE keeps its space in the layout.
		// Any other value is inflated as a layout into the footer.
		int footerResId = i.getIntExtra("HFFOOTERID", -1);
		if (footerResId != -1) {
			setFooterResId(footerResId);
		} else {
			footer.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Inflates with the footer as parent but with attachToRoot false, so the footer's layout
	 * params are applied and the view is added explicitly here.
	 */
	private void setFooterResId(int footerResId) {
		View child = LayoutInflater.from(this).inflate(footerResId, footer,
				false);
		if (child != null) {
			footer.addView(child);
		} else {

			Crouton.makeText(this, "footer is null", Style.ALERT,
					R.id.RLHeadFigureFooter);
		}
	}

	/**
	 * Finishes explicitly after the default back handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
}
