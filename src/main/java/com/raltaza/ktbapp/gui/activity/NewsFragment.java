/*
 * Renders one news item as a stacked, parallax-scrolling page. At the top is a header image in a
 * horizontal scroller that pans by itself back and forth. Over it lie a title layer, a spot layer
 * and a WebView with the HTML body inside a ScrollView. The fragment takes no touches directly.
 * NewsTouchObserver calls dispatchTouchEvent, and a GestureDetector turns vertical scrolls into
 * margin shifts of every layer at its own speed, within limits computed in onCreateView. Once the
 * title docks at the top, scrolls move the content instead. The limits and docking flags are
 * static, so every instance shares whatever the last onCreateView computed.
 */
package com.raltaza.ktbapp.gui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raltaza.ktbapp.NewsImageGallery;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.activity.utils.lazyload.ImageLoader;
import com.raltaza.ktbapp.util.manager.AppManager;

import java.io.IOException;
import java.io.InputStream;

public class NewsFragment extends Fragment{

	/**
	 * topMargin bounds for the moving layers; static, so each onCreateView overwrites them for all
	 * pages.
	 */
	public static int IMAGE_LIMIT_TOP=0, IMAGE_LIMIT_BOT=0, TITLE_LIMIT_BOT=0, TITLE_LIMIT_TOP=0, SPOT_LIMIT_BOT=0, SPOT_LIMIT_TOP=0,CONTENT_LIMIT_BOT=0,CONTENT_LIMIT_TOP=0;
	private ScrollView content;
	/**
	 * titleDockedTop switches ScrollGestureListener from moving layers to scrolling content;
	 * NewsTouchObserver clears it when the current page changes.
	 */
	public static boolean titleDockedTop = false, titleDockedBot = false;
	private HorizontalScrollView imgScroller;
	private LinearLayout title, spot;
	private FrameLayout titledLayout;
	private FrameLayout spottedLayout;
	private RelativeLayout imageHolder;
	/**
	 * Header image size after scaling; the title offset and several limits derive from the height.
	 */
	private int imageHeigthFinal, imageWidthFinal;
	private ImageLoader imgLoader;
	private Runnable scrollLoop;
	private GestureDetector ScrollDetector;
	private int screenHeight, screenWidth;
	private NewsObject newsObject;
	private float scaleFactor;
	private String txtTitle;
	private String txtSpot;
	private String txtContent;
	private String imagePath;
	private String broadcast;
	private TextView lblTitle;
	private TextView lblSpot;
	private WebView webViewContent;
	private LinearLayout contentLayout;
	int firstPoint = 0;
	int startpoint = 0;
	int mov = 0;

	LayoutInflater inflater;
	View newsPhotos;

	/**
	 * Needed for framework re-creation; the news item then comes back from the arguments bundle.
	 */
	public NewsFragment() {
	}

	/**
	 * Stores the item under "NEWS" so onCreateView can read it back even after re-creation;
	 * NewsObject must therefore be Serializable.
	 */
	public NewsFragment(NewsObject newsObject){
		this.newsObject = newsObject;
		Bundle arguments = new Bundle();
		arguments.putSerializable("NEWS", newsObject);
		setArguments(arguments);
	}

	public synchronized String getTxtTitle() {
		return txtTitle;
	}

	public void setTxtTitle(String txtTitle) {
		this.txtTitle = txtTitle;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		newsObject = (NewsObject) getArguments().getSerializable("NEWS");
		// Fed only through dispatchTouchEvent below.
		ScrollDetector = new GestureDetector(getActivity().getApplicationContext(), new ScrollGestureListener());


		// 50 dp in pixels, later subtracted from the screen height to leave room for the page
		// indicator.
		float indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getActivity().getResources().getDisplayMetrics());

