/*
 * Lists news items fetched from the cloud data service and opens a detail screen on tap. onCreate
 * binds the views, applies optional header, list and container styling from intent extras through
 * setExtras, then getNews queues a request whose callback fills the list through prepareListView
 * and hides the spinner. The same styling is applied again when a new intent reaches the activity
 * while it is on top, as a news notification opened with CLEAR_TOP and SINGLE_TOP does.
 */
package com.raltaza.ktbapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltaza.core.data.callback.IKOLDataRequestCallBack;
import com.raltaza.core.data.connection.IKOLDataRequestService;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.constants.IKOLDataType;
import com.raltaza.core.data.model.IKOLDataObject;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestResult;
import com.raltaza.core.data.requests.IKOLDataCloudRequest;
import com.raltaza.core.data.requests.IKOLDataRequest;
import com.raltaza.ikolviewlibrary.activities.NewsDetailActivity;
import com.raltaza.ikolviewlibrary.adapters.NewsAdapter;
import com.raltaza.ikolviewlibrary.models.IKOLViewLibraryExtras;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;

import java.io.Serializable;
import java.util.List;

public class KTBNewsENActivity extends Activity {
	 
	 private NewsAdapter adapter;
	 Intent intent; 
	 RelativeLayout container;
	 ProgressBar pbLoading;
	 ListView lvNews;
	 TextView tvHeader;
	 AspectRatioImageView arivNewsHeaderBackground; 
	 IKOLViewLibraryExtras Extras;
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  
	  this.setContentView(R.layout.ikolviewlibrary_activity_news);
	  // One detail intent is reused for every tap; its extras are overwritten before each start.
	  intent = new Intent(this, NewsDetailActivity.class);
	  container = (RelativeLayout) this.findViewById(R.id.RLNewsActivityContainer);
	  this.tvHeader = (TextView)this.findViewById(R.id.lblActivityNewsHeader);
	  this.pbLoading = (ProgressBar) this.findViewById(R.id.pbEventsLoading);
	  this.lvNews = (ListView) this.findViewById(R.id.lvActivityEvents);
	  this.arivNewsHeaderBackground = (AspectRatioImageView)this.findViewById(R.id.arivNewsHeaderBackground); 
	
		// Styling extras are optional; with none, the layout's own header and backgrounds stay.
		if (this.getIntent().getExtras() != null) {
			this.setExtras();
		}
		
