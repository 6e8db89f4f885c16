/*
 * A card that places a photo, logo, date, title and content inside a FrameLayout by setting
 * absolute margins and sizes on each child, all derived from a dp height and the screen width.
 * Each constructor sets the height (default 200 dp, or taken from an XML layout_height) and then
 * calls sharedInitialiser. That method reads the screen size, computes the photo box and divider
 * positions, and creates and adds the child views. Callers then chain setters such as setImages,
 * setDate and setTitle, each of which returns the card. Every child is sized through sizeView,
 * which relies on the FrameLayout.LayoutParams a child receives when it is added here, so a child
 * must be added before it is sized.
 */
package com.raltaza.thumbcard.gui.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.raltaza.thumbcard.util.BitmapHelper;
import com.raltaza.thumbcard.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

/**
 * Thumb card layout view with a photo thumbnail, logo, date, title and content.
 */
public class ThumbCard extends FrameLayout {
	/**
	 * AQuery bound to the card's context; it sets the label sizes and the logo image and recycles
	 * the photo view.
	 */
	private AQuery aq;
	private ImageView logo, photo, photoPre, arrow;
	private TextView lblTitle, lblContent, lblDate;
	private LinearLayout titleAndContent;
	private View topDivider, verticalDivider;
	/**
	 * Card height in dp. The top band holding the logo and date is one seventh of this height once
	 * it is converted to pixels.
	 */
	private int height = 200;
	private int screenWidth, screenHeight;
	/**
	 * Set in getScreenSize to the screen width minus two side margins, in pixels.
	 */
	private int width; // Card width for one thumbnail column

	/**
	 * A value of -1 marks a resource id that has not been set; setImages skips the placeholder and
	 * the arrow when their ids are -1.
	 */
	private int photoResId = -1;
	private int logoResId = -1;
	private int defaultPhotoImageId = -1;
	private int arrowImageId = -1;
	
	/**
	 * Texts
	 */
	private String photoLink = "", title = "", content = "", date = "";

	private int contentSideMargin = 5; // Side margin for content

	// Photo imageView padding from top border
	private final int IMAGEVIEW_TOPANDBOTTOM_MARGIN = 10;
	private int arrowImageWidthDP = 17;
	private int arrowImageHeightDP = 33;
	Animation fadeIn;
	/**
	 * Pixel geometry of the vertical divider, computed once in sharedInitialiser.
	 */
	private int verticalDividerX, verticalDividerY, verticalDividerHeight;
	/**
	 * Pixel size of the photo box, shared by photo and photoPre; both stay 0 until
	 * sharedInitialiser runs.
	 */
	private int newImageWidth = 0;
	private int newImageHeight = 0;
	
	
	private int AnimationDuration = 300;
	