		FrameLayout  RootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_haber, container, false);

		imgScroller = (HorizontalScrollView) RootLayout.findViewById(R.id.imageScroller);
		imageHolder = (RelativeLayout) RootLayout.findViewById(R.id.imageHolder);

		title = (LinearLayout) RootLayout.findViewById(R.id.lytTitle);
		spot = (LinearLayout) RootLayout.findViewById(R.id.spot);
		content = (ScrollView) RootLayout.findViewById(R.id.content);
		titledLayout = (FrameLayout) RootLayout.findViewById(R.id.titledLayout);
		spottedLayout = (FrameLayout) RootLayout.findViewById(R.id.spottedLayout);
		contentLayout = (LinearLayout) RootLayout.findViewById(R.id.contentLayout);
		newsPhotos = RootLayout.findViewById(R.id.newsPhotosButton);
		String header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		lblTitle = (TextView) RootLayout.findViewById(R.id.lblTitle);
		lblSpot = (TextView) RootLayout.findViewById(R.id.textSpot);
		webViewContent = (WebView) RootLayout.findViewById(R.id.contentWebView);

		lblTitle.setText(newsObject.getTitle());	
		lblSpot.setText(newsObject.getSpot());

		// The image area and the photos button both open the gallery. The item is passed through
		// the AppManager singleton, not through the intent.
		imageHolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {			
				AppManager.getInstance().setNewsObject(newsObject);
				Intent intent = new Intent(getActivity(), NewsImageGallery.class);
				getActivity().startActivity(intent);
				System.gc();

			}
		});

		newsPhotos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {			
				AppManager.getInstance().setNewsObject(newsObject);
				Intent intent = new Intent(getActivity(), NewsImageGallery.class);
				getActivity().startActivity(intent);
				System.gc();

			}
		});

		// Inline stylesheet; header + css + item HTML + closing tags form the page loaded below.
		String css = "<html><head>" + 
				"   <style>"+
				"body{ "+
					"font-family:Helvetica Neue,Helvetica,Roboto,sans; "+
					"line-height: 22px; "+
					"text-align:justify;"+
					"} "+
				"p{ "+
					"color:#3b3b3b;  "+
					"font-family:Helvetica,Roboto,sans; "+
					"font-size:12pt; "+
					"text-align:justify; "+
				"} "+
				"h1,h2,h3,h4,h5,h6{ "+
					"color:#3b3b3b; "+
					"font-family:Helvetica Neue,Roboto,sans; "+
					"font-weight:bold; "+
					"font-size:12pt; "+
					"margin:0px; "+
				"} "+
				"a{ "+
					"color:#e2e2e2; "+
					"font-size:13pt; "+
					"margin:3px; "+
				"} "+
				".div1{"+
					"width:95%; "+
					"max-width:900px; "+
					"margin:0 auto; "+
				"} "+
				"i{ "+
					"font-family:'Helvetica Neue',Helvetica,Roboto,sans; "+
					"font-weight:bold italic; "+
					"color:#C0C0C0; "+
					"font-size:10pt;"+
				"} "+
				"hr { "+
					"border:1px solid #f6f6f6; "+
					"width:100%; "+
				"}"+
				"</style> "+
				"</head> "+
				"<body>";
		webViewContent.getSettings().setDefaultTextEncodingName("utf-8");
		String content = newsObject.getContent();

		webViewContent.loadDataWithBaseURL("", header + css + content + "</body></html>", "text/html", "UTF-8", "");

		// The loader gets the full display size; the indicator height is subtracted only
		// afterwards, for layout.
		getScreenSize();
		imgLoader = new ImageLoader(getActivity(), screenWidth, screenHeight);

		screenHeight = (int)(screenHeight - indicatorHeight);

		// Must follow the height reduction, since it reads screenHeight. It must also run before
		// the layout code, which uses imageHeigthFinal.
		resizeAndDeployImage();
		System.out.println("HEIGHT OF IMAGE "+imageHolder.getHeight());
		Typeface tempFont = Typeface.createFromAsset(getActivity().getAssets(),"fonts/tahomabd.ttf");
		TextView title = (TextView) RootLayout.findViewById(R.id.lblTitle);
		Typeface tempSpot = Typeface.createFromAsset(getActivity().getAssets(),"fonts/LiberationSerif-Regular.ttf");
		TextView spot = (TextView) RootLayout.findViewById(R.id.textSpot);
		spot.setTypeface(tempSpot);
		title.setTypeface(tempFont);

		// Title layer overlaps the image bottom by a tenth of the height: with height 700 and
		// image height 350, topMargin = 350 - 70 = 280.
		FrameLayout.LayoutParams LP = new FrameLayout.LayoutParams(screenWidth, screenHeight);
		LP.topMargin = (int) (imageHeigthFinal-screenHeight/10);
		LP.gravity = Gravity.NO_GRAVITY;
		titledLayout.setLayoutParams(LP);

		// Title strip is a fifth of the height (140 for 700).
		FrameLayout.LayoutParams SABasket = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight /5);
		SABasket.topMargin = 0;
		SABasket.gravity = Gravity.NO_GRAVITY;
		this.title.setLayoutParams(SABasket);

		// Spot fills what is left below the title's margin: 700 - 280 = 420.
		FrameLayout.LayoutParams SABasket2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight-(LP.topMargin));
		SABasket2.topMargin = 0;
		SABasket2.gravity = Gravity.NO_GRAVITY;
		this.spot.setLayoutParams(SABasket2);

		// Content starts where the spot ends (420) and is four fifths tall (560).
		FrameLayout.LayoutParams SABasket3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight-screenHeight/5);
		SABasket3.topMargin = SABasket2.topMargin + SABasket2.height;
		SABasket3.gravity = Gravity.NO_GRAVITY;
		this.content.setLayoutParams(SABasket3);

		int titleBaseT = LP.topMargin + LP.height;

		// Placed just above the title strip's bottom: 140 - 14 = 126 for height 700.
		FrameLayout.LayoutParams LP2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight-screenHeight/5);
		LP2.topMargin = (int) (screenHeight/5-screenHeight/50);
		LP2.gravity = Gravity.NO_GRAVITY;
		spottedLayout.setLayoutParams(LP2);


		// Consumes touches so the ScrollView never scrolls on its own; only scrollContent and
		// onFling move it.
		this.content.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});



		// With height 700 and image 350: spot may rise to -420, image to -280, and the title may
		// go down to 420. Content stays between 0 and 420.
		SPOT_LIMIT_TOP =  -SABasket2.height; 
		SPOT_LIMIT_BOT = 0;
		IMAGE_LIMIT_TOP = (int) (-imageHeigthFinal+screenHeight/10);
		IMAGE_LIMIT_BOT = 0;
		TITLE_LIMIT_TOP = 0;
		TITLE_LIMIT_BOT = (int) (imageHeigthFinal+screenHeight/10);
		CONTENT_LIMIT_TOP = 0;
		CONTENT_LIMIT_BOT = (int) (SABasket2.height);
		System.out.println(TITLE_LIMIT_BOT);

		imgScroller.setHorizontalScrollBarEnabled(false);

		// Auto-pan runs until onDestroyView removes its callback.
		startScrollLoop();

		// Consumes touches so the image can only move by the auto-pan.
		imgScroller.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});

		return RootLayout;
	}

	/**
	 * Decodes a bundled drawable only to read its size, then scales it to screen width. If the
	 * resulting height falls outside [h/2, h/2 + h/6], it rescales to height h/2 instead. For a
	 * 480x700 screen: an 800x600 image gives 360, which is in range, so the holder is 480x360. An
	 * 800x400 image gives 240, which is out of range, so the holder is 700x350.
	 */
	private void resizeAndDeployImage(){

		InputStream is = getResources().openRawResource(R.drawable.haber_cigli_1 );
		Bitmap originalBitmap = BitmapFactory.decodeStream(is);
		BitmapClass bmc = new BitmapClass();

		int imgHeight = originalBitmap.getHeight();
		int imgWidth = originalBitmap.getWidth();

		// Only the dimensions were needed.
		originalBitmap.recycle();

		scaleFactor =(float) screenWidth/imgWidth;
		int newImageHeight = (int) (imgHeight*scaleFactor);

		if(newImageHeight < screenHeight/2 || newImageHeight > (screenHeight/2.0f)+(screenHeight/6.0f)){

			scaleFactor = screenHeight/2.0f/newImageHeight;
			System.out.println("new scale factor : "+scaleFactor);
			int newImageWidth = (int) (scaleFactor*screenWidth);
			imageWidthFinal = newImageWidth;
			imageHeigthFinal = (int) (screenHeight/2.0f);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(newImageWidth, imageHeigthFinal);
			BitmapDrawable drawable = new BitmapDrawable(bmc.decodeSampledBitmapFromStream(is, newImageWidth, imageHeigthFinal));

			lp.topMargin = 0;
			imageHolder.setLayoutParams(lp);
			imageHolder.setBackgroundDrawable(drawable);

		}else{
			newImageHeight =  (int) (imgHeight*scaleFactor);
			int reqWidth = screenWidth;
			imageWidthFinal = reqWidth;
			int reqHeight = newImageHeight;
			imageHeigthFinal = reqHeight;

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(reqWidth, reqHeight);
			lp.topMargin = 0;
			imageHolder.setLayoutParams(lp);			
			Drawable dw = getResources().getDrawable(R.drawable.ic_launcher);
			imageHolder.setBackgroundDrawable(dw);

		}

		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Shows the first photo link over the placeholder, so each item is expected to have at
		// least one photo.
		imgLoader.DisplayImage(newsObject.getImage().get(0), imageHolder);
	}

	public void getScreenSize(){

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		System.out.println(screenWidth + "   " +screenHeight );
	}

	/**
	 * Shifts topMargin by distance*speed, truncated to int. The shift is applied only if the new
	 * margin lies strictly between top and bot; otherwise the view stays put, unclamped. For
	 * example, margin 0, distance 20, speed 1.3 gives a new margin of -26. That lies inside (-420,
	 * 0), so it is applied.
	 */
	public void moveWithLimits(View v, float distance, float speed, int top, int bot )
	{

		int newY = (int) (distance*speed);
		FrameLayout.LayoutParams MFLp = (FrameLayout.LayoutParams) v.getLayoutParams(); 

		if(top < (MFLp.topMargin - newY) && bot > (MFLp.topMargin - newY)){
			MFLp.topMargin-=newY;
			MFLp.gravity = Gravity.NO_GRAVITY;
			v.setLayoutParams(MFLp);
		}
	}

	/**
	 * Like moveWithLimits, but snaps at the bounds. Going past the top sets the margin to 0,
	 * resets the content margin and docks the title at the top. Going past the bottom sets the
	 * margin to bot and marks it docked at the bottom. An in-range move clears both flags.
	 */
	public void moveWithTitleLimits(View v, float distance, float speed, int top, int bot )
	{

		int newY = (int) (distance*speed);
		FrameLayout.LayoutParams MFLp = (FrameLayout.LayoutParams) v.getLayoutParams(); 

		if(top < (MFLp.topMargin - newY) && bot > (MFLp.topMargin - newY)){
			MFLp.topMargin-=newY;
			MFLp.gravity = Gravity.NO_GRAVITY;
			v.setLayoutParams(MFLp);
			titleDockedTop = false;
			titleDockedBot = false;
		}else if(bot > (MFLp.topMargin - newY)){
			MFLp.topMargin = 0;
			v.setLayoutParams(MFLp);
			FrameLayout.LayoutParams SFLp = (FrameLayout.LayoutParams) content.getLayoutParams(); 
			SFLp.topMargin = CONTENT_LIMIT_TOP;
			content.setLayoutParams(SFLp);
			titleDockedTop = true;
		}else if(top < (MFLp.topMargin - newY)){
			MFLp.topMargin = bot;
			v.setLayoutParams(MFLp);
			titleDockedBot = true;
		}

	}


	/**
	 * Not an override; NewsTouchObserver calls it with the activity's touch events.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ScrollDetector.onTouchEvent(ev);
		return true;
	}

	class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener{

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();

			// Ignores moves under one pixel, since the int cast makes them zero.
			if( Math.abs(((int) distanceY)*0.5f) > 0 && Math.abs(distanceY) >0){
				// When undocked, every layer moves. When docked, a downward finger move with the
				// content already at its top moves the layers back down (undocking). Anything else
				// scrolls the content.
				if(titleDockedTop == false)
				{			
					moveThemAll((int) distanceY);
				}else{

					if(content.getScrollY()<=0 && distanceY < 0){
						moveThemAll((int) distanceY);
					}else{
						scrollContent((int)distanceY);										
					}

				}
			}
			return true; 
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Flings act only when docked. The velocity is negated because a downward finger fling
			// should scroll toward the top.
			if(titleDockedTop==true)
				content.fling((int)-velocityY);




			return true; 
		}
	}	


	/**
	 * Speeds give the parallax: image 0.5, title 1, spot and content 1.3. The title's lower bound
	 * drops by h/5, which equals its starting margin (350 + 70 - 140 = 280), so it cannot move
	 * below where it starts.
	 */
	private void moveThemAll(int moveDistance){

		moveWithTitleLimits(titledLayout,moveDistance,1,TITLE_LIMIT_TOP,(int) (TITLE_LIMIT_BOT - screenHeight/5));
		moveWithLimits(imgScroller,moveDistance,1/2f,IMAGE_LIMIT_TOP/2,IMAGE_LIMIT_BOT);
		moveWithLimits(spot,moveDistance,1.3f,SPOT_LIMIT_TOP,SPOT_LIMIT_BOT);
		moveWithLimits(content,moveDistance,1.3f,CONTENT_LIMIT_TOP,CONTENT_LIMIT_BOT);

	}

	/**
	 * Pans 1 px every 50 ms and reverses with a 750 ms pause at either end. The first tick already
	 * sees scrollX 0 and reverses, and HorizontalScrollView clamps at 0, so visible panning begins
	 * after two such pauses.
	 */
	private void startScrollLoop(){

		//Scroll on a loop

		scrollLoop = new Runnable() {

			int x = 1;
			long time =50;

			public void scroll(){

				if( imageHolder.getRight() == imgScroller.getWidth()+imgScroller.getScrollX() ){
					x =-x;
					time = 750;
				}

				if(imgScroller.getScrollX() == 0){
					x =-x;
					time = 750;
				}


				imgScroller.scrollBy(x, 0);
				imgScroller.postDelayed(this, time);

				// Reset after posting, so the long delay applies only to the tick that reversed.
				time =50;
			}

			@Override
			public void run() {		

				scroll();

			}
		};
		imgScroller.postDelayed(scrollLoop, 50);

	}

	@Override
	public void onDestroyView() {
		// Stops the self-reposting loop, which would otherwise keep firing after the view is gone.
		imgScroller.removeCallbacks(scrollLoop);
		super.onDestroyView();
	}

	/**
	 * Posted to the content's queue so the scroll runs on the next UI pass.
	 */
	private void scrollContent(int scrollDistance){

		content.post(new Runnable() {
			public void run() {		
				content.scrollBy(0, scrollDistance);
			}
		});
	}
	public static NewsFragment getNewInstance(NewsObject newsOb){
		return new NewsFragment(newsOb);
	}
}
