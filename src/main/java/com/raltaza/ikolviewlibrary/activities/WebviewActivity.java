/*
 * Shows one data object's HTML content in a WebView inside the announcement layout. The object
 * arrives as the serializable extra "IKOLDATAOBJECT". If it is missing, the activity logs an
 * error, starts AnnouncementListActivity and goes back. Otherwise it hides the button frame and
 * sets the header text, color and visibility from intent extras. It then wraps the object's
 * content in a styled HTML page and loads it.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.utils.IKOLViewUtils;

public class WebviewActivity extends Activity {
    /**
     * Set in onCreate before setExtras runs, because setExtras falls back to this object's title.
     */
    IKOLDataObject object;
    WebView wvContent;
    TextView lblAnnouncementDetailHeader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IKOLWindowManager.initialise(this);
        object = (IKOLDataObject) getIntent().getSerializableExtra("IKOLDATAOBJECT");
        if(object==null){
            Log.e("NULL OBJECT", "WebviewActivity");
            startActivity(new Intent(this,AnnouncementListActivity.class));
            // All view setup sits in the else branch, so nothing below runs when the object is
            // missing.
            super.onBackPressed();
        } else {

        setContentView(R.layout.ikolviewlibrary_activity_announcement);
        wvContent=(WebView) findViewById(R.id.wvNewsDetail);
        lblAnnouncementDetailHeader=(TextView)findViewById(R.id.lblAnnouncementDetailHeader);
        FrameLayout layQuiz=(FrameLayout)findViewById(R.id.FLNewsDetailsButtons);
        layQuiz.setVisibility(View.GONE);
        TextView header = (TextView)findViewById(R.id.lblAnnouncementDetailHeader);
        // This fixed text is set first; setExtras runs next and sets the same view's header again.
        header.setText("Duyuru Ayr\ufffdnt\ufffd");
        //Passing extras from activities
        if (getIntent().getExtras() != null) {
            setExtras();
        }
        wvContent.setFocusable(false);
        // Returning false leaves every touch unconsumed, so the WebView still handles it as usual.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        String content = object.getContent();
        wvContent.setBackgroundColor(Color.parseColor("#f7f7f7"));
        // The content goes into the div as-is, so any markup it carries is rendered. The inline
        // styles give headings 21px text and body text 16px, on the same #f7f7f7 background set on
        // the WebView.
        wvContent.loadDataWithBaseURL("", "<HTML><HEAD>" +
                        "<LINK href=\"bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/>" +
                        "<style>h1,h2,h3,h4,h5,h6,legend{border-bottom: 1px solid #f7f7f7; display: block;font-size:21px; line-height:30px; color:#333333}" +
                        "p,ul,li,h{font-size:16px; line-height:25px;}" +
                        "body{margin:0;font-size:16px; line-height:25px;}</style>" +
                        "</HEAD><body style=\"background-color:#f7f7f7;\">" +
                        "<div class=\"well\" style=\"margin:10px;" +
                        "border:none\"><h1></h1>" +
                        "" + content + "</div></body></HTML>", "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Must run after lblAnnouncementDetailHeader and object are assigned. A null or empty
     * HEADERTEXT falls back to the object's title. A missing color extra passes -1, and a missing
     * visibility extra passes View.VISIBLE.
     */
    public void setExtras(){
        Intent intent=getIntent();
        String headerText = intent.getStringExtra("HEADERTEXT");
        if (headerText != null && !headerText.equals("")) {
            IKOLViewUtils.setHeaderText(lblAnnouncementDetailHeader,headerText);
        } else {
            IKOLViewUtils.setHeaderText(lblAnnouncementDetailHeader,object.getTitle());
        }

        int headerColor = intent.getIntExtra("HEADERTEXTCOLOR",-1);
        IKOLViewUtils.setHeaderTextColor(lblAnnouncementDetailHeader,headerColor);

        int headerVisiblity = intent.getIntExtra("HEADERTEXTVISIBLITY",View.VISIBLE);
        IKOLViewUtils.setHeaderVisiblity(lblAnnouncementDetailHeader,headerVisiblity);

    }
}
