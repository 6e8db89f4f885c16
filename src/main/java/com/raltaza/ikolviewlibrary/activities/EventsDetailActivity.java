/*
 * Shows one IKOLDataObject passed as the IKOLDATAOBJECT extra: a header photo, the title and HTML
 * content in a WebView, and share buttons. Without that extra it opens EventsActivity and leaves
 * through onBackPressed without setting a layout. Otherwise it binds the views, applies the
 * optional button-visibility extras, loads the first stored photo for the object and renders the
 * content. It then wires the Twitter and Facebook buttons to intents built from the object's title
 * and content.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.utils.IKOLViewUtils;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;
import com.squareup.picasso.Picasso;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;

public class EventsDetailActivity extends Activity {

	IKOLDataObject object;
	AspectRatioImageView imTwitter,imFacebok,imGallery,ariv;
	WebView wvContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IKOLWindowManager.initialise(this);
		object = (IKOLDataObject)getIntent().getSerializableExtra("IKOLDATAOBJECT");
		if (object==null) {
			Log.e("NULL OBJECT", "EventsDetailActivity");
			Intent backEvents = new Intent(EventsDetailActivity.this, EventsActivity.class);
			startActivity(backEvents);
			// The superclass back handling finishes this activity right after EventsActivity is
			// started, and the else branch keeps the rest of onCreate from running.
			super.onBackPressed();
		}
		
		else {
			setContentView(R.layout.ikolviewlibrary_activity_news_detail);
			imTwitter = (AspectRatioImageView)findViewById(R.id.ivNewsDetailTwitter);
			imFacebok = (AspectRatioImageView)findViewById(R.id.ivNewsDetailFacebook);
			imGallery = (AspectRatioImageView)findViewById(R.id.ivNewsDetailGallery);
			wvContent = (WebView)findViewById(R.id.wvNewsDetail);
			ariv = (AspectRatioImageView)findViewById(R.id.arivNewsDetailHeader);
			// The gallery button starts hidden. setExtras may show it again through
			// GALLERY_VISIBLITY, and an empty photo list hides it once more below.
			imGallery.setVisibility(View.GONE);
			wvContent.setFocusable(false);
			// Returning false leaves every touch to the WebView's own handling.
			wvContent.setOnTouchListener(new View.OnTouchListener() {           
			    @Override
			    public boolean onTouch(View v, MotionEvent event) {
			        return false;
			    }
			});
			if(getIntent().getExtras()!=null){
				setExtras();
			}
			
			// Only the first returned photo is shown. With no photos the header image is left
			// untouched and the gallery button is hidden.
			List<IKOLPhoto> photos = SmartSyncDataBaseHelper.getInstance(EventsDetailActivity.this).getPhotosByParentId(object.getId(), 3);
			if (!photos.isEmpty()) {
				IKOLPhoto photo=photos.get(0);
				Picasso.with(EventsDetailActivity.this).load(photo.getLink()).placeholder(R.drawable.ikolviewlibrary_news_default_foto).into(ariv);
			}
			else {
				Log.e("EventsDetail", "PhotoEmpty");
				IKOLViewUtils.setArivButtonVisiblity(imGallery, View.GONE);
			}
			
			
			final String title = object.getTitle();
			final String content = object.getContent();
			wvContent.setBackgroundColor(Color.parseColor("#f5f5f5"));
			// Title and content are concatenated into the markup as they are, so any HTML inside
			// content renders as HTML under the inline styles.
			wvContent.loadDataWithBaseURL("", "<HTML><HEAD><LINK href=\"bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/><style>h1,h2,h3,h4,h5,h6,legend{border-bottom: 1px solid #e5e5e5; display: block;font-size:21px; line-height:30px; color:#333333}p,ul,li,h{font-size:16px; line-height:25px;}body{margin:0;font-size:16px; line-height:25px;}</style></HEAD><body style=\"background-color:#f5f5f5;\"><div class=\"well\" style=\"margin:10px;border:none\"><h1>"+title+"</h1>"+content+"</div></body></HTML>", "text/html", "UTF-8", null);
			
			
			
			// ivNews_detail_Twitter Click Event
			imTwitter.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The view intent goes to whichever app or browser handles the Twitter intent
					// URL.
					String tweetUrl = "https://twitter.com/intent/tweet?text="+object.getTitle()+" ";
					Uri uri = Uri.parse(tweetUrl);
				    startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
			});
			
			// ivNews_detail_Facebook Click Event
			imFacebok.setOnClickListener(new View.OnClickListener() {
							
				@Override
				public void onClick(View v) {
					boolean facebookAppFound = false;
					Intent share = new Intent(android.content.Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT, object.getTitle()+"\n"+object.getContent());
					// See if a Facebook app is found
					List<ResolveInfo> activityList = v.getContext().getPackageManager().queryIntentActivities(share, 0);
					for (ResolveInfo app : activityList) {
						if ((app.activityInfo.name).contains("facebook")) {
							ActivityInfo activity = app.activityInfo;
							ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
							share.addCategory(Intent.CATEGORY_LAUNCHER);
							// These flags launch the target activity in a separate task rather
							// than on top of this activity.
							share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							share.setComponent(name);
							v.getContext().startActivity(share);
							facebookAppFound = true;
							break;
						}
					}
					// With no matching handler nothing is shared, and an alert with the
					// facebookloaded string is shown instead.
					if (!facebookAppFound) {
						Crouton.makeText(EventsDetailActivity.this, getString(R.string.facebookloaded), Style.ALERT).show();
					}
				}

			});
		}

	}
	
	/**
	 * Each of the three share buttons defaults to visible when its extra is absent; the value is
	 * passed straight to the visibility helper.
	 */
	public void setExtras(){
    	Intent intent = getIntent();
    	
    	int facebookVisiblity = intent.getIntExtra("FACEBOOK_VISIBLITY",View.VISIBLE);
    	IKOLViewUtils.setArivButtonVisiblity(imFacebok, facebookVisiblity);
    	
    	int galleryVisiblity = intent.getIntExtra("GALLERY_VISIBLITY",View.VISIBLE);
    	IKOLViewUtils.setArivButtonVisiblity(imGallery, galleryVisiblity);
    	
    	int twitterVisiblity = intent.getIntExtra("TWITTER_VISIBLITY",View.VISIBLE);
    	IKOLViewUtils.setArivButtonVisiblity(imTwitter,twitterVisiblity);
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