	boolean firstLayout = true;
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Params exist once the card is added to a parent, so the card size is applied here.
		if (!isInEditMode())
			determineLayoutParams();
	}
	
	/**
	 * Card with the default height
	 */
	public ThumbCard(Context context) {
		super(context);
		sharedInitialiser();
	}

	/**
	 * Card with custom height
	 * @param height - Height should be in dp
	 */
	public ThumbCard(Context context, int height) {
		super(context);
		this.height = height;
		sharedInitialiser();
	}

	/**
	 * This class used for layout constructor, where class can be instantiated
	 * from a layout xml file.
	 */
	public ThumbCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Keeps the text before the first "." so that "200.0dip" gives 200. A value with no "."
		// makes substring throw, the stack trace is printed, and height keeps its default of 200.
		int count = attrs.getAttributeCount();
		for (int i = 0; i < count; i++) {
			if (attrs.getAttributeName(i).equalsIgnoreCase("layout_height")) {
				try { // Keep the integer part of the xml value
					height = Integer.parseInt(attrs.getAttributeValue(i).substring(0,
							attrs.getAttributeValue(i).indexOf(".")));
				} 
				catch (Exception e) {e.printStackTrace();}
			}
		}
		sharedInitialiser();
	}

	/**
	 * Parses layout_height the same way as the two-argument constructor.
	 */
	public ThumbCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		int count = attrs.getAttributeCount();
		for (int i = 0; i < count; i++) {
			if (attrs.getAttributeName(i).equalsIgnoreCase("layout_height")) {
				try { // Keep the integer part of the xml value
					height = Integer.parseInt(attrs.getAttributeValue(i).substring(0,
											attrs.getAttributeValue(i).indexOf(".")));
				} 
				catch (Exception e) {e.printStackTrace();}
			}
		}
		sharedInitialiser();
	}
	
	/**
	 * getScreenSize must run before newImageWidth is computed because it sets width. The card's
	 * context must be an Activity, since getScreenSize casts it to one.
	 */
	private void sharedInitialiser() {
		if (!isInEditMode()) {
			aq = new AQuery(getContext());
			getScreenSize();
			fadeIn = new AlphaAnimation(0.0f , 1.0f );
			fadeIn.setDuration(AnimationDuration);
			
			this.topDivider = new View(getContext());
			this.topDivider.setBackgroundColor(Color.GRAY);
			this.verticalDivider = new View(getContext());
			this.titleAndContent = new LinearLayout(getContext());
			this.verticalDivider.setBackgroundColor(Color.GRAY);
			this.logo = new ImageView(getContext());
			// These three views are added before the sizeView calls below, because sizeView casts
			// their layout params, which only exist after addView.
			this.addView(this.titleAndContent);
			this.addView(this.topDivider);
			this.addView(this.verticalDivider);

			// The photo height is the card height minus top and bottom margins, less the top band.
			// With height 200 and density 2 this is 360 - 400/7 = 360 - 57 = 303 px.
			newImageHeight = AQUtility.dip2pixel(getContext(), height-2*IMAGEVIEW_TOPANDBOTTOM_MARGIN)
					-AQUtility.dip2pixel(getContext(), height)/7;// (acc for logo top margin)
			newImageWidth = (int)(ThumbCard.this.width/2.3);
			// Wide screens get a square photo. Example: width 1060 / 2.3 = 460 px, which exceeds
			// 100 dp (200 px), so newImageWidth becomes 303.
			if (newImageWidth>AQUtility.dip2pixel(getContext(), 100))
				newImageWidth = newImageHeight;
			// The divider sits one side margin past the photo, which itself starts one margin from
			// the left. Example: 303 + 2*10 = 323 px.
			verticalDividerX = newImageWidth+ 2*AQUtility.dip2pixel(getContext(), contentSideMargin);
			verticalDividerY = AQUtility.dip2pixel(getContext(), height)/7+ 
			AQUtility.dip2pixel(getContext(), IMAGEVIEW_TOPANDBOTTOM_MARGIN);
			// The divider's top is the band (57) plus the margin (20), which gives 77. Its height
			// is 400 - 77 - 20 = 303, matching the photo height.
			verticalDividerHeight = AQUtility.dip2pixel(getContext(), height)-verticalDividerY
			-AQUtility.dip2pixel(getContext(), IMAGEVIEW_TOPANDBOTTOM_MARGIN);
			ThumbCard.this.lblTitle = new TextView(getContext());
			ThumbCard.this.lblContent = new TextView(getContext());
			// The title and content column starts one margin right of the divider, level with the
			// photo and as tall as it.
			ThumbCard.this.sizeView(titleAndContent,
					verticalDividerX + AQUtility.dip2pixel(getContext(), contentSideMargin),
					AQUtility.dip2pixel(getContext(), height)/7 + AQUtility.dip2pixel(getContext(), IMAGEVIEW_TOPANDBOTTOM_MARGIN),
					newImageHeight,
					ThumbCard.this.width - verticalDividerX, 0);
			ThumbCard.this.sizeView(verticalDivider, 
					verticalDividerX, verticalDividerY, verticalDividerHeight, 
					AQUtility.dip2pixel(getContext(), 1), 0);
			// A 1 dp horizontal line at the bottom edge of the top band.
			ThumbCard.this.sizeView(topDivider, AQUtility.dip2pixel(getContext(), contentSideMargin), 
					AQUtility.dip2pixel(getContext(), height)/7, 
					AQUtility.dip2pixel(getContext(), 1), 
					ThumbCard.this.width, 0);

			// Title above content, both right of the vertical divider
			titleAndContent.setOrientation(LinearLayout.VERTICAL);
			titleAndContent.addView(lblTitle);
			titleAndContent.addView(lblContent);
			lblTitle.setMaxLines(3);
			lblTitle.setTextSize(17f);
			lblTitle.setTypeface(null, Typeface.BOLD);
			lblTitle.setEllipsize(TextUtils.TruncateAt.END);
			lblTitle.setGravity(Gravity.CENTER_VERTICAL);
			lblContent.setMaxLines(4);
			lblContent.setTextSize(13f);
			lblContent.setTextColor(Color.DKGRAY);
			lblContent.setGravity(Gravity.CENTER_VERTICAL);
			lblContent.setEllipsize(TextUtils.TruncateAt.END);
			((AQuery) aq.id(lblTitle)).width(ThumbCard.this.width
					- (verticalDividerX + AQUtility.dip2pixel(getContext(), arrowImageWidthDP)), false);
			((AQuery) aq.id(lblContent)).width(ThumbCard.this.width
					- (verticalDividerX + AQUtility.dip2pixel(getContext(), arrowImageWidthDP)), false);
			((AQuery) aq.id(lblTitle)).height(newImageHeight/2, false);
			((AQuery) aq.id(lblContent)).height(newImageHeight/2, false);

			// These are added last so that they draw above the dividers and the text column.
			ThumbCard.this.photo = new ImageView(getContext());
			ThumbCard.this.arrow = new ImageView(getContext());
			this.addView(this.photo);
			this.addView(this.arrow);
			this.addView(this.logo);
			// When no layout params are set yet, none of the instanceof checks match, so
			// onAttachedToWindow applies the size again.
			determineLayoutParams();
		}
	}
	
	/**
	 * Sets the logo first, then adds a placeholder if none exists and an id is given, then loads
	 * photoLink through Picasso at the photo box size. With crop the placeholder stays underneath
	 * and the image is rounded. Without crop the placeholder is removed and the image is only
	 * centre-cropped. The arrow is placed only when arrowImageId is not -1.
	 */
	public ThumbCard setImages(String photoLink, int defaultPhotoImageId, int logoResImageId, int arrowImageId, boolean crop){
		this.photoLink = photoLink;
		this.defaultPhotoImageId = defaultPhotoImageId;
		this.arrowImageId = arrowImageId;
		this.logoResId = logoResImageId;
		this.setLogoImageResource(logoResId);
		
		if(photo==null)  photo = new ImageView(getContext());
		aq.recycle(this.photo);
		if (photoPre==null && defaultPhotoImageId != -1)
			setDefaultImageResource(defaultPhotoImageId);
		
		if(crop){
			ThumbCard.this.sizeView(this.photo, 
					AQUtility.dip2pixel(getContext(), contentSideMargin),
					AQUtility.dip2pixel(getContext(), height)/7 + AQUtility.dip2pixel(getContext(), IMAGEVIEW_TOPANDBOTTOM_MARGIN),
					newImageHeight,
					newImageWidth, 0);
			Picasso.with(getContext())
			.load(photoLink).resize(newImageWidth, newImageHeight).centerCrop()
			.transform(new RoundedTransformation(8, 2)).into(this.photo);
		}
		else{
			if (photoPre!=null){
		    	photoPre.setVisibility(GONE);
		    	removeView(photoPre);
		    	photoPre = null;
			}
			ThumbCard.this.sizeView(ThumbCard.this.photo, 
					AQUtility.dip2pixel(getContext(), contentSideMargin),
					AQUtility.dip2pixel(getContext(), height)/7+ 
					AQUtility.dip2pixel(getContext(), IMAGEVIEW_TOPANDBOTTOM_MARGIN),
					newImageHeight,
					newImageWidth, 0);
			Picasso.with(getContext())
			.load(photoLink)
			.resize(newImageWidth, newImageHeight)
            .centerCrop()
			.into(this.photo);
		}
		if (arrowImageId != -1){
			ThumbCard.this.arrow.setImageResource(arrowImageId);
			// The arrow was added in sharedInitialiser, so its params are
			// FrameLayout.LayoutParams. The right margin combined with RIGHT gravity keeps it off
			// the card edge.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) 
			arrow.getLayoutParams();
			lp.rightMargin = AQUtility.dip2pixel(getContext(), contentSideMargin);
			ThumbCard.this.arrow.setLayoutParams(lp);
			ThumbCard.this.sizeView(this.arrow, -1, 
					AQUtility.dip2pixel(getContext(), contentSideMargin)
					,  AQUtility.dip2pixel(getContext(), arrowImageHeightDP), 
					AQUtility.dip2pixel(getContext(), arrowImageWidthDP), Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		}

		// The photo is brought to the front so it draws over photoPre, which was added after it.
		photo.bringToFront();
		return this;
	}
	
	
	
	
	/**
	 * Makes the card fill its parent's width at the height in dp. The four params classes do not
	 * extend one another, so at most one branch runs. The 3 px side margins apply only to the
	 * first three classes.
	 */
	private void determineLayoutParams(){
		if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
			lp.height = AQUtility.dip2pixel(getContext(), height);
			lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
			lp.leftMargin = 3;
			lp.rightMargin = 3;
			this.setLayoutParams(lp);
			}
		if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
			lp.height = AQUtility.dip2pixel(getContext(), height);
			lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
			lp.leftMargin = 3;
			lp.rightMargin = 3;
			this.setLayoutParams(lp);
			}
		if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
			lp.height = AQUtility.dip2pixel(getContext(), height);
			lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			lp.leftMargin = 3;			
			lp.rightMargin = 3;
			this.setLayoutParams(lp);
			}
		if (getLayoutParams() instanceof android.widget.AbsListView.LayoutParams) {
			android.widget.AbsListView.LayoutParams lp = (android.widget.AbsListView.LayoutParams) getLayoutParams();
			lp.height = AQUtility.dip2pixel(getContext(), height);
			lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
			this.setLayoutParams(lp);
			}
		}
	
	/**
	 * An argument of -1 leaves the field unchanged, so MATCH_PARENT (-1) cannot be set through
	 * this method. A gravity of 0 clears any gravity. The view must already hold
	 * FrameLayout.LayoutParams, which means it must already be added to a FrameLayout.
	 */
	public void sizeView(View v, int positionX, int positionY, int height, int width, int gravity) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
		if (positionX != -1) lp.leftMargin = positionX;
		if (positionY != -1) lp.topMargin = positionY;
		if (height != -1) lp.height = height;
		if (width != -1) lp.width = width;
		if (gravity != -1) lp.gravity = gravity;
		v.setLayoutParams(lp);
		}
	
	/**
	 * get the screenwidth and height
	 */
	public void getScreenSize() {
		Activity activity = (Activity) getContext();
		 
		Rect rectgle= new Rect();
		Window window= activity.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

		Display display = activity.getWindowManager().getDefaultDisplay();
	    DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);
   	    this.screenWidth = display.getWidth();
   	    this.screenHeight = display.getHeight();
   	    this.width = this.screenWidth - AQUtility.dip2pixel(getContext(), contentSideMargin)*2;
		}
	
	private void preParePresetBitmap(){
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), 
				defaultPhotoImageId);
		Bitmap croppedBmp = cropAndRoundBitmap(bmp);
	}

	/**
	 * Crop bitmap to a square shape
	 * @param srcBmp - Source bitmap
	 * @return - result cropped bitmap
	 */
	public static Bitmap cropAndRoundBitmap(Bitmap srcBmp) {
		Bitmap dstBmp;
		// Cut to square
		if (srcBmp.getWidth() >= srcBmp.getHeight()) {
			dstBmp = Bitmap.createBitmap(srcBmp, srcBmp.getWidth() / 2 - srcBmp.getHeight() / 2, 0, srcBmp
					.getHeight(), srcBmp.getHeight());
		} else {
			dstBmp = Bitmap.createBitmap(srcBmp, 0, srcBmp.getHeight() / 2 - srcBmp.getWidth() / 2, srcBmp
					.getWidth(), srcBmp.getWidth());
		}

		return dstBmp;
	}
	
	/**
	 * Adds a new ImageView into the same box the photo uses and fills it with the resource. The
	 * resource is centre-cropped to the photo size and wrapped in a RoundedDrawable with an 8 dp
	 * corner.
	 */
	public ThumbCard setDefaultImageResource(int id){
		this.defaultPhotoImageId = (id);
		this.photoPre = new ImageView(getContext());
		this.addView(photoPre);
		ThumbCard.this.sizeView(this.photoPre, 
				AQUtility.dip2pixel(getContext(), contentSideMargin),
				AQUtility.dip2pixel(getContext(), height)/7+ 
				AQUtility.dip2pixel(getContext(), IMAGEVIEW_TOPANDBOTTOM_MARGIN),
				newImageHeight,
				newImageWidth, 0);
		RoundedDrawable rd = new RoundedDrawable(BitmapHelper.scaleCenterCrop(BitmapFactory.decodeResource(
				getResources(), defaultPhotoImageId), newImageHeight, newImageWidth),
				AQUtility.dip2pixel(getContext(), 8), AQUtility.dip2pixel(getContext(), 0));
		this.photoPre.setImageDrawable(rd);
		return this;
		}
	
	/**
	 * Places the logo at the left of the top band, 3 dp from the top, with the band's height less
	 * 2 dp. CENTER scaling keeps the image unscaled.
	 */
	public ThumbCard setLogoImageResource(int id){
		this.logoResId = id;
		logo.setScaleType(ImageView.ScaleType.CENTER);
		logo.setAdjustViewBounds(true);
		this.sizeView(logo, AQUtility.dip2pixel(getContext(), 0), AQUtility.dip2pixel(getContext(), 3)
				  , AQUtility.dip2pixel(getContext(), height)/7-AQUtility.dip2pixel(getContext(), 2), 
				  FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		((AQuery)aq.id(logo)).image(logoResId);
		return this;
		}

	/**
	 * Uses the same band geometry as the logo but aligns right. The params are read only after the
	 * label has been added, so they are FrameLayout.LayoutParams.
	 */
	public ThumbCard setDate(String date) {
		this.date = date;
		// The date label is created on first use, here or in setDateTextColor.
		if(lblDate==null){
			lblDate = new TextView(getContext());
			addView(lblDate);
		}
		lblDate.setText(this.date);
		lblDate.setTextSize(12f);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lblDate.getLayoutParams();
		lp.rightMargin = AQUtility.dip2pixel(getContext(), contentSideMargin);
		lblDate.setLayoutParams(lp);
		lblDate.setGravity(Gravity.CENTER_VERTICAL);
		this.sizeView(lblDate, AQUtility.dip2pixel(getContext(), 5), AQUtility.dip2pixel(getContext(), 3)
				  , AQUtility.dip2pixel(getContext(), height)/7-AQUtility.dip2pixel(getContext(), 2), 
				  FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
		return this;
		}

	/**
	 * Needs the label created in sharedInitialiser, which does not run in edit mode.
	 */
	public ThumbCard setTitle(String title) {
		this.title = title;
		lblTitle.setText(this.title);
		return this;
	}

	public ThumbCard setContent(String content) {
		this.content = content;
		lblContent.setText(this.content);
		return this;
	}

	public ThumbCard setBackGround(int id) {
		super.setBackgroundResource(id);
		return this;
		}
	public ThumbCard setBackGroundColor(int color) {
		super.setBackgroundColor(color);
		return this;
		}

	public ThumbCard setHorizontalDividerColor(int color) {
		this.topDivider.setBackgroundColor(color);
		return this;
	}

	public ThumbCard setVerticalDividerColor(int color) {
		this.verticalDivider.setBackgroundColor(color);
		return this;
	}

	/**
	 * Creates the label if it is missing so the colour can be set before setDate, which then
	 * reuses the same label.
	 */
	public ThumbCard setDateTextColor(int color) {
		if (this.lblDate == null) {
			lblDate = new TextView(getContext());
			addView(lblDate);
		}
		this.lblDate.setTextColor(color);
		return this;
	}

	public ThumbCard setTitleTextColor(int color) {
		this.lblTitle.setTextColor(color);
		return this;
	}

	public ThumbCard setContentTextColor(int color) {
		this.lblContent.setTextColor(color);
		return this;
	}

	public ThumbCard setDatetFont(Typeface tf, int style) {
		// The date label only exists once setDate has been called
		if (this.lblDate != null)
			this.lblDate.setTypeface(tf, style);
		return this;
		}
	public ThumbCard setTitleTextFont(Typeface tf, int style) {
		this.lblTitle.setTypeface(tf, style);
		return this;
		}
	public ThumbCard setContentTextFont(Typeface tf, int style) {
		this.lblContent.setTypeface(tf, style);
		return this;
		}

}