	  this.getNews();
	  
	 }

	 void getNews()
	 { 

		 pbLoading.setVisibility(View.VISIBLE);
		 IKOLDataCloudRequest newsRequest = new IKOLDataCloudRequest(new IKOLDataRequestCallBack() {
		 
		 @Override
				public void onSuccess(IKOLDataRequest request,
						IKOLDataRequestResult result) {
			 List<IKOLDataObject> news = result.getResults();
			 prepareListView(news);
			 pbLoading.setVisibility(View.GONE);  
		 }
				@Override
		 public void onFail(IKOLDataRequest request, IKOLDataRequestException error)
		 {
		  // On failure only the spinner is hidden; the list keeps whatever it showed before.
		  pbLoading.setVisibility(View.GONE);  
		 }
		}, IKOLDataType.IKOLDataTypeNews, IKOLDataRequestPolicy.IKOLDataRequestPolicyLocalIfFails, 300000);

		 // The callback runs later, so getNews returns before any data arrives.
		 IKOLDataRequestService.getmInstance(this).addRequest(newsRequest);
	 }
	 
	 /**
	  * Logs each title, then builds a fresh adapter over the list, replacing any earlier one, and
	  * wires taps to the detail screen.
	  */
	 protected void prepareListView(final List<IKOLDataObject> objects)
	 {
	  for(IKOLDataObject ikolDataObject : objects)
	  {
	   Log.e("NewsActivity",""+ikolDataObject.getTitle());
	  }
		this.adapter = new NewsAdapter(objects, this); 
		// Module 23 is set here and also sent as the MODULE extra on tap, so both places must
		// change together.
		this.adapter.setModule(23);
	  this.lvNews.setAdapter(this.adapter);
	  
	  this.lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	   @Override
	   public void onItemClick(AdapterView<?> parent, View view, int position,
	     long id) {
	    intent.putExtra("MODULE", 23);
	    // objects is the list the adapter shows, so position indexes it directly; each item must
	    // be Serializable or the cast throws ClassCastException.
	    intent.putExtra("IKOLDATAOBJECT",( Serializable) objects.get(position)); 
	    startActivity(intent);
	   }
	  });
	  
	 }
	 public void setHeaderText(String text) { 
	  this.tvHeader.setText(text);
	 }

	 public void setHeaderTextColor(int color) { 
	  this.tvHeader.setTextColor(color);
	 }
	 
	 public void setHeaderVisiblity(int visibility) {
	  this.tvHeader.setVisibility(visibility);
	 }
	 public void setHeaderBackgroundImageResource(int resId) { 
	  this.arivNewsHeaderBackground.setImageResource(resId);
	 }

	 public void setHeaderBackgroundVisiblity(int visibility) { 
	  this.arivNewsHeaderBackground.setVisibility(visibility);
	 }

	 public void setHeaderBackgroundColor(int color) {
	  this.arivNewsHeaderBackground.setBackgroundColor(color);
	 }
	 /**
	  * Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
	  * IllegalArgumentException on other text.
	  */
	 public void setHeaderBackgroundColor(String colorString) {
	  this.arivNewsHeaderBackground.setBackgroundColor (Color.parseColor(colorString));
	 }
	 public void setExtras() {
		  Intent intent = this.getIntent();
		  String headerText = intent.getStringExtra("HEADERTEXT");
		  if (headerText != null && !headerText.equals("")) {
		   this.setHeaderText(headerText);
		  }
		  // A missing HEADERTEXTCOLOR gives -1, which as an ARGB int is opaque white (0xFFFFFFFF).
		  int headerColor = intent.getIntExtra("HEADERTEXTCOLOR", -1);
		  this.setHeaderTextColor(headerColor);
		  // These int settings are applied even when absent, so a missing value means 0: a
		  // transparent color or, for visibility, View.VISIBLE.
		  int headerBackGroundColor = intent.getIntExtra("HEADERBACKGROUNDCOLOR", 0);
		  this.setHeaderBackgroundColor(headerBackGroundColor);
		  int headerVisiblity = intent.getIntExtra("HEADERTEXTVISIBLITY", 0);
		  this.setHeaderVisiblity(headerVisiblity);
		  int backgroundResid = intent.getIntExtra(
		    "HEADERBACKGROUNDIMAGERESOURCE",
		    R.drawable.ikolviewlibrary_events_header_background);
		  this.setHeaderBackgroundImageResource(backgroundResid);
		  int backgorundVisibilty = intent.getIntExtra(
		    "HEADERBACKGROUNDVISIBLITY", 0);
		  this.setHeaderBackgroundVisiblity(backgorundVisibilty);
		  int listviewBackgroundColor = intent.getIntExtra(
		    "LISTVIEWBACKGROUNDCOLOR", 0);
		  this.setListViewBackgroundColor(listviewBackgroundColor);
		  // Each later call replaces the list background, so a color string wins over the
		  // resource, which wins over the int color.
		  int listviewBackgroundResource = intent.getIntExtra(
		    "LISTVIEWBACKGROUNDIMAGERESOURCE", 0);
		  this.setListViewBackgroundResource(listviewBackgroundResource); 
		  String listviewBackgroundColorString = intent.getStringExtra("LISTVIEWBACKGROUNDCOLORSTRING");
		  if(listviewBackgroundColorString!=null && !listviewBackgroundColorString.equals(""))
		  {
			  this.setListViewBackgroundColor(listviewBackgroundColorString);
		  }
		  
		  // -1 stands for absent, so the container keeps its layout background unless an extra is
		  // sent; an int color of -1 (opaque white) is therefore ignored.
		  int containerBackgroundColor = intent.getIntExtra("CONTAINERBACKGROUNDCOLOR",-1);
		  if(containerBackgroundColor != -1)
		  {
			  this.setContainerBackgroundColor(containerBackgroundColor);
		  }
		  
		  // A news notification from GCMIntentService sets this to fold_background.
		  int containerBackgroundResource = intent.getIntExtra("CONTAINERBACKGROUNDIMAGERESOURCE",-1);
		  if(containerBackgroundResource != -1)
		  {
			  this.setContainerBackgroundImageResource(containerBackgroundResource);
		  }
		 }
	 
	 public void setListViewBackgroundColor(int color) { 
		  this.lvNews.setBackgroundColor(color);
		 }
	 
	 public void setListViewBackgroundColor(String colorString) { 
	  this.lvNews.setBackgroundColor(Color.parseColor(colorString));
	 } 
	 
	 public void setListViewBackgroundResource(int resid) {
	  this.lvNews.setBackgroundResource(resid);
	 }
	 
	 public void setContainerBackgroundImageResource(int resid)
	 {
		  this.container.setBackgroundResource(resid);
	 }
	 public void setContainerBackgroundColor(int color)
	 {
		  this.container.setBackgroundColor(color);
	 }
	 
	 
	 @Override
		protected void onNewIntent(Intent intent)
		{
			// have to assign new intent
			this.setIntent(intent);
			// setExtras reads getIntent(), which is why the new intent is stored above before this
			// check; otherwise the old extras would be applied again.
			if (this.getIntent().getExtras() != null) {
				this.setExtras();
			}
			super.onNewIntent(intent);
		}
	 @Override
	 public void onBackPressed() {

			super.onBackPressed();
			this.finish();
		}

}
