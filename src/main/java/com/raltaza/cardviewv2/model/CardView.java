/*
 * Provides a FrameLayout card that inflates its own image, caption and footer views, loads a
 * remote picture through the Universal Image Loader singleton with rounded corners and disk
 * caching, then stretches the picture to the screen width while keeping its proportions. Every
 * constructor calls initialise(), which inflates once and sets up the shared loader;
 * initialise(int) may be called afterwards to swap in options with a placeholder. setCardImage
 * records the source size, and the loader's completion callback triggers resizeImage, which uses
 * that size.
 */
package com.raltaza.cardviewv2.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltaza.cardviewv2.util.ImageHelper;
import com.raltaza.ikolviewlibrary.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class CardView extends FrameLayout{

	private LayoutInflater inflater;

	private ImageView cardImage;
	private ImageView imgBottom;
	TextView tv;
	
	ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions options;
	/**
	 * Source image size in pixels, defaulting to 264 square; setCardImage overwrites both before
	 * each load, and resizeImage replaces the height with the scaled value.
	 */
	int imageHeight = 264;
	int imageWidth = 264;
	
	/**
	 * Guards against inflating the layout twice, since both initialise methods can run on the same
	 * instance.
	 */
	boolean inflated = false;
	public CardView(Context context) {
		super(context);
		initialise();

	}

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialise();

	}

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialise();

	}

	
	public void initialise(){
		if(!inflated){
			inflater = LayoutInflater.from(getContext());
			inflater.inflate(R.layout.cardview_layout_card_view_v2, this, true);

			cardImage = (ImageView) findViewById(R.id.cardImage);
			tv = (TextView) findViewById(R.id.tvCard);
			imgBottom = (ImageView) findViewById(R.id.imgBottom);

			inflated = true;
		}
		
		// The loader is a process-wide singleton, so only the first initialise call anywhere
		// configures it; a later call with different settings leaves the existing configuration in
		// place.
		if(!imageLoader.isInited()){
			imageLoader.init(new  ImageLoaderConfiguration.Builder(getContext())
            .threadPriority(Thread.MAX_PRIORITY)
            .build());
		}
		
		options = new DisplayImageOptions.Builder()
        .displayer(new RoundedBitmapDisplayer(8))
        .cacheOnDisc(true)
        .build();
	}
	
	public void initialise(int placeHolderImage){
		if(!inflated){
			inflater = LayoutInflater.from(getContext());
			inflater.inflate(R.layout.cardview_layout_card_view_v2, this, true);

			cardImage = (ImageView) findViewById(R.id.cardImage);
			tv = (TextView) findViewById(R.id.tvCard);
			imgBottom = (ImageView) findViewById(R.id.imgBottom);

			inflated = true;
		}
		
		if(!imageLoader.isInited()){
			imageLoader.init(new  ImageLoaderConfiguration.Builder(getContext())
            .build());
		}
		
		// When this follows a constructor, only the options change, because the layout and loader
		// are already set; the placeholder is shown while loading and on failure.
		options = new DisplayImageOptions.Builder()
		.displayer(new RoundedBitmapDisplayer(8))
		.showImageOnLoading(placeHolderImage)
		.showImageOnFail(placeHolderImage)
        .cacheOnDisc(true)
        .build();
	}
	

	public void setCardImage(String uri, int pixelWidth, int pixelHeight){
			this.imageHeight = pixelHeight;
			this.imageWidth = pixelWidth;
			imageLoader.displayImage(uri, cardImage, options, new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// Resizing waits until the bitmap arrives, so the card keeps its layout height
					// if the load fails.
					resizeImage();
					ImageHelper.getRoundedCornerBitmap(loadedImage, 8);
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					
				}
			});
	}

	public void setText(String text){
		if(tv != null)
		tv.setText(text);
	}

	public void setFooterImage(int resource){
		if(resource == -1){
			imgBottom.setImageDrawable(null);
		}else{
			if(imgBottom != null)
				imgBottom.setImageResource(resource);
		}

	}
	public void resizeImage(){
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int displayWidth = display.getWidth();
		int displayHeight = display.getHeight();

		// Scales by screen width over source width; for a 1200x600 image on a 720-pixel-wide
		// display the ratio is 0.6 and the height becomes round(600 × 0.6) = 360.
		float aspectRatio = (float)displayWidth/(float)imageWidth;


		imageHeight = Math.round(imageHeight * aspectRatio);

		FrameLayout.LayoutParams lp = (LayoutParams) cardImage.getLayoutParams();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = imageHeight;
		cardImage.setLayoutParams(lp);
	}
	
	
}
