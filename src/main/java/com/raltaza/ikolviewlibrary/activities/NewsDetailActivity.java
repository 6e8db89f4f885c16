/*
 * Shows one news item passed as an IKOLDataObject under "IKOLDATAOBJECT". The item appears as a
 * header photo, a title and HTML content in a WebView, and share and gallery buttons. onCreate
 * converts the extra first; if there is no object, it opens NewsActivity and backs out. Otherwise
 * it inflates the layout, binds the views, applies optional button visibility extras through
 * setExtras, renders the page and wires the click listeners. The gallery intent is built once in
 * onCreate and reused on every tap, carrying the same object and module on to
 * PhotoGalleryActivity.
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

import com.raltaza.core.data.model.IKOLDataObject;
import com.raltaza.core.data.model.IKOLPhotoObject;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.utils.IKOLViewUtils;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;
import com.squareup.picasso.Picasso;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;

public class NewsDetailActivity extends Activity {
    /**
     * Set once in onCreate and read again by the Twitter and Facebook listeners when they are
     * tapped, so each share uses this same item.
     */
    IKOLDataObject object;
    AspectRatioImageView arivHeader, imGallery, imTwitter, imFacebok, imVideo;
    /**
     * Module number forwarded to the gallery; it stays 1 when the "MODULE" extra is absent.
     */
    int module = 1;
    WebView wvContent;
    Intent intentForGal,intentForFace,intentForTwit;

	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        IKOLWindowManager.initialise(this);

        Intent intent = getIntent();
        // valueOf turns the raw serializable extra into the model; a null result takes the
        // fallback branch below.
        object = IKOLDataObject.valueOf(intent.getSerializableExtra("IKOLDATAOBJECT"));

        // In this branch no layout is set and no view field is assigned, so nothing else in
        // onCreate may touch the views.
        if (object == null) {
            Log.e("NULL OBJECT", "NewsDetailActivity");
            startActivity(new Intent(NewsDetailActivity.this, NewsActivity.class));
            super.onBackPressed();
        } else {
            module = intent.getIntExtra("MODULE", 1);
            setContentView(R.layout.ikolviewlibrary_activity_news_detail);

            arivHeader = (AspectRatioImageView) findViewById(R.id.arivNewsDetailHeader);
            imTwitter = (AspectRatioImageView) findViewById(R.id.ivNewsDetailTwitter);
            imFacebok = (AspectRatioImageView) findViewById(R.id.ivNewsDetailFacebook);
            imGallery = (AspectRatioImageView) findViewById(R.id.ivNewsDetailGallery);
            imVideo = (AspectRatioImageView) findViewById(R.id.ivNewsDetailVideo);
            wvContent = (WebView) findViewById(R.id.wvNewsDetail);
            // Not focusable, and the touch listener returns false, so it never consumes an event
            // and the WebView still handles touches itself.
            wvContent.setFocusable(false);
            wvContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            // Runs only after the buttons are bound, because setExtras changes their visibility.
            if (getIntent().getExtras() != null) {
                setExtras();
            }

            final List<IKOLPhotoObject> photos = object.getPhotos();

            // Only the first photo is used for the header, and the default news drawable shows
            // until Picasso loads it. With no photos the gallery button is hidden, which overrides
            // any GALLERY_VISIBLITY extra that setExtras applied above.
            if (!photos.isEmpty()) {
                IKOLPhotoObject photo = photos.get(0);
                Picasso.with(this)
                        .load(photo.getH_link())
                        .placeholder(R.drawable.ikolviewlibrary_news_default_foto)
                        .into(arivHeader);
            } else {
            	Log.e("NewsDetailActivity", "photos.isEmpty()");
                IKOLViewUtils.setArivButtonVisiblity(imGallery, View.GONE);
            }
             
            String title = object.getTitle();
            String content = object.getContent();
            // Matches the #f7f7f7 used for the page body, so the view and the page share one
            // background.
            wvContent.setBackgroundColor(Color.parseColor("#f7f7f7"));

			// The title goes into an h1 and the content is inserted unescaped inside a "well" div,
			// so any markup in the content renders as HTML. The inline CSS sets heading sizes to
			// 21px and body text to 16px.
			wvContent.loadDataWithBaseURL("","<HTML><HEAD><LINK href=\"bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/><style>h1,h2,h3,h4,h5,h6,legend{border-bottom: 1px solid #f7f7f7; display: block;font-size:21px; line-height:30px; color:#333333}p,ul,li,h{font-size:16px; line-height:25px;}body{margin:0;font-size:16px; line-height:25px;}</style></HEAD><body style=\"background-color:#f7f7f7;\"><div class=\"well\" style=\"margin:10px;border:none\"><h1>"+ title +"</h1>"+content+"</div></body></HTML>", "text/html", "UTF-8", null);

            intentForGal = new Intent(NewsDetailActivity.this,PhotoGalleryActivity.class);
            intentForGal.putExtra("IKOLDATAOBJECT", object);
            intentForGal.putExtra("MODULE", module);

            imTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is appended only when it is non-null and non-empty. For a title
                    // "Hello" with no link, the text is "Hello" followed by a bare newline. Title
                    // and link are joined directly into the URL, which is opened with ACTION_VIEW.
                    String link = "";
                    if(object.getLink() != null && !object.getLink().equalsIgnoreCase("")){
                        link = object.getLink();
                    }
                    String tweetUrl = "https://twitter.com/intent/tweet?text="+ object.getTitle()+"\n"+link;
                    Uri uri = Uri.parse(tweetUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            imFacebok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text to share is the title, the link if present, and the full content,
                    // sent as plain text.
                    boolean facebookAppFound = false;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String link = "";
                    if(object.getLink() != null && !object.getLink().equalsIgnoreCase("")){
                        link = object.getLink();
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, object.getTitle()+"\n"+ link + " \n"+" "+object.getContent() );

                    // Searches the activities that can take this ACTION_SEND for one whose class
                    // name contains "facebook". The first match is launched explicitly in a new
                    // task, and the loop stops there.
                    List<ResolveInfo> matches = v.getContext().getPackageManager().queryIntentActivities(intent, 0);
                    for (ResolveInfo info : matches) {
                        if (info.activityInfo.name.contains("facebook")) {
                            ActivityInfo activityInfo = info.activityInfo;
                            ComponentName name=new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.setComponent(name);
                            v.getContext().startActivity(intent);
                            facebookAppFound = true;
                            break;
                        }

                    }
                    // When no activity matched, an alert Crouton is shown and nothing is launched.
                    if (!facebookAppFound) {
                        Crouton.makeText(NewsDetailActivity.this, getString(R.string.facebookloaded), Style.ALERT).show();
                    }
                }
            });

            imGallery.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(intentForGal);
                }
            });

        }

    }
    /**
     * Each of the three buttons takes its visibility from an int extra, which falls back to
     * View.VISIBLE when the key is absent. Callers should pass View visibility constants.
     */
    public void setExtras(){
        Intent intent = getIntent();

        int facebookVisiblity = intent.getIntExtra("FACEBOOK_VISIBLITY", View.VISIBLE);
        IKOLViewUtils.setArivButtonVisiblity(imFacebok, facebookVisiblity);

        int galleryVisiblity = intent.getIntExtra("GALLERY_VISIBLITY", View.VISIBLE);
        IKOLViewUtils.setArivButtonVisiblity(imGallery, galleryVisiblity);

        int twitterVisiblity = intent.getIntExtra("TWITTER_VISIBLITY", View.VISIBLE);
        IKOLViewUtils.setArivButtonVisiblity(imTwitter, twitterVisiblity);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
