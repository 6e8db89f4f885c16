/*
 * Pages through twenty-two gallery JPEGs from the app's assets for a GalleryViewPager, one
 * zoomable TouchImageView per page. Page position p loads gallery/gallery_image_p.jpg directly, so
 * pages 0 to 21 show images 0 to 21. The pager adds each page's view when it instantiates the page
 * and removes it on destroy, and setPrimaryItem stores the shown view in the pager's mCurrentView
 * field. destroyItem and setPrimaryItem cast the container, so it has to be a GalleryViewPager.
 */
package com.raltaza.ktbapp.gui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.TouchView.TouchImageView;

public class KTBGalleryPagerAdapter extends PagerAdapter {

	private Context context;
	
	public KTBGalleryPagerAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return 22;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		TouchImageView image = new TouchImageView(context);
		InputStream ims = null;
		

		try
	    { 
			System.out.println("gallery/gallery_image_" + position + ".jpg");
	        ims = context.getAssets().open("gallery/gallery_image_" + position + ".jpg");  
	        BitmapFactory.Options opt = new BitmapFactory.Options();
	        opt.inJustDecodeBounds = false;
	        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap
	        // memory, while sample size 1 keeps full resolution.
	        opt.inPreferredConfig = Bitmap.Config.RGB_565;
	        opt.inSampleSize = 1;
	        Bitmap bit = BitmapFactory.decodeStream(ims,new Rect(),opt);
	        image.setImageBitmap(bit);
	        
	    }
	    catch(Exception ex)
	    {
	        // A missing or undecodable asset is only printed, leaving the page's image view empty.
	        ex.printStackTrace();
	    }
	    finally
	    {
	    	try {
				ims.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    }
		
		((ViewPager)container).addView(image, 0);
	    
		return image;
		
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		// No state
	}

	@Override
	public Parcelable saveState() {
		// No state
		return null;
	}

	@Override
	public void startUpdate(View container) {
		// Unnecessary
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		View view = (View) object;
		((GalleryViewPager) container).removeView(view);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		((GalleryViewPager) container).mCurrentView = ((TouchImageView) object);
		super.setPrimaryItem(container, position, object);
	}
	
}
