/*
 * Loads the news list from a web endpoint, turns each JSON item into a NewsObject, and hands the
 * list to a LimitedViewPager through NewsFragmentAdapter, with a LinePageIndicator beneath it. A
 * progress dialog covers the request from start to finish. Every single-pointer touch reaching the
 * activity goes two ways: sensePager turns horizontal movement into fake drags of the pager, and
 * the NewsTouchObserver singleton forwards the same event to whichever NewsFragment it holds as
 * current. That fragment handles the vertical movement. Paging is switched off while the pager
 * settles and back on when it is idle.
 */
package com.raltaza.ktbapp.gui.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.raltaza.ktbapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends FragmentActivity{
	
	/**
	 * Kept as a field so onDestroy can cancel requests tied to this activity.
	 */
	AsyncHttpClient client;
	LimitedViewPager newsPager;
	List<NewsObject> news;
	LinePageIndicator indicator;
	float screenWidth;
	private int screenHeight;
	/**
	 * Shared singleton; touch events are passed to it from dispatchTouchEvent.
	 */
	NewsTouchObserver newsTouchObserver = NewsTouchObserver.getInstance();
	boolean scrolling = true;
	int size = 0;
	
	@Override
	protected void onCreate(Bundle savedInstance) {
		
		// Pixel-width tiers for size; for example, a width of 600 fails the first test and passes
		// the second, giving 50.
		int WIDTH_HDPI = 480;
		int WIDTH_XHDPI = 640;
				
		if(screenWidth<=WIDTH_HDPI){
			size=15;
		} else if(screenWidth<=WIDTH_XHDPI ){
			size=50;
		}else if(screenWidth <= 800){
			size=100;
		} else {
			size=100;
		}

		super.onCreate(savedInstance);
		setContentView(R.layout.haber_activity);
		
		client = new AsyncHttpClient();
		newsPager = (LimitedViewPager)findViewById(R.id.pagerHaber);
		
		// Installed right after the pager lookup, so settle blocking already covers the first
		// swipe.
		blockPagingWhileSettling();
		
		news = new ArrayList<NewsObject>();
				
		// onStart shows the dialog, onSuccess parses the body, and onFinish dismisses the dialog
		// on success and on failure alike.
		client.get(this, "http://www.news-portal.example/mobile/index.php/daily_public/news/", new AsyncHttpResponseHandler(){
			ProgressDialog dialog;
			@Override
			public void onStart() {
				dialog = ProgressDialog.show(NewsActivity.this, getResources().getString(R.string.loading), getResources().getString(R.string.please_wait));
				// Not cancelable, so the user cannot dismiss it while the request runs; only
				// onFinish closes it.
				dialog.setCancelable(false);
				super.onStart();
			}
			
			@Override
			public void onFinish() {
				dialog.dismiss();			
				super.onFinish();
			}
			
			@Override
			public void onSuccess(String content) {
		
				System.out.println(content);
				try {
					// Expects an array of objects, each with "title", "content", "spot" and a
					// "photos" array whose entries carry "link". Any missing key throws
					// JSONException, which skips setting the adapter.
					JSONArray newsArray = new JSONArray(content);
					int newsSize = newsArray.length();
					
					for(int i=0; i<newsSize; i++){
						
						JSONObject newsObject = newsArray.getJSONObject(i);
						JSONArray photosJ = newsObject.getJSONArray("photos");
						
						List<String> images = new ArrayList<String>();
						
						// Local count of photos for this item; it shadows the field of the same
						// name.
						int size = photosJ.length();
						
						for(int j=0; j<size; j++){
							images.add(photosJ.getJSONObject(j).getString("link"));
						}					
						// Photo links keep their array order; NewsFragment shows the first one as
						// the header image.
						news.add(new NewsObject((newsObject.getString("title")), images ,(newsObject.getString("content")), (newsObject.getString("spot")),"32.456336","37.2353252"));
					}
					
					newsPager.setOffscreenPageLimit(0);
					// The adapter is set only after the whole array parses, so a partial list is
					// never shown.
					newsPager.setAdapter(new NewsFragmentAdapter(getSupportFragmentManager(), news));
					indicator = (LinePageIndicator) NewsActivity.this.findViewById(R.id.indicator);
					
					indicator.setViewPager(newsPager);
					indicator.setSelectedColor(Color.BLUE);
					// Consumes every touch on the indicator, so tapping or dragging it cannot
					// change the page.
					indicator.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return true;
						}
					});
					
					getScreenSize();
					
				} catch (JSONException e) {
					e.printStackTrace();
					// The pager stays without an adapter; the user only sees this toast.
					Toast.makeText(NewsActivity.this, "News could not be loaded.", Toast.LENGTH_LONG).show();
				}				
			}
		});	
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the pending request for this context, with interruption allowed, before
		// teardown.
		client.cancelRequests(this, true);
		super.onDestroy();
	}
	
	private void blockPagingWhileSettling(){
		
		newsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
						
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
					
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
							
				switch(state)
				{
				// While settling, a new drag cannot start mid-animation; IDLE turns paging back
				// on.
				case ViewPager.SCROLL_STATE_SETTLING:
					newsPager.setPagingEnabled(false);
					break;

				case ViewPager.SCROLL_STATE_IDLE:
					newsPager.setPagingEnabled(true);
					break;

				}
			}
		});
		
		
	}
	
	/**
	 * Raw X at ACTION_DOWN; sensePager's movement threshold is measured from it.
	 */
	int firstPoint=0;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		// Multi-touch events skip both the pager drag and the fragment, but still reach the normal
		// dispatch.
		if(ev.getPointerCount() == 1)
		{
			sensePager(ev);
			newsTouchObserver.notifyCurrnetItem(ev);
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	int startPoint = 0;
	int movement = 0;
	
	
	/**
	 * Converts raw gestures into fake drags. For example, DOWN at x=300 starts the drag. A MOVE to
	 * 340 is only 40 px from the DOWN point, so nothing moves and startPoint stays 300. A MOVE to
	 * 360 passes 50 px, so it drags by 60 and sets startPoint to 360. A following MOVE to 370
	 * drags by 10.
	 */
	public void sensePager(MotionEvent ev){
		int action = ev.getAction();
		
		if(newsPager.isEnabled()){
			switch(action)
			{
			case MotionEvent.ACTION_DOWN:
				newsPager.beginFakeDrag();
				startPoint = (int) ev.getRawX();
				firstPoint = startPoint;
				break;

			case MotionEvent.ACTION_UP:
				// ViewPager throws if endFakeDrag is called with no fake drag in progress.
				if(newsPager.isFakeDragging())
					newsPager.endFakeDrag();
				break;

			case MotionEvent.ACTION_MOVE:
				if(newsPager.isFakeDragging()){

					// Positive when the finger moves right, which drags the pages right.
					movement = -(int) (startPoint - ev.getRawX());
					if(Math.abs(firstPoint - ev.getRawX()) >= 50){
						newsPager.fakeDragBy(movement);
						startPoint = (int) ev.getRawX();
					}

				}
				break;
			}
		}	
	}
	
	/**
	 * Stores display size in pixels; called only once the news has loaded.
	 */
	public void getScreenSize(){

		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		System.out.println(screenWidth + "   " +screenHeight );
	}

}
