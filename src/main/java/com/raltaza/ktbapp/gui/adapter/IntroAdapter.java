/*
 * Builds the five pages of a first-run intro pager: each page is a FrameLayout holding one intro
 * drawable, and the last page adds a button centred near the bottom. Tapping the button stores the
 * FIRST marker in the com.raltaza.ktbapp shared preferences, opens KTBMainActivity and finishes
 * the current activity. The same preferences file is read by the constructor for the Language
 * value and by getDefaults. The context must be an Activity, since getScreenSize and the click
 * handler cast it.
 */
package com.raltaza.ktbapp.gui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.viewpagerindicator.IconPagerAdapter;

public class IntroAdapter extends PagerAdapter implements IconPagerAdapter {

	private float density;
	private int screenWidth;
	private int screenHeight;
	
	private SharedPreferences userCredentials;
	
	String language = null;
	Context context;
	public IntroAdapter(Context context) {
		this.context = context;
	    userCredentials =  context.getSharedPreferences("com.raltaza.ktbapp",
	    	      android.content.Context.MODE_PRIVATE);

		// Language is null when it was never stored; here it is only logged.
		language = userCredentials.getString("Language", null);
	}
	
	@Override
	public int getCount() {
		return 5;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		FrameLayout content = new FrameLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		content.setLayoutParams(lp);
		((ViewPager)container).addView(content, 0);
		
		int adaptercount = getCount();

		ImageView image;
		
		try
	    { 
			System.out.println("intro/intro_image_" + position + ".png");
			Log.d("IntroAdapter", language +"");


			Bitmap bit = null;
			// Position n maps to drawable intro_image_n for n from 0 to 4.
			switch (position) {
			case 0:
				bit = BitmapFactory.decodeResource(context.getResources(),

						R.drawable.intro_image_0
						
				);
				break;
			case 1:
				bit = BitmapFactory.decodeResource(context.getResources(),

						R.drawable.intro_image_1

						);
				break;
			case 2:
				bit = BitmapFactory.decodeResource(context.getResources(),

						R.drawable.intro_image_2

						);
				break;
			case 3:
				bit = BitmapFactory.decodeResource(context.getResources(),

						R.drawable.intro_image_3

						);
				break;		
			case 4:
				bit = BitmapFactory.decodeResource(context.getResources(),

						R.drawable.intro_image_4

						);
				break;										
			}
			
	        BitmapFactory.Options opt = new BitmapFactory.Options();
	        opt.inJustDecodeBounds = false;
	        opt.inPreferredConfig = Bitmap.Config.RGB_565;
	        opt.inSampleSize = 1;
	        Bitmap bit1 = bit;
	        image = new ImageView(context);
	        image.setImageBitmap(bit1);
	        content.addView(image);
	        
	    }
	    catch(Exception ex)
	    {
	        ex.printStackTrace();
	    }
		
		// Only the last page, position 4, gets the button.
		if(position == getCount() - 1)
		{
			Button image1 = new Button(context);

			// Refreshes density before it is used for the button size below.
			getScreenSize();
			image1.setBackgroundResource(R.drawable.intro_button);
			image1.setTextColor(Color.WHITE);
			
			
			
			System.out.println(density * 200);
			
			System.out.println("DENSITY:::::::" + density);

			// Sizes are in dp scaled by the screen density: at density 2.0 the button is 400 by
			// 100 pixels with a 190-pixel bottom margin.
			FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(
					(int) (200 * density), (int) (50 * density));
			
			rlp.bottomMargin = (int) (95 * density);
			rlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			
			
			image1.setLayoutParams(rlp);		
    	    
    	    image1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Activity a = (Activity) context;
			    	// After this write, getDefaults with key FIRST returns a non-null value, and
			    	// finish removes the intro from the back stack so Back does not return to it.
			    	setDefaults("FIRST","FIRST",a.getApplicationContext());
					Intent intent = new Intent(context,KTBMainActivity.class);
					a.startActivity(intent);
					a.finish();
				}
			});

			content.addView(image1);
			
		}

		System.out.println(position);
	    
		return content;
		
	}

	@Override
	public int getIconResId(int index) {
		return 0;
	}
	
	/**
	 * Reads the density, width and height of the activity's default display into the fields.
	 */
	public void getScreenSize() 
	{
    	Activity a = (Activity) context;
    	Display display = a.getWindowManager().getDefaultDisplay();
    		DisplayMetrics dm = new DisplayMetrics(); 
    		display.getMetrics(dm);
        density = dm.density;
   		screenWidth = display.getWidth();
	    screenHeight = display.getHeight();
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		View view = (View) object;
		((ViewPager) container).removeView(view);
	}
	
	/**
	 * Stores the string FIRST under the key FIRST with a synchronous commit, whatever key and
	 * value are passed.
	 */
	public static void setDefaults(String key, String value, Context context) {
	    SharedPreferences userCredentials =  context.getSharedPreferences("com.raltaza.ktbapp",
	    	      android.content.Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = userCredentials.edit();
	    editor.putString("FIRST", "FIRST");
	    editor.commit();
	}
	
	/**
	 * Returns the string stored under key in the same preferences file, or null if it is absent.
	 */
	public static String getDefaults(String key, Context context) {
	    SharedPreferences preferences = context.getSharedPreferences("com.raltaza.ktbapp",
	    	      android.content.Context.MODE_PRIVATE);
	    return preferences.getString(key, null);
	}
}
